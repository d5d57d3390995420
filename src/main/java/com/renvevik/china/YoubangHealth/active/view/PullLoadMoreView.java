/*
 * Stacks children vertically and keeps one inflated header at index 0 whose visibility follows
 * isMove. The flag may be set before or after the header is added, since both paths apply it.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 任务页顶部的容器：addHeadView 把头部布局（运动保障卡片）放在最上面，
 * 其余子 View 依次排在下面。setIsmove(true) 时显示头部，false 时收起。
 */
public class PullLoadMoreView extends LinearLayout {

    private View headView;
    private boolean isMove = false;

    public PullLoadMoreView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PullLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public PullLoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * 加载头部布局，放在第一个位置；头部在 setIsmove(true) 之前不显示。
     */
    public void addHeadView(int layoutId) {
        // Replacing removes the previous header, so at most one header is held at the top.
        if (headView != null) {
            removeView(headView);
        }
        // attachToRoot false returns the inflated view itself with layout params from this
        // container, so it can be inserted at index 0 just below.
        headView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        headView.setVisibility(isMove ? VISIBLE : GONE);
        addView(headView, 0);
    }

    /**
     * 是否显示头部（有运动保障时为 true）
     */
    public void setIsmove(boolean isMove) {
        this.isMove = isMove;
        if (headView != null) {
            headView.setVisibility(isMove ? VISIBLE : GONE);
        }
    }
}
