/*
 * Result holder that pairs a code and message with two lists, the user's policies and the products
 * to show, each set and read as it is.
 */
package com.renvevik.china.YoubangHealth.my.policy.bean;

import java.util.List;

/**
 * 我的保单页数据：保单与推荐产品
 */
public class MyPolicyDataBean {
    private String code;
    private String msg;
    private List<MyPolicyBean> policyList;
    /**
     * Because it is typed as List<ProductBean>, this list can also hold AiaFriendProductBean or
     * ProductsRecommendeBean entries, since both extend ProductBean without adding fields.
     */
    private List<ProductBean> productList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<MyPolicyBean> getPolicyList() {
        return policyList;
    }

    public void setPolicyList(List<MyPolicyBean> policyList) {
        this.policyList = policyList;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

}
