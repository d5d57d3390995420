// Stand-in for the Aliyun Log Service Android SDK (com.aliyun.sls.android.sdk): a plain stand-in that accepts logs and drops them, sending nothing.
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<Request, Result> {
    void onSuccess(Request request, Result result);

    void onFailure(Request request, LogException exception);
}
