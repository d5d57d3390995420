/*
 * Adds the fully qualified class names of the welcome, login-or-register, verification-code,
 * gesture-verify and register/forgot-password code screens to the shared
 * BaseConstant.UN_CHECK_ACTIVITY collection.
 */
package com.renvevik.china.YoubangHealth.uncheck;

import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.VerificationCodeActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.fromlogin.RegisterForgetPsdGetCodeActivity;
import com.renvevik.china.YoubangHealth.welcome.act.WelcomeActivity;
import com.renvevik.china.common.base.BaseConstant;

/**
 * 描述：不需要检查的activity
 */

public class NotRequiredCheckManager {
    /**
     * Entries come from getName(), so any lookup must compare against fully qualified names; a
     * second call adds each name again unless the collection is a set.
     */
    public static void sendUnCheckActivity() {
        BaseConstant.UN_CHECK_ACTIVITY.add(WelcomeActivity.class.getName());
        BaseConstant.UN_CHECK_ACTIVITY.add(LoginOrRegisterActivity.class.getName());
        BaseConstant.UN_CHECK_ACTIVITY.add(VerificationCodeActivity.class.getName());
        BaseConstant.UN_CHECK_ACTIVITY.add(GestureVerifyActivity.class.getName());
        BaseConstant.UN_CHECK_ACTIVITY.add(RegisterForgetPsdGetCodeActivity.class.getName());
    }
}
