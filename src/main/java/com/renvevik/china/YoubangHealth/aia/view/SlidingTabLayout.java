/*
 * Horizontally scrolling row of text tabs built from a list of titles. setTitle recreates one
 * TextView per title inside a horizontal LinearLayout. Every style change goes through
 * updateTabStyles, which restyles all tabs from currentTab, the two text sizes, textBold and the
 * two colours. Clicks switch the selected tab and report to the OnTabSelectListener; setCurrentTab
 * restyles and scrolls the chosen tab toward the centre.
 */
package com.renvevik.china.YoubangHealth.aia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的文字标签栏：选中的标签变色、可加粗并带下划线。
 * 点击标签时先切换（新标签回调onTabSelect），然后总会回调onTabReselect——页面都在onTabReselect里加载数据；
 * setCurrentTab只切换显示，不回调。
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /** setTextBold：不加粗 / 选中时加粗 / 都加粗 */
    private static final int TEXT_BOLD_NONE = 0;
    /**
     * Any textBold value other than these two makes every tab bold.
     */
    private static final int TEXT_BOLD_WHEN_SELECT = 1;

    private final LinearLayout tabsContainer;
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Index into tabs; it survives setTitle unless the new list is too short.
     */
    private int currentTab = 0;
    /**
     * Both sizes are in sp and applied through COMPLEX_UNIT_SP.
     */
    private float textSize = 14;
    private float selectTextSize = 14;
    private int textBold = TEXT_BOLD_NONE;
    private int selectColor = Color.parseColor("#D31145");
    private int unselectColor = Color.parseColor("#666666");
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The container is WRAP_CONTENT wide, so it can grow past the screen and scroll;
        // setFillViewport stretches it when the tabs are narrower than the bar.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Converts dp to pixels, dropping the fraction.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setTitle(List<String> titles) {
        tabsContainer.removeAllViews();
        tabs.clear();
        // A null list clears all tabs and leaves currentTab unchanged.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so that each click listener keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a different tab selects and scrolls it, then calls onTabSelect; a
                    // click on the current tab skips both. In either case onTabReselect follows,
                    // once per click.
                    if (position != currentTab) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        // Falls back to the first tab when the old index no longer exists, e.g. currentTab 4 with
        // three new titles becomes 0.
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    /**
     * Stored as a float and applied to the unselected tabs at once; setSelectTextsize does the
     * same for the selected tab.
     */
    public void setTextsize(int textSizeSp) {
        this.textSize = textSizeSp;
        updateTabStyles();
    }

    public void setSelectTextsize(int textSizeSp) {
        this.selectTextSize = textSizeSp;
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An index outside 0..size-1 is stored as given, leaves every tab unselected and skips the
     * scroll.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
        if (currentTab >= 0 && currentTab < tabs.size()) {
            final View tab = tabs.get(currentTab);
            // Posted so it runs after layout, when getLeft and getWidth hold real values.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: with left 500, tab width 100 and bar width 400, the result
                    // is 500 − 150 = 350. Near the start the result is clamped to 0.
                    smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
                }
            });
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : textSize);
            // 0 means never bold, 1 means bold only when selected, and any other value means
            // always bold.
            boolean bold = textBold == TEXT_BOLD_NONE ? false : (textBold == TEXT_BOLD_WHEN_SELECT ? selected : true);
            tab.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
            // Adds the underline flag to the selected tab and clears it from the others, keeping
            // their other paint flags.
            tab.setPaintFlags(selected ? tab.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG
                    : tab.getPaintFlags() & ~android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
