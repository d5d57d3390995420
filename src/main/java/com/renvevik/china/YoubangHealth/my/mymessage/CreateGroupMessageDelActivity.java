/*
 * Lets the user remove clients from an existing group-message group. initView keeps the intent's
 * member JSON and groupInfo and subscribes to client filter events. Both fillData and each filter
 * event call loadClientData, which fetches customers and keeps only those whose IDs are in the
 * member JSON, rebuilding group_check, all_list and copy_all_list while keeping the checks from
 * list_check. On confirm, the user is asked to agree, the selected clients are dropped from
 * group_check, checkAndCreate rewrites groupInfo and resetGroup posts it. On success httpBack
 * opens the group list if nobody is left, or the group's template screen otherwise.
 */
package com.renvevik.china.YoubangHealth.my.mymessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseToast;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MessageGroupInfo;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.http.NewFilterBean;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows here are only the group's current members, and list_check holds the members to remove.
 */
public class CreateGroupMessageDelActivity extends CreateGroupMessageActivity implements View.OnClickListener {

    /**
     * Request ID for the group-change call; httpBack handles it here and passes any other ID to
     * the superclass.
     */
    private final String DEL_TAG = "del";
    private MessageGroupInfo groupInfo;
    /**
     * Member JSON from the intent; it is parsed again on every load as the reference set of
     * members, and loading is skipped when it is empty.
     */
    String group_check_json;
    private Disposable subscribe;

    @Override
    protected int initLayout() {
        return super.initLayout();
    }

    @Override
    protected void initView() {
        group_check_json = getIntent().getStringExtra("group_check");
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (TextUtils.isEmpty(group_check_json)) {
            BaseToast.showToast(this,"数据存在异常,请联系客户。");
            finish();
        }
        registerFilter();
        super.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    private void registerFilter() {

        // Unlike the add screen, every non-null filter event is accepted, whatever its from field
        // is.
        subscribe = RxEvent.singleton().toObservable(ClientFilterBean.class).subscribe(clientFilterBean -> {
            if(clientFilterBean != null){
                filterJson = GsonUtil.getGson().toJson(clientFilterBean.getData());
                clientFilterBean.setCode(0);
                loadClientData(clientFilterBean);
            }
        });

    }

    @Override
    public void loadClientData(ClientFilterBean clientFilterBean) {
        // Without member JSON there are no IDs to match, so no request is made.
        if (TextUtils.isEmpty(group_check_json)) {
            return;
        }
        dialog.showProgressDialog("customer");
        BaseHttpModel.getInstance().getCustomerList(clientFilterBean, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                CreateGroupMessageDelActivity.this.dialog.cancelProgressDialog("customer");
                if ("A0000".equals(baseHttpResponse.code)) {
                    // group_check is rebuilt from scratch on every successful response; on any
                    // other code it stays unchanged.
                    group_check.clear();
                    BaseHttpResponse<MyClientBean> result = getGSon().fromJson(baseHttpResponse.toString(), new TypeToken<BaseHttpResponse<MyClientBean>>() {
                    }.getType());
                    MyClientBean clientBean = result.data;
                    List<MyClientBean.CustomerListBean> customerList = clientBean.getCustomerList();

                    // An empty customer list shows the empty view and leaves all_list and
                    // copy_all_list as they were.
                    if (customerList == null || customerList.size() == 0){
                        my_list_layout.showEmptyView("您还没有客户注册\n" +
                                "您可以进入健康友行“未注册客户列表”\n" +
                                "邀请未注册保单客户进行注册，\n" +
                                "赢取丰富健康好礼。", R.drawable.client_null);
                    } else {
                        my_list_layout.showContentView();
                        List<MyClientBean.CustomerListBean> group_check_list = getGSon().fromJson(group_check_json, new TypeToken<List<MyClientBean.CustomerListBean>>() {
                        }.getType());

                        // For each stored member, the checked state comes from whether its ID is
                        // in list_check, and the matching fetched customer is added to group_check
                        // with that state; members missing from the response are dropped. For
                        // example, stored A, B, C with A selected and only A and C returned give
                        // group_check A (checked), C.
                        for (MyClientBean.CustomerListBean bean : group_check_list) {
                            bean.setShow(false);
                            boolean selected = false;
                            for (MyClientBean.CustomerListBean bean2 : list_check) {
                                if (bean2.getUserId().equals(bean.getUserId())){
                                    bean.setShow(true);
                                    selected = true;
                                    break;
                                }
                            }
                            for (MyClientBean.CustomerListBean customerListBean : customerList) {
                                if (bean.getUserId().equals(customerListBean.getUserId())){
                                    customerListBean.setShow(selected);
                                    group_check.add(customerListBean);
                                    break;
                                }
                            }
                        }
                        // Both lists mirror group_check, so a later search or reset works only on
                        // group members.
                        all_list.clear();
                        copy_all_list.clear();
                        for (MyClientBean.CustomerListBean customerListBean : group_check) {
                            all_list.add(customerListBean);
                            copy_all_list.add(customerListBean);
                        }
                        List<String> letters = getLetters(all_list);
                        showLetters(letters);
                        // canClick is set only after a list has loaded, which lets the parent's
                        // click handling proceed.
                        canClick = true;
                        custom_adapter.notifyDataSetChanged();
                        // When no member matched the fetched customers, the empty view is shown
                        // even though customers were returned.
                        if (group_check.size() == 0){
                            my_list_layout.showEmptyView("您还没有客户注册\n" +
                                    "您可以进入健康友行“未注册客户列表”\n" +
                                    "邀请未注册保单客户进行注册，\n" +
                                    "赢取丰富健康好礼。", R.drawable.client_null);
                        }
                    }
                }
            }

            @Override
            protected void _onError(Throwable e) {
                CreateGroupMessageDelActivity.this.dialog.cancelProgressDialog("customer");
            }
        });
    }


    @Override
    protected void fillData() {
        // The first load uses an empty filter with code 0.
        ArrayList<NewFilterBean> filterBeanList = new ArrayList<>();
        ClientFilterBean filterBean = new ClientFilterBean(0, filterBeanList);
        loadClientData(filterBean);
    }

    @Override
    protected void setToolBar(TextView title, TextView right_opt) {
        this.right_opt = right_opt;
        right_opt.setVisibility(View.VISIBLE);
        title.setText("删除组内客户");
        checkOkButton();
        showSelectedSize();
        right_opt.setOnClickListener(v -> {
            // The prompt asks about deleting the whole group when every member is selected, and
            // about removing the chosen clients otherwise.
            BaseDialogUtil.showDoubleButtonDialog(CreateGroupMessageDelActivity.this,
                    CreateGroupMessageDelActivity.this, "温馨提示",
                    group_check.size() == list_check.size() ? "是否删除群组全部成员?" : "是否将客户从群发消息中删除?",
                    "取消", "确定",
                    dialog -> dialog.dismiss(),
                    dialog -> {
                        dialog.dismiss();
                        // Selected clients are removed from group_check by user ID before the
                        // title and members are rebuilt, so groupInfo describes only the members
                        // that remain.
                        for (int i = 0; i < list_check.size(); i++) {
                            MyClientBean.CustomerListBean customerListBean = list_check.get(i);
                            for (int ii = 0; ii < group_check.size(); ii++) {
                                MyClientBean.CustomerListBean customerListBean2 = group_check.get(ii);
                                if (customerListBean2.getUserId().equals(customerListBean.getUserId())) {
                                    group_check.remove(customerListBean2);
                                }
                            }
                        }
                        checkAndCreate();
                        resetGroup();

                    });
        });

    }

    private void checkAndCreate() {
        // The title is rebuilt only when isTitleUpdate is 0. Names are added with 、 until the next
        // one would push charLength past 40, so no name is cut; for example, if the text so far
        // measures 38 and the next name brings it to 45, the loop stops.
        if(groupInfo.isTitleUpdate == 0){
            StringBuilder title = new StringBuilder();
            for (MyClientBean.CustomerListBean customerListBean : group_check) {
                if (charLength(title.toString()+customerListBean.getUserName() + "、") > 40){
                    break;
                }
                title.append(customerListBean.getUserName() + "、");
            }
            if(title.length()>0){
                title.deleteCharAt(title.length()-1);
            }
            groupInfo.title = title.toString();
        }

        // members becomes the remaining user IDs joined by commas, and an empty string when
        // everyone was removed.
        StringBuilder content = new StringBuilder();
        for (MyClientBean.CustomerListBean customerListBean : group_check) {
            content.append(customerListBean.getUserId() + ",");
        }
        if(content.length()>0){
            content.deleteCharAt(content.length()-1);
        }

        groupInfo.members = content.toString();
    }


    @Override
    public void httpBack(JSONObject response, String requestID) {
        // The progress dialog is closed for every request ID before the ID is dispatched.
        dialog.cancelProgressDialog(requestID);
        switch (requestID) {
            case DEL_TAG:
                if ("A0000".equals(response.optString("code"))) {

                    // An emptied group leads to MvcGroupMessageActivity; otherwise the group's
                    // template screen opens with its id.
                    if(group_check.size() == 0){
                        startActivity(CreateGroupMessageDelActivity.this, MvcGroupMessageActivity.class);
                    } else {
                        startActivity(CreateGroupMessageDelActivity.this, GroupMessageTemplateActivity.class,"groupId",groupInfo.id);
                    }

                } else {
                    // On failure the server's msg field is shown as a toast.
                    String msg = response.optString("msg");
                    BaseToast.showToast(this,msg);
                }
                break;
            default:
                super.httpBack(response, requestID);
                break;
        }

    }


    @Override
    public void httpError(String requestID) {
        dialog.cancelProgressDialog(requestID);
    }

    public void resetGroup() {
        dialog.showProgressDialog(DEL_TAG);
        // Posts groupInfo as rewritten by checkAndCreate, tagged del so the reply reaches the
        // DEL_TAG branch of httpBack.
        httpHelper.sendRequest(HttpUrl.INTERACTIVE_MESSAGE.GROUP_MESSAGE_CHANGE, groupInfo, DEL_TAG,9000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_custom) {
            all_list.clear();
            // all_list is reset to the current members before the search opens; search_type 1
            // stands for the delete flow, and results return under GROUP_DEL_SEARCH.
            for (MyClientBean.CustomerListBean customerListBean : group_check) {
                all_list.add(customerListBean);
            }
            String list_check_json = getGSon().toJson(list_check);
            String all_list_json = getGSon().toJson(all_list);
            String group_check_json = getGSon().toJson(group_check);
            String[] params = new String[]{"list_check", "all_list", "group_check", "search_type"};
            Object[] values = new Object[]{list_check_json, all_list_json, group_check_json, 1};
            startActivityForResult(CreateGroupMessageDelActivity.this, MyClientSearchActivity.class, params, values, GROUP_DEL_SEARCH);

        } else {
            // Every other click goes to the parent's handler.
            super.onClick(v);
        }

    }

}
