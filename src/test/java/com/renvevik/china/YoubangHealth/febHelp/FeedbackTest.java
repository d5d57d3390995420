/*
 * Tests the feedback screens: sending feedback with a photo while logged in and while logged out,
 * the history and rating of a reply, and the checks that block an incomplete form. Each send is
 * checked by counting the stub server's requests to the endpoint before the tap, waiting for that
 * count to grow, and reading the new request's body at the old count. Popups are reached through
 * InfoSession.inPopup, tips and warnings through the shown dialogs, and the photo is fed in as a
 * crop result to onActivityResult.
 */
package com.renvevik.china.YoubangHealth.febHelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.AppHost;
import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.TasksSession;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.febHelp.dialog.WaringFedBackDialog;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback sent with a photo and shown in its history, its reply rated, also logged out; the checks
 * that stop an incomplete feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The shared stub server, whose request log every check of a send reads.
     */
    private static StubServer.Remote server;

    @BeforeClass
    public static void backend() {
        server = InfoSession.server();
    }

    /**
     * Returns the recorded requests to the endpoint, oldest first.
     */
    private static JsonArray requests(String endpoint) {
        return server.requests(endpoint).getAsJsonArray("requests");
    }

    /** Picks a category on the wheel the category row opens, as a user does. */
    private static void pickCategory(Activity activity, int position) {
        // The row with id setting_message_push opens the category wheel as a popup window.
        Person.tap(activity.findViewById(R.id.setting_message_push));
        CycleWheelView wheel = InfoSession.inPopup(activity, R.id.cy_height);
        // Sets the wheel's position, then settles before confirming so the selection has taken
        // effect.
        wheel.setSelection(position);
        InfoSession.settle();
        Person.tap(InfoSession.inPopup(activity, R.id.tv_sure_height));
    }

    /** The picture the crop screen hands back after the user picked a photo. */
    private static Intent croppedPhoto() {
        // A 40 by 30 bitmap under the "data" extra, delivered with request code 3.
        return new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    /** Closes the shown tips (温馨提示, warnings) with their 知道了, as a person does. */
    private static void understood() {
        InfoSession.settle();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are searched for a view with the text 知道了; others are
            // skipped.
            View ok = d.isShowing() ? TasksSession.find(d.getWindow().getDecorView(), "知道了") : null;
            if (ok != null) {
                Person.tap(ok);
            }
        }
    }

    private static String latestWarning() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a WaringFedBackDialog, then returns its message.
        assertTrue(dialog instanceof WaringFedBackDialog);
        return Person.text(dialog.findViewById(R.id.tv_waring_message));
    }

    @Test
    public void feedbackWithPhotoIsSentAndShownInHistory() {
        InfoSession.login();
        FeedbackAndHelpActivity hub = Robolectric.buildActivity(FeedbackAndHelpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackAndHelpActivity.class).putExtra("from", 1)).setup().get();
        Person.tap(hub.findViewById(R.id.feedback_lay));
        Intent toFeedback = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityFedBack.class.getName(), toFeedback.getComponent().getClassName());

        ActivityFedBack act = Robolectric.buildActivity(ActivityFedBack.class, toFeedback).setup().get();
        // The screen shows its tips on opening; they are closed before the form is used.
        understood();
        pickCategory(act, 2);
        ((EditText) act.findViewById(R.id.et_edit)).setText("计步数据不更新");
        act.onActivityResult(3, Activity.RESULT_OK, croppedPhoto());
        // The category text is read after picking, then compared with the history entry's label.
        String category = Person.text(act, R.id.tv_feilei);
        int before = requests("UPLOAD_FEED_BACK").size();
        Person.tap(act.findViewById(R.id.btn_login_submit));
        InfoSession.await(() -> requests("UPLOAD_FEED_BACK").size() > before);
        // Reading at index before picks the request this tap sent, even if earlier tests sent
        // others.
        JsonObject body = requests("UPLOAD_FEED_BACK").get(before).getAsJsonObject().getAsJsonObject("body");
        assertEquals("计步数据不更新", body.get("questionContent").getAsString());
        assertTrue(body.get("questionImg1").getAsString().startsWith("data:image/jpeg;base64,"));
        // Picking wheel position 2 gives questionType "3".
        assertEquals("3", body.get("questionType").getAsString());

        ActivityFedHelp history = Robolectric.buildActivity(ActivityFedHelp.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_fedHelp);
        // The history list fills after the stub server answers, so the test waits for the adapter
        // to hold items.
        InfoSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the entry names its category as the form showed it
        assertEquals("问题分类:" + category, Person.text(list.getChildAt(0).findViewById(R.id.tv_felei)));

        // the newest entry's reply is rated (the options the stand-in lists: "满意", "未解决")
        TextView rate = list.getChildAt(0).findViewById(R.id.tv_evaluate);
        assertEquals("评价", Person.text(rate));
        Person.tap(rate);
        Intent toRate = shadowOf(history).getNextStartedActivity();
        assertEquals(ActivityEvaluate.class.getName(), toRate.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ActivityEvaluate> rating =
                Robolectric.buildActivity(ActivityEvaluate.class, toRate).setup();
        // The rating options come from the stub server; waiting for "满意" to show ensures they
        // loaded before tapping.
        InfoSession.await(() -> "满意".equals(((TextView) rating.get().findViewById(R.id.tv_evaluate_middle)).getText().toString()));
        Person.tap(rating.get().findViewById(R.id.tv_evaluate_middle));
        Person.tap(rating.get().findViewById(R.id.tv_evaluate_problem_middle));
        int rated = requests("EVALUATE_SUBMIT").size();
        Person.tap(rating.get().findViewById(R.id.btn_evaluate_submit));
        InfoSession.await(() -> rating.get().isFinishing());
        JsonObject rateBody = requests("EVALUATE_SUBMIT").get(rated).getAsJsonObject().getAsJsonObject("body");
        assertEquals(toRate.getStringExtra("leavewordId"), rateBody.get("leavewordId").getAsString());
        // The two middle options taps send value "4" and solution "3".
        assertEquals("4", rateBody.get("value").getAsString());
        assertEquals("3", rateBody.get("solution").getAsString());
        // the rating's result reloads the history, where the reply now shows as rated
        shadowOf(history).receiveResult(toRate, 2, null);
        InfoSession.await(() -> "已评价".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_evaluate)).getText().toString()));
        assertEquals("已评价", Person.text(list.getChildAt(0).findViewById(R.id.tv_evaluate)));
    }

    @Test
    public void loggedOutFeedbackGoesToTheUnloggedEndpoint() {
        // Keys are exchanged without logging in, then the token is cleared, leaving a logged-out
        // session.
        InfoSession.keys();
        InfoSession.logout();
        // from the SMS-code screen: 收不到验证码 → 意见反馈 opens the logged-out hub
        AppHost host = new AppHost(null);
        // The private agreement state is saved as true before the login screen starts.
        com.renvevik.china.common.utils.SaveManager.getInstance().savePriveteAgreementState(true);
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        host.settle();
        Person.type(login, R.id.et_login_phone, Person.DEMO_PHONE);
        Person.type(login, R.id.et_login_password, Person.DEMO_PASSWORD);
        Person.tap(login, R.id.btn_login_submit);
        // Submitting phone and password starts the SMS-code screen, which is launched from the
        // settled intent.
        Activity code = host.start(host.settle());
        Person.tap(code, R.id.un_receiver_code);
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.feed_back));
        Intent toHub = host.settle();
        assertEquals(FeedbackAndHelpActivity.class.getName(), toHub.getComponent().getClassName());
        // The hub's userId extra must equal the stub server's id for the demo account, looked up
        // through its user table.
        assertEquals(InfoSession.userId(Person.DEMO_PHONE), toHub.getStringExtra("userId"));
        Activity hub = host.start(toHub);
        // Logged out, the hub hides its feedback-record row.
        assertEquals(View.GONE, hub.findViewById(R.id.feedback_record_lay).getVisibility());
        Person.tap(hub, R.id.feedback_lay);
        Intent toFeedback = host.settle();
        assertEquals(UnLoginFedBackActivity.class.getName(), toFeedback.getComponent().getClassName());

        UnLoginFedBackActivity act = Robolectric.buildActivity(UnLoginFedBackActivity.class, toFeedback).setup().get();
        pickCategory(act, 1);
        ((EditText) act.findViewById(R.id.et_edit)).setText("注册时收不到验证码");
        ((EditText) act.findViewById(R.id.phoneEditText)).setText("13900000001");
        act.onActivityResult(3, Activity.RESULT_OK, croppedPhoto());
        int before = requests("UPLOAD_FEED_BACK_UN_LOGIN").size();
        Person.tap(act.findViewById(R.id.btn_login_submit));
        InfoSession.await(() -> requests("UPLOAD_FEED_BACK_UN_LOGIN").size() > before);
        JsonObject body = requests("UPLOAD_FEED_BACK_UN_LOGIN").get(before).getAsJsonObject().getAsJsonObject("body");
        assertEquals("13900000001", body.get("relaPhoneNo").getAsString());
        assertTrue(body.get("questionImg1").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void incompleteFeedbackIsStoppedBeforeSending() {
        InfoSession.login();
        // Built with no extras, unlike the hub-opened screen in the first test.
        ActivityFedBack act = Robolectric.buildActivity(ActivityFedBack.class).setup().get();
        int before = requests("UPLOAD_FEED_BACK").size();
        understood();

        // Submitting with no category picked must raise the category warning and send nothing.
        Person.tap(act.findViewById(R.id.btn_login_submit));
        assertEquals("请选择问题分类", latestWarning());
        understood();

        pickCategory(act, 2);
        ((EditText) act.findViewById(R.id.et_edit)).setText("   ");
        Person.tap(act.findViewById(R.id.btn_login_submit));
        assertEquals("请填写问题描述", latestWarning());

        InfoSession.settle();
        // Neither blocked submit may have reached the stub server.
        assertEquals(before, requests("UPLOAD_FEED_BACK").size());
    }

    /** A crop app that saves the picture and hands back no bitmap adds no photo, and the form stays. */
    @Test
    public void cropWithoutAPictureAddsNoPhoto() {
        InfoSession.login();
        ActivityFedBack act = Robolectric.buildActivity(ActivityFedBack.class).setup().get();
        understood();
        // A crop result with no "data" bitmap.
        act.onActivityResult(3, Activity.RESULT_OK, new Intent());
        InfoSession.settle();
        RecyclerView photos = act.findViewById(R.id.recycler_view);
        // The photo list still has one item, so nothing was added.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    /** A contact number that is not a phone number is named, and nothing is sent. */
    @Test
    public void wrongContactNumberIsNamed() {
        InfoSession.login();
        ActivityFedBack act = Robolectric.buildActivity(ActivityFedBack.class).setup().get();
        understood();
        pickCategory(act, 2);
        ((EditText) act.findViewById(R.id.et_edit)).setText("兑换的现金没到账");
        ((EditText) act.findViewById(R.id.phoneEditText)).setText("1380000");
        int before = requests("UPLOAD_FEED_BACK").size();
        Person.tap(act.findViewById(R.id.btn_login_submit));
        assertEquals("请填写正确的联系电话", latestWarning());
        InfoSession.settle();
        assertEquals(before, requests("UPLOAD_FEED_BACK").size());
    }
}
