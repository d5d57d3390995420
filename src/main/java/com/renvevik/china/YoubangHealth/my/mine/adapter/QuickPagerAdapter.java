/*
 * Serves a fixed list of prebuilt views as ViewPager pages, with optional titles. instantiateItem
 * adds a page's view to the container and returns that same view as the page key. isViewFromObject
 * can then match pages by identity, and destroyItem removes the view again.
 */
package com.renvevik.china.YoubangHealth.my.mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 通用的View分页Adapter
 */
public class QuickPagerAdapter<T extends View> extends PagerAdapter {

    private List<T> views;
    private String[] titles;

    public QuickPagerAdapter(List<T> views) {
        this.views = views;
    }

    /**
     * When titles is given, it must have at least as many entries as views, since getPageTitle
     * indexes it by page position.
     */
    public QuickPagerAdapter(List<T> views, String[] titles){
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, this falls back to PagerAdapter's default title.
        return titles == null ? super.getPageTitle(position) : titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
