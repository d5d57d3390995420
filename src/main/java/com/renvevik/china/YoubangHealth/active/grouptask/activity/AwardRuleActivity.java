/*
 * Shows the award rules of one group task: a logo, a list of award settings and an expandable list
 * of rules. initView reads taskTarget and groupTaskId from the intent, wires the title bar's back
 * button and attaches empty adapters to both lists. When taskTarget is 3 it also adds a
 * fixed-height header to the settings list. initData asks the AwardRulePresenter for the task data
 * when groupTaskId is non-empty, and the presenter answers through getAwardRuleData or fail. The
 * headerView field is set only in the taskTarget 3 case, and it later decides which adapter method
 * receives the rewards.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.ElvRuleAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.LvAwardSettingAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AwardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupRewardBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskRuleDtoBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.AwardRuleCallback;
import com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet.AwardRulePresenter;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.listview.FixedExpandableListView;
import com.renvevik.china.common_ui.listview.FixedListView;
import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/wellness/AwardRuleActivity")
public class AwardRuleActivity extends MvpBaseActivity<AwardRulePresenter, AwardRuleCallback> implements AwardRuleCallback, ExpandableListView.OnGroupClickListener {

    private static final String TAG = AwardRuleActivity.class.getSimpleName();

    private ImageView ivAwardRuleLogo;
    private FixedListView lvAwardSetting;
    private FixedExpandableListView elvRule;


    private LvAwardSettingAdapter lvAwardSettingAdapter;
    private ElvRuleAdapter elvRuleAdapter;


    /**
     * Set by the route injector or by initView; a null or empty value makes initData skip the
     * request.
     */
    @Autowired
    String groupTaskId;

    /**
     * Compared against 3 in initView and passed on to the award-setting adapter together with the
     * rewards.
     */
    @Autowired
    int taskTarget;
    private ScrollView slRule;
    /**
     * Stays null unless taskTarget was 3 when initView ran.
     */
    private View headerView;

    @Override
    protected AwardRulePresenter getPresenter() {
        return new AwardRulePresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_award_rule;
    }


    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(groupTaskId)) {
            Map<String, String> params = new HashMap<>();
            params.put("groupTaskId", groupTaskId);
            presenter.getGroupTaskData(params);
        }
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            // Overwrites any injected value. A missing extra gives -1, which fails the check
            // against 3 below, so the list keeps its own background.
            taskTarget = getIntent().getIntExtra("taskTarget", -1);
            groupTaskId = getIntent().getStringExtra("groupTaskId");
        }
        RelativeLayout include = findViewById(R.id.title_bar_award_rule);
        ImageView okBack = include.findViewById(R.id.head_back);
        // Records the tap with AutoTrackHelper, then behaves like the system back key.
        okBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                onBackPressed();
            }
        });
        TextView tvTitle = include.findViewById(R.id.head_title);
        tvTitle.setText(R.string.awardrule);
        slRule = findViewById(R.id.sl_rule);
        ivAwardRuleLogo = findViewById(R.id.iv_award_rule_logo);
        lvAwardSetting = findViewById(R.id.lv_award_setting);
        elvRule = findViewById(R.id.elv_rule);

        lvAwardSettingAdapter = new LvAwardSettingAdapter();
        lvAwardSetting.setAdapter(lvAwardSettingAdapter);
        elvRuleAdapter = new ElvRuleAdapter(elvRule);
        elvRule.setAdapter(elvRuleAdapter);
        // Every group tap goes to this activity's onGroupClick.
        elvRule.setOnGroupClickListener(this);
        if (3 == taskTarget) {
            // With taskTarget 3 the background moves from the list to the header view.
            lvAwardSetting.setBackground(null);

            headerView = LayoutInflater.from(this).inflate(R.layout.include_award_rule_two, null, false);
            // Full width, with the height fixed at 100 pixels, since LayoutParams sizes are in
            // pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
            headerView.setLayoutParams(layoutParams);
            headerView.setBackground(getResources().getDrawable(R.drawable.bg_include_award_rule_two_one));
            // Hides the header's bottom text and its divider line.
            headerView.findViewById(R.id.tv_include_award_rule_bottom).setVisibility(View.GONE);
            headerView.findViewById(R.id.line).setVisibility(View.GONE);
            lvAwardSetting.addHeaderView(headerView);
        } else {
            lvAwardSetting.setBackground(getResources().getDrawable(R.drawable.bg_ll_award_rule_sleep_setting));
        }

    }

    @Override
    public void getAwardRuleData(AwardRuleBean awardRuleBean) {
        // A null bean leaves the logo and both lists as they were.
        if (null != awardRuleBean) {
            GlideImageLoaderUtil.displayNormal(ivAwardRuleLogo, awardRuleBean.logo);
            List<GroupRewardBean> groupRewardList = awardRuleBean.groupRewardList;
            List<GroupTaskRuleDtoBean> groupTaskRuleDtoBeanList = awardRuleBean.groupTaskRuleDtoList;
            // A non-null headerView means the taskTarget 3 layout is active, so the adapter is
            // given the header as well.
            if (null != headerView) {
                lvAwardSettingAdapter.setLvAwardSettingData(groupRewardList, taskTarget, headerView);
            } else {
                lvAwardSettingAdapter.setLvAwardSettingData(groupRewardList, taskTarget);
            }
            elvRuleAdapter.setElvRunleAdapterData(groupTaskRuleDtoBeanList);
            // Only the rule adapter is refreshed explicitly here.
            elvRuleAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void fail(String str) {
        // Failures are only logged under this class's simple name; nothing on screen changes.
        Logger.e(TAG, str);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        AutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        // Returning true marks the click as handled, so ExpandableListView does not expand or
        // collapse the group on tap.
        return true;
    }

    @Override
    public String getPageAliTag() {
        return null;
    }
}
