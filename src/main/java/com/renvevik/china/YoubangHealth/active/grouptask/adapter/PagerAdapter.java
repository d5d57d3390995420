/*
 * Pages the task tabs with its own copy of the tab fragments and fills gaps with empty fragments.
 * Item ids combine a per-adapter generation number with the position, so the pages of successive
 * adapters get different FragmentManager tags. clear removes every page this ViewPager has added
 * before the next adapter takes over.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.adapter;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

/**
 * 任务页各标签的分页：第 i 页是第 i 个标签的 Fragment（键为标签下标）。
 * 没有 Fragment 的标签给一个空页，保证页号与标签下标一致。
 * 每次重新加载任务会换一个新的 adapter，换之前 clear 掉旧 adapter 放进 FragmentManager 的页。
 * 每个 adapter 留一份自己的页（调用方会清空并重填同一个 SparseArray），页的 id 带上 adapter 的序号，
 * 新旧 adapter 的页在 FragmentManager 里不会同名；notifyDataSetChanged 不拆掉本 adapter 已放上的页。
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Counts every adapter built in the process; each new instance increments it to get its own
     * generation.
     */
    private static int generations;

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments;
    private final long generation = ++generations;

    public PagerAdapter(FragmentManager fm, SparseArray<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        // Cloned so that later changes to the caller's array do not reach this adapter.
        this.fragments = fragments.clone();
    }

    @Override
    public long getItemId(int position) {
        // Example: generation 3 and position 2 give 30002; ids stay distinct across adapters while
        // positions stay below 10000.
        return generation * 10000 + position;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            // The placeholder is stored so that the same fragment answers later calls for this
            // position.
            fragment = new Fragment();
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        if (fragments == null || fragments.size() == 0) {
            return 0;
        }
        // Keys are kept in ascending order, so keys {0, 2} give 3 pages, with page 1 an empty
        // fragment.
        return fragments.keyAt(fragments.size() - 1) + 1;
    }

    /** 本 adapter 的页位置不变（重新加载时整个换 adapter），别的页（旧 adapter 留下的）移除。 */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return fragments.indexOfValue((Fragment) object) >= 0 ? POSITION_UNCHANGED : POSITION_NONE;
    }

    /**
     * 把这个分页放进 FragmentManager 的页全部移除（FragmentPagerAdapter 以
     * "android:switcher:容器id:页号" 为 tag 保存它们）。
     */
    public void clear(ViewPager viewPager) {
        String prefix = "android:switcher:" + viewPager.getId() + ":";
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean removed = false;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.getTag() != null && fragment.getTag().startsWith(prefix)) {
                transaction.remove(fragment);
                removed = true;
            }
        }
        if (removed) {
            // Committed immediately so the removals finish before a new adapter adds pages;
            // nothing is committed when no page matched.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
