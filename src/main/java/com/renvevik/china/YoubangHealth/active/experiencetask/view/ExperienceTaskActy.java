/*
 * Shows one experience-task card as a read-only detail screen: name, description, target, day
 * count, completion period and reward. The caller stores the card and three strings in static
 * fields through setData before starting the activity. onCreate then inflates the layout, sets up
 * the header and fills the text views from those fields. With no card stored, the screen closes at
 * once, and each optional line is hidden when its data is blank.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.experiencetask.bean.ExperienceTaskDetailUserListBean;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 体验会员任务详情：任务名称、说明、目标、执行天数、完成时间与奖励。
 * 数据在启动前由 setData 静态传入（体验任务页点卡片顶部图片时）。
 */
public class ExperienceTaskActy extends BaseActivity {

    /**
     * Static, so the values outlive the activity and stay until the next setData; after the
     * process is recreated they are null, and showTask then closes the screen.
     */
    private static ExperienceTaskDetailUserListBean taskBean;
    private static String dayNum;
    private static String taskTargetType;
    private static String taskType;

    /**
     * @param bean           要显示的任务
     * @param dayNum         任务组的执行天数
     * @param taskTargetType 目标类型：1/2 步数，3 睡眠，4/5 答题
     * @param taskType       任务组类型
     */
    public static void setData(ExperienceTaskDetailUserListBean bean, String dayNum, String taskTargetType, String taskType) {
        // Must run before the activity starts; a later call changes what the next onCreate shows,
        // not a screen already on display.
        ExperienceTaskActy.taskBean = bean;
        ExperienceTaskActy.dayNum = dayNum;
        ExperienceTaskActy.taskTargetType = taskTargetType;
        ExperienceTaskActy.taskType = taskType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since initTitle and showTask look up views in it.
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
        findViewById(R.id.lv_rule).setVisibility(View.GONE);
    }

    private void showTask() {
        // Without a card there is nothing to show, so the screen closes and returns before any
        // getter is called on null.
        if (taskBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(taskBean.getName());
        ((TextView) findViewById(R.id.tv_des)).setText(taskBean.getDescription());
        // Example: type "2" with target value "8000" gives the step label followed by " 8000"; a
        // blank value leaves the label alone.
        String target = targetName(taskTargetType);
        if (StringUtils.isNotBlank(taskBean.getTaskTargetValue())) {
            target = target + " " + taskBean.getTaskTargetValue();
        }
        ((TextView) findViewById(R.id.tv_type)).setText(getString(R.string.task_detail_type) + target);
        TextView days = findViewById(R.id.tv_day);
        // Example: a blank executeCycle with dayNum "7" shows 7; if both are blank, the line is
        // hidden.
        String cycle = StringUtils.isNotBlank(taskBean.getExecuteCycle()) ? taskBean.getExecuteCycle() : dayNum;
        if (StringUtils.isNotBlank(cycle)) {
            days.setText(getString(R.string.task_detail_days, cycle));
        } else {
            days.setVisibility(View.GONE);
        }
        TextView time = findViewById(R.id.tv_time);
        if (StringUtils.isNotBlank(taskBean.getReturnStartDate())) {
            // The end is added only when it is neither blank nor the text "null", which gives
            // "S-E" or just "S".
            String end = StringUtils.isNotBlank(taskBean.getReturnEndDate()) && !"null".equals(taskBean.getReturnEndDate()) ? "-" + taskBean.getReturnEndDate() : "";
            time.setText(getString(R.string.task_detail_time) + taskBean.getReturnStartDate() + end);
        } else {
            time.setVisibility(View.GONE);
        }
        TextView reward = findViewById(R.id.tv_reward);
        if (taskBean.getRewardDto() != null && StringUtils.isNotBlank(taskBean.getRewardDto().getPresentName())) {
            reward.setText(getString(R.string.task_detail_reward) + taskBean.getRewardDto().getPresentName());
        } else {
            reward.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the string code to a label; null or any code outside 1 to 5 gets the generic label.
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
     * This screen sends no requests, so both network callbacks stay empty.
     */
    @Override
    public void httpBack(JSONObject result, String tag) {
    }

    @Override
    public void httpError(String tag) {
    }
}
