package com.renvevik.china.antistep.configuration;

/**
 * Local store for collected data. The insert binds its four placeholders in column order, and the
 * clear statement removes every row whose _id is above 0.
 */
public class SQLiteConfig {

    //    SQLite DB_NAME
    public static final String DB_NAME = "AntiStep.db";

    //    SQLite传感器数据- 表名
    public static final String TABLE_ANTI_STEP_SENSOR_DATA = "AcclerModel";

    //    SQLite - SQL - 添加
    public static final String SQL_INSERT_DATA_LIST = "INSERT INTO AcclerModel (userId, collectDate, uploadDate, deviceDataUpload) VALUES (?,?,?,?)";

    //    SQLite - SQL - 查询
    public static final String SQL_QUERY_DATA_LIST = "SELECT * FROM AcclerModel WHERE userId = ?";

    //    SQLite - SQL - 清空
    public static final String SQL_CLEAR_DATA = "DELETE FROM AcclerModel WHERE _id > 0";
}
