package com.renvevik.china.YoubangHealth.my;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevik.china.YoubangHealth.aia.InfoSession;

import org.robolectric.Robolectric;

/**
 * Test helper of the Me tab: a logged-in session through the app's own login screens (shared with
 * the info part's helper), the requests that reached the stand-in, and screens started with the
 * intents their callers build.
 */
final class MeSession {
    private MeSession() {
    }

    static void login() {
        InfoSession.server();
        InfoSession.login();
    }

    static JsonArray requests(String endpoint) {
        return InfoSession.server().requests(endpoint).getAsJsonArray("requests");
    }

    static int count(String endpoint) {
        return requests(endpoint).size();
    }

    /** Body of the last request to the endpoint. */
    static JsonObject lastBody(String endpoint) {
        JsonArray all = requests(endpoint);
        return all.get(all.size() - 1).getAsJsonObject().getAsJsonObject("body");
    }

    /** Waits until the endpoint has had more than the given number of requests. */
    static void awaitRequest(String endpoint, int before) {
        InfoSession.await(() -> count(endpoint) > before);
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
