/*
 * Shows the success screen for a trial membership upgrade. The level badge is chosen from the
 * stored member level number, not from the intent. When the intent carries a non-blank
 * "tmDtRange", it is appended to a fixed 30-day trial message. The button sets HttpUrl.tPush and
 * opens MainTabActivity.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class UpgradeExperienceTrailActivity extends BaseActivity {
    private ImageView level_img;
    private TextView title,btn_sub,msg1;
    private String tmDtRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrad_experience_trail);
        setTitle(R.string.upgradeSuccess);
        // Without the extra, tmDtRange stays null and msg1 keeps its layout text.
        if(getIntent().hasExtra("tmDtRange")){
            tmDtRange = getIntent().getStringExtra("tmDtRange");
        }
        btn_sub = findViewById(R.id.btn_sub);
        level_img = findViewById(R.id.level_img);
        msg1 = findViewById(R.id.msg1);
        String memberLevelNum = SaveManager.getInstance().getMemberLevelNum();
        // Same badge mapping as the level switch used elsewhere: "0" to "5" give vip1 to vip5,
        // with "4" and "5" sharing vip5. Other values keep the layout image.
        switch (memberLevelNum){
            case "0":
                level_img.setImageResource(R.drawable.vip1);
                break;
            case "1":
                level_img.setImageResource(R.drawable.vip2);
                break;
            case "2":
                level_img.setImageResource(R.drawable.vip3);
                break;
            case "3":
                level_img.setImageResource(R.drawable.vip4);
                break;
            case "4":
                level_img.setImageResource(R.drawable.vip5);
                break;
            case "5":
                level_img.setImageResource(R.drawable.vip5);
                break;
        }
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Sets the shared static HttpUrl.tPush to 1 before opening the main tabs. This
                // activity is not finished, so it stays on the back stack.
                HttpUrl.tPush = 1;
                Intent intent = new Intent();
                intent.setClass(UpgradeExperienceTrailActivity.this, MainTabActivity.class);
                startActivity(intent);
            }
        });

        if(StringUtils.isNotBlank(tmDtRange)){
            // The range goes on a new line after the fixed 30-day wording.
            msg1.setText("您的会员体验期为30天，有效期为\n"+tmDtRange);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * The HTTP callbacks are left empty, so responses reaching this screen have no effect.
     */
    @Override
    public void httpBack(JSONObject object, String cmdCode) {

    }

    @Override
    public void httpError(String cmdCode) {

    }
}
