/*
 * A horizontal swipe-to-reveal container with exactly two children: the first fills the layout,
 * and the second sits beyond its right edge until the content is scrolled left by the second
 * child's width. Touch interception claims clearly sideways drags, onTouchEvent moves the content
 * with the finger, and on release a Scroller animates it to fully open or fully closed through
 * computeScroll. The open state lives in viewBottomVisible, is reported to an optional listener,
 * and can be set directly with reset.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SwipeLayout extends LinearLayout {

    private Context mContext;
    private Scroller scroller;

    private View viewTop;
    private View viewRight;

    private OnBottomViewChangedListener onBottomViewChangedListener;

    public interface OnBottomViewChangedListener {
        void onBottomViewChanged(boolean isBottomViewVisible);
    }

    private boolean loadOne;

    public SwipeLayout(Context context) {
        super(context);
        initView(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        scroller = new Scroller(mContext);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are picked by position in onFinishInflate, so any other child count is
        // rejected.
        if (getChildCount() != 2)
            throw new IllegalStateException(SwipeLayout.class.getSimpleName() + "必须有且只有两个子控件");
        viewTop = getChildAt(0);
        viewRight = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Widths are read only after the first layout pass. An open state requested earlier
        // through reset is applied here, because reset returns early while viewRightWidth is still
        // 0.
        if (!loadOne) {
            loadOne = true;

            viewTopWidth = viewTop.getWidth();
            viewRightWidth = viewRight.getWidth();

            if (viewBottomVisible) {
                scrollBy(viewRightWidth, 0);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring the first child with the layout's own specs makes it as wide as the layout,
        // which pushes the second child past the right edge.
        viewTop.measure(widthMeasureSpec, heightMeasureSpec);
    }

    private float xDown;
    private float yDown;
    private float xMove;
    private float yMove;
    private float xDistance;
    private float xAbsDistance;
    private float yDistance;
    private float xOldDown;
    private final static byte TOUCH_DOWN = 0;
    private final static byte TOUCH_MOVE = 1;
    private final static byte TOUCH_UP = 2;
    /**
     * The minimum horizontal travel in pixels before a drag is taken away from the children.
     */
    private final static float criticalValue = 50f;

    private int viewTopWidth, viewRightWidth;
    private byte curState = TOUCH_DOWN;
    private boolean viewBottomVisible;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap, so the content stays where the finger catches
                // it.
                if (!scroller.isFinished())
                    scroller.forceFinished(true);
                curState = TOUCH_DOWN;
                xDown = ev.getX();
                // xOldDown keeps the gesture's starting x. xDown is moved on every event in
                // onTouchEvent to give per-event deltas.
                xOldDown = xDown;
                yDown = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = ev.getX();
                yMove = ev.getY();
                xDistance = xMove - xDown;
                yDistance = yMove - yDown;
                // For example, a move 60 px sideways and 20 px down is intercepted, while a move
                // 40 px sideways goes to the children.
                if (Math.abs(xDistance) > criticalValue && Math.abs(xDistance) > Math.abs(yDistance)) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                xMove = event.getX();
                yMove = event.getY();

                xDistance = xMove - xDown;
                yDistance = yMove - yDown;
                xDown = xMove;

                // This is the total displacement from the starting x. It limits the drag to at
                // most one right-view width.
                xAbsDistance = xMove - xOldDown;

                if (curState == TOUCH_DOWN && Math.abs(xDistance) > Math.abs(yDistance)) {
                    curState = TOUCH_MOVE;
                }

                if (curState == TOUCH_MOVE) {
                    // When open, only rightward (closing) drags move the content; when closed,
                    // only leftward ones. For example, when closed with viewRightWidth 200, each
                    // event scrolls by its delta until the finger is more than 200 px left of the
                    // start.
                    if (viewBottomVisible) {
                        if (xAbsDistance >= 0 && Math.abs(xAbsDistance) <= viewRightWidth) {
                            scrollBy(-(int) xDistance, 0);
                        }
                    } else {
                        if (xAbsDistance <= 0 && Math.abs(xAbsDistance) <= viewRightWidth) {
                            scrollBy(-(int) xDistance, 0);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (curState == TOUCH_MOVE) {
                    curState = TOUCH_UP;

                    int dx;
                    // If the view is at least half revealed it snaps open, otherwise closed. With
                    // a width of 200, scrollX 120 gives dx 80, and scrollX 90 gives dx -90.
                    if (getScrollX() >= viewRightWidth / 2) {
                        dx = viewRightWidth - getScrollX();
                        viewBottomVisible = true;
                    } else {
                        dx = -getScrollX();
                        viewBottomVisible = false;
                    }

                    // The listener fires on every release after a drag, even when the state did
                    // not change.
                    if (null != onBottomViewChangedListener) {
                        onBottomViewChangedListener.onBottomViewChanged(viewBottomVisible);
                    }

                    if (dx != 0) {
                        // The 300 ms animation is stepped by computeScroll once the invalidate
                        // redraws the view.
                        scroller.startScroll(getScrollX(), 0, dx, 0, 300);
                        postInvalidate();
                    }
                } else {
                    // A tap without a horizontal drag keeps the default LinearLayout handling.
                    return super.onTouchEvent(event);
                }

                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Scroller steps are applied only for the snap after a release, and x is clamped so the
        // content never moves right of the closed position.
        if (scroller.computeScrollOffset() && curState == TOUCH_UP) {
            int x = scroller.getCurrX();
            if (x < 0)
                x = 0;

            scrollTo(x, 0);
            postInvalidate();
        }
    }

    public OnBottomViewChangedListener getOnBottomViewChangedListener() {
        return onBottomViewChangedListener;
    }

    public void setOnBottomViewChangedListener(OnBottomViewChangedListener onBottomViewChangedListener) {
        this.onBottomViewChangedListener = onBottomViewChangedListener;
    }


    /**
     * Sets the open state instantly, with no animation and no listener call. Opening scrolls only
     * from scrollX 0; closing returns scrollX to 0.
     */
    public void reset(boolean bottomVisible) {
        this.viewBottomVisible = bottomVisible;
        if (viewRightWidth == 0) {
            return;
        }

        if (viewBottomVisible) {
            scrollBy(getScrollX() == 0 ? viewRightWidth : 0, 0);
        } else {
            scrollBy(getScrollX() != 0 ? -getScrollX() : 0, 0);
        }
    }

}
