/*
 * Holds a survey answer as three String fields behind plain getters and setters. All three start
 * as null, and isothers is a String rather than a boolean, so it accepts any text.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.bean;

import java.io.Serializable;

public class SurveyMyself implements Serializable {
    private String description;
    private String answerdate;
    private String isothers;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnswerdate() {
        return answerdate;
    }

    public void setAnswerdate(String answerdate) {
        this.answerdate = answerdate;
    }

    public String getIsothers() {
        return isothers;
    }

    public void setIsothers(String isothers) {
        this.isothers = isothers;
    }
}
