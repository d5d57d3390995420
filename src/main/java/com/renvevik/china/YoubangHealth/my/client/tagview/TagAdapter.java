/*
 * Copies the items, keeps a selection list that this class fills with at most one item, and builds
 * one tag per non-null item when bound, restyling every tag from that selection after each change.
 * Subclasses build the tags and decide when a tag matches an item or an item counts as empty. A
 * click changes the selection and notifies the listener; defaultSelectMode changes it silently.
 */
package com.renvevik.china.YoubangHealth.my.client.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签的适配器：为每个非空数据生成一个标签放进 TagFlowLayout，单选。
 * 点击一个标签时选中它、取消其它标签，并把它回调给 onSingSubscribe，把选中的列表回调给 onSubscribe；
 * 点击已选中的标签不再回调。
 */
public abstract class TagAdapter<V extends BaseTagView<T>, T> {

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private final List<T> selectItems = new ArrayList<>();
    /**
     * Rebuilt on every bind; before the first bind it is empty, so selection changes are only
     * stored until tags exist.
     */
    private final List<V> tagViews = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> onSubscribeListener;

    protected Drawable itemDefaultDrawable;
    protected Drawable itemSelectDrawable;
    protected int itemDefaultTextColor;
    protected int itemSelectTextColor;

    public TagAdapter(Context context, List<T> items, List<T> defaultSelectedItems) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
        if (defaultSelectedItems != null && !defaultSelectedItems.isEmpty()) {
            // 单选：只取第一个默认选中项
            selectItems.add(defaultSelectedItems.get(0));
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Builds the two backgrounds and sets the two text colors once; subclasses can read or
        // change these protected fields.
        itemDefaultDrawable = roundRect(Color.parseColor("#F2F2F2"), Color.parseColor("#F2F2F2"), density);
        itemSelectDrawable = roundRect(Color.parseColor("#FFF0F3"), Color.parseColor("#D31145"), density);
        itemDefaultTextColor = Color.parseColor("#666666");
        itemSelectTextColor = Color.parseColor("#D31145");
    }

    private static Drawable roundRect(int fill, int stroke, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // The stroke is density truncated to whole pixels but at least 1: density 0.75 gives 0,
        // raised to 1; density 3 gives 3.
        drawable.setStroke(Math.max(1, (int) density), stroke);
        // Corner radius is 14dp in pixels, for example 42 at density 3.
        drawable.setCornerRadius(14 * density);
        return drawable;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getSelectItems() {
        return selectItems;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> listener) {
        this.onSubscribeListener = listener;
    }

    /**
     * 默认选中与 item 相同的标签（不回调）
     */
    public void defaultSelectMode(T item) {
        selectItems.clear();
        // A null item, as judged by the subclass, leaves nothing selected.
        if (!checkIsItemNull(item)) {
            selectItems.add(item);
        }
        refreshSelection();
    }

    protected abstract boolean checkIsItemSame(V tagView, T item);

    protected abstract boolean checkIsItemNull(T item);

    protected abstract V addTag(T item);

    /**
     * 由 TagFlowLayout.setAdapter 调用：清空布局并放入所有标签
     */
    void bindTo(TagFlowLayout layout) {
        layout.removeAllViews();
        tagViews.clear();
        for (final T item : items) {
            // Null items get no tag, so the tag count can be less than items.size().
            if (checkIsItemNull(item)) {
                continue;
            }
            final V tagView = addTag(item);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the selected tag does nothing, so a click never clears the
                    // selection.
                    if (tagView.isItemSelected()) {
                        return;
                    }
                    selectItems.clear();
                    selectItems.add(item);
                    refreshSelection();
                    if (onSubscribeListener != null) {
                        onSubscribeListener.onSingSubscribe(item);
                        // A copy is passed so the listener cannot alter the adapter's selection
                        // list.
                        onSubscribeListener.onSubscribe(new ArrayList<>(selectItems));
                    }
                }
            });
            tagViews.add(tagView);
            layout.addView(tagView);
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (V tagView : tagViews) {
            boolean selected = false;
            for (T selectItem : selectItems) {
                // A tag is selected when any selected item matches it through checkIsItemSame.
                if (checkIsItemSame(tagView, selectItem)) {
                    selected = true;
                    break;
                }
            }
            tagView.setItemSelected(selected);
        }
    }
}
