/*
 * A ListView that adds a header hint row for pull-to-refresh and a footer hint row for load-more,
 * and reports both through IXListViewListener. onTouchEvent measures the raw vertical drag while
 * the first row is on screen, adds it up in pulled, and starts a refresh on release once pulled
 * reaches refreshDistance. Load-more starts when the footer is clicked or when scrolling stops
 * with the last row visible. The refreshing and loadingMore flags block repeat callbacks until the
 * caller calls stopRefresh or stopLoadMore. A running refresh blocks load-more, but a running
 * load-more does not block refresh.
 */
package com.renvevik.china.YoubangHealth.view.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的ListView。
 * 列表第0项是刷新头部，所以数据第i条在列表中的位置是i+1；底部文字由setFooterHint设置。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 刷新和加载更多的回调。
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private LinearLayout headerView;
    private TextView headerHint;
    private TextView footerHint;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * -1 means no drag is being tracked; it is set on DOWN and reset on every other non-MOVE
     * action.
     */
    private float lastY = -1;
    /**
     * The downward drag added up during the current gesture, in raw pixels, never below 0.
     */
    private float pulled = 0;
    private int refreshDistance;
    /**
     * The hint is kept apart from the footer TextView so stopLoadMore can restore the latest hint
     * after the loading text.
     */
    private String footerText = "点击或者上拉加载更多";

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(12);
        refreshDistance = dp(60);
        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setTextColor(Color.GRAY);
        headerHint.setPadding(pad, pad, pad, pad);
        headerHint.setVisibility(GONE);
        headerView.addView(headerHint);
        // The header is not selectable and is always position 0, so getFirstVisiblePosition() == 0
        // means the list is at its top.
        addHeaderView(headerView, null, false);

        LinearLayout footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerHint = new TextView(context);
        footerHint.setTextColor(Color.GRAY);
        footerHint.setPadding(pad, pad, pad, pad);
        footerHint.setText(footerText);
        footerView.addView(footerHint);
        footerHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is also not selectable; only its hint text takes clicks.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    private int dp(int v) {
        // dp to px, truncated; dp(60) at density 3.0 gives 180.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /**
     * 底部提示文字，如“点击或者上拉加载更多”“抱歉，没有更多资讯啦”。
     */
    public void setFooterHint(String hint) {
        footerText = hint;
        // While a load is running, the new hint is only stored, and stopLoadMore shows it later.
        if (!loadingMore) {
            footerHint.setText(hint);
        }
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerHint.setText(footerText);
    }

    private void startRefresh() {
        // Ignored while a refresh is running or when no listener is set.
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        headerHint.setText("正在刷新...");
        headerHint.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    private void startLoadMore() {
        // Load-more is also refused while a refresh is running.
        if (loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        footerHint.setText("正在加载...");
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no DOWN before it starts from the current position, which gives a
                // zero delta.
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Drag only counts while the header row is visible and no refresh is running; once
                // pulled is positive, upward moves also count. For example, with refreshDistance
                // 180 px, dragging down 200 then up 40 leaves 160, so the pull text returns and
                // releasing will not refresh.
                if (getFirstVisiblePosition() == 0 && !refreshing && (deltaY > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + deltaY);
                    headerHint.setVisibility(pulled > 0 ? VISIBLE : GONE);
                    headerHint.setText(pulled >= refreshDistance ? "松开刷新数据" : "下拉刷新");
                }
                break;
            // Every action other than DOWN and MOVE, such as UP or CANCEL, ends the gesture and
            // decides whether to refresh.
            default:
                lastY = -1;
                if (!refreshing) {
                    if (pulled >= refreshDistance) {
                        startRefresh();
                    } else {
                        headerHint.setVisibility(GONE);
                    }
                }
                pulled = 0;
                break;
        }
        // Every event is still passed to ListView, so normal scrolling runs alongside the pull
        // tracking.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so reaching count - 1 means the footer is on
        // screen; the first-position check requires the header to have scrolled off.
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1 && getFirstVisiblePosition() > 0) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
