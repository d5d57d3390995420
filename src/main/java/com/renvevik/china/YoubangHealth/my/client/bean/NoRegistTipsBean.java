/*
 * Wraps a list of filter tags, each just a name and a type string with a default constructor and
 * accessors.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.util.List;

/**
 * 未注册客户的筛选标签
 */
public class NoRegistTipsBean {
    private List<RegistTipsBean> noRegistTips;

    public List<RegistTipsBean> getNoRegistTips() {
        return noRegistTips;
    }

    public void setNoRegistTips(List<RegistTipsBean> noRegistTips) {
        this.noRegistTips = noRegistTips;
    }

    /**
     * 一个筛选标签：名称与类型
     */
    public static class RegistTipsBean {
        private String name;
        /**
         * type is free text; this class maps no type value to any behavior.
         */
        private String type;

        public RegistTipsBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
