/*
 * Sends requests through the app's shared Volley queue and turns each result into calls on one
 * HttpHandler. sendRequest checks connectivity and cancels any queued request with the same tag.
 * It then builds the body through RequsetContentBuilder and records the tag in mTags. The
 * listeners remove the tag and pass the reply to httpBackSuccess, which maps the response code to
 * a handler callback. Each request also fills an InterfaceLog with its parameters, headers, timing
 * and outcome, and the Date response header updates the app's server time. onDestroy cancels every
 * tag still recorded.
 */
package com.renvevik.china.YoubangHealth.http;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.base.BaseFragment;
import com.renvevik.china.YoubangHealth.http.utils.RequsetContentBuilder;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.log.InterfaceLog;
import com.renvevik.china.common.utils.log.LogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Describe: http方法帮助类
 */
public class HttpHelper {

    /**
     * 进入首页需要调用的接口
     */
    public static final String[] HOME_INTERFACE = {
            HttpUrl.POPUP_MSG_REMIND,
            HttpUrl.GET_USER_NEW_INFO,
            HttpUrl.GET_SLEEP_DATA,
            HttpUrl.GET_QUESTION,
            HttpUrl.GET_STEP_DATA,
            HttpUrl.GET_BADGE_SUS_LIST,
            HttpUrl.GET_LOG_TOKEN,
            HttpUrl.UPLOAD_STEP_DATA,
            HttpUrl.UPLOAD_SLEEP_DATA,
            HttpUrl.GET_MEMBER_EXPIRE_REMIND,
            HttpUrl.GET_MU_STEP_DATA
    };

    /**
     * Tags of requests this helper has queued and not yet seen answered. sendRequest adds one per
     * queued call, the listeners remove it, and onDestroy cancels by these tags.
     */
    private ArrayList<String> mTags;

    /**
     * Receives every outcome for this helper: results, errors, token events and the offline dialog
     * all go to this one object.
     */
    private HttpHandler httpHandlerIm;

    public HttpHelper(Context context, HttpHandler httpHandler) {
        // The context argument must itself implement HttpHandler or a ClassCastException is
        // thrown, but the handler that is stored and called is the separate httpHandler argument.
        if (!(context instanceof HttpHandler)) {
            throw new ClassCastException("activity要实现httpHandler接口");
        }
        this.httpHandlerIm = httpHandler;
        mTags = new ArrayList<>();
    }

    //默认使用POST方式
    public void sendRequest(String interfaces, BaseRequestParam baseRequestParam, final String tag) {
        //默认就是加密的
        sendRequest(interfaces, baseRequestParam, tag, 15000, Request.Method.POST, true);
    }
    /**
     * Same as the default POST call with a 15000 ms timeout, but lets the caller turn off
     * encryption of the body built by RequsetContentBuilder.
     */
    public void sendRequest(String interfaces, BaseRequestParam baseRequestParam, final String tag,boolean rsaEncryption) {
        sendRequest(interfaces, baseRequestParam, tag, 15000, Request.Method.POST, rsaEncryption);
    }

    //配置线上的超时时间
    public void sendRequest(String interfaces, BaseRequestParam baseRequestParam, final String tag, int timeout) {
        // POST with body encryption on and a timeout in milliseconds chosen by the caller.
        sendRequest(interfaces, baseRequestParam, tag, timeout, Request.Method.POST, true);
    }

    //配置不同请求方式
    public void sendRequest(int method, String interfaces, BaseRequestParam baseRequestParam, final String tag) {
        // Volley method chosen by the caller, with the default 15000 ms timeout and encryption on.
        sendRequest(interfaces, baseRequestParam, tag, 15000, method, true);
    }

    /**
     * Full form that every overload ends in. timeout is the single-attempt timeout in
     * milliseconds, method is a Volley Request.Method constant, and isEncryption is passed to
     * RequsetContentBuilder when the body is built. The tag lets Volley cancel the request and is
     * handed back in every handler callback.
     */
    public void sendRequest(String interfaces,
                            final BaseRequestParam baseRequestParam,
                            final String tag,
                            final int timeout,
                            int method,
                            final boolean isEncryption) {
        if (isNetAvailable()) {
            // Cancelling by tag first, then dropping all recorded copies of the tag (flag 1),
            // leaves only the newest request per tag able to deliver. For example, two quick calls
            // tagged "login" leave just the second one live.
            MyApplication.getRequestQueue().cancelAll(tag);
            remove(tag, 1);
            // The log builder may be null, so every use below is guarded, and the listeners create
            // a fresh InterfaceLog when they need one to upload.
            final InterfaceLog myLog = (InterfaceLog) LogUtil.getInstance()
                    .addInterface(HttpUrl.GET_USER_NEW_INFO).getLogBuilder(interfaces);
            if (null != myLog) {
                myLog.innerParame(baseRequestParam.toLogStr());
            }

            // With no saved token and a URL listed in HOME_INTERFACE, the request is dropped
            // silently: no callback reaches the handler and the tag is not recorded.
            if ("".equals(SaveManager.getInstance().getToken()) && checkHomePost(interfaces)) { // 说明token丢失
                Logger.i("httpbackLog", " tag = " + tag+" notoken ");
                return;
            }
            HeaderStringRequest stringRequest = new HeaderStringRequest(method, interfaces,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            if (null != myLog) myLog.requestEnd();
                            InterfaceLog uploadLog = myLog;
                            // Flag 0 removes only the first entry matching this tag.
                            remove(tag, 0);
                            // 得到请求的结果：json字符串
                            try {
                                // A blank body counts as a failure. A body that is not valid JSON
                                // throws in httpBackSuccess, which also ends in httpError, and the
                                // log is marked "dataError".
                                if (StringUtils.isNotBlank(s)) {
                                    httpBackSuccess(s, tag);
                                } else
                                    httpHandlerIm.httpError(tag);
                                Logger.i("httpbackLog", " tag = " + tag + " s = " + s);
                            } catch (Exception e) {
                                httpHandlerIm.httpError(tag);
                                if (null == uploadLog) {
                                    uploadLog = new InterfaceLog().innerParame(baseRequestParam.toLogStr());
                                }
                                uploadLog.errorCode("dataError").exception(e.getMessage());
                            }
                            if (null != uploadLog) {
                                uploadLog.returnData(s).methodName(tag);
                            }
                            LogUtil.getInstance().upload(uploadLog);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Logger.i("httpbackLog", " tag = " + tag + " volleyError = " + volleyError.getMessage());
                    if (null != myLog) myLog.requestEnd();
                    InterfaceLog uploadLog = myLog;
                    // Timeouts, connection failures and HTTP error statuses all end in one
                    // httpError call; the status and error body go only into the upload log.
                    remove(tag, 0);
                    httpBackError(volleyError, tag);
                    // 可根据volleyError值，定位错误信息
                    if (null == uploadLog) {
                        uploadLog = new InterfaceLog().innerParame(baseRequestParam.toLogStr());
                    }
                    // Without a networkResponse, for example after a timeout, the error code is
                    // "unknown". Otherwise it is the HTTP status, such as "500", and the response
                    // body bytes become the message.
                    if (volleyError.networkResponse == null) {
                        uploadLog.methodName(tag).errorMsg("volleyError = " + volleyError.getMessage()).errorCode("unknown");
                    } else {
                        uploadLog.methodName(tag).errorCode(String.valueOf(volleyError.networkResponse.statusCode));
                        if (volleyError.networkResponse.data != null) {
                            uploadLog.errorMsg(new String(volleyError.networkResponse.data));
                        }
                    }
                    LogUtil.getInstance().upload(uploadLog);
                }
            }) {
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // Runs before the listener is called, on Volley's worker thread. The server's
                    // Date header becomes the app-wide server time and a display string accurate
                    // to the minute. Any failure here is only logged, so the body is still parsed
                    // and delivered.
                    try {
                        long currentTime = DateUtils.getBeiJingTime(response.headers.get("Date"));
                        MyApplication.serverTime = currentTime;
                        Date date = new Date(currentTime);
                        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                        MyApplication.time = mSimpleDateFormat.format(date) + "";
                    } catch (Exception e) {
                        Logger.w("httpbackLog", e.getMessage());
                    }
                    return super.parseNetworkResponse(response);
                }

                @Override
                public byte[] getBody() {
                    try {
                        // getBody is called while the request is being sent, so the log's start
                        // time is taken here.
                        if (null != myLog) {
                            myLog.requestStart();
                        }
                        // The parameter bean's toString is wrapped by RequsetContentBuilder,
                        // encrypted when isEncryption is true, and sent as UTF-8.
                        RequsetContentBuilder requsetContent = new RequsetContentBuilder().setParams(baseRequestParam.toString()).encryption(isEncryption);

                        return requsetContent.create().toString().getBytes(StandardCharsets.UTF_8);
                    } catch (UnsupportedEncodingException uee) {
                        // If building the body throws, null is returned and the exception is only
                        // printed.
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // super.getHeaders gives HeaderStringRequest's fixed headers. When logging is
                    // active they are joined as "key:value;" pairs in HashMap order, e.g.
                    // "system:Android;appVersion:4.2;".
                    Map<String, String> headers = super.getHeaders();
                    if (null != myLog) {
                        StringBuffer sb = new StringBuffer();
                        Iterator<String> iter = headers.keySet().iterator();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            sb.append(key).append(":").append(headers.get(key)).append(";");
                        }
                        myLog.requestHeaders(sb.toString());
                    }
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    // Replaces StringRequest's default form content type so the body is declared
                    // as JSON.
                    return "application/json";
                }
            };

            // 超时时间设置、超时时间不应该重发、不应该使用指数补偿（解决重连问题）
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeout, 0, 0);
            // DefaultRetryPolicy(timeout, 0, 0) allows one attempt with no retries and no backoff.
            // With the default 15000, the request fails with a timeout after 15 s instead of being
            // resent.
            stringRequest.setRetryPolicy(retryPolicy);
            // The tag set here is what cancelAll in sendRequest and onDestroy match against; add
            // records it so onDestroy can find it.
            stringRequest.setTag(tag);
            MyApplication.getRequestQueue().add(stringRequest);
            add(tag);
        } else {
            // With no network, the owner's class name is cut from its toString, e.g.
            // "a.b.WelcomeActivity@1f2e" gives "WelcomeActivity"; a fragment uses its context's
            // name. Handlers that are neither fall back to ".WelcomeActivity@12345", which also
            // yields "WelcomeActivity", so they never get the dialog.
            String context = (httpHandlerIm instanceof BaseActivity) ? httpHandlerIm.toString()
                    : (httpHandlerIm instanceof BaseFragment ? ((BaseFragment) httpHandlerIm).getContext().toString() : ".WelcomeActivity@12345");
            String contextName = context.substring(context.lastIndexOf(".") + 1, context.indexOf("@"));
            // The welcome and advert screens and the two stored-procedure tags get no dialog. This
            // offline branch never calls httpError either.
            if ("WelcomeActivity".equals(contextName)
                    || "AdvActivity".equals(contextName)
                    || "isStoredProcedure".equals(tag)
                    || "reStoredProcedure".equals(tag)
                    ) { //欢迎界面或广告不需要弹框
                return;
            }
            // The call is posted to the top activity's UI thread, but the handler's own
            // showNetWorkErrorTipDialog is what runs; with no top activity, nothing happens.
            Activity topActivity = BaseActivityManager.getInstance().getTopActivity();
            if (null != topActivity) {
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        httpHandlerIm.showNetWorkErrorTipDialog();
                    }
                });
            }
        }

    }

    /**
     * 设置token 丢失返回处理
     *
     * @param interfaces
     *
     */
    public boolean checkHomePost(String interfaces) {
        // Exact string match against HOME_INTERFACE; true marks the home-screen calls that
        // sendRequest skips while no token is saved.
        for (String url : HOME_INTERFACE) {
            if (url.equals(interfaces))
                return true;
        }
        return false;
    }

    /**
     * 解析 http 错误返回接口
     *
     * @param volleyError
     * @param tag
     */
    private void httpBackError(VolleyError volleyError, String tag) {
        httpHandlerIm.httpError(tag);
    }

    /**
     * http成功回调
     *
     * @param s   接口返回信息
     * @param tag
     */
    private void httpBackSuccess(String s, String tag) throws Exception {
        // JSONObject throws on malformed text, and the response listener turns that into
        // httpError.
        JSONObject jsonObject = new JSONObject(s);

        // A reply with no "code", or with a JSON null code, produces no callback at all.
        if (!jsonObject.isNull("code")) {
            String rspCode = jsonObject.optString("code");
            int outcome = -1;
            // Two-step mapping: the code string is first reduced to an outcome number. An unlisted
            // code stays -1 and falls to the default branch, which delivers the JSON through
            // httpBack just as "A0000" does.
            switch (rspCode) {
                case "A0000":
                    outcome = 0;
                    break;
                case "A1023":
                    outcome = 1;
                    break;
                case "A1150":
                    outcome = 2;
                    break;
                case "A1024":
                    outcome = 3;
                    break;
                case "E0010":
                    outcome = 4;
                    break;
                case "A1170":
                    outcome = 5;
                    break;
                default:
                    break;
            }
            switch (outcome) {
                case 0:
                    httpHandlerIm.httpBack(jsonObject, tag);//成功返回
                    break;
                case 1:
                    httpHandlerIm.noTokenStartAct();//跳转欢迎界面
                    break;
                case 2:
                    httpHandlerIm.tokenOverdue();//Token过期
                    break;
                // For "A1024", a request tagged "login" gets the JSON through httpBack. Every
                // other tag is handled like "A1150" and calls tokenOverdue.
                case 3:
                    //以登陆登陆成功接口返回一致性进行异常回馈
                    if (tag.equals("login")) {
                        httpHandlerIm.httpBack(jsonObject, tag);
                        break;
                    }
                    httpHandlerIm.tokenOverdue();//Token过期
                    break;
                // "E0010" is reported as a failure even though the HTTP call itself succeeded.
                case 4:
                    httpHandlerIm.httpError(tag);
                    break;
                case 5:
                    //被踢下线
                    httpHandlerIm.rolledApp();
                    break;
                default:
                    httpHandlerIm.httpBack(jsonObject, tag);
                    break;
            }
        }
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    public boolean isNetAvailable() {
        // Only Wi-Fi and mobile networks are checked, so a connection of any other type, such as
        // Ethernet, counts as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();  //wifi连接

        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileConnected = mobileNetworkInfo != null && mobileNetworkInfo.isConnected();  //移动数据连接
        return wifiConnected || mobileConnected;
    }

    /**
     * Flag 0 removes just the first entry equal to tag; any other value removes them all. For
     * mTags [a, b, a], remove(a, 1) collects indexes 0 and 2, deletes index 2 then index 0, and
     * leaves [b]; remove(a, 0) leaves [b, a].
     */
    private void remove(String tag, int flag) {
        int size = mTags.size();
        ArrayList<Integer> removeIndexs = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (tag.equals(mTags.get(i))) {
                removeIndexs.add(i);
                if (flag == 0) break;
            }
        }
        // 从后往前删除，避免下标错位
        for (int i = removeIndexs.size() - 1; i >= 0; i--) {
            // The cast to int selects ArrayList.remove(int index) rather than remove(Object),
            // which would look for an equal Integer element.
            mTags.remove((int) removeIndexs.get(i));
        }
    }

    private void add(String tag) {
        mTags.add(tag);
    }

    /**
     * Cancels every request still recorded under a tag so its listeners are not called after the
     * owner is gone; mTags itself is left unchanged.
     */
    public void onDestroy() {
        for (String mTag : mTags) {
            MyApplication.getRequestQueue().cancelAll(mTag);
        }
    }
}
