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
import android.widget.EditText;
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
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23.2 log out from the Me tab's settings; J23.1 and J23.3 to J23.8: every settings screen opens
 * from the settings hub (account security
 * asks for its data), and clearing the cache asks first; J23.7 an unbound band's binding; J23.4 the login phone changes behind
 * the new number's SMS code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private static void opens(ActivitySetting hub, int row, Class<?> screen) {
        Person.tap(hub.findViewById(row));
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void everySettingsScreenOpens() {
        MeSession.login();
        ActivitySetting hub = MeSession.open(ActivitySetting.class);
        opens(hub, R.id.setting_message_push, ActivityMessageNotice.class);
        opens(hub, R.id.setting_about_us, ActivityAboutUs.class);
        opens(hub, R.id.setting_authority, SystemAuthorityActivity.class);
        opens(hub, R.id.layout_mi, MyDeviceActivity.class);

        Person.tap(hub.findViewById(R.id.setting_account_security));
        Intent security = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityAccountSecurity.class.getName(), security.getComponent().getClassName());
        int before = InfoSession.count("GET_ACCOUNT_SAFE_DATA");
        ActivityAccountSecurity account = MeSession.open(ActivityAccountSecurity.class, security);
        InfoSession.awaitRequest("GET_ACCOUNT_SAFE_DATA", before);
        // 演示账号已设手势密码
        TextView gesture = account.findViewById(R.id.account_security_handpwd);
        InfoSession.await(() -> "重置手势密码".contentEquals(gesture.getText()));
        assertEquals("重置手势密码", Person.text(gesture));

        Person.tap(hub.findViewById(R.id.setting_clean));
        Dialog clean = ShadowDialog.getLatestDialog();
        assertTrue(clean instanceof WaringCacheDialog && clean.isShowing());
        // J23.3: 确定清除，三秒后“完成”，设置页的缓存大小随之归零
        Person.tap(clean.findViewById(R.id.ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("缓存已成功清除！", Person.text(clean.findViewById(R.id.tv_context)));
        Person.tap(clean.findViewById(R.id.tv_show_over));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0kb", Person.text(hub, R.id.tv_size));
    }

    /**
     * J23.2: 我的 → 设置 → 退出登录, confirmed on both warnings of ExitTipDialog: LOGIN_OUT reaches the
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

    /** J23.7: no band is bound: the device page shows 未连接, and binding asks the stand-in (A1061) and opens the band's binding page. */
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

    /** J23.4: 账户安全 → 手机号 → 更换: a wrong SMS code is refused, the right one moves the account. */
    @Test
    public void loginPhoneChangesBehindItsSmsCode() {
        String old = "13900000006";
        String fresh = "13700000006";
        ChangePhoneActivity act = changePhone(old, fresh, "000000");
        InfoSession.settle();
        assertEquals(old, SaveManager.getInstance().getPhone());
        // the person reads the refusal and closes it
        View refused = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(refused).toString(), AppHost.texts(refused).contains("验证码错误"));
        TasksSession.tapText(refused, "知道了");
        InfoSession.userId(old); // 账户仍是原号码

        ((EditText) act.findViewById(R.id.et_code)).setText(InfoSession.server().smsCode(fresh));
        submit(act);
        InfoSession.await(() -> fresh.equals(SaveManager.getInstance().getPhone()));
        assertNotNull(ShadowDialog.getLatestDialog());
        InfoSession.userId(fresh);

        // 旧的登录已失效：用新号码重新登录，再换回原号码（其他测试用它登录）
        act = changePhone(fresh, old, null);
        ((EditText) act.findViewById(R.id.et_code)).setText(InfoSession.server().smsCode(old));
        submit(act);
        InfoSession.userId(old);
    }

    /** Logs the account in, opens the phone change as the security page does, asks for the new number's code and submits it. */
    private static ChangePhoneActivity changePhone(String from, String to, String code) {
        InfoSession.logout();
        MeSession.login(from);
        PhoneActivity phone = MeSession.open(PhoneActivity.class);
        Person.tap(phone.findViewById(R.id.change_phone));
        ChangePhoneActivity act = MeSession.open(ChangePhoneActivity.class, shadowOf(phone).getNextStartedActivity());
        ((EditText) act.findViewById(R.id.et_phone)).setText(to);
        int codes = InfoSession.count("GET_CODE");
        Person.tap(act.findViewById(R.id.getCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        InfoSession.awaitRequest("GET_CODE", codes);
        InfoSession.settle();
        if (code != null) {
            ((EditText) act.findViewById(R.id.et_code)).setText(code);
            submit(act);
        }
        return act;
    }

    private static void submit(ChangePhoneActivity act) {
        int before = InfoSession.count("FULL_MEMBER_CHANGE_PHONE");
        Person.tap(act.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("FULL_MEMBER_CHANGE_PHONE", before);
    }

    /**
     * J23.5: 我的 → 设置 → 消息通知: with the phone's notifications on, sliding 振动 on keeps the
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

    /** J23.6: 我的 → 设置 → 关于我们: its three rows open 关于友邦, 隐私声明 and 法律条款. */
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
