package com.renvevik.china.YoubangHealth.active.exam.bean;

import java.util.ArrayList;

public class PublicSuccessResponseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * meTaskId	String	返回试题id
         * queDivision	String	返回分卷code
         */
        public String resType;                                             //调用回传 call back 1:未达到邀请次数 1: The number of invitations has not been reached. 2:最新已发布 2: Latest published content 3:已发布超过24H 3: Published for more than 24 hours 4:已发布 4: Published. 5:发布失败，重新发布 5: Publishing failed. Republishing 6:发布失败，长时间未自动邀请 6: Publishing failure, no automatic invitation for a long time. 7:发布失败，超过未参与人数限制次数 7: Release failed. The maximum number of non participants has been exceeded


        /**
         * The ids default to "" rather than null.
         */
        public String meTaskId = "";
        public String queDivision = "";
        /**
         * Defaults to "发布失败" (publish failed), so a response that never sets it reads as a
         * failure.
         */
        public String resDes = "发布失败";
        /**
         * Starts empty.
         */
        public ArrayList<String> hasMEUserId = new ArrayList<>();
    }
}
