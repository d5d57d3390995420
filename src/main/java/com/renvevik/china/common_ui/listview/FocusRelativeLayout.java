/*
 * Enlarges the selected child of a list and shrinks the previously selected one back, using short
 * scale animations.
 */
package com.renvevik.china.common_ui.listview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

/**
 * 列表焦点项放大显示
 */
public class FocusRelativeLayout extends RelativeLayout{

    /**
     * Last view passed to onItemSelected, possibly null; it is the view shrunk on the next change
     * of selection.
     */
    private View mLastView = null;
    private Animation scaleBigAnimation;
    private Animation scaleSmallAnimation;
    public FocusRelativeLayout(Context context) {
        super(context);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Not registered as a listener by itself, so the owner must forward selections here; parent,
     * position and id are unused. A null selection shrinks the previous view and clears mLastView.
     */
    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
        if (selectedView != null) {
            zoomInView(selectedView);
        }

        // Reselecting the same view skips the shrink, but zoomInView still replays from scale 1.
        if (selectedView != mLastView && mLastView != null) {
            zoomOutView(mLastView);
        }
        mLastView = selectedView;

    }

    /**
     * Scales both axes from 1 to 1.18 together in 100 ms, always starting at 1 whatever the view's
     * current scale.
     */
    private void zoomInView(View v) {
        AnimatorSet animatorSet=new AnimatorSet();
        float scaleSize=1.18f;
        animatorSet.playTogether(ObjectAnimator.ofFloat(v,"scaleX",1f,scaleSize),ObjectAnimator.ofFloat(v,"scaleY",1f,scaleSize));
        animatorSet.setDuration(100).start();
    }

    /**
     * Reverse of zoomInView: scales from 1.18 back to 1 in 100 ms.
     */
    private void zoomOutView(View v) {
        AnimatorSet animatorSet=new AnimatorSet();
        float scaleSize=1.18f;
        animatorSet.playTogether(ObjectAnimator.ofFloat(v,"scaleX",scaleSize,1f),ObjectAnimator.ofFloat(v,"scaleY",scaleSize,1f));
        animatorSet.setDuration(100).start();
    }
}
