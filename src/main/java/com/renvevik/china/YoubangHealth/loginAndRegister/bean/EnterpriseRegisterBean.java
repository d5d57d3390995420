/*
 * Models the response to enterprise registration: a code and message, plus a data block with the
 * enterprise id, name and organization tree. The tree is a list of nodes whose children lists
 * repeat the same type. EnterpriseRegisterCycleRollView shows one level per list and reads each
 * node's name, id and children, and it treats null children as none.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 企业邮箱验证通过后返回的企业信息及组织架构
 */
public class EnterpriseRegisterBean implements Serializable {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * 企业id
         */
        private String id;
        /**
         * 企业名称
         */
        private String enterpriseName;
        /**
         * 组织架构：区域 -> 分公司 -> 部门
         */
        private List<EnterpriseFrameworkBean> enterpriseStructureDtos;

        public String getId() {
            return id;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public List<EnterpriseFrameworkBean> getEnterpriseStructureDtos() {
            return enterpriseStructureDtos;
        }

        /**
         * 组织架构节点
         */
        public static class EnterpriseFrameworkBean implements Serializable {
            public String id;
            public String name;
            /**
             * 下级节点
             */
            public List<EnterpriseFrameworkBean> children;
        }
    }
}
