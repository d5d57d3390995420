/*
 * Shows the screen after a membership upgrade or trial, built from intent extras
 * (health-evaluation status, role type, trial period, previous level and type) and the current
 * member data in SaveManager. initData sets the title, level badge, action button and a horizontal
 * list of benefit pictures and labels from UpgradeChangeController. clickListener then wires the
 * buttons and list items. The action button either returns to MainTabActivity, opens the health
 * survey, or requests a present through httpHelper. That reply comes back through httpBack under
 * the tag "getMyPresent"; on success it disables the button and shows the lucky-draw dialog.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.dialog.LuckDrawDialog;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common_ui.dialog.MemberTipsDialog;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.policy.Controller.UpgradeChangeController;
import com.renvevik.china.YoubangHealth.my.policy.adapter.MemberRecyclerAdapter;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;
import com.renvevik.china.YoubangHealth.utils.SendAliActionData;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.android.arouter.launcher.ARouter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class UpgradeFullActivity extends BaseActivity {
    private String memberLevelNum;
    private String memberLevelNumOld;
    private TextView toHealthTravel;
    private UpgradeChangeController mUpgradeChangeController;
    private ImageView level_img;
    private TextView experience_date, order,title;
    private TextView btn_sub;
    private RecyclerView member_recyclerview;
    private MemberRecyclerAdapter myAdapter;
    private String vipTime;
    private String memberType;
    private String memberTypeOld;
    private String roleTypeStr;
    /**
     * Stays null when the extra is absent, so none of the button-text cases apply; per the cases
     * below, "0" means the survey is not done, "1" done but unclaimed, "2" already claimed.
     */
    private String isHealthEvaluate = null;
    private LuckDrawDialog mLuckDrawDialog;
    /**
     * imageIds and texts are replaced in initData and read by the same adapter position in the
     * item click handler, so entry i of each describes one benefit.
     */
    private int[] imageIds = new int[]{};
    private String[] texts = new String[]{};

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_upgrad_kyh_full);
        setTitle(R.string.upgradeSuccess);
        // Every extra is optional; a missing one leaves its field null, and a null roleTypeStr
        // simply fails the "2".equals checks.
        if (getIntent().hasExtra("isHealthEvaluate")) {
            isHealthEvaluate = getIntent().getStringExtra("isHealthEvaluate");
        }
        if (getIntent().hasExtra("roleType")) {
            roleTypeStr = getIntent().getStringExtra("roleType");
        }
        if (getIntent().hasExtra("vipTime")) {
            vipTime = getIntent().getStringExtra("vipTime");
        }
        if (getIntent().hasExtra("memberLevelNum")) {
            memberLevelNumOld = getIntent().getStringExtra("memberLevelNum");
        }
        if (getIntent().hasExtra("memberType")) {
            memberTypeOld = getIntent().getStringExtra("memberType");
        }
        mUpgradeChangeController = new UpgradeChangeController(this);
        btn_sub = findViewById(R.id.btn_sub);
        level_img = findViewById(R.id.level_img);
        member_recyclerview = findViewById(R.id.member_recyclerview);
        experience_date = findViewById(R.id.experience_date);
        order = findViewById(R.id.order);
        title = findViewById(R.id.title);
        // initData must run before clickListener, because clickListener registers on myAdapter,
        // which only exists once initData has created it.
        initData();
        clickListener();
        ali_Tag = PageActionConstants.UpToFullmember;
    }
    /**
     * Set by the list item click just before the tips dialog is built; a label matching none of
     * the four cases keeps the previous click's text, or null on the first click.
     */
    private String textContent;

    private void initData() {
        memberType = SaveManager.getInstance().getMemberType();
        // The blank check keeps a null value out of the string switch, which would throw on null.
        if (StringUtils.isNotBlank(isHealthEvaluate)) {
            switch (isHealthEvaluate) {
                case "0":
                    btn_sub.setText(R.string.healthTest1);
                    break;
                case "1":
                    btn_sub.setText(R.string.get50Yuan);
                    break;
                case "2":
                    btn_sub.setText(R.string.alreadyGot);
                    btn_sub.setTextColor(Color.parseColor("#ffffff"));
                    btn_sub.setBackgroundResource(R.drawable.bg_submit_gray);
                    btn_sub.setEnabled(false);
                    break;
            }
        }
        // Trial members and role type "2" overwrite whatever button text the evaluation switch
        // set, so these branches take precedence; the same test decides the button action in
        // clickListener.
        if (TextUtils.equals("client_trail_member", memberType)) {
            experience_date.setVisibility(View.VISIBLE);
            btn_sub.setText("挑战新人任务");
            order.setVisibility(View.INVISIBLE);
            title.setText("恭喜您获取了更多会员体验！");
        }else if ("2".equals(roleTypeStr))
        {
            experience_date.setVisibility(View.VISIBLE);
            btn_sub.setText("挑战新人任务");
            order.setVisibility(View.INVISIBLE);
            title.setText("恭喜您获取了更多会员体验！");
        } else {
            experience_date.setVisibility(View.GONE);
            title.setText("恭喜您升级为" + SaveManager.getInstance().getMemberLevel() + "！");
        }
        memberLevelNum = SaveManager.getInstance().getMemberLevelNum();
        /* 获取配图和相关文本说明*/
        texts = mUpgradeChangeController.getText(memberLevelNumOld, memberLevelNum,memberTypeOld,memberType);
        imageIds = mUpgradeChangeController.getImage(texts);/*配图*/
        mUpgradeChangeController.getText(memberLevelNumOld, memberLevelNum, memberTypeOld,memberType);/*相关文字*/
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        member_recyclerview.setLayoutManager(manager);
        myAdapter = new MemberRecyclerAdapter(this, imageIds, texts);
        member_recyclerview.setAdapter(myAdapter);
        /* 会员等级*/
        switch (memberLevelNum) {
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
        // The analytics event and the trial-period text are both skipped when no register time is
        // saved, leaving experience_date with its layout text.
        String registerTime = SaveManager.getInstance().getRegisterTime();
        if (StringUtils.isNotBlank(registerTime)) {
            SendAliActionData.sendActionData(PageActionConstants.UpToFullmember);/* 升级成功*/
            // registerTime must be a decimal number string, or parseLong throws
            // NumberFormatException.
            long time = Long.parseLong(registerTime);
            // 30 days is 2,592,000,000 ms, beyond int range; the trailing L makes the final
            // multiplication (2,592,000 × 1000L) run in long arithmetic.
            long nextMonth = time + 30 * 24 * 60 * 60 * 1000L;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            String dateString = sdf.format(new Date(nextMonth));
            // The displayed period is the vipTime extra as passed in, not a date computed here.
            experience_date.setText("您的体验期为" + vipTime);
        }
    }

    private void clickListener() {
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Opens the policy screen by route path and closes this one, so back does not
                // return here.
                ARouter
                    .getInstance()
                    .build("/wellness/MyPolicyActivity")
                    .navigation();
                finish();
            }
        });
        myAdapter.setOnItemClickListener(new MemberRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Each of the four known benefit labels gets its explanation text; the dialog then
                // shows the image and label at the same position.
                switch (texts[position]) {
                    case "7日任务奖励":
                        textContent = "完成有趣的“7日任务”，\n获得相应任务奖励。";
                        break;
                    case "积分累计":
                        textContent = "每日记录步行、休息数据\n或回答健康问题，获相应积分奖励。";
                        break;
                    case "生日特权":
                        textContent = "生日当月完成生日任务，\n额外获得100积分奖励。";
                        break;
                    case "现金奖励":
                        textContent = "主力及以上等级会员，\n可将当月获得的积分兑换成相应的现金。";
                        break;
                }
                final MemberTipsDialog dialog = new MemberTipsDialog(UpgradeFullActivity.this, R.style.dialog, imageIds[position], textContent, texts[position]) {
                };
                dialog.show();
            }
        });
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Same condition as the trial branch in initData: it sets the shared static
                // HttpUrl.tPush to 1, opens MainTabActivity and finishes this screen.
                if (TextUtils.equals("client_trail_member", memberType) || "2".equals(roleTypeStr)) {
                    Intent intent = new Intent();
                    HttpUrl.tPush = 1;
                    intent.setClass(UpgradeFullActivity.this, MainTabActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Case "2" does nothing on purpose, since initData already disabled the button
                    // for that state.
                    if (StringUtils.isNotBlank(isHealthEvaluate)) {
                        Intent intent = new Intent();
                        switch (isHealthEvaluate) {
                            case "0":/*  未完成 */
                                intent.putExtra("come_type", "0");
                                intent.setClass(UpgradeFullActivity.this, ActivityHealthSurvey.class);
                                startActivity(intent);
                                break;
                            case "1":/* 已完成 未领取*/
                                getMyPresent();
                                break;
                            case "2":/*  已领取*/
                                break;
                        }
                    }
                }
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
    public void httpBack(JSONObject response, String tag) {
        // The progress dialog opened in getMyPresent is closed before any parsing, and httpError
        // does the same, so the spinner never outlives the request.
        dialog.cancelProgressDialog(tag);
        switch (tag) {
            case "getMyPresent":
                if (response != null) {
                    // Success has two levels: the outer code "A0000" means the call went through,
                    // and the inner data.code "success" means the present was granted. A1181 sends
                    // the user to PerfectIdCardActivity; any other outer code shows msg. A null
                    // response only closes the spinner.
                    if ("A0000".equals(response.optString("code"))) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            if ("success".equals(data.optString("code"))) {
                                /* 成功领取*/
                                btn_sub.setText(R.string.alreadyGot);
                                btn_sub.setTextColor(Color.parseColor("#ffffff"));
                                btn_sub.setBackgroundResource(R.drawable.bg_submit_gray);
                                btn_sub.setEnabled(false);
                                JSONObject aiaGetPresentDto = data.optJSONObject("aiaGetPresentDto");
                                // Without present details the button stays disabled but no dialog
                                // is shown.
                                if(aiaGetPresentDto == null){
                                    return;
                                }
                                String presentName = aiaGetPresentDto.optString("presentName");//奖品名称
                                String presentLogo = aiaGetPresentDto.optString("presentLogo");//奖品图片
                                String presentEndDate = aiaGetPresentDto.optString("presentEndDate");//兑换截止日期
                                showLuckDrawDialog(presentName, presentLogo, presentEndDate);
                            } else {
                                httpDialogManager.showHttpTipDialog(getString(R.string.sorry), data.optString("messages"));
                            }
                        }
                    } else if ("A1181".equals(response.optString("code"))) {
                        Intent intent = new Intent();
                        intent.setClass(UpgradeFullActivity.this, PerfectIdCardActivity.class);
                        startActivity(intent);
                    } else {
                        httpDialogManager.showHttpTipDialog(getString(R.string.sorry), response.optString("msg"));
                    }
                }
                break;
        }

    }

    @Override
    public void httpError(String tag) {
        dialog.cancelProgressDialog(tag);
    }

    private void getMyPresent() {
        NotValueRequestParam submitInviteCodeRequestParam = new NotValueRequestParam();
        // The tag "getMyPresent" routes the reply to the matching case in httpBack and also keys
        // the progress dialog.
        httpHelper.sendRequest(HttpUrl.GET_HEALTH_PRESENT, submitInviteCodeRequestParam, "getMyPresent");
        dialog.showProgressDialog("getMyPresent");
    }

    /**
     * 弹窗显示领取奖品细节
     *
     * @param presentName    奖品名称
     * @param presentLogo    奖品图片
     * @param presentEndDate 兑换截止日期
     */
    private void showLuckDrawDialog(final String presentName, final String presentLogo, final String presentEndDate) {
        // The dialog is created once and reused; its button dismisses it and opens
        // MyPresentsActivity.
        if (mLuckDrawDialog == null) {
            mLuckDrawDialog = new LuckDrawDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    mLuckDrawDialog.dismiss();
                    if (v != null) {
                        startActivity(new Intent(UpgradeFullActivity.this, MyPresentsActivity.class));
                    }
                }
            }, R.style.dialog);
        }
        // Each call fills the present details and restarts the draw on the reused dialog after
        // showing it.
        mLuckDrawDialog.show();
        mLuckDrawDialog.setHealthFiftyGift(presentName, presentLogo, presentEndDate);
        mLuckDrawDialog.startLuckDraw();
    }
}
