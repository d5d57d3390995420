/*
 * Static helpers for device and app info, the SMS composer, notification and battery-optimization
 * state, a cached bind-time check, text styling and recursive file deletion. The methods share no
 * state except the BIND_PERIOD constant and the "bindTime" string read through MmkvCache. Failures
 * from package lookup, activity starts and AppOps are caught: they become a default return value
 * or a printed stack trace, never a thrown exception.
 */
package com.renvevik.china.common.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.renvevik.china.common.mmkv.MmkvCache;

import java.io.File;
import java.util.List;
import java.util.TimeZone;

/**
 * 设备、系统与应用信息，以及短信、通知等系统功能的入口
 */
public class SystemUtil {

    /**
     * 小米手环绑定后，一天内不算"超过绑定期"
     */
    private static final long BIND_PERIOD = 24L * 60 * 60 * 1000;

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * @return 应用的 versionName，取不到时为空串
     */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for basic package info only; a lookup failure and a null versionName
            // both give the empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return 如 "GMT+08:00"
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        // getOffset at the current instant includes daylight saving. E.g. an offset of -12600000
        // ms is -210 minutes, so the sign is '-' and 210 splits into 3 hours 30 minutes, giving
        // "GMT-03:30".
        int offsetMinutes = tz.getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format("GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    public static boolean isNetAvailable(Context context) {
        // True for any state NetUtils reports other than NETWORK_NONE.
        return NetUtils.getNetworkState(context) != NetUtils.NETWORK_NONE;
    }

    /**
     * 打开系统短信编辑界面，收件人以 ";" 分隔
     */
    public static void sendSMS(Context context, List<String> phones, String message) {
        // Null and empty numbers are skipped, and the separator goes only between kept numbers:
        // ["123", "", "456"] becomes "123;456". A null or all-empty list gives an empty recipient,
        // and the composer still opens.
        StringBuilder to = new StringBuilder();
        if (phones != null) {
            for (String phone : phones) {
                if (!TextUtils.isEmpty(phone)) {
                    if (to.length() > 0) {
                        to.append(";");
                    }
                    to.append(phone);
                }
            }
        }
        sendSingSMS(context, to.toString(), message);
    }

    public static void sendSingSMS(Context context, String phone, String message) {
        // A null phone becomes an empty smsto: address; the body goes in the sms_body extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.putExtra("sms_body", message);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; if no
        // app handles the intent, the failure is only printed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 通知权限已打开（系统通知开关与通知的 AppOps 都允许）
     */
    public static boolean isNotificationEnabledTrue(Context context) {
        // The AppOps check runs only after the compat check passes, so it can only turn a true
        // result into false.
        if (!isNotificationEnabled(context)) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // A missing AppOps service, like any exception below, counts as allowed, leaving the
            // compat result in force.
            if (appOps == null) {
                return true;
            }
            // Uses the op's string name with the app's own uid; every mode other than
            // MODE_ALLOWED, including MODE_DEFAULT, gives false.
            int mode = appOps.checkOpNoThrow("android:post_notification", context.getApplicationInfo().uid, context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 应用是否已在电池优化白名单中；不在时打开系统的白名单申请界面
     */
    public static boolean isIgnoreBatteryOption(Activity activity) {
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as not ignoring, so the request screen is opened in that case
        // too.
        boolean ignoring = pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName());
        if (!ignoring) {
            try {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the state from before the request screen opened; a grant by the user shows up
        // only on a later call.
        return ignoring;
    }

    /**
     * 小米手环绑定时间（MmkvCache "bindTime"，毫秒）已过一天
     */
    public static boolean isOverBindTime(Context context) {
        String bindTime = MmkvCache.getInstance().getString("bindTime");
        // A missing, empty or unparsable stored time all count as past the period.
        if (TextUtils.isEmpty(bindTime)) {
            return true;
        }
        try {
            // E.g. a bindTime stored 25 hours ago gives 90000000 ms, which is >= 86400000, so
            // true; a stored time in the future gives a negative difference and false.
            return System.currentTimeMillis() - Long.parseLong(bindTime) >= BIND_PERIOD;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 把 EditText 的提示文字设为 size（sp）大小，输入文字的大小不变
     */
    public static void setEditTextHintFontSize(Context context, EditText editText, int size, int hintRes) {
        SpannableString hint = new SpannableString(context.getString(hintRes));
        // The span covers the whole hint. Its true argument makes size scale with display density
        // rather than count raw pixels; the span is on the hint only, so typed text keeps the
        // view's own size.
        hint.setSpan(new AbsoluteSizeSpan(size, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(hint);
    }

    public static void setBoldText(String text, TextView textView) {
        textView.setText(text);
        // Replaces the typeface with the default bold one, so any font family previously set on
        // the view is dropped.
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * 递归删除目录（或文件）
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            // list() can return null on an I/O error; the children are then skipped, and the final
            // delete of the directory decides the result.
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Stops at the first child that cannot be deleted and returns false, leaving
                    // the remaining entries and the directory in place.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // Deletes a plain file directly or the directory once emptied; a path that does not exist
        // gives false.
        return dir.delete();
    }
}
