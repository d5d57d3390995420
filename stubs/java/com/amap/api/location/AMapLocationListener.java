// Stand-in for the AMap (Gaode) location SDK (com.amap.api.location): a plain stand-in that contacts no host; with no device GPS here, each start reports one location failure (error 13) to the listeners.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation aMapLocation);
}
