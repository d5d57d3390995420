/*
 * Contract for a popup window: show it with a config array, set its data, and open its landing
 * page.
 */
package com.renvevik.china.YoubangHealth.popup;

import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;

public interface IpopupWin {
    void showpop(String[] config);

    void setData(PopupWindowBean data);

    /**
     * 开始弹窗跳转
     */
    void startLandingPage(PopupWindowBean data);
}
