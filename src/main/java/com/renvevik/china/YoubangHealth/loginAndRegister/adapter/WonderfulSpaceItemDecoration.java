/*
 * Adds a 30dp gap below every RecyclerView item and leaves the other sides untouched.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.utils.DisplayUtils;

public class WonderfulSpaceItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The dp value is converted per call using the view's context, so at density 2 the gap is
        // 60px.
        outRect.bottom = DisplayUtils.dipToPx(view.getContext(), 30);
    }
}
