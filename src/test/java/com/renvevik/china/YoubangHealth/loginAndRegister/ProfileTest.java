/*
 * Drives invite-code registration and body-profile completion under Robolectric against a shared
 * StubServer. The invite test takes one screen through its local checks, a backend refusal dialog
 * and two accepted codes, comparing each outcome's target class and extras. The profile test signs
 * up a fresh account, finds the profile notice in the message centre with messages and noticeRow,
 * and steps through the profile screens. It then checks the saved user in backend.state() and that
 * the notice has gone.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.RegisterIdentityFourElementsActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.BirthdayActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.CityActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.GenderActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.HeightActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.improve.WeightActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Registering with an invite code, and completing the body profile step by step.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set once per class; each profile run uses its own new phone, so backend users don't clash.
     */
    private static StubServer.Remote backend;

    @BeforeClass
    public static void startBackend() {
        backend = StubServer.shared();
    }

    /**
     * The register tab's invite-code entry: a code must be confirmed and of eight letters or
     * digits, an unknown one is refused, a member's code leads on to the identity check with it, an
     * agent's to the account setting.
     */
    @Test
    public void inviteCodeLeadsToIdentityCheck() {
        AppHost host = new AppHost(null);
        SaveManager.getInstance().savePriveteAgreementState(true);
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        Person.tap(login, R.id.register_now_btn);
        Person.tap(login, R.id.invite_code_register_layout);
        // The intent from tapping the invite entry is started directly; the next settle lets the
        // invite screen finish opening.
        Activity a = host.start(host.settle());
        host.settle();
        Person.type(a, R.id.et_code, "AB12");
        Person.tap(a, R.id.btn_submit);
        // With the confirm box unticked, even a four-character code gets the confirmation message,
        // so the box is checked before the code's format.
        assertNull(host.settle());
        assertEquals("请先确认邀请码信息", Person.text(a, R.id.error));
        Person.tap(a, R.id.cb_inviteCode);
        Person.tap(a, R.id.btn_submit);
        // Once the box is ticked, "AB12" fails the eight-character rule; the null intent shows
        // nothing was sent on.
        assertNull(host.settle());
        assertEquals("邀请码有误，请重新输入", Person.text(a, R.id.error));
        Person.type(a, R.id.et_code, "AB12CD34");
        Person.tap(a, R.id.btn_submit);
        assertNull(host.settle());
        // An eight-character code the backend doesn't know passes the local checks, but the
        // refusal comes as a dialog rather than in the error view. Dismissing it keeps it from
        // being mistaken for a later dialog.
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertTrue(AppHost.texts(refusal.getWindow().getDecorView()).contains("邀请码无效"));
        refusal.dismiss();
        Person.type(a, R.id.et_code, "ZS2024AB");
        Person.tap(a, R.id.btn_submit);
        Intent next = host.settle();
        assertEquals(RegisterIdentityFourElementsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZS2024AB", next.getStringExtra("inviteCd"));
        // an agent's code (data.json: 王经理) leads straight on to the account setting
        Person.type(a, R.id.et_code, "WJL2024A");
        Person.tap(a, R.id.btn_submit);
        next = host.settle();
        assertEquals(AccountSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WJL2024A", next.getStringExtra("inviteCd"));
    }

    /** The row of the message centre's notices that shows the text, or null. */
    private static View noticeRow(Activity messages, String text) {
        // Only the list's current child views are searched, so a row not yet laid out is not
        // found; the first matching row is returned.
        ListView list = messages.findViewById(R.id.lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The Me tab's message centre, as a person opens it. */
    private static Activity messages(AppHost host) {
        // Each call starts a new main screen. Guides are closed before the tab tap and again after
        // it, since a guide may cover the next control.
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.settle();
        Person.closeGuides(main);
        Person.tap(main, R.id.layout_main_tab_myself);
        host.settle();
        Person.closeGuides(main);
        Person.tap(main, R.id.messages_iv);
        Activity messages = host.start(host.settle());
        host.settle();
        return messages;
    }

    /**
     * A new member's notices hold 完善身体档案 (activityContent 08); it opens the gender step,
     * and gender, birthday, height, weight and city, each "next", end in the main tabs with the
     * profile saved; the notice is gone then.
     */
    @Test
    public void profileIsCompletedStepByStep() {
        AppHost host = new AppHost(null);
        String phone = Person.newPhone();
        Person.signUp(host, backend, phone, "pass1234");
        Activity messages = messages(host);
        View notice = noticeRow(messages, "完善身体档案");
        // On failure, the message shows every text in the notice list.
        assertTrue(AppHost.texts(messages.findViewById(R.id.lv)).toString(), notice != null);
        Person.tap(notice);
        Intent toGender = host.settle();
        assertEquals(GenderActivity.class.getName(), toGender.getComponent().getClassName());
        Activity gender = host.start(toGender);
        host.settle();
        // Choosing a gender moves on without a next button; the settle below returns the birthday
        // step's intent.
        Person.tap(gender, R.id.man);
        Class<?>[] steps = {BirthdayActivity.class, HeightActivity.class, WeightActivity.class, CityActivity.class};
        Intent next = host.settle();
        // Each step's target class is checked in array order, its tv_next accepts the shown value,
        // and the settle gives the next step's intent.
        for (Class<?> step : steps) {
            assertEquals(step.getName(), next.getComponent().getClassName());
            Activity a = host.start(next);
            host.settle();
            Person.tap(a, R.id.tv_next);
            next = host.settle();
        }
        // After the city step no screen is started; a tip dialog is shown instead, and its close
        // button leads to the main tabs.
        assertNull(next);
        // the city step's "提交成功" tip; its confirm leads on
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(done.getWindow().getDecorView()).contains("提交成功"));
        Person.tap(done.findViewById(R.id.close));
        next = host.settle();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        JsonObject user = null;
        // The user is found by scanning every backend user for one whose JSON text contains the
        // phone; the last match wins. If none matches, user stays null and the next line fails.
        for (Map.Entry<String, com.google.gson.JsonElement> e : backend.state().getAsJsonObject("users").entrySet()) {
            if (e.getValue().toString().contains(phone)) {
                user = e.getValue().getAsJsonObject();
            }
        }
        assertEquals("1", user.get("sex").getAsString());
        // Height and city are only checked as non-empty, because the steps accepted their preset
        // values without a choice being made.
        assertTrue(user.get("height").getAsString().length() > 0);
        assertTrue(user.get("city").getAsString().length() > 0);
        // A fresh main screen and message centre are opened, so the list is built again after the
        // profile was saved.
        assertNull(noticeRow(messages(host), "完善身体档案"));
    }
}
