/*
 * Makes a horizontal row whose content sits on the left and an inflated delete area (holder) sits
 * on the right. The row reveals the delete area by scrolling its own content sideways.
 * onInterceptTouchEvent decides when a horizontal drag starts. onTouchEvent follows the finger and
 * then snaps to open or closed. The snap animations run through a Scroller that computeScroll
 * advances on each frame.
 */
package com.renvevik.china.YoubangHealth.my.money.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.renvevik.china.YoubangHealth.R;

/**
 * 可左滑露出“删除”的列表行：左边是行内容（setContentView），右边是 id 为 holder 的删除区。
 * 左滑超过删除区一半时展开，否则收回；shrink() 收回。
 */
public class SliderView extends LinearLayout {

    private final FrameLayout contentLayout;
    private final View holder;
    private final Scroller scroller;
    /**
     * The system's minimum movement before a move counts as a drag. This keeps taps and small
     * jitters from opening the row.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The previous x position of the finger. Each move scrolls by the change since this value, not
     * since the down press.
     */
    private float lastX;
    private boolean dragging;

    public SliderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        contentLayout = new FrameLayout(context);
        // The content frame takes the full row width, which pushes the holder past the right edge
        // until the view is scrolled.
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        holder = LayoutInflater.from(context).inflate(R.layout.slide_view_holder, this, false);
        addView(holder);
    }

    public void setContentView(View view) {
        // Any earlier content is removed, so a recycled row shows only the view given last.
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private int holderWidth() {
        // Before layout the measured width is 0. In that case the width from the holder's layout
        // params is used instead.
        return holder.getWidth() > 0 ? holder.getWidth() : holder.getLayoutParams().width;
    }

    /**
     * 是否已展开（露出删除区）
     */
    public boolean isExpanded() {
        // Any positive scroll counts, including a row that is only partly open.
        return getScrollX() > 0;
    }

    /**
     * 收回删除区
     */
    public void shrink() {
        // Skips starting an animation when the row is already fully closed.
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    /**
     * 展开删除区
     */
    public void expand() {
        smoothScrollTo(holderWidth());
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // The duration is twice the distance in milliseconds. For example, scrolling from 0 to a
        // 180-pixel holder takes 360 ms.
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 2);
        // The redraw triggers computeScroll, which moves the view one step of the animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current x and posts another redraw until the animation
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A drag starts only when the horizontal distance from the down point passes the
                // slop and is larger than the vertical distance. Mostly vertical moves stay with
                // the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Resetting lastX here means the first scroll in onTouchEvent measures only
                    // the movement made after interception.
                    lastX = ev.getX();
                    if (getParent() != null) {
                        // Asks the parent list not to take this gesture for vertical scrolling.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive delta, so the content scrolls further
                // right and more of the delete area shows.
                float deltaX = lastX - event.getX();
                lastX = event.getX();
                // The scroll is clamped between 0 and the holder width. For example, with a
                // 200-pixel holder, scroll 150 and an 80-pixel left move, the result is 230,
                // clamped to 200.
                int newScrollX = (int) Math.max(0, Math.min(holderWidth(), getScrollX() + deltaX));
                scrollTo(newScrollX, 0);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The row opens only past half the holder width. With a 200-pixel holder, 101
                    // opens and 100 closes.
                    if (getScrollX() > holderWidth() / 2) {
                        expand();
                    } else {
                        shrink();
                    }
                    dragging = false;
                    return true;
                }
                // A release without a drag falls through to the default handling.
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
