package com.renvevik.china.YoubangHealth.my.productsrecommended.bean;

import com.renvevik.china.YoubangHealth.my.policy.bean.ProductBean;

/**
 * 推荐产品
 */
public class ProductsRecommendeBean extends ProductBean {
}
