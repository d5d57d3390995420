/*
 * Fetches the customer screening filter options and appends them to a list the caller supplies,
 * then calls loadFilterSuccess on the view. Errors in the request or in parsing are swallowed, so
 * the view gets no callback on failure.
 */
package com.renvevik.china.YoubangHealth.my.client.present;

import com.renvevik.china.YoubangHealth.my.client.view.NewChooseCustomView;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.http.NewFilterBean;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewChooseCustomPresenter extends BasePresenter<NewChooseCustomView> {

    public void loadFilterCustoms(List<NewFilterBean> filterList) {
        if (filterList == null) {
            return;
        }
        // The list is not cleared first, so a second call appends the same options again.
        BaseHttpModel.getInstance().getCustomerScreen(new BaseObserver<BaseHttpResponse<JsonArray>>() {
            @Override
            protected void _onError(Throwable e) {

            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonArray> filterResponse) {
                // A null data field or a null parse result throws and is caught here, and then
                // loadFilterSuccess is not called.
                try {
                    String dataList = filterResponse.data.toString();
                    List<NewFilterBean> tempData = GsonUtil.getGson().fromJson(dataList, new TypeToken<List<NewFilterBean>>() {
                    }.getType());
                    for (NewFilterBean tempNewFilter : tempData) {
                        filterList.add(tempNewFilter);
                    }
                    if (getView() != null) {
                        getView().loadFilterSuccess();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
