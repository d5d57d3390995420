/*
 * Renders filter groups as a title plus a grid of pill labels and keeps choices in a parallel list
 * of sets, one per group, matched to data by index. Each click changes the clicked group's set and
 * rebuilds every view from data and sets, so views hold no state of their own. setGridData
 * replaces groups and empties choices, resetData empties choices only, and the two getters turn
 * the choices of the group with the matching name into integer ids.
 */
package com.renvevik.china.YoubangHealth.aia.trainingcourse.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.aia.view.bean.FilterBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 课程筛选弹窗：每组（“课程难度”“课程类型”）一个标题和一格格标签；可多选（setMulEnable(true)）或组内单选。
 * 选中的标签id由getCourseDifficultList、getCourseTypeList按组名取出。
 */
public class TypeLabelGridLayout extends LinearLayout {
    private static final String DIFFICULT = "课程难度";
    private static final String TYPE = "课程类型";

    /**
     * Read only by render, so a change shows at the next setGridData, resetData or click.
     */
    private int columnCount = 3;
    /**
     * Read at click time, so a change applies from the next click without re-rendering.
     */
    private boolean mulEnable = false;
    private List<FilterBean> data = new ArrayList<>();
    /**
     * 与data对应：每组选中的标签
     */
    private final List<Set<FilterBean.TableMode>> selected = new ArrayList<>();

    public TypeLabelGridLayout(Context context) {
        this(context, null);
    }

    public TypeLabelGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setMulEnable(boolean mulEnable) {
        this.mulEnable = mulEnable;
    }

    public void setGridData(List<FilterBean> gridData) {
        // The caller's list is kept by reference, so changing it later without calling setGridData
        // leaves selected out of step with data.
        this.data = gridData == null ? new ArrayList<FilterBean>() : gridData;
        selected.clear();
        for (int i = 0; i < data.size(); i++) {
            selected.add(new LinkedHashSet<FilterBean.TableMode>());
        }
        render();
    }

    /**
     * 清除全部选择。
     */
    public void resetData() {
        for (Set<FilterBean.TableMode> set : selected) {
            set.clear();
        }
        render();
    }

    public List<Integer> getCourseDifficultList() {
        return selectedIds(DIFFICULT);
    }

    public List<Integer> getCourseTypeList() {
        return selectedIds(TYPE);
    }

    private List<Integer> selectedIds(String typeName) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Groups match by display name; a group with any other name gives no ids, and several
            // groups with the same name all contribute.
            if (typeName.equals(data.get(i).getTypeName())) {
                for (FilterBean.TableMode mode : selected.get(i)) {
                    try {
                        // Ids arrive as strings; a non-numeric one, e.g. "a1", is logged and
                        // skipped rather than failing the whole list.
                        ids.add(Integer.valueOf(mode.getId()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ids;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private void render() {
        removeAllViews();
        // Cells divide the screen width, not this view's: a 1080 px screen at density 3 with 3
        // columns gives (1080 - 96) / 3 = 328 px, so each label is 328 - 36 = 292 px; Math.max
        // stops 0 columns dividing by zero.
        int cellWidth = (getResources().getDisplayMetrics().widthPixels - dp(16) * 2) / Math.max(1, columnCount);
        for (int g = 0; g < data.size(); g++) {
            FilterBean group = data.get(g);
            final Set<FilterBean.TableMode> chosen = selected.get(g);
            TextView title = new TextView(getContext());
            title.setText(group.getTypeName());
            title.setTextColor(Color.parseColor("#333333"));
            title.setPadding(dp(16), dp(12), dp(16), dp(4));
            addView(title);
            GridLayout grid = new GridLayout(getContext());
            grid.setColumnCount(columnCount);
            grid.setPadding(dp(16), 0, dp(16), 0);
            if (group.getTabs() != null) {
                for (final FilterBean.TableMode mode : group.getTabs()) {
                    TextView item = new TextView(getContext());
                    item.setText(mode.getName());
                    item.setGravity(Gravity.CENTER);
                    item.setPadding(0, dp(6), 0, dp(6));
                    // contains relies on TableMode's equals and hashCode, so a mode equal to one
                    // already chosen shows as chosen.
                    boolean isChosen = chosen.contains(mode);
                    GradientDrawable bg = new GradientDrawable();
                    bg.setCornerRadius(dp(14));
                    bg.setColor(isChosen ? Color.parseColor("#FBE7EC") : Color.parseColor("#F5F5F5"));
                    bg.setStroke(1, isChosen ? Color.parseColor("#D31145") : Color.parseColor("#F5F5F5"));
                    item.setBackground(bg);
                    item.setTextColor(isChosen ? Color.parseColor("#D31145") : Color.parseColor("#666666"));
                    item.setSelected(isChosen);
                    item.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking a chosen label always deselects it, even in single mode, so
                            // a group can end with nothing chosen; in single mode a new pick
                            // clears the group first, replacing the previous choice.
                            if (chosen.contains(mode)) {
                                chosen.remove(mode);
                            } else {
                                if (!mulEnable) {
                                    chosen.clear();
                                }
                                chosen.add(mode);
                            }
                            // A full rebuild is needed because each label's colours and background
                            // are fixed when it is built.
                            render();
                        }
                    });
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                    lp.width = cellWidth - dp(12);
                    lp.setMargins(dp(6), dp(6), dp(6), dp(6));
                    grid.addView(item, lp);
                }
            }
            addView(grid);
        }
    }
}
