/*
 * Shows the screen that follows registration or login. It reads the outcome from the launching
 * Intent and from SaveManager, then picks texts, a membership badge and a benefit grid to match.
 * It offers buttons to the health survey, the growth plan, the main tabs or a company web page.
 * onCreate must call initView first, because clickListener and initData use the views it binds;
 * initData then fills the fields that the register-type block in onCreate and fillData read.
 * fillData sends the city-list request and, for some invite types, the growth-plan overlay
 * request, and httpBack handles both replies by tag.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.registerresult;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.FriendBreakthroughRequestParam;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.healthSurvey.ActivityHealthSurvey;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.adapter.MemberGridViewAdapter;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CityBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CompanyInfo;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.HealthPartnerInfo;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.ProvinceBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterData;
import com.renvevik.china.common_ui.dialog.BaseTipsViewPagerDialog;
import com.renvevik.china.common_ui.dialog.MemberTipsDialog;
import com.renvevik.china.YoubangHealth.loginAndRegister.view.MyGridView;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnClickListener only for the improveMessage button, which initView wires to this
 * activity; every other view gets its own anonymous listener in clickListener.
 */
public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView promote;//多重好礼
    private TextView growth;
    private TextView open;
    private TextView level;
    private TextView description;
    private TextView head_title;
    private TextView improveMessage;
    private TextView experience_date;
    private TextView rightNowJoin;

    /**
     * Parallel arrays for the benefit grid: index i gives one cell's drawable, label and lock
     * flag. They start empty and are replaced by several branches in initData, where the last
     * matching branch wins. onItemClick reads texts and imageIds at the same position, so each set
     * written here keeps the three arrays the same length (seven in every set shown).
     */
    private int[] imageIds = {};
    private String[] texts = {};
    private boolean[] isShowLocks = {};
    private LinearLayout linear_rmb;
    private LinearLayout linear_gift;
    private LinearLayout linear_activity;
    private MyGridView member_gridView;
    private MemberGridViewAdapter adapter;
    private ImageView level_img;
    private TextView toHealthTravel;
    private LinearLayout salesman_ll;
    private LinearLayout salesman_text;
    private String memberType;
    private RegisterData registerData;
    private LinearLayout equity_layout;
    private String whereFrom;
    private ImageView open_task_img;
    private String textContent;
    private String photoPath;//头像地址

    /**
     * City list of the province matched in the getCity response; it is set only there.
     */
    private List<CityBean> original;
    /**
     * Declared as 3, and initData overwrites it with the polType extra, which also falls back to 3
     * when absent. It selects the equity layout or the grid and, together with roleType and
     * hasGrowthPlan, which override branch applies.
     */
    private int polType = 3;
    /**
     * The declared 1 survives only if initData returns early. Otherwise an empty or missing
     * roleType extra yields 0, and a non-numeric one makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int roleType = 1;
    private String tmDateRange;//用户体验周期
    private int hasGrowthPlan = 0;//有否创建规划
    private ImageView my_head;
    /**
     * A value of 1 makes the improveMessage button open the growth plan instead of the health
     * survey; it is set in one place in initData, when polType is not 1 and hasGrowthPlan is 1.
     */
    private int showClickType = 0;
    private CompanyInfo companyInfo;
    private HealthPartnerInfo healthPartnerInfo;
    /**
     * Parsed from a string extra, 0 when empty. It gates the roleType 3 grid branches (1 versus 2
     * or more) and picks the badge image at the end of initData.
     */
    private int levelId = 0;
    private String levelName;
    /**
     * After initData this holds the initials form of the extra, which the final grid override
     * compares with "sfm".
     */
    private String role_list_id;
    /**
     * Province and city codes start empty, so the name lookup in httpBack is skipped when the
     * Intent carries no codes; null extras leave these defaults in place.
     */
    private String pCode = "";
    private String cCode = "";
    private List<ProvinceBean> proList;
    private String inviteType;

    /**
     * Order matters. initView binds the views that the next two calls use, and initData sets
     * polType, roleType, hasGrowthPlan and healthPartnerInfo before the block below reads them.
     * fillData comes last because it reads inviteType, pCode and cCode from initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        clickListener();
        initData();
        ali_Tag = PageActionConstants.VIPPage;
        // Runs only for register type 2 with polType 3, roleType 1 and partner info present. It
        // stores the partner info as JSON and marks the visit as coming from registration. The
        // show place depends on the plan flag: 0 gives health_place_main, any other value gives
        // health_place_growth.
        if (SaveManager.getInstance().getRegisterType() == 2 && polType == 3 && roleType == 1 && healthPartnerInfo != null) {
            if (hasGrowthPlan == 0) {
                SaveManager.getInstance().setShowPlace("health_place_main");
                String jsonStr = new Gson().toJson(healthPartnerInfo);
                SaveManager.getInstance().setHealthPartnerInfo(jsonStr);
                SaveManager.getInstance().setFromRegister(true);
            } else {
                SaveManager.getInstance().setShowPlace("health_place_growth");
                String jsonStr = new Gson().toJson(healthPartnerInfo);
                SaveManager.getInstance().setHealthPartnerInfo(jsonStr);
                SaveManager.getInstance().setFromRegister(true);
            }
        }
        fillData();

    }

    /**
     * Reads the launch extras into fields, then configures the views in layers. Layout follows
     * polType, texts follow the register type, the salesman and trial rows follow the member type
     * and the grid follows the member level. Overrides by register type, polType, roleType,
     * levelId and hasGrowthPlan come next, then the role-initials override. Later steps overwrite
     * earlier ones, so the last matching branch decides each text and the grid contents.
     */
    private void initData() {
        // With no Intent nothing is read, the fields keep their declared defaults and the views
        // keep their layout state.
        if (null == getIntent()) {
            return;
        }

        whereFrom = getIntent().getStringExtra("where_from");

        if ("main".equals(whereFrom)) {
            head_title.setText("登录成功");
        }

        inviteType = getIntent().getStringExtra("inviteType");

        registerData = (RegisterData) getIntent().getSerializableExtra("mRegisterData");

        companyInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");

        healthPartnerInfo = getIntent().getParcelableExtra("healthPartnerInfo");

        // An empty or missing extra gives 0; a value such as "2" gives 2.
        levelId = TextUtils.isEmpty(getIntent().getStringExtra("levelId")) ? 0 : Integer.valueOf(getIntent().getStringExtra("levelId"));
        levelName = getIntent().getStringExtra("levelName");
        //授权角色，取各段首字母
        role_list_id = getIntent().getStringExtra("role_list_id");
        // Keeps the first character of each non-empty underscore-separated segment. For example,
        // "x_yy__z" splits into x, yy, an empty segment and z, and becomes "xyz" because the empty
        // segment is skipped.
        if (!TextUtils.isEmpty(role_list_id)) {
            String[] strs = role_list_id.split("_");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < strs.length; i++) {
                if (!TextUtils.isEmpty(strs[i])) {
                    builder.append(strs[i].substring(0, 1));
                }
            }
            role_list_id = builder.toString();
        }

        polType = getIntent().getIntExtra("polType", 3);
        tmDateRange = getIntent().getStringExtra("tmDateRange");
        photoPath = getIntent().getStringExtra("photoPath");
        roleType = TextUtils.isEmpty(getIntent().getStringExtra("roleType")) ? 0 : Integer.valueOf(getIntent().getStringExtra("roleType"));
        hasGrowthPlan = getIntent().getIntExtra("hasGrowthPlan", 0);

        if (getIntent().getStringExtra("province") != null) {
            pCode = getIntent().getStringExtra("province");
        }
        if (getIntent().getStringExtra("city") != null) {
            cCode = getIntent().getStringExtra("city");
        }

        //有规划时，按钮改为领取闯关任务
        if (polType != 1 && hasGrowthPlan == 1) {
            // Together with showClickType set to 1 below, this sends the improveMessage click to
            // the growth plan.
            improveMessage.setText("领取闯关任务");
            showClickType = 1;
        }

        // polType 3 always shows the equity layout instead of the grid. Otherwise the choice
        // follows registerData.needCheckPhone, and with no registerData both visibilities stay as
        // the layout declares them.
        if (polType == 3) {
            equity_layout.setVisibility(View.VISIBLE);
            member_gridView.setVisibility(View.GONE);
            rightNowJoin.setText(getResources().getString(R.string.equity_hint));
        } else if (registerData != null) {
            if (!registerData.needCheckPhone) {
                member_gridView.setVisibility(View.VISIBLE);
                equity_layout.setVisibility(View.GONE);
                rightNowJoin.setText(getResources().getString(R.string.rightNowJoin50));
            } else {
                equity_layout.setVisibility(View.VISIBLE);
                rightNowJoin.setText(getResources().getString(R.string.equity_hint));
                member_gridView.setVisibility(View.GONE);
            }
        }

        // Register type 3 gets company wording, plus the company logo when companyInfo is present;
        // type 1 and all other types show the SaveManager member level in bold. In each branch, a
        // missing growth plan switches the open text and task image to the health-assessment
        // variant.
        if (SaveManager.getInstance().getRegisterType() == 3) {
            promote.setText("多重健康好礼");
            if (hasGrowthPlan != 1) {
                open.setText("进行健康评估");
                open_task_img.setImageResource(R.drawable.open_task);
            }
            if (null != companyInfo) {
                level_img.setVisibility(View.GONE);
                GlideImageLoaderUtil.displayCircleImage(my_head, companyInfo.getEnterpriseLogo());
                level.setText("恭喜加入" + companyInfo.getEnterpriseOtherName() + "健康友行计划");
                description.setText("在这里建立良好生活习惯，体验丰富奖励和趣味企业活动，开启健康改变之旅吧！");
            }
            toHealthTravel.setText("进入我的企业 >");
            if (polType == 1) {
                rightNowJoin.setText(getResources().getString(R.string.rightNowJoin50));
            } else {
                rightNowJoin.setText(getResources().getString(R.string.equity_hint));
            }
        } else if (SaveManager.getInstance().getRegisterType() == 1) {
            if (hasGrowthPlan != 1) {
                open.setText("进行健康评估");
                open_task_img.setImageResource(R.drawable.open_task);
            }
            if (polType == 1) {
                rightNowJoin.setText(getResources().getString(R.string.rightNowJoin50));
            } else {
                rightNowJoin.setText(getResources().getString(R.string.equity_hint));
            }
            String message = "恭喜您成为" + SaveManager.getInstance().getMemberLevel() + "!";
            SystemUtil.setBoldText(message, level);
        } else {
            if (hasGrowthPlan != 1) {
                open.setText("进行健康评估");
                open_task_img.setImageResource(R.drawable.open_task);
            }
            rightNowJoin.setText(getResources().getString(R.string.equity_hint));
            String message = "恭喜您成为" + SaveManager.getInstance().getMemberLevel() + "!";
            SystemUtil.setBoldText(message, level);
        }

        memberType = SaveManager.getInstance().getMemberType();

        // Only the four agent member types show the salesman rows.
        if (TextUtils.equals("agent_full_member", memberType) || TextUtils.equals("agent_limited_member", memberType) || TextUtils.equals("agent_trail_member", memberType) || TextUtils.equals("agent_expired_member", memberType)) {
            salesman_ll.setVisibility(View.VISIBLE);
            salesman_text.setVisibility(View.VISIBLE);
        } else {
            salesman_ll.setVisibility(View.GONE);
            salesman_text.setVisibility(View.GONE);
        }


        // Trial member types show the experience-period row, but it is hidden again further down
        // when tmDateRange is empty.
        if (TextUtils.equals("agent_trail_member", memberType)
                || TextUtils.equals("client_trail_member", memberType)
                || TextUtils.equals("staff_trail_member", memberType)) {
            experience_date.setVisibility(View.VISIBLE);
        } else {
            experience_date.setVisibility(View.GONE);
        }

        // Sets the default grid contents by member level number. Under level "0" the three checks
        // test disjoint member types, so at most one applies; a member type matching none leaves
        // the arrays empty unless a later override fills them. In every set here, the false lock
        // flags sit at the same positions as the _gray drawables.
        if ("0".equals(SaveManager.getInstance().getMemberLevelNum())) {
            if (TextUtils.equals("agent_expired_member", memberType)

                    || TextUtils.equals("agent_limited_member", memberType) || TextUtils.equals("client_limited_member", memberType)
                    || TextUtils.equals("client_expired_member", memberType)
                    || TextUtils.equals("staff_expired_member", memberType) || TextUtils.equals("staff_limited_member", memberType)) {
                imageIds = new int[]{
                        R.drawable.health_test, R.drawable.exclusive_task, R.drawable.client_active, R.drawable.seven_task_gray, R.drawable.point_total_gray,
                        R.drawable.money_reward_gray, R.drawable.birthday_privilege_gray};

                texts = new String[]{
                        "健康评估测试", "专属任务", "客户活动",
                        "7日任务奖励", "积分累计", "现金奖励", "生日特权"
                };
                isShowLocks = new boolean[]{true, true, true, false, false, false, false};
            }

            if (TextUtils.equals("client_trail_member", memberType)) {
                imageIds = new int[]{
                        R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.birthday_privilege, R.drawable.exclusive_task, R.drawable.client_active, R.drawable.money_reward_gray};

                texts = new String[]{
                        "健康评估测试", "7日任务奖励", "积分累计", "生日特权",
                        "专属任务", "客户活动", "现金奖励"
                };
                isShowLocks = new boolean[]{true, true, true, true, true, true, false};
            }

            if (TextUtils.equals("agent_trail_member", memberType) || TextUtils.equals("staff_trail_member", memberType)) {
                imageIds = new int[]{
                        R.drawable.health_test, R.drawable.seven_task, R.drawable.exclusive_task, R.drawable.client_active, R.drawable.point_total_gray, R.drawable.money_reward_gray, R.drawable.birthday_privilege_gray};

                texts = new String[]{
                        "健康评估测试", "7日任务奖励", "专属任务",
                        "客户活动", "积分累计", "现金奖励", "生日特权"
                };
                isShowLocks = new boolean[]{true, true, true, true, false, false, false};
            }

        } else if ("1".equals(SaveManager.getInstance().getMemberLevelNum())) {
            imageIds = new int[]{
                    R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.birthday_privilege, R.drawable.exclusive_task,
                    R.drawable.client_active, R.drawable.money_reward_gray};

            texts = new String[]{
                    "健康评估奖励", "7日任务奖励", "积分累计", "生日特权",
                    "专属任务", "客户活动", "现金奖励"
            };
            isShowLocks = new boolean[]{true, true, true, true, true, true, false};
        } else {
            imageIds = new int[]{
                    R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.money_reward, R.drawable.birthday_privilege,
                    R.drawable.exclusive_task, R.drawable.client_active};
            texts = new String[]{
                    "健康评估奖励", "7日任务奖励", "积分累计", "现金奖励",
                    "生日特权", "专属任务", "客户活动"
            };
            isShowLocks = new boolean[]{true, true, true, true, true, true, true};
        }


        // The photo extra replaces the head image; for register type 3 with companyInfo, it takes
        // the place of the company logo set above.
        if (!TextUtils.isEmpty(photoPath)) {
            GlideImageLoaderUtil.displayCircleImage(my_head, photoPath);
        }

        // The period row shows only if the member-type check above made it visible and the range
        // is non-empty. An empty range hides it either way.
        if (!TextUtils.isEmpty(tmDateRange)) {
            experience_date.setText("您的体验期为:" + tmDateRange);
        } else {
            experience_date.setVisibility(View.GONE);
        }

        // Overrides keyed first on register type, then on polType, roleType, hasGrowthPlan and
        // levelId; a combination matching no branch keeps everything set above. For example,
        // register type 1 with polType 1, roleType 3, no plan and levelId 3 hides the equity
        // layout and shows the full seven-benefit grid with every lock flag true.
        if (SaveManager.getInstance().getRegisterType() == 1) {
            if (polType == 1 && roleType == 3 && hasGrowthPlan == 0 && levelId >= 2) {
                equity_layout.setVisibility(View.GONE);
                imageIds = new int[]{
                        R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.money_reward, R.drawable.birthday_privilege,
                        R.drawable.exclusive_task, R.drawable.client_active};
                texts = new String[]{
                        "健康评估奖励", "7日任务奖励", "积分累计", "现金奖励",
                        "生日特权", "专属任务", "客户活动"
                };
                isShowLocks = new boolean[]{true, true, true, true, true, true, true};
                improveMessage.setText("健康评估小测试");
                rightNowJoin.setText(getResources().getString(R.string.rightNowJoin50));
            } else if (polType == 1 && roleType == 3 && hasGrowthPlan == 0 && levelId == 1) {
                equity_layout.setVisibility(View.GONE);
                imageIds = new int[]{
                        R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.birthday_privilege, R.drawable.exclusive_task,
                        R.drawable.client_active, R.drawable.money_reward_gray};
                texts = new String[]{
                        "健康评估奖励", "7日任务奖励", "积分累计", "生日特权",
                        "专属任务", "客户活动", "现金奖励"
                };
                isShowLocks = new boolean[]{true, true, true, true, true, true, false};
                improveMessage.setText("健康评估小测试");
                rightNowJoin.setText(getResources().getString(R.string.rightNowJoin50));
            } else if (polType == 2 && roleType == 2 && hasGrowthPlan == 1) {
                String message = "恭喜您成为" + levelName + "!";
                SystemUtil.setBoldText(message, level);
                improveMessage.setText("领取闯关任务");
            } else if (polType == 2 && roleType == 2 && hasGrowthPlan == 0) {
                String message = "恭喜您成为" + levelName + "!";
                SystemUtil.setBoldText(message, level);
                open_task_img.setImageResource(R.drawable.open_task);
            }
        } else if (SaveManager.getInstance().getRegisterType() == 2) {
            // Every branch for register type 2 requires polType 3 and differs only in roleType and
            // hasGrowthPlan. Each one puts levelName into the bold congratulation text.
            if (polType == 3 && roleType == 2 && hasGrowthPlan == 1) {
                String message = "恭喜您成为" + levelName + "!";
                SystemUtil.setBoldText(message, level);
                improveMessage.setText("领取闯关任务");
                rightNowJoin.setText(R.string.equity_hint);
            } else if (polType == 3 && roleType == 2 && hasGrowthPlan == 0) {
                String message = "恭喜您成为" + levelName + "!";
                SystemUtil.setBoldText(message, level);
                open_task_img.setImageResource(R.drawable.open_task);
                rightNowJoin.setText(R.string.equity_hint);
            } else if (polType == 3 && roleType == 1 && hasGrowthPlan == 1) {
                improveMessage.setText("领取闯关任务");
                String message = "恭喜您成为" + levelName + "!";
                SystemUtil.setBoldText(message, level);
                rightNowJoin.setText(R.string.equity_hint);
            } else if (polType == 3 && roleType == 1 && hasGrowthPlan == 0) {
                String message = "恭喜您成为" + levelName + "!";
                SystemUtil.setBoldText(message, level);
                open_task_img.setImageResource(R.drawable.open_task);
                rightNowJoin.setText(R.string.equity_hint);
            }
        } else {
            // For any other register type, most branches name the joined company through
            // showJoinedCompany, which leaves the level text untouched when companyInfo is null.
            // The roleType 3 branches here do not check hasGrowthPlan.
            if (polType == 1 && roleType == 3 && levelId >= 2) {
                equity_layout.setVisibility(View.GONE);
                imageIds = new int[]{
                        R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.money_reward, R.drawable.birthday_privilege,
                        R.drawable.exclusive_task, R.drawable.client_active};
                texts = new String[]{
                        "健康评估奖励", "7日任务奖励", "积分累计", "现金奖励",
                        "生日特权", "专属任务", "客户活动"
                };
                isShowLocks = new boolean[]{true, true, true, true, true, true, true};
                improveMessage.setText("健康评估小测试");
                showJoinedCompany();
                description.setText("在这里建立良好生活习惯，体验丰富奖励和趣味企业活动，开启健康改变之旅吧！");
            } else if (polType == 1 && roleType == 3 && levelId == 1) {
                equity_layout.setVisibility(View.GONE);
                showJoinedCompany();
                imageIds = new int[]{R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.birthday_privilege, R.drawable.exclusive_task, R.drawable.client_active, R.drawable.money_reward_gray};
                texts = new String[]{"健康评估奖励", "7日任务奖励", "积分累计", "生日特权", "专属任务", "客户活动", "现金奖励"};
                isShowLocks = new boolean[]{true, true, true, true, true, true, false};
                improveMessage.setText("健康评估小测试");
                rightNowJoin.setText(getResources().getString(R.string.rightNowJoin50));
                toHealthTravel.setText("进入我的企业 >");
            } else if (polType == 2 && roleType == 2 && hasGrowthPlan == 1) {
                showJoinedCompany();
                description.setText("在这里建立良好生活习惯，体验丰富奖励和趣味企业活动，开启健康改变之旅吧！");
                promote.setText("多重健康好礼");
                rightNowJoin.setText(R.string.equity_hint);
                toHealthTravel.setText("进入我的企业 >");
            } else if (polType == 2 && roleType == 2 && hasGrowthPlan == 0) {
                description.setText("在这里建立良好生活习惯，体验丰富奖励和趣味企业活动，开启健康改变之旅吧！");
                showJoinedCompany();
                promote.setText("多重健康好礼");
                open.setText("进行健康评估");
                toHealthTravel.setText("进入我的企业 >");
                rightNowJoin.setText(R.string.equity_hint);
                open_task_img.setImageResource(R.drawable.open_task);
            } else if (polType == 3 && roleType == 1 && hasGrowthPlan == 1) {
                description.setText("在这里建立良好生活习惯，体验丰富奖励和趣味企业活动，开启健康改变之旅吧！");
                showJoinedCompany();
                promote.setText("多重健康好礼");
                rightNowJoin.setText(R.string.equity_hint);
                toHealthTravel.setText("进入我的企业 >");
            } else if (polType == 3 && roleType == 1 && hasGrowthPlan == 0) {
                description.setText("在这里建立良好生活习惯，体验丰富奖励和趣味企业活动，开启健康改变之旅吧！");
                showJoinedCompany();
                promote.setText("多重健康好礼");
                open.setText("进行健康评估");
                toHealthTravel.setText("进入我的企业 >");
                rightNowJoin.setText(R.string.equity_hint);
                open_task_img.setImageResource(R.drawable.open_task);
            }
        }
        // Final override, applied after every register-type branch. levelId 1 with role initials
        // "sfm" gets a grid whose birthday and cash cells use gray drawables and are flagged
        // false.
        if (levelId == 1 && "sfm".equals(role_list_id)) {
            imageIds = new int[]{
                    R.drawable.health_test, R.drawable.seven_task, R.drawable.point_total, R.drawable.exclusive_task, R.drawable.client_active, R.drawable.birthday_privilege_gray, R.drawable.money_reward_gray};

            texts = new String[]{
                    "健康评估奖励", "7日任务奖励", "积分累计",
                    "专属任务", "客户活动", "生日特权", "现金奖励"
            };
            isShowLocks = new boolean[]{true, true, true, true, true, false, false};
        }
        // The adapter receives the arrays as they stand here. Nothing reassigns the fields
        // afterwards, so onItemClick reads the same arrays the grid displays.
        adapter = new MemberGridViewAdapter(this, imageIds, texts, isShowLocks);
        member_gridView.setAdapter(adapter);

        // levelId values 0 to 5 map to the vip1 to vip5 badges, with 4 and 5 sharing vip5; any
        // other value leaves the image the layout provides.
        switch (levelId) {
            case 0:
                level_img.setImageResource(R.drawable.vip1);
                break;
            case 1:
                level_img.setImageResource(R.drawable.vip2);
                break;
            case 2:
                level_img.setImageResource(R.drawable.vip3);
                break;
            case 3:
                level_img.setImageResource(R.drawable.vip4);
                break;
            case 4:
                level_img.setImageResource(R.drawable.vip5);
                break;
            case 5:
                level_img.setImageResource(R.drawable.vip5);
                break;
            default:
                break;
        }
    }

    /**
     * Names the company joined in the level text. Without company info the text is left as it is.
     */
    private void showJoinedCompany() {
        if (null != companyInfo) {
            level.setText("恭喜加入" + companyInfo.getEnterpriseOtherName() + "健康友行计划");
        }
    }

    /**
     * Attaches listeners to the travel button, the three benefit rows and the grid, and every
     * handler first reports the click to AutoTrackHelper. It must run after initView because it
     * dereferences the bound views.
     */
    private void clickListener() {
        toHealthTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Register type 3 opens the company page in a web view: it appends the user id and
                // "&token=" plus the token to HttpUrl.MY_COMPANY and passes jump_main. Other types
                // go to the main tabs, with MyApplication.isFromAdv set before startActivity so
                // the flag is in place when that activity starts.
                if (SaveManager.getInstance().getRegisterType() == 3) {
                    Intent intent = new Intent(RegisterSuccessActivity.this, MyWebViewActivity.class);
                    intent.putExtra("myUrl", HttpUrl.MY_COMPANY + SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken());
                    intent.putExtra("jump_main", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RegisterSuccessActivity.this, MainTabActivity.class);
                    MyApplication.isFromAdv = true;
                    startActivity(intent);
                }
            }
        });
        linear_rmb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The last argument picks which tip the dialog shows: 0 for this row, and 1 and 2
                // for the gift and activity rows.
                new BaseTipsViewPagerDialog(RegisterSuccessActivity.this, RegisterSuccessActivity.this, R.style.dialog, 0) {}.show();
            }
        });

        linear_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new BaseTipsViewPagerDialog(RegisterSuccessActivity.this, RegisterSuccessActivity.this, R.style.dialog, 1) {}.show();
            }
        });

        linear_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                new BaseTipsViewPagerDialog(RegisterSuccessActivity.this, RegisterSuccessActivity.this, R.style.dialog, 2) {}.show();
            }
        });

        member_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AutoTrackHelper.trackListView(parent, view, position);

                // Chooses the tip text from the cell's label, so grid labels must match these case
                // strings exactly. textContent is a field, so a label with no case keeps the
                // previous tip, or null before any match.
                switch (texts[position]) {
                    case "健康评估测试":
                        // The assessment-test label has two wordings; only roleType 3 gets the one
                        // that mentions the reward.
                        if (roleType == 3) {
                            textContent = "完成健康评估，获专属健康报告，\n" + "更可领取价值50元健康奖励。";
                        } else {
                            textContent = "完成健康评估问卷，\n" + "可获专属健康报告及温馨健康贴士。";
                        }
                        break;
                    case "健康评估奖励":
                        textContent = "完成健康评估，获专属健康报告，\n" + "更可领取价值50元健康奖励。";
                        break;
                    case "7日任务奖励":
                        textContent = "完成有趣的“7日任务”，\n" + "获得相应任务奖励。";
                        break;
                    case "积分累计":
                        textContent = "每日记录步行、休息数据\n" +
                                "或回答健康问题，获相应积分奖励。";
                        break;
                    case "生日特权":
                        textContent = "生日当月完成生日任务，\n" + "额外获得100积分奖励。";
                        break;
                    case "现金奖励":
                        textContent = "主力及以上等级会员，\n" + "可将当月获得的积分兑换成相应的现金。";
                        break;
                    case "专属任务":
                        textContent = "参与\"健康友行\"会员专属健康任务，\n" + "赢取专属福利。";
                        break;
                    case "客户活动":
                        textContent = "参与丰富多彩的客户活动，\n" + "更可赢取丰厚的活动奖励。";
                        break;

                    default:
                        break;
                }

                // The icon and title come from the same position as the label, which relies on
                // imageIds and texts being parallel.
                new MemberTipsDialog(RegisterSuccessActivity.this, R.style.dialog, imageIds[position], textContent, texts[position]) {}.show();
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register_success);

        open_task_img = findViewById(R.id.open_task_img);
        head_title = findViewById(R.id.head_title);
        promote = findViewById(R.id.promote);
        open = findViewById(R.id.open);
        growth = findViewById(R.id.growth);
        my_head = findViewById(R.id.my_head);
        description = findViewById(R.id.description);
        improveMessage = findViewById(R.id.improveMessage);

        // Clicks on this button reach onClick below; no other view uses this activity as its
        // listener.
        improveMessage.setOnClickListener(this);

        linear_rmb = findViewById(R.id.linear_rmb);
        linear_gift = findViewById(R.id.linear_gift);
        linear_activity = findViewById(R.id.linear_activity);
        salesman_text = findViewById(R.id.salesman_text);
        salesman_ll = findViewById(R.id.salesman_ll);
        member_gridView = findViewById(R.id.member_gridView);
        rightNowJoin = findViewById(R.id.rightNowJoin);
        level_img = findViewById(R.id.level_img);
        TextView phoneNum = findViewById(R.id.phoneNum);
        phoneNum.setText(SaveManager.getInstance().getPhone());
        level = findViewById(R.id.level);
        toHealthTravel = findViewById(R.id.toHealthTravel);
        experience_date = findViewById(R.id.experience_date);
        equity_layout = findViewById(R.id.equity_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void fillData() {

        getCity();

        if (StringUtils.isNotBlank(inviteType)&&("1".equals(inviteType) || "2".equals(inviteType) || "5".equals(inviteType))) {
            getGrowthPlanSupernatant();
        }

    }

    /**
     * The request carries no parameters; the "getCity" tag routes the reply to the matching case
     * in httpBack.
     */
    private void getCity() {
        NotValueRequestParam param = new NotValueRequestParam();
        httpHelper.sendRequest(HttpUrl.GET_CITY_LIST, param, "getCity");
    }

    @Override
    public void httpError(String error) {

    }


    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.improveMessage) {
            if (showClickType == 1) {
                ActivitySkipHelper.openGrowthPlan(this);
            } else {
                Intent intent = new Intent();
                intent.putExtra("come_type", "0");
                intent.putExtra("jump_main", true);
                intent.setClass(RegisterSuccessActivity.this, ActivityHealthSurvey.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void httpBack(JSONObject json, String tag) {

        switch (tag) {
            case "getCity":
                if (null == json) {
                    return;
                }
                // Only code A0000 counts as success. A missing data object or province list also
                // returns here without saving anything.
                if ("A0000".equals(json.optString("code"))) {
                    JSONObject data = json.optJSONObject("data");
                    if (null == data) {
                        return;
                    }
                    JSONArray proviceCityList = data.optJSONArray("proviceCityList");
                    if (null == proviceCityList) {
                        return;
                    }

                    // The raw list is saved as JSON before parsing, so it is stored even when no
                    // province or city code was passed in.
                    SaveManager.getInstance().setProvinceJson(proviceCityList.toString());

                    proList = new Gson().fromJson(proviceCityList.toString(), new TypeToken<ArrayList<ProvinceBean>>() {
                    }.getType());
                    // With both codes set, the province whose code equals pCode has its name
                    // saved, and only that province's city list is scanned for cCode. The loops do
                    // not stop at a match, so a repeated code saves the last match, and an
                    // unmatched code saves nothing. For example, if pCode matches the second
                    // province, its name is saved and cCode is compared only against that
                    // province's cities.
                    if (StringUtils.isNotBlank(pCode) && StringUtils.isNotBlank(cCode)) {
                        for (int i = 0; i < proList.size(); i++) {
                            if (pCode.equals(proList.get(i).getProCode())) {
                                SaveManager.getInstance().setProvince(proList.get(i).getProName());
                                original = proList.get(i).getCityList();
                                for (int j = 0; j < proList.get(i).getCityList().size(); j++) {
                                    if (cCode.equals(original.get(j).getCityCode())) {
                                        SaveManager.getInstance().setCity(original.get(j).getCityName());
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case "getGrowthPlanSupernatant":
                // On success the overlay reply is not used further; any other code shows the
                // server's msg under the sorry title.
                if (!"A0000".equals(json.optString("code"))) {
                    httpDialogManager.showHttpTipDialog(getResources().getString(R.string.sorry), json.optString("msg"));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SaveManager.getInstance().clearRegisterType();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取成长计划浮层
     */
    private void getGrowthPlanSupernatant() {
        // The overlay request is built with "0"; its reply is handled under the
        // getGrowthPlanSupernatant tag in httpBack.
        FriendBreakthroughRequestParam param = new FriendBreakthroughRequestParam("0");
        httpHelper.sendRequest(HttpUrl.GET_GROWTH_PLAN_SUPERNATANT, param, "getGrowthPlanSupernatant");
    }

}
