/*
 * Shows one tab of the active page, either as a daily-task list with a star progress bar or as an
 * exclusive-task list without one, and lets the user claim a task's stars by tapping it. The tab
 * index from the arguments picks an entry in ActiveFragment's shared group list, and that entry's
 * day or exclusive data is stored here. A tap records the position and star count and sends a
 * claim through the presenter, whose success callbacks replace the stored data, show a toast,
 * broadcast a refresh and redraw the list. Claims that need user action arrive in otherReward
 * instead.
 */
package com.renvevik.china.YoubangHealth.active.exclusivetask.dayview;

import android.content.Intent;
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
import com.renvevik.china.YoubangHealth.active.exam.act.FourElementsActivity;
import com.renvevik.china.YoubangHealth.active.exclusivetask.adapter.DayTaskAdapter;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.DayTaskBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.ExclusiveTaskBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.bean.ExclusiveTaskUserDtoListBean;
import com.renvevik.china.YoubangHealth.active.exclusivetask.net.DayTaskCallBack;
import com.renvevik.china.YoubangHealth.active.exclusivetask.net.DayTaskPersenter;
import com.renvevik.china.YoubangHealth.active.growthplan.GorowplanProgressBar;
import com.renvevik.china.YoubangHealth.aia.ToastUtil;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseFragment;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日任务 / 专属任务 tab
 */
public class ExclusiveTaskFragment extends MvpBaseFragment<DayTaskPersenter, DayTaskCallBack> implements DayTaskCallBack, BaseRecycleItemClick {
    /**
     * Argument key under which newInstance stores the tab index string that initData reads back.
     */
    public static String TAB_ID = "dayTaskId";
    @BindView(R.id.exclusivetask_bar)
    GorowplanProgressBar exclusivetaskBar;
    @BindView(R.id.taday_task_tips)
    TextView taday_task_tips;
    @BindView(R.id.day_task_lay)
    LinearLayout day_task_lay;
    @BindView(R.id.day_task_close_iv)
    ImageView day_task_close_iv;
    @BindView(R.id.day_task_youxing)
    TextView day_task_youxing;
    @BindView(R.id.day_task_rc)
    RecyclerView day_task_rc;
    @BindView(R.id.progressbar_lay)
    LinearLayout progressbar_lay;

    private DayTaskAdapter dayTaskAdapter;
    /**
     * Tab index as a string, parsed to an int index into the shared group list.
     */
    private String tabIdNum="";
    private int ProgressBar = 0;
    private DayTaskBean dayTaskBean;
    /**
     * Prefix for the analytics event name; set to the daily or exclusive label in initData.
     */
    private String ExclusiveStr = "每日任务";
    /**
     * Passed to the adapter; true only when the index is in range and that group has day-task
     * data.
     */
    private boolean isDay = false;
    private ExclusiveTaskBean exclusiveTaskBean;

    /**
     * 工厂模式创建fragment
     */
    public static ExclusiveTaskFragment newInstance(String tabId) {
        ExclusiveTaskFragment fragment = new ExclusiveTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_ID, tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DayTaskPersenter getPresenter() {
        return new DayTaskPersenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_exclusive_task;
    }

    @Override
    protected void initView() {
        // Gradient colours and a half-transparent white background (alpha 0x80) style the star bar
        // before any data sets its max and progress.
        exclusivetaskBar.setGradientFrom(getActivity().getResources().getColor(R.color.exclusive_start));
        exclusivetaskBar.setGradientTo(getActivity().getResources().getColor(R.color.exclusive_end));
        exclusivetaskBar.setOpenGradient(true);
        exclusivetaskBar.setBgColor(0x80ffffff);
        day_task_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // INVISIBLE keeps the banner's space in the layout; this close button is the only
                // code here that hides it.
                day_task_lay.setVisibility(View.INVISIBLE);
            }
        });
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // getString yields null when the key is absent, which the check below treats as no
            // tab.
            tabIdNum = bundle.getString(TAB_ID);
            Log.e("groupId", "groupId= " + tabIdNum);
        }
        if (tabIdNum != null&&ActiveFragment.groupTaskDtoArrayList.size()>0) {
            int nowtab_id=Integer.parseInt(tabIdNum);
            //ActiveFragment.groupTaskDtoArrayList.size()-1 最后一位
            //rc  tab_id(1、2、3...)  tabIdNum(0、1、2...)
            int rcgroupSize=ActiveFragment.groupTaskDtoArrayList.size()-1;
            // Indices are zero-based: with three groups rcgroupSize is 2, so "0" to "2" load data
            // and "3" leaves the list empty.
            isDay = nowtab_id>=0&&nowtab_id<=rcgroupSize&&ActiveFragment.groupTaskDtoArrayList.get(nowtab_id).todayTaskViewDto!=null;
            // The adapter is created and attached even when no group matches, so on this path the
            // list is bound either way.
            dayTaskAdapter = new DayTaskAdapter(getContext(), R.layout.day_atask_item, this,isDay);
            day_task_rc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            day_task_rc.setAdapter(dayTaskAdapter);

            if (nowtab_id>=0&&nowtab_id<=rcgroupSize)
            {
                // Day-task data wins when a group has both kinds; only then is the progress bar
                // given a max.
                if (ActiveFragment.groupTaskDtoArrayList.get(nowtab_id).todayTaskViewDto!=null)
                {
                    ExclusiveStr = "每日任务" ;
                    dayTaskBean=ActiveFragment.groupTaskDtoArrayList.get(nowtab_id).todayTaskViewDto;
                    // setMax comes before initDayTaskData so the progress it sets is measured
                    // against the cap.
                    exclusivetaskBar.setMax(dayTaskBean.getUpperReward());
                    initDayTaskData();
                }
                else if (ActiveFragment.groupTaskDtoArrayList.get(nowtab_id).isExclusiveTask==1&&ActiveFragment.groupTaskDtoArrayList.get(nowtab_id).exclusiveTaskViewDto!=null)
                {
                    ExclusiveStr = "专属任务" ;
                    exclusiveTaskBean = ActiveFragment.groupTaskDtoArrayList.get(nowtab_id).exclusiveTaskViewDto;
                    initExclusiveTaskBeanData(exclusiveTaskBean.getExclusiveTaskUserDtoList());
                    // The exclusive branch never sets a max or progress, so the progress area is
                    // removed from the layout.
                    progressbar_lay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Position of the last tapped row, or -1 before any tap; it lets a refreshed list re-mark that
     * row's gift flag.
     */
    private int nowNum = -1;//专属任务领取时标识

    /**
     * 任务列表数据初始化
     */
    private void initExclusiveTaskBeanData(List<ExclusiveTaskUserDtoListBean> list) {
        // The list goes to the adapter first and the flag is set on that same list object, so the
        // redraw below shows it.
        dayTaskAdapter.setAdapterList(list);
        // Marks the same position in the incoming list, so a refreshed list keeps the claimed row
        // flagged.
        if (nowNum != -1) {
            list.get(nowNum).setIsshowgift(true);
        }
        dayTaskAdapter.notifyDataSetChanged();
    }

    /**
     * 每日任务数据初始化
     */
    private void initDayTaskData() {
        // Example: upperReward 50 and rewarded 20 give a tip naming 50, a bar at 20 of 50, and the
        // label "(20/50)".
        taday_task_tips.setText("完成下述任务即可获得相应友星，每日最多可获得" + dayTaskBean.getUpperReward() + "友星。");
        exclusivetaskBar.setProgress(dayTaskBean.getRewarded());
        day_task_youxing.setText("(" + dayTaskBean.getRewarded() + "/" + dayTaskBean.getUpperReward() + ")");
        // The banner is only made visible here, never hidden, so a later refresh below the cap
        // leaves it as it was.
        if (dayTaskBean.getIsUpperLimit() == 1) {//默认0未达上线，1达到上限
            day_task_lay.setVisibility(View.VISIBLE);
        }
        initExclusiveTaskBeanData(dayTaskBean.getTodayTaskUserDtoList());
    }

    @Override
    public void fail(String code, String msg) {

    }

    @Override
    public void TodayTaskReward(DayTaskBean dayTaskBean) {
        // The stored day bean must already exist, so only a fragment opened on a day-task tab
        // accepts this result; the toast uses starsCount saved by the last tap, not the new data.
        if (dayTaskBean != null && this.dayTaskBean != null) {
            this.dayTaskBean = dayTaskBean;
            ToastUtil.getInstance().showToastStr(starsCount + "友星已到账！可至【看我的-我的友星】查看");
            // Sends a local in-process broadcast with this action so listeners elsewhere in the
            // app can react to the new stars.
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
            initDayTaskData();
        }
    }

    @Override
    public void ExclusiveTaskBean(ExclusiveTaskBean exclusiveTaskBean) {
        // Mirrors TodayTaskReward for the exclusive tab: it needs a stored exclusive bean,
        // replaces it, and redraws from the new bean's list, where nowNum re-marks the tapped row.
        if (exclusiveTaskBean != null && this.exclusiveTaskBean != null) {
            this.exclusiveTaskBean = exclusiveTaskBean;
            ToastUtil.getInstance().showToastStr(starsCount + "友星已到账！可至【看我的-我的友星】查看");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.archie.action.RESFER_ACTION"));
            initExclusiveTaskBeanData(this.exclusiveTaskBean.getExclusiveTaskUserDtoList());
        }
    }

    @Override
    public void otherReward(String code, String msg) {
        // Code A1420 opens a two-button dialog whose confirm button starts FourElementsActivity
        // with jump=MGM; cancel only closes it.
        if (code.equals("A1420")) {
            BaseDialogUtil.showDoubleButtonDialog(getActivity(), getActivity(), "温馨提示", msg,
                    "取消", "立即完善", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    }, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            Intent intent = new Intent();
                            intent.putExtra("jump", "MGM");
                            intent.setClass(getActivity(), FourElementsActivity.class);
                            startActivity(intent);
                            baseTipsDialog.dismiss();
                        }
                    });
        }
        //没有身份证号
        else if (code.equals("A1181")) {
            // This code skips any dialog and opens PerfectIdCardActivity directly.
            Intent intent = new Intent();
            intent.setClass(getActivity(), PerfectIdCardActivity.class);
            startActivity(intent);
        }
        else {
            // Any other code shows the server message in a single-button dialog.
            BaseDialogUtil.showSingleButtonDialog(getActivity(), getActivity(), "很抱歉", msg,
                    "知道了", R.drawable.tip_wrong, new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog baseTipsDialog) {
                            baseTipsDialog.dismiss();
                        }
                    });
        }
    }
    /**
     * Star count of the last tapped row, kept for the success toast shown when the claim result
     * comes back.
     */
    private int starsCount = 0;
    @Override
    public void onItemClick(View view, int pos) {
        List<ExclusiveTaskUserDtoListBean> exclusiveTaskUserDtoListBeans = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        // Day data is checked first, matching the order used below to choose which presenter call
        // to make.
        if (dayTaskBean != null) {
            exclusiveTaskUserDtoListBeans = dayTaskBean.getTodayTaskUserDtoList();
        } else if (exclusiveTaskBean != null){
            exclusiveTaskUserDtoListBeans = exclusiveTaskBean.getExclusiveTaskUserDtoList();
        }
        ExclusiveTaskUserDtoListBean exclusiveTaskUserDtoListBean = exclusiveTaskUserDtoListBeans.get(pos);
        // The flag, position and star count are set before the request so the result callbacks can
        // use them.
        exclusiveTaskUserDtoListBean.setIsshowgift(true);
        nowNum = pos;
        starsCount = exclusiveTaskUserDtoListBean.getStarsCount();

        // Only status 2 fills the parameters; for any other status the presenter still receives
        // the empty map.
        if (exclusiveTaskUserDtoListBean.getTaskDetailStatus() == 2) {
            params.put("id", exclusiveTaskUserDtoListBean.getId());
            params.put("taskId", exclusiveTaskUserDtoListBean.getTaskId());
            params.put("taskDetailId", exclusiveTaskUserDtoListBean.getTaskDetailId());
            params.put("tabName", exclusiveTaskUserDtoListBean.getTabName());
            params.put("userId", SaveManager.getInstance().getUserId());
            // Sent as a string, e.g. 5 becomes "5".
            params.put("starsCount", exclusiveTaskUserDtoListBean.getStarsCount() + "");
        }
        if (dayTaskBean != null) {
            presenter.getTodayTaskReward(params);
        } else if (exclusiveTaskBean != null) {
            presenter.ExclusiveTaskReward(params);
        }
        // Saves the tapped position under the key "ExclusiveTaskFragment".
        MmkvCache.getInstance().putInt("ExclusiveTaskFragment",pos);
        // The event name joins the tab label, e.g. "每日任务_领取友星" for a daily tab.
        MANPageHitHleper.burialPointEvent(ExclusiveStr + "_领取友星", "友任务");
    }
}
