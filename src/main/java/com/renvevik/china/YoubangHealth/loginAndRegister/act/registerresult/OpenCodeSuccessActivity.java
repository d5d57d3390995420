/*
 * Registration success screen showing the member level stored in SaveManager, along with a
 * matching badge image. Two buttons lead on, one to MainTabActivity and one to GenderActivity. The
 * back key is consumed, so leaving goes through one of those buttons. The HTTP callbacks do
 * nothing, because the screen sends no requests.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.GenderActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 自助完善信息 和 去赚健康豆
 */
public class OpenCodeSuccessActivity extends BaseActivity {

    private TextView improveMessage;//自助完善信息
    private TextView toHealthTravel;// 去赚健康豆


    @Override
    protected void initView() {
        setContentView(R.layout.activity_open_code_success);
        TextView titleView = findViewById(R.id.head_title);
        titleView.setText(getResources().getString(R.string.registerSuccess));
        TextView levelView = findViewById(R.id.level);
        // The level name is read from SaveManager at creation and is not refreshed afterwards.
        levelView.setText("恭喜您成为"+SaveManager.getInstance().getMemberLevel()+"!");
        ImageView levelImg = findViewById(R.id.level_img);
        // Level numbers "0" to "4" map to vip1 to vip5, and "5" reuses vip5; a blank or any other
        // value leaves whatever image the layout sets.
        if(StringUtils.isNotBlank(SaveManager.getInstance().getMemberLevelNum())){
            switch (SaveManager.getInstance().getMemberLevelNum()){
                case "0":
                    levelImg.setImageResource(R.drawable.vip1);
                    break;
                case "1":
                    levelImg.setImageResource(R.drawable.vip2);
                    break;
                case "2":
                    levelImg.setImageResource(R.drawable.vip3);
                    break;
                case "3":
                    levelImg.setImageResource(R.drawable.vip4);
                    break;
                case "4":
                    levelImg.setImageResource(R.drawable.vip5);
                    break;
                case "5":
                    levelImg.setImageResource(R.drawable.vip5);
                    break;
            }
        }
        improveMessage = findViewById(R.id.improveMessage);
        toHealthTravel = findViewById(R.id.toHealthTravel);


        // Called after both buttons are found, since the listeners need those views.
        clickListener();
    }

    private void clickListener() {
        toHealthTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The main tab screen is started without finishing this activity.
                startActivity(new Intent(OpenCodeSuccessActivity.this, MainTabActivity.class));
            }
        });
        improveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                startActivity(new Intent(OpenCodeSuccessActivity.this, GenderActivity.class));
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true swallows the back key, so this screen cannot be dismissed with it; all
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void httpBack(JSONObject jsonObject, String mark) {

    }

    @Override
    public void httpError(String mark) {

    }
}
