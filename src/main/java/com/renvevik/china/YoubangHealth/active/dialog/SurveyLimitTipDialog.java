/*
 * Shows a tip with a header image, a message and two bottom buttons. The left button opens the
 * main tab screen and finishes the current activity; the right button and close only dismiss.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;

public class SurveyLimitTipDialog extends BaseTipsDialog {
    public SurveyLimitTipDialog(Activity activity, Context mContext, int resId) {
        super(activity,mContext,resId);
    }
    private String msg;
    /**
     * Must be called before the first show, because onCreate reads msg only once.
     */
    public void setCotentMsg(String content){
        this.msg = content;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderImg(R.drawable.tip_wrong);
        setVisibility_Linear_ImageCode(false);
        setText(msg);
        changeFontSize(15);
        setVisibility_Linear_Big_Red(false);
        setVisibility_Linear_Title(false);
        setVisibility_Text_up_blank(false);
        setVisibility_Linear_Bottom(true);
        setVisibilityLinear_Close(false);
        setBottom("返回友任务", "知道了");
    }

    @Override
    public void onLeftButtonClick() {
        // The dialog is dismissed before its activity is finished, so its window is not left
        // attached to a finishing activity.
        dismiss();
        Intent intent =new Intent(activity,MainTabActivity.class);
        intent.putExtra("advToAct",1);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onRightButtonClick() {
        dismiss();
    }

    @Override
    public void close() {
        dismiss();
    }
}
