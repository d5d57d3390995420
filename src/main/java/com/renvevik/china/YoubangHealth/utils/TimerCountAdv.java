/*
 * CountDownTimer for a grey 12sp clickable label. Each tick shows the second string followed by
 * the remaining whole seconds. On finish the label shows first, and if the stored Context is
 * AdvActivity, its goHome() is called once.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.welcome.act.AdvActivity;

public class TimerCountAdv extends CountDownTimer {

    private TextView textView;
    private String first,second;
    private Context context;

    public TimerCountAdv(long millisInFuture, long countDownInterval,TextView textView){
        super(millisInFuture,countDownInterval);
        this.textView = textView;
    }

    public TimerCountAdv(long millisInFuture, long countDownInterval){
        super(millisInFuture,countDownInterval);
    }

    /**
     * Only this constructor sets context, first and second; the others leave them null.
     */
    public TimerCountAdv(Context context, String first, String second, long millisInFuture, long countDownInterval, TextView textView){
        super(millisInFuture,countDownInterval);
        this.context = context;
        this.textView = textView;
        this.first = first;
        this.second = second;
    }
    //计时完成时触发
    @Override
    public void onFinish() {
            textView.setClickable(true);
            textView.setText(first);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.parseColor("#a2a2a2"));
            if(context instanceof AdvActivity){
                ((AdvActivity)context).goHome();
                // Clearing context makes a later onFinish fail the instanceof check, so goHome
                // runs at most once, and the timer stops referencing the activity.
                context=null;
            }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(true);
        textView.setTextColor(Color.parseColor("#a2a2a2"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Adding 1000 before the integer division rounds up; 2,400 ms left shows 3, and 0 ms shows
        // 1.
        textView.setText(second+String.valueOf((millisUntilFinished+1000)/1000));

    }
}
