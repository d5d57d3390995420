/*
 * Builds a row of equal-width tabs, each a title above an underline, and keeps title and underline
 * views in two parallel lists indexed by tab position. setTables rebuilds everything, setChoose
 * restyles by index, and a click first restyles and then reports the index to the listener. The
 * underline inset is read inside setTables, so setSplilinewidth must be called before it to take
 * effect.
 */
package com.renvevik.china.YoubangHealth.active.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.view.MyScollerBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务历史的标签栏：标签等分一行，选中的标签文字变白并显示下划线；
 * 点击标签时选中它并回调 chooseWhich(下标)。
 */
public class HistroyTable extends LinearLayout {

    private static final int COLOR_CHOSEN = Color.WHITE;
    private static final int COLOR_NORMAL = Color.parseColor("#B3FFFFFF");

    /**
     * tabs and lines are filled together in setTables, so index i in one always matches index i in
     * the other.
     */
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> lines = new ArrayList<>();
    /**
     * Only one listener is held; a later addOnItemClickListener replaces the earlier one, and with
     * none set a click only restyles.
     */
    private MyScollerBar.OnItemClickListener listener;
    private int splitLineWidth = 0;

    public HistroyTable(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HistroyTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public HistroyTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 下划线两边各缩进的宽度（dp）
     */
    public void setSplilinewidth(int width) {
        this.splitLineWidth = width;
    }

    /**
     * Titles must not be null; after a rebuild no tab is chosen until setChoose is called.
     */
    public void setTables(List<String> titles) {
        removeAllViews();
        tabs.clear();
        lines.clear();
        // Converted once per rebuild, e.g. 8 dp on a density-2 screen gives a 16 px margin on each
        // side of every underline.
        int inset = dp(splitLineWidth);
        for (int i = 0; i < titles.size(); i++) {
            // Copied to a final local so each click listener keeps its own position instead of the
            // loop variable.
            final int index = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(COLOR_NORMAL);
            title.setPadding(0, dp(10), 0, dp(8));
            item.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View line = new View(getContext());
            line.setBackgroundColor(COLOR_CHOSEN);
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(2));
            lineParams.setMargins(inset, 0, inset, 0);
            // INVISIBLE rather than GONE keeps the 2 dp line's space, so tabs don't change height
            // when the selection moves.
            line.setVisibility(INVISIBLE);
            item.addView(line, lineParams);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChoose(index);
                    if (listener != null) {
                        listener.chooseWhich(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, e.g. three tabs in a 900 px row with no
            // padding get 300 px each.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(title);
            lines.add(line);
        }
    }

    /**
     * 选中第 i 个标签（不回调）
     */
    public void setChoose(int i) {
        // An index outside 0 to size-1, such as -1, leaves every tab unchosen.
        for (int j = 0; j < tabs.size(); j++) {
            boolean chosen = j == i;
            tabs.get(j).setTextColor(chosen ? COLOR_CHOSEN : COLOR_NORMAL);
            lines.get(j).setVisibility(chosen ? VISIBLE : INVISIBLE);
        }
    }

    public void addOnItemClickListener(MyScollerBar.OnItemClickListener listener) {
        this.listener = listener;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
