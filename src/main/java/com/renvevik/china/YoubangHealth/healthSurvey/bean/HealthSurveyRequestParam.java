/*
 * Request body bean that carries one user ID on top of the shared request-parameter base class.
 */
package com.renvevik.china.YoubangHealth.healthSurvey.bean;

import com.renvevik.china.common.base.BaseRequestParam;

public class HealthSurveyRequestParam extends BaseRequestParam {

    private String userId;

    public HealthSurveyRequestParam(String userId) {
        this.userId = userId;
    }
}
