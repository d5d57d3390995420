/*
 * Loads the agent's customers that match a filter into a list the caller owns, then reports the
 * outcome to the attached view. getCustomersOfAgent posts the filter data under the key data. On a
 * response with code A0000 it parses the userList array into ClientBean objects, appends them and
 * passes invitationCount to loadClientSuccess. Request errors go to loadClientFailure.
 */
package com.renvevik.china.YoubangHealth.my.client.present;

import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.my.client.view.NewChooseClientViewCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.http.ClientFilterBean;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewChooseClientPresenter extends BasePresenter<NewChooseClientViewCallBack> {

    public void getCustomersOfAgent(ClientFilterBean bean, List<ClientBean> clientBeanList) {
        // Any null input returns before the list is cleared, so the caller's list keeps its old
        // contents and no callback fires.
        if (bean == null || bean.getData() == null || clientBeanList == null) {
            return;
        }
        // Clearing before the request leaves the list empty while the call is in flight and after
        // a failure.
        clientBeanList.clear();
        Map<String, List> map = new HashMap<>();
        map.put("data", bean.getData());
        BaseHttpModel.getInstance().getCustomersOfAgent(map,new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadClientFailure();
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> baseHttpResponse) {
                // A response with any other code, or one arriving after the view is detached,
                // triggers neither callback and leaves the list empty.
                if (getView() != null && "A0000".equals(baseHttpResponse.code)) {
                    JsonArray jsonArray = baseHttpResponse.data.getAsJsonArray("userList");
                    if (jsonArray != null) {
                        String jsonArrayStr = jsonArray.toString();
                        List<ClientBean> tempClients = GsonUtil.getGson().fromJson(jsonArrayStr,  new TypeToken<List<ClientBean>>() {}.getType());
                        if (tempClients != null) {
                            for (ClientBean clientBean : tempClients) {
                                clientBeanList.add(clientBean);
                            }
                        }
                    }
                    getView().loadClientSuccess(baseHttpResponse.data.get("invitationCount").getAsInt());
                }
            }
        });
    }

}
