/*
 * Covers two agent-only flows in the Me area. The QR screen's own code is decoded back to the card
 * link, and the same activity in scan mode opens a scanned link in the web page. A chat with a
 * client loads the history and agent templates on open, and tapping a template sends it. Both
 * tests log in as an agent first. Request counters are read before each action, so the waits and
 * the `lastBody` checks refer only to requests that action caused.
 */
package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.mymessage.SendMsgCustomerActivity;
import com.renvevik.china.YoubangHealth.my.mymessage.bean.MsgSenderDTO;
import com.renvevik.china.YoubangHealth.my.qrcode.act.MyQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My QR code shows a code that reads back as my card link, a scanned link opens in the web
 * page; an agent's chat with a client: its messages, templates and a template sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeChatTest {

    @Test
    public void myCodeReadsBackAndScannedLinksOpen() {
        // 我的页头像旁的 二维码（代理人才有）
        MeSession.loginAgent();
        com.renvevik.china.YoubangHealth.AppHost host = new com.renvevik.china.YoubangHealth.AppHost(null);
        MyQRCodeActivity mine = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.qr_code_iv));
        // The same activity class serves both "personcode" and "scanqrcode"; the intent action
        // decides which mode it is in.
        assertEquals("personcode", mine.getIntent().getAction());
        ImageView image = mine.findViewById(R.id.qr_code_image);
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The test decodes the rendered bitmap instead of trusting the text it was built from, so
        // a broken encoder or image fails here.
        String text = MyQRCodeActivity.decodeQRCode(code);
        assertEquals(MyQRCodeActivity.personCodeContent(), text);
        assertTrue(text.endsWith("&from=kyh"));
        // A blank 60×60 bitmap holds no code, so decoding must return null instead of throwing.
        assertNull(MyQRCodeActivity.decodeQRCode(Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));

        // 我的页标题栏的 扫一扫
        MyQRCodeActivity scan = MeSession.next(host, MeSession.meTab(host).findViewById(R.id.scan_iv));
        assertEquals("scanqrcode", scan.getIntent().getAction());
        // The decoded text is fed in as if the camera had read it, which avoids needing a real
        // scan.
        scan.handleScanResult(text);
        Intent open = shadowOf(scan).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), open.getComponent().getClassName());
        // The web page must receive exactly the scanned text under "myUrl".
        assertEquals(text, open.getStringExtra("myUrl"));
    }

    @Test
    public void agentSendsATemplateToAClient() {
        MeSession.loginAgent();
        // The client is built by hand with the user id of the known test phone, so the chat
        // targets an account the backend knows.
        MsgSenderDTO client = new MsgSenderDTO();
        client.senderId = InfoSession.userId(InfoSession.PHONE);
        client.senderName = "健步如飞";
        // Both counters are read before the activity opens, because the history and template
        // requests fire as it starts.
        int lists = InfoSession.count("INTERACTIVE_MESSAGE.MESSAGE_LIST");
        int templates = InfoSession.count("INTERACTIVE_MESSAGE.AGENT_MESSAGE_TEMPLATE");
        SendMsgCustomerActivity chat = MeSession.open(SendMsgCustomerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendMsgCustomerActivity.class)
                        .putExtra("interactivityMessage", client).putExtra("clientType", 1));
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.MESSAGE_LIST", lists);
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.AGENT_MESSAGE_TEMPLATE", templates);
        assertEquals(client.senderId, InfoSession.lastBody("INTERACTIVE_MESSAGE.MESSAGE_LIST").get("senderId").getAsString());

        // 点一条模板即发给这位客户，聊天记录随即多出这条消息
        RecyclerView templateList = chat.findViewById(R.id.template_recycle);
        // The templates arrive asynchronously, so the test waits until at least one row is bound
        // before tapping it.
        InfoSession.await(() -> templateList.getChildCount() > 0);
        int sends = InfoSession.count("INTERACTIVE_MESSAGE.MESSAGE_SEND");
        Person.tap(templateList.getChildAt(0).findViewById(R.id.single_text));
        InfoSession.awaitRequest("INTERACTIVE_MESSAGE.MESSAGE_SEND", sends);
        // The send must address the client whose id went into the intent.
        assertEquals(client.senderId, InfoSession.lastBody("INTERACTIVE_MESSAGE.MESSAGE_SEND").get("receiverId").getAsString());
        RecyclerView messages = chat.findViewById(R.id.message_recycle);
        // A count of exactly 1 means the history loaded on open was empty and the sent template is
        // now its only entry.
        InfoSession.await(() -> messages.getAdapter().getItemCount() == 1);
    }
}
