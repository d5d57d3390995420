/*
 * Horizontally scrolling strip of overlapping tabs built from a list of names, with one tab raised
 * as selected. addChildView inflates one item per name into a single horizontal LinearLayout.
 * Negative right margins make the tabs overlap, and Z values stack earlier tabs above later ones
 * and the selected tab above all. Clicks and selectTabView update each view's selected state and
 * the matching cLists entry, notify the TabOnClickListener, and smooth-scroll the chosen tab
 * toward screen center. onLayout reapplies margins on every pass, and scrolling schedules a
 * delayed re-measure of all tabs.
 */
package com.renvevik.china.common_ui.shapeview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.R;

import java.util.ArrayList;
import java.util.List;

public class TabView extends HorizontalScrollView {
    TabOnClickListener tabOnClickListener;
    private long delayMillis = 100;
    private long lastScrollUpdate = -1;
    /**
     * Per-tab selection flag and Z pair, kept index-aligned with the children of the inner
     * LinearLayout and rebuilt on each addChildView call.
     */
    private List<ChildView> cLists;
    /**
     * Posted from onScrollChanged; after the delay it re-measures every tab with unconstrained
     * specs, and its cast requires every tab root to be a ShapeConstraintLayout.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() == 0) {
                return;
            }
            LinearLayout ll = (LinearLayout) getChildAt(0);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastScrollUpdate > 100) {
                // Resetting to -1 lets the next onScrollChanged post this runnable again.
                lastScrollUpdate = -1;
                int childCount = ll.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ShapeConstraintLayout child = (ShapeConstraintLayout) ll.getChildAt(i);
                    child.measure(MeasureSpec.makeMeasureSpec(0,
                            MeasureSpec.UNSPECIFIED), MeasureSpec
                            .makeMeasureSpec(0,
                                    MeasureSpec.UNSPECIFIED));
                }
            } else {
                postDelayed(runnable, delayMillis);
            }
        }
    };
    private Paint measurePaint = new Paint();
    /**
     * Display width in pixels, read once at construction; scrollTo centers tabs against it.
     */
    private int screenWidth;

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        measurePaint.setTextSize(DisplayUtils.sp2px(context, 16));
        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Replaces all tabs with one per name. A null or empty list returns early and leaves the
     * current tabs in place. The first tab starts selected without a listener callback.
     */
    public void addChildView(List<String> nameLists) {
        if (nameLists == null || nameLists.size() == 0) {
            return;
        }
        int childCount = getChildCount();
        LinearLayout itemLayout = new LinearLayout(getContext());
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout oldLayout = null;
        if (childCount != 0) {
            oldLayout = (LinearLayout) getChildAt(0);
        }
        // With 3 names, selectTZ is 6 and the tabs rest at Z 3, 2, 1. Where tabs overlap, each
        // covers the one to its right, and the selected tab covers both neighbors.
        int defaultTZ = nameLists.size();
        int selectTZ = nameLists.size() * 2;
        cLists = new ArrayList<>();

        float padding_h = dipToPx(getContext(), 30);
        float margin = dipToPx(getContext(), 10);
        for (int i = 0; i < nameLists.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_friend_task_tab, null);
            ShapeConstraintLayout child = view.findViewById(R.id.task_tab_name_line);
            TextView textView = view.findViewById(R.id.task_tab_name);

            textView.setText(nameLists.get(i));
            child.setElevation(dipToPx(getContext(), 1));
            // 1-based tag that the click listener compares to find which tab was tapped.
            child.setTag(i + 1);
            if (i == 0) {
                view.setZ(selectTZ);
                child.setSelected(true);
                cLists.add(new ChildView(true, selectTZ, defaultTZ));
            } else {
                view.setZ(defaultTZ);
                cLists.add(new ChildView(false, selectTZ, defaultTZ));
            }
            // Tapping the already-selected tab changes nothing and fires no callback, but it still
            // scrolls. Only pairs where k equals j are touched, so cLists must match the child
            // order.
            view.setOnClickListener(v -> {
                int tag = (int) v.getTag();
                for (int k = 0; k < itemLayout.getChildCount(); k++) {
                    ShapeConstraintLayout temp = (ShapeConstraintLayout) itemLayout.getChildAt(k);
                    int curTag = (int) temp.getTag();
                    for (int j = 0; j < cLists.size(); j++) {
                        if (tag == curTag && k == j && !cLists.get(j).isSelected) {
                            temp.setZ(cLists.get(j).selectTZ);
                            temp.setSelected(true);
                            cLists.get(j).isSelected = true;
                            if (tabOnClickListener != null) {
                                tabOnClickListener.tabOnClick(v, j);
                            }
                        } else if (tag != curTag && k == j && cLists.get(j).isSelected) {
                            temp.setZ(cLists.get(j).defaultTZ);
                            temp.setSelected(false);
                            cLists.get(j).isSelected = false;
                        }
                    }
                }
                scrollTo(v);
            });

            // Gives the next tab a lower resting Z than this one.
            defaultTZ--;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(getContext(), 42));
            setChildViewMargin(i, nameLists.size(), lp);

            view.setLayoutParams(lp);
            itemLayout.addView(view);

        }
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dipToPx(getContext(), 42)));
        View itemLl = itemLayout.getChildAt(0);
        // Centering is posted to the view, so it runs after the new layout is attached below.
        scrollTo(itemLl);
        // Old tabs are detached from their former container before the new layout replaces it.
        if (oldLayout != null) {
            oldLayout.removeAllViews();
        }
        removeAllViews();
        addView(itemLayout);
        this.requestLayout();
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        LinearLayout ll = (LinearLayout) getChildAt(0);
        int length = ll.getChildCount();
        for (int j = 0; j < length; j++) {
            ShapeConstraintLayout view = (ShapeConstraintLayout) ll.getChildAt(j);
            // The cast requires each tab's params to be LinearLayout.LayoutParams, as addChildView
            // sets them.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            setChildViewMargin(j, length, lp);
        }
    }

    /**
     * A single tab gets 17dp on both sides. Otherwise the first tab gets 17dp on the left, and
     * every tab but the last gets -10dp on the right so it overlaps its neighbor by 10dp. The last
     * tab gets 17dp on the right.
     */
    private void setChildViewMargin(int index, int size, LinearLayout.LayoutParams lp) {
        if (size == 1) {
            lp.leftMargin = dipToPx(getContext(), 17);
            lp.rightMargin = dipToPx(getContext(), 17);
        } else if (index != size - 1) {
            lp.rightMargin = dipToPx(getContext(), -10);
            if (index == 0) {
                lp.leftMargin = dipToPx(getContext(), 17);
            }
        } else {
            lp.rightMargin = dipToPx(getContext(), 17);
        }
    }

    /**
     * Scrolls so the view is centered: target x = left - (screenWidth/2 - width/2). For example,
     * screenWidth 1080, left 600 and width 200 give 600 - 440 = 160. A zero width or left falls
     * back to an unconstrained measure, which supplies a width but keeps left from getLeft().
     */
    private void scrollTo(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = view.getWidth();
                int left = view.getLeft();
                if (measuredWidth == 0 || left == 0) {
                    int[] viewSize = unDisplayViewSize(view);
                    if (viewSize.length > 0) {
                        measuredWidth = viewSize[0];
                        left = viewSize[1];
                    }
                }
                smoothScrollTo(left - (screenWidth / 2 - measuredWidth / 2), 0);
            }
        });
    }

    /**
     * Programmatic selection. An out-of-range position throws, while an empty strip returns
     * quietly. Unlike a click, this calls the listener even when the tab was already selected.
     */
    public void selectTabView(int position) {
        if (getChildCount() == 0) {
            return;
        }
        LinearLayout itemLayout = (LinearLayout) getChildAt(0);
        if (itemLayout == null || itemLayout.getChildCount() == 0) {
            return;
        }

        if (cLists == null || cLists.size() == 0) {
            return;
        }

        int childCount = itemLayout.getChildCount();
        if (position >= childCount || position < 0) {
            throw new IndexOutOfBoundsException();
        }

        for (int j = 0; j < childCount; j++) {
            ShapeConstraintLayout childAt = (ShapeConstraintLayout) itemLayout.getChildAt(j);//获取TabView下的子布局
            if (j == position) {
                childAt.setZ(cLists.get(j).selectTZ);
                cLists.get(j).isSelected = true;
                childAt.setSelected(true);
                if (tabOnClickListener != null) {
                    tabOnClickListener.tabOnClick(childAt, position);
                }
                scrollTo(childAt);
            } else {
                childAt.setZ(cLists.get(j).defaultTZ);
                cLists.get(j).isSelected = false;
                childAt.setSelected(false);// 不选中进行默认绘制
            }
        }
    }

    /**
     * Shows or hides the image at child index 1 of the chosen tab. INVISIBLE keeps its space, so
     * the tab width stays the same. Child 1 of every tab is cast to ImageView, not only the
     * target's.
     */
    public void setNewTagVisible(int position, boolean isVisible) {
        if (getChildCount() == 0) {
            return;
        }
        LinearLayout itemLayout = (LinearLayout) getChildAt(0);
        if (itemLayout == null || itemLayout.getChildCount() == 0) {
            return;
        }

        if (cLists == null || cLists.size() == 0) {
            return;
        }

        int childCount = itemLayout.getChildCount();
        if (position >= childCount || position < 0) {
            throw new IndexOutOfBoundsException();
        }

        for (int j = 0; j < childCount; j++) {
            ShapeConstraintLayout childAt = (ShapeConstraintLayout) itemLayout.getChildAt(j);//获取TabView下的子布局
            ImageView iv_review_img = (ImageView) childAt.getChildAt(1);//获取图片

            if (j == position) {
                if (isVisible) {
                    iv_review_img.setVisibility(VISIBLE);
                } else {
                    iv_review_img.setVisibility(INVISIBLE);
                }
            }
        }
        requestLayout();
    }


    /**
     * Rounds half away from zero. At density 2.75, 10dp gives 27.5 + 0.5 = 28, and -10dp gives
     * -27.5 - 0.5 = -28 after truncation.
     */
    private static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + (dip >= 0 ? 0.5f : -0.5f));
    }

    public static GradientDrawable getNeedDrawable(float[] radius, int color, int strokeColor, int strokeWidth, float dashWidth, float dashGap) {
        GradientDrawable gdBg = new GradientDrawable();
        gdBg.setShape(GradientDrawable.RECTANGLE);
        // Takes eight values, an x/y radius pair for each corner starting at top-left.
        gdBg.setCornerRadii(radius);
        gdBg.setColor(color);
        gdBg.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        return gdBg;
    }

    public void setTabOnClickListener(TabOnClickListener tabOnClickListener) {
        this.tabOnClickListener = tabOnClickListener;
    }

    /**
     * Returns {measured width, left}. Measuring assigns no position, so left is whatever the last
     * layout produced.
     */
    private int[] unDisplayViewSize(View view) {
        int[] result = new int[2];
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        int width = view.getMeasuredWidth();
        result[0] = width;
        result[1] = view.getLeft();
        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Posts the re-measure only while lastScrollUpdate is -1.
        if (lastScrollUpdate == -1) {
            postDelayed(runnable, delayMillis);
        }
    }

    /**
     * A tab's selection state plus the Z it takes when selected and when resting.
     */
    class ChildView {
        private boolean isSelected;
        private float selectTZ;
        private float defaultTZ;


        public ChildView(boolean isSelected, float selectTZ, float defaultTZ) {
            this.isSelected = isSelected;
            this.selectTZ = selectTZ;
            this.defaultTZ = defaultTZ;
        }
    }

    public interface TabOnClickListener {
        void tabOnClick(View view, int index);
    }
}
