// Stand-in for CommonCallback of the Alibaba Cloud push SDK (not served): a plain stand-in.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
