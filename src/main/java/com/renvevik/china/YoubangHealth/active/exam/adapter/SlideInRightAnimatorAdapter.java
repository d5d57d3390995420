/*
 * Supplies an entry animation that moves each new row in from the right. The row starts offset by
 * the RecyclerView's width and slides back to its laid-out place.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 条目从列表右侧滑入。
 */
public class SlideInRightAnimatorAdapter<T extends RecyclerView.ViewHolder> extends AnimatorAdapter<T> {

    private final RecyclerView recyclerView;

    public SlideInRightAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        super(adapter, recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    protected Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationX", recyclerView.getWidth(), 0)};
    }
}
