/*
 * Lays out a stack of survey card children and passes the touch stream to a ViewDragHelper. When a
 * card is let go, it flings the card off to one side and reports to a CardSwitchListener.
 * onFinishInflate collects the card children into viewList with the last child, drawn on top, at
 * index 0, and wires one click listener onto each card's detail, mask and retry views. onMeasure
 * and onLayout record the panel size and the top card's resting spot (initCenterViewX/Y,
 * childWith), which processLinkageView and animToSide measure every offset against, so a layout
 * with data must come before any drag. computeScroll drives settle animations frame by frame.
 */
package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.HealthySurveyBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CardSlidePanelSurvey extends ViewGroup {

    /**
     * 联动view移动到最大距离的阈值
     */
    private final static int MAX_SLIDE_DISTANCE_LINKAGE = 500;
    /**
     * Side codes passed to onCardVanish; animToSide keeps -1 internally when no side was chosen
     * and then reports nothing.
     */
    public final static int VANISH_TYPE_LEFT = 0;
    public final static int VANISH_TYPE_RIGHT = 1;
    private final static float SCALE_STEP = 0.08f;//view叠加缩放的步长
    /**
     * Release speed in pixels per second, the unit ViewDragHelper hands to onViewReleased, above
     * which a card is thrown off even after a short move.
     */
    private final static int X_VEL_THRESHOLD = 800;
    /**
     * Horizontal travel in pixels past which a slow release still throws the card away.
     */
    private final static int X_DISTANCE_THRESHOLD = 300;

    AttributeSet attributeSet;
    private Context context;
    public List<CardItemViewSurvey> viewList = new ArrayList<>();
    private CardSwitchListener cardSwitchListener;
    /**
     * Receives each card that animToSide sends off-screen.
     */
    private List<View> releasedViewList = new ArrayList<>();
    private GestureDetectorCompat moveDetector;
    private ViewDragHelper mDragHelper;

    /**
     * Filled by onMeasure and onLayout; all stay 0 until the first layout after fillData, so
     * offsets measured earlier are relative to 0.
     */
    private int initCenterViewX = 0, initCenterViewY = 0, allWidth = 0, allHeight = 0, childWith = 0;

    private View bottomLayout;
    private View leftBtn, rightBtn;
    private int itemMarginTop = 10;//最上层View的topMargin
    private int bottomMarginTop = 40;
    private int yOffsetStep = 40;//每个view叠加相差的偏移量
    private int mTouchSlop = 5;
    private HealthySurveyBean dataList = new HealthySurveyBean();
    /**
     * fillData resets this to 0, and onLayout lays out 1 - isShowing cards from it.
     */
    private int isShowing = 0; //当前显示页
    /**
     * Cleared in computeScroll once the drag helper is idle again.
     */
    private boolean btnLock = false;

    public CardSlidePanelSurvey(Context context) {
        this(context, null);
    }

    public CardSlidePanelSurvey(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs at least one card child found by onFinishInflate; on an empty list get(0) throws
     * IndexOutOfBoundsException.
     */
    public CardItemViewSurvey getCardItemView() {
        return viewList.get(0);
    }

    public CardSlidePanelSurvey(final Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);

        // Each dimension falls back to the field's pixel default when the attribute is absent; all
        // reads must happen before ta.recycle().
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.card);
        itemMarginTop = (int) ta.getDimension(R.styleable.card_itemMarginTop, itemMarginTop);
        bottomMarginTop = (int) ta.getDimension(R.styleable.card_bottomMarginTop, bottomMarginTop);
        yOffsetStep = (int) ta.getDimension(R.styleable.card_yOffsetStep, yOffsetStep);


        // mDragHelper 需要一个ViewGroup作为传入参数，第二个参数是时间的敏感度，第三个参数是回调函数
        mDragHelper = ViewDragHelper.create(this, 10.0f, new DragHelperCallback());
        // 设置边缘拖动，这个是ViewDragHelper特有的功能
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        ta.recycle();
        // One listener is shared by every card's detail, mask and retry views, told apart by id;
        // each branch fires only when the clicked view's own scaleX is above 0.92 and a listener
        // is set.
        btnListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                if (v.getId() == R.id.maskView) {
                        if (cardSwitchListener != null && v.getScaleX() > 0.92f) {
                            cardSwitchListener.onTopImageClick(v, isShowing, viewList.get(0));
                        }
                } else if (v.getId() == R.id.ib_detail) {
                    if (cardSwitchListener != null && v.getScaleX() > 0.92f) {
                        cardSwitchListener.onItemClick(v, isShowing, viewList.get(0));
                    }
                } else if (v.getId() == R.id.tv_survey_again) {
                    if (cardSwitchListener != null && v.getScaleX() > 0.92f) {
                        cardSwitchListener.onAgainAnswerClick();
                    }
                }
            }
        };
        // Replaces the 5 px default with the device's scaled touch slop, which MoveDetector
        // compares against scroll distance.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        moveDetector = new GestureDetectorCompat(context, new MoveDetector());
        // With long press on, GestureDetector stops reporting onScroll after a hold, so a slow
        // drag could never be intercepted.
        moveDetector.setIsLongpressEnabled(false);
    }

    private void orderViewStack() {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewList.clear();
        // Walking from the last child down puts the top-drawn card at viewList index 0. Every
        // child except card_bottom_layout must be a CardItemViewSurvey or the cast throws. Tags
        // are 1-based child indexes, so the first of three children gets 1.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View childAt = getChildAt(i);
            if (childAt.getId() == R.id.card_bottom_layout) {
                bottomLayout = childAt;
            } else {
                CardItemViewSurvey item = (CardItemViewSurvey) childAt;
                item.setParentView(this);
                item.setTag(i+1);
                item.ib_detail.setOnClickListener(btnListener);
                item.maskView.setOnClickListener(btnListener);
                item.tv_survey_again.setOnClickListener(btnListener);
                viewList.add(item);
            }
        }
    }

    /**
     * Called from the drag helper for every position change of a moved card, including each settle
     * frame.
     */
    public void onViewPosChanged(CardItemViewSurvey changedView) {
        //最后一个view不用做转换处理，动画交给DragHelper自己完成了
        int indexOfChild = viewList.indexOf(changedView);
        // Returns when the moved card is last in viewList, as nothing lies below it; with three
        // cards, index 2 gives 4 > 3.
        if (indexOfChild + 2 > viewList.size()) {
            return;
        }
        processLinkageView(changedView);
    }

    /**
     * 根据当前拖动的view的偏移量来改变其他处于底部的view的偏移量和缩放
     * view之间的距离变化最大距离有一个阀值：MAX_SLIDE_DISTANCE_LINKAGE ，当位移达到阀值时，不再进行动画
     */
    private void processLinkageView(View changedView) {

        int currentLeft = changedView.getLeft();
        // Manhattan distance from the resting spot, capped at 1 below: a card moved 150 right and
        // 100 down gives 250 / 500 = 0.5.
        float offsetPercent = (float) (Math.abs(changedView.getTop() - initCenterViewY) + Math.abs(currentLeft - initCenterViewX)) / (float) MAX_SLIDE_DISTANCE_LINKAGE;
        float realOffsetPercent = offsetPercent > 1 ? 1 : offsetPercent;

        for (int index = 1; index < viewList.size(); index++) {
            //从第二个view开始,根据index,调整每层view位移和缩放的幅度，当拖动顶部view时候，底部view逐级放大
            ajustLinkageViewItem(changedView, realOffsetPercent, index);
        }
    }

    private void ajustLinkageViewItem(View changedView,
                                      float percent, int index) {
        int changedViewIndex = viewList.indexOf(changedView);
        int currentTopOffset = yOffsetStep * index;
        int nextTopOffset = yOffsetStep * (index - 1);

        float currentScale = 1.0f - SCALE_STEP * index;
        float nextScale = 1.0f - SCALE_STEP * (index - 1 );

        // Interpolates from layer index toward layer index - 1: with step 40 and percent 0.5, the
        // card at index 1 goes from offset 40 to 20 and scale 0.92 to 0.96.
        float offset = currentTopOffset + (nextTopOffset - currentTopOffset) * percent;
        float scale = currentScale + (nextScale - currentScale) * percent;

        View currentView = viewList.get(changedViewIndex + index);
        // offsetLeftAndRight takes a delta, so subtracting the current left turns it into an
        // absolute move to initCenterViewX - offset; layers shift sideways, not down.
        currentView.offsetLeftAndRight(-(int) offset - currentView.getLeft()+ initCenterViewX);
        currentView.setScaleX(scale);
        currentView.setScaleY(scale);
    }

    /**
     * @param releasedChild
     * @param xvel          x方向的速度
     * @param yvel          y方向的速度
     */
    private void animToSide(CardItemViewSurvey releasedChild, int xvel, int yvel) {
        // If no branch below moves finalX off initCenterViewX, nothing is animated and no listener
        // call is made.
        int finalX = initCenterViewX;
        int finalY = initCenterViewY;
        int vanishType = -1;
        int finalXOffSet = releasedChild.getLeft() - initCenterViewX;
        int finalYOffSet = releasedChild.getTop() - initCenterViewY;
        // Velocity tests come before distance tests, so a fast, short, mostly horizontal swipe
        // (|yvel| under 3 × xvel) still throws the card.
        if (xvel > X_VEL_THRESHOLD && Math.abs(yvel) < xvel * 3) {//向右快速移动
            finalX = allWidth;
            // Projects along the release velocity to the exit: left 100, top 50, childWith 600,
            // xvel 1000 and yvel 500 give 500 × 700 / 1000 + 50 = 400.
            finalY = yvel * (childWith + releasedChild.getLeft()) / xvel + releasedChild.getTop();
            vanishType = VANISH_TYPE_RIGHT;
        } else if (xvel < -X_VEL_THRESHOLD && Math.abs(yvel) < -xvel * 3) {//向左快速移动
            finalX = -childWith;
            finalY = yvel * (childWith + releasedChild.getLeft()) / -xvel + releasedChild.getTop();
            vanishType = VANISH_TYPE_LEFT;
        } else if (finalXOffSet > X_DISTANCE_THRESHOLD && Math.abs(finalYOffSet) < 3 * finalXOffSet) {//向右滑超过阈值
            finalX = allWidth;
            finalY = finalYOffSet * (childWith + initCenterViewX) / finalXOffSet + initCenterViewY;
            vanishType = VANISH_TYPE_RIGHT;
        } else if (finalXOffSet < -X_DISTANCE_THRESHOLD && Math.abs(finalYOffSet) < -3 * finalXOffSet) {//向左滑超过阈值
            finalX = -childWith;
            finalY = finalYOffSet * (childWith + initCenterViewX) / -finalXOffSet + initCenterViewY;
            vanishType = VANISH_TYPE_LEFT;
        }

        // Keeps the exit point between -allHeight / 2 and allHeight so steep throws stay near the
        // panel.
        if (finalY > allHeight) {
            finalY = allHeight;
        } else if (finalY < -allHeight / 2) {
            finalY = -allHeight / 2;
        }

        if (finalX != initCenterViewX) {//说明被释放了
            releasedViewList.add(releasedChild);
            // smoothSlideViewTo returns true while motion remains; the invalidate starts the
            // computeScroll loop that advances it.
            if (mDragHelper.smoothSlideViewTo(releasedChild, finalX, finalY)) {
                ViewCompat.postInvalidateOnAnimation(CardSlidePanelSurvey.this);
            }
            // The listener hears of the vanish when the fly-off starts, not when it ends.
            if (vanishType >= 0 && cardSwitchListener != null) cardSwitchListener.onCardVanish(isShowing, vanishType);
        }
    }

    /**
     * 点击左右按钮的效果
     */
    private void vanishOnBtnClick(int vanishType) {
        View releasedChild = viewList.get(0);
        if (releasedChild.getVisibility() != View.VISIBLE) return;
        if (releasedViewList.contains(releasedChild)) return;
        int finalX = 0;
        int finalY = initCenterViewY + allHeight / 2;
        if (vanishType == VANISH_TYPE_LEFT) {
            finalX = -childWith - 100;
        } else if (vanishType == VANISH_TYPE_RIGHT) {
            finalX = allWidth + 100;
        }
        if (finalX != 0) {
            releasedViewList.add(releasedChild);
            if (mDragHelper.smoothSlideViewTo(releasedChild, finalX, finalY)) {
                ViewCompat.postInvalidateOnAnimation(CardSlidePanelSurvey.this);
            }
        }
        if (vanishType >= 0 && cardSwitchListener != null) cardSwitchListener.onCardVanish(isShowing, vanishType);
    }

    @Override
    public void computeScroll() {
        // Each continueSettling step moves the card and fires onViewPositionChanged, so the cards
        // below keep following during a fly-off.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);//使得ui主线程定期回调computeScroll函数,使用这个函数动画的帧和硬件更新频率保持一致的
        } else {
            if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {//释放完成后，view停止动画
                orderViewStack();
                btnLock = false;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Stores each ACTION_DOWN position before the event reaches children.
        if (action == MotionEvent.ACTION_DOWN) {
            downPoint.x = (int) ev.getX();
            downPoint.y = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 如果滑动手势没有超过mTouchSlop的话，把事件分配给子View，否则直接在在这里拦截下后续事件。
     */
    private Point downPoint = new Point();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both calls run on every event so the helper and the detector see the whole stream.
        // Interception needs the helper to want it and the movement to exceed the touch slop.
        boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
        boolean moveIntended = moveDetector.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING) {//解决僵尸手指
                // abort() snaps a settling card to its target and returns the helper to idle, so
                // the new touch starts clean.
                mDragHelper.abort();
            }
            orderViewStack();
            // The down is fed to the helper here too, because after interception onTouchEvent only
            // sees the later events.
            mDragHelper.processTouchEvent(ev);
        }
        return shouldIntercept && moveIntended;
    }


    /**
     * 为了进一步将后续事件分发给 DragHelper 处理，这里的 onTouchEvent 方法总是让其返回 true。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Helper exceptions are printed and swallowed, and true is still returned so the rest of
        // the gesture keeps arriving.
        try {
            mDragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always takes the full size the specs offer; the result is cached in allWidth and
        // allHeight as throw targets.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(
                resolveSizeAndState(sizeWidth, widthMeasureSpec, 0),
                resolveSizeAndState(sizeHeight, heightMeasureSpec, 0));

        allWidth = getMeasuredWidth();
        allHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out nothing until fillData supplies data; then cards 0 to -isShowing are centred
        // horizontally at itemMarginTop.
        if(dataList.data!=null){
            for (int i = 0;i<1-isShowing;i++) {
                View child =  viewList.get(i);
                int chileHeight = child.getMeasuredHeight();
                int left = (getWidth() - child.getMeasuredWidth()) / 2;
                child.layout(left, itemMarginTop, left + child.getMeasuredWidth(), itemMarginTop + chileHeight);

                //调整顶部几个View的水平偏移和缩放，使得它们看起来是一层层叠上去的
                int currentTopOffset = 0;
                float scale = 1.0f;

                // Layer i shifts left by i × yOffsetStep and scales to 1 - i × 0.08, so i = 2 with
                // step 40 gives -80 px and 0.84. The cases for 0 to 3 below repeat these values.
                currentTopOffset = yOffsetStep * i;
                scale = 1.0f - SCALE_STEP * i;
                if(i==0){
                    currentTopOffset = yOffsetStep * 0;
                    scale = 1.0f;
                }
                if(i==1){
                    currentTopOffset = yOffsetStep * 1;
                    scale = 1.0f-SCALE_STEP;
                }
                if(i==2){
                    currentTopOffset = yOffsetStep * 2;
                    scale = 1.0f-SCALE_STEP*2;
                }
                if(i==3){
                    currentTopOffset = yOffsetStep * 3;
                    scale = 1.0f-SCALE_STEP*3;
                }
                child.offsetLeftAndRight(-currentTopOffset);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            // The top card's laid-out spot becomes the reference for every drag offset.
            initCenterViewX = viewList.get(0).getLeft();
            initCenterViewY = viewList.get(0).getTop();
            childWith = viewList.get(0).getMeasuredWidth();
        }
    }

    //填充界面数据
    public void fillData(HealthySurveyBean dataList) {
        // Fills cards from isShowing down to 0 with the same data and answer result, shows them,
        // then reports onShow. dataList.data must be non-null, or reading answerResult throws.
        isShowing = 0;
        this.dataList = dataList;
        for (int i = isShowing; i >= 0; i--) {
            CardItemViewSurvey item = viewList.get(i);
            item.fillData(this.dataList.data,this.dataList.data.answerResult);
            item.setVisibility(View.VISIBLE);
        }
        if (cardSwitchListener!=null) cardSwitchListener.onShow(isShowing);
    }

    /**
     * Both clamp methods return the proposed position unchanged, so a captured card moves freely
     * on both axes.
     */
    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Returns false for every child, so a touch alone never makes the helper capture a
            // card.
            return false;
        }


        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            CardSlidePanelSurvey.this.onViewPosChanged((CardItemViewSurvey) changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Velocities are truncated to int before the threshold tests in animToSide.
            CardSlidePanelSurvey.this.animToSide((CardItemViewSurvey) releasedChild, (int) xvel, (int) yvel);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range lets the helper's slop check count horizontal moves when deciding to
            // intercept.
            return 256;
        }
    }

    private OnClickListener btnListener;

    /**
     * In the click callbacks, the card passed is always viewList.get(0), the top card.
     */
    public interface CardSwitchListener {

        void onShow(int index);

        void onCardVanish(int index, int type);

        void onItemClick(View itemView, int index,CardItemViewSurvey cardItemView);

        void onTopImageClick(View itemView, int index,CardItemViewSurvey cardItemView);

        void onItemClickBirthday(int index,CardItemViewSurvey cardItemView);
        void onRefresh(int index);
        void onAgainAnswerClick();

    }

    public void setCardSwitchListener(CardSwitchListener listener) {
        cardSwitchListener = listener;
    }

    class MoveDetector extends GestureDetector.SimpleOnGestureListener {
        /**
         * Reports true when the last step's combined X and Y distance exceeds mTouchSlop;
         * onInterceptTouchEvent needs this before taking the gesture.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) + Math.abs(distanceX) > mTouchSlop;
        }
    }
}
