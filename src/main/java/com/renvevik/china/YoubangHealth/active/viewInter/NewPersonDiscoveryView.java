/*
 * Declares one view callback receiving a description, a title and an integer display state.
 */
package com.renvevik.china.YoubangHealth.active.viewInter;

import com.renvevik.china.common.base.BaseViewInter;

public interface NewPersonDiscoveryView  extends BaseViewInter {
        void openDiscoveryState(String desc , String title , int showState);
}
