/*
 * Holds H5 page addresses, each built once at class load from HttpUrl.h5Urls plus a path ending in
 * "?", so callers append query parameters directly.
 */
package com.renvevik.china.YoubangHealth.h5;

import com.renvevik.china.YoubangHealth.http.HttpUrl;

public class H5UrlBean {
    /**
     * H5地址
     */
    public static String ECMH5 =  HttpUrl.h5Urls+"/ecm/activity.html?";
    public static String AIAH5 =  HttpUrl.h5Urls+"/home/home.html?";
    public static String TRIALECMH5 =  HttpUrl.h5Urls+"/ecm/activity_fixed_invite.html?";
    public static String UNREGISTERECMH5 =  HttpUrl.h5Urls+"/ecm/activity_invite.html?";
}
