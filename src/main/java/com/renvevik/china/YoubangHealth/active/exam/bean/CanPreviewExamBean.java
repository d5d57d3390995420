package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.util.ArrayList;

/**
 * 可预览考试 It can preview the exam
 */

public class CanPreviewExamBean {

    public String code;
    public String msg;

    public DataBean data;


    public static class DataBean {
        /**
         * False until the response sets it, so paper results stay unavailable by default.
         */
        public boolean getQueResult = false;        //是否可获取考卷结果 Whether the exam paper can be obtained
        /**
         * Maximum number of preview answer attempts; 0 until set.
         */
        public int hasFullCount = 0;              //最大预览答题次数
        public String meTaskId;
        /**
         * Starts empty so a fresh bean can be iterated without a null check.
         */
        public ArrayList<MeQuestionsBean> meQuestions = new ArrayList<>();
        /**
         * Null until assigned.
         */
        public UserInfoBean userInfo;

        public ArrayList<String> meQueDivision = new ArrayList<>();

        public static class MeQuestionsBean {
            public String bgImg;
            public String queDes;
            public String queId;
            /**
             * Single("00") ：单选题， single choice question
             * Multiple("03")：多选题， multiple choice questions
             * Essay("04")：简答题， Short answer questions
             */
            public String queType;

            public ArrayList<OptDtoListBean> optDtoList = new ArrayList<>();


            public static class OptDtoListBean {
                public String optDes;
                public String optId;
                public String optIsR;
                public String optMark;
            }
        }

        public static class UserInfoBean {
            public String account;
            /**
             * Eight digits as yyyyMMdd, the same format FourElementsRequestParam.Entity requires.
             */
            public String birthDay;//yyyyMMdd
            public String cardNumber;
            /**
             * 证件类型
             * ID_CARD("01", "身份证"),
             * PASSPORT("02", "护照"),
             * TASK_PERMIT("03", "台湾通行证"),
             * SOLDIER_PASS("06", "港澳通行证"),
             * OTHER("08", "其他"),
             */
            public String cardType;

            /**
             * 01 ： 男 male
             * 02 ： 女 female
             */
            public String sex;

            public String username;
        }
    }
}
