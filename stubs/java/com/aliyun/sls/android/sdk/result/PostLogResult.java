// Stand-in for the Aliyun Log Service Android SDK (com.aliyun.sls.android.sdk): a plain stand-in that accepts logs and drops them, sending nothing.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
