/*
 * Copies screen-off and screen-on system broadcasts into AntiStepSession's screen flag; any other
 * action is only logged.
 */
package com.renvevik.china.antistep.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvevik.china.antistep.configuration.AntiStepSession;
import com.renvevik.china.common.utils.Logger;

public class ScreenStatusRecevier extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {


        // A null intent returns before logging, since calling getAction on it would throw.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        Logger.e("AntiScreen", action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AntiStepSession.getInstance().setScreenOff(true);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            AntiStepSession.getInstance().setScreenOff(false);
        }

    }
}
