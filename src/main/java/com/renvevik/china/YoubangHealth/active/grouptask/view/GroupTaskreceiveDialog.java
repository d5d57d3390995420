/*
 * Shows a dialog after a group task is received, styled by task type, offering up to three ways to
 * invite people (in-app share, WeChat, a health partner) and a button that opens the task details.
 * The constructor only stores the activity and the bean. onCreate sizes the window, then calls
 * initView to bind the views, then showData to fill them, so the views exist before they are
 * written. showData reads the bean's invite data and the first task-user entry into fields that
 * the click listeners read later. SaveManager's agent flag sets the window height, the wording and
 * whether the partner row is shown.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskAnswerDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.activity.GroupTaskStepDetailsActivity;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.ReceiveGroupTaskBean;
import com.renvevik.china.YoubangHealth.group.bean.GroupTaskRequestInfo;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view field is null until initView runs inside onCreate. The data fields are filled by
 * showData, so the listeners depend on that call having completed.
 */
public class GroupTaskreceiveDialog extends Dialog {
    private LinearLayout receive_task_bg;
    private View isagent;
    private ShapeTextView goto_task;
    private TextView receive_dec_tv;
    private String desStr;
    private TextView receice_user_tv;
    private ImageView receive_friend_iv;
    private TextView receive_friend_tv;
    private ShapeTextView receive_friend_stv;
    private ImageView receive_wechat_iv;
    private TextView receive_wechat_tv;
    private LinearLayout receive_wechat_lay;
    private TextView invite_friends_gife;
    private ShapeTextView receive_wechat_stv;
    private ImageView receive_partner_iv;
    private TextView receive_partner_tv;
    private ShapeTextView receive_partner_stv;
    private LinearLayout receive_partner_lay;
    private Activity context;
    /**
     * Set from getInvitefriendsDto in showData. Every listener reads task type, group id, agent id
     * and logo from this object, and a null value would throw on the first getter call.
     */
    private ReceiveGroupTaskBean.InvitefriendsDtoBean groupTaskRequestInfo;
    /**
     * Taken from the first element of getGroupTaskUserDtoList, so an empty list throws in showData
     * before any listener is attached. It is later passed to the details activity.
     */
    private String groupTaskId;
    /**
     * showData overwrites the empty default with "客户" for agents or "好友" for others, and that word
     * is spliced into several labels.
     */
    private String isAgent = "";
    private ReceiveGroupTaskBean receiveGroupTaskBean;
    private TextView user_no_angent_tv;

    /**
     * Keeps the activity as well as the bean because resources, navigation, startActivity and the
     * follow-up tip dialogs all need an Activity.
     */
    public GroupTaskreceiveDialog(Activity context, ReceiveGroupTaskBean receiveGroupTaskBean) {
        super(context, R.style.MyDialogActivityStyle);
        this.receiveGroupTaskBean = receiveGroupTaskBean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receive_group_task_dialog);
        // Touches outside the window do not close the dialog. Within this class, only the
        // goto_task click calls dismiss.
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the drawable later set on receive_task_bg form the
        // visible card instead of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Size is a fraction of the display. For example, on a 2000-pixel-high screen, agents get
        // 1400 px and others get 1700 px.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // 获取对话框当前的参数值
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Agents get the shorter window because showData hides the partner row and the isagent
        // view for them.
        if (SaveManager.getInstance().isAgent()) {
            p.height = (int) (d.getHeight() * 0.7);
        } else {
            p.height = (int) (d.getHeight() * 0.85);
        }

        // Width is 90% of the display, truncated by the int cast, so a 1080-pixel-wide screen
        // gives 972 px.
        p.width = (int) (d.getWidth() * 0.9);
        getWindow().setAttributes(p);
        // The order matters: showData writes into the views, so initView must run first.
        initView();
        showData();
    }

    /**
     * Fills the layout for task type 1, 2 or 3 and attaches all four click listeners. A task type
     * outside 1–3 leaves the layout as inflated, but the listeners are still attached.
     */
    private void showData() {
        groupTaskRequestInfo = receiveGroupTaskBean.getInvitefriendsDto();
        groupTaskId = receiveGroupTaskBean.getGroupTaskUserDtoList().get(0).getGroupTaskId();
        if (SaveManager.getInstance().isAgent()) {
            isAgent = "客户";
        } else {
            isAgent = "好友";
        }

        // For example, a non-agent sees "邀请好友组队" and an agent sees "邀请客户组队".
        receice_user_tv.setText("邀请" + isAgent + "组队");
        // Type 1 uses the step theme. It is the only type that keeps the WeChat layout visible and
        // fills the new-user reward line.
        if (groupTaskRequestInfo.getTaskType() == 1) {
            receive_task_bg.setBackground(context.getResources().getDrawable(R.drawable.group_task_receive_step));
            // Builds the description from two string resources around isAgent, then the step
            // count. For example, stepNum 5000 for a non-agent gives tip + "好友" + step text +
            // "5000步任务奖励。".
            desStr = context.getResources().getString(R.string.receive_task_tip_step) + isAgent + context.getResources().getString(R.string.receive_task_step) + groupTaskRequestInfo.getStepNum() + "步任务奖励。";
            receive_dec_tv.setText(desStr);
            GlideImageLoaderUtil.displayCircleImage(receive_friend_iv, R.drawable.receive_task_friends_step);
            receive_friend_tv.setText("【健康友行】" + isAgent);
            receive_friend_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_friend_step));
            GlideImageLoaderUtil.displayCircleImage(receive_wechat_iv, R.drawable.receive_task_wechat_step);
            receive_wechat_tv.setText("微信邀请" + isAgent);
            receive_wechat_lay.setVisibility(View.VISIBLE);
            invite_friends_gife.setText("新用户可获得" + groupTaskRequestInfo.getStepNum() + "步任务奖励");
            receive_wechat_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_wechat_step));
            // Agents see no partner row in any task type, so their agent state is never examined.
            if (SaveManager.getInstance().isAgent()) {
                isagent.setVisibility(View.GONE);
                receive_partner_lay.setVisibility(View.GONE);
            } else {
                GlideImageLoaderUtil.displayCircleImage(receive_partner_iv, R.drawable.receive_task_partner_step);
                // getAgentState is compared as a string, and equals is called on it, so a null
                // state throws. "0" means invitable with the themed colour, "1" means already
                // invited (half-transparent, friend_invitation_ok text), and "2" means no partner.
                // Any other value leaves the row as inflated.
                if (groupTaskRequestInfo.getAgentState().equals("0")) {
                    receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_partner_step));
                    receive_partner_stv.setText("立即邀请");
                } else if (groupTaskRequestInfo.getAgentState().equals("1")) {
                    receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                    receive_partner_stv.setText(context.getResources().getString(R.string.friend_invitation_ok));
                } else if (groupTaskRequestInfo.getAgentState().equals("2")) {
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                    receive_partner_stv.setText("立即邀请");
                    user_no_angent_tv.setText("*您目前还没有健康伙伴");
                }
            }
        } else if (groupTaskRequestInfo.getTaskType() == 2) {
            receive_task_bg.setBackground(context.getResources().getDrawable(R.drawable.group_task_receive_sleep));
            desStr = context.getResources().getString(R.string.receive_task_tip_anwer) + isAgent + context.getResources().getString(R.string.receive_task_anwer);
            receive_dec_tv.setText(desStr);
            GlideImageLoaderUtil.displayCircleImage(receive_friend_iv, R.drawable.receive_task_friends_sleep);
            receive_friend_tv.setText("【健康友行】" + isAgent);
            receive_friend_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_friend_sleep));
            GlideImageLoaderUtil.displayCircleImage(receive_wechat_iv, R.drawable.receive_task_wechat_sleep);
            receive_wechat_tv.setText("微信邀请" + isAgent);
            // Type 2 hides the WeChat layout, so invite_friends_gife is never filled here.
            receive_wechat_lay.setVisibility(View.GONE);
            receive_wechat_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_wechat_sleep));
            if (SaveManager.getInstance().isAgent()) {
                isagent.setVisibility(View.GONE);
                receive_partner_lay.setVisibility(View.GONE);
            } else {
                GlideImageLoaderUtil.displayCircleImage(receive_partner_iv, R.drawable.receive_task_partner_sleep);
                // The partner label is set before the state check, so here state "2" also shows
                // the agent name, unlike in types 1 and 3.
                receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                if (groupTaskRequestInfo.getAgentState().equals("0")) {
                    receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_partner_sleep));
                    receive_partner_stv.setText("立即邀请");
                } else if (groupTaskRequestInfo.getAgentState().equals("1")) {
                    receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                    receive_partner_stv.setText(context.getResources().getString(R.string.friend_invitation_ok));
                } else if (groupTaskRequestInfo.getAgentState().equals("2")) {
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                    receive_partner_stv.setText("立即邀请");
                    user_no_angent_tv.setText("*您目前还没有健康伙伴");
                }
            }
        } else if (groupTaskRequestInfo.getTaskType() == 3) {
            receive_task_bg.setBackground(context.getResources().getDrawable(R.drawable.group_task_receive_anwer));
            desStr = context.getResources().getString(R.string.receive_task_tip_anwer) + isAgent + context.getResources().getString(R.string.receive_task_anwer);
            receive_dec_tv.setText(desStr);
            GlideImageLoaderUtil.displayCircleImage(receive_friend_iv, R.drawable.receive_task_friends_anwer);
            receive_friend_tv.setText("【健康友行】" + isAgent);
            receive_friend_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_friend_anwer));

            GlideImageLoaderUtil.displayCircleImage(receive_wechat_iv, R.drawable.receive_task_wechat_step);
            receive_wechat_tv.setText("微信邀请" + isAgent);
            receive_wechat_lay.setVisibility(View.GONE);
            receive_wechat_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_wechat_anwer));
            if (SaveManager.getInstance().isAgent()) {
                isagent.setVisibility(View.GONE);
                receive_partner_lay.setVisibility(View.GONE);
            } else {
                GlideImageLoaderUtil.displayCircleImage(receive_partner_iv, R.drawable.receive_task_partner_sleep);
                if (groupTaskRequestInfo.getAgentState().equals("0")) {
                    receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.group_receive_partner_anwer));
                    receive_partner_stv.setText("立即邀请");
                } else if (groupTaskRequestInfo.getAgentState().equals("1")) {
                    receive_partner_tv.setText("邀请健康伙伴-" + groupTaskRequestInfo.getAgentName());
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                    receive_partner_stv.setText(context.getResources().getString(R.string.friend_invitation_ok));
                } else if (groupTaskRequestInfo.getAgentState().equals("2")) {
                    receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                    receive_partner_stv.setText("立即邀请");
                    user_no_angent_tv.setText("*您目前还没有健康伙伴");
                }
            }
        }
        //分享链接
        receive_friend_stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Agents are routed to the customer invitation page and others to the friend
                // invitation page. Both receive the group id and the logo. Appending "" turns a
                // null logo into the text "null".
                if (SaveManager.getInstance().isAgent()) {
                    ARouter.getInstance().build("/wellness/CustomerInvitationActivity")
                            .withString("groupId", groupTaskRequestInfo.getGroupId())
                            .withString("otherLogo", groupTaskRequestInfo.getOtherLogo() + "")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/wellness/InvitationFriendActivity")
                            .withString("groupId", groupTaskRequestInfo.getGroupId())
                            .withString("otherLogo", groupTaskRequestInfo.getOtherLogo() + "")
                            .navigation();
                }

            }
        });
        //微信链接
        receive_wechat_stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Copies four fields into a new GroupTaskRequestInfo, which is passed as a
                // Serializable extra to the WeChat request page; the bean itself is not passed.
                GroupTaskRequestInfo taskRequestInfo = new GroupTaskRequestInfo();
                taskRequestInfo.setOtherLogo(groupTaskRequestInfo.getOtherLogo() + "");
                taskRequestInfo.setTaskType(groupTaskRequestInfo.getTaskType());
                taskRequestInfo.setStepNum(groupTaskRequestInfo.getStepNum());
                taskRequestInfo.setGroupId(groupTaskRequestInfo.getGroupId());
                ARouter.getInstance().build("/wellness/RequestWChatActivity").withSerializable("taskRequestInfo",taskRequestInfo).navigation();
            }
        });
        //邀请健康伙伴
        receive_partner_stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // The request sends the logged-in user id plus the group and agent ids from the
                // invite data.
                Map<String, String> params = new HashMap<>();
                params.put("userId", SaveManager.getInstance().getUserId());
                params.put("groupId", groupTaskRequestInfo.getGroupId());
                params.put("agentId", groupTaskRequestInfo.getAgentId());
                Log.e("邀请参数", params.toString());
                // Code "A0000" shows a success tip; any other code shows the server's message.
                // Both tips disable the button when confirmed. _onError is empty, so a failed
                // request leaves the button unchanged and shows nothing.
                BaseHttpModel.getInstance().inviteHealthPartner(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {
                    @Override
                    protected void _onNext(BaseHttpResponse<JsonObject> jsonObjectBaseHttpResponse) {
                        if (jsonObjectBaseHttpResponse.code.equals("A0000")) {
                            BaseDialogUtil.showSingleButtonDialog(context,
                                    context, "邀请已发送", jsonObjectBaseHttpResponse.msg, "知道了", R.drawable.tip_success, new DialogClick() {
                                        @Override
                                        public void click(BaseTipsDialog dialog) {
                                            // After a confirmed success the button stops
                                            // responding and shows the invited text, matching the
                                            // appearance of agent state "1".
                                            receive_partner_stv.setClickable(false);
                                            receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                                            receive_partner_stv.setText(context.getResources().getString(R.string.friend_invitation_ok));
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            BaseDialogUtil.showSingleButtonDialog(context,
                                    context, "温馨提示", jsonObjectBaseHttpResponse.msg, "知道了", R.drawable.tip_wrong, new DialogClick() {
                                        @Override
                                        public void click(BaseTipsDialog dialog) {
                                            // The non-success path also disables the button when
                                            // confirmed, but it restores the "立即邀请" label instead
                                            // of the invited text.
                                            receive_partner_stv.setClickable(false);
                                            receive_partner_stv.setSolidColor(context.getResources().getColor(R.color.transparentHalf));
                                            receive_partner_stv.setText("立即邀请");
                                            dialog.dismiss();
                                        }
                                    });
                        }

                    }

                    @Override
                    protected void _onError(Throwable e) {

                    }
                });
            }
        });


        goto_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Only types 1 and 3 map to a details activity, each with its own action string.
                // For type 2 the intent stays null and the click returns without dismissing.
                Intent intent = null;
                if (groupTaskRequestInfo.getTaskType() == 1) {
                    intent = new Intent(context, GroupTaskStepDetailsActivity.class);
                    intent.setAction("step");
                } else if (groupTaskRequestInfo.getTaskType() == 3) {
                    intent = new Intent(context, GroupTaskAnswerDetailsActivity.class);
                    intent.setAction("Answer");
                }
                if (intent == null) {
                    return;
                }
                // The details activity receives the group task id from the first task-user entry,
                // the task type as a string under "TaskTarget", and the group id under
                // "teamLeaderId".
                intent.putExtra("groupTaskId", groupTaskId);
                intent.putExtra("TaskTarget", groupTaskRequestInfo.getTaskType() + "");
                intent.putExtra("teamLeaderId", groupTaskRequestInfo.getGroupId() + "");
                context.startActivity(intent);
                // The dialog closes only after the details activity has been started.
                dismiss();


            }
        });

    }

    /**
     * Binds every view used by showData. Each id is looked up in receive_group_task_dialog, and
     * any id absent from that layout yields null and makes showData throw.
     */
    private void initView() {
        receive_task_bg = findViewById(R.id.receive_task_bg);
        isagent = findViewById(R.id.isagent);
        receive_partner_lay = findViewById(R.id.receive_partner_lay);
        goto_task = findViewById(R.id.goto_task);
        receive_dec_tv = findViewById(R.id.receive_dec_tv);
        receice_user_tv = findViewById(R.id.receice_user_tv);
        receive_friend_iv = findViewById(R.id.receive_friend_iv);
        receive_friend_tv = findViewById(R.id.receive_friend_tv);
        receive_friend_stv = findViewById(R.id.receive_friend_stv);

        receive_wechat_iv = findViewById(R.id.receive_wechat_iv);
        receive_wechat_tv = findViewById(R.id.receive_wechat_tv);
        receive_wechat_lay = findViewById(R.id.receive_wechat_lay);
        invite_friends_gife = findViewById(R.id.invite_friends_gife);
        receive_wechat_stv = findViewById(R.id.receive_wechat_stv);

        receive_partner_iv = findViewById(R.id.receive_partner_iv);
        receive_partner_tv = findViewById(R.id.receive_partner_tv);
        receive_partner_stv = findViewById(R.id.receive_partner_stv);
        user_no_angent_tv = findViewById(R.id.user_no_angent_tv);
    }
}
