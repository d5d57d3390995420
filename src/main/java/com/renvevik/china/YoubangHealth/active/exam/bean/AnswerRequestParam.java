/*
 * Request parameter that carries a list of answers, each a string-to-string map, set once through
 * the constructor.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import com.renvevik.china.common.base.BaseRequestParam;

import java.util.ArrayList;
import java.util.Map;

/**
 * 提交答案参数 submit answer
 */

public class AnswerRequestParam extends BaseRequestParam {
    private ArrayList<Map<String,String>> answerList;

    public AnswerRequestParam(ArrayList<Map<String,String>> answerList) {
        this.answerList = answerList;
    }

}
