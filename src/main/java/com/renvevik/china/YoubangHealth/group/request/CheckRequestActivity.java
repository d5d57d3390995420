/*
 * Shows a team-task invitation and lets the user join it. initData disables the join button and
 * asks the presenter to fill groupTaskInfo for the injected interactId. loadGroupInfo then shows
 * the task and sender and enables the button unless the status forbids joining. Joining calls
 * loadAuth; authSuccess shows a dialog whose confirm click accepts the join, and
 * inviteHealthPartnerSuccess then routes to a task detail screen by category. The back bar instead
 * requests growth-plan data into growthPlanBean, then either shows a popup, whose dismissal opens
 * the main screen and the growth plan, or just finishes.
 */
package com.renvevik.china.YoubangHealth.group.request;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.group.bean.CheckGroupTaskInfo;
import com.renvevik.china.YoubangHealth.group.dialog.JoinAndRequestDialog;
import com.renvevik.china.YoubangHealth.group.present.GroupRequestPresenter;
import com.renvevik.china.YoubangHealth.group.view.LoadGroupRequestCallback;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/*
 * 组队邀请/请求加入页面
 * */
@Route(path = "/wellness/CheckRequestActivity")
public class CheckRequestActivity extends MvpBaseActivity<GroupRequestPresenter, LoadGroupRequestCallback> implements LoadGroupRequestCallback, PopWinClickApi {

    /**
     * Set by the ARouter injector from the Intent. It is used both to load the task and to accept
     * the join.
     */
    String interactId;

    boolean haveHealthPartner;

    @BindView(R.id.user_head_img)
    ImageView user_head_img;

    @BindView(R.id.request_back)
    ImageView request_back;

    @BindView(R.id.rule)
    TextView rule;

    @BindView(R.id.share_rule)
    TextView share_rule;

    @BindView(R.id.no_join_tip)
    TextView no_join_tip;

    @BindView(R.id.agree_join)
    TextView agree_join;

    @BindView(R.id.task_name)
    TextView task_name;

    @BindView(R.id.task_title)
    TextView task_title;

    @BindView(R.id.task_time)
    TextView task_time;

    /**
     * Passed to the presenter in initData and filled in place. loadGroupInfo and the join methods
     * read this same instance.
     */
    private CheckGroupTaskInfo groupTaskInfo = new CheckGroupTaskInfo();
    /**
     * Passed to the presenter by postGrowthPlanSupernatant and read back in
     * loadFriendBreakthroughData.
     */
    private GrowthPlanSupernatantBean growthPlanBean = new GrowthPlanSupernatantBean();

    /**
     * Set only by loadGroupInfo, which is also what enables agree_join, so loadAuth receives it
     * after the info has loaded.
     */
    private String showName;
    @Override
    protected GroupRequestPresenter getPresenter() {
        return new GroupRequestPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_check_request;
    }

    @Override
    protected void initData() {
        showLoading();
        // Stays disabled until loadGroupInfo has filled groupTaskInfo, because agree_join reads
        // its ids.
        agree_join.setEnabled(false);
        Map<String,String> map=new HashMap<>();
        map.put("interactId", interactId);
        map.put("userId", SaveManager.getInstance().getUserId());
        presenter.loadGroupTaskInfo(map,groupTaskInfo);
    }

    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_AGREE_JOIN;
    }

    @Override
    protected void initView() {
        // back_main_bar comes from the base class. Tapping it does not go back at once; it
        // requests growth-plan data first, and loadFriendBreakthroughData decides whether to
        // finish.
        back_main_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                postGrowthPlanSupernatant();
            }
        });

        agree_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                agree_join();
            }
        });

    }

    @Override
    public void setBackMethod() {
        // Logs a page hit named after the page tag plus "_返回" before the base back handling runs.
        MANPageHitHleper.burialPointMyPage(AliBuriedName.GROUP_AGREE_JOIN + "_返回", "", 0L);
        super.setBackMethod();
    }

    @Override
    public void loadGroupInfo() {
        endLoading();
        agree_join.setEnabled(true);
        GlideImageLoaderUtil.displayCircleImage(user_head_img,groupTaskInfo.getFromUserImg());
        GlideImageLoaderUtil.displayNormal(request_back,groupTaskInfo.getOtherLogo());
        task_name.setText(groupTaskInfo.getTaskName());
        task_title.setText(groupTaskInfo.getTaskDesc());
        task_time.setText(groupTaskInfo.getExecuteEndNextDateDf()+"前领取");

        // Relations 12 and 22 show "健康伙伴". Relation 21 and any other value keep the default "好友".
        showName = "好友";
        switch (groupTaskInfo.getRelation()){
            case 12:
                showName = "健康伙伴";
                break;
            case 21:
                showName = "好友";
                break;
            case 22:
                showName = "健康伙伴";
                break;
        }
        rule.setText(showName + groupTaskInfo.getFromUserName());
        // Replaces every "好友" in the layout's share-rule text with showName. With relation 12 the
        // text then reads "健康伙伴"; with 21 it is unchanged.
        share_rule.setText(share_rule.getText().toString().replace("好友",showName));

        // Status 1 leaves the button enabled. Status 2 hides the tip and labels the button "已加入";
        // any other status shows the tip. Every non-1 status disables the button and marks it
        // selected.
        if (groupTaskInfo.getStatus() != 1){
            no_join_tip.setVisibility(View.VISIBLE);
            if (groupTaskInfo.getStatus() == 2){
                no_join_tip.setVisibility(View.INVISIBLE);
                agree_join.setText("已加入");
            }
            agree_join.setEnabled(false);
            agree_join.setSelected(true);
        }
    }

    @Override
    public void loadFailure(String tag, String title, String msg) {
        // An auth failure with this tag leaves the same disabled, selected button and visible tip
        // as an unjoinable status. Other tags leave the button as it was.
        if ("requestAuthTAG".equals(tag)){
            no_join_tip.setVisibility(View.VISIBLE);
            agree_join.setEnabled(false);
            agree_join.setSelected(true);
        }
        endLoading();
        // An empty title gives a toast with msg; otherwise a one-button dialog is shown that only
        // dismisses.
        if (TextUtils.isEmpty(title)) {
            BaseToast.showToast(this, msg);
        } else {
            BaseDialogUtil.showSingleButtonDialog(this,
                    title, msg,
                    "知道了",
                    new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    public void agree_join() {
//        join group
        Map<String,String> map=new HashMap<>();
        map.put("groupTaskId", groupTaskInfo.getTaskId());
        map.put("authType", "2");
        map.put("teamLeaderId", groupTaskInfo.getGroupId());
        // Relation 21 sends identityType "1" and any other relation sends "3". authType is "2" in
        // every call.
        map.put("identityType", (21 == groupTaskInfo.getRelation() ? "1" : "3"));
        presenter.loadAuth(map,showName);
    }

    public void authSuccess(String title, String msg) {
        // Only the dialog's confirm click sends acceptUserJoinGroupTask, using the current user
        // and the injected interactId.
        JoinAndRequestDialog.showJoinAndRequest(this, title, msg, groupTaskInfo.getCategory(), new DialogClick() {
            @Override
            public void click(BaseTipsDialog dialog) {
                dialog.dismiss();
                Map<String,String> map=new HashMap<>();
                map.put("userId", SaveManager.getInstance().getUserId());
                map.put("interactId", interactId);
                presenter.acceptUserJoinGroupTask(map);
            }
        });
    }

    @Override
    public void inviteHealthPartnerSuccess(String msg) {
        String url;
        // Category 3 opens the answer details screen; every other category opens the step details
        // screen.
        switch (groupTaskInfo.getCategory()){
            case 3:
                url = "/wellness/GroupTaskAnswerDetailsActivity";
                break;
            default:
                url = "/wellness/GroupTaskStepDetailsActivity";
                break;
        }

        ARouter.getInstance().build(url)
                .withString("groupTaskId", groupTaskInfo.getTaskId())
                .withString("teamLeaderId", groupTaskInfo.getGroupId())
                .navigation();
        // Finishing removes the invitation screen, so back from the detail page does not return to
        // it.
        finish();
    }

    /**
     * 成长计划任务完成通知前置接口
     */
    private void postGrowthPlanSupernatant() {
        Map<String, String> request = new HashMap<String, String>();
        request.put("isGroupTaskDetail", "0");
        presenter.getGrowthPlanSupernatant(request,growthPlanBean);
    }


    private void showFriendBreakthroughDialog(GrowthPlanSupernatantBean bean) {
        PopupWindowBean popupWindowBean = new PopupWindowBean();
        popupWindowBean.setBsnisScenario("37");
        popupWindowBean.setData(bean);
        // dialogDismiss checks this same id to recognise the popup, so the two literals must stay
        // equal.
        int showPopupId = 0x1115;
        PopupWindowHelper.showUnQueuePopupWindow(this, popupWindowBean, this, showPopupId);
    }

    @Override
    public void dialogDismiss(String tag, int id, boolean isSuccess) {
        // Dismissal of any other popup is ignored. For this one, the main tab screen starts first,
        // then the growth plan opens and this activity closes.
        if (id == 0x1115) {
            startActivity(new Intent(this, MainTabActivity.class));
            ActivitySkipHelper.openGrowthPlan(this);
            finish();
        }
    }

    @Override
    public void loadFriendBreakthroughData() {
        // A flag of 1 shows the popup and leaves finishing to dialogDismiss; any other value
        // finishes at once.
        if (growthPlanBean.getIsShowSupernatant() == 1) {
            showFriendBreakthroughDialog(growthPlanBean);
        } else{
            finish();
        }
    }
}
