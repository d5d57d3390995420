/*
 * Turns a long press on a WebView image into a callback: it reads the view's hit-test result and,
 * for a plain image or an image inside a link, passes the image URL to onImgUrl and consumes the
 * press.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.view.View;
import android.webkit.WebView;

import com.renvevik.china.common.utils.Logger;

public abstract class OnWebViewToImgLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        if (v instanceof WebView) {
            final WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (null == result) {
                return false;
            }
            final int type = result.getType();
            switch (type) {
                // Only these two hit types carry an image URL in getExtra; any other target falls
                // through, so the press is not consumed.
                case WebView.HitTestResult.IMAGE_TYPE:
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    String extra = result.getExtra();
                    Logger.i("AIAFragment-", extra);
                    onImgUrl(extra);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    protected abstract void onImgUrl(String url);
}
