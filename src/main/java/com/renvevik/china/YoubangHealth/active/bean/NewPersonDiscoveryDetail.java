/*
 * Detail of a task: its name, description, icon, id, opened state and receive end date, a
 * three-step TaskStrategy, and a list of rule entries reused from
 * NewDiascoveryBean.TaskDetailBean. Every field is reached through a getter and setter pair.
 * Values are stored and returned exactly as given, with no checks, defaults or copying, so
 * anything not set stays null or false.
 */
package com.renvevik.china.YoubangHealth.active.bean;

import com.renvevik.china.YoubangHealth.active.newdiscovery.bean.NewDiascoveryBean;

import java.util.List;

public class NewPersonDiscoveryDetail {

    private String taskName;
    private String description;
    /**
     * As a primitive boolean, this reads false until setOpened is called.
     */
    private boolean opened;
    private String taskIcon;
    private String taskId;
    /**
     * Held as a String; nothing here parses or checks the date.
     */
    private String receiveEndDate;
    private TaskStrategy taskstrategy;

    /**
     * Unlike the other fields, this one is package-private, so code in this package can reach it
     * without getRules.
     */
    List<NewDiascoveryBean.TaskDetailBean> rules;


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<NewDiascoveryBean.TaskDetailBean> getRules() {
        return rules;
    }

    public void setRules(List<NewDiascoveryBean.TaskDetailBean> rules) {
        this.rules = rules;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TaskStrategy getTaskstrategy() {
        return taskstrategy;
    }

    public void setTaskstrategy(TaskStrategy taskstrategy) {
        this.taskstrategy = taskstrategy;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    /**
     * Three fixed steps, each a title and content pair; a step with no data leaves both Strings
     * null.
     */
    public static class TaskStrategy {
        private String strategyStepFirstTitle;
        private String strategyStepFirstContent;
        private String strategyStepSecondTitle;
        private String strategyStepSecondContent;
        private String strategyStepThirdTitle;
        private String strategyStepThirdContent;

        /**
         * Accessors come in first, second and third pairs, so adding a step means a new pair of
         * fields and four more methods here.
         */
        public String getStrategyStepFirstTitle() {
            return strategyStepFirstTitle;
        }

        public void setStrategyStepFirstTitle(String strategyStepFirstTitle) {
            this.strategyStepFirstTitle = strategyStepFirstTitle;
        }

        public String getStrategyStepFirstContent() {
            return strategyStepFirstContent;
        }

        public void setStrategyStepFirstContent(String strategyStepFirstContent) {
            this.strategyStepFirstContent = strategyStepFirstContent;
        }

        public String getStrategyStepSecondTitle() {
            return strategyStepSecondTitle;
        }

        public void setStrategyStepSecondTitle(String strategyStepSecondTitle) {
            this.strategyStepSecondTitle = strategyStepSecondTitle;
        }

        public String getStrategyStepSecondContent() {
            return strategyStepSecondContent;
        }

        public void setStrategyStepSecondContent(String strategyStepSecondContent) {
            this.strategyStepSecondContent = strategyStepSecondContent;
        }

        public String getStrategyStepThirdTitle() {
            return strategyStepThirdTitle;
        }

        public void setStrategyStepThirdTitle(String strategyStepThirdTitle) {
            this.strategyStepThirdTitle = strategyStepThirdTitle;
        }

        public String getStrategyStepThirdContent() {
            return strategyStepThirdContent;
        }

        public void setStrategyStepThirdContent(String strategyStepThirdContent) {
            this.strategyStepThirdContent = strategyStepThirdContent;
        }
    }
}
