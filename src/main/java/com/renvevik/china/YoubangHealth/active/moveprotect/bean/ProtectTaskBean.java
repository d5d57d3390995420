/*
 * Serializable record of one step-count protection task, passed between screens as an Intent extra
 * under the key moveProtectBean. It holds the current and added cover amounts, day and month
 * progress counters, target counts, finish flags, and the task's start, end and display dates as
 * strings. CalendarActivity strips the dashes from taskStartDate and taskEndDate to read a year
 * and a month, and MoveProtectDetailsActivity chooses its layout from risePremium.
 */
package com.renvevik.china.YoubangHealth.active.moveprotect.bean;

import java.io.Serializable;

public class ProtectTaskBean implements Serializable {

    /**
     * The details screen turns this value into a string and passes it to Utility.moveProtect; as
     * an int it holds values up to 2147483647.
     */
    private int currentlyPremium;        //当前保额
    private int risingProportion;             //提升比例
    /**
     * Above 0, the details screen shows the growth block with this amount; at 0 or below, it hides
     * that block and shows the target rule instead.
     */
    private int risePremium;                  ///增长保额
    /**
     * Shown in the calendar header, and also on the details screen as a month count when
     * risePremium is above 0.
     */
    private int finishMonthNum;              ///完成月份数
    /**
     * Shown unchanged in the details screen's expiry sentence when risePremium is above 0.
     */
    private String expiryDate;               //到期日期
    private int finishDayNum;                ///今日累计完成的天数
    private int stepNum;                     ///今日步数
    /**
     * Shown in the calendar header as the highest number of months that can qualify, next to
     * finishMonthNum.
     */
    private int monthTargetNum;              ///每月达标次数
    /**
     * The details screen's rule sentence uses this as the number of qualifying days needed in a
     * month.
     */
    private int dayTargetNum;                ///每天累计达标天数
    private int stepTargetNum;               ///触发达标天数步数
    /**
     * These three flags are plain ints that default to 0; this class gives no meaning to their
     * values.
     */
    private int isMonthFinish;              ///是否完成
    private int isDayFinish;
    private int isTaskFinish;
    private String taskId;                   //任务id
    private String policyName;               ///保单名称
    private String showEndDate;             ///截止时间
    /**
     * Held as a string, separate from the int risingProportion; the details screen adds a percent
     * sign after it.
     */
    private String increaseRatio;            ///提升比例
    private int taskPageStatus;
    /**
     * Defaults to false; the accessors are named isStatus and setStatus.
     */
    private boolean isStatus=false;
    /**
     * CalendarActivity removes every dash, then reads the first four characters as the year and
     * the next two as the month, so the value must begin with a four-digit year followed by a
     * two-digit month.
     */
    private String taskStartDate;           //任务开始时间
    /**
     * Parsed the same way as taskStartDate, and also shown in the calendar header with its dashes
     * replaced by slashes.
     */
    private String taskEndDate;          //任务截止时间
    /**
     * A long that is only stored; this class does not compute it from taskStartDate.
     */
    private long differenceDay;         //开始时间和今日时间差

    public boolean isStatus() {
        return isStatus;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }

    public String getIncreaseRatio() {
        return increaseRatio;
    }

    public void setIncreaseRatio(String increaseRatio) {
        this.increaseRatio = increaseRatio;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getCurrentlyPremium() {
        return currentlyPremium;
    }

    public void setCurrentlyPremium(int currentlyPremium) {
        this.currentlyPremium = currentlyPremium;
    }

    public int getRisingProportion() {
        return risingProportion;
    }

    public void setRisingProportion(int risingProportion) {
        this.risingProportion = risingProportion;
    }

    public int getRisePremium() {
        return risePremium;
    }

    public void setRisePremium(int risePremium) {
        this.risePremium = risePremium;
    }

    public int getFinishMonthNum() {
        return finishMonthNum;
    }

    public void setFinishMonthNum(int finishMonthNum) {
        this.finishMonthNum = finishMonthNum;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getFinishDayNum() {
        return finishDayNum;
    }

    public void setFinishDayNum(int finishDayNum) {
        this.finishDayNum = finishDayNum;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getMonthTargetNum() {
        return monthTargetNum;
    }

    public void setMonthTargetNum(int monthTargetNum) {
        this.monthTargetNum = monthTargetNum;
    }

    public int getDayTargetNum() {
        return dayTargetNum;
    }

    public void setDayTargetNum(int dayTargetNum) {
        this.dayTargetNum = dayTargetNum;
    }

    public int getStepTargetNum() {
        return stepTargetNum;
    }

    public void setStepTargetNum(int stepTargetNum) {
        this.stepTargetNum = stepTargetNum;
    }

    public int getIsMonthFinish() {
        return isMonthFinish;
    }

    public void setIsMonthFinish(int isMonthFinish) {
        this.isMonthFinish = isMonthFinish;
    }

    public int getIsDayFinish() {
        return isDayFinish;
    }

    public void setIsDayFinish(int isDayFinish) {
        this.isDayFinish = isDayFinish;
    }

    public int getIsTaskFinish() {
        return isTaskFinish;
    }

    public void setIsTaskFinish(int isTaskFinish) {
        this.isTaskFinish = isTaskFinish;
    }

    public int getTaskPageStatus() {
        return taskPageStatus;
    }

    public void setTaskPageStatus(int taskPageStatus) {
        this.taskPageStatus = taskPageStatus;
    }

    public long getDifferenceDay() {
        return differenceDay;
    }

    public void setDifferenceDay(long differenceDay) {
        this.differenceDay = differenceDay;
    }

    public String getTaskStartDate() {
        return taskStartDate;
    }

    public void setTaskStartDate(String taskStartDate) {
        this.taskStartDate = taskStartDate;
    }

    public String getTaskEndDate() {
        return taskEndDate;
    }

    public void setTaskEndDate(String taskEndDate) {
        this.taskEndDate = taskEndDate;
    }
}
