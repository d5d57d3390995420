/*
 * View contract for the detail presenter: it receives the introduce-info JSON response, or a
 * failure reported with code, message and request tag.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.view;

import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonObject;

public interface MyHealthPartnersDetailCallBack extends BaseViewInter {

  void getMyIntroduceInfo(BaseHttpResponse<JsonObject> data);

  void loadFail(String code, String message, String method);
}
