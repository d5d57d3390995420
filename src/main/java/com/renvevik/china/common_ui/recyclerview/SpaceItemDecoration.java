/*
 * Gives every RecyclerView item a 10dp gap below it, converted to pixels on each call through the
 * item view's context. The other three offsets stay unchanged.
 */
package com.renvevik.china.common_ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.utils.DisplayUtils;

/**
 * @des 内边边剧中的间距设置
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    public SpaceItemDecoration() {
        super();


    }




    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 每个item底部设10dp的间距
        outRect.bottom = DisplayUtils.dipToPx(view.getContext(),10);

    }
}
