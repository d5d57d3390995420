/*
 * Shows one newcomer exploration task and lets the user open it, claim its reward or view its
 * details. initData() reads the tab index from the arguments, takes the matching task bean from
 * ActiveFragment's shared list and draws it. getTaskStatus() reduces the bean's flags to one local
 * state from 0 to 4, and showTaskTimeUi() then shows the layout, button text and deadline for that
 * state and sets receive_but. onClick() uses receive_but to choose which presenter request to
 * send, and the presenter's callbacks replace or update the bean and redraw through the same path.
 * The details link copies bean fields into a NewPersonDiscoveryDetail and opens another screen
 * through ARouter.
 */
package com.renvevik.china.YoubangHealth.active.newdiscovery.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.ActiveFragment;
import com.renvevik.china.YoubangHealth.active.bean.NewPersonDiscoveryDetail;
import com.renvevik.china.YoubangHealth.active.growthplan.GorowplanProgressBar;
import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;
import com.renvevik.china.YoubangHealth.active.newdiscovery.newTasknet.NewDiscoryTaskCallback;
import com.renvevik.china.YoubangHealth.active.newdiscovery.newTasknet.NewDiscoryTaskPresenter;
import com.renvevik.china.YoubangHealth.aia.ToastUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common_ui.base.MvpBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 新人探索界面
 */
public class NewdiscoveryTaskFragment  extends MvpBaseFragment<NewDiscoryTaskPresenter, NewDiscoryTaskCallback>
        implements NewDiscoryTaskCallback, View.OnClickListener {
    /**
     * Bundle key for the tab index: newInstance writes it and initData reads it back.
     */
    public static String TAB_ID = "newdiscoveryId";
    @BindView(R.id.new_discovery_name)
    TextView new_discovery_name;
    @BindView(R.id.new_discovery_description)
    TextView new_discovery_description;
    @BindView(R.id.new_discovery_time)
    TextView new_discovery_time;
    @BindView(R.id.new_discovery_end)
    TextView new_discovery_end;
    @BindView(R.id.new_discovery_open)
    ConstraintLayout new_discovery_open;
    @BindView(R.id.new_discovery_end_description)
    TextView new_discovery_end_description;
    @BindView(R.id.receive_task)
    TextView receive_task;
    @BindView(R.id.new_discovery_fail)
    ConstraintLayout new_discovery_fail;//任务开启相关的
    @BindView(R.id.new_discovery_ongoing_des)
    TextView new_discovery_ongoing_des;
    @BindView(R.id.new_discovery_end_des)
    TextView new_discovery_end_des;
    @BindView(R.id.new_discovery_ongoing_lay)
    LinearLayout new_discovery_ongoing_lay;
    @BindView(R.id.exclusivetask_bar)
    GorowplanProgressBar exclusivetask_bar;
    @BindView(R.id.task_youxing)
    TextView task_youxing;
    @BindView(R.id.task_tips)
    TextView task_tips;
    @BindView(R.id.go_details_strategy)
    TextView go_details_strategy;
    @BindView(R.id.new_discovery_img)
    ImageView new_discovery_img;


    /**
     * Holds the argument string, a decimal index into ActiveFragment.groupTaskDtoArrayList. It
     * becomes null if the bundle lacks the key, and then no task is drawn.
     */
    private String tabIdNum = "";
    /**
     * 新人探索的具体bean
     */
    private NewDiascoveryBean newDiascoveryBean;
    /**
     * 任务的状态，0,未开启，1，进行中，2.待领取，3，已领取，4，任务失败
     */
    private int newTaskReceiveStatus =-1;
    /**
     * 任务时间提示
     */
    private String newTaskTime="";
    /**
     * 1 开始新人探索。2.领取奖励
     */
    private  int receive_but=0;
    /**
     * Prefix for the three tracking event names sent from onClick.
     */
    private String NewDiscoveryStr="新人探索";
    /**
     * The tab id travels in the arguments bundle so that initData can read it later.
     */
    public static NewdiscoveryTaskFragment newInstance(String tabId) {//传递数据
        NewdiscoveryTaskFragment settingFragment = new NewdiscoveryTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_ID, tabId);
        settingFragment.setArguments(bundle);
        return settingFragment;
    }


    @Override
    protected NewDiscoryTaskPresenter getPresenter() {
        return new NewDiscoryTaskPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_new_discovery;
    }

    @Override
    protected void initView() {

    }

    /**
     * If there are no arguments, the index is outside the list, or the task's exploreTaskViewDto
     * is null, nothing is drawn and newDiascoveryBean stays null. The progress bar styling and the
     * click listeners are still set up in every case.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabIdNum = bundle.getString(TAB_ID);
            Log.e("groupId", "groupId= " + tabIdNum);
        }
        if (tabIdNum != null) {
            if (ActiveFragment.groupTaskDtoArrayList.size()>0){
                // Integer.parseInt throws NumberFormatException if the tab id is not a decimal
                // integer, so callers must pass a numeric index such as "2".
                int tabNum = Integer.parseInt(tabIdNum);
                int size =ActiveFragment.groupTaskDtoArrayList.size()-1;
                // The index must fall in 0..size-1. For example, with a list of 3 tasks the tab id
                // "3" is skipped.
                if (tabNum >= 0 && tabNum <= size){
                    if (ActiveFragment.groupTaskDtoArrayList.get(tabNum).exploreTaskViewDto!=null){
                        newDiascoveryBean = ActiveFragment.groupTaskDtoArrayList.get(tabNum).exploreTaskViewDto;
                        initData(newDiascoveryBean);
                        Logger.e(NewDiscoveryStr,""+newDiascoveryBean.getName());
                    }
                }
            }
        }
        //友性bar
        exclusivetask_bar.setShowMode(GorowplanProgressBar.ShowMode.ROUND_RECT);
        exclusivetask_bar.setGradientColor(getActivity().getResources().getColor(R.color.exclusive_start) ,getActivity().getResources().getColor(R.color.exclusive_end));
        exclusivetask_bar.setOpenGradient(true);
        // ARGB colour for the bar background: white with alpha 0x80, about half opaque.
        exclusivetask_bar.setBgColor(0x80FFFFFF);
        // When no bean was found, receive_but stays 0, so taps on the receive button do nothing.
        // The details branch in onClick checks for a null bean itself.
        receive_task.setOnClickListener(this);
        go_details_strategy.setOnClickListener(this);
    }

    /**
     * 展示UI数据
     */
    private void initData(NewDiascoveryBean newDiascoveryBean) {
        // Used both for the first draw and after each presenter callback, so every redraw
        // recomputes the state from the bean. getTaskStatus must run before showTaskTimeUi, which
        // switches on the state it sets.
        new_discovery_name.setText(newDiascoveryBean.getName());
        new_discovery_description.setText(newDiascoveryBean.getDescription());
        GlideImageLoaderUtil.display(new_discovery_img, newDiascoveryBean.getTableLogo());
        //初始化状态
        getTaskStatus();
        //显示不同的界面
        showTaskTimeUi();

    }

    /**
     * 根据不同的任务状态展示不同ui
     */
    private void showTaskTimeUi() {
        // Hidden first so that only states 2, 3 and 4, which show it again, display the end
        // message.
        new_discovery_end.setVisibility(View.INVISIBLE);
        // A state with no case, such as the initial -1, changes no layout and leaves newTaskTime
        // as it was.
        switch (newTaskReceiveStatus){
            case 0:  //0,未开启
                new_discovery_open.setVisibility(View.VISIBLE);
                new_discovery_fail.setVisibility(View.INVISIBLE);
                receive_task.setText("开启新人探索");
                // States 0, 2 and 3 set receive_but, which drives onClick; other states keep
                // whatever value it had before.
                receive_but=1;
                newTaskTime="报名截止时间："+DateUtils.longToStrYMD(newDiascoveryBean.getReceiveEndDate());

                break;
            case 1: //1，进行中
                new_discovery_end.setVisibility(View.INVISIBLE);//任务进度提示
                // The cast applies to the star count before the division, so the fraction is kept.
                // For example, 3 stars of a 10 target gives 0.3 and the first message, and 5 of 10
                // gives 0.5 and the second. A target of 0 gives an infinite or NaN value, which is
                // not below 0.5, so the second message shows.
                float progress = (float) newDiascoveryBean.getAcquiredStar()/newDiascoveryBean.getTargetValue();
                String progstr;
                if(progress<0.5){
                   progstr="挑战进行中，记得多完成任务赚取友星哦";
                }else {
                    progstr="加油！胜利在望啦！";

                }
                new_discovery_ongoing_des.setText(progstr);
                new_discovery_ongoing_des.setVisibility(View.VISIBLE);
                new_discovery_end_des.setVisibility(View.GONE);
                task_tips.setVisibility(View.VISIBLE);
                showYouXingUi();
                newTaskTime="活动截止时间："+DateUtils.longToStrYMD(newDiascoveryBean.getExecuteEndDate());
                break;

            case 2: //待领取
                // successfulUI hides new_discovery_fail and sets the claim deadline. The lines
                // after it show the open layout with the claim button.
                successfulUI();
                new_discovery_open.setVisibility(View.VISIBLE);
                new_discovery_end_description.setVisibility(View.VISIBLE);
                receive_but=2;
                receive_task.setVisibility(View.VISIBLE);
                receive_task.setText("领取奖励");
                break;
            case 3://,已领取
                successfulUI();
                new_discovery_open.setVisibility(View.VISIBLE);
                // The end description is hidden once the reward is claimed; only the unclaimed
                // state shows it.
                new_discovery_end_description.setVisibility(View.INVISIBLE);
                receive_task.setText("奖励已领取");
                // With receive_but at 0, onClick ignores taps on the now grey button.
                receive_but=0;
                receive_task.setVisibility(View.VISIBLE);
                receive_task.setBackgroundResource(R.drawable.bg_submit_gray);
                receive_task.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4: //4,任务失败
                new_discovery_ongoing_des.setVisibility(View.INVISIBLE);
                new_discovery_end_des.setVisibility(View.VISIBLE);
                new_discovery_end_des.setText("请您继续关注平台其他获得噢");
                // Reuses the progress layout, so a failed task still shows the stars it reached.
                showYouXingUi();
                new_discovery_end.setText("很遗憾，任务失败了");
                new_discovery_end.setVisibility(View.VISIBLE);
                newTaskTime="活动截止时间："+DateUtils.longToStrYMD(newDiascoveryBean.getExecuteEndDate());
                break;
        }
        // Each state's deadline date gets the same fixed time-of-day suffix. With a state that has
        // no case, the previous text is reused; it starts empty.
        new_discovery_time.setText(newTaskTime+"24:00:00");

    }

    /**
     * 任务成功
     */
    private void successfulUI() {
        // Shared by states 2 and 3. The deadline here comes from the publicity end date, not the
        // execute end date.
        new_discovery_end.setText("恭喜您，完成任务");
        new_discovery_end.setVisibility(View.VISIBLE);
        new_discovery_fail.setVisibility(View.GONE);
        newTaskTime="奖励领取截止时间："+DateUtils.longToStrYMD(newDiascoveryBean.getPublicityEndDate());
    }

    /**
     * 任务进行中,显示友星任务成长条
     */
    private void showYouXingUi() {
        // Shared by states 1 and 4. It shows the star progress container, hides the open layout,
        // and fills the bar and the acquired/target text, for example 3/10.
        new_discovery_fail.setVisibility(View.VISIBLE);
        new_discovery_open.setVisibility(View.INVISIBLE);
        exclusivetask_bar.setMax(newDiascoveryBean.getTargetValue());
        exclusivetask_bar.setProgress(newDiascoveryBean.getAcquiredStar());
        task_youxing.setText(newDiascoveryBean.getAcquiredStar()+"/"+newDiascoveryBean.getTargetValue()+"友星");
    }

    /**
     * 任务的状态，0,未开启，1，进行中，2.待领取，3，已领取，4，任务失败
     */
    private void getTaskStatus() {
        //任务是否开启，0是未开启
        if(newDiascoveryBean.getIsReceiveTask()==0){
            // The not-received check comes first, so a task that was never opened is state 0
            // whatever its status field says.
            newTaskReceiveStatus=0;
            return;
        }

        //1是进行中
        if(newDiascoveryBean.getStatus()==1){
            newTaskReceiveStatus=1;
            return;
        }

        //2是任务完成，奖励状态 0 为待领取
        if (newDiascoveryBean.getStatus()==2){
            if (newDiascoveryBean.getPresentStatus()==0){
                // Any present status other than 0 counts as claimed, so the value 1 set by
                // receiveNewReward gives state 3.
                newTaskReceiveStatus=2;
                return;
            }else {
                newTaskReceiveStatus=3;
                return;

            }
        }

        //3：失败
        if(newDiascoveryBean.getStatus()==3){
            // Server status 3 maps to local state 4. Any other status, such as 0 on a received
            // task, returns without assigning, so the previous state stays in place.
            newTaskReceiveStatus=4;
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracking helper before any branch runs.
        AutoTrackHelper.trackViewOnClick(v);
        if (v.getId() == R.id.receive_task) {
            //开启新人探索
            if (receive_but==1){
                Map<String, String> map = new HashMap<>();
                map.put("taskId", newDiascoveryBean.getTaskId());
                // The opened task comes back through receiveNewTask, which redraws from the
                // returned bean.
                presenter.receiveNewTask(map);
                MANPageHitHleper.burialPointEvent((NewDiscoveryStr+"_开启新人探索"),"友任务");//开启新人探索点击打点
            }//领取奖励
            else if (receive_but==2){
                Map<String, String> map = new HashMap<>();
                map.put("taskId", newDiascoveryBean.getTaskId());
                // On success, receiveNewReward marks the reward claimed locally and redraws.
                presenter.receiveNewReward(map);
                MANPageHitHleper.burialPointEvent((NewDiscoveryStr+"_领取奖励"),"友任务");//领取奖励点击打点
            }

        } else if (v.getId()==R.id.go_details_strategy && newDiascoveryBean != null){//新人探索_任务详情与攻略点击打点
            NewPersonDiscoveryDetail newPersonDiscoveryDetail =new NewPersonDiscoveryDetail();
            newPersonDiscoveryDetail.setReceiveEndDate(newDiascoveryBean.getReceiveDate());
            newPersonDiscoveryDetail.setDescription(newDiascoveryBean.getDescription());
            newPersonDiscoveryDetail.setOpened(newDiascoveryBean.getIsReceiveTask()==0?false:true);
            newPersonDiscoveryDetail.setTaskName(newDiascoveryBean.getName());
            newPersonDiscoveryDetail.setTaskIcon(newDiascoveryBean.getDetailLogo());
            newPersonDiscoveryDetail.setTaskId( newDiascoveryBean.getTaskId());

            NewPersonDiscoveryDetail.TaskStrategy  taskstrategy = new NewPersonDiscoveryDetail.TaskStrategy();
            // num counts strategy steps. Step 0 fills the first slots and step 1 the second, and
            // every later step overwrites the third, so with four steps the third slot holds the
            // fourth step.
            int num=0;
            try {
                for (NewDiascoveryBean.TaskStrategyBean detailBean:newDiascoveryBean.getTaskStrategy()){
                    if (num==0){
                        taskstrategy.setStrategyStepFirstTitle(detailBean.getTitle());
                        taskstrategy.setStrategyStepFirstContent(detailBean.getDetail());
                    }else if (num==1){
                        taskstrategy.setStrategyStepSecondTitle(detailBean.getTitle());
                        taskstrategy.setStrategyStepSecondContent(detailBean.getDetail());
                    }else {
                        taskstrategy.setStrategyStepThirdTitle(detailBean.getTitle());
                        taskstrategy.setStrategyStepThirdContent(detailBean.getDetail());
                    }
                    num++;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            newPersonDiscoveryDetail.setTaskstrategy(taskstrategy);
            newPersonDiscoveryDetail.setRules(newDiascoveryBean.getTaskDetail());
            MANPageHitHleper.burialPointEvent((NewDiscoveryStr+"_任务详情与攻略>"),"友任务");//任务详情与攻略点击打点

            // The detail object is passed to the target route under the key "detail" through
            // ARouter's withObject.
            ARouter.getInstance()
                    .build("/wellness/NewPersonDiscoveryActivity")
                    .withObject("detail",newPersonDiscoveryDetail)
                    .navigation();

        }
    }

    @Override
    public void receiveNewTask(NewDiascoveryBean newDiascoveryBean) {//开启任务回调
        // The server's bean replaces the local one, so the state and deadlines are recomputed from
        // fresh data.
        this.newDiascoveryBean=newDiascoveryBean;
       initData(this.newDiascoveryBean);
    }

    @Override
    public void receiveNewReward(String msg, String code) {//领取奖励回调
        // Only the reward flag changes locally. With the status still 2, getTaskStatus then yields
        // state 3 and the button turns grey.
        newDiascoveryBean.setPresentStatus(1);
        initData(newDiascoveryBean);
        ToastUtil.getInstance().showToastStr(newDiascoveryBean.getRewardContent()+"友星已到账！可至【看我的-我的友星】查看");
        // Sends a local broadcast with this action so that receivers registered for it in the app
        // can react to the reward.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));

    }

    /**
     * Request errors from the presenter end here and in loadFailure without any change to the
     * screen.
     */
    @Override
    public void fail(String message, String apiName) {

    }

    @Override
    public void loadFailure(String str, String apiName) {

    }
}
