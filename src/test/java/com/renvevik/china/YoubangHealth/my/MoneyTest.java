/*
 * Drives the wallet screens under Robolectric. It adds a bank card, leads from the cash page to
 * the withdrawal, lists the card and filters the cash records, uses the back key on the card form,
 * and picks a card for a withdrawal. A last test runs a full withdrawal behind a six-digit
 * password. cardForm opens the add-card form at its manual choice with a name filled in, addCard
 * completes and submits it, and type fills a password box. Screens come from MeSession.open or, in
 * the withdrawal test, from an AppHost that starts each screen from the intent the app recorded.
 */
package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityApplySuccess;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityGetCashApply;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyBankCardList;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCash;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityMyCashRecord;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivityCheckOutCashPasswordSix;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.sixpassword.ActivitySetPasswordSix;
import com.renvevik.china.YoubangHealth.my.money.act.ActivityAddBankCard;
import com.renvevik.china.YoubangHealth.view.PayPwdEditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A bank card is added (an empty card number is refused), then the balance leads to the
 * withdrawal with it, my bank cards list it and the cash records open; a withdraw password
 * is set and a cash withdrawal is applied for behind it (a short or wrong password takes the
 * code's path), an old member's cash reached from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoneyTest {

    /**
     * The password box's child 0 is its EditText; setting text there is how a password is typed.
     */
    private static void type(android.app.Activity act, String pwd) {
        PayPwdEditText field = act.findViewById(R.id.password);
        ((EditText) field.getChildAt(0)).setText(pwd);
    }

    /**
     * Waits for the bank list the form asks for as it starts, then taps the manual-input choice
     * and fills the holder's name, leaving the card number to callers.
     */
    private static ActivityAddBankCard cardForm() {
        int banks = InfoSession.count("GET_CAN_ADD_CARD");
        ActivityAddBankCard act = MeSession.open(ActivityAddBankCard.class);
        InfoSession.awaitRequest("GET_CAN_ADD_CARD", banks);
        InfoSession.settle();
        Person.tap(act.findViewById(R.id.input));
        ((EditText) act.findViewById(R.id.et_name)).setText("张三");
        return act;
    }

    /** Adds the card 6222 0202 0011 2233 445 at 张三's name, with the bank the chooser shows first. */
    private static void addCard() {
        // Gets the card form with its name filled in; this helper supplies the number and bank.
        ActivityAddBankCard card = cardForm();
        ((EditText) card.findViewById(R.id.cardNum)).setText("6222 0202 0011 2233 445");
        // 开户行: the bank chooser pops up from the bottom; its 确定 takes the bank shown
        Person.tap(card, R.id.bankName);
        // The bank picker's confirm button is read by reflection from the activity's
        // popupSureButton field.
        Person.tap((View) ReflectionHelpers.getField(card, "popupSureButton"));
        int adds = InfoSession.count("ADD_NEW_CARD");
        // adds was counted before this submit, so the wait is for the request the submit makes.
        Person.tap(card, R.id.tv_sure);
        InfoSession.awaitRequest("ADD_NEW_CARD", adds);
    }

    @Test
    public void bankCardIsAdded() {
        // Logs in the demo user, who owns the card added here.
        MeSession.login();
        ActivityAddBankCard act = cardForm();
        ((EditText) act.findViewById(R.id.cardNum)).setText("6222 0202 0011 2233 445");
        // 点开户银行，选定滚轮上的银行（弹窗的“确定”）
        Person.tap(act, R.id.bankName);
        Person.tap(((View) ReflectionHelpers.getField(act, "popupSureButton")));
        int before = InfoSession.count("ADD_NEW_CARD");
        Person.tap(act.findViewById(R.id.tv_sure));
        InfoSession.awaitRequest("ADD_NEW_CARD", before);
        // The spaces typed in the card number are stripped before sending: 6222 0202 0011 2233 445
        // becomes 6222020200112233445.
        assertEquals("6222020200112233445", InfoSession.lastBody("ADD_NEW_CARD").get("cardNo").getAsString());

        // 零钱：余额来自服务端，提现走默认银行卡；我的银行卡列出这张卡；零钱明细
        int infos = InfoSession.count("GET_CASH_INFO");
        ActivityMyCash cash = MeSession.open(ActivityMyCash.class);
        InfoSession.awaitRequest("GET_CASH_INFO", infos);
        TextView balance = cash.findViewById(R.id.cash);
        // The balance text fills in only after GET_CASH_INFO is answered.
        InfoSession.await(() -> balance.getText().length() > 0);
        // 打开时的权限请求不是这里要看的
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The withdraw button is tapped once the balance has loaded.
        Person.tap(cash.findViewById(R.id.btn_sub));
        // 打开页面时的权限请求可能晚一步到，跳过不指向本应用页面的意图
        InfoSession.await(() -> {
            Intent next;
            while ((next = shadowOf(cash).peekNextStartedActivity()) != null && next.getComponent() == null) {
                shadowOf(cash).getNextStartedActivity();
            }
            return next != null;
        });
        // Takes the start the loop above left at the head of the queue.
        assertEquals(ActivityGetCashApply.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

        Person.tap(cash.findViewById(R.id.linear_my_card));
        InfoSession.await(() -> shadowOf(cash).peekNextStartedActivity() != null);
        Intent cards = shadowOf(cash).getNextStartedActivity();
        assertEquals(ActivityMyBankCardList.class.getName(), cards.getComponent().getClassName());
        // Built from the recorded intent, so its extras reach the card list.
        ActivityMyBankCardList list = MeSession.open(ActivityMyBankCardList.class, cards);
        android.widget.ListView rows = list.findViewById(R.id.myList);
        // The list adapter appears after loading and holds at least the card just added.
        InfoSession.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);

        Person.tap(cash.findViewById(R.id.linear_cash_record));
        Intent records = shadowOf(cash).getNextStartedActivity();
        assertEquals(ActivityMyCashRecord.class.getName(), records.getComponent().getClassName());
        // Counted before the records screen is built, since it asks for the details while
        // starting.
        int details = InfoSession.count("GET_CASH_DETAIL_INFO");
        ActivityMyCashRecord cashRecords = MeSession.open(ActivityMyCashRecord.class, records);
        InfoSession.awaitRequest("GET_CASH_DETAIL_INFO", details);
        // 筛选 offers 全部/收入/支出; 收入 asks for the money that came in
        Person.tap(cashRecords, R.id.btn_share);
        // The filter popup is read from the activity's popupWindow field; its content view holds
        // the choices.
        android.widget.PopupWindow filter = ReflectionHelpers.getField(cashRecords, "popupWindow");
        details = InfoSession.count("GET_CASH_DETAIL_INFO");
        Person.tap(filter.getContentView().findViewById(R.id.come_in));
        InfoSession.awaitRequest("GET_CASH_DETAIL_INFO", details);
        // The income choice sends detailType 1.
        assertEquals("1", InfoSession.lastBody("GET_CASH_DETAIL_INFO").get("detailType").getAsString());
    }

    @Test
    public void emptyCardNumberIsRefused() {
        MeSession.login();
        ActivityAddBankCard act = cardForm();
        int before = InfoSession.count("ADD_NEW_CARD");
        // With the card number left empty, submitting sends nothing: after settling, the count is
        // unchanged.
        Person.tap(act.findViewById(R.id.tv_sure));
        InfoSession.settle();
        assertEquals(before, InfoSession.count("ADD_NEW_CARD"));
    }

    @Test
    public void backKeyOnTheCardFormReturnsToTheChoices() {
        MeSession.login();
        ActivityAddBankCard act = cardForm();
        // 手动输入的表单上按系统返回键：回到三个选项，页面不关
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        InfoSession.settle();
        // Back from the form goes back to the choices; the activity stays open.
        assertTrue(!act.isFinishing());
        Person.tap(act.findViewById(R.id.input));
        // Choosing manual input again shows the form's submit button.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_sure).getVisibility());
    }

    @Test
    public void aCardPickedForTheWithdrawalKeepsItsBank() {
        MeSession.login();
        addCard();

        // 提现页点银行卡，在我的银行卡里选这张：带回提现页的是它的银行（工商银行，ICBC）
        ActivityGetCashApply apply = MeSession.open(ActivityGetCashApply.class);
        // 3445 is the last four digits of the card addCard adds (6222020200112233445).
        InfoSession.await(() -> "3445".contentEquals(((TextView) apply.findViewById(R.id.cardNumber)).getText()));
        // The page is laid out and drawn before the tap, as on a device.
        MeSession.frame(apply);
        Person.tap(apply, R.id.linear_go_to_set);
        // The card list is started for a result, so its intent comes from the for-result record.
        Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        ActivityMyBankCardList list = MeSession.open(ActivityMyBankCardList.class, pick);
        android.widget.ListView rows = list.findViewById(R.id.myList);
        InfoSession.await(() -> rows.getChildCount() > 0);
        MeSession.frame(list);
        // Tapping the card sets the list's result intent, whose bankNo extra holds the card's bank
        // code.
        Person.tap(rows.getChildAt(0));
        assertEquals("ICBC", shadowOf(list).getResultIntent().getStringExtra("bankNo"));
    }

    @Test
    public void withdrawalGoesBehindTheSixDigitPassword() {
        // an old member: the Me tab's header shows the cash (data.json: 30.00)
        MeSession.login("13900000021");
        // The withdrawal needs a card on file, so this old member gets the same card first.
        addCard();

        // 我的 → 零钱 → 提现 → 提交：还没有提现密码，提示先去设置（验证登录密码后设置六位密码）
        AppHost host = new AppHost(new File("target/money"));
        MainTabActivity main = MeSession.meTab(host);
        // The Me tab's header shows the cash as 30, without decimals.
        InfoSession.await(() -> "30".contentEquals(((TextView) main.findViewById(R.id.money_count_tv)).getText()));
        MeSession.frame(main);
        assertEquals("30", Person.text(main, R.id.money_count_tv));
        // MeSession.next clears starts, taps, and starts whatever screen host.settle returns.
        ActivityMyCash cash = MeSession.next(host, main.findViewById(R.id.moneyLayout));
        InfoSession.await(() -> ((TextView) cash.findViewById(R.id.cash)).getText().length() > 0);
        // Cleared so that host.settle returns the start made by the withdraw tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Person.tap(cash, R.id.btn_sub);
        ActivityGetCashApply apply = host.start(host.settle());
        InfoSession.await(() -> Person.text(apply, R.id.cardNumber).equals("3445"));
        // Submitting before a withdraw password exists shows a tip instead of a request.
        Person.tap(apply, R.id.btn_sub);
        host.settle();
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Closing the tip starts the login-password check.
        Person.tap(tip.findViewById(R.id.close));
        Intent login = host.settle();
        assertEquals("6", login.getStringExtra("pwdType"));
        ActivityCheckLogin checkLogin = host.start(login);
        Person.type(checkLogin, R.id.login_pwd, InfoSession.PASSWORD);
        Person.tap(checkLogin, R.id.btn_sub);
        // After the login password is checked, the set-password screen starts.
        ActivitySetPasswordSix set = host.start(host.settle());
        type(set, "135790");
        // The six digits are entered twice; the request is awaited only after the second submit.
        Person.tap(set, R.id.btn_sub);
        type(set, "135790");
        int sets = InfoSession.count("SET_WITHDRAW_PWD");
        Person.tap(set, R.id.btn_sub);
        InfoSession.awaitRequest("SET_WITHDRAW_PWD", sets);

        // 设置了密码再提交：输入六位密码的页面
        Person.tap(apply, R.id.btn_sub);
        // With a password set, submitting starts the password-entry screen.
        Intent next = host.settle();
        assertEquals(ActivityCheckOutCashPasswordSix.class.getName(), next.getComponent().getClassName());
        ActivityCheckOutCashPasswordSix check = host.start(next);
        // Counted once; both later waits for EXCUTE_CASH_TO_BANK are measured from it.
        int applies = InfoSession.count("EXCUTE_CASH_TO_BANK");

        // 不足六位：只提示格式错误，不提交
        type(check, "1357");
        Person.tap(check, R.id.btn_sub);
        // Four digits fail the page's own format check.
        assertEquals("您的密码格式不正确，请重新输入", Person.text(check, R.id.error));
        InfoSession.settle();
        // No request went out for the short password.
        assertEquals(applies, InfoSession.count("EXCUTE_CASH_TO_BANK"));

        // 错误的密码：服务端拒绝，不进入申请成功页
        type(check, "000000");
        Person.tap(check, R.id.btn_sub);
        // The wrong password reaches the server and is refused there.
        InfoSession.awaitRequest("EXCUTE_CASH_TO_BANK", applies);
        // No screen starts after the refusal.
        assertNull(host.settle());
        View refused = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(refused).toString(), AppHost.texts(refused).contains("提现密码错误"));
        // Tapping 重新输入 closes the refusal so the field can be typed again.
        TasksSession.tapText(refused, "重新输入");

        // 正确的密码：申请成功，零钱转到卡上
        type(check, "135790");
        Person.tap(check, R.id.btn_sub);
        // applies + 1 because the wrong password has already made one request.
        InfoSession.awaitRequest("EXCUTE_CASH_TO_BANK", applies + 1);
        assertEquals("135790", InfoSession.lastBody("EXCUTE_CASH_TO_BANK").get("pwd").getAsString());
        // The whole balance, 30.00, is applied for.
        assertEquals("30.00", InfoSession.lastBody("EXCUTE_CASH_TO_BANK").get("cashAmount").getAsString());
        Intent success = host.settle();
        assertEquals(ActivityApplySuccess.class.getName(), success.getComponent().getClassName());
        ActivityApplySuccess done = host.start(success);

        // 申请成功页回到零钱，零钱明细里是这笔提现（整元）
        ActivityMyCash back = MeSession.next(host, done.findViewById(R.id.btn_sub));
        int details = InfoSession.count("GET_CASH_DETAIL_INFO");
        ActivityMyCashRecord records = MeSession.next(host, back.findViewById(R.id.linear_cash_record));
        InfoSession.awaitRequest("GET_CASH_DETAIL_INFO", details);
        View list = records.findViewById(R.id.myList);
        InfoSession.await(() -> list.findViewById(R.id.right_up) != null);
        // The record shows the withdrawal as -30 in whole units, still being processed.
        assertEquals("-30", Person.text(list.findViewById(R.id.right_up)));
        assertEquals("处理中", Person.text(list.findViewById(R.id.right_down)));
        host.show(records);
    }
}
