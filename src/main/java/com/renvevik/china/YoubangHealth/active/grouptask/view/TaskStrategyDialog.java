/*
 * Shows a full-screen dialog with a group task's strategy steps and reward table. The constructors
 * store the activity, the task target, the detail data and the group id. onCreate sizes the
 * window, finds the root layout and calls initView, which picks a background from the task target
 * and then calls initData to fill the strategy list and build the reward rows. Reward rows are
 * added by hand to a LinearLayout: a title row whose null fields hide whole columns, then one row
 * per reward entry. onStart hides the system bars, and the two clickable text views dismiss the
 * dialog, one of them also routing to the award rule screen.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.LvStrategyTaskAdapter;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AnswerTaskFinishTextBean;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.GroupTaskStrategyBean;
import com.renvevik.china.YoubangHealth.active.utils.NotchInScreenUntils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务攻略弹窗
 */

public class TaskStrategyDialog extends Dialog
        implements View.OnClickListener {

    private LinearLayout llRoot;
    private ListView lvStrategyTask;
    private RelativeLayout rlStrategyAward;
    private LinearLayout llStrategyAward;
    private ImageView ivDialogAwardBottom;
    private View circleDialogTaskBottom;
    /**
     * Kept as an Activity and used for the notch check, for inflating reward rows and for
     * recomputing the list height.
     */
    private Activity context;
    private TextView tvAgree;
    /**
     * Picks the layout and strategy keys: 1 and 2 get their own backgrounds and key lists, and any
     * other value, including the default 0, takes the question-answer path.
     */
    private int taskTarget;
    private TextView tvTaskStrategy;
    /**
     * When null, initData adds nothing, so the list and reward area stay empty.
     */
    private GroupTaskStrategyBean.GroupTaskDetailUserDtoBean groupTaskDetailUserDto;
    /**
     * Sent to the award rule screen as the "groupTaskId" extra.
     */
    private String groupId;

    /**
     * Leaves taskTarget at 0 and the detail data and group id null, so initView shows the
     * question-answer background and award views, and initData returns at once.
     */
    public TaskStrategyDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    public TaskStrategyDialog(Activity context, int themeResId, GroupTaskStrategyBean.GroupTaskDetailUserDtoBean groupTaskDetailUserDtos, int taskTarget, String groupId) {
        super(context, themeResId);
        this.context = context;
        this.groupTaskDetailUserDto = groupTaskDetailUserDtos;
        this.taskTarget = taskTarget;
        this.groupId = groupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_strategy);
        Window window = getWindow();
        //设置顶部状态栏为透明效果
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep just the flag above.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);//需要导航条为得情况，可以设置此项。状态栏会为透明；
        }
        WindowManager.LayoutParams lp;
        //适应刘海屏
        if (NotchInScreenUntils.hasNotchInScreen(context)) {
            lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Both branches make the window MATCH_PARENT in each direction; only notched screens
            // on API 28 and up also let it draw into the short-edge cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else {
            lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        }
        // The modified attributes take effect only once they are set back on the window.
        window.setAttributes(lp);

        // llRoot must be found before initView, which sets its background.
        llRoot = findViewById(R.id.ll_layout);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, which runs each time the dialog is shown, so the bars are hidden again
        // on every show and not just on first creation.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE//避免隐藏底部导航栏时，顶部bar也被隐藏了。
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏虚拟底部导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN//隐藏顶部bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE//非顶部bar，不增加应用布局，保持稳定，避免跳闪
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
    }

    @Override
    public void onClick(View v) {
        // Every click is reported to the tracking helper before the switch, including clicks on
        // unmatched ids.
        AutoTrackHelper.trackViewOnClick(v);

        switch (v.getId()) {
            case R.id.tv_agree:
                this.dismiss();
                break;
            case R.id.tv_task_strategy:
                // The dialog is dismissed first, then the route is opened with the task target and
                // group id.
                this.dismiss();
                ARouter.getInstance().build("/wellness/AwardRuleActivity")
                        .withInt("taskTarget", taskTarget)
                        .withString("groupTaskId", groupId)
                        .navigation();
                break;

            default:
                break;
        }
    }

    //信息初始化
    private void initView() {
        tvTaskStrategy = findViewById(R.id.tv_task_strategy);
        tvTaskStrategy.setOnClickListener(this);
        lvStrategyTask = findViewById(R.id.lv_strategy_task);
        ivDialogAwardBottom = findViewById(R.id.iv_dialog_award_bottom);
        llStrategyAward = findViewById(R.id.ll_strategy_award);
        rlStrategyAward = findViewById(R.id.rl_strategy_award);
        circleDialogTaskBottom = findViewById(R.id.circle_dialog_task_bottom);
        tvAgree = findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(this);

        // 1：走路任务，2：睡眠任务，其余：答题任务
        if (1 == taskTarget) {
            llRoot.setBackground(this.getContext().getDrawable(R.drawable.bg_strategy_type_walk));
            circleDialogTaskBottom.setVisibility(View.VISIBLE);
        } else if (2 == taskTarget) {
            llRoot.setBackground(this.getContext().getDrawable(R.drawable.bg_strategy_type_sleep));
            circleDialogTaskBottom.setVisibility(View.VISIBLE);
        } else {
            llRoot.setBackground(this.getContext().getDrawable(R.drawable.bg_strategy_type_questions_answers));
            ivDialogAwardBottom.setVisibility(View.VISIBLE);
            llStrategyAward.setVisibility(View.VISIBLE);
            rlStrategyAward.setVisibility(View.VISIBLE);
        }
        // Called last because it fills lvStrategyTask and llStrategyAward, which are found just
        // above.
        initData();
    }

    /**
     * 任务攻略及奖励列表展示
     */
    private void initData() {

        // The task type from the detail data, checked below, is a separate value from the
        // taskTarget field.
        if (null != groupTaskDetailUserDto) {
            Integer taskTagetType = groupTaskDetailUserDto.getTaskTagetType();
            // Holds all five text lists keyed by label; which of them are shown is decided by
            // taskKey below.
            Map<String, List> taskStrategy = new HashMap<>();
            taskStrategy.put("领取任务", groupTaskDetailUserDto.getReceiveTaskTextList());
            taskStrategy.put("邀请好友加入", groupTaskDetailUserDto.getInviteFriendTextList());
            taskStrategy.put("分享助力", groupTaskDetailUserDto.getShareHelpTextList());
            taskStrategy.put("分享题目", groupTaskDetailUserDto.getShareQuestionTextList());
            taskStrategy.put("任务完成", groupTaskDetailUserDto.getTaskFinishTextList());

            List<String> taskKey = new ArrayList<>();
            // The key order here is the row order in the list. For example, taskTarget 2 gives
            // three rows: receive task, invite friends and task finished, and the share lists are
            // never read.
            if (1 == taskTarget) {
                taskKey.add("领取任务");
                taskKey.add("邀请好友加入");
                taskKey.add("分享助力");
                taskKey.add("任务完成");
            } else if (2 == taskTarget) {
                taskKey.add("领取任务");
                taskKey.add("邀请好友加入");
                taskKey.add("任务完成");

            } else {
                taskKey.add("领取任务");
                taskKey.add("邀请好友加入");
                taskKey.add("分享题目");
            }
            // The adapter gets the task target, the chosen keys and the whole map, and looks up
            // each row's list by key.
            LvStrategyTaskAdapter lvStrategyTaskAdapter = new LvStrategyTaskAdapter(taskTarget, taskKey, taskStrategy);
            lvStrategyTask.setAdapter(lvStrategyTaskAdapter);
            //重新计算listview高度
            LvStrategyTaskAdapter.setListViewHeightBasedOnChildren(lvStrategyTask, context);
            lvStrategyTaskAdapter.notifyDataSetChanged();
            // A null list takes the else branch, which shows one default title row with all three
            // labels.
            List<AnswerTaskFinishTextBean> answerTaskFinishTextList = groupTaskDetailUserDto.getAnswerTaskFinishTextList();
            if (null != answerTaskFinishTextList) {
                AnswerTaskFinishTextBean answerTaskFinishTextBeanTitle = new AnswerTaskFinishTextBean();
                // Each flag starts true and turns false if any entry has that field null. For
                // example, with three entries where only the second lacks fixedRewardContent, only
                // fixedRewardContentSave ends false.
                boolean answerNumSave = true;
                boolean fixedRewardContentSave = true;
                boolean upgradeRewardContentSave = true;
                for (int i = 0; i < answerTaskFinishTextList.size(); i++) {
                    answerTaskFinishTextList.get(i);

                }
                for (AnswerTaskFinishTextBean answerTaskFinishTextBean : answerTaskFinishTextList
                ) {
                    if (null == answerTaskFinishTextBean.answerNum) {
                        answerNumSave = false;
                    }
                    if (null == answerTaskFinishTextBean.fixedRewardContent) {
                        fixedRewardContentSave = false;
                    }
                    if (null == answerTaskFinishTextBean.upgradeRewardContent) {
                        upgradeRewardContentSave = false;
                    }
                }
                if (answerNumSave) {
                    // A task type of 2 labels the count column with the correct-answer label; any
                    // other type uses the answered-count label.
                    if (2 == taskTagetType) {
                        answerTaskFinishTextBeanTitle.answerNum = "答对数量";
                    } else {
                        answerTaskFinishTextBeanTitle.answerNum = "答题数量";
                    }
                } else {
                    answerTaskFinishTextBeanTitle.answerNum = null;
                }
                if (fixedRewardContentSave) {
                    answerTaskFinishTextBeanTitle.fixedRewardContent = "固定奖励";
                } else {
                    answerTaskFinishTextBeanTitle.fixedRewardContent = null;
                }
                if (upgradeRewardContentSave) {
                    answerTaskFinishTextBeanTitle.upgradeRewardContent = "升级奖励";
                } else {
                    answerTaskFinishTextBeanTitle.upgradeRewardContent = null;
                }

                // Putting the title bean at index 0 makes the first pass of the row loop build the
                // title row, and the column checks below read their nulls from it.
                answerTaskFinishTextList.add(0, answerTaskFinishTextBeanTitle);
                //头部添加
                View headerView = LayoutInflater.from(context).inflate(R.layout.item_header_lv_strategy_award, null);
                // The header is added before any reward row, so with an empty container it takes
                // child index 0.
                llStrategyAward.addView(headerView);
                //奖励
                for (int i1 = 0; i1 < answerTaskFinishTextList.size(); i1++) {
                    // Each row, title row included, uses the same item layout; only its text and
                    // visibility differ.
                    View item = LayoutInflater.from(context).inflate(R.layout.item_lv_strategy_award_adapter, null);

                    //划线、渐变背景：先去除第一个，在去除最后一个
                    if (0 != i1) {
                        // Only the first (title) row keeps the background of its inner layout.
                        item.findViewById(R.id.ll).setBackground(null);
                    }
                    if (0 == i1 || answerTaskFinishTextList.size() - 1 == i1) {
                        item.findViewById(R.id.v_line_strategy).setVisibility(View.GONE);
                    }
                    // A null title in row 0 hides that column in every row. Each column (answer,
                    // fixed, upgrade) is checked on its own.
                    if (null == answerTaskFinishTextList.get(0).answerNum) {
                        item.findViewById(R.id.tv_answer_award).setVisibility(View.GONE);
                    }
                    if (null == answerTaskFinishTextList.get(0).fixedRewardContent) {
                        item.findViewById(R.id.tv_fixed_award).setVisibility(View.GONE);
                    }
                    if (null == answerTaskFinishTextList.get(0).upgradeRewardContent) {
                        item.findViewById(R.id.tv_upgrade_resume).setVisibility(View.GONE);
                    }
                    // The title row shows the bare label; data rows get the count unit appended,
                    // e.g. answerNum "5" is shown as "5个".
                    if (i1 == 0) {
                        ((TextView) item.findViewById(R.id.tv_answer_award)).setText(answerTaskFinishTextList.get(i1).answerNum);
                    } else {
                        ((TextView) item.findViewById(R.id.tv_answer_award)).setText(answerTaskFinishTextList.get(i1).answerNum + "个");
                    }
                    ((TextView) item.findViewById(R.id.tv_fixed_award)).setText(answerTaskFinishTextList.get(i1).fixedRewardContent);
                    ((TextView) item.findViewById(R.id.tv_upgrade_resume)).setText(answerTaskFinishTextList.get(i1).upgradeRewardContent);
                    // Index i1 + 1 puts each row after the header added above, in list order.
                    llStrategyAward.addView(item, i1 + 1);
                }
            } else {
                // No header view is inflated here; the single row shows the three default labels
                // with every column visible.
                AnswerTaskFinishTextBean answerTaskFinishTextBeanTitle = new AnswerTaskFinishTextBean();
                answerTaskFinishTextBeanTitle.answerNum = "答题数量";
                answerTaskFinishTextBeanTitle.fixedRewardContent = "固定奖励";
                answerTaskFinishTextBeanTitle.upgradeRewardContent = "升级奖励";
                View item = LayoutInflater.from(context).inflate(R.layout.item_lv_strategy_award_adapter, null);
                ((TextView) item.findViewById(R.id.tv_answer_award)).setText(answerTaskFinishTextBeanTitle.answerNum);
                ((TextView) item.findViewById(R.id.tv_fixed_award)).setText(answerTaskFinishTextBeanTitle.fixedRewardContent);
                ((TextView) item.findViewById(R.id.tv_upgrade_resume)).setText(answerTaskFinishTextBeanTitle.upgradeRewardContent);
                // This row is appended after any children the award container already holds.
                llStrategyAward.addView(item);
            }
        }
    }

}
