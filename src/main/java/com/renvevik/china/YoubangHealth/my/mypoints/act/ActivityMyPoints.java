/*
 * Shows a member's points for the month, using values handed over in the launching intent, and
 * sends taps to the points record, the rules page, the points calculator and a policy page.
 * onCreate finds the views and registers this activity as click listener on four of them, with a
 * separate listener on the rules icon. It then reads three intent extras and calls setData, which
 * fills the texts from those extras and from the member type held by SaveManager. The http
 * callbacks and the initView/fillData hooks are empty, so this screen sends no request of its own.
 */
package com.renvevik.china.YoubangHealth.my.mypoints.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

/**
 * 我的-我的积分
 */

public class ActivityMyPoints extends BaseActivity implements View.OnClickListener{

    /**
     * Filled once by setData; upgradeTextView stays visible unless the member type is one of the
     * full-member types.
     */
    private TextView monthTextView,scoreTextView,score_clearTextView,upgradeTextView;
    /**
     * Raw intent extras: month1 is a numeric string, score1 is shown as given, scoreClear is a
     * date string placed into the clearing message. An empty string leaves the matching text as
     * the layout defines it.
     */
    private String month1,score1,scoreClear;
    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        setTitle(R.string.myPoints);
        monthTextView = findViewById(R.id.month);
        scoreTextView = findViewById(R.id.score);
        score_clearTextView = findViewById(R.id.score_clear);
        upgradeTextView = findViewById(R.id.upgradeTextView);
        upgradeTextView.setOnClickListener(this);
        LinearLayout linear_rules = findViewById(R.id.linear_rules);
        linear_rules.setOnClickListener(this);
        LinearLayout linear_record = findViewById(R.id.linear_record);
        linear_record.setOnClickListener(this);
        LinearLayout linear_point_cul = findViewById(R.id.linear_point_cul);
        linear_point_cul.setOnClickListener(this);
        // Extras are read after the views are found and before setData, which needs both.
        month1 = getIntent().getStringExtra("month");
        score1 = getIntent().getStringExtra("score");
        scoreClear = getIntent().getStringExtra("nextMonthFirstDate");
        TextView expired_score = findViewById(R.id.expired_score);
        //当月积分规则说明按钮
        ImageView img_tan = findViewById(R.id.img_tan);
        // Opens the same HtmlActivity page with html_type "1" as the linear_rules row does in
        // onClick.
        img_tan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.putExtra("html_type", "1");
                intent.setClass(ActivityMyPoints.this, HtmlActivity.class);
                startActivity(intent);
            }
        });
        setData();
        ali_Tag = PageActionConstants.MyPoints;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void httpBack(JSONObject jsonObject, String tag) {
    }

    @Override
    public void httpError(String tag) {

    }
    /**
     * The month goes through Integer.parseInt, so leading zeros are dropped: "03" becomes "3月积分".
     */
    private void setData(){
        String memberType = SaveManager.getInstance().getMemberType();
        if (!"".equals(month1)){
            int month = Integer.parseInt(month1);
            monthTextView.setText(String.valueOf(String.valueOf(month) + "月积分"));
        }
        if (!"".equals(score1)){
            scoreTextView.setText(score1);
        }
        // Full members get the clearing message and lose the upgrade link. Expired, trial and
        // limited members get the clearing text built with no_point_up_two and keep the link. Any
        // other type gets the fixed no_point_up_one text, whatever scoreClear holds.
        switch (memberType){
                case "staff_full_member":
                case "agent_full_member":
                case "client_full_member":
                    if (!"".equals(scoreClear)){
                        score_clearTextView.setText("积分将于"+scoreClear+"换算为预估现金奖励后清零 ");
                    }
                    upgradeTextView.setVisibility(View.GONE);
                    break;
                case "staff_expired_member":
                case "agent_expired_member":
                case "client_expired_member":
                case "agent_trail_member":
                case "staff_trail_member":
                case "client_trail_member":
                case "agent_limited_member":
                case "staff_limited_member":
                case "client_limited_member":
                    if (!"".equals(scoreClear)){
                        score_clearTextView.setText("积分将于"+scoreClear+getString(R.string.no_point_up_two));
                    }
                    break;
                default:
                    score_clearTextView.setText(getString(R.string.no_point_up_one));
                    break;
        }
    }

    @Override
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // Only the four views registered in onCreate arrive here; img_tan has its own listener.
        switch (view.getId()){
            case R.id.linear_record://积分记录
                startActivity(new Intent(ActivityMyPoints.this,ActivityMyPointsRecord.class));
                break;
            case R.id.linear_rules://积分规则
                Intent intent = new Intent();
                intent.putExtra("html_type", "1");
                intent.setClass(ActivityMyPoints.this, HtmlActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_point_cul://积分计算

                Intent intent1 = new Intent();
                intent1.setClass(ActivityMyPoints.this, ActivityMyPointsCUL.class);
                startActivity(intent1);

                break;
            case R.id.upgradeTextView:
                // Navigation goes by ARouter path rather than by class, so the route registry
                // resolves the target screen.
                ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
                break;
        }
    }
}
