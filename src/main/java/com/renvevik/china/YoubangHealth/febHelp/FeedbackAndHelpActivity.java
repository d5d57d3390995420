/*
 * Screen with two entries: feedback and feedback records. initView connects both entries to
 * onClick and hides the records entry when isLoggedIn is false. When feedback is tapped, onClick
 * checks isLoggedIn again to choose the logged-in or logged-out feedback screen. isLoggedIn is
 * protected so that a subclass can force the logged-out path.
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 意见与帮助：进入“我要反馈”和“反馈记录”。
 * 已登录时反馈进入ActivityFedBack，记录进入ActivityFedHelp；未登录时反馈进入UnLoginFedBackActivity
 * （带上登录手机号和调用方给的"extras"注册资料），不显示反馈记录。
 */
public class FeedbackAndHelpActivity extends BaseActivity implements View.OnClickListener {

    private View feedbackLay;
    private View recordLay;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback_and_help);
        setTitle(R.string.feedback_and_help);
        feedbackLay = findViewById(R.id.feedback_lay);
        recordLay = findViewById(R.id.feedback_record_lay);
        feedbackLay.setOnClickListener(this);
        recordLay.setOnClickListener(this);
        // Login state is read here only once, so the records entry keeps this visibility for as
        // long as the screen is open.
        recordLay.setVisibility(isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void fillData() {
    }

    /**
     * 有登录令牌即视为已登录。
     */
    protected boolean isLoggedIn() {
        // A null, empty or whitespace-only token counts as logged out.
        return StringUtils.isNotBlank(SaveManager.getInstance().getToken());
    }

    @Override
    public void onClick(View v) {
        // Click tracking runs first, for every click, before any routing.
        AutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.feedback_lay) {
            if (isLoggedIn()) {
                startActivity(new Intent(this, ActivityFedBack.class));
            } else {
                Intent intent = new Intent(this, UnLoginFedBackActivity.class);
                intent.putExtra("loginPhone", SaveManager.getInstance().getPhone());
                // The "extras" bundle is forwarded only when the starting intent carries one.
                Bundle extras = getIntent().getBundleExtra("extras");
                if (extras != null) {
                    intent.putExtra("extras", extras);
                }
                startActivity(intent);
            }
        } else if (v.getId() == R.id.feedback_record_lay) {
            startActivity(new Intent(this, ActivityFedHelp.class));
        }
    }

    @Override
    public void httpBack(JSONObject result, String tag) {
    }

    @Override
    public void httpError(String tag) {
    }
}
