// Stand-in for the Ali MAN analytics SDK (com.alibaba.sdk.android.man, not served): a plain stand-in that accepts and drops every hit.
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANTracker {

    /** 埋点数据不上报，直接丢弃 */
    public void send(Map<String, String> hit) {
    }
}
