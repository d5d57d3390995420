/*
 * Lays out a row of text tabs with a thin indicator line under the chosen one, as a custom
 * ViewGroup whose child 0 is the line and whose children 1 to n are the tab TextViews, so tab i is
 * child i + 1. setTables creates, reuses or removes tabs and picks centred placement for up to
 * three tabs and left placement beyond that. The isChange flag makes the next onLayout recompute
 * positions even when the bounds are unchanged. A tap on a tab bolds it and slides the line under
 * it over one second, after which a relayout fixes the line in place. With left placement,
 * horizontal drags scroll the content while the tabs still span the whole view.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Scroller;
import android.widget.TextView;

import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.ScreenUtils;

import java.util.ArrayList;

public class MyScrollerTitleBar extends ViewGroup {
    /**
     * Horizontal gap in pixels before each tab, used both as the leading offset and as the spacing
     * in onLayout.
     */
    private static int DEF_TABLE_PADDING = 20;
    private Scroller mScroller;
    private ArrayList<String> tableList = null;
    private int tablePadding = DEF_TABLE_PADDING;
    private onTableChangeListener mOnTableChangeListener = null;
    private ArrayList<TextView> tvList = null;
    private static final int gravity_center = 0;
    private static final int gravity_left = 1;
    /**不超过3个表格居中，否则居左*/
    private int gravity = 0;
    /**
     * Forces onLayout to reposition children on the next pass even when the bounds are unchanged;
     * cleared after each repositioning.
     */
    private boolean isChange = false;
    /**底部的线条*/
    private View table_Line = null;
    /**
     * Drag bounds: the first tab's left may not pass right of left_limit, and the last tab's right
     * may not pass left of right_limil, which onLayout sets to the view width.
     */
    private float left_limit = 0;
    private float right_limil = 0;
    /**
     * Index of the chosen tab; the line is laid out under child choose + 1.
     */
    private int choose = 0;
    /**移动的X**/
    private float lastMoveX = 0;
    /**按下的X**/
    private float downX = 0;
    private float moveX = 0;
    private long downTime = 0;
    /**
     * Left of the first tab and right of the last tab, set by onLayout and shifted by each
     * accepted drag step.
     */
    private float fristChildX = 0;
    private float lastChildX = 0;
    private Context mContext;
    public MyScrollerTitleBar(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public MyScrollerTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    public MyScrollerTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context){
        mScroller = new Scroller(context);
        table_Line = getDefaultBottomLine(context);
        this.addView(table_Line);
    }

    private View getDefaultBottomLine(Context context){
        View view = new TextView(context);
        view.setBackgroundColor(Color.WHITE);
        int w = ScreenUtils.dp2px(mContext,80);
        int h = ScreenUtils.dp2px(mContext,1);
        // Pre-measured at 80 by 1 dp so its measured height is non-zero and onMeasure leaves it as
        // is.
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY));
        return view;
    }
    public void setBottomLine(View line){
        removeView(this.table_Line);
        this.table_Line = line;
        // Index 0 keeps the line as child 0, which onMeasure, onLayout and chooseWhich rely on.
        addView(line, 0);
        isChange = true;
    }
    public void setTables(ArrayList<String> list) {
        if(null == list)
            return;

        if(tvList == null)
            tvList = new ArrayList<TextView>();

        int old = tvList.size();
        for(int i=0;i<list.size();i++) {
            // Existing TextViews are retitled in place; only new indices get a new TextView,
            // appended after the current children.
            if(i < old) {
                setProperty(tvList.get(i), list, i);
            } else {
                TextView tableTV = new TextView(mContext);
                tableTV = setProperty(tableTV, list, i);
                tvList.add(tableTV);
            }
        }

        if(list.size() < old) {
            for(int i=list.size();i<old;i++) {
                removeView(tvList.get(i));
            }
            for(int i=list.size();i<old;i++) {
                tvList.remove(tvList.size() -1);
            }
            // A chosen index past the shortened list goes back to the first tab.
            if(choose >= list.size()) {
                choose = 0;
            }
        } else if (list.size() > old) {
            for(int i=old;i<list.size();i++)
                addView(tvList.get(i));
        }

        if (list.size() <= 3){
            gravity = gravity_center;

        }else{
            gravity = gravity_left;
        }
        // The new placement applies on the next layout pass.
        isChange = true;

    }

    private TextView setProperty(TextView view, ArrayList<String> list, final int postion) {

        view.setText(list.get(postion));
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setTextSize(16);
        view.setTextColor(Color.WHITE);
        // Padding is in pixels, while setTextSize(16) is in scaled pixels.
        view.setPadding(10, 10, 10, 10);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // postion is captured per listener, so a reused TextView gets a new listener bound
                // to its new index.
                chooseWhich(postion);
            }
        });
        return view;
    }

    private  void chooseWhich(int which){
        // Child indices are offset by one because child 0 is the line; the previous tab is
        // unbolded and invalidated so it redraws.
        TextView last = (TextView) getChildAt(choose+1);
        last.getPaint().setFakeBoldText(false);
        last.invalidate();
        TextView tv =  (TextView) getChildAt(which+1);
        tv.getPaint().setFakeBoldText(true);
        tableLineScollerToWhich(which);
    }
    /**底部滚动的线条*/
    private void tableLineScollerToWhich(int which){
        //拿去开始坐标
        int start = table_Line.getLeft();
        //拿去结束坐标
        View v = getChildAt(which+1);
        int end = v.getLeft();
        // Moves the line from its current left to the target tab's left, e.g. from 20 to 260 is a
        // shift of 240 pixels; the width does not change.
        TranslateAnimation anim = new TranslateAnimation(0,end-start,0,0);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // choose is already updated, so the relayout places the line under the new tab;
                // clearing the animation then drops the kept shift so it is not applied on top of
                // the new position.
                isChange = true;
                requestLayout();
                table_Line.clearAnimation();
            }
        });
        anim.setDuration(1000);
        // Holds the line at its shifted place until onAnimationEnd lays it out there.
        anim.setFillAfter(true);
        table_Line.startAnimation(anim);
        // Updated at once, before the animation ends, so a further tap unbolds this tab.
        choose = which;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // Measures the line only while it has no height, so a pre-measured line keeps its 80 by 1
        // dp size.
        if(table_Line.getMeasuredHeight() == 0) {
            measureChild(table_Line, widthMeasureSpec, heightMeasureSpec);
        }
        // Starts at 1 so only the tabs are measured here.
        for(int i=1;i<count;i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if(changed || isChange) {
            int count = getChildCount();
            int toX = 0;
            if(gravity == gravity_center){
                int width = getMeasuredWidth();
                int otherWidth = 0;
                for(int i=1;i<count;i++) {
                    otherWidth += getChildAt(i).getMeasuredWidth();
                }
                // count - 1 tabs have count - 2 gaps; e.g. width 600, three tabs of 100 and
                // padding 20 give (600 - 340) / 2 - 20 = 110, so the tabs start at 130, 250 and
                // 370 with 130 left on each side.
                toX = ((width-(otherWidth+(count-2)*tablePadding))/2-tablePadding);
            }else if(gravity == gravity_left){
                // Starts at -tablePadding so the first tab's left edge is 0.
                toX = 0 - tablePadding;
            }
            for (int i=1;i<count;i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(toX+tablePadding, 0, toX+tablePadding+childWidth, childHeight);
                if(i == choose+1){
                    // The line spans the chosen tab's width, directly under it.
                    table_Line.layout(toX+tablePadding, childHeight, toX+tablePadding+childWidth, childHeight+ table_Line.getMeasuredHeight());
                }
                toX += tablePadding + childWidth;
            }
            left_limit = 0;
            right_limil = getMeasuredWidth();
            if(count > 1) {
                fristChildX = getChildAt(1).getLeft();
                lastChildX = getChildAt(getChildCount()-1).getRight();
            }
            isChange = false;

        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Raw screen X, so values stay comparable while the content scrolls.
                downX = ev.getRawX();
                lastMoveX = downX;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                lastMoveX = moveX;
                // Any move takes the gesture away from the tabs, so a drag does not end as a tab
                // click.
                return true;
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis();
                // A release within 150 ms of the press is left to the tab so its click fires; a
                // longer press is consumed here.
                if(time - downTime < 150){
                    return false;
                }
                return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                if(gravity ==  gravity_left){
                    // dx is the finger travel since the previous move, positive when moving left,
                    // because downX is reset to moveX after each step.
                    int dx = (int) (downX-moveX);
                    // A step applies only if the tabs would still cover the view from 0 to its
                    // width; e.g. first tab at 0 and dx = 10 give scrollTo(10) and a first left of
                    // -10, and another dx = 10 gives scrollTo(20).
                    if(fristChildX - dx <= left_limit && (lastChildX - dx)>=right_limil){
                        scrollTo((int)(dx-fristChildX),0);
                        fristChildX = fristChildX-dx;
                        lastChildX = lastChildX-dx;
                    }
                    downX = moveX;
                }

                break;
            case MotionEvent.ACTION_UP:
                // Shows the line and consumes the release.
                table_Line.setVisibility(VISIBLE);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**切换table的接口*/
    public interface onTableChangeListener{
        public void onChange(int nowWhich, int toWhich);
        public void changeCompelete(int which);
    }

}
