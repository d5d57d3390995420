/*
 * Shows one group task, picked by position from the shared static list
 * ActiveFragment.groupTaskDtoArrayList using the index string that newInstance stores as an
 * argument. initData reads that task, colours the text by task target, fills the header through
 * showHomeTopUi and hands the member list to GroupHomeAdapter. showHomeTopUi sets groupStatus and
 * groupReceive, and onClick reads both later, so the header must be built before those clicks
 * behave as expected. Clicks either send presenter requests (strategy, receive authorisation) or
 * open a result or detail screen through goDetails. The presenter answers through the
 * GroupTaskCallback methods at the end, which show dialogs and broadcast a refresh.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.GroupHomeAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupCallBackBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskDto;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskStrategyBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.ReceiveGroupTaskBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.GroupTaskCallback;
import com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet.GroupTaskPresenter;
import com.renvevik.china.YoubangHealth.active.grouptask.view.GroupTaskreceiveDialog;
import com.renvevik.china.YoubangHealth.active.grouptask.view.TaskStrategyDialog;
import com.renvevik.china.YoubangHealth.active.utils.Utils;
import com.renvevik.china.YoubangHealth.group.dialog.JoinAndRequestDialog;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common_ui.base.MvpBaseFragment;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.pageview.AutoLinefeedLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the view callback for its own presenter and as the single click listener for every
 * clickable view it binds.
 */
public class GroupTaskFragment  extends MvpBaseFragment<GroupTaskPresenter, GroupTaskCallback> implements GroupTaskCallback, View.OnClickListener {

    /*****************
     * 活动规则
     ****************/
    @BindView(R.id.group_rules_tv)
    TextView groupRulesTv;
    @BindView(R.id.group_home_rv)
    RecyclerView mGroupHomeRecyclerview;
    @BindView(R.id.group_task_name)
    TextView groupTaskName;
    @BindView(R.id.group_task_despise)
    TextView groupTaskDespise;
    @BindView(R.id.group_describe_status)
    TextView groupDescribeStatus;
    @BindView(R.id.group_task_time_lay)
    LinearLayout groupTaskTimeLay;
    @BindView(R.id.group_task_time)
    TextView groupTaskTime;
    @BindView(R.id.group_task_status)
    TextView groupTaskStatus;
    @BindView(R.id.group_task_receive)
    TextView groupTaskReceive;
    @BindView(R.id.auto_feed_lay)
    AutoLinefeedLayout auto_feed_lay;

    @BindView(R.id.gorwth_task_img_iv)
    ImageView gorwth_task_img_iv;

    /**
     * Argument key used by newInstance and initData; the stored value is a position in
     * ActiveFragment.groupTaskDtoArrayList, not a server task id.
     */
    public static String TAB_ID = "groupId";


    private  GroupHomeAdapter groupHomeAdapter;

    /**
     * Members from the task DTO, in the order the DTO holds them.
     */
    List<GroupTaskDto.GroupTaskUserDtoListBean> groupTaskUserDtoListBeans = new ArrayList<>();
    /**
     * Passed as reverseLayout to the LinearLayoutManager; it is true when the members were copied
     * in reverse (three or fewer) and false when the list is used as is.
     */
    private boolean isReverset = true;
    /**
     * List handed to the adapter: null when the task has no members, a reversed copy for one to
     * three members, and the DTO's own list for four or more.
     */
    List<GroupTaskDto.GroupTaskUserDtoListBean> newGroupTaskUserDtoListBeans;
    /**
     * Header state derived in showHomeTopUi: 0 none, 1 in progress, 2 success, 3 failure, 4
     * settling; the group_task_status click acts only on 2.
     */
    private int groupStatus = 0;
    GroupTaskDto groupTaskDto;
    /**
     * Label of the receive button, also used to build the tracking event name in onClick.
     */
    private String groupReceive = "领取任务";
    private String tabId;

    /**
     * initData parses the stored id with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException there.
     */
    public static GroupTaskFragment  newInstance(String id) {
        GroupTaskFragment  groupFragment = new GroupTaskFragment ();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_ID, id);
        groupFragment.setArguments(bundle);
        return groupFragment;

    }

    @Override
    protected GroupTaskPresenter getPresenter() {
        return new GroupTaskPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_group;

    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getString(TAB_ID);
            Log.e("groupId", "groupId= " + tabId);
        }
        // Reset first, so a task with no members gives the adapter a null list rather than one
        // left from an earlier call.
        newGroupTaskUserDtoListBeans=null;
        if (tabId != null && ActiveFragment.groupTaskDtoArrayList.size()>0) {
            int position = Integer.parseInt(tabId);
            int count = ActiveFragment.groupTaskDtoArrayList.size() - 1;
            // Bounds check: with three tasks in the list count is 2, so only "0", "1" and "2"
            // select a task; any other index skips all task setup and leaves groupTaskDto
            // unchanged.
            if (position >= 0 && position <= count) {
                groupTaskDto=ActiveFragment.groupTaskDtoArrayList.get(position).groupTaskDto;
                // Returning here also skips attaching the group_task_status listener at the end of
                // the method.
                if (groupTaskDto == null) {
                    return;
                }
                // The numeric target is turned into a string because showRulesTextviewColor
                // compares against "1", "2" and "3".
                showRulesTextviewColor(""+groupTaskDto.getTaskTarget());
                GlideImageLoaderUtil.display(gorwth_task_img_iv,groupTaskDto.getTableLogo());

                auto_feed_lay.setGrivate(2);
                auto_feed_lay.setVertical_Space(10);
                groupTaskUserDtoListBeans=groupTaskDto.getGroupTaskUserDtoList();
                setAli_Tag(AliBuriedName.GROUP_LIST);

//              添加数据
                showHomeTopUi();
                if (groupTaskUserDtoListBeans != null && groupTaskUserDtoListBeans.size() > 0) {
                    newGroupTaskUserDtoListBeans=new ArrayList<>();
                    if (groupTaskUserDtoListBeans.size() == 1) {
                        if (groupTaskUserDtoListBeans.get(0).getIsTeamLeader() == 1) {//只有队长一人时不显示列表
                            mGroupHomeRecyclerview.setVisibility(View.GONE);
                            groupTaskStatus.setOnClickListener(this);
                            // Returning here also skips adapter creation.
                            return;
                        }
                    }
                    // Example: members [A, B, C] are copied as [C, B, A] and isReverset is true;
                    // reverseLayout places item 0 at the bottom, so A, B, C read top to bottom
                    // again, aligned to the bottom edge. Five members are passed unchanged with a
                    // normal layout.
                    if (groupTaskUserDtoListBeans.size() <= 3) {

                        for (int i=groupTaskUserDtoListBeans.size() - 1; i >= 0; i--) {
                            GroupTaskDto.GroupTaskUserDtoListBean groupTaskUserDtoListBean = groupTaskUserDtoListBeans.get(i);

                            newGroupTaskUserDtoListBeans.add(groupTaskUserDtoListBean);

                        }
                        isReverset = true;
                    } else {
                        newGroupTaskUserDtoListBeans = groupTaskUserDtoListBeans;
                        isReverset = false;
                    }
                }
            }
        }

        if (groupTaskDto!=null){
            // The adapter and layout manager are created only on the first pass; later calls only
            // swap the data, so isReverset takes effect only when the adapter is first created.
            if(groupHomeAdapter==null){
                groupHomeAdapter = new GroupHomeAdapter(getActivity(),newGroupTaskUserDtoListBeans,""+groupTaskDto.getTaskTarget());
                mGroupHomeRecyclerview.setAdapter(groupHomeAdapter);
                mGroupHomeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, isReverset));
            }else{
                groupHomeAdapter.setData(newGroupTaskUserDtoListBeans,""+groupTaskDto.getTaskTarget());
                groupHomeAdapter.notifyDataSetChanged();
            }
        }
        // Reached on every path except the early returns; the status text gets its listener here
        // rather than in initView.
        groupTaskStatus.setOnClickListener(this);
    }

    /**
     * Targets "1" step, "2" sleep and "3" answer each have their own colours; any other value
     * leaves the layout's default colours.
     */
    private void showRulesTextviewColor(String TaskTarget) {
        if(TaskTarget.equals("1")){//步数

            groupRulesTv.setTextColor(getActivity().getResources().getColor(R.color.group_step_color));
            groupTaskStatus.setTextColor(getActivity().getResources().getColor(R.color.group_register_step));
            groupDescribeStatus.setTextColor(getActivity().getResources().getColor(R.color.group_register_step));
        }else if(TaskTarget.equals("2")){//睡眠

            groupRulesTv.setTextColor(getActivity().getResources().getColor(R.color.group_sleep_color));
            groupTaskStatus.setTextColor(getActivity().getResources().getColor(R.color.group_no_register_sleep));
            groupDescribeStatus.setTextColor(getActivity().getResources().getColor(R.color.group_no_register_sleep));

        }else if(TaskTarget.equals("3")){//答题
            groupRulesTv.setTextColor(getActivity().getResources().getColor(R.color.group_anwer_color));
            groupTaskStatus.setTextColor(getActivity().getResources().getColor(R.color.group_no_register_answer));
            groupDescribeStatus.setTextColor(getActivity().getResources().getColor(R.color.group_no_register_answer));
        }
    }

    /**
     * 展示顶部任务信息及当前状态
     */
    private void showHomeTopUi() {
        groupTaskName.setText(groupTaskDto.getName());
        groupTaskDespise.setText(groupTaskDto.getDescription());
        groupTaskTime.setTextColor(Color.parseColor("#aaEEEEEE"));
        // Receivable tasks show the end date with the receive-time suffix and the receive button;
        // groupStatus is not touched in this branch and keeps its previous value (0 at first).
        if (groupTaskDto.getIsCanReceiveGroupTask() == 1) {//可以领取
            groupTaskTimeLay.setVisibility(View.VISIBLE);
            groupTaskReceive.setVisibility(View.VISIBLE);
            groupTaskStatus.setVisibility(View.GONE);
            groupTaskTime.setText(DateUtils.longToStrYMD(groupTaskDto.getEndDate()) + getActivity().getResources().getString(R.string.group_task_receive_time));
            groupReceive = "领取任务";
            groupTaskReceive.setText(groupReceive);
            mGroupHomeRecyclerview.setVisibility(View.VISIBLE);
        } else {
            // The state comes from the first member only. Example: target 1, status 1, timeNode 2
            // gives 4 (settling); target 3, status 1 gives 1 (in progress); target 1, status 1
            // with a timeNode outside 1 to 3, or any status other than 1 to 3, leaves 0.
            groupStatus = 0;
            if (groupTaskDto.getGroupTaskUserDtoList() != null && groupTaskDto.getGroupTaskUserDtoList().size() > 0) {
                groupReceive = "查看任务";
                groupTaskReceive.setText(groupReceive);
                int size = groupTaskDto.getGroupTaskUserDtoList().size();
                long endTime = 0;
                GroupTaskDto.GroupTaskUserDtoListBean groupTaskUserDtoListBean = groupTaskDto.getGroupTaskUserDtoList().get(0);
                int status = groupTaskUserDtoListBean.getStatus();
                if (status == 1) {
                    if (groupTaskDto.getTaskTarget() == 1) {

                        if (groupTaskUserDtoListBean.getTimeNode() == 1) {
                            groupStatus = 1;//进行中
                        } else if (groupTaskUserDtoListBean.getTimeNode() == 2 || groupTaskUserDtoListBean.getTimeNode() == 3) {
                            groupStatus = 4;//结算中
                        }
                    } else {
                        groupStatus = 1;//进行中
                    }

                } else if (status == 2) {
                    groupStatus = 2;
                } else if (status == 3) {
                    groupStatus = 3;
                }

                // Defaults to the task description; only single-member settling, success and
                // failure swap in a fixed string resource.
                String describe = groupTaskDto.getDescription();
                String groupTaskUser = "";
                if (groupStatus == 1) {//进行中
                    groupDescribeStatus.setVisibility(View.GONE);

                    endTime = groupTaskUserDtoListBean.getExecuteEndDate();
                    groupTaskStatus.setText("进行中");

                    showReceiveUi(size);
                    groupTaskUser = "24点前完成";
                } else if (groupStatus == 4) {
                    if (size == 1) {
                        describe = getActivity().getString(R.string.group_task_settlement);
                    }
                    groupDescribeStatus.setVisibility(View.GONE);

                    // Adds one day, 1000*60*60*24 = 86,400,000 ms, which fits in int before being
                    // added to the long date.
                    endTime = groupTaskUserDtoListBean.getSettlementEndDate()+1000*60*60*24;
                    groupTaskStatus.setText("结算中");

                    showReceiveUi(size);
                    groupTaskUser = "前上传数据以便系统进行结算";
                } else if (groupStatus == 2) {//成功
                    if (size == 1) {
                        describe = getActivity().getString(R.string.group_task_successful);
                        groupTaskStatus.setText("看结果");
                        endTime = groupTaskUserDtoListBean.getPublicityEndDate();
                        groupDescribeStatus.setVisibility(View.GONE);
                        mGroupHomeRecyclerview.setVisibility(View.GONE);
                        groupTaskStatus.setVisibility(View.VISIBLE);
                        groupTaskReceive.setVisibility(View.VISIBLE);

                        groupTaskUser = "24点前领奖截止";
                    } else {
                        // Several members: the time row and receive button are hidden and the list
                        // is shown, so endTime stays 0 and the suffix stays empty behind the
                        // hidden row.
                        groupTaskTimeLay.setVisibility(View.GONE);
                        groupTaskReceive.setVisibility(View.INVISIBLE);
                        mGroupHomeRecyclerview.setVisibility(View.VISIBLE);
                    }
                } else if (groupStatus == 3) {
                    if (size == 1) {
                        describe = getActivity().getString(R.string.group_task_failure);
                        mGroupHomeRecyclerview.setVisibility(View.GONE);
                        groupDescribeStatus.setVisibility(View.VISIBLE);
                        groupTaskTimeLay.setVisibility(View.GONE);
                        groupDescribeStatus.setText("看结果");
                        groupTaskReceive.setVisibility(View.VISIBLE);
                        groupTaskStatus.setVisibility(View.GONE);

                    } else {
                        groupTaskTimeLay.setVisibility(View.GONE);
                        groupTaskReceive.setVisibility(View.INVISIBLE);
                        mGroupHomeRecyclerview.setVisibility(View.VISIBLE);
                    }
                }
                groupTaskDespise.setText(describe);

                // Settling puts the date inside the upload sentence ("请在" + date + suffix); every
                // other state appends the suffix to the date, and state 0 formats endTime 0 with
                // an empty suffix.
                if (groupStatus == 4) {
                    groupTaskTime.setText("请在" + DateUtils.longToStrYMD(endTime) + groupTaskUser);
                } else {
                    groupTaskTime.setText(DateUtils.longToStrYMD(endTime) + groupTaskUser);
                }
            }
        }
    }


    /**
     * 为单个的时候，显示领取任务,多条时候显示列表
     *
     * @param size
     */
    private void showReceiveUi(int size) {
        // Used only for states 1 and 4; with more than one member the list replaces the
        // single-member header.
        if (size > 1) {
            groupTaskTimeLay.setVisibility(View.GONE);
            // INVISIBLE keeps the button's space in the layout, where GONE would let the
            // neighbouring views move.
            groupTaskReceive.setVisibility(View.INVISIBLE);
            mGroupHomeRecyclerview.setVisibility(View.VISIBLE);
        } else {
            groupTaskStatus.setVisibility(View.VISIBLE);
            groupTaskTimeLay.setVisibility(View.VISIBLE);
            groupTaskReceive.setVisibility(View.VISIBLE);
            mGroupHomeRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * group_task_status is not wired here; initData attaches its listener once the task has been
     * loaded.
     */
    @Override
    protected void initView() {
        groupRulesTv.setOnClickListener(this);
        groupTaskReceive.setOnClickListener(this);
        groupDescribeStatus.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the tracking helper before any branch runs, so every click is
        // tracked, including ones the fast-click check then drops.
        AutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.group_rules_tv) {
            if (Utils.isFastClick()) {
                Map<String, String> map = new HashMap<>();
                map.put("groupTaskId", groupTaskDto.getGroupTaskId());
                presenter.getGroupTaskStrategy(map);
                // Blocks repeat requests. It is made clickable again in getGroupTaskStrategy or fail.
                groupRulesTv.setClickable(false);
            }
        } else if (id == R.id.group_task_receive) {
            if (Utils.isFastClick()) {
                // A receivable task first goes through the authorisation request, answered in
                // receiveGroupTaskAuth; otherwise the click opens the detail or result screen.
                if (groupTaskDto.getIsCanReceiveGroupTask() == 1) {
                    Map<String, String> map = new HashMap<>();
                    map.put("groupTaskId", groupTaskDto.getGroupTaskId());
                    map.put("authType", "1");
                    map.put("identityType", "");
                    presenter.receiveGroupTaskAuth(map);
                } else {
                    goDetails();
                }
                //埋点
                MANPageHitHleper.burialPointEvent(AliBuriedName.GROUP_LIST+"_"+groupReceive,AliBuriedName.GROUP_LIST);
            }
        } else if (id == R.id.group_describe_status) {
            if (Utils.isFastClick()) {
                goDetails();
            }
        } else if (id == R.id.group_task_status) {
            // Only the success state opens a screen from this text, and unlike the other branches
            // there is no fast-click check.
            if (groupStatus == 2) {//已完成
                goDetails();
            }
        }
    }


    /**
     * Requires a non-empty member list. Only task targets 1 and 3 build an intent; any other
     * target opens nothing. The first member's status picks the screen: 2 is success, 3 is
     * failure, anything else is details.
     */
    private void goDetails() {
        Intent intent = null;
        if (groupTaskDto.getTaskTarget() == 1) {//步数

            if (groupTaskDto.getGroupTaskUserDtoList().get(0).getStatus() == 2) {
                intent = new Intent(getActivity(), GroupTaskSuccessActivity.class);

            } else if (groupTaskDto.getGroupTaskUserDtoList().get(0).getStatus() == 3) {
                intent = new Intent(getActivity(), GroupTaskFailActivity.class);

            } else {
                intent = new Intent(getActivity(), GroupTaskStepDetailsActivity.class);
            }
            // The action string depends only on the target, not on which of the three screens was
            // chosen.
            intent.setAction("step");

        }  else if (groupTaskDto.getTaskTarget() == 3) {//答题
            if (groupTaskDto.getGroupTaskUserDtoList().get(0).getStatus() == 2) {
                intent = new Intent(getActivity(), GroupTaskSuccessActivity.class);

            } else if (groupTaskDto.getGroupTaskUserDtoList().get(0).getStatus() == 3) {
                intent = new Intent(getActivity(), GroupTaskFailActivity.class);

            } else {
                intent = new Intent(getActivity(), GroupTaskAnswerDetailsActivity.class);
            }
            intent.setAction("Answer");
        }
        if (intent == null) {
            return;
        }
        // Every extra is sent as a string by concatenation; teamLeaderId comes from the first
        // member, like the status used above.
        intent.putExtra("groupTaskId", "" + groupTaskDto.getGroupTaskId());
        intent.putExtra("TaskTarget", "" + groupTaskDto.getTaskTarget());
        intent.putExtra("teamLeaderId", "" + groupTaskDto.getGroupTaskUserDtoList().get(0).getTeamLeaderId());

        getActivity().startActivity(intent);

    }




    @Override
    public void receiveGroupTaskAuth(GroupCallBackBean groupCallBackBean) {
        // Only code "A0000" leads to the confirmation dialog, and confirming it sends the actual
        // receive request answered by receiveGroupTask.
        if (groupCallBackBean.getCode().equals("A0000")) {
            // 第一行作为标题，其余作为内容
            String title = groupCallBackBean.getMsg();
            String msg = "";
            // Only the first newline splits the message. Example: "T\nA\nB" gives title "T" and
            // msg "AB", because the rest keeps its later newlines until replace removes them.
            if (title.indexOf("\n") != -1) {
                msg = title.substring(title.indexOf("\n")).replace("\n", "");
                title = title.substring(0, title.indexOf("\n")).replace("\n", "");
            }

            Logger.e("我的结果", title + "---" + msg);
            JoinAndRequestDialog.showJoinAndRequest(getActivity(), title, msg, groupTaskDto.getTaskTarget(), new DialogClick() {
                @Override
                public void click(BaseTipsDialog dgs) {
                    Map<String, String> map = new HashMap<>();
                    map.put("groupTaskId", groupTaskDto.getGroupTaskId());
                    presenter.receiveGroupTask(map);
                    dgs.dismiss();
                }
            });
        } else {
            // Any other code shows a tip dialog, and closing it broadcasts a refresh.
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getActivity(), "温馨提示", groupCallBackBean.getMsg(), "知道了", R.drawable.tip_wrong, new DialogClick() {
                @Override
                public void click(BaseTipsDialog dgs) {
                    dgs.dismiss();
                    resferUI();
                }
            });
        }

    }

    @Override
    public void receiveGroupTask(ReceiveGroupTaskBean receiveGroupTaskBean) {

        // The anonymous subclass adds nothing; the refresh broadcast is sent right after show,
        // without waiting for the dialog to close.
        GroupTaskreceiveDialog groupTaskreceiveDialog = new GroupTaskreceiveDialog(getActivity(), receiveGroupTaskBean) {
        };
        groupTaskreceiveDialog.show();
        resferUI();

    }


    /**
     * Sends the refresh action through LocalBroadcastManager, so only receivers registered with it
     * in this app for that action get it.
     */
    private void resferUI() {
        Intent intent = new Intent("com.archie.action.RESFER_ACTION");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }


    @Override
    public void getGroupTaskStrategy(GroupTaskStrategyBean groupTaskStrategyBean) {
        // Unlocked before the null check, so a response without detail data still re-enables the
        // rules button.
        groupRulesTv.setClickable(true);
        if (groupTaskStrategyBean.getGroupTaskDetailUserDto() != null) {
            TaskStrategyDialog joinedStrategy = new TaskStrategyDialog(getActivity(), R.style.MyDialogActivityStyle, groupTaskStrategyBean.getGroupTaskDetailUserDto(), groupTaskDto.getTaskTarget(), groupTaskDto.getGroupTaskId());
            joinedStrategy.show();
        }
    }


    @Override
    public void fail(String code, String message) {
        // Any failed request re-enables the rules button, including failures of the receive
        // requests.
        groupRulesTv.setClickable(true);
    }
}
