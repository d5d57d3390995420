/*
 * Lets the user pick friends to invite into a group. initData shows the loading state and calls
 * loadFriends, which sends groupId, the saved user id and sourceType "1" to the presenter together
 * with groupBeans. loadDataSuccess then picks the empty or content view from that list's size. Row
 * taps toggle beans in and out of groupSelected. The invite button sends the selected user ids
 * through uploadRequest. requestSuccess clears both lists and reloads once its dialog is
 * dismissed.
 */
package com.renvevik.china.YoubangHealth.group.friends;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.grouptask.bean.AliBuriedName;
import com.renvevik.china.YoubangHealth.group.adapter.CustomRequestAdapter;
import com.renvevik.china.YoubangHealth.group.bean.CustomGroupBean;
import com.renvevik.china.YoubangHealth.group.present.CustomerInvitationPresenter;
import com.renvevik.china.YoubangHealth.group.view.LoadDataCallback;
import com.renvevik.china.common.asm.AutoTrackHelper;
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
 * 健康友行好友邀请
 */
@Route(path = "/wellness/InvitationFriendActivity")
public class InvitationFriendActivity extends MvpBaseActivity<CustomerInvitationPresenter, LoadDataCallback> implements LoadDataCallback, BaseRecycleItemClick {

    /**
     * Set from the Intent extra of the same name by the ARouter injector. Both loadFriends and
     * onClick send it.
     */
    @Autowired(name = "groupId")
    String groupId;
    @BindView(R.id.custom_recycle)
    RecyclerView custom_recycle;
    @BindView(R.id.state_layout)
    StateLayoutView state_layout;
    @BindView(R.id.request_friend_button)
    ShapeTextView request_button;
    @BindView(R.id.description)
    TextView description;
    private CustomRequestAdapter adapter;
    /**
     * The same list object is given to the adapter and to presenter.loadFriends. This class only
     * clears it and never reassigns it.
     */
    private List<CustomGroupBean> groupBeans = new ArrayList<>();
    /**
     * Holds the bean objects from groupBeans that are currently marked selected. onClick turns
     * them into userIds.
     */
    private List<CustomGroupBean> groupSelected = new ArrayList<>();


    @Override
    protected CustomerInvitationPresenter getPresenter() {
        return new CustomerInvitationPresenter();
    }

    @Override
    public void setBackMethod() {
        // Records the back event under the page tag plus a suffix, then runs the normal back
        // handling.
        MANPageHitHleper.burialPointMyPage(AliBuriedName.GROUP_REQUEST_WITHIN + "_返回", "", 0);
        super.setBackMethod();
    }

    @Override
    protected int initLayout() {
        return R.layout.friend_invitation_layout;
    }

    @Override
    protected void initData() {
        // The loading view stays until loadDataSuccess switches to the empty or content view.
        state_layout.showLoadingView();
        loadFriends();
    }

    @Override
    protected void initView() {
        description.setText("请选择你要邀请的好友");
        request_button.setText("邀请好友");
        adapter = new CustomRequestAdapter(groupBeans, R.layout.item_custom_invitation, this);
        custom_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.setFromType(1);
        custom_recycle.setAdapter(adapter);
    }


    @Override
    protected void setToolBar(TextView tvTitle, TextView tvRight) {
        tvTitle.setText("邀请健康友行好友");
    }

    @Override
    public String getPageAliTag() {
        return AliBuriedName.GROUP_REQUEST_WITHIN;
    }


    public void showDialog(String title, String info) {
        BaseDialogUtil.showSingleButtonDialog(this, this, title, info, "知道了", new DialogClick() {
            @Override
            public void click(BaseTipsDialog b) {
                b.dismiss();
            }
        });
    }


    @Override
    public void loadDataSuccess() {
        // An empty list shows the empty view with a fixed message. The adapter is notified in both
        // cases so the rows match groupBeans.
        if (groupBeans.size() == 0) {
            state_layout.showEmptyView("您当前暂时没有好友", R.drawable.nothing);
        } else {
            state_layout.showContentView();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailure(String msg) {
        // Only a dialog is shown here, and the state layout is not changed.
        showDialog("温馨提示", msg);
    }

    @Override
    public void requestSuccess(String msg) {
        BaseDialogUtil.showSingleButtonDialog(this, this, "邀请已发送", msg,
                "知道了", R.drawable.tip_success, new DialogClick() {
                    @Override
                    public void click(BaseTipsDialog b) {
                        b.dismiss();
                        // Both lists are cleared and the adapter notified before reloading, so no
                        // old rows or selections remain while the new load runs.
                        groupBeans.clear();
                        groupSelected.clear();
                        adapter.notifyDataSetChanged();
                        loadFriends();
                    }
                });
    }

    public void loadFriends() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("groupId", groupId);
        paramMap.put("userId", SaveManager.getInstance().getUserId());
        // The same sourceType value "1" is sent with the invitation in onClick.
        paramMap.put("sourceType", "1");
        presenter.loadFriends(groupBeans, paramMap);
    }


    @OnClick({R.id.request_friend_button})
    public void onClick(View view) {
        AutoTrackHelper.trackViewOnClick(view);
        // With nothing selected, only a hint dialog appears and no request is made.
        if (groupSelected.size() == 0) {
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "温馨提示", "请您选择需要邀请的好友。", "知道了", new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog b) {
                            b.dismiss();
                        }
                    });
        } else {
            // User ids follow selection order. For example, selecting the beans with ids a and
            // then b sends userIds [a, b].
            List<String> userList = new ArrayList<>();
            for (CustomGroupBean bean : groupSelected) {
                userList.add(bean.getUserId());
            }
            // Values are Object because userIds is a list while the other entries are strings.
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", groupId);
            params.put("sourceType", "1");
            params.put("userIds", userList);
            params.put("inviteUserId", SaveManager.getInstance().getUserId());
            presenter.uploadRequest(params);
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        // Positions outside groupBeans are ignored.
        if (position < groupBeans.size()) {
            CustomGroupBean bean = groupBeans.get(position);
            // Only beans with state 1 can be toggled. Other rows are still refreshed, but their
            // selection is left as it is.
            if (bean.getState() == 1) {
                if (bean.isSelected()) {
                    bean.setSelected(false);
                    // remove finds the bean by equals. It is the same object added on selection,
                    // so that entry is dropped.
                    if (groupSelected.size() > 0)
                        groupSelected.remove(bean);
                } else {
                    bean.setSelected(true);
                    groupSelected.add(bean);
                }
            }
            adapter.notifyItemChanged(position);
        }
    }

}
