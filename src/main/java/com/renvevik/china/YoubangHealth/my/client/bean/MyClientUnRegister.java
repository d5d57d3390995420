/*
 * Holds a total of unregistered customers and a list of them; sum is stored on its own and nothing
 * here ties it to the list size.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.util.List;

/**
 * 未注册客户：总数与名单
 */
public class MyClientUnRegister {
    private int sum;
    private List<NoRegistListBean> noRegistList;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<NoRegistListBean> getNoRegistList() {
        return noRegistList;
    }

    public void setNoRegistList(List<NoRegistListBean> noRegistList) {
        this.noRegistList = noRegistList;
    }

    /**
     * 一位未注册客户；sortLetters 是按姓名拼音首字母排序用的索引字母，由本地填写
     */
    public static class NoRegistListBean {
        private String customerName;
        private String productName;
        /**
         * Both dates stay as raw strings; no parsing or ordering happens in this class.
         */
        private String effDt;
        private String polDt;
        /**
         * policyNum is an int and reads 0 when never set.
         */
        private int policyNum;
        /**
         * Stays null until set, so any sort over the list must fill it first or handle null.
         */
        private String sortLetters;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getEffDt() {
            return effDt;
        }

        public void setEffDt(String effDt) {
            this.effDt = effDt;
        }

        public String getPolDt() {
            return polDt;
        }

        public void setPolDt(String polDt) {
            this.polDt = polDt;
        }

        public int getPolicyNum() {
            return policyNum;
        }

        public void setPolicyNum(int policyNum) {
            this.policyNum = policyNum;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

    }
}
