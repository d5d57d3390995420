package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.util.ArrayList;

/**
 * This page is use to show the check paper info
 *
 */

public class ExamBean {


    /**
     * Null until assigned.
     */
    public DataBean data;

    public static class DataBean {
        /**
         * bgImg : string
         * optDtoList : [{"optDes":"string","optId":"string","optIsR":"string","optMark":"string"}]
         * queDes : string
         * queId : string
         * queType : string
         */

        private String date;

        /**
         * Starts empty so a fresh bean can be iterated without a null check.
         */
        public ArrayList<MeQuestionsBean> meQuestions = new ArrayList<>();


        /**
         * @param bgImg String 背景图 Background map
         * @param queId String 题目id Title id
         * @param queDes String 题目内容 title content
         * @param queType String 题目类型-->00：单选 01：多选 04：简答
         * Type of subject ->00: single choice 01: multiple choice 04: brief
         * @param optDtoList String 选项列表 option list
         */
        public static class MeQuestionsBean {
            public String bgImg;
            public String queId;
            /**
             * queDes and queType default to "", so calls such as queType.equals(...) work before
             * the response fills them.
             */
            public String queDes = "";
            public String queType = "";

            public ArrayList<OptDtoListBean> optDtoList = new ArrayList<>();


            /**
             * @param optDes String 选项内容 option content
             * @param optId String 选项id
             * @param optIsR 是否正确 03.多选传所有正确ID,其他传答对ID;如果是对答案页面则表示正确答案
             * Is it true 03. Multiply all correct IDs, others answer correct ID; if it is the answer page, it means the correct answer
             * @param optMark String 选项序号 Option number
             */
            public static class OptDtoListBean {
                public String optId;
                /**
                 * optIsR has no default and may be null, unlike optDes and optMark.
                 */
                public String optIsR;
                public String optDes = "";
                public String optMark = "";
            }
        }

    }
}
