/*
 * Callback contract the presenter uses to hand results back to the screen: the parsed page info,
 * the rights-package list, and the outcome of selecting a package.
 */
package com.renvevik.china.YoubangHealth.my.mine.callback;

import com.renvevik.china.YoubangHealth.my.mine.bean.LookMyBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightSelectedResultBean;
import com.renvevik.china.YoubangHealth.my.mine.bean.RightsPackageTotalBean;
import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.http.BaseHttpResponse;

public interface MyFragmentCallBack extends BaseViewInter {

    void getLookMyPageInfo(BaseHttpResponse<LookMyBean> response);

    /**
     * The presenter passes empty strings for code and msg, and method names the request that
     * failed.
     */
    void loadFail(String code,String msg,String method);

    void getRightsPackages(RightsPackageTotalBean bean);

    void postSelectedRightPackage(RightSelectedResultBean bean, String detailId);
}
