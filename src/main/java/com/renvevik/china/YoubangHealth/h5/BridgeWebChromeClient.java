/*
 * Empty WebChromeClient subclass that adds no behaviour to the platform defaults.
 */
package com.renvevik.china.YoubangHealth.h5;

import android.webkit.WebChromeClient;

public class BridgeWebChromeClient extends WebChromeClient{

}
