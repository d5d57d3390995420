/*
 * Shows the current user's customers for one group, lets the user tick those still invitable, and
 * sends invitations for them. initView builds the adapter over groupBeans with this activity as
 * the click callback. initData shows the loading view and hands that same list to the presenter,
 * which reports back through loadDataSuccess or loadDataFailure. Row clicks toggle beans into
 * groupSelected, the button posts their user ids, and requestSuccess clears both lists and
 * reloads.
 */
package com.renvevik.china.YoubangHealth.group.custom;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.R2;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.group.adapter.CustomRequestAdapter;
import com.renvevik.china.YoubangHealth.group.bean.CustomGroupBean;
import com.renvevik.china.YoubangHealth.group.present.CustomerInvitationPresenter;
import com.renvevik.china.YoubangHealth.group.view.LoadDataCallback;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.base.MvpBaseActivity;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;
import com.renvevik.china.common_ui.stateView.StateLayoutView;
import com.alibaba.android.arouter.facade.annotation.Autowired;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请客户
 */
@Route(path = "/wellness/CustomerInvitationActivity")
public class CustomerInvitationActivity extends MvpBaseActivity<CustomerInvitationPresenter, LoadDataCallback> implements LoadDataCallback,BaseRecycleItemClick {
    /**
     * Bound through R2 ids; the binding class assigns these four views and clears them again on
     * unbind.
     */
    @BindView(R2.id.custom_recycle)
    RecyclerView custom_recycle;
    @BindView(R2.id.state_layout)
    StateLayoutView state_layout;
    @BindView(R2.id.request_button)
    ShapeTextView request_button;
    @BindView(R2.id.description)
    TextView description;
    /**
     * groupBeans is shared by the adapter and the presenter, so it is changed in place and never
     * replaced. groupSelected holds the same bean objects that are flagged selected.
     */
    private List<CustomGroupBean> groupBeans = new ArrayList<>();
    private List<CustomGroupBean> groupSelected = new ArrayList<>();
    private CustomRequestAdapter adapter;
    /**
     * Injected by the router from the "groupId" extra and sent with both the load request and the
     * invite request.
     */
    @Autowired(name = "groupId")
    String groupId;
    @Override
    protected CustomerInvitationPresenter getPresenter() {
        return new CustomerInvitationPresenter();
    }

    @Override
    public void setBackMethod() {
        // Records the back event under the page tag plus a suffix, then runs the default back
        // handling.
        MANPageHitHleper.burialPointMyPage(AliBuriedName.GROUP_REQUEST_WITHIN+"_返回", "",0);
        super.setBackMethod();
    }

    @Override
    protected int initLayout() {
        return R.layout.customer_invitation_layout;
    }

    @Override
    protected void initData() {
        state_layout.showLoadingView();
        loadFriends();
    }

    @Override
    protected void initView() {
        description.setText("请选择你要邀请的客户");
        request_button.setText("邀请客户");
        adapter = new CustomRequestAdapter(groupBeans, R.layout.item_custom_invitation,this);
        custom_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.setFromType(0);
        custom_recycle.setAdapter(adapter);
        request_button.setOnClickListener(v -> request_button());
    }

    @Override
    protected void setToolBar(TextView title, TextView right) {
        title.setText("邀请健康友行客户");
    }



    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_REQUEST_WITHIN;
    }

    public void showDialog(String title, String content) {
        BaseDialogUtil.showSingleButtonDialog(this, this, title, content, "知道了", new DialogClick() {
            @Override
            public void click(BaseTipsDialog singleTipsDialog) {
                singleTipsDialog.dismiss();
             }
        });

    }


    @Override
    public void loadDataSuccess() {
        if (groupBeans.size() == 0) {
            state_layout.showEmptyView("您当前暂时没有客户", R.drawable.nothing);
        } else {
            state_layout.showContentView();
        }
        // adapter is dereferenced here, so initView must have run before the presenter reports.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailure(String s) {
        // Only a dialog is shown; the state layout is left as it was.
        showDialog("温馨提示",s);
    }

    @Override
    public void requestSuccess(String msg) {
        // Dismissing clears groupBeans and groupSelected before reloading, so the fresh list
        // arrives with no stale selections that would otherwise be posted again.
        BaseDialogUtil.showSingleButtonDialog(this, this, "邀请已发送", msg, "知道了",  R.drawable.tip_success, new DialogClick() {
            @Override
            public void click(BaseTipsDialog singleTipsDialog) {
                singleTipsDialog.dismiss();
                groupBeans.clear();
                groupSelected.clear();
                adapter.notifyDataSetChanged();
                loadFriends();
            }
        });



    }
    public void loadFriends(){
        Map<String,String> map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("userId", SaveManager.getInstance().getUserId());
        // The same sourceType "2" is sent with the invite request below.
        map.put("sourceType", "2");
        presenter.loadFriends(groupBeans,map);

    }

    /**
     * With nothing selected, only a prompt appears. Otherwise the selected user ids are collected
     * in the order they were ticked and posted with the group id and the inviter's id.
     */
    public void request_button(){
        if(groupSelected.size()==0){
            BaseDialogUtil.showSingleButtonDialog(this, "温馨提示", "请您选择需要邀请的客户。", "知道了", new DialogClick() {
                @Override
                public void click(BaseTipsDialog singleTipsDialog) {
                    singleTipsDialog.dismiss();
                }
            });

        }else{
            List<String> ids = new ArrayList<>();
            for (CustomGroupBean custom : groupSelected) {
                ids.add(custom.getUserId());
            }
            Map<String,Object> map = new HashMap<>();
            map.put("groupId",groupId);
            map.put("sourceType","2");
            map.put("userIds",ids);
            map.put("inviteUserId",SaveManager.getInstance().getUserId());
            presenter.uploadRequest(map);

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only state 1 rows toggle, keeping the bean's flag and its membership in groupSelected in
        // step; remove(Object) matches by equals. Other rows are just redrawn, and the adapter's
        // listener then rebinds the whole list anyway.
        CustomGroupBean customGroupBean = groupBeans.get(position);
        if(customGroupBean.getState()==1){
            if(customGroupBean.isSelected()){
                customGroupBean.setSelected(false);
                groupSelected.remove(customGroupBean);
            }else{
                customGroupBean.setSelected(true);
                groupSelected.add(customGroupBean);
            }

        }
        adapter.notifyItemChanged(position);
    }
}
