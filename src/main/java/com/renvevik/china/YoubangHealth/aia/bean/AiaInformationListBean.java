/*
 * Wraps one page of information items with its response code; data, the list inside it and each
 * tag list may be null, so callers check each level. Unlike the home page item type, watchCount
 * has a setter, so a row's count can change in place without reloading the page.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import java.util.List;

/**
 * 资讯列表（AIA_INMORETION_LIST）的整个响应：code、msg 和一页资讯。
 */
public class AiaInformationListBean {

    /**
     * code is a String, so it must be compared with equals, not ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 一页资讯
     */
    public static class DataBean {
        /**
         * Items keep the order received; this class neither sorts nor pages them.
         */
        private List<InformationsBean> informations;

        public List<InformationsBean> getInformations() {
            return informations;
        }

        /**
         * 一条资讯
         */
        public static class InformationsBean {
            private int informationId;
            private String title;
            private String description;
            private String informationImg;
            private String url;
            private int watchCount;
            private List<TagsBean> tags;

            public int getInformationId() {
                return informationId;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getInformationImg() {
                return informationImg;
            }

            public String getUrl() {
                return url;
            }

            public int getWatchCount() {
                return watchCount;
            }

            public void setWatchCount(int watchCount) {
                this.watchCount = watchCount;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            /**
             * 资讯标签：名称和颜色（#RRGGBB）
             */
            public static class TagsBean {
                private String tagName;
                private String tagColor;

                public String getTagName() {
                    return tagName;
                }

                public String getTagColor() {
                    return tagColor;
                }
            }
        }
    }
}
