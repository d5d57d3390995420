package com.renvevik.china.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.mmkv.MmkvCache;
import com.renvevik.china.common.utils.SaveManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import stubserver.StubServer;

/**
 * Retrofit 网络层：BaseHttpModel 经加密请求体访问后台（替身），BaseObserver 按响应信封回调。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseHttpModelTest {

    private static StubServer.Remote server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.shared();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvCache.getInstance().init(app);
        SaveManager.getInstance().init(app);
    }

    /** 记下回调的 BaseObserver */
    static class Recorder<T> extends BaseObserver<T> {
        T next;
        Throwable error;

        @Override
        protected void _onNext(T t) {
            next = t;
        }

        @Override
        protected void _onError(Throwable e) {
            error = e;
        }
    }

    private static void waitFor(Recorder<?> recorder) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (recorder.next == null && recorder.error == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void requestReachesTheServerAndTheAnswerComesBackOnTheObserver() throws Exception {
        Recorder<BaseHttpResponse<JsonObject>> agreement = new Recorder<>();

        BaseHttpModel.getInstance().getPrivateAgreement(agreement);
        waitFor(agreement);

        assertNull(agreement.error);
        assertEquals("A0000", agreement.next.code);
        assertEquals("terms-2021", agreement.next.data.get("id").getAsString());
        assertEquals(0, agreement.next.data.get("state").getAsInt());
    }

    @Test
    public void requestBodyIsSentEncryptedAndTheServerReadsTheParameters() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("type", "02");
        params.put("version", "4.2");
        Recorder<BaseHttpResponse<JsonObject>> update = new Recorder<>();

        BaseHttpModel.getInstance().appVersionUpdate(params, update);
        waitFor(update);

        assertEquals("A0000", update.next.code);
        JsonArray requests = server.requests("appVersionUpdate").getAsJsonArray("requests");
        JsonObject last = requests.get(requests.size() - 1).getAsJsonObject();
        assertTrue(last.get("encrypted").getAsBoolean());
        assertEquals("4.2", last.getAsJsonObject("body").get("version").getAsString());
    }

    @Test
    public void envelopeWithoutCodeOrAFailingHandlerEndsInOnError() {
        BaseHttpResponse<JsonObject> noCode = new BaseHttpResponse<>();
        Recorder<BaseHttpResponse<JsonObject>> first = new Recorder<>();
        Observable.just(noCode).subscribe(first);
        assertNull(first.next);
        assertNotNull(first.error);

        BaseHttpResponse<JsonObject> ok = new BaseHttpResponse<>();
        ok.code = "A1042";
        final RuntimeException boom = new RuntimeException("bad data");
        Recorder<BaseHttpResponse<JsonObject>> failing = new Recorder<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                throw boom;
            }
        };
        Observable.just(ok).subscribe(failing);
        assertEquals(boom, failing.error);

        Recorder<BaseHttpResponse<JsonObject>> network = new Recorder<>();
        Observable.<BaseHttpResponse<JsonObject>>error(new java.io.IOException("offline")).subscribe(network);
        assertEquals("offline", network.error.getMessage());
    }

    @Test
    public void anyCodeIsHandedToTheCallerToJudge() {
        BaseHttpResponse<JsonObject> business = new BaseHttpResponse<>();
        business.code = "A1181";
        business.msg = "请先完善身份信息";
        Recorder<BaseHttpResponse<JsonObject>> recorder = new Recorder<>();

        Observable.just(business).subscribe(recorder);

        assertNull(recorder.error);
        assertEquals("A1181", recorder.next.code);
    }
}
