/*
 * Response holder for exam analysis: a code, a message and data whose note list holds question,
 * option and result description strings.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamAnalyzeBean implements Serializable{


    public String code;
    public String msg;


    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * Starts empty, so reading it before any assignment finds no entries instead of null.
         */
        public ArrayList<NoteListBean> noteList = new ArrayList<>();

        public static class NoteListBean implements Serializable {
            public String optDes;
            public String queDes;
            public String resultDes;
        }
    }
}
