/*
 * Volley string request whose only header is an Authorization bearer token taken from the
 * constructor. getHeaders builds a new map, so no superclass headers survive. Unlike
 * HeaderStringRequest, it adds none of the app's token, device or version headers, and it keeps
 * StringRequest's body handling.
 */
package com.renvevik.china.YoubangHealth.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class MuStringRequest extends StringRequest {
    private String token;
    public MuStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener,errorListener);
    }

    public MuStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,String token) {
        super(method, url, listener,errorListener);
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The value is "Bearer " followed by the token field; the four-argument constructor leaves
        // that field unset.
        headers.put("Authorization", "Bearer "+token);
        return headers;
    }


}
