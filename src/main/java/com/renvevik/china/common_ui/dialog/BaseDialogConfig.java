/*
 * Mutable value holder for a tip dialog's texts and options, read and written only through plain
 * getters and setters that store values as given, with no checks.
 */
package com.renvevik.china.common_ui.dialog;

/**
 * BaseNewTipsDialog / BaseNewTipsDialogRemind 的内容：标题、正文、按钮个数（1 或 2）与文字、是否显示勾选框
 */
public class BaseDialogConfig {
    private String tip;
    private String content;
    /**
     * Starts at one button; nothing here limits the value, so keeping it to 1 or 2 is up to the
     * caller and the dialog that reads it.
     */
    private int count = 1;
    private String firstName;
    private String secondName;
    /**
     * Whether the check box is shown; it is independent of select below, and setting one never
     * changes the other.
     */
    private boolean displayRadio;
    /**
     * Stored state of the check box, false by default.
     */
    private boolean select;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public boolean isDisplayRadio() {
        return displayRadio;
    }

    public void setDisplayRadio(boolean displayRadio) {
        this.displayRadio = displayRadio;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
