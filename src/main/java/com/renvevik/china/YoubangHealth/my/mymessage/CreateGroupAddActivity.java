/*
 * Lets the user pick extra clients for an existing group-message group and sends the enlarged
 * member list to the server. initView reads the current members from the intent, runs the
 * inherited view setup, then subscribes to client filter events on the RxEvent bus, and each
 * matching event reloads the list through loadClientData. Responses other than the change request
 * mark clients already in the group as fromEdit so select-all skips them, while onItemClick and
 * the select-all button maintain list_check. On confirm, checkCanCreate checks the size and
 * rewrites groupInfo, resetGroup posts it, and a success code opens the group's template screen.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MessageGroupInfo;
import com.renvevik.china.YoubangHealth.utils.PinyinComparatorClientUtil;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.utils.EditTextUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Adds clients to an existing group-message group. The intent carries the current members as
 * "group_check" JSON and the group as "groupInfo". Clients picked here go into list_check and are
 * added to a copy of group_check on confirm.
 */
public class CreateGroupAddActivity extends CreateGroupMessageActivity {

    /**
     * Request ID for the group-change call; httpBack uses it to tell that reply apart from the
     * client-list replies the superclass handles.
     */
    private final String ADD_TAG = "add";
    private MessageGroupInfo groupInfo;
    /**
     * Filter-event subscription created in registerFilter and disposed in onDestroy, so events
     * stop reaching this activity once it is destroyed.
     */
    private Disposable subscribe;

    @Override
    protected int initLayout() {
        return super.initLayout();
    }

    @Override
    protected void initView() {

        // filterType 2 has three uses: registerFilter subscribes only when it is 2, events count
        // only when their from field equals it, and it is sent as the type to the filter screen.
        filterType = 2;
        String group_check = getIntent().getStringExtra("group_check");
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (TextUtils.isEmpty(group_check)) {
            BaseToast.showToast(this,"数据存在异常,请联系客服。");
            finish();
        }
        try {
            // The intent JSON is parsed as a list of CustomerListBean; a null or empty result, or
            // a parse exception, shows the error toast and calls finish.
            this.group_check = getGSon().fromJson(group_check,new TypeToken<List<MyClientBean.CustomerListBean>>(){}.getType());
            if (this.group_check == null || this.group_check.size() == 0){
                BaseToast.showToast(this,"数据存在异常,请联系客服。");
                finish();
            }
        } catch (Exception e) {
            BaseToast.showToast(this,"数据存在异常,请联系客服。");
            e.printStackTrace();
            finish();
        }
        super.initView();
        registerFilter();

    }

    private void registerFilter() {
        if (filterType == 2){
            // Each matching event stores its data as JSON in filterJson, which is later passed
            // back to the filter screen, sets the code to 0 and reloads clients with that filter.
            subscribe = RxEvent.singleton().toObservable(ClientFilterBean.class).subscribe(clientFilterBean -> {
                if(clientFilterBean != null && clientFilterBean.getFrom() == filterType){
                    filterJson = GsonUtil.getGson().toJson(clientFilterBean.getData());
                    clientFilterBean.setCode(0);
                    loadClientData(clientFilterBean);
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    protected void fillData() {
        // Skips loading when initView has already called finish because the intent data was
        // unusable.
        if (isFinishing()) {
            return;
        }
        super.fillData();
    }

    @Override
    protected void setToolBar(TextView title, TextView right_opt) {
        this.right_opt = right_opt;
        title.setText("添加客户");
        right_opt.setText("确定");
        right_opt.setVisibility(View.VISIBLE);
        checkOkButton();
        right_opt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // If the member limit is exceeded, nothing is sent; otherwise checkCanCreate has
                // already rewritten groupInfo, and it is posted.
                if (!checkCanCreate()){
                    return;
                }
                resetGroup();
            }
        });
    }

    /**
     * Rejects the confirm when existing plus selected members exceed 100. For example, 95 + 6 =
     * 101 is refused, while 95 + 5 = 100 passes. On success it writes title and members, from a
     * copy of group_check with the selected clients added, into groupInfo.
     */
    private boolean checkCanCreate() {

        if (list_check.size() + group_check.size() > 100){
            BaseDialogUtil.showSingleButtonDialog(this, this,
                    "温馨提示", "群发组成员不得超过100人~", "确定", R.drawable.tip_wrong,
                    new DialogClick() {
                        @Override
                        public void click(BaseTipsDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            return false;
        }
        // Selected clients are appended to a copy of group_check, so a confirm repeated after a
        // failed request or on coming back does not add them twice.
        List<MyClientBean.CustomerListBean> group_check = new ArrayList<>(this.group_check);
        for (MyClientBean.CustomerListBean customerListBean : list_check) {
            group_check.add(customerListBean);
        }
        Collections.sort(group_check, new PinyinComparatorClientUtil());
        // The title is rebuilt only when isTitleUpdate is 0; otherwise groupInfo.title keeps the
        // value it had in the intent.
        if(groupInfo.isTitleUpdate == 0){
            // Joins the sorted user names with 、 and drops the final separator, so names A, B, C
            // give A、B、C.
            StringBuilder title = new StringBuilder();
            for (MyClientBean.CustomerListBean customerListBean : group_check) {
                title.append(customerListBean.getUserName() + "、");
            }
            if(title.length()>0){
                title.deleteCharAt(title.length()-1);
            }
            // A title longer than 40 by EditTextUtil.charLength is cut at the index getIndex
            // returns for 40, which may cut a name in the middle.
            if(EditTextUtil.charLength(title.toString()) > 40){
                String s = title.substring(0,EditTextUtil.getIndex(40,title.toString()));
                title = new StringBuilder();
                title.append(s);
            }
            groupInfo.title = title.toString();
        }
        // members is the comma-joined user IDs in the sorted order, for example "id1,id2,id3" for
        // three members; the trailing comma is removed.
        StringBuilder content = new StringBuilder();
        for (MyClientBean.CustomerListBean customerListBean : group_check) {
            content.append(customerListBean.getUserId() + ",");
        }
        if(content.length() >0){
            content.deleteCharAt(content.length()-1);
        }

        groupInfo.members = content.toString();
        return true;
    }

    @Override
    public void httpBack(JSONObject response, String requestID) {
        super.httpBack(response, requestID);
        switch (requestID) {
            case ADD_TAG:
                dialog.cancelProgressDialog(requestID);
                // Only the code A0000 opens GroupMessageTemplateActivity with the group id; any
                // other code just closes the progress dialog.
                if ("A0000".equals(response.optString("code"))) {
                    startActivity(CreateGroupAddActivity.this, GroupMessageTemplateActivity.class,"groupId",groupInfo.id);
                }
                break;
            default:
                // Each loaded client already in group_check is flagged fromEdit, which keeps it
                // out of select-all and counts it as covered in checkIfAll; the group entry also
                // takes that client's sort letter.
                for (MyClientBean.CustomerListBean customerListBean : all_list) {
                    for (MyClientBean.CustomerListBean customerListBean2 : group_check) {
                        if (customerListBean.getUserId().equals(customerListBean2.getUserId())) {
                            customerListBean.setFromEdit(true);
                            customerListBean2.setSortLetters(customerListBean.getSortLetters());
                        }
                    }
                }
                custom_adapter.notifyDataSetChanged();
                checkOkButton();
                showSelectedSize();
                showCheckAllType();
                checkShowTop();
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if(!canClick){
            return;
        }
        boolean checkIfAll = false;
        int id = v.getId();
        if (id == R.id.check_all) {
            // Select-all toggles. If not every row is covered yet, each client that is neither in
            // list_check nor fromEdit is added and checked. If all rows are covered, every client
            // in all_list is removed from list_check and unchecked.
            checkIfAll = checkIfAll();
            if (!checkIfAll) {
                for (MyClientBean.CustomerListBean customerListBean : all_list) {
                    boolean add = true;
                    for (MyClientBean.CustomerListBean customerListBean2 : list_check) {
                        if (customerListBean2.getUserId().equals(customerListBean.getUserId())) {
                            add = false;
                        }
                    }
                    if (add && !customerListBean.isFromEdit()) {
                        list_check.add(customerListBean);
                        customerListBean.setShow(true);
                    }
                }
            } else {
                for (int i = 0; i < all_list.size(); i++) {
                    MyClientBean.CustomerListBean customerListBean = all_list.get(i);
                    for (int ii = 0; ii < list_check.size(); ii++) {
                        MyClientBean.CustomerListBean customerListBean2 = list_check.get(ii);
                        if (customerListBean2.getUserId().equals(customerListBean.getUserId())) {
                            list_check.remove(customerListBean2);
                            customerListBean.setShow(false);
                        }
                    }
                }

            }
            checkOkButton();
            showSelectedSize();
            showCheckAllType();
            checkShowTop();
            adapter.notifyDataSetChanged();
            custom_adapter.notifyDataSetChanged();
        } else if (id == R.id.preparation) {
            // Opens the filter screen, passing filterType and the filterJson last stored by the
            // event handler.
            ARouter.getInstance().build("/wellness/NewChooseCustomActivity")
                    .withInt("type", filterType).withString("filterJson", filterJson)
                    .navigation();

        } else if (id == R.id.search_custom) {
            // all_list is refilled from copy_all_list first, so the search screen receives every
            // loaded client.
            all_list.clear();
            for (MyClientBean.CustomerListBean customerListBean : copy_all_list) {
                all_list.add(customerListBean);
            }
            String list_check_json = getGSon().toJson(list_check);
            String all_list_json = getGSon().toJson(all_list);
            String group_check_json = getGSon().toJson(group_check);
            String[] params = new String[]{"list_check", "all_list", "group_check", "search_type"};
            // search_type 0 stands for this add flow, and the search result comes back under
            // request code GROUP_ADD_SEARCH.
            Object[] values = new Object[]{list_check_json, all_list_json, group_check_json, 0};
            startActivityForResult(CreateGroupAddActivity.this, MyClientSearchActivity.class, params, values, GROUP_ADD_SEARCH);
        }

    }


    @Override
    public void showCheckAllType() {
        if (checkIfAll()) {
            //全选
            check_all_repair.setImageResource(R.drawable.selected);
        } else {
            //否
            check_all_repair.setImageResource(R.drawable.icon_red_cycle);
        }
    }

    @Override
    public void httpError(String requestID) {
        dialog.cancelProgressDialog(requestID);
    }

    public void resetGroup() {
        dialog.showProgressDialog(ADD_TAG);
        // Posts groupInfo, already rewritten by checkCanCreate, under the add tag; the reply
        // arrives in httpBack or httpError.
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE, groupInfo, ADD_TAG,5000);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping a row toggles it. checkSingleSelected gives the client's index in list_check or
        // -1, so a found entry is removed and unchecked, and otherwise the client is added and
        // checked.
        MyClientBean.CustomerListBean bean = all_list.get(position);
        int index = checkSingleSelected(bean);
        if (index != -1) {
            list_check.remove(index);
            bean.setShow(false);
        } else {
            list_check.add(bean);
            bean.setShow(true);
        }

        showSelectedSize();
        checkShowTop();
        showCheckAllType();
        adapter.notifyDataSetChanged();
        checkOkButton();
    }

    @Override
    public boolean checkIfAll() {
        // Counts rows that are fromEdit or present in list_check, and returns true only when the
        // count equals all_list's size. For example, 10 rows with 4 fromEdit and 6 selected give
        // 10 and true, and an empty list returns false.
        int flag = 0;
        if (all_list.size() == 0) {
            return false;
        }
        for (MyClientBean.CustomerListBean customerListBean : all_list) {
            if (customerListBean.isFromEdit()) {
                flag += 1;
            }
            for (MyClientBean.CustomerListBean customerListBean2 : list_check) {
                if (customerListBean.getUserId().equals(customerListBean2.getUserId())) {
                    flag++;
                    break;
                }
            }
        }
        if (flag == all_list.size()) {
            return true;
        } else {
            return false;
        }
    }
}
