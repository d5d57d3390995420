/*
 * Lazily created singleton that asks the server for a log-upload token and passes the result on as
 * an event. refreshToken skips while a request is pending and otherwise builds the parameter and
 * calls refreshTokenImp. refreshTokenImp checks for a wifi or mobile connection, cancels any
 * queued request tagged "getLogToken", and queues an encrypted POST. A response with code "A0000"
 * and a data object is posted on RxEvent as "RESET_UP_LOG_GET_TOKEN". The response, error and
 * offline paths all reset isRefreshComplete so a later call can send again.
 */
package com.renvevik.china.YoubangHealth.utils.log;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.http.HeaderStringRequest;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.http.utils.RequsetContentBuilder;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.RxEvenResponseBean;
import com.renvevik.china.common.mmkv.MmkvMultiProcess;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.log.LogUtil;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RefreshToken {


    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static RefreshToken refreshToken;
    private SimpleDateFormat mSimpleDateFormat;
    private long mEffectiveTime;
    /**
     * True while no token request is in flight; refreshToken sets it false and each completion
     * path sets it back to true.
     */
    private boolean isRefreshComplete = true;

    public static RefreshToken getInstance() {

        if (refreshToken == null) {
            refreshToken = new RefreshToken();
        }
        return refreshToken;
    }


    public void refreshToken() {
        // If a request is still pending, this call returns without doing anything.
        if (isRefreshComplete) {
            isRefreshComplete = false;
            // Locks on LogUtil.class while the parameter is built and the request is queued.
            synchronized (LogUtil.class) {
                AliTokenRequestParam aliTokenRequestParam = new AliTokenRequestParam();
                // The setter appends the current milliseconds, so the value sent differs on each
                // call.
                aliTokenRequestParam.setStsPwd("YOUR_STS_PASSWORD");
                refreshTokenImp(HttpUrl.GET_LOG_TOKEN, aliTokenRequestParam);
            }
        }
    }


    /**
     * 判断是否有网络
     */
    public boolean isNetAvailable() {
        ConnectivityManager connect = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (connect == null) return false;
        // Only the wifi and mobile types are checked, so a connection of any other type yields
        // false.
        boolean wifi = isNetConnected(connect, ConnectivityManager.TYPE_WIFI);
        boolean gprs = isNetConnected(connect, ConnectivityManager.TYPE_MOBILE);
        if (gprs || wifi) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从服务端获取token信息
     */
    private void refreshTokenImp(String url, BaseRequestParam baseRequestParam) {


        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        if (isNetAvailable()) {
            // Drops any earlier queued token request, so only this latest one is sent.
            MyApplication.getRequestQueue().cancelAll("getLogToken");
            HeaderStringRequest headerStringRequest = new HeaderStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Both the success and the error paths write false to "isRequestFinish" in the
                    // multi-process store.
                    MmkvMultiProcess.getInstance().putBoolean("isRequestFinish", false);
                    if (StringUtils.isNotBlank(response)) {
                        Logger.i("logUtils", "refreshToken response received");
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            // Only code "A0000" with a non-null data object produces an event;
                            // other codes and malformed JSON are ignored.
                            if ("A0000".equals(code)) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    RxEvenResponseBean rxEvenResponseBean = new RxEvenResponseBean("RESET_UP_LOG_GET_TOKEN", data);
                                    RxEvent.singleton().post(rxEvenResponseBean);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reset whatever the parse outcome, including for a blank response.
                    isRefreshComplete = true;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    isRefreshComplete = true;
                    MmkvMultiProcess.getInstance().putBoolean("isRequestFinish", false);
                }
            }) {

                @Override
                public byte[] getBody() {
                    try {
                        // The body is the parameter's toString, passed through
                        // RequsetContentBuilder with encryption on and encoded as UTF-8.
                        return new RequsetContentBuilder().setParams(baseRequestParam.toString()).encryption(true).create().toString().getBytes(StandardCharsets.UTF_8);
                    } catch (UnsupportedEncodingException e) {
                        // On this exception the request is sent with no body.
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any other failure the unencrypted parameter text is sent, encoded in
                        // the default charset.
                        return baseRequestParam.toString().getBytes();
                    }
                }


                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // 15-second timeout with zero retries and a backoff multiplier of 0, so a failure goes
            // once to the error listener.
            headerStringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 0));
            // Same tag as the cancelAll above, so the next refresh can cancel this request.
            headerStringRequest.setTag("getLogToken");
            MyApplication.getRequestQueue().add(headerStringRequest);
        } else {
            // When offline, nothing is sent and the flag is reset at once, so a later call can try
            // again.
            isRefreshComplete = true;
        }
    }

    //检测网络是否可用
    private boolean isNetConnected(ConnectivityManager connect, int type) {
        boolean net = false;
        NetworkInfo net_info = connect.getNetworkInfo(type);
        // getNetworkInfo can return null for a type the device lacks, and that case counts as not
        // connected.
        if (net_info != null) {
            net = net_info.isConnected();
        }
        return net;
    }
}
