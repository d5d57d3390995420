/*
 * Inflates one layout for every row and holds the data list by reference. For each row it passes
 * the item, the whole list and the position to the subclass's convert. A null list shows no rows.
 * setAdapterList swaps the reference and redraws everything.
 */
package com.renvevik.china.common.base.recycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 单一条目布局的 RecyclerView 适配器：子类在 convert 中绑定数据。
 * 构造时给的 BaseRecycleItemClick 经 weakReference 提供给子类，由子类在需要的控件上回调
 * （适配器同时持有它，使其与适配器同生命周期）。
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {

    protected List<T> mList;
    protected int layoutId;
    protected WeakReference<BaseRecycleItemClick> weakReference;
    /**
     * A strong reference is kept next to weakReference so the listener cannot be collected while
     * the adapter lives. Without it, a listener held nowhere else could disappear and
     * weakReference.get() would return null.
     */
    private BaseRecycleItemClick itemClickRef;

    public BaseRecycleAdapter(List<T> list, int layoutId) {
        this(list, layoutId, null);
    }

    public BaseRecycleAdapter(int layoutId, BaseRecycleItemClick itemClick) {
        this(null, layoutId, itemClick);
    }

    public BaseRecycleAdapter(List<T> list, int layoutId, BaseRecycleItemClick itemClick) {
        this.mList = list;
        this.layoutId = layoutId;
        this.itemClickRef = itemClick;
        // A null listener still gives a non-null WeakReference whose get() returns null, so
        // subclasses have to check the referent.
        this.weakReference = new WeakReference<>(itemClick);
    }

    /**
     * 换一份数据并刷新
     */
    public void setAdapterList(List<T> list) {
        this.mList = list;
        // The list is stored, not copied, so later changes to it need another notify call.
        // notifyDataSetChanged rebinds every row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleViewHolder holder, int position) {
        // mList is read directly. getItemCount returns 0 for a null list, so binding only happens
        // when a list is set.
        convert(holder, mList.get(position), mList, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected abstract void convert(BaseRecycleViewHolder holder, T item, List<T> list, int position);
}
