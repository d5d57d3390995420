// Stand-in for Umeng U-Share (com.umeng.socialize, not served): a plain stand-in; the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
