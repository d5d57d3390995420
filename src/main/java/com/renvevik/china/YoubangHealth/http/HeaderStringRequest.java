/*
 * Volley string request that adds a fixed set of app headers to each call and can send a raw body
 * supplied by the caller. HttpHelper subclasses it anonymously and reads these headers through
 * super so it can log them. A body given to the five-argument constructor is encoded with the
 * request's params encoding; without one, StringRequest's own body is sent.
 */
package com.renvevik.china.YoubangHealth.http;

import com.renvevik.china.common.utils.SaveManager;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class HeaderStringRequest extends StringRequest {

    private String mBody;

    public HeaderStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public HeaderStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String toString) {
        super(method, url, listener, errorListener);
        mBody = toString;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (mBody == null) {
            return super.getBody();
        }
        return mBody.getBytes(Charset.forName(getParamsEncoding()));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The token header is the current epoch milliseconds with the saved token appended, so its
        // value differs on every call.
        headers.put("token",System.currentTimeMillis()+SaveManager.getInstance().getToken());
        headers.put("uniqueCode",""+ SaveManager.getInstance().getOnlyDeviceId());
        headers.put("deviceId",""+SaveManager.getInstance().getDeviceId());
        headers.put("appVersion", "4.2");
        headers.put("system", "Android");
        return headers;
    }

}
