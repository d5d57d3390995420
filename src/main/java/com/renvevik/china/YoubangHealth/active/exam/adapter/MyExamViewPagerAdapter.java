/*
 * Pages fragments from a list supplied by the caller, one fragment per position. The list is held
 * by reference, so later changes to it are what getItem and getCount read.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvevik.china.YoubangHealth.active.exam.ExamFragment;

import java.util.ArrayList;

/**
 * 答题页的题目分页，每道题一个 ExamFragment。
 */
public class MyExamViewPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<ExamFragment> fragments;

    public MyExamViewPagerAdapter(FragmentManager fm, ArrayList<ExamFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages. ViewPager only asks getItem for positions below this
        // count.
        return fragments == null ? 0 : fragments.size();
    }
}
