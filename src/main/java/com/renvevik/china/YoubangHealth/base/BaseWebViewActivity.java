/*
 * Adds long-press image handling to web-view screens. A subclass calls addImageKeepFuction with
 * its WebView; a long press on an image stores its url and opens a two-option bottom dialog. The
 * choice comes back to isshowChoose, which either downloads the image or opens it in
 * PhotoActivity.
 */
package com.renvevik.china.YoubangHealth.base;

import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.DownloadImage;
import com.renvevik.china.YoubangHealth.aia.OnWebViewToImgLongClickListener;
import com.renvevik.china.YoubangHealth.aia.PhotoActivity;
import com.renvevik.china.YoubangHealth.febHelp.dialog.MineSelectDialog;
import com.renvevik.china.common.utils.Logger;

public abstract class BaseWebViewActivity extends BaseActivity implements MineSelectDialog.BcakChooose {

    protected MineSelectDialog mDialog;
    protected DownloadImage mDownloadImage;
    protected String mImgurl;


    protected void addImageKeepFuction(WebView webView) {

        //长按图片保存
        webView.setOnLongClickListener(new OnWebViewToImgLongClickListener() {
            @Override
            protected void onImgUrl(String url) {


                // Kept in a field because the choice arrives later in isshowChoose, which reads
                // the most recently long-pressed url.
                mImgurl = url;

                mDialog.show();
            }
        });


        mDialog = new MineSelectDialog(this, R.style.Dialog);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        mDialog.setText("查看原图", "保存图片", false);
        mDialog.getChoose(this);
        mDownloadImage = new DownloadImage(this);
    }


    //回调方法
    @Override
    public void isshowChoose(boolean show) {
        // true downloads through DownloadImage; false starts PhotoActivity with the url under the
        // imgUrl extra.
        if (show) {
            Logger.e("baocun",mImgurl);

            mDownloadImage.downImg(mImgurl);
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("imgUrl", mImgurl);
            startActivity(intent);
        }
    }
}
