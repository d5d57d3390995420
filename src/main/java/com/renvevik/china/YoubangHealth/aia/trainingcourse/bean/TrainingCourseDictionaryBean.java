/*
 * Serializable holder for the filter choices of the training course screen: a list of course
 * categories plus lists of sort, type and difficulty options held as FilterBean.TableMode entries.
 * The getters return the stored lists unchanged, so a list that was never set comes back as null,
 * not as an empty list.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import com.renvevik.china.YoubangHealth.aia.view.bean.FilterBean;

import java.io.Serializable;
import java.util.List;

public class TrainingCourseDictionaryBean implements Serializable {

    private List<CourseCategoryBean> trainCourseCategoryList;
    private List<FilterBean.TableMode> courseSortList;
    private List<FilterBean.TableMode> courseTypeList;
    private List<FilterBean.TableMode> courseDifficultList;

    public List<CourseCategoryBean> getTrainCourseCategoryList() {
        return trainCourseCategoryList;
    }

    public void setTrainCourseCategoryList(List<CourseCategoryBean> trainCourseCategoryList) {
        this.trainCourseCategoryList = trainCourseCategoryList;
    }

    public List<FilterBean.TableMode> getCourseSortList() {
        return courseSortList;
    }

    public void setCourseSortList(List<FilterBean.TableMode> courseSortList) {
        this.courseSortList = courseSortList;
    }

    public List<FilterBean.TableMode> getCourseTypeList() {
        return courseTypeList;
    }

    public void setCourseTypeList(List<FilterBean.TableMode> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    public List<FilterBean.TableMode> getCourseDifficultList() {
        return courseDifficultList;
    }

    public void setCourseDifficultList(List<FilterBean.TableMode> courseDifficultList) {
        this.courseDifficultList = courseDifficultList;
    }

    /**
     * One category with a name and an id. Both getters may return null, unlike the empty-string
     * fallback in TrainingCourseBean.CourseBean. The class is static nested and Serializable, so
     * it can travel on its own.
     */
    public static class CourseCategoryBean implements Serializable {
        private String categoryName;
        private String categoryId;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }


        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

    }
}
