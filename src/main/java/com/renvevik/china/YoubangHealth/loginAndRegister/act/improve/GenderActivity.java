/*
 * First step of the guided profile setup: the user taps a man or a woman image, and the choice is
 * stored in the static HttpUrl.gender before BirthdayActivity opens. The background is a
 * reduced-size bitmap decoded once in onCreate. onStop clears it from the layout and onResume puts
 * the same drawable back.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.improve;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.json.JSONObject;

/**
 * 引导性完善性别信息界面
 */

public class GenderActivity extends BaseActivity implements View.OnClickListener{
    private ImageView man;
    private ImageView woman;
    private LinearLayout linearLayout;
    /**
     * Kept so onResume can reattach the background after onStop removed it.
     */
    private Drawable drawable_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);
        setTitle(R.string.improvedisclosure_1);
        Resources rs=this.getResources();
        BitmapFactory.Options opts=new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and drops alpha, and a sample size of 20 shrinks each
        // side further, so the background costs far less memory than the full image.
        opts.inPreferredConfig= Bitmap.Config.RGB_565;
        opts.inJustDecodeBounds=false;
        opts.inSampleSize=20;
        Bitmap bg = BitmapFactory.decodeResource(rs, R.drawable.bg_gender, opts);
        drawable_2 = new BitmapDrawable(bg);
        linearLayout=findViewById(R.id.bg);
        linearLayout.setBackground(drawable_2);
        RelativeLayout head = findViewById(R.id.header);
        head.setBackgroundColor(Color.parseColor("#00000000"));
        man = findViewById(R.id.man);
        woman = findViewById(R.id.woman);
        man.setOnClickListener(this);
        woman.setOnClickListener(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void fillData() {
    }

    @Override
    public void httpBack(JSONObject body, String tag) {
        switch (tag) {
        }
    }

    @Override
    public void httpError(String tag) {

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.man:
                // "1" stands for man and "0" for woman; CityActivity later sends this value with
                // the profile.
                HttpUrl.gender="1";
                // The tapped image is switched to its gray drawable and the other one is reset, so
                // only one looks selected after returning from the next screen.
                man.setBackground(ContextCompat.getDrawable(this, R.drawable.man_gray));
                woman.setBackground(ContextCompat.getDrawable(this, R.drawable.woman));
                startActivity(new Intent(this, BirthdayActivity.class));
                break;
            case R.id.woman:
                HttpUrl.gender="0";
                woman.setBackground(ContextCompat.getDrawable(this, R.drawable.woman_gray));
                man.setBackground(ContextCompat.getDrawable(this, R.drawable.man));
                startActivity(new Intent(this, BirthdayActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        linearLayout.setBackground(drawable_2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseImageView(linearLayout);
    }

    private void releaseImageView(LinearLayout layout){
        // The callback is cleared before the background is removed, so the drawable no longer
        // points back at the layout.
        Drawable drawable = layout.getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        layout.setBackgroundDrawable(null);
    }
}
