/*
 * View callback for loading the client list: success carries a count, failure carries nothing.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import com.renvevik.china.common.base.BaseViewInter;

public interface NewChooseClientViewCallBack extends BaseViewInter {
    public void loadClientSuccess( int count);
    public void loadClientFailure();

}
