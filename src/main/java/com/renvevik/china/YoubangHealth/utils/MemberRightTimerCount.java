/*
 * A CountDownTimer that drives a button-like TextView at 12sp. On each tick it makes the view
 * unclickable and shows the remaining time as HH:MM:SS after a fixed prefix. On finish it makes
 * the view clickable again and shows the text given to the constructor.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

//计时器工具类
public class MemberRightTimerCount extends CountDownTimer {

    private TextView textView;

    private String btnContent = "";//离开提所文字


    private long TenMilli = 600000L;  // 10分钟

    public MemberRightTimerCount(long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);

    }

    public MemberRightTimerCount(long millisInFuture, long countDownInterval,String str,TextView textView){
        super(millisInFuture,countDownInterval);
        this.textView = textView;
        this.btnContent = str;
    }

    //计时完成时触发
    @Override
    public void onFinish() {
            textView.setClickable(true);
            textView.setText(btnContent);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        long l = millisUntilFinished;

        // Splits the remaining milliseconds; for example, 3,725,000 ms gives 1 hour, 2 minutes and
        // 5 seconds, shown as 01:02:05, and hours are not wrapped at 24.
        int hours = (int) (l /(1000*60*60));

        int minutes = (int) (l % (1000*60*60)/(1000*60));
        int mSeconds = (int) (l %(1000*60)/1000);
        // Pads single digits with a zero and prints "00" for zero; 100 or more hours print every
        // digit.
        String hoursString = hours > 0 ? (hours < 10 ? "0" + hours : "" + hours) : "00";
        String minutesString = minutes > 0 ? (minutes < 10 ? "0" + minutes : "" + minutes) : "00";
        String mSecondsString = mSeconds > 0 ? (mSeconds < 10 ? "0" + mSeconds : "" + mSeconds) : "00";
        textView.setText("离开抢"+hoursString + ":" + minutesString +":"+ mSecondsString);

    }




}
