// Stand-in for the AMap (Gaode) location SDK (com.amap.api.location): a plain stand-in that contacts no host; with no device GPS here, each start reports one location failure (error 13) to the listeners.
package com.amap.api.location;

public class AMapLocation {
    /** Failure: no Wi-Fi list, no cell information and no GPS. */
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private final int errorCode;

    AMapLocation(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public double getLatitude() {
        return 0.0;
    }

    public double getLongitude() {
        return 0.0;
    }
}
