/*
 * Builds a device identifier and reads other device details. getDeviceId tries the IMEI first,
 * then the Android ID, hashing whichever it finds with MD5Util. If both are missing, and only with
 * external-storage write permission, it reuses an identifier kept in an AES-encrypted,
 * Base64-encoded file on external storage, or creates a random one and writes it there.
 * getExternalDeviceId and setExternalDeviceId are the read and write halves of that file and share
 * its key and path. The remaining methods return the serial number and the locale's country and
 * language.
 */
package com.renvevik.china.antistep.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;
import com.renvevik.china.common.utils.Logger;

public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * android permission
     */
    public static final String ANDROID_PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    /**
     * Permission names checked by checkPermission before reading the IMEI and before using the
     * external ID file.
     */
    public static final String ANDROID_PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * key and location of the device id kept on external storage
     */
    public static final String AES_KEY = "AES_KEY_PLACEHOLDER";
    /**
     * Resolved against the external storage root; the leading dots hide the directory and file
     * from ordinary listings.
     */
    public static final String EXTERNAL_DEVICE_ID_PATH = ".aia/.cuid";

    private static boolean checkPermission(Context context, String permission) {
        return (context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Yields an empty string when no IMEI or Android ID exists and write permission is missing; a
     * stored external ID is returned as read, since it was hashed before being written.
     */
    public static String getDeviceId(Context context) {

        String deviceid = "";
        try {
            deviceid = getIMEI(context);
            if (TextUtils.isEmpty(deviceid)) {
                String androidId = getAndroidId(context);
                if (!TextUtils.isEmpty(androidId)) {
                    deviceid = MD5Util.toMd5(androidId.getBytes(), true);
                } else if (checkPermission(context, ANDROID_PERMISSION_WRITE_EXTERNAL_STORAGE)) {
                    String externalDeviceId = getExternalDeviceId();
                    if (!TextUtils.isEmpty(externalDeviceId)) {
                        return externalDeviceId;
                    } else {
                        // The random UUID is hashed before storing, so the file holds the same
                        // form the other branches return.
                        deviceid = MD5Util.toMd5(UUID.randomUUID().toString().getBytes(), true);
                        setExternalDeviceId(deviceid);
                        return deviceid;
                    }
                }
            } else {
                deviceid = MD5Util.toMd5(deviceid.getBytes(), true);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "Get device id exception", ex);
        }
        return deviceid;
    }


    /**
     * Returns "" for a null context, no telephony service, missing permission or any exception.
     */
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "";
            }
            boolean isHasPermission = checkPermission(context, ANDROID_PERMISSION_READ_PHONE_STATE);
            if (!isHasPermission) {
                return "";
            }
            // From O onward getImei is looked up by reflection, falling back to getDeviceId when
            // it returns empty; a reflection failure is rethrown to the outer catch and gives "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return tm.getDeviceId();
            } else {
                String imei = "";
                try {
                    Class clazz = tm.getClass();
                    Method getImei = clazz.getMethod("getImei");
                    getImei.setAccessible(true);
                    imei = (String) getImei.invoke(tm);
                } catch (Exception e) {
                    throw e;
                }
                return !TextUtils.isEmpty(imei) ? imei : tm.getDeviceId();
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
        return "";
    }

    /**
     * Null and empty Android IDs both map to "".
     */
    public static String getAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        if (TextUtils.isEmpty(androidID)) {
            return "";
        }
        return androidID;
    }

    /**
     * Can return null when the reflective call fails on O and above; the error is only logged.
     */
    public static String getSerial() {
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class<?> c = Class.forName("android.os.Build");
                Method get = c.getMethod("getSerial");
                // getSerial is static, so the receiver passed to invoke is not used.
                serial = (String) get.invoke(c);
            } catch (Throwable e1) {
                Logger.e(TAG, e1.getMessage());
            }
        } else {
            serial = android.os.Build.SERIAL;
        }
        return serial;
    }

    /**
     * Joins country and language with a bar, e.g. "CN|zh" for Chinese in China; if the settings
     * read leaves no locale, the result is "Unknown|Unknown".
     */
    public static String getLocaleInfo(Context context) {
        Locale locale = null;
        if (context == null) {
            locale = Locale.getDefault();
        } else {
            try {
                Configuration config = new Configuration();
                config.setToDefaults();
                Settings.System.getConfiguration(context.getContentResolver(), config);
                locale = config.locale;
            } catch (Throwable e1) {
                Logger.e(TAG, e1.getMessage());
            }
        }
        if (locale != null) {
            return locale.getCountry() + "|" + locale.getLanguage();
        } else {
            return "Unknown|Unknown";
        }
    }

    /**
     * Returns "" when the file is missing or when reading, decoding or decryption fails.
     */
    private static String getExternalDeviceId() {
        File file = new File(Environment.getExternalStorageDirectory(), EXTERNAL_DEVICE_ID_PATH);
        if (!file.exists()) {
            return "";
        }
        String deviceid = "";
        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            StringBuilder da = new StringBuilder();
            String line;

            try {
                while ((line = br.readLine()) != null) {
                    da.append(line);
                    // The whole file is read back as text, each line followed by \r\n, before
                    // Base64 decoding.
                    da.append("\r\n");
                }
            } finally {
                br.close();
                fr.close();
            }
            // decrypt
            byte[] dec = AESUtil.decrypt(AES_KEY, AES_KEY, Base64.decode(da.toString().getBytes(), Base64.DEFAULT));
            deviceid = new String(dec);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return deviceid;
    }

    private static void setExternalDeviceId(String uuid) {
        // A null or empty id writes nothing.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), EXTERNAL_DEVICE_ID_PATH);
        try {
            if (!file.exists()) {
                // Creates the hidden directory on the first write.
                new File(file.getParent()).mkdirs();
            }

            // false overwrites earlier content instead of appending.
            FileWriter fw = new FileWriter(file, false);
            try {
                byte[] enc = AESUtil.encrypt(AES_KEY, AES_KEY, uuid.getBytes());
                fw.write(Base64.encodeToString(enc, Base64.DEFAULT));
                fw.flush();
            } finally {
                fw.close();
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage());
        }
    }
}
