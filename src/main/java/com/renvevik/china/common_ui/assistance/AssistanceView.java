/*
 * Shows a list of views as groups of up to four rows in a vertical layout and plays them in a loop
 * driven by messages to AnimatorHandler. setAssistanceViews must come first: it works out how many
 * groups there are and adds the first group, and startShow then posts message 0. Message 0 fades
 * and rotates in the child at index, and each in step posts the next one until every child is in;
 * it then waits three seconds and posts message 1. Message 1 fades the children out the same way,
 * and after the last one it loads the next group and posts message 0 two seconds later. index,
 * currentShow, countShow and animator are shared between the view and the handler.
 */
package com.renvevik.china.common_ui.assistance;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class AssistanceView extends LinearLayout {

    /**
     * Views in display order; they are re-added to this layout group by group, so the list order
     * decides the rows.
     */
    private List<View> assistanceViews; //传入的view

    /**
     * Group size; it also decides countShow and which slice of assistanceViews each group takes.
     */
    private int maxShow = 4; //最大展示的个数
    /**
     * 1-based number of the group to add next; setCurrentShow advances it after each load and
     * wraps it back to 1 past countShow.
     */
    private int currentShow = 1; //当前展示的组
    /**
     * Number of groups, rounded up: 10 views with maxShow 4 give 10 / 4 + 1 = 3.
     */
    private int countShow; //一共消息显示的次数
    /**
     * The 150 ms step animator currently running; its listener posts the next message, and
     * setPause, reStart and reEnd act on it.
     */
    private ValueAnimator animator;
    private AnimatorHandler handler;
    /**
     * Position of the child being animated; reset to 0 after the last child of each in or out
     * pass.
     */
    private int index;

    public AssistanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssistanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        handler = new AnimatorHandler(this);
    }

    public void startShow(){
        // Throws before posting anything when no views were set, so setAssistanceViews must be
        // called first.
        if(assistanceViews == null || assistanceViews.size() == 0){
            throw new NullPointerException("assistanceViews must be not null or not be empty!");
        }else {
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * 设置展示哪组的view
     */
    private void setCurrentShow() {
        // When the list is shorter than maxShow this whole step is skipped, so the children added
        // by setAssistanceViews stay in place and are replayed on each loop.
        if(maxShow <= assistanceViews.size()) {
            //移除以前所有的视图
            removeAllViews();
            // Wraps after the last group: with 10 views and countShow 3, currentShow reaches 4
            // after the third group and is reset to 1 here.
            if (currentShow > countShow) {
                currentShow = 1;
            }

            // Only the last group can run past the end of the list: with 10 views, group 3 would
            // need indices 8 to 11, so inputView adds just 8 and 9.
            if (currentShow * maxShow > assistanceViews.size()) {
                inputView();
            } else {
                inputNormal();
            }
            currentShow++;
        }
    }

    /**
     * 正常显示maxshow个数的view
     */
    private void inputNormal() {
        // Adds the full slice for the current group; group 2 with maxShow 4 takes indices 4 to 7.
        for (int i = (currentShow - 1) * maxShow; i < currentShow * maxShow; i++) {
            View view = assistanceViews.get(i);
            addView(view);
            // Starts transparent so the in step can fade it up from 0.
            view.setAlpha(0);
            // addView gives the child LinearLayout.LayoutParams, which this cast relies on.
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.leftMargin = 30;
            params.rightMargin = 30;
            params.bottomMargin = 20;
            // Only the first row of the group gets the larger top margin, which spaces the group
            // from the top of the view.
            if (i == (currentShow - 1) * maxShow) {
                params.topMargin = 80;
            }
        }

    }

    /**
     * 暂停动画
     */
    public void setPause(){
        // Pausing holds the loop, because the next message is posted only from this animator's
        // listener when it reaches 150; the rotation and fade animations are separate and keep
        // running.
        if(animator != null){
            animator.pause();
        }
    }

    /**
     * 恢复动画
     */
    public void reStart(){
        if(animator != null) {
            animator.resume();
        }
    }

    public void reEnd(){
        if(animator != null) {
            animator.clone();
            // end() moves the animator to its last value, which runs its listener with 150 and so
            // steps on to the next child.
            animator.end();
        }
    }

    /**
     * 入参顺序要按照展示时的顺序排
     * @param assistanceViews
     */
    public void setAssistanceViews(List<View> assistanceViews) {

        if(assistanceViews == null || assistanceViews.size() == 0) {
            throw new IllegalArgumentException("assistanceViews can not be null or empty");
        }
            this.assistanceViews = assistanceViews;
        // Group count rounded up: 8 views give 2 groups, 9 views give 3.
        if (assistanceViews.size() % maxShow == 0) {
            countShow = assistanceViews.size() / maxShow;
        } else {
            countShow = assistanceViews.size() / maxShow + 1;
        }
        // With fewer views than one group, the first call (currentShow still 1) adds all of them
        // from index 0.
        if (maxShow > assistanceViews.size()) {
            inputView();
        }else {
            setCurrentShow();
        }
    }

    /**
     * 如果小于最大展示个数的时候，以list的顺序添加
     */
    private void inputView(){
        // Adds from the start of the current group to the end of the list; used for a short final
        // group or for a list shorter than maxShow.
        for(int i = (currentShow - 1) * maxShow; i  < assistanceViews.size(); i++){
            View view = assistanceViews.get(i);
            addView(view);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.leftMargin = 30;
            params.rightMargin = 30;
            view.setAlpha(0);
            params.bottomMargin = 20;
            if(i ==(currentShow - 1) * maxShow){
                params.topMargin = 80;
            }
        }
    }


    /**
     * Runs the loop on the Looper of the thread that built the view, and holds the view weakly so
     * that queued delayed messages do not keep it reachable.
     */
    static class AnimatorHandler extends Handler {
        private WeakReference<AssistanceView> weakReference;

        public AnimatorHandler(AssistanceView assistanceView){
            weakReference = new WeakReference<>(assistanceView);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(weakReference.get() != null) {
                // what 0 is an in step and any other value an out step; an in step with index at
                // or past the child count does nothing, which also covers an empty layout.
                if (msg.what == 0) {
                    int childCount = weakReference.get().getChildCount();
                    if (weakReference.get().index < childCount) {
                        //进入动画
                        startInAnimator();
                    }
                } else {
                    startOutAnimator();
                }
            }
        }

        /**
         * 进入动画
         */
        private void startInAnimator() {
            final View view = weakReference.get().getChildAt(weakReference.get().index);
            //选择旋转动画
            RotateAnimation alphaAnimation = new RotateAnimation(30, 0);
            alphaAnimation.setDuration(500);
            view.startAnimation(alphaAnimation);
            // This 150 ms animator sets the pace: each child starts 150 ms after the one before
            // it, so the 500 ms fades overlap.
            weakReference.get().animator = ValueAnimator.ofInt(0, 150);
            weakReference.get().animator.setDuration(150);
            weakReference.get().animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    view.setAlpha(value * 0.06666667f);
                    // At the end value the next child is started at once; after the last child,
                    // index goes back to 0 and the out pass begins once the group has been shown
                    // for three seconds.
                    if(value == 150) {
                        weakReference.get().index++;
                        if (weakReference.get().index >= weakReference.get().getChildCount()) {
                            weakReference.get().index = 0;
                            sendEmptyMessageDelayed(1, 3000);
                        } else {
                            sendEmptyMessage(0);
                        }
                    }
                }
            });
            weakReference.get().animator.start();
            // Fades the child from 0 to 1 over 500 ms (500 × 0.002 = 1); halfway, value 250 gives
            // alpha 0.5.
            ValueAnimator animatorOut = ValueAnimator.ofInt(0, 500);
            //这个时间的长短  就是动画整个执行过程的时间
            animatorOut.setDuration(500);
            if (animatorOut != null) {
                animatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        if (view != null) {
                            view.setAlpha(value * 0.002f);
                        }
                    }
                });
                animatorOut.start();
            }

        }

        /**
         * 出场动画
         */
        private void startOutAnimator() {
            final View view = weakReference.get().getChildAt(weakReference.get().index);
            //选择旋转动画
            RotateAnimation alphaAnimation = new RotateAnimation(0, -30);
            alphaAnimation.setDuration(500);
            view.startAnimation(alphaAnimation);
            weakReference.get().animator = ValueAnimator.ofInt(0, 150);
            weakReference.get().animator.setDuration(150);
            weakReference.get().animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    if (value == 150) {
                        if (weakReference.get() != null) {
                            weakReference.get().index++;
                            if (weakReference.get().index >= weakReference.get().getChildCount()) {
                                weakReference.get().index = 0;
                                // After the last child has faded, the next group replaces the
                                // children, and message 0 two seconds later starts its in pass
                                // from index 0.
                                weakReference.get().setCurrentShow();
                                sendEmptyMessageDelayed(0, 2000);
                            } else {
                                sendEmptyMessage(1);
                            }
                        }
                    }
                }
            });
            weakReference.get().animator.start();
            ValueAnimator animatorOut = ValueAnimator.ofInt(0, 500);
            //这个时间的长短  就是动画整个执行过程的时间
            animatorOut.setDuration(500);
            if (animatorOut != null) {
                animatorOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        if (view != null) {
                            // Value 500 gives 1 - 1.0 = 0, which leaves the child invisible.
                            view.setAlpha(1 - value * 0.002f);
                        }
                    }
                });
                animatorOut.start();
            }
        }

    }

}
