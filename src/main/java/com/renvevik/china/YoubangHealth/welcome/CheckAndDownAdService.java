/*
 * A started service that makes one ad-info request per start command and stops itself when a
 * response or an error comes back. On code "A0000" it reads data.aiaAdsInfo.adsPath and adds the
 * image host in front when the path is relative. It then passes the URL and the whole ad object to
 * AdvHelper for download. The HttpHelper is created in onCreate, and the service's onDestroy calls
 * its onDestroy.
 */
package com.renvevik.china.YoubangHealth.welcome;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renvevik.china.YoubangHealth.http.HttpHandler;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.welcome.adv.AdvHelper;
import com.renvevik.china.common.utils.Logger;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 查询当前开屏广告并下载广告图片，下次启动时由WelcomeActivity/AdvActivity展示
 */
public class CheckAndDownAdService extends Service implements HttpHandler {
    /**
     * 开屏广告查询接口（由服务器地址设置拼出）
     */
    public static final String GET_ADV_INFO = HttpUrl.BASE + "api/GET_ADV_INFO";
    /**
     * The tag is sent with the request and checked in httpBack, so only this request's response is
     * acted on.
     */
    private static final String TAG = "getAdvInfo";

    private HttpHelper httpHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        httpHelper = new HttpHelper(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("CheckAndDownAdSerice", "check adv start");
        httpHelper.sendRequest(GET_ADV_INFO, new NotValueRequestParam(), TAG);
        // Not sticky: if the process is killed, the system does not restart the service to retry.
        return START_NOT_STICKY;
    }

    @Override
    public void httpBack(JSONObject result, String tag) {
        if (TAG.equals(tag) && "A0000".equals(result.optString("code"))) {
            JSONObject data = result.optJSONObject("data");
            // A missing data or ad object gives null and skips the download, and the method still
            // ends in stopSelf.
            JSONObject aiaAdsInfo = data == null ? null : data.optJSONObject("aiaAdsInfo");
            if (aiaAdsInfo != null && StringUtils.isNotBlank(aiaAdsInfo.optString("adsPath"))) {
                String imageUrl = aiaAdsInfo.optString("adsPath");
                // A path that does not start with "http" is treated as relative and joined to
                // HttpUrl.imgageUrls.
                if (!imageUrl.startsWith("http")) {
                    imageUrl = HttpUrl.imgageUrls + imageUrl;
                }
                new AdvHelper(this).down_adv(imageUrl, aiaAdsInfo);
            }
        }
        // stopSelf runs whether or not a download was started; down_adv is called before it.
        stopSelf();
    }

    @Override
    public void httpError(String tag) {
        stopSelf();
    }

    /**
     * The token and network callbacks do nothing here; the service only acts in httpBack and
     * httpError.
     */
    @Override
    public void noTokenStartAct() {
    }

    @Override
    public void tokenOverdue() {
    }

    @Override
    public void rolledApp() {
    }

    @Override
    public void showNetWorkErrorTipDialog() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no binder.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpHelper != null) {
            httpHelper.onDestroy();
        }
    }
}
