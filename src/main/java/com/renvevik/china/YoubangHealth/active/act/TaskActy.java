/*
 * Shows one task's details: name, description, target kind, day count, completion window, reward
 * and rule list. A caller must hand the data over through the static setData before starting the
 * screen. onCreate sets the layout, wires the title bar, then fills the views from the static
 * fields. If no task was set, the screen closes at once.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.adapter.TaskDetailsAdapter;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 任务详情：任务名称、说明、执行天数、完成时间、奖励与任务规则。
 * 数据在启动前由 setData 静态传入（卡片任务页点卡片顶部图片时）。
 */
public class TaskActy extends BaseActivity {

    /**
     * These are static fields rather than intent extras, so they keep the last values passed. A
     * later launch without a new setData call shows the previous task.
     */
    private static TaskNowBean taskBean;
    private static String dayNum;
    private static String taskTagetType;
    private static String taskType;

    /**
     * @param bean          要显示的任务
     * @param dayNum        任务组的执行天数
     * @param taskTagetType 目标类型：1/2 步数，3 睡眠，4/5 答题
     * @param taskType      任务组类型
     */
    public static void setData(TaskNowBean bean, String dayNum, String taskTagetType, String taskType) {
        TaskActy.taskBean = bean;
        TaskActy.dayNum = dayNum;
        TaskActy.taskTagetType = taskTagetType;
        TaskActy.taskType = taskType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitle and showTask, since both look up views by id
        // inside it.
        setContentView(R.layout.activity_taskacty);
        initTitle();
        showTask();
    }

    /**
     * BaseActivity calls this before the content view is set, so the screen is set up in
     * initTitle and showTask instead.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void fillData() {
    }

    private void initTitle() {
        ImageView back = findViewById(R.id.head_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        });
        ((TextView) findViewById(R.id.head_title)).setText(R.string.task_detail_title);
    }

    private void showTask() {
        // taskBean is null if setData was never called before launch. Closing here keeps the reads
        // of taskBean's fields below from throwing.
        if (taskBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(taskBean.name);
        ((TextView) findViewById(R.id.tv_des)).setText(StringUtils.isNotBlank(taskBean.description) ? taskBean.description : taskBean.desc);
        ((TextView) findViewById(R.id.tv_type)).setText(getString(R.string.task_detail_type) + targetName(taskTagetType));
        TextView days = findViewById(R.id.tv_day);
        // With no day count, the row is hidden rather than shown with an empty value.
        if (StringUtils.isNotBlank(dayNum)) {
            days.setText(getString(R.string.task_detail_days, dayNum));
        } else {
            days.setVisibility(View.GONE);
        }
        TextView time = findViewById(R.id.tv_time);
        if (StringUtils.isNotBlank(taskBean.returnStartDate)) {
            // The end date is appended as "-end" only when it is non-blank and not the literal
            // text "null". For example, start S and end E show S-E, while an end of "null" shows S
            // alone.
            String end = StringUtils.isNotBlank(taskBean.returnEndDate) && !"null".equals(taskBean.returnEndDate) ? "-" + taskBean.returnEndDate : "";
            time.setText(getString(R.string.task_detail_time) + taskBean.returnStartDate + end);
        } else {
            time.setVisibility(View.GONE);
        }
        TextView reward = findViewById(R.id.tv_reward);
        if (StringUtils.isNotBlank(taskBean.presentName)) {
            reward.setText(getString(R.string.task_detail_reward) + taskBean.presentName);
        } else {
            reward.setVisibility(View.GONE);
        }
        ListView rules = findViewById(R.id.lv_rule);
        // The rule field is handed straight to TaskDetailsAdapter, with this activity as the
        // context.
        rules.setAdapter(new TaskDetailsAdapter(this, taskBean.rule));
    }

    /**
     * Maps the target type code to a label: "1" or "2" gives step, "3" gives sleep, "4" or "5"
     * gives answer. Anything else, including null, gives the other label. Calling equals on the
     * literal avoids a null check.
     */
    private String targetName(String type) {
        if ("1".equals(type) || "2".equals(type)) {
            return getString(R.string.task_target_step);
        } else if ("3".equals(type)) {
            return getString(R.string.task_target_sleep);
        } else if ("4".equals(type) || "5".equals(type)) {
            return getString(R.string.task_target_answer);
        }
        return getString(R.string.task_target_other);
    }

    /**
     * Nothing on this screen issues requests, so the BaseActivity network callbacks stay empty.
     */
    @Override
    public void httpBack(JSONObject result, String tag) {
    }

    @Override
    public void httpError(String tag) {
    }
}
