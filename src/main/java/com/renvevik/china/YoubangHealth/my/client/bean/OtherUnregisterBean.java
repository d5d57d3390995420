/*
 * Nests unregistered customers two levels deep: an overall count, a list of activities, and under
 * each activity the customers it imported. All three levels are plain data, so any list may be
 * null and nothing keeps unRegisterCount equal to the total of the customer lists.
 */
package com.renvevik.china.YoubangHealth.my.client.bean;

import java.util.List;

/**
 * 其他未注册客户：按存量客户活动分组
 */
public class OtherUnregisterBean {
    private int unRegisterCount;
    private List<EcmActivityListBean> ecmActivityList;

    public int getUnRegisterCount() {
        return unRegisterCount;
    }

    public void setUnRegisterCount(int unRegisterCount) {
        this.unRegisterCount = unRegisterCount;
    }

    public List<EcmActivityListBean> getEcmActivityList() {
        return ecmActivityList;
    }

    public void setEcmActivityList(List<EcmActivityListBean> ecmActivityList) {
        this.ecmActivityList = ecmActivityList;
    }

    /**
     * 一个存量客户活动及其导入的客户
     */
    public static class EcmActivityListBean {
        /**
         * The activity name is the only field at this level besides its customer list.
         */
        private String name;
        private List<EcmImportCustomerListBean> ecmImportCustomerList;

        public EcmActivityListBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<EcmImportCustomerListBean> getEcmImportCustomerList() {
            return ecmImportCustomerList;
        }

        public void setEcmImportCustomerList(List<EcmImportCustomerListBean> ecmImportCustomerList) {
            this.ecmImportCustomerList = ecmImportCustomerList;
        }

        /**
         * 活动导入的一位客户
         */
        public static class EcmImportCustomerListBean {
            /**
             * Each customer carries its own activityId, so a customer taken out of its group still
             * shows which activity it came from.
             */
            private String activityId;
            private String name;
            private String account;
            /**
             * sex is a string, so its values are whatever text the data carries.
             */
            private String sex;
            /**
             * content1 and content2 are generic text slots; this class gives them no meaning.
             */
            private String content1;
            private String content2;
            /**
             * Stays null until set, so any sort by letter must fill it first or handle null.
             */
            private String sortLetters;

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getContent1() {
                return content1;
            }

            public void setContent1(String content1) {
                this.content1 = content1;
            }

            public String getContent2() {
                return content2;
            }

            public void setContent2(String content2) {
                this.content2 = content2;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }

        }
    }
}
