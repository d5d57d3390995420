/*
 * Plain data holder for one answered question in the history list, with every field a String read
 * by ActivityAskHistoryAdapter. The adapter parses the answer date as yyyy-MM-dd, treats isothers
 * equal to "1" as a correct answer, and shows right_present followed by a percent sign.
 */
package com.renvevik.china.YoubangHealth.action.think.bean;

public class AskHistoryBean {
    /**
     * 回答时间
     */
    private String answerdate;

    /**
     * 是否回答对了
     */
    private String isothers;

    /**
     * 答案描述
     */
    private String opt_des;

    /**
     * 问题
     */
    private String que_des;

    /**
     * 结果描述
     */
    private String result_des;

    /**
     * 回答正确率
     */
    private String right_present;

    public String getAnswerdate() {
        return answerdate;
    }

    public void setAnswerdate(String answerdate) {
        this.answerdate = answerdate;
    }

    /**
     * Returned raw; only the exact string "1" is treated as correct by the adapter.
     */
    public String getIsothers() {
        return isothers;
    }

    public void setIsothers(String isothers) {
        this.isothers = isothers;
    }

    public String getOpt_des() {
        return opt_des;
    }

    public void setOpt_des(String opt_des) {
        this.opt_des = opt_des;
    }

    public String getQue_des() {
        return que_des;
    }

    public void setQue_des(String que_des) {
        this.que_des = que_des;
    }

    public String getResult_des() {
        return result_des;
    }

    public void setResult_des(String result_des) {
        this.result_des = result_des;
    }

    public String getRight_present() {
        return right_present;
    }

    public void setRight_present(String right_present) {
        this.right_present = right_present;
    }
}
