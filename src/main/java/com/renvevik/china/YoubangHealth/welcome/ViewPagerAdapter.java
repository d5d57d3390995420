/*
 * Serves a fixed list of prebuilt layouts to a ViewPager and reuses the same view objects each
 * time a page is shown; the page view itself is the key returned to the pager.
 */
package com.renvevik.china.YoubangHealth.welcome;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 引导页适配器：每页是一个已经填好的布局
 */
public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<RelativeLayout> views;
    private Activity activity;

    public ViewPagerAdapter(ArrayList<RelativeLayout> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached to an earlier container is detached first, because addView throws
        // for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removal only detaches the view; it stays in the list for the next instantiateItem.
        container.removeView((View) object);
    }
}
