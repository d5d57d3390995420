/*
 * Receives the result of ProductsRecommendePresenter.getProductList, either the parsed list or a
 * failure.
 */
package com.renvevik.china.YoubangHealth.my.productsrecommended.view;

import com.renvevik.china.YoubangHealth.my.productsrecommended.bean.ProductsRecommendeListBean;
import com.renvevik.china.common.base.BaseViewInter;

public interface ProductsRecommendeCallBack extends BaseViewInter {

    void getProductList(ProductsRecommendeListBean productsRecommendeListBean);

    /**
     * The tag names the request that failed, and errcode may be empty.
     */
    void loadFail(String tag, String errcode, String errmsg);
}
