/*
 * Shows the success screen after a phone-number change upgrade. It reads the new level id, level
 * name and role id from the launching intent, and asks UpgradeChangeController for the benefit
 * labels and their matching icons. Those two arrays feed a horizontal RecyclerView, and tapping a
 * benefit opens a MemberTipsDialog whose description is chosen by the label text. The confirm
 * button sends the user to gesture verification or to login/register, then closes this screen.
 * initDate must run before the item listener is attached, because it is what creates myAdapter.
 */
package com.renvevik.china.YoubangHealth.my.policy.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.common_ui.dialog.MemberTipsDialog;
import com.renvevik.china.YoubangHealth.my.policy.Controller.UpgradeChangeController;
import com.renvevik.china.YoubangHealth.my.policy.adapter.MemberRecyclerAdapter;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/** 变更手机号升级页面
 */
public class UpgradeChangePhoneSuccessActivity extends BaseActivity {
    private ImageView level_img;
    /**
     * texts and imageIds start empty and are replaced together in initDate, so index i of one
     * always pairs with index i of the other.
     */
    private  int[]imageIds = new int[]{};
    private  String[]texts = new String[]{};
    private  boolean[]isShowLocks = new boolean[]{};
    private RecyclerView member_recyclerview;
    //适配器
    private MemberRecyclerAdapter myAdapter;
    private UpgradeChangeController mUpgradeChangeController;
    /**
     * Taken from the "levelId" intent extra; initDate switches on it to pick the badge image.
     */
    private String levelId;//用户当前会员id
    private String levelNm;//用户当前会员名称
    private String roleId;
    private String memberType;
    private TextView title,btn_sub,member_rule;
    private String textContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_phone_change_success);
        setTitle(R.string.upgradeSuccess);
        mUpgradeChangeController = new UpgradeChangeController(this);
        levelId = getIntent().getStringExtra("levelId");
        levelNm = getIntent().getStringExtra("levelNm");
        roleId = getIntent().getStringExtra("roleId");
        btn_sub = findViewById(R.id.btn_sub);
        level_img = findViewById(R.id.level_img);
        member_recyclerview = findViewById(R.id.member_recyclerview);
        member_rule = findViewById(R.id.member_rule);
        // The views used by initDate (level_img, member_recyclerview) are looked up just above,
        // and myAdapter stays null until this call returns.
        initDate();
        SaveManager.getInstance().setExit("1");
        title = findViewById(R.id.title);
        // With a blank or missing level name the title keeps the text from the layout.
        if(StringUtils.isNotBlank(levelNm)){
            title.setText("恭喜您升级为"+levelNm+"！");
        }
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Only a stored hand-gesture flag of exactly "1" routes to GestureVerifyActivity;
                // null or any other value goes to login/register.
                if(SaveManager.getInstance().getHasHandGes() != null &&"1".equals(SaveManager.getInstance().getHasHandGes())){
                    startActivity(new Intent(UpgradeChangePhoneSuccessActivity.this,GestureVerifyActivity.class));
                }else{
                    // Resets the shared static HttpUrl.login_regster to 0 before opening the
                    // login/register screen.
                    HttpUrl.login_regster = 0;
                    startActivity(new Intent(UpgradeChangePhoneSuccessActivity.this,LoginOrRegisterActivity.class));
                }
                // Finishing here keeps the back button from returning to this success screen.
                UpgradeChangePhoneSuccessActivity.this.finish();
            }
        });
        myAdapter.setOnItemClickListener(new MemberRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes texts and imageIds in parallel, the same arrays handed to the
                // adapter in initDate.
                String text = texts[position];
                // A label outside these four cases leaves textContent as it was after the previous
                // tap, or null on the first tap.
                switch (text) {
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
                // The anonymous subclass adds nothing; it passes the icon, the description and the
                // label as the dialog title.
                new MemberTipsDialog(UpgradeChangePhoneSuccessActivity.this, R.style.dialog, imageIds[position], textContent,texts[position]) {
                }.show();
            }
        });
        member_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // Shows the rule text from the yourHistoryHealth string resource, with an empty
                // title.
                httpDialogManager.showHttpTipDialog("",getString(R.string.yourHistoryHealth));
            }
        });
        // ali_Tag is inherited from BaseActivity and is set to this page's push-action constant.
        ali_Tag = PageActionConstants.ChangeNumSuccess;
    }

    /**
     * memberType comes from the stored member type, or else from the stored new role: "1" gives
     * client, "2" agent, "3" staff. Any other role value leaves it as it was.
     */
    private void initDate() {
        memberType = SaveManager.getInstance().getMemberType();
        if(TextUtils.isEmpty(memberType)){
            String roleNew = SaveManager.getInstance().getRoleNew();
            switch (roleNew) {
                case "1":
                    memberType =  "client";
                    break;
                case "2":
                    memberType =  "agent";
                    break;
                case "3":
                    memberType =  "staff";
                    break;
            }
        }else{
            memberType = SaveManager.getInstance().getMemberType();
        }
        String memberLevelNum = SaveManager.getInstance().getMemberLevelNum();
        // getText decides the benefit labels from the stored level number, the new level id, the
        // member type and the role id, and getImage maps each label to its icon so the arrays line
        // up.
        texts = mUpgradeChangeController.getText(memberLevelNum, levelId, memberType, roleId);
        imageIds = mUpgradeChangeController.getImage(texts);
        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 默认显示方式是垂直显示
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        member_recyclerview.setLayoutManager(layoutManager);

        myAdapter = new MemberRecyclerAdapter(this, imageIds, texts);
        member_recyclerview.setAdapter(myAdapter);
        // Level ids "0" to "5" select badges vip1 to vip5, and "4" and "5" share vip5. Any other
        // id leaves the layout's image.
        switch (levelId){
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
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void fillData() {

    }

    /**
     * Both HTTP callbacks are empty, so any response delivered to this screen is ignored.
     */
    @Override
    public void httpBack(JSONObject object, String cmdCode) {

    }

    @Override
    public void httpError(String cmdCode) {

    }
}
