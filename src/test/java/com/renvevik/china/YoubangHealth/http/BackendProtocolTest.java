/*
 * Sends real requests through HttpHelper to the shared StubServer and checks both directions of
 * the AES layer. On the way out it checks what the server recorded as received; on the way back it
 * checks what AESOperator makes of the server's encrypted answer. A Probe context collects
 * callbacks by tag. send() drains the main looper until one of four outcomes lands, then requires
 * a success result. lastRequest() reads the server's own log for an endpoint, newest entry last.
 */
package com.renvevik.china.YoubangHealth.http;

import android.content.ContextWrapper;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckCodeRequestParam;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.GetCodeRequestParam;
import com.renvevik.china.common.base.BaseRequestParam;
import com.renvevik.china.common.utils.AESOperator;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own HTTP classes (HttpHelper, AESOperator) against the stand-in backend (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendProtocolTest {

    private static StubServer.Remote server;

    @BeforeClass
    public static void startServer() {
        // before HttpUrl loads: it reads the server address once
        server = StubServer.shared();
    }

    /** An HttpHandler the way HttpHelper wants it: a context that is its own handler. */
    static class Probe extends ContextWrapper implements HttpHandler {
        /**
         * Results keyed by request tag; send() removes its entry, so a tag reused later, such as
         * check, never sees a stale answer.
         */
        final Map<String, JSONObject> backs = new HashMap<>();
        final Set<String> errors = new HashSet<>();
        /**
         * Set by the token callbacks; either flag ends the wait in send(), but the httpBack
         * assertion then fails.
         */
        boolean tokenOverdue;
        boolean noToken;

        Probe() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override public void httpBack(JSONObject result, String tag) { backs.put(tag, result); }
        @Override public void httpError(String tag) { errors.add(tag); }
        @Override public void noTokenStartAct() { noToken = true; }
        @Override public void tokenOverdue() { tokenOverdue = true; }
        @Override public void rolledApp() { }
        @Override public void showNetWorkErrorTipDialog() { }
    }

    private final Probe probe = new Probe();

    /**
     * Polls the condition, running the main looper's queued callbacks between checks, and fails
     * with an assertion once 15000 ms have passed without an answer.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("no answer from the stand-in backend", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private JSONObject send(String url, BaseRequestParam param, final String tag) throws Exception {
        new HttpHelper(probe, probe).sendRequest(url, param, tag);
        waitFor(() -> probe.backs.containsKey(tag) || probe.errors.contains(tag) || probe.tokenOverdue || probe.noToken);
        assertTrue("httpBack for " + tag, probe.backs.containsKey(tag));
        return probe.backs.remove(tag);
    }

    private static String freshPhone() {
        // 137 followed by eight zero-padded digits: nextInt giving 42 yields 13700000042, eleven
        // digits in all. Random, so separate runs rarely reuse a phone the server already knows.
        return "137" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static JsonObject lastRequest(String endpoint) {
        // Takes the last element of the requests array, the most recent call to that endpoint; an
        // empty array would throw here.
        JsonArray all = server.requests(endpoint).getAsJsonArray("requests");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void requestContentIsAesBetweenTheAppAndTheServer() throws Exception {
        String phone = freshPhone();
        send(HttpUrl.SEND_VERIFICATION_CODE, new GetCodeRequestParam(phone, "1", ""), "code");
        // the body went out as {"content": AES} and the server read the fields in it
        JsonObject sent = lastRequest("SEND_VERIFICATION_CODE");
        // The server's record of the request: the encrypted flag shows the body arrived wrapped,
        // and body holds the fields it read after decrypting.
        assertTrue(sent.get("encrypted").getAsBoolean());
        assertEquals(phone, sent.getAsJsonObject("body").get("phoneNo").getAsString());

        // the server's AES answer field decrypts with the app's key: "code,time" echoing the time
        String time = "1700000000123";
        // server.smsCode(phone) is the code the server issued for the send above, so this check
        // has to succeed and the answer ends with the echoed time.
        JSONObject back = send(HttpUrl.CHECK_SMS_CODE,
                new CheckCodeRequestParam(phone, server.smsCode(phone), "1", time), "check");
        assertEquals("A0000," + time, AESOperator.getInstance().decryptString(back.optString("data")));
        // A code that cannot match gives a different status code, with the same time still echoed
        // after the comma.
        back = send(HttpUrl.CHECK_SMS_CODE, new CheckCodeRequestParam(phone, "000000x", "1", time), "check");
        assertEquals("A1803," + time, AESOperator.getInstance().decryptString(back.optString("data")));
    }
}
