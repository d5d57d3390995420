/*
 * Fetches customer and friend lists into lists the caller owns and submits a join request,
 * reporting each outcome to a LoadDataCallback view. Both list loaders parse the response's data
 * JSON array with Gson into CustomGroupBean items and append them to the list the caller passed
 * in. They then signal success with no payload, so the view reads the results from its own list
 * rather than from the callback. Every callback first checks getView() and does nothing when no
 * view is attached.
 */
package com.renvevik.china.YoubangHealth.group.present;

import com.renvevik.china.YoubangHealth.group.bean.CustomGroupBean;
import com.renvevik.china.YoubangHealth.group.view.LoadDataCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class CustomerInvitationPresenter extends BasePresenter<LoadDataCallback> {

    /**
     * The passed list is never cleared, so a second call appends the server's items after those
     * already present. If the list is null, a non-empty response throws inside the loop and the
     * catch reports failure, while an empty response still reports success.
     */
    public void loadCustomers(List<CustomGroupBean> customGroupBeans, Map<String, String> map) {

        BaseHttpModel.getInstance().loadCustomInfo(map, new BaseObserver<BaseHttpResponse<JsonArray>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadDataFailure("数据出错");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonArray> jsonObject) {
                if (getView() != null) {
                    // Any exception here, such as a null data field or JSON that does not map to a
                    // list of beans, lands in the catch. It becomes the same fixed message that a
                    // network error produces.
                    try {
                        String dataJson = jsonObject.data.toString();
                        List<CustomGroupBean> datas = GsonUtil.getGson().fromJson(dataJson, new TypeToken<List<CustomGroupBean>>() {
                        }.getType());
                        for (CustomGroupBean customInfos : datas) {
                            customGroupBeans.add(customInfos);
                        }
                        getView().loadDataSuccess();
                    } catch (Exception e) {
                        getView().loadDataFailure("数据出错");
                    }
                }
            }
        });
    }

    public void loadFriends(List<CustomGroupBean> data, Map<String, String> map) {
        // Unlike loadCustomers, a null list returns before any request is sent, so the view gets
        // no callback at all.
        if (data == null) return;
        BaseHttpModel.getInstance().loadFriends(map, new BaseObserver<BaseHttpResponse<JsonArray>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadDataFailure("数据出错");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonArray> jsonObject) {
                if (getView() != null) {
                    try {
                        String dataJson = jsonObject.data.toString();
                        List<CustomGroupBean> datas = GsonUtil.getGson().fromJson(dataJson, new TypeToken<List<CustomGroupBean>>() {
                        }.getType());
                        for (CustomGroupBean customInfos : datas) {
                            data.add(customInfos);
                        }
                        getView().loadDataSuccess();
                    } catch (Exception e) {
                        getView().loadDataFailure("数据出错");
                    }
                }
            }
        });
    }

    public void uploadRequest(Map<String, Object> map) {
        BaseHttpModel.getInstance().joinRequest(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    getView().loadDataFailure("数据出错");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> BaseHttpResponse) {
                if (getView() != null) {
                    // Only code A0000 goes to requestSuccess with the server msg. Any other code
                    // passes that server msg to loadDataFailure instead of the fixed error text.
                    if ("A0000".equals(BaseHttpResponse.code)) {
                        getView().requestSuccess(BaseHttpResponse.msg);
                    } else getView().loadDataFailure(BaseHttpResponse.msg);
                }
            }

        });
    }

}
