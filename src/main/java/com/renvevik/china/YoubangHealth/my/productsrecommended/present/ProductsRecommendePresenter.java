/*
 * Fetches the recommended-product list through BaseHttpModel and reports the outcome to the
 * attached ProductsRecommendeCallBack. A response with code A0000 and non-null data is parsed into
 * ProductsRecommendeListBean and passed to getProductList. Every other outcome calls loadFail with
 * the tag "getProductList": a network error, another code, missing data, or a parse exception.
 * Nothing is delivered if the view is no longer attached.
 */
package com.renvevik.china.YoubangHealth.my.productsrecommended.present;

import com.renvevik.china.YoubangHealth.my.productsrecommended.bean.ProductsRecommendeListBean;
import com.renvevik.china.YoubangHealth.my.productsrecommended.view.ProductsRecommendeCallBack;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

public class ProductsRecommendePresenter extends BasePresenter<ProductsRecommendeCallBack> {


    public void getProductList() {
        BaseHttpModel.getInstance().getProductList(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null) {
                    // The error code is passed as an empty string here, because no server response
                    // exists to take one from.
                    getView().loadFail("getProductList", "", "数据出错,请稍后尝试");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse data) {
                if (getView() != null) {
                    // Both conditions must hold. A success code with null data falls through to
                    // loadFail with the server's code and message.
                    if ("A0000".equals(data.code) && data.data != null) {
                        try {
                            // The data object is serialized back to a JSON string and then parsed
                            // into the bean.
                            ProductsRecommendeListBean productsRecommendeListBean = GsonUtil.getGson().fromJson(data.data.toString(), ProductsRecommendeListBean.class);
                            getView().getProductList(productsRecommendeListBean);
                        } catch (Exception e) {
                            // A parse failure reports the server's own code and message, so the
                            // view cannot tell it apart from a server-side failure.
                            getView().loadFail("getProductList", "" + data.code, data.msg);
                        }
                    } else {
                        getView().loadFail("getProductList", "" + data.code, data.msg);
                    }
                }
            }
        });
    }
}
