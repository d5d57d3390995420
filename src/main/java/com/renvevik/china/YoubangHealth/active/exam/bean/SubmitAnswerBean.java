package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.io.Serializable;

/**
 * 选择答案-提交考卷的bean Select the bean of the test paper
 */

public class SubmitAnswerBean implements Serializable {


    public String code;
    public String msg;


    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * answerRight : int 正确个数 Number of correct answers
         * answerTimes : int 答题次数 Number of answers
         * answerWrong : int 答错个数 Number of wrong answers
         * finishStatus : String 答次数上限，传无周期，加周期，有周期，直接增加元宝券，星星券 Limit the number of times of answer, pass: no cycle, add cycle, have cycle, and add ingot coupon, star coupon directly
         * logo : String
         * meTaskId : String
         * queDivision : String：试卷id Examination Paper id
         * titleDes : String
         */

        /**
         * 卡券使用描述
         */
        public String desName;

        /**
         * 卡券过期时间格式:yyyyMMdd
         */
        public String desExpiryDate;

        /**
         * 卡券使用描述
         * 元宝券 Ingots ticket : YBTICKET
         * 星星券 Stars ticket : STARTICKET
         */
        public String desType;

        /**
         * Flag held as an int; 0 until set.
         */
        public int isStarRewardFlag;



        /**
         * Defaults are 5 right, 1 attempt and 0 wrong until the response sets them.
         */
        public int answerRight = 5;
        public int answerTimes = 1;
        public int answerWrong = 0;
        /**
         * False until the response sets it.
         */
        public boolean isReceive=false;
        /**
         * 答题状态:: 01未答题 02答错（未完成一次机会）03答对完成04待补答题09答错完成（两次机会）
         * Answer status:: 01 not answered 02 wrong (not completed once) 03 correct completed 04 to be answered 09 wrong completed (twice)
         */
        public String finishStatus = "1";
        public String logo;
        /**
         * meTaskId, queDivision and titleDes default to "" rather than null.
         */
        public String meTaskId = "";
        /**
         * 分卷设计：代表试卷份数标识
         * Volume design: on behalf of the volume number logo
         */
        public String queDivision = "";
        public String titleDes = "";

    }
}
