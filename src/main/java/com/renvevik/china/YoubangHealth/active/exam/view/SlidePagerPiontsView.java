/*
 * Builds a row of dot ImageViews in setPoints and restyles them in setCurrentPosition. setPoints
 * must run first, since setCurrentPosition only walks dots that already exist and uses the
 * drawables stored there. Each setPoints call removes all children and starts over.
 */
package com.renvevik.china.YoubangHealth.active.exam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题页的题目进度点：每道题一个点，已答的题与当前题用亮点，其余用暗点，当前题的点稍大。
 */
public class SlidePagerPiontsView extends LinearLayout {

    private final List<ImageView> points = new ArrayList<>();
    private int normalRes;
    private int selectRes;

    public SlidePagerPiontsView(Context context) {
        super(context);
        init();
    }

    public SlidePagerPiontsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidePagerPiontsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param count     题目数
     * @param normalRes 未答题的点
     * @param selectRes 已答或当前题的点
     * @param current   当前题，从 1 起
     * @param selects   每道题是否已答
     */
    public void setPoints(int count, int normalRes, int selectRes, int current, ArrayList<Boolean> selects) {
        // Stored so that later setCurrentPosition calls, which take no drawables, can reuse them.
        this.normalRes = normalRes;
        this.selectRes = selectRes;
        removeAllViews();
        points.clear();
        int margin = dp(3);
        // Every dot starts at 8dp with 3dp side margins. Images and the enlarged current dot are
        // then applied in one pass by setCurrentPosition.
        for (int i = 0; i < count; i++) {
            ImageView point = new ImageView(getContext());
            LayoutParams params = new LayoutParams(dp(8), dp(8));
            params.setMargins(margin, 0, margin, 0);
            addView(point, params);
            points.add(point);
        }
        setCurrentPosition(current, selects);
    }

    /**
     * @param current 当前题，从 1 起
     * @param selects 每道题是否已答
     */
    public void setCurrentPosition(int current, ArrayList<Boolean> selects) {
        for (int i = 0; i < points.size(); i++) {
            // A null list, a list that is too short, or a null element all count as unanswered.
            // For example, 5 dots with a selects list of size 3 leave dots 4 and 5 unanswered
            // unless one of them is current.
            boolean answered = selects != null && i < selects.size() && Boolean.TRUE.equals(selects.get(i));
            // current is 1-based, so a current of 2 marks index 1. A current of 0, or one past the
            // count, marks no dot.
            boolean isCurrent = i == current - 1;
            ImageView point = points.get(i);
            point.setImageResource(answered || isCurrent ? selectRes : normalRes);
            int size = isCurrent ? dp(10) : dp(8);
            // Reuses the params created in setPoints, so the margins survive while the width and
            // height change. setLayoutParams then triggers a new layout.
            LayoutParams params = (LayoutParams) point.getLayoutParams();
            params.width = size;
            params.height = size;
            point.setLayoutParams(params);
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
