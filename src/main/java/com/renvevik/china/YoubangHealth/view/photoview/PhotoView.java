/*
 * Adds pinch, double-tap and drag zoom to an ImageView by changing the view's own scale, pivot and
 * translation rather than the image matrix. Until enable is called, touches get the normal
 * ImageView handling. After that, every event goes to a ScaleGestureDetector and a
 * GestureDetector. Both zoom paths go through applyScale, which keeps the shared scale field
 * between 1 and MAX_SCALE. Single taps are sent on as performClick, so an OnClickListener still
 * works.
 */
package com.renvevik.china.YoubangHealth.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：enable()之后支持双指缩放、双击放大/还原、放大后拖动；单击仍交给OnClickListener。
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean enabledZoom = false;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pivot moves to the pinch focus so the view grows around the fingers; the
                // scale factor is relative, so it multiplies the current scale.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                applyScale(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setPivotX(e.getX());
                setPivotY(e.getY());
                // Double tap toggles: any zoom above 1 resets to 1, otherwise the view jumps to 2
                // around the tapped point.
                applyScale(scale > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // Drag is limited to half the extra size on each axis; at scale 3 on a 400 px
                    // wide view, maxX = 400 * 2 / 2 = 400, so the X translation stays within ±400.
                    float maxX = getWidth() * (scale - 1f) / 2f;
                    float maxY = getHeight() * (scale - 1f) / 2f;
                    // distanceX is the old position minus the new one, so subtracting it moves the
                    // view with the finger.
                    setTranslationX(clamp(getTranslationX() - distanceX, -maxX, maxX));
                    setTranslationY(clamp(getTranslationY() - distanceY, -maxY, maxY));
                }
                return true;
            }
        });
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    private void applyScale(float newScale) {
        // The new scale is clamped: a pinch reaching 4.5 stores 3, and one reaching 0.6 stores 1.
        scale = clamp(newScale, 1f, MAX_SCALE);
        setScaleX(scale);
        setScaleY(scale);
        // Translation is reset at scale 1, so an earlier drag does not leave the unzoomed image
        // shifted.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    /**
     * 打开缩放手势。
     */
    public void enable() {
        enabledZoom = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabledZoom) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here even when neither detector
        // acted on this event.
        return true;
    }
}
