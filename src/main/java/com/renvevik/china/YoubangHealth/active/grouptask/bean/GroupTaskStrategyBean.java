/*
 * Wraps one GroupTaskDetailUserDtoBean, which pairs several text lists (share help, answer task
 * finish, receive task, invite friend, share question and task finish) with the task's id, target
 * type and target. The wrapper's field is null until setGroupTaskDetailUserDto runs, so callers
 * must check it before reaching the inner lists.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

import java.util.List;

public class GroupTaskStrategyBean {

    private GroupTaskDetailUserDtoBean groupTaskDetailUserDto;

    public GroupTaskDetailUserDtoBean getGroupTaskDetailUserDto() {
        return groupTaskDetailUserDto;
    }

    public void setGroupTaskDetailUserDto(GroupTaskDetailUserDtoBean groupTaskDetailUserDto) {
        this.groupTaskDetailUserDto = groupTaskDetailUserDto;
    }

    public static class GroupTaskDetailUserDtoBean {

        /**
         * groupTaskId and taskTarget are typed Object, so they may hold any type, such as a number
         * or a string, and must be checked before casting.
         */
        private Object groupTaskId;
        /**
         * taskTagetType is a boxed Integer, so unlike an int it can be null, and unboxing a null
         * value into an int throws NullPointerException.
         */
        private Integer taskTagetType;
        private Object taskTarget;
        /**
         * Every list field is null until its setter runs, and the getters return the stored list
         * itself, so changes made through them are seen here.
         */
        private List shareHelpTextList;
        private List<AnswerTaskFinishTextBean> answerTaskFinishTextList;
        private List receiveTaskTextList;
        private List inviteFriendTextList;
        private List shareQuestionTextList;
        private List<TaskFinishTextBean> taskFinishTextList;

        public Object getGroupTaskId() {
            return groupTaskId;
        }

        public void setGroupTaskId(Object groupTaskId) {
            this.groupTaskId = groupTaskId;
        }

        public Integer getTaskTagetType() {
            return taskTagetType;
        }

        public void setTaskTagetType(Integer taskTagetType) {
            this.taskTagetType = taskTagetType;
        }

        public Object getTaskTarget() {
            return taskTarget;
        }

        public void setTaskTarget(Object taskTarget) {
            this.taskTarget = taskTarget;
        }

        public List getShareHelpTextList() {
            return shareHelpTextList;
        }

        public void setShareHelpTextList(List shareHelpTextList) {
            this.shareHelpTextList = shareHelpTextList;
        }

        public List<AnswerTaskFinishTextBean> getAnswerTaskFinishTextList() {
            return answerTaskFinishTextList;
        }

        public void setAnswerTaskFinishTextList(List<AnswerTaskFinishTextBean> answerTaskFinishTextList) {
            this.answerTaskFinishTextList = answerTaskFinishTextList;
        }

        public List getReceiveTaskTextList() {
            return receiveTaskTextList;
        }

        /**
         * The setter's List<String> parameter is stored in an untyped List field, so
         * getReceiveTaskTextList hands it back without the String element type.
         */
        public void setReceiveTaskTextList(List<String> receiveTaskTextList) {
            this.receiveTaskTextList = receiveTaskTextList;
        }

        public List getInviteFriendTextList() {
            return inviteFriendTextList;
        }

        public void setInviteFriendTextList(List<String> inviteFriendTextList) {
            this.inviteFriendTextList = inviteFriendTextList;
        }

        public List<String> getShareQuestionTextList() {
            return shareQuestionTextList;
        }

        public void setShareQuestionTextList(List<String> shareQuestionTextList) {
            this.shareQuestionTextList = shareQuestionTextList;
        }

        public List<TaskFinishTextBean> getTaskFinishTextList() {
            return taskFinishTextList;
        }

        public void setTaskFinishTextList(List<TaskFinishTextBean> taskFinishTextList) {
            this.taskFinishTextList = taskFinishTextList;
        }
    }
}
