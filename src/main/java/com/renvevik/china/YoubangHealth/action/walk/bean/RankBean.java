/*
 * Wrapper for a ranking response. Its data field holds a ResultBean with a code, a message and the
 * ranking details. The nested classes follow the layout of the sample in the comment below.
 */
package com.renvevik.china.YoubangHealth.action.walk.bean;

public class RankBean {
    /**
     * data : {"aiaRankingInfo":{"isSync":"1","ranking":"125","beatCount":"100","bestStep":"7574","stepCount":43630,"currentDate":"2017-03-25"},"msg":"success","code":"0"}
     */

    public ResultBean data;

    /**
     * getResult and setResult read and write the data field, so the property name differs from the
     * field name.
     */
    public ResultBean getResult() {
        return data;
    }

    /**
     * Despite its name, the parameter is the whole ResultBean, not the code string.
     */
    public void setResult(ResultBean code) {
        this.data = code;
    }


    public static class ResultBean {

        /**
         * code=0：表示OK;3000:服务器错误码
         * "isSync":"1",//是否已同步（1：已同步，0：未同步）
         "ranking":"125",//当前排名
         beatCount:"100",//击败好友个数
         "bestStep":"7574", //最佳步数
         "stepCount":43630, //当前用户步数
         "currentDate":"2017-03-25"//同步日期(yyyy-mm-dd)；
         * aiaRankingInfo : {"isSync":"1","ranking":"125","beatCount":"100","bestStep":"7574","stepCount":43630,"currentDate":"2017-03-25"}
         * msg : success
         * code : 0
         */

        private AiaRankingInfoBean aiaRankingInfo;
        private String msg;
        /**
         * A String, so success is tested by comparing it with "0" as text; per the comment above,
         * 3000 marks a server error.
         */
        private String code;

        public AiaRankingInfoBean getAiaRankingInfo() {
            return aiaRankingInfo;
        }

        public void setAiaRankingInfo(AiaRankingInfoBean aiaRankingInfo) {
            this.aiaRankingInfo = aiaRankingInfo;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * Every field here is a String, including the ranking figures.
         */
        public static class AiaRankingInfoBean {
            /**
             * isSync : 1
             * ranking : 125
             * beatCount : 100
             * bestStep : 7574
             * stepCount : 43630
             * currentDate : 2017-03-25
             */

            private String isSync;
            private String ranking;
            private String beatCount;
            private String bestStep;
            /**
             * The sample shows stepCount as a bare number while the other figures are quoted, but
             * it is stored as a String like the rest, so any arithmetic needs parsing first.
             */
            private String stepCount;
            /**
             * Kept as text in the yyyy-mm-dd form the comment above gives; it is not parsed into a
             * date type.
             */
            private String currentDate;

            public String getIsSync() {
                return isSync;
            }

            public void setIsSync(String isSync) {
                this.isSync = isSync;
            }

            public String getBeatCount() {
                return beatCount;
            }

            public void setBeatCount(String beatCount) {
                this.beatCount = beatCount;
            }


            public String getBestStep() {
                return bestStep;
            }

            public void setBestStep(String bestStep) {
                this.bestStep = bestStep;
            }

            public String getCurrentDate() {
                return currentDate;
            }

            public void setCurrentDate(String currentDate) {
                this.currentDate = currentDate;
            }

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }

            public String getStepCount() {
                return stepCount;
            }

            public void setStepCount(String stepCount) {
                this.stepCount = stepCount;
            }
        }
    }

}
