/*
 * Picks a dip font size for a TextView from the length of an integer's decimal string, so longer
 * numbers get smaller text.
 */
package com.renvevik.china.YoubangHealth.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class TextSizeUtils {
    /**
     * 根据 number 的位数来设置textSize
     * @param number
     * @param textView
     */
    public void setTextSize(int number, TextView textView) {
        // Counts characters including a minus sign: 12345 and -1234 both give 5, so 35dip, and
        // Integer.MIN_VALUE gives 11, so 20dip.
        int numCount = String.valueOf(number).length();

        if (numCount <= 4) { // 小于4位数
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
        } else if (numCount > 4 && numCount <= 5){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35);
        } else if (numCount >= 6 && numCount<=8) {// 6至8位数
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        } else if (numCount > 8) { // 大于8位数
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        }
    }
    /**
     * 根据屏幕分辨率将dip转换成像素单位
     * @param dip
     * @return
     */
    private int dipToPx(float dip, Context mContext) {
        final float SCALE = mContext.getResources().getDisplayMetrics().density;
        float valueDips = dip;
        // Rounds half away from zero; at density 2.0, 1.3 dip gives 2.6+0.5=3.1, truncated to 3,
        // and -1.3 gives -3.1, truncated to -3.
        int valuePixel = (int)(valueDips * SCALE + ((valueDips>=0)?1:-1)*0.5f);
        return valuePixel;
    }
}
