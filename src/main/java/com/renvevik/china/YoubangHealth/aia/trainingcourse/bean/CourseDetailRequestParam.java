/*
 * Request body carrying only the course id, set once by the constructor.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import com.renvevik.china.common.base.BaseRequestParam;

/**
 * 课程详情、课程是否下架（BROADCASE_VIDEO）的请求：课程id
 */
public class CourseDetailRequestParam extends BaseRequestParam {

    private String courseId;

    public CourseDetailRequestParam(String courseId) {
        this.courseId = courseId;
    }
}
