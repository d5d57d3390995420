/*
 * ViewPager that pages through a list of views supplied by the caller, using an adapter built
 * inside setViewPageViews. Auto-paging is one Runnable on a main-thread Handler that moves to the
 * next page every 3 s and posts itself again. restartAuto is the single place that cancels and
 * reposts it, and it is called when the views change, when isAlive changes and when the view is
 * attached, while detaching only cancels.
 */
package com.renvevik.china.common_ui.pageview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示一组给定 View 的翻页控件；setIsAlive(true) 时每 3 秒自动翻到下一页（循环）
 */
public class CustomerViewPage extends ViewPager {

    private static final long AUTO_INTERVAL = 3000;

    /**
     * The pager's own copy of the pages, so later changes to the list the caller passed in do not
     * reach the adapter.
     */
    private final List<View> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isAlive;

    /**
     * With three pages it steps 0, 1, 2, 0 and so on; with one page or none, or when isAlive is
     * false, it stops posting, and only restartAuto starts it again.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (isAlive && views.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % views.size(), true);
                handler.postDelayed(this, AUTO_INTERVAL);
            }
        }
    };

    public CustomerViewPage(@NonNull Context context) {
        super(context);
    }

    public CustomerViewPage(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPageViews(List<View> pageViews) {
        // A null list leaves the pager with no pages.
        views.clear();
        if (pageViews != null) {
            views.addAll(pageViews);
        }
        // A new adapter is set on every call, so paging starts over with the new list.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                // A view can have only one parent, so it is taken out of any earlier container
                // first; adding it without that step would throw.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view stays in the list, so it is added again when its page comes back.
                container.removeView((View) object);
            }
        });
        restartAuto();
    }

    public void setCurrent(int current) {
        // An index outside the list is ignored, and a valid one jumps to that page without
        // animation.
        if (current >= 0 && current < views.size()) {
            setCurrentItem(current, false);
        }
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
        restartAuto();
    }

    private void restartAuto() {
        // Cancelling first makes sure only one self-posting chain runs; two chains would turn the
        // page twice every interval.
        handler.removeCallbacks(autoScroll);
        if (isAlive) {
            handler.postDelayed(autoScroll, AUTO_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAuto();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it does not keep paging a view that is no longer on screen.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
