/*
 * Wraps the gesture drawing layer in a square frame whose side is the shorter screen dimension, so
 * the 3x3 grid stays square. The constructor builds the GestureDrawline with the caller's mode,
 * password and callback and fills the frame with it. setParentView then places the frame, and
 * clearDrawlineState forwards to the drawing layer.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.act.gesture.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * 手势密码容器：宽高取屏幕宽度，内含绘制层GestureDrawline
 */
public class GestureContentView extends FrameLayout {
    private final GestureDrawline gestureDrawline;
    private final int size;

    /**
     * @param isVerify 是否为校验模式
     * @param passWord 校验模式下的密码
     * @param callBack 手势结果回调
     */
    public GestureContentView(Context context, boolean isVerify, String passWord, GestureDrawline.GestureCallBack callBack) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Measured once, here in the constructor. For example, a 1080x1920 screen gives 1080, and
        // the value is not recomputed afterwards.
        size = Math.min(metrics.widthPixels, metrics.heightPixels);
        gestureDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(gestureDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置手势解锁显示到哪个布局里面
     */
    public void setParentView(ViewGroup parent) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parent.addView(this, layoutParams);
    }

    public GestureDrawline getGestureDrawline() {
        return gestureDrawline;
    }

    /**
     * 保留路径delayTime毫秒后清除
     */
    public void clearDrawlineState(long delayTime) {
        gestureDrawline.clearDrawlineState(delayTime);
    }
}
