/*
 * Shows one image, whose path comes from the "bigimage" intent extra and is appended to
 * HttpUrl.imgageUrls. It is loaded through Universal Image Loader with the options below. Tapping
 * the image closes the screen. The HTTP callbacks and lifecycle hooks required by BaseActivity do
 * nothing here.
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONObject;

public class BigImageActivity extends BaseActivity {

    private ImageView imageView;
    private String url;
    /**
     * UNIVERSAL_IMAGE_LOADER
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image);
        imageView = findViewById(R.id.big_image_image);
        if (getIntent() != null) {
            Intent intent = getIntent();
            url = intent.getStringExtra("bigimage");
            // The extra is a relative path. It is joined to the image base URL before it is passed
            // to the loader.
            ImageLoader.getInstance().displayImage(
                    HttpUrl.imgageUrls + url,
                    imageView,
                    options);

        }
        // The image fills the screen, so any tap on it closes the activity.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void initView() {

    }


    @Override
    public void httpBack(JSONObject json, String method) {

    }

    @Override
    public void httpError(String method) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
