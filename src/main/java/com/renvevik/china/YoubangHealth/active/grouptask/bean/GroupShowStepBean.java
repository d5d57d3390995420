/*
 * Plain mutable holder for five int counters, a target, a process value and three totals, reached
 * only through getters and setters.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.bean;

public class GroupShowStepBean {
    /**
     * All five fields are 0 until a setter runs, so a zero here can mean unset as well as a real
     * zero.
     */
    private int target;
    private int process;
    private int stepTotal;
    private int handTotal;
    private int newsTotal;

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getStepTotal() {
        return stepTotal;
    }

    public void setStepTotal(int stepTotal) {
        this.stepTotal = stepTotal;
    }

    public int getHandTotal() {
        return handTotal;
    }

    public void setHandTotal(int handTotal) {
        this.handTotal = handTotal;
    }

    public int getNewsTotal() {
        return newsTotal;
    }

    public void setNewsTotal(int newsTotal) {
        this.newsTotal = newsTotal;
    }
}
