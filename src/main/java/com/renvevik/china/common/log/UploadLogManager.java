/*
 * Holds one in-progress InterfaceLog per string key in a concurrent map and hands each finished
 * entry to LogUtil, removing it from the map. Network logging needs two calls in order:
 * createInterfaceLog opens an entry under a key, then innerParameters with the same key fills in
 * request, response and error data and uploads it. Without the first call the second does nothing.
 * uploadWebviewLog creates and uploads in one step. Every map change runs under the class lock.
 */
package com.renvevik.china.common.log;

import android.text.TextUtils;

import com.renvevik.china.common.utils.log.InterfaceLog;
import com.renvevik.china.common.utils.log.LogUtil;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class UploadLogManager {
    /**
     * volatile so the double-checked lock in getInstance does not hand out a half-built instance.
     */
    private static volatile UploadLogManager instance;
    private ConcurrentHashMap<String, InterfaceLog> interfaceLogConcurrentHashMap = new ConcurrentHashMap();

    private UploadLogManager() {

    }

    public static UploadLogManager getInstance() {
        if (instance == null) {
            synchronized (UploadLogManager.class) {
                if (instance == null) {
                    instance = new UploadLogManager();
                }
            }
        }
        return instance;
    }

    public void createInterfaceLog(String threadName, String params) {
        synchronized (UploadLogManager.class) {
            // An existing key is left alone, so for duplicates the first params and start time are
            // kept.
            if (!interfaceLogConcurrentHashMap.containsKey(threadName)) {
                InterfaceLog interfaceLog = new InterfaceLog();
                interfaceLog.create();
                interfaceLog.requestStart();
                interfaceLog.requestHeaders(params);
                interfaceLogConcurrentHashMap.put(threadName, interfaceLog);
            }
        }
    }

    public void uploadWebviewLog(String threadName, HashMap<String, String> map) {
        synchronized (UploadLogManager.class) {
            // If the key is already open, the webview data is dropped without any upload.
            if (!interfaceLogConcurrentHashMap.containsKey(threadName)) {
                InterfaceLog interfaceLog = new InterfaceLog();
                interfaceLog.create();
                // A missing "type" becomes the string "null" through the concatenation.
                interfaceLog.setWebviewLogType(map.get("type") + "");
                interfaceLog.setWebviewLog(map);
                interfaceLogConcurrentHashMap.put(threadName, interfaceLog);
                uploadInterfaceLog(threadName);
            }
        }
    }

    private InterfaceLog getInterfaceLog(String threadName) {
        return interfaceLogConcurrentHashMap.get(threadName);
    }

    public void innerParameters(String threadName, String innerParame, String responseData, int errorCode, String errorMsg) {
        if (TextUtils.isEmpty(threadName)) {
            return;
        }
        synchronized (UploadLogManager.class) {
            if (getInterfaceLog(threadName) != null) {
                getInterfaceLog(threadName).innerParame(innerParame);
                // The method name is the text after the last slash: for a/b/info it is info.
                getInterfaceLog(threadName).methodName(threadName.substring(threadName.lastIndexOf("/") + 1));
                getInterfaceLog(threadName).requestUrl(threadName);
                getInterfaceLog(threadName).returnData(responseData);
                getInterfaceLog(threadName).requestEnd();
                // The error code and message are set only with non-empty error text, so a 200
                // response logs neither.
                if (!TextUtils.isEmpty(errorMsg)) {
                    getInterfaceLog(threadName).errorCode(errorCode + "").errorMsg(errorMsg);
                }
                uploadInterfaceLog(threadName);
            }
        }
    }

    /**
     * 接口Log打印
     *
     * @param threadName map key
     */
    private void uploadInterfaceLog(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return;
        }
        // Removing before upload frees the key, so a later createInterfaceLog with it starts a new
        // entry.
        InterfaceLog interfaceLog = interfaceLogConcurrentHashMap.remove(threadName);
        LogUtil.getInstance().upload(interfaceLog);
    }
}
