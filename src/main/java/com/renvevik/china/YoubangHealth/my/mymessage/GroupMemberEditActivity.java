/*
 * Loads a message group's title and members into a four-column grid and sends a rename when the
 * keyboard closes. Titles longer than 40 units, as counted by EditTextUtil.charLength, are cut
 * back while typing and refused on rename. fillData reads the "groupId" extra and calls
 * loadGroupInfo. The reply under "member_info" rebuilds the shared customer list, parsing each
 * member through Gson into a MemberBean. It then sets groupInfo, the count and the grid height.
 * Other replies with code "A0000" reload. onRestart also reloads, and item clicks lead to the add
 * and delete screens or to member details.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.base.MvcBaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.act.CustomerInfoActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.adapter.GroupInfoEditAdapter;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MemberBean;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MessageGroupInfo;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.EditTextUtil;
import com.renvevik.china.common.utils.SoftKeyBoardListener;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建群发信息的编辑页面
 */
public class GroupMemberEditActivity extends MvcBaseActivity implements BaseRecycleItemClick {
    private RecyclerView group_user_recycle;
    private GroupInfoEditAdapter adapter;
    /**
     * Holds the loaded group fields and is the rename body; its title also serves as the baseline
     * keyBoardHide compares against, so after a rename it holds the new name until the next load
     * overwrites it.
     */
    private MessageGroupInfo groupInfo = new MessageGroupInfo();
    private EditText group_name;
    private EditText change_focus;
    private TextView group_count;
    private String groupId;

    @Override
    protected int initLayout() {
        return R.layout.activity_group_info_edit;
    }

    /**
     * Shared with the adapter: indexes 0 and 1 are empty beans for the add and delete tiles, and
     * members follow from index 2.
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
                String name = group_name.getText().toString();
                // Focus leaves the name field before any check, so it moves even when nothing is
                // sent.
                change_focus.requestFocus();
                // An over-long name shows a toast and returns before the comparison, so no request
                // is made for it.
                if (!TextUtils.isEmpty(name) && (EditTextUtil.charLength(name) > 40)) {
                    BaseToast.showToast(GroupMemberEditActivity.this, "群名称不能超过20个汉字~");
                    return;
                }
                // An empty name or one equal to the current groupInfo.title sends nothing.
                if (TextUtils.isEmpty(name) || name.equals(groupInfo.title)) {
                    return;
                }

                groupInfo.isTitleUpdate = 1;
                groupInfo.title = name;
                resetGroup();
            }
        });
        group_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable str) {

                if (!TextUtils.isEmpty(str.toString()) && EditTextUtil.charLength(str.toString()) > 40) {
                    int index = EditTextUtil.getIndex(40, str.toString());
                    group_name.setText(str.toString().substring(0, index));
                }
            }

        });

    }

    //修改群名称
    private final String UPDATE_GROUP_INFO_TAG = "update_group_info";

    /**
     * The reply comes back under its own tag into the default branch of httpBack, where "A0000"
     * reloads the group.
     */
    public void resetGroup() {
        dialog.showProgressDialog(UPDATE_GROUP_INFO_TAG);
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE, groupInfo, UPDATE_GROUP_INFO_TAG, 10000);
    }

    @Override
    protected void fillData() {
        // Adds the two tile placeholders before loading, in the same order httpBack restores them.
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
        // Subtracts the two placeholders, for example 9 entries show 7 customers.
        group_count.setText("群发组客户 " + (customer.size() - 2));
    }

    private final String GET_GROUP_MEMBER_TAG = "member_info";

    @Override
    public void httpBack(JSONObject data, String action) {
        dialog.cancelProgressDialog(action);
        switch (action) {
            case GET_GROUP_MEMBER_TAG:
                // Rebuilding from the two placeholders on every reply keeps reloads from
                // duplicating members.
                customer.clear();
                customer.add(new MyClientBean.CustomerListBean());//增加
                customer.add(new MyClientBean.CustomerListBean());//减删
                JSONObject jsondata = data.optJSONObject("data");
                // With no "data", only the two placeholders remain, and the count and height are
                // not refreshed.
                if (jsondata == null) {
                    adapter.notifyDataSetChanged();
                    BaseToast.showToast(this, "群组信息有误,请联系");
                    return;
                }
                JSONObject group = jsondata.optJSONObject("group");
                groupInfo.isTitleUpdate = group.optInt("isTitleUpdate");
                groupInfo.id = group.optString("id");
                groupInfo.title = group.optString("title");
                groupInfo.remark = group.optString("remark");
                JSONArray array = jsondata.optJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    MyClientBean.CustomerListBean cus = new MyClientBean.CustomerListBean();
                    // The bean is added before it is filled; the list holds the same object, so
                    // the fields set below still appear in the grid.
                    customer.add(cus);
                    JSONObject objMember = array.optJSONObject(i);
                    Gson g = new Gson();
                    // Each member JSON object is mapped by Gson onto MemberBean, then copied into
                    // the bean the adapter understands, including the actual level id, level name
                    // and level version.
                    MemberBean me = g.fromJson(objMember.toString(), MemberBean.class);
                    cus.setUserId(me.getMemberId());
                    cus.setRegistType(me.getMemberSourceName());
                    cus.setPhotoPath(me.getMemberImg());
                    // A missing level gives an empty string instead of "null", while level 3 gives
                    // "3".
                    cus.setLevelId(me.getMemberLevel() != null ? me.getMemberLevel() + "" : "");
                    cus.setUserName(me.getMemberName());
                    cus.setActualLevelId(me.getNewLevelId());
                    cus.setActualLevelName(me.getNewLevelName());
                    cus.setUserLevelVersion(me.getUserLevelVersion());
                }
                group_name.setText(group.optString("title"));
                showCount();
                // The height is set from the new list size before the adapter is notified.
                measureHeight();
                adapter.notifyDataSetChanged();
                break;
            default:
                String code = data.optString("code");
                if ("A0000".equals(code)) {
                    loadGroupInfo();
                }
                break;
        }
    }

    /**
     * Rows are the ceiling of size / 4, capped at 5, at 76 dp each; the two placeholders count
     * toward size. For example, 9 entries give 2 rows with remainder 1, so 3 rows and 228 dp. 30
     * entries give 8 rows, capped to 5, so 380 dp.
     */
    public void measureHeight() {
        int size = customer.size();
        int count = size / 4;
        if (size % 4 != 0) {
            count++;
        }
        if (count > 5)
            count = 5;
        int end = DisplayUtils.dipToPx(this, count * 76);
        LinearLayout.LayoutParams paramsa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, end);
        group_user_recycle.setLayoutParams(paramsa);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading each time the activity returns keeps the grid and title in step with the
        // server.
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
        // Keeps only entries with a non-empty userId, serialised as the checked set for the add
        // and delete screens.
        List<MyClientBean.CustomerListBean> back = new ArrayList<>();
        for (MyClientBean.CustomerListBean c : customer) {
            if (!TextUtils.isEmpty(c.getUserId())) {
                back.add(c);

            }
        }
        String group_check = getGSon().toJson(back);
        // Position maps straight onto the shared list: 0 is add, 1 is delete, and others open that
        // member's details with a fixed source label under "fromPage".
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
                String[] keyss = {"userId", "fromPage"};
                Object[] values = {customer.get(position).getUserId(), "看我的-消息模板-群发组管理"};
                startActivity(this, CustomerInfoActivity.class, keyss, values);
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

}
