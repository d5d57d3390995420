/*
 * Persists the upload token's credentials and expiry in a private "logData" SharedPreferences file
 * so they outlast the process. The static init(Context) must run before any getter or setter,
 * since the preferences and editor are set only there.
 */
package com.renvevik.china.common.utils.log;

import android.content.Context;
import android.content.SharedPreferences;

public class LogDataSaveManager {
    /**
     * Declared volatile to work with the double-checked lock in getInstance, so a thread never
     * sees a half-built instance.
     */
    private static volatile LogDataSaveManager mInstance;
    private static SharedPreferences sh;
    private static SharedPreferences.Editor editor;

    public static void init(Context context) {
        sh = context.getSharedPreferences("logData",
                Context.MODE_PRIVATE);
        editor = sh.edit();
    }

    public static LogDataSaveManager getInstance() {
        if (mInstance == null) {
            synchronized (LogDataSaveManager.class) {
                if (mInstance == null) {
                    mInstance = new LogDataSaveManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The single-field setters only stage a value in the editor. It reaches storage at the next
     * commit from setALiData or setEffectiveTime.
     */
    public void setAccessKeyId(String accessKeyId) {
        editor.putString("accessKeyId", accessKeyId);
    }

    public String getAccessKeyId() {
        return sh.getString("accessKeyId", "");
    }

    public void setSecretKeyId(String secretKeyId) {
        editor.putString("secretKeyId", secretKeyId);
    }

    public String getSecretKeyId() {
        return sh.getString("secretKeyId", "");
    }

    public void setSecurityToken(String securityToken) {
        editor.putString("securityToken", securityToken);
    }

    public String getSecurityToken() {
        return sh.getString("securityToken", "");
    }

    public void setALiData(String accessKeyId, String secretKeyId, String securityToken) {
        setAccessKeyId(accessKeyId);
        setSecretKeyId(secretKeyId);
        setSecurityToken(securityToken);
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored, which AliLogHandler treats as an expired token.
     */
    public long getEffectiveTime() {
        return sh.getLong("effectiveTime", 0);
    }

    public void setEffectiveTime(long time) {
        editor.putLong("effectiveTime", time);
        editor.commit();
    }

}
