/*
 * Sits in the OkHttp chain after the call returns: it reads the whole response body, logs it in
 * debuggable builds, passes request text, response text and status to UploadLogManager, then may
 * rewrite the JSON before returning a rebuilt response. When "data" is missing or not an object,
 * exact "data":null text becomes "data":{}. Each of the four codes in the first switch posts its
 * own RxEvent and swaps the body for replaceJson. Bodies that are not JSON pass through unchanged.
 */
package com.renvevik.china.common.intercept;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.log.UploadLogManager;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RxEvent;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class LogInterceptor implements Interceptor {

    /**
     * Fixed body used in place of the server's for the four codes handled below: code "A0000" and
     * an empty data object, so callers still get a parseable object.
     */
    private String replaceJson = "{\n" +
            "    \"code\":\"A0000\",\n" +
            "    \"msg\":\"成功\",\n" +
            "    \"data\":{\n" +
            "\n" +
            "    }\n" +
            "}";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获取请求信息
        Request request = chain.request();
        //通过chain.proceed获取服务器返回的信息
        Response response = chain.proceed(request);
        //等到内容类型
        MediaType contentType = response.body().contentType();
        //获取响应体的字符串
        ResponseBody responseBody = response.body();
        // Defaults for a missing body: empty text and no bytes, which fail JSON parsing below and
        // go back as an empty body.
        String responseData = "";
        byte[] responseBytes = new byte[0];
        RequestBody requestBody = chain.request().body();
        if (responseBody != null) {
            // bytes() consumes the body, so the response must be rebuilt with a fresh body before
            // it is returned. The text is decoded from the bytes as string() decodes it.
            responseBytes = responseBody.bytes();
            responseData = ResponseBody.create(contentType, responseBytes).string();
            if (isDebugApp()) {
                String url = response.request().url().toString();
                // Only the text after the last slash is logged, so for a/b/info?id=1 the log line
                // starts with info?id=1, followed by the full body text.
                int index = url.lastIndexOf("/");
                String urlName = url.substring(index + 1);
                Logger.e("我的请求结果", urlName + "----" + responseData);
            }
        }

        // Non-200 statuses pass the HTTP reason phrase as error text, so a 404 with "Not Found"
        // records errorCode "404". A 200 passes an empty string, which makes UploadLogManager skip
        // the error fields.
        if (response.code() != 200) {
            getBody(requestBody, response.request().url().toString(), responseData, response.code(), response.message());
        } else {
            getBody(requestBody, response.request().url().toString(), responseData, response.code(), "");
        }

        String receivedData = responseData;
        try {
            JSONObject jsonObject = new JSONObject(responseData);
            // The replace matches only the exact unspaced form and replaces every occurrence, so
            // {"data":null} becomes {"data":{}} while "data": null with a space is left as is.
            if(jsonObject.optJSONObject("data")==null){
                responseData = responseData.replace("\"data\":null", "\"data\":{}");
            }
            // The code is read from the originally parsed object, so the data rewrite above does
            // not affect it. Any other code leaves index at -1 and the body untouched.
            int index = -1;
            String code = jsonObject.optString("code");
            switch (code) {
                case "A1023":
                    index = 0;
                    break;
                case "A1150":
                    index = 1;
                    break;
                case "A1024":
                    index = 2;
                    break;
                case "A1170":
                    index = 3;
                    break;
            }
            // Each match replaces the whole body, which also discards the data rewrite.
            switch (index) {
                case 0:
                    RxEvent.singleton().post("RESET_NO_TOKEN_A1023");
                    responseData = replaceJson;
                    break;
                case 1:
                    RxEvent.singleton().post("RESET_NO_TOKEN_A1150");
                    responseData = replaceJson;
                    break;
                case 2:
                    RxEvent.singleton().post("RESET_NO_TOKEN_A1024");
                    responseData = replaceJson;
                    break;
                case 3:
                    RxEvent.singleton().post("RESET_NO_TOKEN_A1170");
                    responseData = replaceJson;
                    break;
            }
        } catch (JSONException e) {
            // Non-JSON text such as an empty body or HTML lands here and is returned unchanged.
            e.printStackTrace();
        }

        // Keeps the original content type on the re-wrapped body. A body left as received goes
        // back as its own bytes, so a binary one (an image, a file) is not re-encoded as text.
        return response.newBuilder()
                .body(responseData.equals(receivedData) ? ResponseBody.create(contentType, responseBytes) : ResponseBody.create(contentType, responseData))
                .build();
    }

    /**
     * Sends the request body as text, or "{}" when there is none, under the URL as key. The key
     * only matches an entry opened earlier by UploadLogManager.createInterfaceLog for the same URL
     * string. Here errorMsg carries the response text.
     */
    private void getBody(RequestBody requestBody, String url, String errorMsg, int errorCode, String errorBody) {
        try {
            String result = "{}";
            if (requestBody != null) {
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                Charset UTF8 = Charset.forName("UTF-8");
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // A content type without a charset parameter falls back to the platform
                    // default charset; no content type at all reads as UTF-8.
                    result = requestBuffer.readString(contentType.charset(Charset.defaultCharset()));
                } else {
                    result = requestBuffer.readString(UTF8);
                }
            }
            UploadLogManager.getInstance().innerParameters(url, result, errorMsg, errorCode, errorBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //判断是否是debug模式
    public boolean isDebugApp() {
        boolean isAppDebuggable = false;
        try {
            // Any exception, such as a context that is not set yet, leaves the result false.
            Context c = BaseContentProvider.context;
            ApplicationInfo appinfo = c.getApplicationInfo();
            isAppDebuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
        }
        return isAppDebuggable;
    }

}
