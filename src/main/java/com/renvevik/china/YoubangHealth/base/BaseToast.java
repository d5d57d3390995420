/*
 * Shows a custom toast layout placed near the vertical middle of the screen. All three methods
 * share one static timestamp, so across them at most one toast appears per second, and calls
 * inside that window are dropped, not queued.
 */
package com.renvevik.china.YoubangHealth.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.DisplayUtils;

public class BaseToast {
    /**
     * Time of the last toast shown, in epoch ms. It starts at 0, so the first call always passes.
     * For example, after a toast at 5000 ms, a call at 5800 ms is dropped (800 < 1000) and one at
     * 6000 ms shows.
     */
    private static long pre_time;
    public static void showToast(Context context, String msg) {
        int height = DisplayUtils.getScreenHeightPixels(context);  //获取屏幕高度
        long current_time = System.currentTimeMillis();
        if (current_time - pre_time >= 1000) {//判断当前时间与前一条消息时间间隔是否大于1秒
            pre_time = current_time;  //将当前时间赋值给全局记录，以判断下一次间隔
            Toast toast = new Toast(context);//生成Toast对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//将布局文件转成View对象
            View v = inflater.inflate(R.layout.toast, null, false);//获取自己定义的布局文件
            TextView toast_text = v.findViewById(R.id.toast_text);//获取TextView控件的句柄
            toast_text.setText(msg);//设置提示信息内容文本
            // The Y offset from the top is half the screen height plus 100 px, for example 1060 px
            // on a 1920 px screen, which places the toast just below the middle.
            toast.setGravity(Gravity.TOP, 0, height / 2 + 100);  //设置显示位置
            toast.setView(v); //将布局文件设置给Toast对象
            toast.setDuration(Toast.LENGTH_SHORT);//设置显示时长
            toast.show(); // 显示消息
        }
    }

    public static void showToast(Context context, int msg) {
        int height = DisplayUtils.getScreenHeightPixels(context);  //获取屏幕高度
        long current_time = System.currentTimeMillis();
        if (current_time - pre_time >= 1000) {//判断当前时间与前一条消息时间间隔是否大于1秒
            pre_time = current_time;  //将当前时间赋值给全局记录，以判断下一次间隔
            Toast toast = new Toast(context);//生成Toast对象
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//将布局文件转成View对象
            View v = inflater.inflate(R.layout.toast, null, false);//获取自己定义的布局文件
            TextView toast_text = v.findViewById(R.id.toast_text);//获取TextView控件的句柄
            // With an int, setText looks up a string resource, so msg must be a resource id, not a
            // number to print.
            toast_text.setText(msg);//设置提示信息内容文本
            toast.setGravity(Gravity.TOP, 0, height / 2 + 100);  //设置显示位置
            toast.setView(v); //将布局文件设置给Toast对象
            toast.setDuration(Toast.LENGTH_SHORT);//设置显示时长
            toast.show(); // 显示消息
        }
    }

    public static void showLongToast(String msg) {
        // Takes both the screen height and the toast context from BaseActivityManager's top
        // activity, so a current activity must exist when this is called.
        Activity activity = BaseActivityManager.getInstance().getTopActivity();
        int height = DisplayUtils.getScreenHeightPixels(activity);  //获取屏幕高度
        long current_time = System.currentTimeMillis();
        if (current_time - pre_time >= 1000) {//判断当前时间与前一条消息时间间隔是否大于1秒
            pre_time = current_time;  //将当前时间赋值给全局记录，以判断下一次间隔
            Toast toast = new Toast(activity);//生成Toast对象
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//将布局文件转成View对象
            View v = inflater.inflate(R.layout.toast, null, false);//获取自己定义的布局文件
            TextView toast_text = v.findViewById(R.id.toast_text);//获取TextView控件的句柄
            toast_text.setText(msg);//设置提示信息内容文本
            toast.setGravity(Gravity.TOP, 0, height / 2 + 100);  //设置显示位置
            toast.setView(v); //将布局文件设置给Toast对象
            // Differs from showToast only in the long duration and in where the context comes
            // from.
            toast.setDuration(Toast.LENGTH_LONG);//设置显示时长
            toast.show(); // 显示消息
        }
    }
}
