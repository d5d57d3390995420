/*
 * Keeps a single AMap location client set to high accuracy with a 3000 ms interval. By default it
 * uploads the device's province, city and coordinates once per started run. The constructor
 * records privacy consent before building the client and attaches MyLocationListener. getLocal and
 * resetLocal add a caller listener, unregister the caller listener from the previous call, and
 * start locating. The first fix with both province and city stops the client and sends the upload;
 * an error or a null fix only stops it.
 */
package com.renvevik.china.common.manager;

import android.Manifest;
import android.text.TextUtils;

import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.health.permission.EasyPermission;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class LocalManager {
    private static volatile LocalManager instance;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient;
    private AMapLocationListener mapLocationListener;

    private LocalManager() {
        //初始化client
        try {
            // 定位 SDK 6.x 要求先告知隐私政策已展示并同意（用户在登录前已同意应用的隐私协议），
            // 否则构造方法抛出 Exception
            AMapLocationClient.updatePrivacyShow(BaseContentProvider.context, true, true);
            AMapLocationClient.updatePrivacyAgree(BaseContentProvider.context, true);
            mlocationClient = new AMapLocationClient(BaseContentProvider.context);
        } catch (Exception e) {
            // Wrapping the failure makes getInstance throw. Because instance is assigned only
            // after construction succeeds, the next getInstance call tries again.
            throw new IllegalStateException(e);
        }
        //设置定位监听
        mlocationClient.setLocationListener(new MyLocationListener());
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(5000);
        // The GPS first-fix timeout uses the same 5000 value as the network timeout.
        mLocationOption.setGpsFirstTimeout(5000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    public static LocalManager getInstance() {
        if (instance == null) {
            synchronized (LocalManager.class) {
                if (instance == null) {
                    instance = new LocalManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks ACCESS_FINE_LOCATION only.
     */
    public boolean haveLocalPermission() {
        return EasyPermission.getInstance().checkPermission(BaseContentProvider.context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Same steps as getLocal. The listener is recorded after starting so the next call can
     * unregister it. MyLocationListener is never stored in mapLocationListener, so these methods
     * never unregister it.
     */
    public void resetLocal(AMapLocationListener locationListener) {
        if (mapLocationListener != null) {
            mlocationClient.unRegisterLocationListener(mapLocationListener);
        }
        mlocationClient.setLocationListener(locationListener);
        mlocationClient.startLocation();
        mapLocationListener = locationListener;
    }

    public void getLocal(AMapLocationListener locationListener) {
        if (mapLocationListener != null) {
            mlocationClient.unRegisterLocationListener(mapLocationListener);
        }
        mlocationClient.setLocationListener(locationListener);
        mlocationClient.startLocation();
        mapLocationListener = locationListener;
    }


    /**
     * Restarts locating with the listeners already set, and does nothing while the client is
     * running.
     */
    public void uploadLocation() {
        if (mlocationClient != null && !mlocationClient.isStarted()) {
            mlocationClient.startLocation();
        }
    }

    /**
     * Called from the listener after each upload or failure. Locating resumes only through
     * getLocal, resetLocal or uploadLocation.
     */
    public void stopLocation() {
        //----------停止地图定位服务-----------
        mlocationClient.stopLocation();
    }

    /**
     * Kept non-static so the else branch can reach the outer instance as LocalManager.this.
     */
    class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                String province = aMapLocation.getProvince();
                String city = aMapLocation.getCity();
                // Both coordinates are cut, not rounded, to six decimals on their text form:
                // 31.23041678 becomes 31.230416. A value with six or fewer decimals is kept as is.
                String latitudeString = String.valueOf(aMapLocation.getLatitude());
                if (!TextUtils.isEmpty(latitudeString)) {
                    String[] dianList = latitudeString.split("\\.");
                    if (dianList.length > 1 && dianList[1].length() > 6) {
                        String end = dianList[1].substring(0, 6);
                        latitudeString = dianList[0] + "." + end;
                    }
                }
                String longitudeString = String.valueOf(aMapLocation.getLongitude());
                if (!TextUtils.isEmpty(longitudeString)) {
                    String[] dianList = longitudeString.split("\\.");
                    if (dianList.length > 1 && dianList[1].length() > 6) {
                        String end = dianList[1].substring(0, 6);
                        longitudeString = dianList[0] + "." + end;
                    }
                }
                // Without both province and city, the client keeps running at its interval until a
                // later fix has them. Stopping first ends the run, so one run produces one upload.
                if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                    //上传地址信息
                    LocalManager.getInstance().stopLocation();
                    Map<String, String> parame = new HashMap<>();
                    parame.put("province", province);
                    parame.put("city", city);
                    parame.put("longitude", longitudeString);
                    parame.put("latitude", latitudeString);
                    // Both callbacks are empty, so upload success and failure are ignored.
                    BaseHttpModel.getInstance().uploadLocation(parame, new
                            BaseObserver<BaseHttpResponse<JsonObject>>() {
                                @Override
                                protected void _onNext(BaseHttpResponse<JsonObject> baseResponse) {

                                }

                                @Override
                                protected void _onError(Throwable e) {
                                }
                            });
                }
            } else {
                // A null fix or one with a non-zero error code stops the client, with no retry
                // until a start method is called again.
                LocalManager.this.stopLocation();
            }
        }
    }
}
