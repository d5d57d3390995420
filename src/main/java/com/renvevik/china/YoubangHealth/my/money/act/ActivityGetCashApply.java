/*
 * Runs the cash withdrawal application screen. onCreate sends two requests, one for the default
 * card and one for the withdrawable cash, and their replies come back through httpBack keyed by
 * tag. The card reply fills the name, the last four digits and the logo; the cash reply fills the
 * amount. Both replies also store their values in static HttpUrl fields (bankNo, cardNo, bankId,
 * account) that other screens read. Tapping the card row opens ActivityMyBankCardList for a result
 * with HttpUrl.defaultValue set to 1, and a result code of 2 replaces both the shown card and the
 * stored fields. The submit button only checks the withdrawal password state, then opens a
 * password screen or shows a tip dialog.
 */
package com.renvevik.china.YoubangHealth.my.money.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.h5.HtmlActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivityCheckOutCashPasswordSix;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.NotValueRequestParam;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityGetCashApply extends BaseActivity {

    private TextView cardName;
    private TextView cardNumber;
    private ImageView logo;
    private TextView money;
    /**
     * A single loader serves both the default card's logo and a card picked from the list.
     */
    private MyLoader myLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_apply);

        setTitle(R.string.cashApply);

        //获取默认卡卡片详情
        getDefaultCard();
        //获取提现金额
        getData();

        //findView
        cardName = findViewById(R.id.cardName);
        cardNumber = findViewById(R.id.cardNumber);
        money = findViewById(R.id.money);
        TextView sub = findViewById(R.id.btn_sub);
        myLoader = new MyLoader(this);
        logo = findViewById(R.id.logo);
        TextView getRule = findViewById(R.id.get_rule);
        LinearLayout linear_go_to_set = findViewById(R.id.linear_go_to_set);
        //选择提现银行卡
        linear_go_to_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // A value of 1 makes ActivityMyBankCardList return the tapped card here instead of
                // ignoring the tap; that screen resets it to 0 when it returns a card.
                HttpUrl.defaultValue = 1;
                ActivityGetCashApply.this.startActivityForResult(new Intent(ActivityGetCashApply.this, ActivityMyBankCardList.class), 1);
            }
        });

        getRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                Intent intent = new Intent();
                intent.putExtra("html_type", "3");
                intent.setClass(ActivityGetCashApply.this, HtmlActivity.class);
                startActivity(intent);
            }
        });

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                //是否设置过密码
                getFirstPassword();
            }
        });

        ali_Tag = PageActionConstants.GetCashApply;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2, which ActivityMyBankCardList sets when a card is picked, is handled.
        // The request code is not checked, and any other result, including Back, keeps the current
        // card.
        if (resultCode == 2) {

            String bankName = data.getStringExtra("bankName");
            String bankNo = data.getStringExtra("bankNo");
            String cardNo = data.getStringExtra("cardNo");
            String bankLogo1 = data.getStringExtra("bankLogo1");
            String bankId = data.getStringExtra("bankId");

            cardName.setText(bankName);
            // Only the last four characters are shown: cardNo "6222020200112233" gives "2233".
            // cardNo must have at least four characters.
            cardNumber.setText(cardNo.substring(cardNo.length() - 4, cardNo.length()));
            myLoader.loadImage().displayImage(HttpUrl.imgageUrls + bankLogo1, logo);
            // These static fields are overwritten with the picked card, so any code reading them
            // afterwards sees that card instead of the default one.
            HttpUrl.bankNo = bankNo;
            HttpUrl.cardNo = cardNo;
            HttpUrl.bankId = bankId;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void fillData() {

    }

    private void getData() {
        dialog.showProgressDialog("getData");
        httpHelper.sendRequest(HttpUrl.GET_CASH_INFO, new NotValueRequestParam(), "getData");
    }

    private void getDefaultCard() {
        dialog.showProgressDialog("getDefaultCard");
        httpHelper.sendRequest(HttpUrl.GET_DEFAULT_CARD, new NotValueRequestParam(), "getDefaultCard");
    }

    private void getFirstPassword() {
        dialog.showProgressDialog("getFirstPassword");
        httpHelper.sendRequest(HttpUrl.CHECK_WITHDRAW_PWD, new NotValueRequestParam(), "getFirstPassword");
    }

    @Override
    public void httpBack(JSONObject jb, String tag) {
        switch (tag) {
            case "getData":
                dialog.cancelProgressDialog("getData");
                if (null != jb && "A0000".equals(jb.optString("code"))) {
                    JSONObject obj = jb.optJSONObject("data");
                    // An empty or JSON-null totalCash leaves both the amount text and
                    // HttpUrl.account unchanged.
                    if (null != obj && !obj.isNull("totalCash") && !"".equals(obj.optString("totalCash"))) {
                        money.setText(obj.optString("totalCash"));
                        HttpUrl.account = obj.optString("totalCash");
                    }
                }
                break;
            case "getDefaultCard":
                dialog.cancelProgressDialog("getDefaultCard");
                if (null != jb && "A0000".equals(jb.optString("code"))) {
                    JSONObject obj = jb.optJSONObject("data");
                    if (null != obj) {
                        JSONArray bankArray = obj.optJSONArray("defBankCard");
                        // Only the first entry of defBankCard is used; an empty array leaves the
                        // card views and the static card fields untouched.
                        if (bankArray.length() != 0) {
                            cardName.setText(bankArray.optJSONObject(0).optString("bankName"));
                            String bankNumber = bankArray.optJSONObject(0).optString("cardNo");
                            cardNumber.setText(bankNumber.substring(bankNumber.length() - 4, bankNumber.length()));
                            myLoader.loadImage().displayImage(HttpUrl.imgageUrls + bankArray.optJSONObject(0).optString("bankLogo1"), logo);
                            HttpUrl.bankNo = bankArray.optJSONObject(0).optString("bankNo");
                            HttpUrl.cardNo = bankArray.optJSONObject(0).optString("cardNo");
                            // The card's "id" is stored as bankId, which is the same value
                            // ActivityMyBankCardList returns under the "bankId" extra.
                            HttpUrl.bankId = bankArray.optJSONObject(0).optString("id");
                        }
                    }
                }
                break;
            case "getFirstPassword":
                dialog.cancelProgressDialog("getFirstPassword");
                if (null != jb) {
                    // Code "A1059" opens ActivityCheckOutCashPasswordSix with come_type "2", and
                    // "A1058" shows a reminder dialog instead. Any other code does nothing visible
                    // beyond closing the progress dialog.
                    if ("A1059".equals(jb.optString("code"))) {
                        Intent intent = new Intent();
                        intent.putExtra("come_type", "2");
                        intent.setClass(this, ActivityCheckOutCashPasswordSix.class);
                        startActivity(intent);
                    } else if ("A1058".equals(jb.optString("code"))) {

                        // Both button callbacks are empty and the bottom bar is hidden below. Only
                        // close() acts: it opens ActivityCheckLogin with pwdType "6" and then
                        // dismisses the dialog.
                        BaseTipsDialog dialog_Tip = new BaseTipsDialog(ActivityGetCashApply.this, this, R.style.dialog) {
                            @Override
                            public void onLeftButtonClick() {

                            }

                            @Override
                            public void onRightButtonClick() {

                            }

                            @Override
                            public void close() {
                                Intent intent = new Intent();
                                intent.putExtra("pwdType", "6");
                                intent.setClass(ActivityGetCashApply.this, ActivityCheckLogin.class);
                                startActivity(intent);
                                dismiss();
                            }
                        };
                        dialog_Tip.show();
                        dialog_Tip.setVisibility_Linear_ImageCode(false);
                        dialog_Tip.setVisibility_Linear_Bottom(false);
                        dialog_Tip.setText(getString(R.string.youHaveNotSixPsd));
                        dialog_Tip.setTitle(getString(R.string.kindly_reminder_tip));
                        dialog_Tip.setClose(getString(R.string.makeSure));
                    }
                }
                break;
        }
    }

    @Override
    public void httpError(String tag) {
        // The error callback does not branch on tag, so it cancels all three tags to cover
        // whichever request failed.
        dialog.cancelProgressDialog("getData");
        dialog.cancelProgressDialog("getDefaultCard");
        dialog.cancelProgressDialog("getFirstPassword");
    }

    @Override
    protected void initView() {

    }
}
