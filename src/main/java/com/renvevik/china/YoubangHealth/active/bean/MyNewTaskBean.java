/*
 * Getter-and-setter holder for one task: name, description, an end-date string, an int result, a
 * letter and a star count, each stored and returned as given.
 */
package com.renvevik.china.YoubangHealth.active.bean;

public class MyNewTaskBean {

    private String taskName;
    private String taskDes;
    private String returnEndDate;
    /**
     * result and stars read 0 until they are set, so 0 cannot be told apart from a value that was
     * never supplied.
     */
    private int result;
    private String letter;
    private int stars;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskDes() {
        return taskDes;
    }

    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    public String getReturnEndDate() {
        return returnEndDate;
    }

    public void setReturnEndDate(String returnEndDate) {
        this.returnEndDate = returnEndDate;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }
}
