/*
 * Full-screen viewer that uses Glide to load one image from the URL in the "imgUrl" intent extra
 * and shows it in a PhotoView. A progress dialog tagged "photo" covers the load and is closed on
 * both success and failure. A tap on the photo closes the screen.
 */
package com.renvevik.china.YoubangHealth.aia;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.view.photoview.PhotoView;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.json.JSONObject;

public class PhotoActivity extends BaseActivity {
    private PhotoView mPhotoView;

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aia_photo);
        // API 12 to 18 hide the bars without immersive mode. API 19 and later use sticky immersive
        // mode, so the bars hide again after a swipe shows them.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
         mPhotoView = findViewById(R.id.photoView);
        mPhotoView.enable();
        // FIT_CENTER shows the whole bitmap, scaled to fit, before any zoom.
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The click is logged through AutoTrackHelper first, then the viewer closes.
                PhotoActivity.this.finish();
            }
        });

        String imgUrl = getIntent().getStringExtra("imgUrl");
        // The tag must match the one passed to cancelProgressDialog in both callbacks below, or
        // the dialog stays up.
        dialog.showProgressDialog("photo");
        // asBitmap makes Glide deliver a decoded Bitmap to the SimpleTarget, which is what
        // setImageBitmap takes.
        Glide.with(this).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                dialog.cancelProgressDialog("photo");
                mPhotoView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the dialog is still closed and a short toast asks the user to check
                // the network; the viewer stays open without an image.
                dialog.cancelProgressDialog("photo");
                Toast.makeText(PhotoActivity.this, "图片加载失败，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void fillData() {

    }

    /**
     * This screen sends no requests through the HTTP helper, so the network callbacks are left
     * empty.
     */
    @Override
    public void httpBack(JSONObject response, String url) {

    }

    @Override
    public void httpError(String s) {

    }
}
