/*
 * Gives a ViewPager a list of fragments in list order, and takes the page count from the size of
 * that list.
 */
package com.renvevik.china.YoubangHealth.action.sleep.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 按给定顺序显示一组 Fragment 的 ViewPager 适配器。
 * 页面上的图表会整体换一个新的适配器（周/月切换），所以用 FragmentStatePagerAdapter：
 * 换适配器时旧的 Fragment 被移除，新列表中的 Fragment 才会显示出来。
 */
public class MyFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The adapter keeps the caller's list object itself, so getItem and getCount always see
        // what is currently in that list.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing and never calls getItem.
        return fragments == null ? 0 : fragments.size();
    }
}
