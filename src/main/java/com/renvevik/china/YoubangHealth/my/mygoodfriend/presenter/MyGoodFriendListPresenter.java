/*
 * Requests the friend list through the shared HTTP model and passes the outcome to the attached
 * view. A successful emission goes to getGoodFriendListData with the raw JSON-array response. An
 * error goes to loadFail with empty flag and text and the api name getUserFriends.
 */
package com.renvevik.china.YoubangHealth.my.mygoodfriend.presenter;

import com.renvevik.china.YoubangHealth.my.mygoodfriend.view.MyGoodFriendListCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.Logger;
import com.google.gson.JsonArray;

public class MyGoodFriendListPresenter extends BasePresenter<MyGoodFriendListCallBack> {

    public MyGoodFriendListPresenter() {
    }

    public void postGoodFriendListDataReq() {
        BaseHttpModel.getInstance().postGoodFriendListDataReq(
                new BaseObserver<BaseHttpResponse<JsonArray>>(){

                    @Override
                    protected void _onError(Throwable e) {
                        // When getView() returns null the error is dropped unreported, and it is
                        // not logged either, because the log call sits inside this check.
                        if (getView() != null) {
                            getView().loadFail("", "", "getUserFriends");
                            Logger.e("getUserFriends",""+e.getMessage());
                        }
                    }

                    @Override
                    protected void _onNext(BaseHttpResponse<JsonArray> response) {
                        if (getView() != null) {
                            getView().getGoodFriendListData(response);
                        }
                    }
                }
        );
    }
}
