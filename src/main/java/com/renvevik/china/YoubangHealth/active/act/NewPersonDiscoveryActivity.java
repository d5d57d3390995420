/*
 * Shows one task from the injected detail object: name, description, icon, three strategy steps
 * and a rule list, plus one button. The button asks the presenter to open the task, or closes the
 * screen once the task is open. openDiscoveryState receives the presenter's answer, shows any
 * message in a dialog and, on code 1, marks the task open.
 */
package com.renvevik.china.YoubangHealth.active.act;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.R2;
import com.renvevik.china.YoubangHealth.active.adapter.DiscoveryRuleAdapter;
import com.renvevik.china.YoubangHealth.active.bean.NewPersonDiscoveryDetail;
import com.renvevik.china.YoubangHealth.active.present.NewPersonDiscoveryPresenter;
import com.renvevik.china.YoubangHealth.active.viewInter.NewPersonDiscoveryView;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/wellness/NewPersonDiscoveryActivity")
public class NewPersonDiscoveryActivity extends MvpBaseActivity<NewPersonDiscoveryPresenter, NewPersonDiscoveryView> implements NewPersonDiscoveryView {
    @BindView(R2.id.request_back)
    ImageView request_back;
    @BindView(R2.id.task_title)
    TextView task_title;
    @BindView(R2.id.task_des)
    TextView task_des;
    @BindView(R2.id.task_detail_recycle)
    RecyclerView task_detail_recycle;
    @BindView(R2.id.top_title)
    TextView top_title;
    @BindView(R2.id.top_des)
    TextView top_des;
    @BindView(R2.id.middle_title)
    TextView middle_title;
    @BindView(R2.id.middle_des)
    TextView middle_des;
    @BindView(R2.id.scroll)
    NestedScrollView scroll;
    @BindView(R2.id.bottom_title)
    TextView bottom_title;
    @BindView(R2.id.bottom_des)
    TextView bottom_des;
    @BindView(R2.id.open_state)
    ShapeTextView open_state;

    /**
     * Filled by the ARouter autowired injector from the "detail" intent extra; the view setup and
     * both button paths read it.
     */
    @Autowired(name = "detail")
    NewPersonDiscoveryDetail detail;
    private DiscoveryRuleAdapter adapter;

    @Override
    protected NewPersonDiscoveryPresenter getPresenter() {
        return new NewPersonDiscoveryPresenter();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_new_person_discovery;
    }

    @Override
    protected void initView() {
        // Any exception, such as a missing detail or strategy, stops filling at that point and is
        // only printed, so later views keep their layout defaults.
        try {
            if (detail.isOpened())
            {
                open_state.setText("知道了");
                // The selected state marks the button as showing the opened task.
                open_state.setSelected(true);
            }
            else
            {
                open_state.setText("开启新人探索");
            }
            task_title.setText(detail.getTaskName());
            task_des.setText(detail.getDescription());
            GlideImageLoaderUtil.display(request_back, detail.getTaskIcon());
            top_title.setText(detail.getTaskstrategy().getStrategyStepFirstTitle());
            top_des.setText(detail.getTaskstrategy().getStrategyStepFirstContent());
            middle_title.setText(detail.getTaskstrategy().getStrategyStepSecondTitle());
            middle_des.setText(detail.getTaskstrategy().getStrategyStepSecondContent());
            bottom_title.setText(detail.getTaskstrategy().getStrategyStepThirdTitle());
            bottom_des.setText(detail.getTaskstrategy().getStrategyStepThirdContent());
            // One row per rule from detail, each laid out with item_rule.
            adapter = new DiscoveryRuleAdapter(detail.getRules(), R.layout.item_rule);
            task_detail_recycle.setLayoutManager(new LinearLayoutManager(this));
            task_detail_recycle.setAdapter(adapter);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns the page to the top on each resume.
        scroll.scrollTo(0, 0);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R2.id.open_state)
    public void openState() {
        // When not yet opened, shows loading and sends the task id to the presenter; the answer
        // arrives in openDiscoveryState, which ends the loading. When opened, the button only
        // closes the screen.
        if (!detail.isOpened())
        {
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("taskId", detail.getTaskId());
            presenter.receiveNewTask(params);
            MANPageHitHleper.burialPointEvent("新人探索详情_开启新人探索","新人探索详情");
        }
        else {
            finish();
        }
    }

    @Override
    public void openDiscoveryState(String title, String des, int code) {
        endLoading();
        // A non-empty message is shown in a one-button dialog whatever the code.
        if (!TextUtils.isEmpty(des))
        {
            BaseDialogUtil.showSingleButtonDialog(NewPersonDiscoveryActivity.this,"温馨提示",des,"知道了",dialog -> {
                dialog.dismiss();
            });
        }
        // Code 1 updates detail and the button locally, so the next press finishes the activity
        // instead of sending another request.
        if (1 == code)
        {
            detail.setOpened(true);
            open_state.setText("知道了");
            open_state.setSelected(true);
        }
    }

    @Override
    public String getPageAliTag() {
        return "友任务_新人探索详情与攻略";
    }
}
