/*
 * Request body for one page of the course list, fixed at construction. The two filter lists are
 * stored as passed, not copied, so changing them afterwards changes this request, and null lists
 * are passed on as null.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import com.renvevik.china.common.base.BaseRequestParam;
import java.util.List;

/**
 * 训练课程列表请求：分类id（空为全部）、排序id、难度和类型筛选、页码、每页条数
 */
public class TrainingCourseRequestParam extends BaseRequestParam {

    private String categoryId;
    private String sortId;
    private List<Integer> courseDifficultList;
    private List<Integer> courseTypeList;
    private int pageNo;
    private int pageSize;

    public TrainingCourseRequestParam(String categoryId, String sortId, List<Integer> courseDifficultList, List<Integer> courseTypeList, int pageNo, int pageSize) {
        this.categoryId = categoryId;
        this.sortId = sortId;
        this.courseDifficultList = courseDifficultList;
        this.courseTypeList = courseTypeList;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
