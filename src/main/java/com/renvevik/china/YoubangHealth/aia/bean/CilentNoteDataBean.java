/*
 * Nested holder for a list of saved courses; data and bookmarkList can each be null when absent,
 * so callers check both levels.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

import java.util.List;

/**
 * 收藏的课程列表（COLLECTION_LIST，targetType=2）的整个响应。
 */
public class CilentNoteDataBean {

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
         * 一门收藏的课程；downDate是下架时间（毫秒），为空表示不下架
         */
        public static class BookmarkListBean {
            private String courseId;
            private String courseName;
            private String bannerLogo;
            private String courseLength;
            private String courseFat;
            /**
             * courseLength and courseFat stay strings as received, while difficulty and status are
             * ints that read 0 when absent.
             */
            private int courseDifficult;
            private int courseStatus;
            /**
             * Boxed Long so a missing value stays null instead of 0; unboxing it without a null
             * check throws NullPointerException.
             */
            private Long downDate;

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getBannerLogo() {
                return bannerLogo;
            }

            public String getCourseLength() {
                return courseLength;
            }

            public String getCourseFat() {
                return courseFat;
            }

            public int getCourseDifficult() {
                return courseDifficult;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public Long getDownDate() {
                return downDate;
            }
        }
    }
}
