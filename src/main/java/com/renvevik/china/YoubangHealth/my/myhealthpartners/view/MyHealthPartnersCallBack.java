/*
 * View contract for the partners-list presenter: one method receives the JSON response, the other
 * a failure with code, message and request tag.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.view;

import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.google.gson.JsonObject;

public interface MyHealthPartnersCallBack extends BaseViewInter {

  void getMyHealthPartnersInfo(BaseHttpResponse<JsonObject> data);

  void loadFail(String code, String message, String method);
}
