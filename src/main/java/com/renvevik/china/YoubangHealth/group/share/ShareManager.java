/*
 * Builds a Umeng UMWeb link card and sends it through a ShareAction. The card uses the app's
 * grow_share_logo drawable as its thumbnail, plus the given URL, title and description. The two
 * methods differ only in the target: SHARE_MEDIA.WEIXIN in shareWX and SHARE_MEDIA.WEIXIN_CIRCLE
 * in shareWXLine. No state is kept between calls, and the callback is set to null, so nothing
 * reports back whether the share succeeded or was cancelled.
 */
package com.renvevik.china.YoubangHealth.group.share;

import android.app.Activity;

import com.renvevik.china.YoubangHealth.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享管理类
 */

public class ShareManager {

    /**
     * 分享网页到微信好友
     *
     * @param activity    上下文对象
     * @param url         分享url
     * @param title       分享标题
     * @param description 分享内容
     */
    public void shareWX(Activity activity, String url, String title, String description) {
        ShareAction sharedaction = new ShareAction(activity);
        UMImage umImage = new UMImage(activity, R.drawable.grow_share_logo);
        UMWeb web = new UMWeb(url);
        web.setThumb(umImage);
        web.setTitle(title);
        // A null description throws NullPointerException in the StringBuilder constructor, before
        // the share action is started.
        StringBuilder des = new StringBuilder(description);
        web.setDescription(des.toString());
        sharedaction.withMedia(web);
        sharedaction.setPlatform(SHARE_MEDIA.WEIXIN);
        sharedaction.setCallback(null);
        sharedaction.share();
    }

    /**
     * 分享网页到朋友圈
     *
     * @param activity    上下文对象
     * @param url         分享url
     * @param title       分享标题
     * @param description 分享内容
     */
    public void shareWXLine(Activity activity, String url, String title, String description) {
        ShareAction sharedaction = new ShareAction(activity);
        UMImage umImage = new UMImage(activity, R.drawable.grow_share_logo);
        UMWeb web = new UMWeb(url);
        web.setThumb(umImage);
        web.setTitle(title);
        StringBuilder des = new StringBuilder(description);
        web.setDescription(des.toString());
        sharedaction.withMedia(web);
        sharedaction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        sharedaction.setCallback(null);
        sharedaction.share();
    }
}
