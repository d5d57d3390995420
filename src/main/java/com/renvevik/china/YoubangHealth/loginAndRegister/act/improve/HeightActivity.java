/*
 * Second measurement step of the guided profile setup: the user picks a height in centimetres on a
 * wheel from 120 to 230, and the next button stores the selected label in the static
 * HttpUrl.height and opens WeightActivity. The layout is set in initView, and the view lookups in
 * onCreate need that layout to be in place before they run. As on the gender screen, a low-memory
 * background bitmap is decoded once, removed in onStop and put back in onResume.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.view.CycleWheelView1;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HeightActivity extends BaseActivity {
    //轮播控件
    private CycleWheelView1 wheel_height;
    //背景
    private Drawable drawable_2;
    private LinearLayout bg;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the layout from initView to be in place; otherwise findViewById returns null and
        // the setBackground call below fails.
        bg = findViewById(R.id.bg);
        Resources rs = this.getResources();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        int initialSize = Math.min(opts.outHeight, opts.outWidth);
        int target = 100;//one side maximum
        int ratio = 1;
        if (initialSize > target) ratio = (int) (initialSize/(float) target);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = ratio;
        Bitmap bg2 = BitmapFactory.decodeResource(rs, R.drawable.height, opts);
        drawable_2 = new BitmapDrawable(bg2);
        bg.setBackground(drawable_2);

        wheel_height = findViewById(R.id.wheel_height);
        List<String> heightList = new ArrayList<String>();
        // The bound is exclusive, so the wheel holds 111 labels, from "120" to "230".
        for (int i = 120; i < 231; i++) {
            heightList.add(String.valueOf(i));
        }
        wheel_height.setLabels(heightList);
        wheel_height.setAlphaGradual(0.6f);
        wheel_height.setDivider(Color.parseColor("#a0908c"),2);
        wheel_height.setSolid(0x00000000, 0x00000000);
        wheel_height.setLabelColor(Color.parseColor("#e7e6e6"));
        wheel_height.setLabelSelectColor(Color.parseColor("#e7e6e6"));
        try {
            wheel_height.setWheelSize(5);
        } catch (CycleWheelView1.CycleWheelViewException e) {
            e.printStackTrace();
        }
        wheel_height.setCycleEnable(false);
        // Index 50 is the label "170", so the wheel starts at 170 cm.
        wheel_height.setSelection(50);
        wheel_height.setOnWheelItemSelectedListener(new CycleWheelView1.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(String label) {

            }
        });

        RelativeLayout head = findViewById(R.id.header);
        head.setBackgroundColor(Color.parseColor("#00000000"));
        TextView next = findViewById(R.id.tv_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The label text itself is stored, for example "170", and CityActivity later sends
                // it unchanged with the profile.
                HttpUrl.height = wheel_height.getSelectLabel();
                Intent intent = new Intent();
                intent.setClass(HeightActivity.this, WeightActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initView() {
        // Supplies the layout that the lookups in onCreate depend on.
        setContentView(R.layout.activity_height);
        setTitle(R.string.improvedisclosure_3);
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void httpBack(JSONObject body, String tag) {

    }

    @Override
    public void httpError(String tag) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches the drawable kept in drawable_2, because onStop removed it from the layout.
        bg.setBackground(drawable_2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseImageView(bg);
    }

    private void releaseImageView(LinearLayout layout) {
        // The callback is cleared before the background is removed, so the drawable no longer
        // points back at the layout.
        Drawable drawable = layout.getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        layout.setBackgroundDrawable(null);
    }
}
