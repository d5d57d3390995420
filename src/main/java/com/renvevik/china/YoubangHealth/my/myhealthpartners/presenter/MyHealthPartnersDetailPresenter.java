/*
 * Fetches introduce info through the shared BaseHttpModel instance. It then forwards either the
 * response or a failure to the attached MyHealthPartnersDetailCallBack.
 */
package com.renvevik.china.YoubangHealth.my.myhealthpartners.presenter;

import com.renvevik.china.YoubangHealth.my.myhealthpartners.view.MyHealthPartnersDetailCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonObject;

import java.util.Map;

public class MyHealthPartnersDetailPresenter extends BasePresenter<MyHealthPartnersDetailCallBack> {

  public void getMyIntroduceInfo(Map<String, String> params) {
    BaseHttpModel.getInstance().getMyIntroduceInfo(params, new BaseObserver<BaseHttpResponse<JsonObject>>() {

      @Override protected void _onError(Throwable e) {
        // getView() can return null, and in that case the error is dropped, including its log
        // line.
        if (getView() != null) {
          // Code and message are passed empty; the method tag lets the view tell which request
          // failed.
          getView().loadFail("", "", "getHealthPartnersDetail");
          // Appending "" turns a null message into the text "null" before logging.
          Logger.e("getHealthPartnersDetail", e.getMessage() + "");
        }
      }

      @Override protected void _onNext(BaseHttpResponse<JsonObject> data) {
        if (getView() != null) {
          getView().getMyIntroduceInfo(data);
        }
      }
    });
  }

}
