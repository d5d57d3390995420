/*
 * Shows an about-us settings screen. onCreate inflates the layout and binds three rows, each
 * opening HtmlActivity with its own html_type extra. It also fills a version label from
 * HttpUrl.brand. Each click handler first reports the tapped view to AutoTrackHelper and only then
 * acts. Taps on the version label are counted in versionClickTimes, which onResume sets back to
 * zero.
 */
package com.renvevik.china.YoubangHealth.my.setting.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.json.JSONObject;

public class ActivityAboutUs extends BaseActivity {
    /**
     * Number of taps on the version label since the screen last came to the foreground. It starts
     * at 0.
     */
    private int versionClickTimes = 0;
    private TextView tv_version;

    private RelativeLayout rlAboutUs;
    private RelativeLayout aboutus_secret;
    private RelativeLayout aboutus_law;
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle(R.string.aboutUs);
        tv_version = findViewById(R.id.tv_version);
        rlAboutUs = findViewById(R.id.aboutus_about);
        aboutus_secret = findViewById(R.id.aboutus_secret);
        aboutus_law = findViewById(R.id.aboutus_law);
        rlAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking runs before the intent is built, so the tap is recorded even if
                // navigation fails.
                AutoTrackHelper.trackViewOnClick(view);
                Intent intent = new Intent(ActivityAboutUs.this, HtmlActivity.class);
                // The html_type string is the only extra, and it is what tells the three rows
                // apart: "4" here, with "7" and "8" for the privacy and law rows below.
                intent.putExtra("html_type", "4");
                startActivity(intent);
            }
        });

        aboutus_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Builds the intent empty and sets its target afterwards. The result is the same
                // as the two-argument constructor used for the about row.
                Intent intent = new Intent();
                intent.putExtra("html_type", "7");
                intent.setClass(ActivityAboutUs.this, HtmlActivity.class);
                startActivity(intent);
            }
        });

        aboutus_law.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.putExtra("html_type", "8");
                intent.setClass(ActivityAboutUs.this, HtmlActivity.class);
                startActivity(intent);
            }
        });

        // The label is the brand string followed by "版" (edition).
        tv_version.setText(HttpUrl.brand+"版");
        tv_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The pre-increment value is 0 right after onResume, so the first tap of each
                // visit counts as 1.
                versionClickTimes++;
                switch (versionClickTimes) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        break;
                    case 5:
                        break;
                    default:
                        break;
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the tap count over each time the screen is shown again, so taps from separate
        // visits never add up.
        versionClickTimes = 0;
    }

    @Override
    public void httpBack(JSONObject json, String tag) {

    }

    @Override
    public void httpError(String tag) {

    }
}
