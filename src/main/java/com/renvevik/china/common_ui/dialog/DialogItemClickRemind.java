/*
 * Single-method callback that takes a BaseNewTipsDialogRemind as its click argument.
 */
package com.renvevik.china.common_ui.dialog;

public interface DialogItemClickRemind {
    void click(BaseNewTipsDialogRemind baseNewTipsDialog);
}
