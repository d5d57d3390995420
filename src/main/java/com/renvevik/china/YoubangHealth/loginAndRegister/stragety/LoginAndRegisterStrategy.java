/*
 * Contract shared by the registration-success panel builders. Each implementation inflates its own
 * layout from the Activity, fills it from the RegisterSuccessBean, and adds it into the given
 * LinearLayout.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.stragety;

import android.app.Activity;
import android.widget.LinearLayout;

import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;

public interface LoginAndRegisterStrategy {
    void selectCorrespondingView(Activity mContext, LinearLayout registerSuccessRequestBg, RegisterSuccessBean registerSuccessBean);
}
