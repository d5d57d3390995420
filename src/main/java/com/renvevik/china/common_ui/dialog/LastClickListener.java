package com.renvevik.china.common_ui.dialog;

public interface LastClickListener
{
    /**
     * Called by OrderDialogManager.showDialog once its queue holds no dialogs.
     */
    void lastClick();
}
