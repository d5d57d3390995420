/*
 * Runs a chain of popups for an activity. For each dismissal reported to dialogDismiss, it shows
 * the given id along with the next id taken from popupWindowsId. The chain stops when isSleep is
 * set or the id is end or unQueue.
 */
package com.renvevik.china.YoubangHealth.base;

import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;

import java.util.ArrayList;

public abstract class DialogQueueActivity extends BaseActivity implements PopWinClickApi {
    protected ArrayList<String> popupWindowsId = new ArrayList<>();
    protected String popupWindowShowId;


    @Override
    public void dialogDismiss(String popupWindowId, int action, boolean isSleep) {
        popupWindowShowId = popupWindowId;
        // Every id except unQueue clears the global queue-showing flag, even when the chain stops
        // right after.
        if (!"unQueue".equals(popupWindowId))
            PopupWindowHelper.HAVE_QUEUE_POPUP_SHOW = false;
        if (isSleep)
            return;
        if ("end".equals(popupWindowId) || "unQueue".equals(popupWindowId))
            return;
        PopupWindowHelper.showPopupWindow(this, popupWindowId, this, PopupWindowHelper.findNextId(popupWindowsId, popupWindowId));
    }

    protected void showPopupWindow(String popupWindowId) {
        PopupWindowHelper.showPopupWindow(this, popupWindowId, this, PopupWindowHelper.findNextId(popupWindowsId, popupWindowId));
    }
}
