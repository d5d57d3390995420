/*
 * Turns a TextView into a resend-code countdown: each tick disables the view and shows the
 * remaining whole seconds in grey, and on finish it re-enables the view with the prompt text in
 * red. Nothing happens until a caller invokes start(). Without a TextView, both callbacks return
 * immediately.
 */
package com.renvevik.china.common.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

public class TimerCount extends CountDownTimer {
    private TextView textView;

    public TimerCount(long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView=textView;
    }

    /**
     * Leaves textView null, so onTick and onFinish do nothing for timers built this way.
     */
    public TimerCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    @Override

    public void onFinish() {
        if (textView == null) return;
        textView.setEnabled(true);
        textView.setText("获取验证码");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 12);//定义文字大小
        textView.setTextColor(Color.parseColor("#d31244"));//定义文字颜色
    }


    @Override
    public void onTick(long millisUntilFinished) {
        if (textView == null) return;
        textView.setEnabled(false);//显示倒话剩余多少秒
        textView.setTextColor(Color.parseColor("#a2a2a2"));//定义文字颜色
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,(float) 12);//定义文字大小
        // Integer division truncates, so 59,400 ms remaining shows as 59s.
        textView.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
    }
}
