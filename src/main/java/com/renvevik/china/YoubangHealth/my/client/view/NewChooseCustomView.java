/*
 * View callback reporting whether the filter loaded or failed.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import com.renvevik.china.common.base.BaseViewInter;

public interface NewChooseCustomView extends BaseViewInter {
    public void loadFilterSuccess();
    public void loadFilterFailure();
}
