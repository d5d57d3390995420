/*
 * Asks for the user's weight on a wheel of whole-number labels from 30 to 140 and then moves to
 * the city screen. onCreate fills and styles the wheel. The "next" button stores the selected
 * label in the static HttpUrl.weight field, where later steps of the flow can read it. The
 * background image is set in onResume and released in onStop, so it is loaded only while the
 * screen is showing.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.improve;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.view.CycleWheelView1;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WeightActivity extends BaseActivity{
    private CycleWheelView1 wheel_weight;
    private ImageView bg;
    private BaseTipsDialog baseTipsDialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_weight);
        setTitle(R.string.improvedisclosure_4);
    }

    @Override
    protected void fillData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bg = findViewById(R.id.bg);

        wheel_weight = findViewById(R.id.wheel_weight);
        List<String> labels1 = new ArrayList<>();
        // The loop bound is exclusive, so 141 makes 140 the last label, giving 111 labels from
        // "30" to "140".
        for (int i= 30;i<141;i++){
            labels1.add(String.valueOf(i));
        }
        wheel_weight.setLabels(labels1);
        wheel_weight.setAlphaGradual(0.6f);
        wheel_weight.setDivider(Color.parseColor("#a0908c"), 2);
        wheel_weight.setSolid(0x00000000, 0);
        wheel_weight.setLabelColor(Color.parseColor("#e7e6e6"));
        wheel_weight.setLabelSelectColor(Color.parseColor("#e7e6e6"));
        // setWheelSize declares a checked exception. If it fails, only the stack trace is printed
        // and the rest of the setup goes on.
        try {
            wheel_weight.setWheelSize(5);
        } catch (CycleWheelView1.CycleWheelViewException e) {
            e.printStackTrace();
        }
        wheel_weight.setCycleEnable(false);
        wheel_weight.setSelection(40);
        wheel_weight.setOnWheelItemSelectedListener(new CycleWheelView1.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(String label) {
            }
        });

        TextView tv_next = findViewById(R.id.tv_next);

        RelativeLayout header = findViewById(R.id.header);
        header.setBackgroundColor(Color.parseColor("#00000000"));
        // The selected label is stored as a String, not parsed. Any exception while reading it or
        // starting CityActivity is printed and swallowed, so the user simply stays on this screen.
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                try {
                    HttpUrl.weight = wheel_weight.getSelectLabel();
                    Intent intent = new Intent();
                    intent.setClass(WeightActivity.this,CityActivity.class);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void httpBack(JSONObject jsonObject, String path) {

    }

    @Override
    public void httpError(String path) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background is reapplied on every resume because onStop clears it. Without this line,
        // coming back to the screen would show an empty background.
        bg.setBackgroundResource(R.drawable.weight);

    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseImageView(bg);
    }

    /**
     * Clearing the drawable's callback first stops it from keeping a reference to the view.
     * Setting the background to null then releases the image until onResume sets it again.
     */
    private void releaseImageView(ImageView imageView) {
        Drawable drawable = imageView.getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        imageView.setBackgroundDrawable(null);
    }
}
