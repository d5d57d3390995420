/*
 * Lists the banks a card can be added from. onCreate builds an empty list and its adapter, then
 * requests HttpUrl.GET_CAN_ADD_CARD under the tag "getBankCardList". httpBack turns each entry of
 * data.bankList into a BankCardBean holding only its logo and name, appends it to the shared list,
 * and only then attaches the adapter to the MyListView. If the code is not "A0000", or the array
 * is missing or empty, the adapter is never attached and the screen stays blank.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.money.adapter.ActivityCanBankListAdapter;
import com.renvevik.china.YoubangHealth.my.money.bean.BankCardBean;
import com.renvevik.china.YoubangHealth.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description :  可以加入的卡集合页面
 */
public class ActivityCanAddCardList extends BaseActivity {

    /**
     * This is the backing store handed by reference to the adapter, so the beans appended in
     * httpBack are exactly what the adapter shows.
     */
    private List<BankCardBean> list;
    private MyListView myList;
    private ActivityCanBankListAdapter activityCanBankListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_add_card_list);
        setTitle(R.string.canCardList);

        //初始化控件
        list = new ArrayList<>();
        activityCanBankListAdapter = new ActivityCanBankListAdapter(this, list);
        myList = findViewById(R.id.myList);

        //网络请求
        getBankCardList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void fillData() {

    }

    private void getBankCardList() {
        dialog.cancelProgressDialog("getBankCardList");
        httpHelper.sendRequest(HttpUrl.GET_CAN_ADD_CARD, new NotValueRequestParam(), "getBankCardList");
    }

    @Override
    public void httpBack(JSONObject jb, String tag) {
        switch (tag) {
            case "getBankCardList":
                dialog.cancelProgressDialog("getBankCardList");
                if (null != jb && "A0000".equals(jb.optString("code"))) {
                    JSONObject obj = jb.optJSONObject("data");
                    // isNull rejects a JSON null, and the length check means an empty array leaves
                    // the adapter unset.
                    if (null != obj && !obj.isNull("bankList") && obj.optJSONArray("bankList").length() > 0) {
                        JSONArray bankCardArray = obj.optJSONArray("bankList");
                        for (int i = 0; i < bankCardArray.length(); i++) {
                            BankCardBean bankCardBean = new BankCardBean();
                            bankCardBean.setBankLogo2(bankCardArray.optJSONObject(i).optString("bankLogo2"));
                            bankCardBean.setBankName(bankCardArray.optJSONObject(i).optString("bankName"));
                            list.add(bankCardBean);
                        }
                        // Setting the adapter after the loop, not in onCreate, is what makes the
                        // filled list appear; it runs once per successful response.
                        myList.setAdapter(activityCanBankListAdapter);
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // A failure only dismisses the progress dialog under the single tag this screen uses, and
        // nothing else happens here.
        dialog.cancelProgressDialog("getBankCardList");
    }

    @Override
    protected void initView() {

    }
}
