/*
 * Two independent boolean flags, both false until set, inherited by the three entry types in
 * CilentNoteBean so every entry carries its own checked and query-checked state.
 */
package com.renvevik.china.YoubangHealth.aia.bean;

public class Checkable  {
    private boolean ischecked = false;
    private boolean isQueryChecked = false;

    public void setQueryChecked(boolean isQueryChecked) {
        this.isQueryChecked = isQueryChecked;
    }

    public boolean isQueryChecked() {
        return isQueryChecked;
    }

    public boolean isIschecked() {
        return ischecked;
    }
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
