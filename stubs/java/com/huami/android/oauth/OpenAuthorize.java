// Stand-in for OpenAuthorize of the Huami (Mi Fit) open SDK (vendor jar, not served): a plain stand-in; the Mi Fit app is not on this device, so no sign-in starts and no token comes back.
package com.huami.android.oauth;

import android.app.Activity;
import android.content.Intent;

public class OpenAuthorize {

    public void startGetAccessToken(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
