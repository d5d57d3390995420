/*
 * Adds a non-selectable header and footer, each a centred LinearLayout holding a hidden TextView,
 * and listens to its own scroll events. onTouchEvent moves refreshState from DONE through PULL and
 * RELEASE, by how far the finger has dragged below an anchor, to REFRESHING, where the refresh
 * listener runs; only onRefreshComplete returns it to DONE. Coming to rest at the last position
 * starts load-more, blocked by canLoadMore, showNothing, loadingMore or an active refresh;
 * loadingMore clears when onScroll sees the item count change, or on setAdapter or setVisible.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部在列表顶部继续下拉时出现，松手后回调OnRefreshListener，直到onRefreshComplete收起；
 * 滑到底部且允许加载更多时回调OnLoadMoreListener；setVisible(true)在底部显示“没有更多”的文字。
 */
public class MyListViewFull extends ListView implements AbsListView.OnScrollListener {
    /**
     * Refresh states: DONE idle, PULL dragged but short of the threshold, RELEASE past it,
     * REFRESHING waiting for onRefreshComplete.
     */
    private static final int STATE_DONE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private LinearLayout headerLayout;
    private TextView headerText;
    private LinearLayout footerLayout;
    private TextView footerText;
    private int refreshState = STATE_DONE;
    /**
     * Y of the drag anchor; -1 means none, and one is set only while the first list position is
     * visible.
     */
    private float startY = -1;
    /**
     * Drag distance in pixels, 60dp, that turns PULL into RELEASE.
     */
    private int releaseDistance;
    private boolean canLoadMore = true;
    private boolean loadingMore = false;
    private boolean showNothing = false;
    private int lastTotalCount = 0;
    private String textNothing = "没有更多了~";
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public MyListViewFull(Context context) {
        super(context);
        init(context);
    }

    public MyListViewFull(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyListViewFull(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(12);
        releaseDistance = dp(60);
        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setTextColor(Color.GRAY);
        headerText.setPadding(pad, pad, pad, pad);
        headerText.setText("下拉刷新");
        headerLayout.addView(headerText);
        headerText.setVisibility(GONE);
        // Added in the constructor, before any setAdapter call; passing false makes the header not
        // selectable.
        addHeaderView(headerLayout, null, false);

        footerLayout = new LinearLayout(context);
        footerLayout.setGravity(Gravity.CENTER);
        footerText = new TextView(context);
        footerText.setTextColor(Color.GRAY);
        footerText.setPadding(pad, pad, pad, pad);
        footerLayout.addView(footerText);
        footerText.setVisibility(GONE);
        addFooterView(footerLayout, null, false);
        // The list is its own scroll listener; a caller using setOnScrollListener would replace it
        // and disable load-more.
        setOnScrollListener(this);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A new adapter clears a pending load so load-more can fire again.
        loadingMore = false;
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setonLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * 底部“没有更多”文字的颜色，同时用于头部提示。
     */
    public void setMyTextColor(int color) {
        headerText.setTextColor(color);
        footerText.setTextColor(color);
    }

    public void setTextNothing(String text) {
        this.textNothing = text;
        // Only swaps the text when the message is already shown; otherwise it is used on the next
        // setVisible(true).
        if (showNothing) {
            footerText.setText(text);
        }
    }

    /**
     * true：已到最后一页，底部显示“没有更多”且不再加载；false：隐藏底部文字。
     */
    public void setVisible(boolean visible) {
        showNothing = visible;
        // Also ends any pending load; since the footer text serves both messages, showing it
        // replaces the loading text.
        loadingMore = false;
        if (visible) {
            footerText.setText(textNothing);
            footerText.setVisibility(VISIBLE);
        } else {
            footerText.setVisibility(GONE);
        }
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 进入页面时显示“正在刷新”的头部（数据由调用方自己请求）。
     */
    public void setFirstRefresh() {
        // Does not call the refresh listener; until onRefreshComplete, drags are ignored and
        // loadMore stays blocked.
        refreshState = STATE_REFRESHING;
        headerText.setText("正在刷新...");
        headerText.setVisibility(VISIBLE);
    }

    /**
     * 刷新结束，收起头部。
     */
    public void onRefreshComplete() {
        refreshState = STATE_DONE;
        headerText.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Position 0 is the header, so a pull is tracked only when the list starts at its
                // top.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshState == STATE_REFRESHING) {
                    break;
                }
                // If the list reaches the top during the gesture, the anchor is taken from that
                // move.
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0) {
                    float distance = ev.getY() - startY;
                    if (distance > 0) {
                        headerText.setVisibility(VISIBLE);
                        // Example: at density 3 releaseDistance is 180 px, so a 100 px drag stays
                        // in PULL and a 200 px drag reaches RELEASE.
                        if (distance >= releaseDistance) {
                            refreshState = STATE_RELEASE;
                            headerText.setText("松开刷新");
                        } else {
                            refreshState = STATE_PULL;
                            headerText.setText("下拉刷新");
                        }
                    } else if (refreshState == STATE_RELEASE) {
                        refreshState = STATE_PULL;
                        headerText.setText("下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only RELEASE starts a refresh; PULL collapses the header, and DONE or REFRESHING
                // is left unchanged.
                if (refreshState == STATE_RELEASE) {
                    refreshState = STATE_REFRESHING;
                    headerText.setText("正在刷新...");
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (refreshState == STATE_PULL) {
                    onRefreshComplete();
                }
                startY = -1;
                break;
            default:
                break;
        }
        // Events are always passed on, so the list still scrolls during a pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With a header and footer, getAdapter returns a wrapper whose count includes both: 20
        // items give 22, so load-more fires once position 21, the footer, is visible.
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 条目数变了说明上一页已加载完
        if (totalItemCount != lastTotalCount) {
            lastTotalCount = totalItemCount;
            // Only a loading message is hidden; a shown no-more text stays.
            if (loadingMore) {
                footerText.setVisibility(GONE);
            }
            loadingMore = false;
        }
    }

    private void loadMore() {
        // Each guard stops a duplicate or unwanted request; with no listener nothing is shown.
        if (!canLoadMore || showNothing || loadingMore || refreshState == STATE_REFRESHING
                || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        footerText.setText("正在加载...");
        footerText.setVisibility(VISIBLE);
        // Called synchronously after the footer shows; loadingMore stays true until the item count
        // changes or setAdapter or setVisible runs, so a failed load must call one of these.
        onLoadMoreListener.onLoadMore();
    }
}
