/*
 * Header view for a PtrFrameLayout pull-to-refresh container. Its PtrUIHandler methods run as a
 * pull moves through reset, prepare, begin and complete, and each one shows or hides the arrow,
 * progress bar, tip text and last-updated time. onUIPositionChange plays one of two prebuilt arrow
 * rotations when the pull crosses the frame's refresh offset, but only in release-to-refresh mode.
 */
package com.renvevik.china.YoubangHealth.my.client.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.Date;

/**
 * 自定义的下拉刷新的Header
 */
public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * inflate with this view as parent attaches the layout and returns the parent, so this refers
     * to the header itself, not to the inflated child.
     */
    public View header;
    /**
     * Rotates the arrow from 0 to -180 degrees in 250 ms, while reverseAnimation goes from -180
     * back to 0 in 200 ms; both pivot on the centre and keep their end angle.
     */
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    private ImageView lvHeaderArrowIv;
    private ProgressBar progressBar;
    private TextView lastUpdatedTextView;
    private TextView tipsTextview;
    public PullToRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        header = LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this);
        lvHeaderArrowIv = header.findViewById(R.id.lvHeaderArrowIv);
        lvHeaderArrowIv.setMinimumWidth(70);
        lvHeaderArrowIv.setMinimumHeight(50);
        animation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(250);
        animation.setFillAfter(true);
        // 逆转动画
        reverseAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(200);
        reverseAnimation.setFillAfter(true);
         progressBar = header.findViewById(R.id.lvHeaderProgressBar);
         tipsTextview = header.findViewById(R.id.lvHeaderTipsTv);
         lastUpdatedTextView = header.findViewById(R.id.lvHeaderLastUpdatedTv);
        // Time is formatted with the device locale; it is set at construction and refreshed each
        // time a refresh begins.
        lastUpdatedTextView.setText(String.valueOf("\u6700\u8fd1\u66f4\u65b0:" + new Date().toLocaleString()));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Only the progress bar is hidden here; the tip and time keep the visibility that complete
        // left them with until prepare shows them again.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // The arrow is not made visible here; it becomes visible only when a pull passes the
        // refresh offset.
        progressBar.setVisibility(GONE);
        tipsTextview.setVisibility(VISIBLE);
        lastUpdatedTextView.setVisibility(VISIBLE);
        tipsTextview.setText("\u4e0b\u62c9\u5237\u65b0");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        tipsTextview.setText("\u6b63\u5728\u5237\u65b0");
        // The fill-after rotation is cleared before the arrow is hidden, so it is not kept for the
        // next pull.
        lvHeaderArrowIv.clearAnimation();
        lvHeaderArrowIv.setVisibility(GONE);
        lastUpdatedTextView.setVisibility(VISIBLE);
        lastUpdatedTextView.setText(String.valueOf("\u6700\u8fd1\u66f4\u65b0:" + new Date().toLocaleString()));

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame,boolean isHeader) {
        // All four parts are hidden, so the header shows nothing but its layout until the next
        // prepare.
        progressBar.setVisibility(GONE);
        tipsTextview.setVisibility(GONE);
        lastUpdatedTextView.setVisibility(GONE);
        lvHeaderArrowIv.clearAnimation();
        lvHeaderArrowIv.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // A crossing is found by comparing the previous and current positions with the offset;
        // e.g. with an offset of 120, going from 125 to 118 takes the first branch and going from
        // 115 to 122 takes the second, while landing exactly on 120 takes neither.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();
        // 未处于刷新状态，更新箭头
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Both branches require release-to-refresh mode, so the arrow and tip follow the drag
            // back and forth across the refresh line.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && !frame.isPullToRefresh()) {
                // The pull went back above the offset: the arrow turns to -180 and the tip returns
                // to the text that onUIRefreshPrepare sets, but the arrow's visibility is not
                // changed.
                lvHeaderArrowIv.clearAnimation();
                lvHeaderArrowIv.startAnimation(animation);
                tipsTextview.setVisibility(VISIBLE);
                tipsTextview.setText("\u4e0b\u62c9\u5237\u65b0");
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE && !frame.isPullToRefresh()) {
                // The pull passed the offset: the arrow is made visible, turned back to 0 and
                // given the second tip text.
                lvHeaderArrowIv.clearAnimation();
                lvHeaderArrowIv.setVisibility(VISIBLE);
                lvHeaderArrowIv.clearAnimation();
                lvHeaderArrowIv.startAnimation(reverseAnimation);
                tipsTextview.setVisibility(VISIBLE);
                tipsTextview.setText("\u677e\u5f00\u5237\u65b0");
            }
        }
    }
}
