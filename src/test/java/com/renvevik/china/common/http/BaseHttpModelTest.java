/*
 * Runs BaseHttpModel's singleton requests under Robolectric against one StubServer shared by the
 * whole class. Each test checks both what the caller's observer receives and what the server
 * recorded. Each test starts an asynchronous request with a collecting observer, then blocks in
 * waitFor. waitFor keeps draining the main looper until the observer has an answer or 15 seconds
 * pass. SaveManager is initialised with the test application before every test, ahead of the
 * setToken call that one test makes.
 */
package com.renvevik.china.common.http;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import okio.Okio;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseHttpModel's Retrofit requests (mApis of BaseModelInter) against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseHttpModelTest {

    /**
     * Static so every test talks to the same server; the tests read back its base URL, the
     * requests it received by name, and the SMS code it issued for each phone number.
     */
    private static StubServer.Remote server;

    @BeforeClass
    public static void startServer() {
        // before BaseModelInter loads: it reads the server address once
        server = StubServer.shared();
    }

    @Before
    public void setUp() {
        SaveManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Collects what an observer gets. */
    static class Answer extends BaseObserver<BaseHttpResponse<JsonObject>> {
        final List<BaseHttpResponse<JsonObject>> got = new ArrayList<>();
        final List<Throwable> failed = new ArrayList<>();

        @Override protected void _onNext(BaseHttpResponse<JsonObject> r) { got.add(r); }
        @Override protected void _onError(Throwable e) { failed.add(e); }

        /**
         * Ends waitFor's polling as soon as either list has an entry; the tests then read only
         * got.get(0), so any later answer is ignored.
         */
        boolean done() { return !got.isEmpty() || !failed.isEmpty(); }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is 15000 ms from the first call: a call at t=0 keeps polling until a check
        // after t=15000 fails the test through the assertion below.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("no answer from the stand-in backend", System.currentTimeMillis() < end);
            // Robolectric's main looper runs queued tasks only when idled, so results handed to
            // the main thread reach the observer here; the 10 ms sleep gives other threads time
            // between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void parametersGoOutAesEncryptedAndTheEnvelopeComesBack() throws Exception {
        String phone = "13612345678";
        Map<String, String> map = new HashMap<>();
        map.put("phoneNo", phone);
        map.put("smsType", "1");
        map.put("userId", "");
        final Answer answer = new Answer();
        BaseHttpModel.getInstance().getSmsCode(map, answer);
        waitFor(answer::done);

        assertTrue(answer.failed.isEmpty());
        assertEquals("A0000", answer.got.get(0).code);
        // The server keeps every getSmsCode request it has seen, possibly from earlier tests, so
        // the last entry is taken as this test's.
        JsonArray sent = server.requests("getSmsCode").getAsJsonArray("requests");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertTrue(last.get("encrypted").getAsBoolean());
        assertEquals(phone, last.getAsJsonObject("body").get("phoneNo").getAsString());
        assertEquals(6, server.smsCode(phone).length());
    }

    @Test
    public void anUnknownTokenBecomesTheResetEventAndNoErrorForTheCaller() throws Exception {
        SaveManager.getInstance().setToken("no-such-token");
        final List<String> events = new ArrayList<>();
        Disposable watch = RxEvent.singleton().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String event) {
                events.add(event);
            }
        });
        final Answer answer = new Answer();
        BaseHttpModel.getInstance().getMyInfo(answer);
        waitFor(answer::done);
        // Disposed before the asserts so this subscription does not keep collecting events after
        // the test.
        watch.dispose();

        assertTrue(events.contains("RESET_NO_TOKEN_A1150"));
        // LogInterceptor hands the caller a neutral success body instead of the refusal
        assertEquals("A0000", answer.got.get(0).code);
        assertEquals(0, answer.got.get(0).data.size());
    }

    /** A file downloaded through the app's Retrofit client comes with the bytes the server sent. */
    @Test
    public void aDownloadedFileKeepsItsBytes() throws Exception {
        String url = server.baseUrl() + "files/logo.png";
        final List<byte[]> got = new ArrayList<>();
        BaseHttpModel.getInstance().downloadAppFile(url, new BaseObserver<ResponseBody>() {
            @Override protected void _onNext(ResponseBody body) {
                try {
                    got.add(body.bytes());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            // Null marks a failed download so that waitFor stops; the byte comparison then fails
            // on it.
            @Override protected void _onError(Throwable e) { got.add(null); }
        });
        waitFor(() -> !got.isEmpty());

        assertArrayEquals(Okio.buffer(Okio.source(new URL(url).openStream())).readByteArray(), got.get(0));
    }
}
