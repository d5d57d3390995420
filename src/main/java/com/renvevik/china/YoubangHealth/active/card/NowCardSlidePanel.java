/*
 * Stacks card views and lets the user drag the top card off screen with ViewDragHelper. It shows
 * either a task list, with one card per item, or a single health-survey card. upTaskGroup picks
 * the mode from the task type, adds or removes CardItemView children to match the data, fills them
 * and requests a layout. onLayout then centres the last visible child of mChildViews as the top
 * card and shifts left and shrinks each card beneath it. While a card is dragged, dragAllViews
 * eases the lower cards toward the slot above them; on release the card slides out or back, and
 * once the drag is idle and the card is off screen it is hidden, or, after the last card, the
 * whole stack is restored.
 */
package com.renvevik.china.YoubangHealth.active.card;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.renvevik.china.YoubangHealth.active.bean.HealthSurveyNewBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskNowBean;
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;

public class NowCardSlidePanel extends ViewGroup implements View.OnClickListener {
    /**
     * Release displacement in pixels, on either axis from the card's resting position, beyond
     * which a slow release still throws the card out.
     */
    private static final int DISTANCE_THRESHOLD = 300;
    /**
     * Release speed in pixels per second, on either axis, beyond which the card is thrown out
     * along its velocity whatever its displacement.
     */
    private static final float VEL_THRESHOLD = 2000;
    /**
     * Drag distance in pixels at which the cards below have fully moved into the next slot;
     * dragAllViews caps the fraction at 1 beyond it.
     */
    private static final float MAX_SLIDE_DISTANCE_LINKAGE = 500;
    private static final float SCALE_STEP = 0.08f;  // view叠加缩放的步长
    private ViewDragHelper mDragHelper;
    /**
     * Position of the top card counted from the end of mChildViews: index size-1 is position 0. It
     * is reported to the listener on clicks and used by getNextTopPosition.
     */
    private int mTopPosition = 0;
    private ArrayList<CardItemView> mChildViews; //存放child控件
    private int mDataType=0;//0:无数据， 1 任务, 2 健康问卷
    // layout控制布局和位置
    private int xOffsetStep = 40;// view叠加显示的横向偏移量
    /**
     * Forces onLayout to re-stack the cards even when the panel's bounds are unchanged, since
     * visibility and data changes do not alter those bounds.
     */
    private boolean isNeedReLayout = false;

    /**
     * Resting position of the top card, recorded in onLayout; release and drag maths measure
     * displacement from it.
     */
    private int mTopCardLeft = 0;// 最上层card的左边
    private int mTopCardTop = 0;// 最上层card的顶边
    private GestureDetectorCompat moveDetector;
    /**
     * Replaced in initMoveCheck by the system's scaled touch slop.
     */
    private int mTouchSlop = 5;
    private Context mContext;

    /**
     * Top edge, in pixels, shared by every card, so the stack offsets are purely horizontal.
     */
    private int paddingTop = 10;

    public NowCardSlidePanel(Context context) {
        super(context);
        this.init(context);
    }

    public NowCardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.card);
        // The card_yOffsetStep attribute, if set, overrides the default 40 px horizontal step
        // between stacked cards; the same read repeats in each styled constructor.
        xOffsetStep = (int) a.getDimension(R.styleable.card_yOffsetStep, xOffsetStep);
        a.recycle();
        this.init(context);
    }

    public NowCardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.card);
        xOffsetStep = (int) a.getDimension(R.styleable.card_yOffsetStep, xOffsetStep);
        a.recycle();
        this.init(context);
    }

    public NowCardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.card);
        xOffsetStep = (int) a.getDimension(R.styleable.card_yOffsetStep, xOffsetStep);
        a.recycle();
        this.init(context);
    }

    private CardSwitchListener mCardSwitchListener;

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        mCardSwitchListener = cardSwitchListener;
    }

    private void init(Context context) {
        mContext = context;
        // A sensitivity of 10 makes the helper start a drag after much less movement than its
        // default slop.
        mDragHelper = ViewDragHelper.create(this, 10f, new myViewDragCallBack());
        // 设置底边可以被检测
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        mChildViews = new ArrayList<>();
        initMoveCheck(context);

    }

    /**
     * 探测是否是拖拽移动
     */
    private void initMoveCheck(Context context) {
        // The slop is read before the detector is built because onScroll compares against it.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        moveDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Counts as a move only when one scroll step covers more than the slop, summing
                // both axes.
                return Math.abs(distanceX) + Math.abs(distanceY) > mTouchSlop;
            }

        });

        // With long press off, a finger held still produces no event that looks like a gesture.
        moveDetector.setIsLongpressEnabled(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Visiting children from the end puts visbleIndex 0 on the last visible card, which is the
        // top one because later children draw above earlier ones.
        if (changed || isNeedReLayout) {
            isNeedReLayout = false;
            int visbleIndex = 0;
            for (int i = mChildViews.size() - 1; i >= 0; i--) {

                CardItemView child = mChildViews.get(i);
                if (child.getVisibility() == View.GONE)
                    continue;
                int childHeight = child.getMeasuredHeight();
                int centerX = (getWidth() - child.getMeasuredWidth()) / 2;

                // 将所有的child安置起来，水平居中，顶部统一为paddingTop
                child.layout(centerX,
                        paddingTop,
                        centerX + child.getMeasuredWidth(), paddingTop + childHeight);

                // Each lower card moves left one step per level and shrinks by SCALE_STEP; with
                // the default 40 px, the third visible card sits 80 px left at scale 0.84.
                child.offsetLeftAndRight(-(xOffsetStep * visbleIndex));
                float scale = 1 - SCALE_STEP * visbleIndex;
                child.setScaleX(scale);
                child.setScaleY(scale);

                // 记录最上层card的位置
                if (visbleIndex == 0) {
                    mTopCardLeft = child.getLeft();
                    mTopCardTop = child.getTop();
                    // With three cards and the top one at index 2, mTopPosition is 0; once index 2
                    // is hidden, index 1 is on top and mTopPosition becomes 1.
                    mTopPosition = mChildViews.size() - 1 - i;
                }
                visbleIndex++;

            }
        }

    }

    public void upHealthSurveyData(HealthSurveyNewBean upDatas){
        mDataType = 2;
        if (upDatas==null || upDatas.meDes==null){
            removeAllViews();
            mChildViews.clear();
        }else {
            // A survey always uses exactly one card, so any extra cards from an earlier task list
            // are removed.
            addOrDeleteView( 1);
            fillHealthDataToView(upDatas);
        }
    }

    private void fillHealthDataToView(HealthSurveyNewBean healthMonthlyExamination) {
        // Only valid after addOrDeleteView(1) has guaranteed a child at index 0.
        mChildViews.get(0).fillData(healthMonthlyExamination);
        mChildViews.get(0).setVisibility(View.VISIBLE);
    }
    public void upTaskDatas(ArrayList<TaskNowBean> upDatas,String dayNumStr,String taskType) {
        mDataType = 1;
        // No tasks leaves the panel with no children, so getTopView returns null until new data
        // arrives.
        if (upDatas == null||upDatas.size()==0){
            removeAllViews();
            mChildViews.clear();
            return;
        }
        // Brings the child count to the item count before filling, so every item has a card and no
        // card stays without data.
        addOrDeleteView( upDatas.size());
        fillDataToView(upDatas,dayNumStr,taskType);

    }

    private void fillDataToView( ArrayList<TaskNowBean> upDatas,String dayNumStr,String taskType) {
        // Item i goes into child size-1-i, so the first item fills the top card; with three items,
        // item 0 goes to index 2 and item 2 to index 0.
        int item =  mChildViews.size() - 1;
        for (int i = 0; i < upDatas.size(); i++) {
            TaskNowBean bean = upDatas.get(i);
            // Every filled card is made visible again because earlier swipes may have set it to
            // GONE.
            mChildViews.get(item - i).fillData(upDatas.get(i),bean.isComplete,dayNumStr,bean.taskTagetType,taskType);
            mChildViews.get(item - i).setVisibility(View.VISIBLE);
        }
    }

    private void addOrDeleteView( int uploadDataLength) {
        int size = mChildViews.size();
        // Shrinking removes from the end of the list, which is the top of the stack; the survivors
        // are refilled right after, so their content still follows the new data.
        if (uploadDataLength < size) {
            for (int i = size-1; i >= uploadDataLength; i--) {
                removeView(mChildViews.get(i));
                mChildViews.remove(i);
            }
        } else if(uploadDataLength > size){
            // New cards get the panel as click listener and full width, so onMeasure and onLayout
            // can centre them.
            for (int i = size; i < uploadDataLength; i++) {
                CardItemView card = (CardItemView) createNewCardView();
                addListenerToView(card);//设置监听器
                // Adding the view and recording it in mChildViews keep the drawing order and the
                // list index in step, which onLayout and getTopView rely on.
                addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mChildViews.add(card);
            }
        }
    }

    private void addListenerToView(CardItemView card) {
        card.ib_click.setOnClickListener(this);
        card.topLayout.setOnClickListener(this);
        card.ib_detail.setOnClickListener(this);
        card.tv_survey_again.setOnClickListener(this);
        card.rl_limit_task.setOnClickListener(this);
        card.tv_upload_again.setOnClickListener(this);
        card.card_other_description.setOnClickListener(this);
    }


    private View createNewCardView() {
        return new CardItemView(mContext);
    }

    private TaskTableBean taskTableBean;
    /**
     * Keeps the bean so a finished swipe cycle can re-sort and reload it; the task type "3"
     * selects the single survey card, any other type the task list.
     */
    public void upTaskGroup( TaskTableBean taskjsonString) {
        taskTableBean=taskjsonString;
        if ("3".equals(taskTableBean.taskType)){
            upHealthSurveyData(taskTableBean.healthMonthlyExamination);
        }else {
            upTaskDatas(taskTableBean.aiaTaskNewDetailList,taskTableBean.dayNum,taskTableBean.taskType);
        }

        // The stack restarts at position 0 after every reload, including the reload after a full
        // cycle.
        if (mCardSwitchListener != null)
            mCardSwitchListener.onShow(0);

        // Setting the flag before requestLayout makes onLayout re-stack even though the bounds
        // stay the same.
        isNeedReLayout = true;
        requestLayout();
    }
    public void childAskParentRequestLayout() {
        isNeedReLayout = true;
        requestLayout();
    }

    /**
     * 测量所有子控件，自身取父容器给定的尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against the panel's own specs; the panel itself takes the full
        // size it was given whatever the children need.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSizeAndState(widthsize, widthMeasureSpec, 0),
                resolveSizeAndState(heightsize, heightMeasureSpec, 0));
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int i = v.getId();
        // Clicks are routed by view id to the listener callbacks, passing the current top card and
        // its position where the callback takes them.
        if (mCardSwitchListener != null){
            if (i == R.id.rl_top) {
                mCardSwitchListener.onTopImageClick(v, mTopPosition, (CardItemView) getTopView());
            }else if (i == R.id.ib_click) {
                mCardSwitchListener.onItemClick(v, mTopPosition, (CardItemView) getTopView());
            }else if (i == R.id.ib_detail) {
                mCardSwitchListener.onItemClick(v, mTopPosition, (CardItemView) getTopView());
            }else if (i == R.id.tv_survey_again) {
                mCardSwitchListener.onAgainAnswerClick();
            }else if (i == R.id.rl_limit_task) {
                mCardSwitchListener.onItemClick(v, mTopPosition, (CardItemView) getTopView());
            }else if (i == R.id.tv_upload_again) {
                mCardSwitchListener.againUpload(v,CardItemView.dataType);
            }else if (i == R.id.card_other_description) {
                mCardSwitchListener.shareChallenge(v,mTopPosition);
            }
        }
    }

    /**
     * Moves the last task whose isComplete is "1" to "4" to the front of the list, so it fills the
     * top card on the next reload; with none, the order is left unchanged.
     */
    private void reSortTaskShow() {
        TaskNowBean keyTaskBean=null;
        for (int i = 0; i < taskTableBean.aiaTaskNewDetailList.size(); i++) {
            TaskNowBean taskNowBean = taskTableBean.aiaTaskNewDetailList.get(i);
           if ("4".equals(taskTableBean.aiaTaskNewDetailList.get(i).isComplete)||
                   "3".equals(taskTableBean.aiaTaskNewDetailList.get(i).isComplete)||
                   "2".equals(taskTableBean.aiaTaskNewDetailList.get(i).isComplete)||
                   "1".equals(taskTableBean.aiaTaskNewDetailList.get(i).isComplete)){
               keyTaskBean =taskNowBean;
           }
        }
        // Removing the bean and inserting it at 0 keeps the list length, so reloading needs no
        // extra cards.
        if (keyTaskBean!=null){
            taskTableBean.aiaTaskNewDetailList.remove(keyTaskBean);
            taskTableBean.aiaTaskNewDetailList.add(0, keyTaskBean);
        }
    }

    public void ClearView() {
        removeAllViews();
        mChildViews.clear();
    }

    /**
     * 移除此项View，刷新重新排序
     */
    private void setTopViewGoneAndUpdateNext() {
        View topView = getTopView();
        // Acts only when the released card lies entirely outside the panel; a card that settled
        // back at its rest position passes through unchanged.
        if (topView.getLeft() > getWidth() || topView.getRight() < 0 || topView.getBottom() < 0 || topView.getTop() > getHeight()) {
            // Index 0 is the bottom card, so throwing it out means every card has been seen and
            // the stack is restored.
            if (topView == mChildViews.get(0)) {
                for (View view : mChildViews) {
                    view.setVisibility(View.VISIBLE);
                }
                // Task lists are re-sorted and fully reloaded, which also calls onShow(0); a
                // survey only needs re-stacking.
                if (taskTableBean!=null&&!"3".equals(taskTableBean.taskType)){
                    reSortTaskShow();
                    upTaskGroup(taskTableBean);

                }else {
                    isNeedReLayout = true;
                    requestLayout();
                }

            } else {
                // Hiding the thrown card makes getTopView and onLayout treat the next lower card
                // as the top one.
                topView.setVisibility(GONE);//顶部消失，使底部的View出现
                isNeedReLayout = true;
                requestLayout();
            }
        }
    }

    /**
     * 驱动ViewDragHelper的自动滑动动画
     */
    @Override
    public void computeScroll() {
        // Called on each frame while ViewDragHelper settles a card; it keeps posting frames until
        // the slide ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class myViewDragCallBack extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // The single survey card cannot be dragged.
            if (mDataType==2){
                return false;
            }
            // Only the uppermost visible card can be captured; with no data mDataType 0 blocks
            // every capture.
            return mDataType==1&&child==getTopView();
        }

        /**
         * 松手后决定飞出或回到中心
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
                flyOutOrBackToCenter(releasedChild, xvel, yvel);

        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // The card has stopped moving, either thrown out or back at rest, so the stack can
            // advance.
            if (state == ViewDragHelper.STATE_IDLE) {
                setTopViewGoneAndUpdateNext();
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Both clamps return the requested position unchanged, so a card can be dragged
            // anywhere, even past the panel edges.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dragAllViews(changedView);
        }

        /**
         * 返回大于0的值使子控件可以纵向拖动
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            // Any value above zero lets ViewDragHelper capture vertical drags; the same holds for
            // the horizontal range.
            return 20;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return 20;
        }

    }

    /**
     * 释放以后的view的归宿
     * // 如果飞出条件满足，则飞出
     * // 如果飞出条件不满足，则退回中心
     *
     * @param releasedChild view
     * @param xvel          瞬时速度
     * @param yvel          瞬时速度
     */
    private void flyOutOrBackToCenter(View releasedChild, float xvel, float yvel) {
        // A fast fling wins first; only a slow release falls back to the displacement test.
        if (Math.abs(xvel) > VEL_THRESHOLD || Math.abs(yvel) > VEL_THRESHOLD) {
            flyOutByVel(releasedChild, xvel, yvel);
        } else {
            int left = releasedChild.getLeft();
            int top = releasedChild.getTop();
            int dx = left - mTopCardLeft;
            int dy = top - mTopCardTop;
            // With the 300 px limit, a card released 350 px to the right is thrown out, while one
            // released 200 px away returns to rest.
            if (Math.abs(dx) > DISTANCE_THRESHOLD || Math.abs(dy) > DISTANCE_THRESHOLD) {
                flyOutByDistance(releasedChild, dx, dy, left, top);
            } else {
                backToCenterTop(releasedChild);
            }
        }
    }

    /**
     * 通过lineY = kx + b;求出最终的x,y;
     */
    private void flyOutByDistance(View releasedChild, int dx, int dy, int left, int top) {
        int finalX, finalY;
        if (dx == 0) {
            // Here dx is zero, so the test is false and the card goes to 100 px beyond the panel's
            // left edge, keeping its top.
            finalX = left - mTopCardLeft > 0 ? (getMeasuredWidth() + 100) : (-100 - getWidth());
            finalY = top;
        } else {
            int sign = dx > 0 ? 1 : -1;
            float k = (float) dy / dx;
            // The card keeps moving along its displacement line: a steep line exits past the top
            // or bottom edge, a shallow one past a side. With left 0, top 0, dx 100 and dy 400, k
            // is 4; with a 1000 px height, finalY is 1100 and finalX is 1100/4 = 275.
            if (Math.abs(k) >= 1) {
                finalY = dy <= 0 ? (-100 - getHeight()) : (getHeight() + 100);
                finalX = (int) (left + (finalY - top) / k);
            } else {
                // Shallow case: with a 1080 px width, left 400, top 100 and k 0.25 to the right,
                // finalX is 1180 and finalY is 100 + 780 × 0.25 = 295.
                finalX = sign <= 0 ? (0 - getMeasuredWidth() - 100) : (sign * getMeasuredWidth() + 100);
                finalY = (int) (top + (finalX - left) * k);
            }
        }
        animTofinal(releasedChild, finalX, finalY, false);
    }

    /**
     * 通过速度向量，求出y=kx+b的一条线，求出最终的x,y
     */
    private void flyOutByVel(View releasedChild, float xvel, float yvel) {
        int finalX, finalY;
        int left = releasedChild.getLeft();
        int top = releasedChild.getTop();
        // With no horizontal speed the card leaves sideways on the side of its displacement,
        // keeping its top; the vertical velocity is not used.
        if (xvel == 0) {
            finalX = left - mTopCardLeft > 0 ? (getMeasuredWidth() + 100) : (-100 - getMeasuredWidth());
            finalY = top;
        } else {
            int sign = xvel > 0 ? 1 : -1;
            float k = yvel / xvel;
            // As in flyOutByDistance, but the slope is taken from the release velocity, so the
            // card follows the direction of the fling.
            if (Math.abs(k) >= 1) {
                finalY = yvel <= 0 ? (-100 - getHeight()) : (getHeight() + 100);
                finalX = (int) (left + (finalY - top) / k);
            } else {
                finalX = sign <= 0 ? (0 - getMeasuredWidth() - 100) : (sign * getMeasuredWidth() + 100);
                finalY = (int) (top + (finalX - left) * k);

            }

        }
        animTofinal(releasedChild, finalX, finalY, false);
    }

    public void animTofinal(View releasedChild, int finalX, int finalY, boolean isBack) {
        // smoothSlideViewTo returns false when the card is already at the target, so then no frame
        // is posted and no position is announced.
        if (mDragHelper.smoothSlideViewTo(releasedChild, finalX, finalY)) {
            ViewCompat.postInvalidateOnAnimation(this);
            // A card that is thrown out announces the next position; a card that returns announces
            // the current one again.
            mCardSwitchListener.onShow(getNextTopPosition(isBack));
        }
    }

    private int getNextTopPosition(boolean isBack) {
        int top;
        if (isBack) {
            top = mTopPosition;
        } else {
            top = mTopPosition + 1;
            // Wraps past the last card: with three cards, position 2 is followed by 0, matching
            // the stack restoring itself.
            if (top > mChildViews.size() - 1) {
                top = 0;// 归零
            }
        }
        return top;
    }

    private void backToCenterTop(View releasedChild) {
        animTofinal(releasedChild, mTopCardLeft, mTopCardTop, true);
    }

    private View getTopView() {
        // Scans from the end because the last visible child is the one drawn on top.
        for (int i = mChildViews.size() - 1; i >= 0; --i) {

            if (mChildViews.get(i).getVisibility() == View.VISIBLE) {
                return mChildViews.get(i);
            }
        }
        // Returned when no cards exist or all are GONE; callers then get no top view.
        return null;
    }

    /**
     * 在拖拽过程中动态改变所有的view的缩放大小，scale以及偏移
     */
    private void dragAllViews(View changedView) {
        int left = changedView.getLeft();
        int top = changedView.getTop();
        // Drag progress on each axis as a fraction of 500 px; the larger one drives the scaling,
        // capped at 1.
        float dLfracrion = Math.abs((left - mTopCardLeft) / MAX_SLIDE_DISTANCE_LINKAGE);
        float dTfracrion = Math.abs((top - mTopCardTop) / MAX_SLIDE_DISTANCE_LINKAGE);
        float fraction = Math.max(dLfracrion, dTfracrion);
        fraction = Math.min(fraction,1);
        int visbleIndex = 0;
        for (int i = mChildViews.size() - 1; i >= 0; i--) {
            CardItemView child = mChildViews.get(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (visbleIndex == 0) {
                visbleIndex++;
                continue;
            }

            int itemleft = child.getLeft();
            // Moves each lower card to its resting slot plus a share of one step to the right:
            // with a 40 px step and a 250 px horizontal drag, the second card sits 20 px left of
            // the top card's rest position. Only horizontal progress feeds this shift.
            int childLeft = (int) (xOffsetStep * Math.min(dLfracrion, 1) - (itemleft - (mTopCardLeft - xOffsetStep * visbleIndex)));
            child.offsetLeftAndRight(childLeft);
            // Scale grows from the card's resting scale toward the one above it: at fraction 0.5
            // the second card goes from 0.92 to 0.96.
            float scale = 1 - SCALE_STEP * visbleIndex + fraction * SCALE_STEP;
            child.setScaleX(scale);
            child.setScaleY(scale);
            visbleIndex++;

        }
    }

    // onStartDrage触发前的判断
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // moveDetector sees every event so its scroll check stays current. Requiring real
        // movement past the touch slop lets taps reach the card's click listeners.
        boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
        // Both calls stay outside one boolean expression so neither is skipped by
        // short-circuiting.
        boolean moved = moveDetector.onTouchEvent(ev);
        return shouldIntercept && moved;
    }
    // 将拖拽事件传递给ViewDragHelper进行处理。
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions thrown while the helper processes the event are printed and dropped, so the
        // touch stream continues.
        try {
            mDragHelper.processTouchEvent(event);// 交给拖拽辅助类触发onViewDrag
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true keeps the panel receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * 按下和移动时阻止父控件拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ancestors such as scrolling containers would otherwise take over the gesture
                // once the finger moves, and the card drag would be cancelled.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
