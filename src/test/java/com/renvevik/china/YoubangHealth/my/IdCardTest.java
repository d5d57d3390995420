package com.renvevik.china.YoubangHealth.my;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.policy.act.PerfectIdCardActivity;
import com.renvevik.china.YoubangHealth.my.present.act.MyPresentsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Complete the ID number: a gift refused for want of an ID number (A1181) opens the ID card
 * page; no number or one that does not fit the birth date on file is refused there, a fitting one is
 * kept by the stand-in, and the refused claim then passes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdCardTest {
    /** data.json: an account without an ID number, born 1985-06-15, male */
    private static final String PHONE = "13900000021";

    @Test
    public void aGiftRefusedForWantOfAnIdIsClaimedOnceTheIdIsGiven() {
        MeSession.login(PHONE);
        // the launcher screen of the login's key exchange opens its next screen after a delay: let it pass first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Application app = RuntimeEnvironment.getApplication();
        MyPresentsActivity gifts = MeSession.open(MyPresentsActivity.class);
        Person.tap(gifts.findViewById(R.id.not_get_present));
        RecyclerView unclaimed = gifts.findViewById(R.id.notUsedPresentsLV);
        InfoSession.await(() -> unclaimed.getAdapter() != null && unclaimed.getChildCount() > 0);
        int before = unclaimed.getAdapter().getItemCount();
        shadowOf(app).clearNextStartedActivities();
        int claims = InfoSession.count("RECEIVE_PRESENTS");
        Person.tap(unclaimed.getChildAt(0).findViewById(R.id.receiver_present));
        InfoSession.awaitRequest("RECEIVE_PRESENTS", claims);
        InfoSession.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PerfectIdCardActivity.class.getName(), next.getComponent().getClassName());
        PerfectIdCardActivity page = MeSession.open(PerfectIdCardActivity.class, next);

        // nothing typed, then another birth date than the one on file: refused on the page, nothing sent
        int sent = InfoSession.count("PERFECT_ID_CARD");
        Person.tap(page.findViewById(R.id.btn_sub));
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_layout).getVisibility());
        assertEquals("请输入正确的身份证号码", Person.text(page, R.id.error));
        EditText number = page.findViewById(R.id.et_idNum);
        number.setText("110101198506160014");
        assertEquals("出生日期与身份证号码不符", Person.text(page, R.id.error));
        Person.tap(page.findViewById(R.id.btn_sub));
        InfoSession.settle();
        assertEquals(sent, InfoSession.count("PERFECT_ID_CARD"));

        number.setText("110101198506150019");
        Person.tap(page.findViewById(R.id.btn_sub));
        InfoSession.awaitRequest("PERFECT_ID_CARD", sent);
        InfoSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        Person.tap(MeSession.withText(done.getWindow().getDecorView(), "知道了"));
        assertTrue(page.isFinishing());
        assertEquals("110101198506150019", InfoSession.server().state().getAsJsonObject("users")
                .getAsJsonObject(InfoSession.userId(PHONE)).get("cardNumber").getAsString());

        // back on the gifts: the same claim now passes and the gift leaves the unclaimed list
        claims = InfoSession.count("RECEIVE_PRESENTS");
        Person.tap(unclaimed.getChildAt(0).findViewById(R.id.receiver_present));
        InfoSession.awaitRequest("RECEIVE_PRESENTS", claims);
        InfoSession.await(() -> unclaimed.getAdapter().getItemCount() == before - 1);
    }
}
