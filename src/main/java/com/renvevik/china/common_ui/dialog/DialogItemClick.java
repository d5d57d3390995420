/*
 * Click callback whose BaseTipsDialog variant does nothing; subclasses must handle
 * BaseNewTipsDialog clicks.
 */
package com.renvevik.china.common_ui.dialog;

public abstract class DialogItemClick implements DialogClick {
    public abstract void click(BaseNewTipsDialog baseNewTipsDialog);

    @Override
    public void click(BaseTipsDialog dialogTipPolicy) {

    }
}
