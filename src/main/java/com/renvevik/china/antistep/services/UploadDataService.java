/*
 * Uploads collected sensor windows and retries earlier failures first. Each intent is handled on
 * the IntentService worker thread. Stored records for the current user are sent again, then the
 * JSON sample list from the intent becomes a DeviceDataUpload with separate x, y and z lists and
 * is sent. upLoad AES-encrypts the record's JSON with the session key and IV, posts it
 * Base64-encoded with the token header, and saves the record to the database unless the server
 * answers with the success code.
 */
package com.renvevik.china.antistep.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.renvevik.china.antistep.configuration.AntiStepConfig;
import com.renvevik.china.antistep.configuration.AntiStepSession;
import com.renvevik.china.antistep.configuration.HttpConfig;
import com.renvevik.china.antistep.model.DeviceDataUpload;
import com.renvevik.china.antistep.utils.AESUtil;
import com.renvevik.china.antistep.utils.DBUtils;
import com.renvevik.china.antistep.utils.DateUtils;
import com.renvevik.china.antistep.utils.HttpUtils;
import com.renvevik.china.antistep.utils.JsonUtils;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadDataService extends IntentService {
    private final static String TAG = "AntiStep-" + UploadDataService.class.getSimpleName();

    private boolean isUploading = false;

    public UploadDataService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isUploading = false;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        final String userId = AntiStepSession.getInstance().getUserId();
        List<DeviceDataUpload> antiStepDataList = DBUtils.getInstance(getApplicationContext())
                .getAntiStepDataList(userId);

        // The anonymous TypeToken subclass keeps the generic type ArrayList<String[]> available at
        // runtime for JsonUtils.toObject.
        Type types = new TypeToken<ArrayList<String[]>>() {
        }.getType();

        String sensorDataStr = intent.getStringExtra("upLoadDataStr");
        ArrayList<String[]> sensorDataArray = (ArrayList<String[]>) JsonUtils.toObject(sensorDataStr, types);

        // Pending records go out before the new data, and upLoad inserts each one that fails again
        // once more.
        if (antiStepDataList.size() != 0 && antiStepDataList != null) {
            for (DeviceDataUpload deviceDataUpload : antiStepDataList) {
                upLoad(deviceDataUpload);
            }
        }

        // Only a list whose length equals the configured cache size is uploaded; a list of any
        // other length is dropped here.
        if (sensorDataArray.size() == AntiStepConfig.getInstance().getSensorDataCacheSize()) {
            initUpLoadData(sensorDataArray);
        }

    }

    private void initUpLoadData(final ArrayList<String[]> sensorDataArray) {
        DeviceDataUpload deviceDataUpload = new DeviceDataUpload();
        deviceDataUpload.userId = AntiStepSession.getInstance().getUserId();
        // The collection and upload dates are both set to the current time.
        deviceDataUpload.collectDate = DateUtils.converTimeStamp2DateTime(System.currentTimeMillis() + "");
        deviceDataUpload.uploadDate = DateUtils.converTimeStamp2DateTime(System.currentTimeMillis() + "");
        deviceDataUpload.deviceId = AntiStepSession.getInstance().getDeviceId();
        deviceDataUpload.phoneType = AntiStepSession.getInstance().getPhoneType();
        deviceDataUpload.osVersion = AntiStepSession.getInstance().getOsVersion();
        deviceDataUpload.appVersion = AntiStepSession.getInstance().getAppVersion();
        deviceDataUpload.stepType = "走路";
        deviceDataUpload.tagId = AntiStepSession.getInstance().getTagId();
        deviceDataUpload.x = new ArrayList<>();
        deviceDataUpload.y = new ArrayList<>();
        deviceDataUpload.z = new ArrayList<>();
        // The fourth element, the sample timestamp, is not carried into the record; each x, y and
        // z string is parsed as a Double.
        for (String[] data : sensorDataArray) {
            deviceDataUpload.x.add(Double.valueOf(data[0]));
            deviceDataUpload.y.add(Double.valueOf(data[1]));
            deviceDataUpload.z.add(Double.valueOf(data[2]));
        }
        upLoad(deviceDataUpload);
    }


    private boolean uploadToServer() {
        return false;
    }

    private static JSONObject parseResponse(String response) {
        // Returns null for a null or non-JSON response, which upLoad treats as a failure.
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            Logger.e(TAG, "parseResponse: e>>>" + e.toString());
            return null;
        }
    }

    private void upLoad(DeviceDataUpload deviceDataUpload) {
        try {
            final String token = AntiStepSession.getInstance().getToken();
            String urlString = HttpConfig.URL_FILE_UPLOAD;
            Map<String, String> headers = new HashMap<>();
            headers.put("token", token);

            final String userId = AntiStepSession.getInstance().getUserId();
            // If encryption throws, the catch below only logs it, and the record is neither sent
            // nor saved.
            byte[] bytes = AESUtil.encrypt(AntiStepSession.getInstance().getIv(), AntiStepSession.getInstance().getKey(),
                    JsonUtils.toJsonString(deviceDataUpload).getBytes());
            final JSONObject upLoadJsonObject = new JSONObject();
            // Base64 flag 0 is DEFAULT mode, which wraps the output into lines.
            upLoadJsonObject.put("content", new String(Base64.encode(bytes, 0)));

            String response = HttpUtils.requestPostData(urlString, upLoadJsonObject.toString(), headers);
            final JSONObject jsonObject = parseResponse(response);
            // Only code "A0000" counts as success; any other code, or a null or non-JSON response,
            // stores the record for a later retry. Any other exception is only logged.
            if (jsonObject != null && "A0000".equals(jsonObject.optString("code"))) {
                Logger.e(TAG, response);
            } else {
                //上传失败，保存数据以便重试
                String dataJson = JsonUtils.toJsonString(deviceDataUpload);
                DBUtils.getInstance(getApplicationContext()).insertListData(userId, dataJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "run: e>>>" + e.toString());
        }
    }
}
