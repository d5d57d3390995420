/*
 * Shows the invite screen for a group challenge: it asks GroupRequestPresenter to load the group's
 * task info, then fills three invite cards (friend or customer, WeChat, health partner) from the
 * shared groupTaskInfo object. initData shows a loading state, and the presenter callbacks
 * loadGroupInfo, inviteHealthPartnerSuccess and loadFailure each end it. The wording switches
 * between "friend" and "customer" depending on whether SaveManager reports the user as an agent,
 * and the task type picks the texts and colors. The buttons either ask the presenter to invite the
 * partner or route to other pages, passing groupId or the whole task info.
 */
package com.renvevik.china.YoubangHealth.group.request;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.group.bean.GroupTaskRequestInfo;
import com.renvevik.china.YoubangHealth.group.present.GroupRequestPresenter;
import com.renvevik.china.YoubangHealth.group.view.LoadGroupRequestCallback;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeConstraintLayout;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/wellness/GroupRequestActivity")
public class GroupRequestActivity extends MvpBaseActivity<GroupRequestPresenter, LoadGroupRequestCallback> implements LoadGroupRequestCallback {

    private final String TAG = GroupRequestActivity.class.getSimpleName();
    @BindView(R.id.request_back)
    ImageView request_back;
    @BindView(R.id.friend_tip)
    ImageView friend_tip;
    @BindView(R.id.wx_tip)
    ImageView wx_tip;
    @BindView(R.id.partner_tip)
    ImageView partner_tip;

    @BindView(R.id.rule_left)
    TextView rule_left;
    @BindView(R.id.rule_right)
    TextView rule_right;

    @BindView(R.id.friend_title)
    TextView friend_title;
    @BindView(R.id.friend_des)
    TextView friend_des;

    @BindView(R.id.wx_title)
    TextView wx_title;
    @BindView(R.id.wx_des)
    TextView wx_des;

    @BindView(R.id.partner_title)
    TextView partner_title;
    @BindView(R.id.partner_des)
    TextView partner_des;


    @BindView(R.id.friend_back)
    ShapeConstraintLayout friend_back;
    @BindView(R.id.wx_back)
    ShapeConstraintLayout wx_back;
    @BindView(R.id.partner_back)
    ShapeConstraintLayout partner_back;

    @BindView(R.id.shape_partner_request)
    ShapeTextView shape_partner_request;
    @BindView(R.id.shape_friend_request)
    ShapeTextView shape_friend_request;
    @BindView(R.id.wx_request)
    ShapeTextView wx_request;

    /**
     * Set from the "groupId" intent extra by the companion Autowired injector and passed on
     * unchanged in every request map and route, so it is null there if the extra was absent.
     */
    @Autowired
    String groupId;

    @BindView(R.id.container)
    ConstraintLayout container;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.partner_des_tip)
    TextView partner_des_tip;

    /**
     * The one instance handed to the presenter in initData and read by loadGroupInfo,
     * shape_partner_request and wx_request; before loading finishes, its getters return whatever a
     * freshly built GroupTaskRequestInfo holds.
     */
    private GroupTaskRequestInfo groupTaskInfo = new GroupTaskRequestInfo();

    @Override
    protected GroupRequestPresenter getPresenter() {
        return new GroupRequestPresenter();
    }

    @Override
    protected void setToolBar(TextView mTitle, TextView rightTitle) {
        // Agents see "Invite customers" and others "Invite friends"; the same agent check drives
        // the card wording in loadGroupInfo and the route chosen in shape_friend_request.
        if (SaveManager.getInstance().isAgent()) {
            mTitle.setText("邀请客户");
        } else {
            mTitle.setText("邀请好友");
        }

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_group_request;
    }

    @Override
    protected void initData() {
        // The loading state stays until loadGroupInfo or loadFailure runs, and both of them call
        // endLoading.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("groupId", groupId);
        // loadGroupInfo takes no arguments and reads only groupTaskInfo, which is why this same
        // object is handed over here.
        presenter.loadTaskInfo(map, groupTaskInfo);
    }

    @Override
    public void setBackMethod() {
        // Records a tracking event named after the page with a "_back" suffix before the normal
        // back handling runs.
        MANPageHitHleper.burialPointEvent(AliBuriedName.GROUP_REQUEST + "_返回",
                AliBuriedName.GROUP_REQUEST);
        super.setBackMethod();
    }

    @Override
    protected void initView() {


        shape_partner_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener first reports the click to AutoTrackHelper and then runs the
                // matching handler method below.
                AutoTrackHelper.trackViewOnClick(v);
                shape_partner_request();
            }
        });
        shape_friend_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                shape_friend_request();
            }
        });
        wx_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                wx_request();
            }
        });

    }

    public void shape_partner_request() {
        // The loading state is ended by inviteHealthPartnerSuccess or loadFailure. agentId comes
        // from the loaded task info, so a tap before loadGroupInfo has run sends the default value
        // of a fresh GroupTaskRequestInfo.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", SaveManager.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("agentId", groupTaskInfo.getAgentId());
        presenter.requestPartner(map, shape_partner_request);
    }

    @Override
    public void loadFriendBreakthroughData() {

    }

    @Override
    public void loadGroupInfo() {
        // Ends the loading state that initData started.
        endLoading();
        GlideImageLoaderUtil.displayNormal(request_back, groupTaskInfo.getOtherLogo());
        // Only isShow "0" hides the partner card; any other value, null included, keeps the card
        // and evaluates agentState instead.
        if ("0".equals(groupTaskInfo.getIsShow())) {
            // Partner card hidden: pull the bottom block up under the header image
            partner_back.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            // Places R.id.bottom on a circle around request_back with a radius of 330 dp at angle
            // 180, which is straight below it. Cloning first keeps every other constraint of
            // container, and applyTo writes the set back.
            constraintSet.constrainCircle(R.id.bottom, R.id.request_back, DisplayUtils.dipToPx(GroupRequestActivity.this, 330), 180);
            constraintSet.applyTo(container);
        } else {
            // agentState "1" marks the button as invited and disables it, and "0" leaves it as
            // laid out. Any other value, including null, selects and disables it and sets the tip
            // saying the user has no health partner yet.
            if ("1".equals(groupTaskInfo.getAgentState())) {
                // 已邀请
                shape_partner_request.setText("已邀请");
                shape_partner_request.setEnabled(false);
            } else if (!"0".equals(groupTaskInfo.getAgentState())) {
                shape_partner_request.setSelected(true);
                shape_partner_request.setEnabled(false);
                partner_des_tip.setText("*您目前还没有健康伙伴");
            }
        }
        // The word put into every card text: "friend" by default and "customer" for agents, so an
        // agent's title reads "Invite customer to team up".
        String tag_title = "好友";
        if (SaveManager.getInstance().isAgent()) {
            tag_title = "客户";
        }
        friend_title.setText("【健康友行】" + tag_title);
        wx_title.setText("微信邀请" + tag_title);
        title.setText("邀请" + tag_title + "组队");
        des.setText("与" + tag_title + "一同完成挑战，共享健康好礼");
        // Only task types 1, 2 and 3 are handled; any other value leaves wx_des, friend_des, the
        // tip colors and the rule colors as they are in the layout.
        switch (groupTaskInfo.getTaskType()) {
            case 1:
                String wxStepTip = getResources().getString(R.string.request_wx_step_tip);
                // For the step task, "好友" in the template becomes tag_title and "XXX" becomes the
                // step count, so stepNum 8000 puts "8000" in its place; appending "" turns the
                // number into the string that replace needs.
                wx_des.setText(wxStepTip.replace("好友", tag_title).replace("XXX", groupTaskInfo.getStepNum() + ""));
                // friend_des is rewritten from its current text rather than from a resource, so a
                // repeat call for an agent finds no "好友" left and changes nothing more.
                friend_des.setText(friend_des.getText().toString().replace("好友", tag_title));
                setTipColor(R.color.group_no_register_step, R.color.group_register_answer, R.color.group_health_step);
                rule_left.setTextColor(getResources().getColor(R.color.group_no_register_step));
                rule_right.setTextColor(getResources().getColor(R.color.group_register_answer));
                break;
            case 2:
                // Types 2 and 3 share the same WeChat template and differ only in the colors they
                // apply.
                String wxSleepTip = getResources().getString(R.string.request_wx_normal_tip);
                wx_des.setText(wxSleepTip.replace("好友", tag_title));

                setTipColor(R.color.group_register_sleep_friend, R.color.group_register_sleep, R.color.group_health_answer);
                friend_des.setText(friend_des.getText().toString().replace("好友", tag_title));
                rule_left.setTextColor(getResources().getColor(R.color.group_register_sleep));
                rule_right.setTextColor(getResources().getColor(R.color.group_register_sleep_friend));
                break;
            case 3:
                String wxAnswerTip = getResources().getString(R.string.request_wx_normal_tip);
                wx_des.setText(wxAnswerTip.replace("好友", tag_title));
                setTipColor(R.color.group_task_see_color_leader, R.color.group_register_answer, R.color.group_health_answer);
                friend_des.setText(friend_des.getText().toString().replace("好友", tag_title));
                rule_left.setTextColor(getResources().getColor(R.color.group_task_see_color_leader));
                rule_right.setTextColor(getResources().getColor(R.color.group_register_answer));
                break;
        }
        // A null or empty agent name gives the plain title; otherwise the name is appended after a
        // dash.
        if (TextUtils.isEmpty(groupTaskInfo.getAgentName())) {
            partner_title.setText("邀请健康伙伴");
        } else {
            partner_title.setText("邀请健康伙伴-" + groupTaskInfo.getAgentName());
        }

        // The counts are turned into strings first, because TextView.setText(int) would treat them
        // as string resource ids.
        rule_left.setText(groupTaskInfo.getMaxCount() + "");
        rule_right.setText(groupTaskInfo.getInviteCount() + "");

    }


    @Override
    public void loadFailure(String TAG, String errorCode, String message) {
        endLoading();
        if (TextUtils.isEmpty(errorCode)) {
            BaseToast.showToast(this, message);
        } else {
            if ("requestPartnerTAG".equals(TAG)) {
                BaseDialogUtil.showSingleButtonDialog(this, errorCode, message, "知道了",
                        new DialogClick() {
                            @Override
                            public void click(BaseTipsDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            } else {
                BaseToast.showToast(this, message);
            }
        }

    }

    @Override
    public void inviteHealthPartnerSuccess(String titleStr) {
        endLoading();
        BaseDialogUtil.showSingleButtonDialog(GroupRequestActivity.this, this, "邀请已发送"
                , titleStr
                , "知道了", R.drawable.tip_success,
                new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog dialog) {
                        dialog.dismiss();
                    }
                });

    }

    public void shape_friend_request() {
        // Agents go to CustomerInvitationActivity and everyone else to InvitationFriendActivity,
        // both with groupId under "groupId"; no loading state is shown because nothing waits for a
        // reply.
        if (SaveManager.getInstance().isAgent()) {
            ARouter.getInstance().build("/wellness/CustomerInvitationActivity")
                    .withString("groupId", groupId)
                    .navigation();
        } else {
            ARouter.getInstance().build("/wellness/InvitationFriendActivity")
                    .withString("groupId", groupId)
                    .navigation();
        }
    }

    public void wx_request() {
        // Sends the whole groupTaskInfo as the Serializable extra "taskRequestInfo", so a tap
        // before loading finishes passes the object still unfilled.
        ARouter.getInstance().build("/wellness/RequestWChatActivity")
                .withSerializable("taskRequestInfo", groupTaskInfo)
                .navigation();
    }

    /**
     * The arguments are color resource ids in card order: friend, WeChat, partner. Each one both
     * tints that card's tip icon and fills its background, so the icon and its card always share a
     * color.
     */
    public void setTipColor(int fcolor, int wcolor, int pcolor) {
        friend_tip.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, fcolor)));
        wx_tip.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, wcolor)));
        partner_tip.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, pcolor)));
        friend_back.resetSolidColor(getResources().getColor(fcolor));
        wx_back.resetSolidColor(getResources().getColor(wcolor));
        partner_back.resetSolidColor(getResources().getColor(pcolor));

    }

    @Override
    public String getPageAliTag() {
        return "邀请好友";
    }
}
