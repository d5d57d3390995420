/*
 * Two-level holder for saved information items; data and bookmarkList can each be null. Items use
 * id and informationPicture, names that differ from the list and home item types for similar
 * content, so mapping between them goes field by field.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import java.util.List;

/**
 * 收藏的资讯列表（COLLECTION_LIST，targetType=1）的整个响应。
 */
public class InformationDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 收藏夹
     */
    public static class DataBean {
        private List<BookmarkListBean> bookmarkList;

        public List<BookmarkListBean> getBookmarkList() {
            return bookmarkList;
        }

        /**
         * 一条收藏的资讯
         */
        public static class BookmarkListBean {
            private int id;
            private String title;
            private String informationPicture;
            private String url;
            private int watchCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getInformationPicture() {
                return informationPicture;
            }

            public String getUrl() {
                return url;
            }

            public int getWatchCount() {
                return watchCount;
            }
        }
    }
}
