// Stand-in for the Aliyun Log Service Android SDK (com.aliyun.sls.android.sdk): a plain stand-in that accepts logs and drops them, sending nothing.
package com.aliyun.sls.android.sdk;

import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;

public class LOGClient {

    public LOGClient(String endPoint, StsTokenCredentialProvider credentialProvider, ClientConfiguration conf) {
    }

    /** 日志被接收后丢弃，回调 onSuccess */
    public void asyncPostLog(PostLogRequest request, CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        if (callback != null) {
            callback.onSuccess(request, new PostLogResult());
        }
    }
}
