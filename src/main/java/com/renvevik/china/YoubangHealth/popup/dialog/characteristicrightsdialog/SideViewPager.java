/*
 * A ViewPager whose height is set by its tallest page and which reports horizontal drags longer
 * than a fixed pixel distance to an optional listener. The down position recorded in
 * dispatchTouchEvent is the reference that onTouchEvent measures each move against.
 */
package com.renvevik.china.YoubangHealth.popup.dialog.characteristicrightsdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SideViewPager extends ViewPager {
    /**
    * 设置一个临界值，移动具体多少距离时，触发监听
    * 比较适合横向滑动ViewPager时用
    * */
    private int criticalValue = 200;
    private int startX;

    public SideViewPager(Context context) {
        super(context,null);
    }

    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    //-----------------不规则Viewpager
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with unbounded height, and the tallest result becomes the pager's
        // exact height. With no children the height is 0.
        int maxHeight = 0;
        //遍历子View，找出最高的一个
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) maxHeight = h;
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded during dispatch, which runs before any child sees the event, so the start point
        // is kept even if a child later consumes the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //保存事件down事件的X坐标
            startX = (int) ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Fires on every move event beyond 200 pixels, not once per gesture. Dragging left
            // calls onRightSide and dragging right calls onLeftSide.
            if(startX - ev.getX()>criticalValue){
                //向左滑动监听
                if(mOnSideListener != null){
                    mOnSideListener.onRightSide();
                }
            }
            if(ev.getX() - startX >criticalValue){
                //向右滑动
                if(mOnSideListener != null){
                    mOnSideListener.onLeftSide();
                }
            }
        }

        return super.onTouchEvent(ev);
    }

    private onSideListener mOnSideListener;

    public void setOnSideListener(onSideListener onSideListener){
        mOnSideListener = onSideListener;
    }

    public interface onSideListener{
        void onLeftSide();
        void onRightSide();
    }
}
