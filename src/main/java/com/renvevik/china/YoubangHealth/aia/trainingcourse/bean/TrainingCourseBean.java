/*
 * Serializable response holder for the training course list: a list of banner entries, a list of
 * CourseBean rows and a row count, each kept as given with no checks. CourseBean is the row type
 * that TrainingCourseListAdapter draws. Its String getters turn null into an empty string so the
 * adapter can show the text directly, except getCourseDifficult, which returns the stored value
 * unchanged.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import com.renvevik.china.YoubangHealth.my.mine.bean.BannerBean;

import java.io.Serializable;
import java.util.List;

public class TrainingCourseBean implements Serializable {
     private List<BannerBean> bannerActivityList;
    private List<CourseBean> trainingCourseList;
    /**
     * The count is stored as received; nothing here compares it with the size of
     * trainingCourseList.
     */
    private int rowCount;

    public List<BannerBean> getBannerActivityList() {
        return bannerActivityList;
    }

    public void setBannerActivityList(List<BannerBean> bannerActivityList) {
        this.bannerActivityList = bannerActivityList;
    }

    public List<CourseBean> getTrainingCourseList() {
        return trainingCourseList;
    }

    public void setTrainingCourseList(List<CourseBean> trainingCourseList) {
        this.trainingCourseList = trainingCourseList;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * CourseBean is static nested and Serializable itself, so rows can be created and serialized
     * without an enclosing TrainingCourseBean.
     */
    public static class CourseBean implements Serializable{

        private String courseId;
        private String bannerLogo;
        /**
         * courseStatus and courseType are ints that default to 0 when absent. The adapter shows
         * the locked state only for type 2 with status 1.
         */
        private int courseStatus;
        private String courseStatuName;
        private String courseName;
        /**
         * Length and calories are Strings here, so the adapter appends its unit text by
         * concatenation; an empty value produces only the unit.
         */
        private String courseLength;
        private String courseFat;
        private String courseDifficult;
        private String courseDifficultName;
        private int courseType;

        public String getCourseId() {
            return courseId == null ? "" : courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getBannerLogo() {
            return bannerLogo == null ? "" : bannerLogo;
        }

        public void setBannerLogo(String bannerLogo) {
            this.bannerLogo = bannerLogo;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public String getCourseStatuName() {
            return courseStatuName == null ? "" : courseStatuName;
        }

        public void setCourseStatuName(String courseStatuName) {
            this.courseStatuName = courseStatuName;
        }

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseLength() {
            return courseLength == null ? "" : courseLength;
        }

        public void setCourseLength(String courseLength) {
            this.courseLength = courseLength;
        }

        public String getCourseFat() {
            return courseFat == null ? "" : courseFat;
        }

        public void setCourseFat(String courseFat) {
            this.courseFat = courseFat;
        }

        /**
         * This is the one String getter in the class without the empty-string fallback, so it can
         * return null.
         */
        public String getCourseDifficult() {
            return courseDifficult;
        }

        public void setCourseDifficult(String courseDifficult) {
            this.courseDifficult = courseDifficult;
        }

        public String getCourseDifficultName() {
            return courseDifficultName == null ? "" : courseDifficultName;
        }

        public void setCourseDifficultName(String courseDifficultName) {
            this.courseDifficultName = courseDifficultName;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }
    }
}
