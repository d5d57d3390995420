/*
 * Describes what FlowTagView lays out: how many items there are, and the view for each item
 * position.
 */
package com.renvevik.china.common_ui.tagcontainer;

import android.view.View;
import android.view.ViewGroup;

/**
 * FlowTagView 的数据：条目个数和每个条目的视图
 */
public abstract class FlowTagAdapter {

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);
}
