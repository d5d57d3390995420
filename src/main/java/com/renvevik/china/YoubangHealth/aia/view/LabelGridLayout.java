/*
 * Builds a vertical, single-choice list from FilterBean groups, turning every TableMode of every
 * group into a text row followed by a divider. setGridData stores the list and calls render, which
 * rebuilds all rows from scratch. A click writes the chosen mode back into its group, rebuilds
 * again so the red highlight moves, and then tells the listener. The FilterBean objects are shared
 * with the caller, so the caller sees the new selection in its own list.
 */
package com.renvevik.china.YoubangHealth.aia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.aia.view.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序弹窗：每组标签竖排，单选；当前选中的标签标红，点击标签回调OnSortItemOnclickListener（名称和id）。
 */
public class LabelGridLayout extends LinearLayout {

    public interface OnSortItemOnclickListener {
        void onSortItemClick(View view, String name, String id);
    }

    /**
     * Starts empty so render works before setGridData runs; setGridData keeps the caller's list
     * itself, not a copy.
     */
    private List<FilterBean> data = new ArrayList<>();
    private OnSortItemOnclickListener listener;

    public LabelGridLayout(Context context) {
        this(context, null);
    }

    public LabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void setSortItemOnClickListener(OnSortItemOnclickListener listener) {
        this.listener = listener;
    }

    public void setGridData(List<FilterBean> gridData) {
        // A null list becomes an empty one, so render only clears the view.
        this.data = gridData == null ? new ArrayList<FilterBean>() : gridData;
        render();
    }

    /**
     * Converts dp to whole pixels, dropping the fraction; at density 2.75, dp(16) gives 44.
     */
    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void render() {
        removeAllViews();
        for (final FilterBean group : data) {
            // A group without tabs adds no rows. Groups get no header, so the rows of several
            // groups run together in one column.
            if (group.getTabs() == null) {
                continue;
            }
            for (final FilterBean.TableMode mode : group.getTabs()) {
                TextView item = new TextView(getContext());
                item.setText(mode.getName());
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(16), dp(12), dp(16), dp(12));
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Selection is matched by name, not by object, so any mode whose name equals the
                // group's chosen tab shows red; a mode with a null name is never selected.
                boolean selected = group.getTab() != null && mode.getName() != null
                        && mode.getName().equals(group.getTab().getName());
                item.setTextColor(selected ? Color.parseColor("#D31145") : Color.parseColor("#333333"));
                item.setSelected(selected);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model is updated before rebuilding because render reads group.getTab
                        // to pick colours. The listener runs last, and the v it receives is the
                        // old row, which render has already removed.
                        group.setTab(mode);
                        render();
                        if (listener != null) {
                            listener.onSortItemClick(v, mode.getName(), mode.getId());
                        }
                    }
                });
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                View line = new View(getContext());
                GradientDrawable d = new GradientDrawable();
                d.setColor(Color.parseColor("#E5E5E5"));
                line.setBackground(d);
                // The divider height is 1 raw pixel, not 1 dp.
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
        }
    }
}
