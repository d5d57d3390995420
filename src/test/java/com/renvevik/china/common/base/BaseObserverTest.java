/*
 * Subscribes Recorder, a BaseObserver subclass that keeps whatever reaches _onNext or _onError, to
 * single-item and error Observables. Observable.just emits synchronously on subscribe, so each
 * assertion reads the recorder right after the call. envelope builds a response with the given
 * code, a fixed message and an empty data object; only the code varies between tests.
 */
package com.renvevik.china.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.renvevik.china.common.http.BaseHttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import io.reactivex.Observable;

/**
 * BaseObserver 对响应信封的处理：有 code 的信封（任何业务码）交给 _onNext 由调用处判断；
 * 没有 code 的信封、_onNext 中抛出的异常和网络错误都交给 _onError。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseObserverTest {

    /** 记下回调的 BaseObserver */
    static class Recorder extends BaseObserver<BaseHttpResponse<JsonObject>> {
        /**
         * Both stay null until their callback runs, so null shows that the path was not taken.
         */
        BaseHttpResponse<JsonObject> next;
        Throwable error;

        @Override
        protected void _onNext(BaseHttpResponse<JsonObject> response) {
            next = response;
        }

        @Override
        protected void _onError(Throwable e) {
            error = e;
        }
    }

    private static BaseHttpResponse<JsonObject> envelope(String code) {
        BaseHttpResponse<JsonObject> response = new BaseHttpResponse<>();
        response.code = code;
        response.msg = "请先完善身份信息";
        response.data = new JsonObject();
        return response;
    }

    @Test
    public void anyCodeIsHandedToTheCallerToJudge() {
        Recorder recorder = new Recorder();

        // The code and message pass through untouched for the caller to judge.
        Observable.just(envelope("A1181")).subscribe(recorder);

        assertNull(recorder.error);
        assertEquals("A1181", recorder.next.code);
    }

    @Test
    public void envelopeWithoutCodeEndsInOnError() {
        Recorder recorder = new Recorder();

        Observable.just(envelope(null)).subscribe(recorder);

        assertNull(recorder.next);
        assertNotNull(recorder.error);
    }

    @Test
    public void failingHandlerAndNetworkErrorEndInOnError() {
        final RuntimeException boom = new RuntimeException("bad data");
        // The anonymous override throws from _onNext, and the same instance must then receive that
        // exception in _onError.
        Recorder failing = new Recorder() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                throw boom;
            }
        };
        Observable.just(envelope("A0000")).subscribe(failing);
        assertEquals(boom, failing.error);

        Recorder network = new Recorder();
        // The explicit type argument makes the error Observable match the recorder's item type.
        Observable.<BaseHttpResponse<JsonObject>>error(new IOException("offline")).subscribe(network);
        assertEquals("offline", network.error.getMessage());
    }
}
