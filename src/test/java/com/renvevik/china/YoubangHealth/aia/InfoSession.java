package com.renvevik.china.YoubangHealth.aia;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.renvevik.china.YoubangHealth.Person;
import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.VerificationCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckPasswordRequestParam;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.webview.BridgeWebView;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper of the info part: the stand-in backend, waiting for the app's network calls, and a
 * session set up through the app's own launch (key exchange) and SMS-code login screens.
 */
public final class InfoSession {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc12345";

    private InfoSession() {
    }

    /** The shared stand-in; call before the app's classes read HttpUrl. */
    public static StubServer.Remote server() {
        return StubServer.shared();
    }

    /** Runs the main looper until the condition holds (the app's calls go out on Volley threads). */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static JsonArray requests(String endpoint) {
        return server().requests(endpoint).getAsJsonArray("requests");
    }

    public static int count(String endpoint) {
        return requests(endpoint).size();
    }

    /** Body of the last request to the endpoint. */
    public static JsonObject lastBody(String endpoint) {
        JsonArray all = requests(endpoint);
        return all.get(all.size() - 1).getAsJsonObject().getAsJsonObject("body");
    }

    /** Waits until the endpoint has had more than the given number of requests. */
    public static void awaitRequest(String endpoint, int before) {
        await(() -> count(endpoint) > before);
    }

    /**
     * 提交 on the health test, a web page (Robolectric runs no web pages): posts what the stand-in's
     * page posts, with the growth-plan stage it was opened for (gId) or none (null).
     */
    public static void submitHealthTest(String gId) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server().baseUrl() + "api/HEALTH_TEST_SUBMIT").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("token", System.currentTimeMillis() + SaveManager.getInstance().getToken());
            try (java.io.OutputStream out = c.getOutputStream()) {
                String id = gId == null ? "null" : "\\\"" + gId + "\\\"";
                out.write(("{\"content\":\"{\\\"gId\\\":" + id + ",\\\"q1\\\":\\\"1\\\"}\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            org.junit.Assert.assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The stand-in's user id of an account. */
    public static String userId(String phone) {
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : server().state().getAsJsonObject("users").entrySet()) {
            if (phone.equals(e.getValue().getAsJsonObject().get("account").getAsString())) {
                return e.getKey();
            }
        }
        throw new AssertionError("no account " + phone);
    }

    /** Sends one of the app's own Retrofit calls and waits until the stand-in has had it. */
    public static void send(String endpoint, Runnable call) {
        int before = count(endpoint);
        call.run();
        awaitRequest(endpoint, before);
        settle();
    }

    /** An observer for calls whose answer the test reads from the stand-in, not from the app. */
    public static BaseObserver<BaseHttpResponse<JsonObject>> ignored() {
        return new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
            }

            @Override
            protected void _onError(Throwable e) {
            }
        };
    }

    /** Lets answers already on their way reach the app (for checks that nothing more happens). */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Key exchange as the launcher does it (GET_IK), then the login screen it leads to, which also
     * caches the phone-model list the feedback screens read; no login.
     */
    public static void keys() {
        if (StringUtils.isBlank(SaveManager.getInstance().getKey())) {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> StringUtils.isNotBlank(SaveManager.getInstance().getKey()));
            // the launcher opens its next screen after its delay: here, not in the middle of the test
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (StringUtils.isBlank(SaveManager.getInstance().getValue("telephoneTypeListJson"))) {
            Robolectric.buildActivity(LoginOrRegisterActivity.class).setup();
            await(() -> StringUtils.isNotBlank(SaveManager.getInstance().getValue("telephoneTypeListJson")));
        }
    }

    /** Logs the demo account in through the SMS-code screen, as the login screen hands over to it. */
    public static void login() {
        login(PHONE, PASSWORD);
    }

    /** Logs another account of the stand-in's data in, the same way (no one is logged in yet). */
    public static void login(String phone, String password) {
        StubServer.Remote server = server();
        keys();
        if (StringUtils.isNotBlank(SaveManager.getInstance().getToken())) {
            return;
        }
        CheckPasswordRequestParam param = new CheckPasswordRequestParam(phone, password, "4", Build.BRAND, "",
                Build.VERSION.RELEASE, "Android", Build.MODEL, HttpUrl.version);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class)
                .putExtra("param", param);
        // the screen sends a new code (one an earlier screen was sent may still wait unused)
        String earlier = server.smsCode(phone);
        VerificationCodeActivity act = Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup().get();
        await(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(earlier));
        ((EditText) act.findViewById(R.id.input_code)).setText(server.smsCode(phone));
        Person.tap(act.findViewById(R.id.submit));
        // the login ends with the city list's answer, which opens the main tab and finishes every
        // other screen: wait for it, else it would close the screen a test opens next
        await(() -> StringUtils.isNotBlank(SaveManager.getInstance().getToken()) && act.isFinishing());
    }

    /**
     * A page's call of a bridge handler: what WebViewJavascriptBridge.callHandler(name, data,
     * callback) posts through the bridge's JavaScript interface.
     */
    public static void pageCalls(BridgeWebView web, String handler, String data, String callbackId) throws Exception {
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", callbackId);
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeAndroid");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message.toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the session, as a logout does. */
    public static void logout() {
        SaveManager.getInstance().setToken("");
    }

    /** A view of the activity's popup windows (a share panel, the category wheel). */
    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T inPopup(android.app.Activity activity, int id) {
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager());
        for (android.view.View window : windows.getViews()) {
            android.view.View found = window.findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no popup view " + id);
    }
}
