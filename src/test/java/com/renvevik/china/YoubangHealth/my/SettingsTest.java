package com.renvevik.china.YoubangHealth.my;

import android.content.Intent;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.InfoSession;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityAboutUs;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityAccountSecurity;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivityMessageNotice;
import com.renvevik.china.YoubangHealth.my.setting.act.ActivitySetting;
import com.renvevik.china.YoubangHealth.my.setting.act.MyDeviceActivity;
import com.renvevik.china.YoubangHealth.my.setting.act.SystemAuthorityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23.1 and J23.3 to J23.8: every settings screen opens from the settings hub (account security
 * asks for its data), and clearing the cache asks first.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void opens(ActivitySetting hub, int row, Class<?> screen) {
        hub.findViewById(row).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void everySettingsScreenOpens() {
        MeSession.login();
        ActivitySetting hub = MeSession.open(ActivitySetting.class);
        opens(hub, R.id.setting_message_push, ActivityMessageNotice.class);
        opens(hub, R.id.setting_about_us, ActivityAboutUs.class);
        opens(hub, R.id.setting_authority, SystemAuthorityActivity.class);
        opens(hub, R.id.layout_mi, MyDeviceActivity.class);

        hub.findViewById(R.id.setting_account_security).performClick();
        Intent security = shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityAccountSecurity.class.getName(), security.getComponent().getClassName());
        int before = MeSession.count("GET_ACCOUNT_SAFE_DATA");
        ActivityAccountSecurity account = MeSession.open(ActivityAccountSecurity.class, security);
        MeSession.awaitRequest("GET_ACCOUNT_SAFE_DATA", before);
        // 演示账号已设手势密码
        TextView gesture = account.findViewById(R.id.account_security_handpwd);
        InfoSession.await(() -> "重置手势密码".contentEquals(gesture.getText()));

        hub.findViewById(R.id.setting_clean).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
