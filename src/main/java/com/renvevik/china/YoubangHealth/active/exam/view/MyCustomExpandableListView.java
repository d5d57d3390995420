/*
 * Adds pull-to-refresh and load-more to ExpandableListView using only text rows. init adds a
 * header holding a refresh label and a footer holding loading and no-more labels, all hidden.
 * onTouchEvent records the press point when the list is at its top; on release, it fires the
 * refresh listener if the finger moved down far enough and no refresh is running. The view is its
 * own scroll listener and asks for more data when scrolling stops with the last row visible.
 */
package com.renvevik.china.YoubangHealth.active.exam.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载更多的 ExpandableListView（发布记录）。
 * 在顶部继续下拉并松手时回调 OnRefreshListener，直到 onRefreshComplete；
 * 滑到最底时回调 OnLoadMoreListener。底部有"加载中"（setFooterViewVisible）
 * 与"没有更多"（setVisible）两行文字。
 */
public class MyCustomExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private TextView headerText;
    private TextView loadingText;
    private TextView nothingText;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * While set, further pulls are ignored. onRefreshComplete is the only place that clears it.
     */
    private boolean refreshing = false;
    /**
     * -1 means no pull is being tracked: either no press is in progress, or the press began away
     * from the top.
     */
    private float startY = -1;
    /**
     * The pull distance in pixels that a release must exceed. It is set from 60dp in init, for
     * example 180px on a density-3 screen.
     */
    private int releaseDistance;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public MyCustomExpandableListView(Context context) {
        super(context);
        init(context);
    }

    public MyCustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        releaseDistance = dp(60);
        headerText = newTip(context, "正在刷新...");
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.addView(headerText);
        // Passing isSelectable as false keeps the header from acting as a clickable list item.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER);
        loadingText = newTip(context, "正在加载...");
        nothingText = newTip(context, "没有更多了~");
        footer.addView(loadingText);
        footer.addView(nothingText);
        addFooterView(footer, null, false);
        // The view registers itself as the scroll listener. A later external setOnScrollListener
        // call would replace it and stop load-more.
        setOnScrollListener(this);
    }

    private TextView newTip(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = dp(10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        // Every tip starts hidden, and only the setters and the refresh gesture make them visible.
        tv.setVisibility(GONE);
        return tv;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setonLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setTextNothing(String text) {
        nothingText.setText(text);
    }

    /**
     * 显示/隐藏"没有更多"
     */
    public void setVisible(boolean visible) {
        nothingText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 显示/隐藏"加载中"
     */
    public void setFooterViewVisible(boolean visible) {
        loadingText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 刷新结束，收起头部
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A first visible position of 0 means the header row is at least partly on screen.
                // Only then is a pull tracked.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example on a density-3 screen: pressing at y=100 and releasing at y=300 gives
                // 200, which exceeds 180, so the refresh starts. Releasing at y=250 gives 150, and
                // nothing happens. A cancel is treated the same as a lift.
                if (startY >= 0 && !refreshing && ev.getY() - startY > releaseDistance) {
                    refreshing = true;
                    headerText.setVisibility(VISIBLE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                // Reset so that the next gesture must start again at the top to count.
                startY = -1;
                break;
            default:
                break;
        }
        // The event is always passed on, so normal scrolling and flinging continue during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so it is at least 2 and its last position is
        // the footer row. Load-more fires each time scrolling settles with the footer on screen.
        if (scrollState == SCROLL_STATE_IDLE && onLoadMoreListener != null
                && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Left empty, because load-more is checked only when the scroll state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Converts dp to pixels using the display density, truncating the result. For example, 10dp at
     * density 2.75 gives 27.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
