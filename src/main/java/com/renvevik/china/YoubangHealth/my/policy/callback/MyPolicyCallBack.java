/*
 * Lets a view receive a parsed policy list on success, or a code, a message and an API name on
 * failure.
 */
package com.renvevik.china.YoubangHealth.my.policy.callback;

import com.renvevik.china.YoubangHealth.my.policy.bean.MyPolicyDataBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface MyPolicyCallBack extends BaseViewInter {

    void getMyPolicyList(MyPolicyDataBean bean);
    void loadFail(String code, String msg, String apiName);
}
