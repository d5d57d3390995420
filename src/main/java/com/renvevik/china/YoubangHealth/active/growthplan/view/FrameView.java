/*
 * Image view that hides itself once a given frame animation reaches its last frame. setAnim must
 * be called before the view draws, because onDraw reads the current frame of that animation on
 * every draw.
 */
package com.renvevik.china.YoubangHealth.active.growthplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class FrameView extends ImageView {

    private AnimationDrawable anim;

    public FrameView(Context context) {
        super(context);
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnim(AnimationDrawable anim) {
        this.anim = anim;
    }

    /**
     * Takes y before x, then sets the view's bounds to a 200-pixel square whose top-left corner is
     * at (x, y); for example, (y=50, x=10) gives the bounds 10,50 to 210,250.
     */
    public void setLocation(int y, int x) {
        setFrame(x, y, x + 200, y + 200);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The current-frame index is private to AnimationDrawable, so it is read by reflection;
        // any exception is printed and drawing still goes on.
        try {
            Field field = AnimationDrawable.class.getDeclaredField("mCurFrame");
            field.setAccessible(true);
            int index = field.getInt(anim);
            if (index == anim.getNumberOfFrames() - 1) {
                setVisibility(INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDraw(canvas);
    }
}
