/*
 * Stacks card views horizontally centred, shifting each deeper card left and shrinking it, and
 * lets the user drag the top visible card away with a ViewDragHelper. Data comes in through
 * upTaskGroup or upTaskDatas, which first make the number of children match the list and then fill
 * the cards in reverse, so list item 0 sits on the last child, the one drawn on top. During a
 * drag, dragAllViews moves and scales the lower cards toward the next slot in proportion to how
 * far the top card has moved. On release the card either slides past an edge or settles back,
 * depending on velocity and distance thresholds. When settling ends, a card that is fully outside
 * the panel is set GONE and layout reruns; once the bottom card leaves, every card is made visible
 * again and the stack is relaid or refilled. Clicks on card sub-views go to the listener with the
 * current top position.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.view;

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
import com.renvevik.china.YoubangHealth.active.bean.TaskTableBean;
import com.renvevik.china.YoubangHealth.active.experiencetask.bean.ExperienceTaskDetailUserListBean;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;

/**
 * 卡片堆叠整体容器
 */
public class ExperienceCardSlidePanel extends ViewGroup implements View.OnClickListener {
    // 决定松开时是 飞 出还是归位的 速度阈值 px/s
    private static final float VEL_THRESHOLD = 2000;
    // 决定松开时是 飞 出还是归位的 距离阈值
    private static final int DISTANCE_THRESHOLD = 300;
    //  所有view联动的最大距离
    private static final float MAX_SLIDE_DISTANCE_LINKAGE =  500;
    // 第二个位置的 布局 相对 顶层 view的缩放大小
    private static final float SCALE_STEP = 0.08f;
    /**
     * Created in init, which every constructor calls, with sensitivity 10 and a callback that
     * captures only the top visible card.
     */
    private ViewDragHelper mDragHelper;
    private int mTopPosition = 0;   // 记录顶层view在子view集合中的位置，因为是倒序加入的子view
    /**
     * Only upTaskDatas sets this, to 1; while it is still 0, tryCaptureView refuses every drag.
     */
    private int mDataType = 0; //0 无数据，1 有数据可以移动，2 不能移动
    private ArrayList<ExperienceCardItemView> mChildViews;
    private CardExperienceListener mCardSwitchListener;
    /**
     * In the constructors that take attributes, this is read from the card_yOffsetStep dimension,
     * with 40 as the fallback; onLayout and dragAllViews use it as the horizontal shift per layer.
     */
    private int xOffsetStep = 40;//层叠卡片的偏移量,这里应该写成是dimens
    /**
     * Makes onLayout reposition the cards even when the panel's own bounds did not change; it is
     * cleared as soon as that relayout starts.
     */
    private boolean isNeedReLayout = false;//是否需要重新布局
    private Context mContext;

    /**
     * Taken from the top visible card in onLayout; release distance, the fly-back target and the
     * drag linkage are all measured from this rest position.
     */
    private int mTopCardLeft = 0; //顶层卡片的位置Left
    private int mTopCardTop = 0; //顶层卡片的位置Top

    private TaskTableBean taskTableBean;

    /**
     * initMoveCheck replaces this with the system's scaled touch slop, so 5 only holds until then.
     */
    private int mTouchSlop = 5;
    private GestureDetectorCompat moveDetector;

    public ExperienceCardSlidePanel(Context context) {
        super(context);
        init(context);
    }

    public ExperienceCardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor that takes attributes reads the offset before init, so xOffsetStep is
        // ready before the first layout.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.card);
        xOffsetStep = (int) ta.getDimension(R.styleable.card_yOffsetStep, xOffsetStep);
        ta.recycle();
        init(context);
    }

    public ExperienceCardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.card);
        xOffsetStep = (int) ta.getDimension(R.styleable.card_yOffsetStep, xOffsetStep);
        ta.recycle();
        init(context);
    }

    public ExperienceCardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.card);
        xOffsetStep = (int) ta.getDimension(R.styleable.card_yOffsetStep, xOffsetStep);
        ta.recycle();
        init(context);
    }

    /**
     * 对外的滑动监听接口
     *
     * @param cardSwitchListener
     */
    public void setCardSwitchListener(CardExperienceListener cardSwitchListener) {
        this.mCardSwitchListener = cardSwitchListener;
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        // A sensitivity above 1 divides the helper's touch slop, so a drag starts after less
        // finger travel.
        mDragHelper = ViewDragHelper.create(this, 10f, new myViewDragCallBack());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        mChildViews = new ArrayList<>();

        initMoveCheck(context);
    }

    private void initMoveCheck(Context context) {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        moveDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the deltas since the previous scroll callback, so
                // one step must pass the slop; with a slop of 8, a step of 6 px across and 5 px
                // down counts as moved.
                return Math.abs(distanceX) + Math.abs(distanceY) > mTouchSlop;
            }
        });
        // With long press on, a finger held still would stop later moves from being reported as
        // scrolls, and the intercept check in onInterceptTouchEvent could not pass.
        moveDetector.setIsLongpressEnabled(false);
    }

    /**
     * Top edge given to every card in onLayout.
     */
    private int paddingTop = 10;

    /**
     * 布局
     * 将可见的卡片水平居中层叠，越靠下的卡片向左偏移越多、缩放越小。
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A layout pass asked for by a child alone skips the loop, unless a data refresh or a card
        // going GONE has set isNeedReLayout.
        if (changed || isNeedReLayout) {
            isNeedReLayout = false;
            int visibleIndex = -1;
            // Walks from the end of mChildViews because the last child is the top card; GONE cards
            // that already flew out take no slot, so visibleIndex 0 is the top visible card.
            for (int i = mChildViews.size() - 1; i >= 0; i--) {
                ExperienceCardItemView childView = mChildViews.get(i);
                if (childView.getVisibility() == GONE) {
                    continue;
                }
                visibleIndex++;
                final int childHeight = childView.getMeasuredHeight();
                // Centres the card horizontally before the per-layer left shift is applied.
                int left = (getWidth() - childView.getMeasuredWidth()) / 2;
                childView.layout(left, paddingTop, left + childView.getMeasuredWidth(), paddingTop + childHeight);
                // The deeper the card, the farther left and smaller it sits: with xOffsetStep 40,
                // the third visible card (visibleIndex 2) moves 80px left and scales to 0.84.
                childView.offsetLeftAndRight(-(xOffsetStep * visibleIndex));
                float childScale = 1.f - visibleIndex * SCALE_STEP;
                childView.setScaleX(childScale);
                childView.setScaleY(childScale);


                // mTopPosition counts from the end: with 5 children and the top visible card at
                // index 3, it becomes 1, meaning one card has flown off.
                if (visibleIndex == 0) {
                    mTopCardLeft = childView.getLeft();
                    mTopCardTop = childView.getTop();
                    mTopPosition = mChildViews.size() - 1 - i;
                }
            }
        }

    }

    public void upTaskDatas(ArrayList<ExperienceTaskDetailUserListBean> list, String dayNum,String taskType) {
        // This is set before the empty check, so a drag is allowed even with no cards; getTopView
        // then returns null and tryCaptureView matches no child.
        mDataType = 1;
        if (list == null || list.size() == 0) {
            removeAllViews();
            mChildViews.clear();
            return;
        }
        //每次刷新时是同时一次几层还是直接删除后添加，这里暂定同等层次刷新
        addOrDeleteView(list.size());
        fillDataToView(list, dayNum,taskType);
    }

    private void fillDataToView(ArrayList<ExperienceTaskDetailUserListBean> list, String dayNum,String taskType) {
        //倒序填充
        for (int i = 0; i < list.size(); i++) {
            int dataNum2 = i;

            ExperienceTaskDetailUserListBean experienceTaskDetailUserListBean = list.get(i);
            // Item i goes to child size-1-i: with 3 items, item 0 fills the top card (child 2) and
            // item 2 fills the bottom card (child 0).
            mChildViews.get(mChildViews.size() - 1 - dataNum2).fillData(list.get(i), experienceTaskDetailUserListBean.getStatus(), dayNum, experienceTaskDetailUserListBean.getTaskTargetType(), taskType);
            // Setting VISIBLE again restores cards that were hidden after flying out.
            mChildViews.get(mChildViews.size() - 1 - dataNum2).setVisibility(View.VISIBLE);
        }
    }

    private void addOrDeleteView(int newCount) {
        int oldCount = mChildViews.size();
        if (newCount < oldCount) {
            // Walks backward from the end, so the upper cards are removed and the indices stay
            // valid; shrinking 5 cards to 3 removes index 4, then index 3.
            for (int i = oldCount - 1; i >= newCount; i--) {
                removeView(mChildViews.get(i));
                mChildViews.remove(i);
            }
        } else {
            // New cards are appended at the end of both mChildViews and the child list, so they
            // are drawn above the existing ones.
            for (int i = oldCount; i < newCount; i++) {
                ExperienceCardItemView childView = (ExperienceCardItemView) createNewCardView();
                addListenerToView(childView);
                addView(childView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                mChildViews.add(childView);
            }
        }
    }

    /**
     * Every clickable sub-view reports to this panel's onClick, which tells them apart by view id.
     */
    private void addListenerToView(ExperienceCardItemView childView) {
        childView.ib_click.setOnClickListener(this);
        childView.topLayout.setOnClickListener(this);
        childView.ib_detail.setOnClickListener(this);
        childView.tv_survey_again.setOnClickListener(this);
        childView.rl_limit_task.setOnClickListener(this);
        childView.tv_upload_again.setOnClickListener(this);
        childView.card_other_description.setOnClickListener(this);
    }

    private View createNewCardView() {
        return new ExperienceCardItemView(mContext);
    }

    public void upTaskGroup(TaskTableBean taskTableBean) {
        // The bean is kept so setTopViewGoneAndUpdateNext can refill the stack from it after the
        // last card flies out.
        this.taskTableBean = taskTableBean;
        upTaskDatas(taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList(), taskTableBean.dayNum,taskTableBean.taskType);
        if (mCardSwitchListener != null) {
            mCardSwitchListener.onShow(0);
        }
        // Forces onLayout to run its loop, so the top card's rest position and mTopPosition are
        // taken again.
        isNeedReLayout = true;
        requestLayout();
    }

    /**
     * child 让 parent 进行 relayout
     */
    public void childAskParentRequestLayout() {
        // A card whose content changed size calls this; without the flag, onLayout would skip
        // repositioning when the panel's own bounds stay the same.
        isNeedReLayout = true;
        requestLayout();
    }

    /**
     * 测量当前容器总大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the panel's own specs, but the panel takes the size the specs
        // give, not the size of the cards.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        //容器自身大小
        setMeasuredDimension(resolveSizeAndState(measureWidth, widthMeasureSpec, 0), resolveSizeAndState(measureHeight, heightMeasureSpec, 0));

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        int vId = v.getId();
        // Without a listener every click is ignored. Card clicks refer to the top visible card and
        // mTopPosition; tv_upload_again passes ExperienceCardItemView.dataType, which is read from
        // the class and not from a particular card.
        if (mCardSwitchListener != null) {
            if (vId == R.id.rl_top) {
                mCardSwitchListener.onTopImageClick(v, mTopPosition, (ExperienceCardItemView) getTopView());
            } else if (vId == R.id.ib_click) {
                mCardSwitchListener.onItemClick(v, mTopPosition, (ExperienceCardItemView) getTopView());
            } else if (vId == R.id.ib_detail) {
                mCardSwitchListener.onItemClick(v, mTopPosition, (ExperienceCardItemView) getTopView());
            } else if (vId == R.id.tv_survey_again) {
                mCardSwitchListener.onAgainAnswerClick();
            } else if (vId == R.id.rl_limit_task) {
                mCardSwitchListener.onItemClick(v, mTopPosition, (ExperienceCardItemView) getTopView());
            } else if (vId == R.id.tv_upload_again) {
                mCardSwitchListener.againUpload(v, ExperienceCardItemView.dataType);
            } else if (vId == R.id.card_other_description) {
                mCardSwitchListener.shareChallenge(v, mTopPosition);
            }
        }
    }

    /**
     * Rebuilds the bean's user list from a copy of its items, in the same order, before
     * upTaskGroup refills the cards from it.
     */
    private void reSortTaskShow() {
        ArrayList<ExperienceTaskDetailUserListBean> beanList = new ArrayList<>();
        for (int i = 0; i < taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().size(); i++) {
            beanList.add(taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().get(i));
        }
        taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().clear();
        taskTableBean.experienceTaskViewDto.getExperienceTaskDetailUserList().addAll(beanList);
    }

    /**
     * ClearState Views
     */
    public void ClearView(){
        removeAllViews();
        mChildViews.clear();
    }

    /**
     * 子View消失后，将本子消失View（GONE状态）
     * 如果消失View是顶层 view
     * 则更新下面的view为顶层View
     */
    private void setTopViewGoneAndUpdateNext() {
        View topView = getTopView();
        // Acts only when the top card lies entirely outside the panel; a card that settled back at
        // its rest position fails all four tests and stays.
        if (topView.getLeft() > getWidth() || topView.getRight() < 0 || topView.getBottom() < 0 || topView.getTop() > getHeight()) {
            // Index 0 is the bottom card, so this branch runs when the last remaining card has
            // flown out.
            if (topView == mChildViews.get(0)) {
                // 最后一张飞出后，全部恢复可见状态
                for (View childView : mChildViews) {
                    childView.setVisibility(VISIBLE);
                }

                // With no saved bean, or for taskType "3", the cards are only shown again and
                // relaid with their current data; otherwise the stack is rebuilt from the saved
                // bean.
                if (taskTableBean != null && !"3".equals(taskTableBean.taskType)) {
                    reSortTaskShow();
                    upTaskGroup(taskTableBean);
                } else {
                    isNeedReLayout = true;
                    requestLayout();
                }
            } else {
                // GONE removes the card from onLayout's visible count, so the card below becomes
                // the top, at full size and position.
                topView.setVisibility(GONE);
                isNeedReLayout = true;
                requestLayout();
            }
        }
    }

    /**
     * 滑动过渡处理
     */
    @Override
    public void computeScroll() {
        // Each frame advances the slide started by smoothSlideViewTo; when it finishes, the helper
        // goes idle and onViewDragStateChanged runs the fly-out check.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 手指释放后的后续动作
     *
     * @param releasedChild 释放的子View
     * @param xvel          水平速度
     * @param yvel          竖直速度
     */

    private void flyOutOrBackToCenter(final View releasedChild, float xvel, float yvel) {
        // A speed over the threshold on either axis throws the card out along its velocity.
        // Otherwise a move of more than 300 px on either axis from the rest position throws it out
        // along the move, and a shorter move settles it back.
        if (Math.abs(xvel) > VEL_THRESHOLD || Math.abs(yvel) > VEL_THRESHOLD) {
            flyOutByVel(releasedChild, xvel, yvel);
        } else {
            int releasedLeft = releasedChild.getLeft();
            int releasedTop = releasedChild.getTop();
            int distanceX = releasedLeft - mTopCardLeft;
            int distanceY = releasedTop - mTopCardTop;
            if (Math.abs(distanceX) > DISTANCE_THRESHOLD || Math.abs(distanceY) > DISTANCE_THRESHOLD) {
                flyOutByDistance(releasedChild, distanceX, distanceY, releasedLeft, releasedTop);
            } else {
                backToCenterTop(releasedChild);

            }
        }
    }

    /**
     * 通过位移距离进行飞出结束位置计算
     *
     * @param releasedChild
     * @param distanceX
     * @param distanceY
     * @param releasedLeft
     * @param releasedTop
     */

    private void flyOutByDistance(View releasedChild, int distanceX, int distanceY, int releasedLeft, int releasedTop) {
        int finalX, finalY;
        final int outDistance = 100;// 消失点超出边界多少
        final float k;  // 斜率
        // With no horizontal movement the slope would be undefined, so the card leaves sideways at
        // its current top.
        if (distanceX == 0) {   // 使斜率一定存在
            if (releasedLeft - mTopCardLeft > 0)  //飞出right屏幕
            {
                finalX = getMeasuredWidth() + outDistance;
            } else {    //飞出left屏幕
                finalX = -outDistance - getWidth();
            }
            finalY = releasedTop;
        } else {
            k = (float) distanceY / distanceX;
            // A steep line leaves through the top or bottom, a shallow one through a side, and the
            // other coordinate follows the line. Example: released at (100, 400) after a move of
            // 50 across and 400 down gives k = 8; in a 1000 px tall panel finalY = 1100 and finalX
            // = 100 + 700/8 = 187.
            if (Math.abs(k) >= 1) {   // 飞出top或bottom屏幕
                if (distanceY <= 0) {
                    finalY = -outDistance - getHeight();
                } else {
                    finalY = getHeight() + outDistance;
                }
                finalX = (int) (releasedLeft + (finalY - releasedTop) / k);
            } else {  // 飞出left或right屏幕
                if (distanceX <= 0) {
                    finalX = 0 - getMeasuredWidth() - outDistance;
                } else {
                    finalX = getMeasuredWidth() + outDistance;
                }
                finalY = (int) (releasedTop + (finalX - releasedLeft) * k);
            }
        }
        animTofinal(releasedChild, finalX, finalY, false);
    }

    /**
     * 通过水平和竖直速度进行飞出结束位置计算
     *
     * @param releasedChild
     * @param xvel
     * @param yvel
     */
    private void flyOutByVel(View releasedChild, float xvel, float yvel) {
        int finalX, finalY;
        final int outDistance = 100;// 消失点超出边界多少
        final float k;  // 斜率
        int releasedLeft = releasedChild.getLeft();
        int releasedTop = releasedChild.getTop();
        // Same geometry as flyOutByDistance, but the slope and direction come from the release
        // velocity. Example: xvel 3000 and yvel -1500 give k = -0.5; in a panel 1080 wide, with
        // the card at left 100 and top 10, finalX = 1180 and finalY = 10 - 540 = -530.
        if (xvel == 0) {    // 使斜率一定存在
            if (releasedLeft - mTopCardLeft > 0)  //飞出right屏幕
            {
                finalX = getMeasuredWidth() + outDistance;
            } else {    //飞出left屏幕
                finalX = -outDistance - getMeasuredWidth();
            }
            finalY = releasedTop;
        } else {
            k = yvel / xvel;
            if (Math.abs(k) >= 1) {   // 飞出top或bottom屏幕
                if (yvel <= 0) {
                    finalY = -outDistance - getHeight();
                } else {
                    finalY = getHeight() + outDistance;
                }
                finalX = (int) (releasedLeft + (finalY - releasedTop) / k);
            } else {  // 飞出left或right屏幕
                if (xvel <= 0) {
                    finalX = 0 - getMeasuredWidth() - outDistance;
                } else {
                    finalX = getMeasuredWidth() + outDistance;
                }
                finalY = (int) (releasedTop + (finalX - releasedLeft) * k);
            }
        }
        animTofinal(releasedChild, finalX, finalY, false);
    }

    /**
     * 飞出的滑动动画
     *
     * @param releasedChild
     * @param finalX
     * @param finalY
     * @param isBakc 是否归位置
     */
    public void animTofinal(View releasedChild, int finalX, int finalY, boolean isBakc) {
        // smoothSlideViewTo returns true only when the card is not already at the target. The next
        // position is reported at once, before the slide ends; when it returns false, nothing is
        // reported.
        if (mDragHelper.smoothSlideViewTo(releasedChild, finalX, finalY)) {
            ViewCompat.postInvalidateOnAnimation(ExperienceCardSlidePanel.this);
            mCardSwitchListener.onShow(getNextTopPosition(isBakc));
        }
    }

    /**
     * Going back keeps the current position; a fly-out advances by one and wraps to 0 after the
     * last card, so with 3 cards position 2 becomes 0.
     */
    private int getNextTopPosition(boolean isBakc) {
        int nextPosition;
        if (isBakc) {
            nextPosition = mTopPosition;
        } else {
            nextPosition = mTopPosition + 1;
            if (nextPosition > mChildViews.size() - 1) {
                nextPosition = 0;
            }
        }
        return nextPosition;
    }

    /**
     * 不能飞出去的 回归
     *
     * @param releasedChild
     */
    private void backToCenterTop(View releasedChild) {

        animTofinal(releasedChild, mTopCardLeft, mTopCardTop, true);
    }

    /**
     * 自定义回调
     */
    private class myViewDragCallBack extends ViewDragHelper.Callback {

        /**
         * Only the top visible card can be picked up, and only once data has set mDataType to 1.
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (mDataType == 2) {
                return false;
            } else if (mDataType == 1) {
                return child == getTopView();//只捕获顶层View
            }
            return false;
        }

        /**
         * Returning the proposed values leaves movement unbounded on both axes, so the card can be
         * dragged past the panel edges.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dragAllViews(changedView); //在竖直或水平拖拽的时候，所有子View联动。
        }

        @Override
        public void onViewReleased(View view, float Xvel, float Yvel) {
            flyOutOrBackToCenter(view, Xvel, Yvel);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            if (state == ViewDragHelper.STATE_IDLE) {   // 滑动结束后，处理已经飞出边界的顶层卡片
                setTopViewGoneAndUpdateNext();
            }
        }

        /**
         * The horizontal range stays at the default 0, so the helper's slop check for taking a
         * drag looks only at vertical movement; this value also enters the settle duration.
         */
        @Override
        public int getViewVerticalDragRange(View child) {
            return 20;
        }
    }

    /**
     * 得到最上层可见的 view
     *
     * @return
     */
    private View getTopView() {
        // Scans from the end because the last child is on top, skipping GONE cards; returns null
        // when no card is visible.
        for (int i = mChildViews.size() - 1; i >= 0; i--) {
            if (mChildViews.get(i).getVisibility() == VISIBLE) {
                return mChildViews.get(i);
            }
        }
        return null;
    }

    /**
     * 拖上后所有View联动
     *
     * @param changedView 被移动的view
     */
    private void dragAllViews(View changedView) {
        int curLeft = changedView.getLeft();
        int curTop = changedView.getTop();
        // Drag progress is clamped to 0..1: a top card moved 250 px right and 100 px down gives
        // rtX 0.5, rtY 0.2 and rt 0.5.
        float rtX = Math.abs((curLeft - mTopCardLeft) / MAX_SLIDE_DISTANCE_LINKAGE);
        float rtY = Math.abs((curTop - mTopCardTop) / MAX_SLIDE_DISTANCE_LINKAGE);
        float rt = Math.max(rtX, rtY);
        rt = Math.min(rt, 1);

        int showNum = -1;

        // 从顶层向下 更新view位置信息
        for (int i = mChildViews.size() - 1; i >= 0; i--) {
            ExperienceCardItemView childView = mChildViews.get(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            showNum++;

            // The helper moves the dragged top card itself, so only the cards beneath are adjusted
            // here.
            if (showNum == 0) {
                continue;
            }

            // Each lower card goes to its rest slot plus xOffsetStep times rtX, so at full pull it
            // reaches the slot of the card above; with an offset of 40 and rtX 0.5, the second
            // card sits 20 px right of its slot.
            int curChildLeft_left = childView.getLeft();
            //基准=顶层卡片位置-偏移量*层数；
            int curChildLeft_center = mTopCardLeft - xOffsetStep * showNum;
            //当前位置与基准的差值
            int cVC = curChildLeft_left - curChildLeft_center;
            //距离增大，偏移量xOffsetStep * 1 * 1.rt
            float goalChildLeft_differ = xOffsetStep * Math.min(rtX, 1);
            //需要移动的距离
            int moveDifferX = (int) (goalChildLeft_differ - cVC);
            childView.offsetLeftAndRight(moveDifferX);//offset 在某个方向上由原来的位置发生偏移

            // Scale grows from the layer's rest scale by rt steps: the second card at rt 0.5 gets
            // 1 - 0.08 + 0.04 = 0.96.
            float scale = 1 - SCALE_STEP * showNum + rt * SCALE_STEP;

            childView.setScaleX(scale);
            childView.setScaleY(scale);
        }
    }


    /**
     * Returning true sends the rest of the gesture to onTouchEvent; a tap without movement is not
     * intercepted, so it still reaches the card's click listeners.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both checks must agree; moveDetector sees every event so its scroll check stays current.
        boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
        boolean moved = moveDetector.onTouchEvent(ev);
        return shouldIntercept && moved;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Exceptions from the helper are printed and dropped; returning true keeps the later
        // events of the gesture coming here.
        try {
            mDragHelper.processTouchEvent(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        //消耗触摸事件
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // On down and move, ancestors are told not to intercept, so a scrolling parent cannot take
        // the drag away.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
