/*
 * Holds a list of exam history entries, each with a wrong-answer count, a description, a month and
 * an answer date.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.util.ArrayList;

public class JoinExamHistoryBean {

    public ArrayList<DataBean> data = new ArrayList<>();

    public static class DataBean{
       public int answerWrong = 0;
       public String des;
       public String month;
       public String answerDate;
    }
}
