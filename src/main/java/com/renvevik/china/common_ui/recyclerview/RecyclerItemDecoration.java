/*
 * Sets horizontal insets so items are handled in repeating groups of itemNum positions. The first
 * of each group gets the outer left margin, the last gets the outer right margin, and each inner
 * edge gets half the centre gap, so two neighbours add up to one full gap.
 */
package com.renvevik.china.common_ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @des 内边边剧中的间距设置
 */

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpaceLeft; //recycleview最左侧item与屏幕的间距

    private int itemSpaceCenter; //item之间的间距

    private int itemNum; //item的个数值

    public RecyclerItemDecoration(int left, int center, int rightNum) {
        super();
        this.itemSpaceLeft = left;
        this.itemSpaceCenter = center;
        this.itemNum = rightNum;
    }




    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (parent.getChildCount() > 0) {
            // With itemNum 4, positions 0 and 4 take the left branch and 3 and 7 the right one. If
            // itemNum is 1, every item takes the first branch. If it is 0, the modulo throws.
            if (pos % itemNum == 0) {
                outRect.left = itemSpaceLeft;
                outRect.right = itemSpaceCenter / 2;
            } else if (pos % itemNum == itemNum - 1) {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceLeft;
            } else {
                outRect.left = itemSpaceCenter / 2;
                outRect.right = itemSpaceCenter / 2;
            }
        }
    }
}
