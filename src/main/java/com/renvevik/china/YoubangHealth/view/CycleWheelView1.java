/*
 * Subclass of CycleWheelView adding an overload of setOnWheelItemSelectedListener that takes a
 * label-only listener and wraps it in the parent's two-argument listener, dropping the position.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renvevik.china.common_ui.cyclewheel.CycleWheelView;

/**
 * 滚轮选择器，就是common_ui的CycleWheelView（同一个实现、同一个CycleWheelViewException），
 * 只是它的选中监听只要选中的文字。
 */
public class CycleWheelView1 extends CycleWheelView {

    /**
     * 选中项变化时回调选中的文字。
     */
    public interface WheelItemSelectedListener {
        void onItemSelected(String label);
    }

    public CycleWheelView1(Context context) {
        super(context);
    }

    public CycleWheelView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnWheelItemSelectedListener(final WheelItemSelectedListener listener) {
        if (listener == null) {
            // The cast selects the parent overload; a bare null would be ambiguous between the two
            // methods and fail to compile.
            super.setOnWheelItemSelectedListener((CycleWheelView.WheelItemSelectedListener) null);
            return;
        }
        super.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                listener.onItemSelected(label);
            }
        });
    }
}
