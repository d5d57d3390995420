// Stand-in for the AMap (Gaode) location SDK (com.amap.api.location): a plain stand-in that contacts no host; with no device GPS here, each start reports one location failure (error 13) to the listeners.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        return this;
    }

    public AMapLocationClientOption setGpsFirstTimeout(long timeout) {
        return this;
    }
}
