/*
 * Serializable data holder for one training course's detail: type, name, video and main image,
 * length, calories, difficulty, cancel and collect flags, source, a start and end date kept as
 * strings, a lock value and a list of introduction sections. Every field is a plain getter/setter
 * pair with no checks, so the top-level getters return null for any object field that was never
 * set, and int fields return 0. The nested CourseIntroduceBean holds one introduction section with
 * a title, a detail and a sort value.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBean implements Serializable {

    private int courseType;
    private String courseName;
    private String courseVideo;
    private String mainLogo;
    /**
     * Length and calorie values are ints here, while the list row type
     * TrainingCourseBean.CourseBean holds the same-named values as Strings, so copying between the
     * two needs a conversion.
     */
    private int courseLength;
    private int courseFat;
    private int courseDifficult;
    private String courseDifficultName;
    private int isCancelFlag;
    private String courseSource;
    private String courseStartDate;
    private String courseEndeDate;
    private int isCollectFlag;
    /**
     * Unlike the int flag fields, isLock is a String, so an unset value is null rather than 0.
     */
    private String isLock;
    private List<CourseIntroduceBean> courseIntroduce;

    public String getCourseVideo() {
        return courseVideo;
    }

    public void setCourseVideo(String courseVideo) {
        this.courseVideo = courseVideo;
    }

    public String getMainLogo() {
        return mainLogo;
    }

    public void setMainLogo(String mainLogo) {
        this.mainLogo = mainLogo;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseLength() {
        return courseLength;
    }

    public void setCourseLength(int courseLength) {
        this.courseLength = courseLength;
    }

    public int getCourseFat() {
        return courseFat;
    }

    public void setCourseFat(int courseFat) {
        this.courseFat = courseFat;
    }

    public int getCourseDifficult() {
        return courseDifficult;
    }

    public void setCourseDifficult(int courseDifficult) {
        this.courseDifficult = courseDifficult;
    }

    public String getCourseDifficultName() {
        return courseDifficultName;
    }

    public void setCourseDifficultName(String courseDifficultName) {
        this.courseDifficultName = courseDifficultName;
    }

    public int getIsCancelFlag() {
        return isCancelFlag;
    }

    public void setIsCancelFlag(int isCancelFlag) {
        this.isCancelFlag = isCancelFlag;
    }

    public String getCourseSource() {
        return courseSource;
    }

    public void setCourseSource(String courseSource) {
        this.courseSource = courseSource;
    }

    public String getCourseStartDate() {
        return courseStartDate;
    }

    public void setCourseStartDate(String courseStartDate) {
        this.courseStartDate = courseStartDate;
    }

    public String getCourseEndeDate() {
        return courseEndeDate;
    }

    public void setCourseEndeDate(String courseEndeDate) {
        this.courseEndeDate = courseEndeDate;
    }

    public List<CourseIntroduceBean> getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(List<CourseIntroduceBean> courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public int getIsCollectFlag() {
        return isCollectFlag;
    }

    public void setIsCollectFlag(int isCollectFlag) {
        this.isCollectFlag = isCollectFlag;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing CourseDetailBean
     * instance.
     */
    public class CourseIntroduceBean {

        private String title;
        private String detail;
        private int sort;

        public String getTitle() {
            // Title and detail fall back to an empty string when null, so callers can set them as
            // text without a null check. The top-level getters of this class do not do this.
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetail() {
            return detail == null ? "" : detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        /**
         * The value is returned as stored; nothing here orders the introduction list by it.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
