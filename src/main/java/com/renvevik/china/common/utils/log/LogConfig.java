/*
 * Constants for the log package: type codes for LogUtil.getLogBuilder, the endpoint, project and
 * store used when posting, and a growable list of URLs excluded from interface logging.
 */
package com.renvevik.china.common.utils.log;

public class LogConfig {
    public static final byte LOG_CRASH = 1;
    public static final byte LOG_STEP = 2;

    public static final String ALI_T_STR = "Gn4KSOh38J";
    public static final String END_POINT = "cn-shanghai-finance-1.log.aliyuncs.com";
    public static final String PROJECT_NAME = "aia-oap";
    public static final String LOGSTORE_NAME = "aia-oap-prod-android";
    public static String[] INTERFACE = new String[0];
}
