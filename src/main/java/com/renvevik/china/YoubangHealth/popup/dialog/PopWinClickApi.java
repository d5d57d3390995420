/*
 * Action codes from 4368 up, plus the dismiss callback through which popup dialogs report a tag,
 * an action code and a flag.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

public interface PopWinClickApi {
    //不处理
    int NULL=4368;
    //升级弹窗app升级升级点击取消
    int UPDATE_CANCLE=4369;
    //会员升级结果弹窗----升级成功的话回调取消和知道了点击都可以
    int MEMBER_UP_GRADE_CANCLE=4370;
    int UPLOAD_STEP_AGAIN =4371;
    int UPLOAD_STEP_CANCLE =4372;
    int LOOK_TASK=4373;

    /**
     * 关闭弹窗
     */
    void dialogDismiss(String tag, int action,boolean isdialogDimss);

}
