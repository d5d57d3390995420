package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.changephone.ChangePhoneActivity;
import com.renvevik.china.YoubangHealth.my.setting.act.PhoneActivity;
import com.renvevik.china.common.utils.SaveManager;
import android.os.Looper;
import java.time.Duration;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityAboutUs;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityAccountSecurity;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityMessageNotice;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivitySetting;
import com.renvevik.china.YoubangHealth.my.setting.act.MyDeviceActivity;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityBindMi;
import com.renvevik.china.YoubangHealth.my.setting.act.SystemAuthorityActivity;
import com.renvevik.china.YoubangHealth.my.setting.dialog.ExitTipDialog;
import com.renvevik.china.YoubangHealth.my.setting.dialog.WaringCacheDialog;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.gesturepsd.OldMyGestureActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.frommy.loginpsd.OldMyLoginPasswordActivity;
import android.app.Dialog;
import android.provider.Settings;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log out from the Me tab's settings; every settings screen opens
 * from the settings hub (account security
 * asks for its data and its rows open the password pages), and clearing the cache asks first; an unbound band's binding; the login phone changes behind
 * the new number's SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private static void opens(android.app.Activity screen, int row, Class<?> next) {
        Person.tap(screen.findViewById(row));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
    }

    @Test
    public void everySettingsScreenOpens() {
        MeSession.login();
        AppHost host = new AppHost(new java.io.File("target/me/settings"));
        ActivitySetting hub = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.imgSettingsIv));
        opens(hub, R.id.setting_message_push, ActivityMessageNotice.class);
        opens(hub, R.id.setting_about_us, ActivityAboutUs.class);
        opens(hub, R.id.setting_authority, SystemAuthorityActivity.class);
        opens(hub, R.id.layout_mi, MyDeviceActivity.class);

        Person.tap(hub.findViewById(R.id.setting_clean));
        Dialog clean = ShadowDialog.getLatestDialog();
        assertTrue(clean instanceof WaringCacheDialog && clean.isShowing());
        // 确定清除，三秒后“完成”，设置页的缓存大小随之归零
        Person.tap(clean.findViewById(R.id.ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("缓存已成功清除！", Person.text(clean.findViewById(R.id.tv_context)));
        Person.tap(clean.findViewById(R.id.tv_show_over));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0kb", Person.text(hub, R.id.tv_size));

        // 账户与安全 asks for its data; the demo account has a gesture, so its row offers 重置手势密码
        int before = InfoSession.count("GET_ACCOUNT_SAFE_DATA");
        ActivityAccountSecurity account = MeSession.next(host, hub.findViewById(R.id.setting_account_security));
        InfoSession.awaitRequest("GET_ACCOUNT_SAFE_DATA", before);
        TextView gesture = account.findViewById(R.id.account_security_handpwd);
        InfoSession.await(() -> "重置手势密码".contentEquals(gesture.getText()));
        host.show(account);
        assertEquals("138****0000", Person.text(account, R.id.account_security_user_phone));
        // its rows: 修改登录密码, 重置手势密码, 设置提现密码 behind the login password; the phone row is there to tap
        opens(account, R.id.account_security_pwd_layout, OldMyLoginPasswordActivity.class);
        opens(account, R.id.account_security_handpwd_layout, OldMyGestureActivity.class);
        opens(account, R.id.account_security_withdrawpwd_layout, com.renvevik.china.YoubangHealth.loginAndRegister.act.ActivityCheckLogin.class);
        Person.tap(account.findViewById(R.id.setting_myinfo));
    }

    /**
     * 我的 → 设置 → 退出登录, confirmed on both warnings of ExitTipDialog: LOGIN_OUT reaches the
     * stand-in; the app forgets its token and, the demo account
     * having a gesture (A1020), starts the gesture login screen.
     */
    @Test
    public void logOutEndsTheSessionAndStartsTheLoginScreen() {
        MeSession.login();
        AppHost host = new AppHost(null);
        ActivitySetting hub = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.imgSettingsIv));
        InfoSession.await(() -> "1".equals(SaveManager.getInstance().getHasHandGes()));
        int out = InfoSession.count("LOGIN_OUT");
        Person.tap(hub.findViewById(R.id.setting_logout));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitTipDialog);
        Person.tap(exit.findViewById(R.id.ccc));
        Person.tap(exit.findViewById(R.id.ccc));
        // the request reads the token on Volley's thread while the app clears it at once, so whether
        // it still carries the session is a race of the app's own; the app forgets the session anyway
        InfoSession.awaitRequest("LOGIN_OUT", out);
        assertEquals("", SaveManager.getInstance().getToken());
        assertEquals(GestureVerifyActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** No band is bound: the device page shows 未连接, and binding asks the stand-in (A1061) and opens the band's binding page. */
    @Test
    public void unboundDeviceOpensTheBindingPage() {
        MeSession.login();
        MyDeviceActivity act = MeSession.open(MyDeviceActivity.class);
        assertEquals("未连接", Person.text(act, R.id.bindStateTextView));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        int asked = InfoSession.count("GET_MU_BIND_DATA");
        Person.tap(act.findViewById(R.id.layout_bind));
        InfoSession.awaitRequest("GET_MU_BIND_DATA", asked);
        InfoSession.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(ActivityBindMi.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 我的 → 设置 → 账户与安全 → 手机号 → 更换 (an old member's level, above Level0, opens the
     * phone row): a short number shows the error row until the right one is typed; a wrong SMS code is
     * refused, the right one moves the account.
     */
    @Test
    public void loginPhoneChangesBehindItsSmsCode() {
        String old = "13900000021";
        String fresh = "13700000021";
        MeSession.login(old);
        // the level the security screen's phone row asks for (not Level0) came with the login
        assertEquals("Level2", SaveManager.getInstance().getlevelNewId());
        AppHost host = new AppHost(new java.io.File("target/me/phone"));
        ActivitySetting hub = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.imgSettingsIv));
        ActivityAccountSecurity account = MeSession.next(host, hub.findViewById(R.id.setting_account_security));
        PhoneActivity phone = MeSession.next(host, account.findViewById(R.id.setting_myinfo));
        ChangePhoneActivity act = MeSession.next(host, phone.findViewById(R.id.change_phone));
        // a short number is refused in the error row; 清除 empties the field, and the right number hides the row
        Person.type(act, R.id.et_phone, fresh.substring(0, 7));
        Person.tap(act.findViewById(R.id.btn_sub));
        assertEquals("请准确填写手机号码", Person.text(act, R.id.error));
        host.show(act);
        Person.tap(act.findViewById(R.id.phone_d));
        assertEquals("", ((TextView) act.findViewById(R.id.et_phone)).getText().toString());
        Person.type(act, R.id.et_phone, fresh);
        assertFalse(act.findViewById(R.id.error).isShown());
        host.show(act);
        int codes = InfoSession.count("GET_CODE");
        Person.tap(act.findViewById(R.id.getCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        InfoSession.awaitRequest("GET_CODE", codes);
        InfoSession.settle();

        Person.type(act, R.id.et_code, "000000");
        submit(act);
        InfoSession.settle();
        assertEquals(old, SaveManager.getInstance().getPhone());
        // the person reads the refusal and closes it
        View refused = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(refused).toString(), AppHost.texts(refused).contains("验证码错误"));
        TasksSession.tapText(refused, "知道了");
        InfoSession.userId(old); // 账户仍是原号码

        Person.type(act, R.id.et_code, InfoSession.server().smsCode(fresh));
        submit(act);
        InfoSession.await(() -> fresh.equals(SaveManager.getInstance().getPhone()));
        assertNotNull(ShadowDialog.getLatestDialog());
        InfoSession.userId(fresh); // the stand-in keeps the account under the new number
    }

    private static void submit(ChangePhoneActivity act) {
        int before = InfoSession.count("FULL_MEMBER_CHANGE_PHONE");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("FULL_MEMBER_CHANGE_PHONE", before);
    }

    /**
     * 我的 → 设置 → 消息通知: with the phone's notifications on, sliding 振动 on keeps the
     * vibration open and makes the app's notification channel vibrate; sliding 声音 on plays the
     * phone's default notification sound and keeps the sound open.
     */
    @Test
    public void soundAndVibrationAreSwitchedOnInTheNotificationSettings() {
        MeSession.login();
        AppHost host = new AppHost(new java.io.File("target/me/notice"));
        ActivitySetting hub = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.imgSettingsIv));
        ActivityMessageNotice notice = MeSession.next(host, hub.findViewById(R.id.setting_message_push));
        assertEquals("close", SaveManager.getInstance().getVibratorStatic());
        host.show(notice);
        Person.slide(notice.findViewById(R.id.splitbutton2), true);
        assertEquals("open", SaveManager.getInstance().getVibratorStatic());
        android.app.NotificationManager manager = notice.getSystemService(android.app.NotificationManager.class);
        assertTrue(manager.getNotificationChannel(SaveManager.getInstance().getChannerlId()).shouldVibrate());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Person.slide(notice.findViewById(R.id.splitbutton1), true);
        assertEquals("open", SaveManager.getInstance().getVoliceStatic());
        ShadowMediaPlayer sound = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(notice, Settings.System.DEFAULT_NOTIFICATION_URI), sound.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
    }

    /** 我的 → 设置 → 关于我们: its three rows open 关于友邦, 隐私声明 and 法律条款. */
    @Test
    public void aboutUsOpensItsThreePages() {
        MeSession.login();
        AppHost host = new AppHost(null);
        ActivitySetting hub = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.imgSettingsIv));
        ActivityAboutUs about = MeSession.next(host, hub.findViewById(R.id.setting_about_us));
        int[] rows = {R.id.aboutus_about, R.id.aboutus_secret, R.id.aboutus_law};
        String[] titles = {"关于友邦", "隐私声明", "法律条款"};
        for (int i = 0; i < rows.length; i++) {
            com.renvevik.china.YoubangHealth.h5.HtmlActivity page = MeSession.next(host, about.findViewById(rows[i]));
            assertEquals(titles[i], Person.text(page, R.id.head_title));
        }
    }
}
