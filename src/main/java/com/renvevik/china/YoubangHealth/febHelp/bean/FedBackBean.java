/*
 * Holds the feedback-list response as plain public fields with no logic.
 */
package com.renvevik.china.YoubangHealth.febHelp.bean;

import java.util.List;

/**
 * 我的反馈记录（GET_FED_BACK_LIST 的 data）
 */
public class FedBackBean {
    public List<FeedBackList> feedBackList;

    /**
     * 一条反馈：分类、内容、最多9张图片的相对路径、提交和回复时间、客服回复、是否已评价（"1"为已评价）
     */
    public static class FeedBackList {
        public String leavewordId;
        public String questionType;
        public String questionContent;
        /**
         * Nine separate fields rather than a list, so code that reads them checks each slot for
         * null or empty on its own.
         */
        public String questionImg1;
        public String questionImg2;
        public String questionImg3;
        public String questionImg4;
        public String questionImg5;
        public String questionImg6;
        public String questionImg7;
        public String questionImg8;
        public String questionImg9;
        public String qtCreateTime;
        public String qtResponeTime;
        public String questionResponeContent;
        /**
         * A string, so compare it with "1" rather than treating it as a boolean.
         */
        public String isEvaluated;
    }
}
