/*
 * Response holding a String code and a flat tag list; each tag pairs a display name with an int
 * order that reads 0 when absent.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import java.util.List;

/**
 * 资讯标签列表（AIA_INMORETION_LIST_TAGS）的整个响应；标签的order是列表筛选用的screen值。
 */
public class InFormationTagsBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个标签
     */
    public static class DataBean {
        private String tagName;
        private int order;

        public String getTagName() {
            return tagName;
        }

        public int getOrder() {
            return order;
        }
    }
}
