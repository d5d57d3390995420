package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityApplySuccess;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityGetCashApply;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyBankCardList;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCash;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCashRecord;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivityCheckOutCashPasswordSix;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivitySetPasswordSix;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityAddBankCard;
import com.renvevik.china.YoubangHealth.view.PayPwdEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16.4 a bank card is added (an empty card number is refused), then J16.1 the balance leads to the
 * withdrawal with it, J16.3 lists it and J16.5 opens the records; J16.6 + J16.2 a withdraw password
 * is set and a cash withdrawal is applied for behind it (a short or wrong password takes the
 * code's path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest {

    private static void type(android.app.Activity act, String pwd) {
        PayPwdEditText field = act.findViewById(R.id.password);
        ((EditText) field.getChildAt(0)).setText(pwd);
    }

    private static ActivityAddBankCard cardForm() {
        int banks = InfoSession.count("GET_CAN_ADD_CARD");
        ActivityAddBankCard act = MeSession.open(ActivityAddBankCard.class);
        InfoSession.awaitRequest("GET_CAN_ADD_CARD", banks);
        InfoSession.settle();
        Person.tap(act.findViewById(R.id.input));
        ((EditText) act.findViewById(R.id.et_name)).setText("张三");
        return act;
    }

    @Test
    public void bankCardIsAdded() {
        MeSession.login();
        ActivityAddBankCard act = cardForm();
        ((EditText) act.findViewById(R.id.cardNum)).setText("6222 0202 0011 2233 445");
        // 点开户银行，选定滚轮上的银行（弹窗的“确定”）
        Person.tap(act, R.id.bankName);
        Person.tap(((View) ReflectionHelpers.getField(act, "popupSureButton")));
        int before = InfoSession.count("ADD_NEW_CARD");
        Person.tap(act.findViewById(R.id.tv_sure));
        InfoSession.awaitRequest("ADD_NEW_CARD", before);
        assertEquals("6222020200112233445", InfoSession.lastBody("ADD_NEW_CARD").get("cardNo").getAsString());

        // J16.1 零钱：余额来自服务端，提现走默认银行卡；J16.3 我的银行卡列出这张卡；J16.5 零钱明细
        int infos = InfoSession.count("GET_CASH_INFO");
        ActivityMyCash cash = MeSession.open(ActivityMyCash.class);
        InfoSession.awaitRequest("GET_CASH_INFO", infos);
        TextView balance = cash.findViewById(R.id.cash);
        InfoSession.await(() -> balance.getText().length() > 0);
        // 打开时的权限请求不是这里要看的
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(cash.findViewById(R.id.btn_sub));
        // 打开页面时的权限请求可能晚一步到，跳过不指向本应用页面的意图
        InfoSession.await(() -> {
            Intent next;
            while ((next = shadowOf(cash).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(cash).getNextStartedActivity();
            }
            return next != null;
        });
        assertEquals(ActivityGetCashApply.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

        Person.tap(cash.findViewById(R.id.linear_my_card));
        InfoSession.await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        Intent cards = shadowOf(cash).getNextStartedActivity();
        assertEquals(ActivityMyBankCardList.class.getName(), cards.getComponent().getClassName());
        ActivityMyBankCardList list = MeSession.open(ActivityMyBankCardList.class, cards);
        android.widget.ListView rows = list.findViewById(R.id.myList);
        InfoSession.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);

        Person.tap(cash.findViewById(R.id.linear_cash_record));
        Intent records = shadowOf(cash).getNextStartedActivity();
        assertEquals(ActivityMyCashRecord.class.getName(), records.getComponent().getClassName());
        int details = InfoSession.count("GET_CASH_DETAIL_INFO");
        MeSession.open(ActivityMyCashRecord.class, records);
        InfoSession.awaitRequest("GET_CASH_DETAIL_INFO", details);
    }

    @Test
    public void emptyCardNumberIsRefused() {
        MeSession.login();
        ActivityAddBankCard act = cardForm();
        int before = InfoSession.count("ADD_NEW_CARD");
        Person.tap(act.findViewById(R.id.tv_sure));
        InfoSession.settle();
        assertEquals(before, InfoSession.count("ADD_NEW_CARD"));
    }

    @Test
    public void withdrawalGoesBehindTheSixDigitPassword() {
        MeSession.login();
        ActivitySetPasswordSix set = MeSession.open(ActivitySetPasswordSix.class);
        type(set, "135790");
        Person.tap(set.findViewById(R.id.btn_sub));
        type(set, "135790");
        int sets = InfoSession.count("SET_WITHDRAW_PWD");
        Person.tap(set.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("SET_WITHDRAW_PWD", sets);

        HttpUrl.bankId = "card1";
        HttpUrl.bankNo = "ICBC";
        HttpUrl.cardNo = "6222020200112233445";
        HttpUrl.account = "10";
        ActivityCheckOutCashPasswordSix check = MeSession.open(ActivityCheckOutCashPasswordSix.class);
        int applies = InfoSession.count("EXCUTE_CASH_TO_BANK");

        // 不足六位：只提示格式错误，不提交
        type(check, "1357");
        Person.tap(check.findViewById(R.id.btn_sub));
        assertEquals("您的密码格式不正确，请重新输入", ((TextView) check.findViewById(R.id.error)).getText().toString());
        InfoSession.settle();
        assertEquals(applies, InfoSession.count("EXCUTE_CASH_TO_BANK"));

        // 错误的密码：服务端拒绝，不进入申请成功页
        type(check, "000000");
        Person.tap(check.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("EXCUTE_CASH_TO_BANK", applies);
        InfoSession.settle();
        assertNull(shadowOf(check).getNextStartedActivity());

        // 正确的密码：申请成功
        type(check, "135790");
        Person.tap(check.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("EXCUTE_CASH_TO_BANK", applies + 1);
        assertEquals("135790", InfoSession.lastBody("EXCUTE_CASH_TO_BANK").get("pwd").getAsString());
        InfoSession.await(() -> check.isFinishing());
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ActivityApplySuccess.class.getName(), next.getComponent().getClassName());
    }
}
