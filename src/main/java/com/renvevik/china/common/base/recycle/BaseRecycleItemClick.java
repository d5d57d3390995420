/*
 * Callback that receives the clicked item's view and its position.
 */
package com.renvevik.china.common.base.recycle;

import android.view.View;

/**
 * item的回调
 */
public interface BaseRecycleItemClick {
    void onItemClick(View view, int position);
}
