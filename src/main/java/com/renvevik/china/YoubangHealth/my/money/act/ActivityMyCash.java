/*
 * Shows the user's cash balance, which is fetched on every resume by a request tagged "getData",
 * and sets which withdraw and upgrade controls appear from the member role in the response. Clicks
 * start further requests tagged "getDefaultCard" or "getBankList". httpBack sorts all three
 * responses by tag and opens the withdraw, bank-card or ID-card screens. Each request shows a
 * progress dialog under its own tag, which is closed when the response or an error arrives.
 * total_cash is shared by the response handler and the withdraw click, and it stays null until a
 * successful response carries data.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.alibaba.android.arouter.launcher.ARouter;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * 我的现金
 */
public class ActivityMyCash extends BaseActivity implements View.OnClickListener {

    private TextView money, btn_sub, cash_clear, btn_up_level, upgradeTextView;
    /**
     * Null until the first "getData" response with a data object arrives; the withdraw click
     * treats null like a positive balance and goes on to the card check.
     */
    private Double total_cash;
    /**
     * Starts empty, so before any response the role counts as unknown.
     */
    private String memberType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cash);
        setTitle(R.string.MyCash);
        money = findViewById(R.id.cash);
        cash_clear = findViewById(R.id.cash_clear);
        upgradeTextView = findViewById(R.id.upgradeTextView);
        btn_up_level = findViewById(R.id.btn_up_level);
        LinearLayout linear_my_card = findViewById(R.id.linear_my_card);
        LinearLayout linear_cash_record = findViewById(R.id.linear_cash_record);
        LinearLayout linear_cash_rule = findViewById(R.id.linear_cash_rule);
        btn_sub = findViewById(R.id.btn_sub);
        btn_sub.setOnClickListener(this);
        upgradeTextView.setOnClickListener(this);
        btn_up_level.setOnClickListener(this);
        linear_my_card.setOnClickListener(this);
        linear_cash_record.setOnClickListener(this);
        linear_cash_rule.setOnClickListener(this);
        ali_Tag = PageActionConstants.MoneyRewards;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the balance and role controls are current again after
        // returning from any screen started here.
        getData();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void fillData() {
    }

    private void getData() {
        // The dialog tag matches the request tag, so httpBack and httpError can close this exact
        // dialog.
        dialog.showProgressDialog("getData");
        httpHelper.sendRequest(HttpUrl.GET_CASH_INFO, new NotValueRequestParam(), "getData");
    }

    @Override
    public void httpBack(JSONObject json, String tag) {
        switch (tag) {
            case "getData":
                dialog.cancelProgressDialog("getData");
                if (json != null) {
                    if ("A0000".equals(json.optString("code"))) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // A missing, null or empty totalCash sets the balance to 0 and shows
                            // "0". Otherwise the server's text is shown unchanged and parsed
                            // separately, so "12.50" displays as "12.50" while total_cash becomes
                            // 12.5.
                            if (!data.isNull("totalCash")) {
                                if (!"".equals(data.optString("totalCash"))) {
                                    total_cash = Double.parseDouble(data
                                            .optString("totalCash"));
                                    money.setText(data.optString("totalCash"));
                                } else {
                                    total_cash = 0.00;
                                    money.setText("0");
                                }
                            } else {
                                total_cash = 0.00;
                                money.setText("0");
                            }

                            // When exchangeCashDesc is null, the text from the layout stays as it
                            // is.
                            if (!data.isNull("exchangeCashDesc")) {
                                cash_clear.setText(data.optString("exchangeCashDesc"));
                            }
                            // optString returns an empty string, not null, for a missing key, so a
                            // response without roleId leaves memberType empty and sends it to the
                            // default branch.
                            if (data.optString("roleId") != null) memberType = data.optString("roleId");
                            /**
                             memberType
                             客户正式会员：client_full_member
                             客户过期会员：client_expired_member
                             职场正式会员：staff_full_member
                             职场过期会员：staff_expired_member
                             */
                            switch (memberType) {
                                // Full members keep the withdraw button as the layout defines it.
                                case "client_full_member":
                                case "agent_full_member":
                                case "staff_full_member":
                                    break;
                                // For expired members, nothing changes unless totalCash is
                                // non-blank. A balance of zero or less, such as "0.00", greys out
                                // and disables withdraw, while a positive one leaves it usable.
                                // The upgrade link is shown in both cases.
                                case "client_expired_member":
                                case "agent_expired_member":
                                case "staff_expired_member":
                                    if(StringUtils.isNotBlank(data.optString("totalCash"))){
                                        if(total_cash > 0){
                                        }else {
                                            btn_sub.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_submit_gray));
                                            btn_sub.setEnabled(false);
                                        }
                                        upgradeTextView.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // Any other role, including an empty one, hides withdraw and shows
                                // the upgrade button instead.
                                default:
                                    btn_sub.setVisibility(View.GONE);
                                    btn_up_level.setVisibility(View.VISIBLE);
                                    upgradeTextView.setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }
                    } else {
                        // A response code other than A0000 gets the same treatment as an unknown
                        // role.
                        btn_sub.setVisibility(View.GONE);
                        btn_up_level.setVisibility(View.VISIBLE);
                        upgradeTextView.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            // An empty defBankCard array sets firstWithDraw to 1 and opens the no-card screen.
            // Otherwise the withdraw application screen opens. Codes other than A0000, A1060 and
            // A1181 do nothing beyond closing the dialog.
            case "getDefaultCard":
                dialog.cancelProgressDialog("getDefaultCard");
                if (json != null) {
                    if ("A0000".equals(json.optString("code"))) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            if (data.optJSONArray("defBankCard").length() == 0) {
                                HttpUrl.firstWithDraw = 1;
                                startActivity(new Intent(ActivityMyCash.this,
                                        ActivityNotHaveBankCard.class));
                            } else {
                                Intent intent2 = new Intent();
                                // This passes the displayed text, not total_cash, so the next
                                // screen receives either the server's string or "0".
                                intent2.putExtra("money", money.getText().toString());
                                intent2.setClass(ActivityMyCash.this, ActivityGetCashApply.class);
                                startActivity(intent2);
                            }
                        }
                    } else if ("A1060".equals(json.optString("code"))) {
                        HttpUrl.firstWithDraw = 1;
                        startActivity(new Intent(ActivityMyCash.this,
                                ActivityNotHaveBankCard.class));
                    } else if ("A1181".equals(json.optString("code"))) {
                        Intent intent = new Intent();
                        intent.setClass(ActivityMyCash.this, PerfectIdCardActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            // isBankNum records whether any card exists, 0 or 1, before the no-card or card-list
            // screen opens.
            case "getBankList":
                dialog.cancelProgressDialog("getBankList");
                if (json != null) {
                    if ("A0000".equals(json.optString("code"))) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            if (data.optJSONArray("bankCardList").length() == 0) {
                                HttpUrl.isBankNum = 0;
                                startActivity(new Intent(ActivityMyCash.this,
                                        ActivityNotHaveBankCard.class));
                            } else {
                                HttpUrl.isBankNum = 1;
                                startActivity(new Intent(ActivityMyCash.this,
                                        ActivityMyBankCardList.class));
                            }
                        }
                    }

                }
                break;
        }
    }

    private void getBankList() {
        dialog.showProgressDialog("getBankList");
        httpHelper.sendRequest(HttpUrl.GET_USER_CARD_LIST, new NotValueRequestParam(), "getBankList");
    }

    private void getDefaultCard() {
        dialog.showProgressDialog("getDefaultCard");
        httpHelper.sendRequest(HttpUrl.GET_DEFAULT_CARD, new NotValueRequestParam(), "getDefaultCard");
    }

    @Override
    public void httpError(String tag) {
        // The tag is not checked, so all three tagged dialogs are closed whichever request failed.
        dialog.cancelProgressDialog("getData");
        dialog.cancelProgressDialog("getDefaultCard");
        dialog.cancelProgressDialog("getBankList");
    }

    @Override
    public void onClick(View v) {
        // The click is recorded for tracking before it is handled.
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.linear_my_card:
                getBankList();
                break;
            case R.id.linear_cash_record:
                startActivity(new Intent(this, ActivityMyCashRecord.class));
                break;
            case R.id.linear_cash_rule:
                Intent intent = new Intent();
                intent.putExtra("html_type", "3");
                intent.setClass(this, HtmlActivity.class);
                startActivity(intent);
                break;
            case R.id.upgradeTextView:
            // The upgrade link and the upgrade button lead to the same route.
            case R.id.btn_up_level:
                ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
                break;
            case R.id.btn_sub:
                // A balance of zero or less, for example 0.0, shows the reminder and sends no
                // request. A null balance, meaning no data has loaded yet, goes on to fetch the
                // default card.
                if ((total_cash != null) && (total_cash <= 0))
                    showDialogZero();
                else
                    getDefaultCard();
                break;
        }
    }

    private void showDialogZero() {
        // Only close() does anything; the left and right handlers stay empty because the bottom
        // button row is hidden further down.
        BaseTipsDialog mBaseDialog = new BaseTipsDialog(this, this, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void close() {
                this.dismiss();
            }
        };
        mBaseDialog.show();
        // The title is shown and the image-code and bottom rows are hidden, so the dialog holds
        // only the title, the zero-balance message and the close label.
        mBaseDialog.setVisibility_Linear_Title(true);
        mBaseDialog.setTitle(getString(R.string.kindly_reminder_tip));
        mBaseDialog.setVisibility_Linear_ImageCode(false);
        mBaseDialog.setVisibility_Linear_Bottom(false);
        mBaseDialog.setText(getString(R.string.withdrawCashZero));
        mBaseDialog.setClose(getString(R.string.konwIt));
    }

}
