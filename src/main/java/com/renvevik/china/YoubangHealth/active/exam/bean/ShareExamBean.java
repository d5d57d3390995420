/*
 * Serializable holder for shared exam content: background colour, background image, title and a
 * list of notes with description strings.
 */
package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareExamBean implements Serializable {


    public DataBean data;


    /**
     * DataBean and NoteListBean are inner, non-static classes, so each instance can only be
     * created through an instance of the class that encloses it.
     */
    public class DataBean {


        public String bgColor;
        public String bgImg;
        public String title;
        public ArrayList<NoteListBean> noteList=new ArrayList<>();

        public class NoteListBean {
            public String optDes="";
            public String queDes="";
            public String resultDes="";
        }
    }
}
