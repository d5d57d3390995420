package com.renvevik.china.antistep.configuration;

/**
 * Endpoints for fetching the detection config and for uploading collected device data.
 */
public class HttpConfig {
    //    配置数据请求
    public static final String URL_GET_CONFIG = "https://service.example/kyh-api/collect/305042";


//    文件上传
    public static final String URL_FILE_UPLOAD = "https://service.example/kyh-data-detection/deviceDataCollect/upload";
}
