/*
 * Gives every RecyclerView item the same bottom gap, converting the constructor's dp value to
 * pixels through each item view's own context every time offsets are requested.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.utils.DisplayUtils;

public class BottomSpacesDecoration extends RecyclerView.ItemDecoration {

    private int bottomPadding=0;
    public BottomSpacesDecoration(int pading) {
        this.bottomPadding=pading;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom edge is overwritten; the left, top and right offsets keep whatever the
        // superclass set.
        outRect.bottom = DisplayUtils.dipToPx(view.getContext(),bottomPadding);
    }
}
