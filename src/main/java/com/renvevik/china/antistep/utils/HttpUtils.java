/*
 * A single blocking POST helper built on HttpURLConnection. It sets timeouts and a JSON content
 * type, writes the body, then reads the stream that matches the status code into a UTF-8 string.
 * The finally block disconnects the connection on every path.
 */
package com.renvevik.china.antistep.utils;

import com.renvevik.china.common.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 同步的 HTTP 请求，只能在后台线程调用。
 */
public class HttpUtils {
    private static final String TAG = "AntiStep-HttpUtils";
    /**
     * In milliseconds; applies both to connecting and to each read.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * 以 POST 发送 JSON 文本（UTF-8），附带给定的请求头。
     *
     * @return 响应体文本（任何 HTTP 状态码都返回其内容）；连接失败时返回 null
     */
    public static String requestPostData(String urlString, String data, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Entries with a null key or value are skipped; a Content-Type entry replaces
                    // the JSON default set above.
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            byte[] body = (data == null ? "" : data).getBytes("UTF-8");
            // Fixed-length mode sends Content-Length up front; null data sends an empty body of
            // length 0.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.flush();
            out.close();

            int code = connection.getResponseCode();
            // Bodies of 4xx and 5xx responses come from the error stream, so callers also get
            // server error text and must tell it apart themselves.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                // No body stream gives "", which is distinct from null, which means an exception.
                return "";
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            in.close();
            return new String(buffer.toByteArray(), "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, "requestPostData: " + urlString, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
