package com.renvevik.china.antistep.configuration;

/**
 * Endpoints for fetching the detection config and for uploading collected device data.
 * 服务器地址与 YoubangHealth.http.HttpUrl 读同一个设置：系统属性 "youbang.server"，
 * 默认指向本机（http://127.0.0.1:8089/）。
 */
public class HttpConfig {
    public static final String SERVER = server();

    private static String server() {
        String server = System.getProperty("youbang.server", "http://127.0.0.1:8089/");
        return server.endsWith("/") ? server : server + "/";
    }

    //    配置数据请求
    public static final String URL_GET_CONFIG = SERVER + "kyh-api/collect/305042";


//    文件上传
    public static final String URL_FILE_UPLOAD = SERVER + "kyh-data-detection/deviceDataCollect/upload";
}
