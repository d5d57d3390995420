/*
 * Holds the product list of one to-unlock task; the list is stored and returned as given, so it
 * stays null until set.
 */
package com.renvevik.china.YoubangHealth.active.tounlock;

import com.renvevik.china.YoubangHealth.my.productsrecommended.bean.ProductsRecommendeBean;

import java.util.List;

/**
 * "待解锁"任务（taskType 10）：推荐给用户解锁的产品列表。
 */
public class UnlockTaskDto {

    private List<ProductsRecommendeBean> productDtos;

    public List<ProductsRecommendeBean> getProductDtos() {
        return productDtos;
    }

    public void setProductDtos(List<ProductsRecommendeBean> productDtos) {
        this.productDtos = productDtos;
    }

}
