/*
 * Decorator around another RecyclerView adapter. Creation, binding, item count, view types and ids
 * are all forwarded to the inner adapter. Observer registration is mirrored to both adapters, so
 * the inner adapter's change notifications reach the RecyclerView. After each bind, the subclass's
 * animators play once per position, tracked by the highest position animated so far.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包一层 RecyclerView.Adapter：数据与视图都交给被包的 adapter，
 * 只在条目第一次出现时播放入场动画（由子类给出）。
 */
abstract class AnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private static final long DURATION = 300;

    private final RecyclerView.Adapter<T> adapter;
    /**
     * Holds the highest position already animated. It starts at -1 so position 0 animates on its
     * first bind. Scrolling back up shows earlier rows without animation.
     */
    private int lastAnimatedPosition = -1;

    AnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        // Copies the inner adapter's stable-id setting. This has to happen here, because
        // RecyclerView refuses the change once observers are registered.
        setHasStableIds(adapter.hasStableIds());
    }

    /**
     * 条目 view 的入场动画
     */
    protected abstract Animator[] getAnimators(View view);

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // Example: binding 0, 1 and 2 animates each of them. Rebinding 1 after a scroll skips the
        // animation, since 1 is not above 2.
        if (position > lastAnimatedPosition) {
            for (Animator animator : getAnimators(holder.itemView)) {
                animator.setDuration(DURATION).start();
            }
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Registering on the inner adapter is what lets its notify calls reach the RecyclerView,
        // since this wrapper never calls notify itself.
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
