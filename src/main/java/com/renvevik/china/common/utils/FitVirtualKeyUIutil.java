/*
 * Watches a view's global layout passes and runs a callback whenever the bottom edge of the
 * window's visible frame moves, as when the soft keyboard opens or closes. init builds the
 * instance, and the constructor registers the listener. Each layout pass recomputes the bottom
 * edge and compares it with the value stored at the last change.
 */
package com.renvevik.china.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

//判断虚拟键盘显示与隐藏，来控制手机页面和键盘的显示兼容处理
public class FitVirtualKeyUIutil {
    //监听视图
    private View mViewObserving;
    //上一次的可用高度
    private int usableHeightPrevious;
    //回调接口
    private CallBack mCallBack;

    public interface CallBack{
        //当布局处理完毕的时候，执行这个回调
        void doInLayoutCompeleted();
    }

    public static FitVirtualKeyUIutil init(View viewObserving,FitVirtualKeyUIutil.CallBack callBack){
        return new FitVirtualKeyUIutil(viewObserving,callBack);

    }

    private FitVirtualKeyUIutil(View viewObserving,CallBack callBack){
        mViewObserving = viewObserving;
        mCallBack = callBack;
        ViewTreeObserver observer = mViewObserving.getViewTreeObserver();

        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        resetLayoutByUsableHeight(computeUsableHeight());
                    }
                });

    }

    /**
     * 当可用屏幕高度发生变化的时候，通知回调
     */
    private void resetLayoutByUsableHeight(int usableHeightNow) {
        // usableHeightPrevious starts at 0, so the first layout pass fires the callback; after
        // that it fires only on change, for example when the bottom goes from 2000 to 1200.
        if(usableHeightNow != usableHeightPrevious){

            // 记录当前的可用高度
            usableHeightPrevious = usableHeightNow;
            // The stored height is updated before the callback runs, so a layout the callback
            // itself triggers sees no change unless the height moves again.
            mCallBack.doInLayoutCompeleted();
        }
    }

    /**
     * 计算当前界面可用的高度
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mViewObserving.getWindowVisibleDisplayFrame(r);
        // Only the bottom of the visible display frame is used; it drops when the keyboard covers
        // the lower part of the window.
        return (r.bottom);

    }

}
