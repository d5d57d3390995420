/*
 * Holds the product-list payload that the presenter parses with Gson. Field names must match the
 * response's JSON keys productDtos and addNum for them to be filled.
 */
package com.renvevik.china.YoubangHealth.my.productsrecommended.bean;

import java.util.List;

public class ProductsRecommendeListBean {
    private List<ProductsRecommendeBean> productDtos;
    private int addNum;

    public List<ProductsRecommendeBean> getProductDtos() {
        return productDtos;
    }

    public void setProductDtos(List<ProductsRecommendeBean> productDtos) {
        this.productDtos = productDtos;
    }

    public int getAddNum() {
        return addNum;
    }

    public void setAddNum(int addNum) {
        this.addNum = addNum;
    }
}
