/*
 * Builds one Retrofit HttpApis per process, backed by an OkHttp client with 15-second timeouts and
 * two interceptors. Each subclass instance gets that shared object in mApis when it is
 * constructed. Subclasses create calls through mApis and hand each Observable to toSubscribe.
 * toSubscribe starts the request on the io scheduler and delivers results on the Android main
 * thread.
 */
package com.renvevik.china.common.base;

import com.renvevik.china.common.http.HttpApis;
import com.renvevik.china.common.intercept.LogInterceptor;
import com.renvevik.china.common.utils.SaveManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求 Model 基类：持有 Retrofit 接口 mApis，toSubscribe 在 io 线程请求、主线程回调。
 * 服务器地址来自系统属性 "youbang.server"（与 HttpUrl、antistep 相同），默认指向本机。
 */
public class BaseModelInter {

    /**
     * 服务器地址，以 "/" 结尾
     */
    public static final String SERVER = server();

    /**
     * Filled lazily by getApis and guarded by the class monitor.
     */
    private static HttpApis apis;

    protected HttpApis mApis;

    public BaseModelInter() {
        mApis = getApis();
    }

    private static String server() {
        // Read once, during class initialisation, so changing the property later has no effect on
        // SERVER.
        String server = System.getProperty("youbang.server", "http://127.0.0.1:8089/");
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * 所有 Model 共用一个 Retrofit 接口
     */
    public static synchronized HttpApis getApis() {
        // The synchronized null check stops two threads from building separate clients on first
        // use.
        if (apis == null) {
            // Application interceptors run in the order added, so LogInterceptor sees each request
            // with the headers already set.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new LogInterceptor())
                    .build();
            apis = new Retrofit.Builder()
                    .baseUrl(SERVER)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpApis.class);
        }
        return apis;
    }

    /**
     * 在 io 线程请求，在主线程回调 observer
     */
    protected <T> void toSubscribe(Observable<T> observable, Observer<T> observer) {
        // unsubscribeOn(io) moves disposal, which cancels the OkHttp call, off the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 与 Volley 请求（HeaderStringRequest）相同的请求头：token 前面是 13 位毫秒时间
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Values are read on every request, so a token saved later is used without rebuilding
            // the client.
            SaveManager saveManager = SaveManager.getInstance();
            // token is the current millisecond time followed by the saved token, so 1234567890123
            // and "abc" give "1234567890123abc". The "" + prefix turns a null id into the text
            // "null" instead of passing null to header().
            Request request = chain.request().newBuilder()
                    .header("token", System.currentTimeMillis() + saveManager.getToken())
                    .header("uniqueCode", "" + saveManager.getOnlyDeviceId())
                    .header("deviceId", "" + saveManager.getDeviceId())
                    .header("appVersion", "4.2")
                    .header("system", "Android")
                    .build();
            return chain.proceed(request);
        }
    }
}
