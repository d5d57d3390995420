/*
 * Loads a message group's name and members from the server and shows them in a four-column grid,
 * then sends a rename when the keyboard closes with a changed name. fillData reads the "groupId"
 * extra and calls loadGroupInfo. The reply under the "member_info" tag rebuilds the shared
 * customer list, fills groupInfo and groupTitleInfo, and refreshes the count and adapter. Replies
 * under any other tag with code "A0000" trigger another load. onRestart also reloads. Item clicks
 * hand the members and groupInfo to the add and delete screens, or open one member's details.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.act.CustomerInfoActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.GroupInfoEditAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MessageGroupInfo;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.SoftKeyBoardListener;
import com.renvevik.china.common_ui.bean.MyClientBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建群发信息的编辑页面
 */
public class GroupInfoEditActivity extends MvcBaseActivity implements BaseRecycleItemClick {
    private RecyclerView group_user_recycle;
    private GroupInfoEditAdapter adapter;
    /**
     * Request body for the rename call, filled from the last load and passed to the add and delete
     * screens; keyBoardHide overwrites its title before sending.
     */
    private MessageGroupInfo groupInfo = new MessageGroupInfo();
    /**
     * Keeps the title as last loaded from the server, separate from groupInfo.title, so
     * keyBoardHide can tell whether the typed name really changed.
     */
    private Group groupTitleInfo = new Group();
    private EditText group_name;
    private EditText change_focus;
    private TextView group_count;
    private String groupId;

    @Override
    protected int initLayout() {
        return R.layout.activity_group_info_edit;
    }

    /**
     * Backing list shared with the adapter: indexes 0 and 1 are empty beans used as the add and
     * delete tiles, and members follow from index 2, so it is mutated in place and then the
     * adapter is notified.
     */
    private List<MyClientBean.CustomerListBean> customer = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        adapter = new GroupInfoEditAdapter(customer, R.layout.item_create_group_choose, this);
        change_focus = getView(R.id.change_focus);
        group_count = getView(R.id.group_count);
        group_name = getView(R.id.group_name);
        group_user_recycle = getView(R.id.group_user_recycle);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        group_user_recycle.setLayoutManager(manager);
        group_user_recycle.setAdapter(adapter);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // An empty name or one equal to the loaded title sends nothing, so closing the
                // keyboard without editing makes no request.
                String name = group_name.getText().toString();
                if (TextUtils.isEmpty(name) || name.equals(groupTitleInfo.getTitle())) {
                    return;
                }
                // Moves focus off the name field to a hidden field before the request goes out.
                change_focus.requestFocus();
                groupInfo.isTitleUpdate = 1;
                groupInfo.title = name;
                resetGroup();
            }
        });

    }

    //修改群名称
    private final String UPDATE_GROUP_INFO_TAG = "update_group_info";

    /**
     * Uses its own tag, so the reply falls into the default branch of httpBack, where "A0000"
     * triggers a reload that refreshes groupTitleInfo with the saved title.
     */
    public void resetGroup() {
        dialog.showProgressDialog(UPDATE_GROUP_INFO_TAG);
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE, groupInfo, UPDATE_GROUP_INFO_TAG, 10000);
    }

    @Override
    protected void fillData() {
        // Adds the two tile placeholders before the first load, matching the layout httpBack
        // rebuilds on every reply.
        customer.add(new MyClientBean.CustomerListBean());//增加
        customer.add(new MyClientBean.CustomerListBean());//减删
        groupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(groupId)) {
            BaseToast.showToast(this, "群组信息有误,请联系客服");
            finish();
            return;
        }
        loadGroupInfo();
    }

    public void showCount() {
        // Subtracts the two placeholders, for example a list of 5 entries shows 3 customers.
        group_count.setText("群发组客户 " + (customer.size() - 2));
    }

    private final String GET_GROUP_MEMBER_TAG = "member_info";

    @Override
    public void httpBack(JSONObject data, String action) {
        dialog.cancelProgressDialog(action);
        switch (action) {
            case GET_GROUP_MEMBER_TAG:
                // Clearing and re-adding the placeholders on every reply keeps repeated loads,
                // from onRestart or after a rename, from duplicating members.
                customer.clear();
                customer.add(new MyClientBean.CustomerListBean());//增加
                customer.add(new MyClientBean.CustomerListBean());//减删
                JSONObject jsondata = data.optJSONObject("data");
                // With no "data", the list holds only the two placeholders, and the count and
                // adapter are refreshed to match.
                if (jsondata == null) {
                    showCount();
                    adapter.notifyDataSetChanged();
                    BaseToast.showToast(this, "群组信息有误,请联系");
                    return;
                }
                JSONObject group = jsondata.optJSONObject("group");
                groupInfo.isTitleUpdate = group.optInt("isTitleUpdate");
                groupInfo.id = group.optString("id");
                groupInfo.title = group.optString("title");
                groupTitleInfo.setTitle(group.optString("title"));
                groupInfo.remark = group.optString("remark");

                // Each member is copied into a new bean appended after the placeholders; the
                // integer level is turned into text, so 3 becomes "3".
                JSONArray array = jsondata.optJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    MyClientBean.CustomerListBean cus = new MyClientBean.CustomerListBean();
                    JSONObject objMember = array.optJSONObject(i);
                    cus.setUserId(objMember.optString("memberId"));
                    cus.setRegistType(objMember.optString("memberSourceName"));
                    cus.setPhotoPath(objMember.optString("memberImg"));
                    cus.setLevelId(objMember.optInt("memberLevel") + "");
                    cus.setUserName(objMember.optString("memberName"));
                    customer.add(cus);
                }
                // The field shows the server title, which is the same value stored in
                // groupTitleInfo, so closing the keyboard right after a load sends nothing.
                group_name.setText(group.optString("title"));
                showCount();
                adapter.notifyDataSetChanged();
                break;
            default:
                // Handles the rename reply and any other tag: only code "A0000" reloads the group,
                // and other codes do nothing.
                String code = data.optString("code");
                if ("A0000".equals(code)) {
                    loadGroupInfo();
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading each time the activity comes back keeps the grid in step with the server after
        // returning from another screen.
        loadGroupInfo();
    }

    public void loadGroupInfo() {
        dialog.showProgressDialog(GET_GROUP_MEMBER_TAG);
        GroupMember bean = new GroupMember(groupId);
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_LOAD, bean, GET_GROUP_MEMBER_TAG, 8000);
    }

    @Override
    public void httpError(String action) {
        dialog.cancelProgressDialog(action);
        BaseToast.showToast(this, "网络异常,请检查网络后再尝试");
    }

    @Override
    protected void setToolBar(TextView title, TextView titlemore) {
        title.setText("群组信息");
    }

    @Override
    public void onItemClick(View v, int position) {
        // Keeps only entries with a non-empty userId, serialised to JSON as the checked set for
        // the add and delete screens.
        List<MyClientBean.CustomerListBean> back = new ArrayList<>();
        for (MyClientBean.CustomerListBean c : customer) {
            if (!TextUtils.isEmpty(c.getUserId())) {
                back.add(c);
            }
        }
        String group_check = getGSon().toJson(back);
        // Position indexes the same list the adapter shows: 0 is the add tile, 1 is the delete
        // tile, and any other position is a member.
        switch (position) {
            case 0:
                String[] keysa = {"group_check", "groupInfo"};
                Object[] valuesa = {group_check, groupInfo};
                startActivity(this, CreateGroupAddActivity.class, keysa, valuesa);
                break;
            case 1:
                String[] keysb = {"group_check", "groupInfo"};
                Object[] valuesb = {group_check, groupInfo};
                startActivity(this, CreateGroupMessageDelActivity.class, keysb, valuesb);
                break;
            default:
                startActivity(this, CustomerInfoActivity.class, "userId", customer.get(position).getUserId());
                break;
        }
    }

    /**
     * Load request body carrying only the group id.
     */
    class GroupMember extends BaseRequestParam {
        public GroupMember(String id) {
            this.id = id;
        }

        private String id;
    }

    /**
     * Holder for server group fields; the shown code calls only setTitle and getTitle.
     */
    class Group {
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIsTitleUpdate() {
            return isTitleUpdate;
        }

        public void setIsTitleUpdate(int isTitleUpdate) {
            this.isTitleUpdate = isTitleUpdate;
        }

        private int isTitleUpdate;     //是否修改,只有1才需要传修改后的字段
        private String id;//群Id
        private String title;//群标题
        private String remark;//群备注
    }
}
