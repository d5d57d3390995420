/*
 * Builds a horizontally scrollable row of tab items from a list of titles, each inflated from a
 * layout and separated by a transparent gap view, all held in one horizontal LinearLayout inside a
 * custom HorizontalScrollView. setTables has to run first: it fills the tables and padViews lists,
 * adds them to the row, attaches the row to the scroll view and turns on scrolling. Choosing a
 * tab, through setChoose or a click, swaps the item backgrounds, records the index in the static
 * position, scrolls so the chosen tab is centred where the row allows, and reports the index to
 * the registered OnItemClickListener. setIsShowRed shows or hides a red dot on one tab by
 * comparing a flag with the health flag kept in SaveManager.
 */
package com.renvevik.china.YoubangHealth.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.ScreenUtils;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MyScollerBar extends RelativeLayout {
    private ArrayList<RelativeLayout> tables;
    /**
     * Transparent gap views, one fewer than tables once laid out; pad k sits between table k and
     * table k + 1 in titleLayout.
     */
    private ArrayList<View> padViews = new ArrayList<View>();
    /**
     * Gap width in dp, converted by ScreenUtils.dp2px; the same converted value sizes the pad
     * views and every gap term in getTable_Width and getTableCenterX, so the scroll math matches
     * the laid-out row.
     */
    protected int splilinewidth = -10;
    private LinearLayout titleLayout;
    private CusHorizontalScrollView horizontalScrollView;
    /**
     * Set only by setTitleLinearLayout, so before setTables has run neither setChoose nor a click
     * scrolls the row.
     */
    private boolean canScoller = false;// 判断是否可以拖动事件去使用
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Static, so every instance shares it; it holds the index last chosen through setChoose or a
     * click on any bar.
     */
    public static int position;

    public MyScollerBar(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public MyScollerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public MyScollerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        layoutInflater = LayoutInflater.from(mContext);
        // titleLayout is created once and kept; setTables only adds children to it and removes
        // them.
        titleLayout = new HorizontalLinearLayout(mContext);
        horizontalScrollView = new CusHorizontalScrollView(context);
    }

    public void setTables(ArrayList<String> titles) {
        LinearLayout.LayoutParams layoutParams_rr = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams_rr.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams padView_layoutParams_rr = new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(mContext, splilinewidth),
                LayoutParams.MATCH_PARENT);
        if (tables == null) {
            tables = new ArrayList<RelativeLayout>();
        }
        // Items below old are reused and only retitled, so they stay attached; only indices at or
        // beyond old get a newly inflated item and, for i > 0, a new gap view.
        int old = tables.size();
        for (int i = 0; i < titles.size(); i++) {
            if (i < old) {
                setProperty(tables.get(i), titles, i);
            } else {
                RelativeLayout tableTV = (RelativeLayout) layoutInflater.inflate(R.layout.layout_item_table, null);
                tableTV = setProperty(tableTV, titles, i);
                tables.add(tableTV);
                // 再加上两个TextView中间的空隙
                if (i > 0) {
                    View padView = new View(mContext);
                    padView = setPadViewProperty(padView);
                    padViews.add(padView);
                }
            }
        }
        // Shrinking: each dropped table is detached with the last remaining gap view, then both
        // lists are trimmed from the end by the same count; e.g. going from 4 titles to 2 removes
        // tables 2 and 3 and pads 2 and 1, leaving one pad between the two tables.
        if (titles.size() < old) {
            int padCount = padViews.size();
            for (int i = titles.size(); i < old; i++) {
                titleLayout.removeView(tables.get(i));
                if (padCount > 0) {
                    titleLayout.removeView(padViews.get(padCount - 1));// 保证每一个空视图都能删除
                    padCount--;
                }
            }
            for (int i = titles.size(); i < old; i++) {
                tables.remove(tables.size() - 1);
                if (padViews.size() > 0) {
                    padViews.remove(padViews.size() - 1);
                }
            }
        } else if (titles.size() > old) {
            // Gaps are one fewer than tables, so the first new gap has index old - 1; e.g. old = 2
            // and four titles add pad 1 before table 2 and pad 2 before table 3. With old = 0 no
            // gap goes before table 0 and the first gap is index 0.
            int start = old == 0 ? 0 : old - 1;
            int pad = start;
            for (int i = old; i < titles.size(); i++) {
                if (i > 0) {
                    titleLayout.addView(padViews.get(pad), padView_layoutParams_rr);
                    pad++;
                }
                titleLayout.addView(tables.get(i), layoutParams_rr);
            }
        }
        // Re-hosts titleLayout inside the scroll view on every call, which also sets canScoller.
        setTitleLinearLayout(1);
    }

    public void setIsShowRed(int i, String flag) {
        // No tables, an index past the end, or a blank flag hides the dot on every tab.
        if (tables == null || tables.size() <= i || StringUtils.isBlank(flag)) {
            if (tables != null) {
                for (int j = 0; j < tables.size(); j++) {
                    RelativeLayout linearLayout = tables.get(j);
                    ImageView red = linearLayout.findViewById(R.id.red_feedBack);
                    red.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }
        for (int j = 0; j < tables.size(); j++) {
            RelativeLayout linearLayout = tables.get(j);
            ImageView red = linearLayout.findViewById(R.id.red_feedBack);
            // The dot shows only on tab i, and only when the stored health flag is empty or
            // differs from flag; e.g. stored "A" with flag "A" hides it, flag "B" shows it.
            if (j == i && ("".equals(SaveManager.getInstance().getHealthFlag()) || !flag.equals(SaveManager.getInstance().getHealthFlag()))) {
                red.setVisibility(View.VISIBLE);
            } else {
                red.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setChoose(int i) {
        if (tables == null || tables.size() <= i)
            return;
        for (int j = 0; j < tables.size(); j++) {
            RelativeLayout linearLayout = tables.get(j);
            TextView name = linearLayout.findViewById(R.id.tv_item_table);
            RelativeLayout relativeLayout = tables.get(j).findViewById(R.id.active_home_lay);
            position = i;
            if (j == i) {
                // Raises the chosen item's title above the other views in its item layout.
                name.bringToFront();
                relativeLayout.setBackgroundResource(R.drawable.active_bg_btn_gray);
            } else {
                relativeLayout.setBackgroundResource(R.drawable.active_bg_btn_gray2);
            }
        }
        if (canScoller)
            ScollerBarToWhich(i);
        if (mListener != null)
            mListener.chooseWhich(i);
    }

    /**
     * 比较好算的一个算法,直接让当前选中的View的中心点，去和两个极限值去比较
     **/
    private void ScollerBarToWhich(int i) {
        if (i < tables.size()) {
            int ScollerBar_W = getWidth();// 滑动窗口的宽度
            int tableCenter = getTableCenterX(i);// 获取当前选中item的中心点横坐标
            int smallScollerBar_W = getTable_Width();// 所有小的表格的宽度加上文字横坐标间的距离
            // 现在的逻辑就很简单了，只需要判定两边极限了
            int distance = tableCenter - ScollerBar_W / 2;

            // With a bar width of 400 and a row of 1000: centre 150 gives distance -50 and scroll
            // 0; centre 500 gives 300 and, since 700 < 1000, scroll 300; centre 900 reaches 1100
            // >= 1000, so the row scrolls to 600 and its right edge meets the bar's.
            if (distance <= 0) {
                horizontalScrollView.scrollTo(0, 0);
            } else {
                if (tableCenter + ScollerBar_W / 2 >= smallScollerBar_W) {
                    horizontalScrollView.scrollTo(smallScollerBar_W - ScollerBar_W, 0);
                } else {
                    horizontalScrollView.scrollTo(distance, 0);
                }
            }
        }
    }

    /**
     * 获取表格横向的总长度
     **/
    private int getTable_Width() {
        int node_num = tables.size();// 有几个表格节点(tableTV)
        // No tables gives 0 and one table has no gap; otherwise the widths are summed plus one gap
        // per adjacent pair. getWidth is 0 until the items have been laid out, so before the first
        // layout pass the total is 0.
        if (node_num == 0) {
            return 0;
        } else if (node_num == 1) {
            return tables.get(0).getWidth();
        } else {
            int result = 0;
            for (int i = 0; i < node_num; i++) {
                result += tables.get(i).getWidth();
            }
            result += ScreenUtils.dp2px(mContext, splilinewidth)
                    * (node_num - 1);
            return result;
        }
    }

    /**
     * 计算中心点
     **/
    private int getTableCenterX(int choose) {
        // Sums the full widths of the tables before choose, half of the chosen one, and choose
        // gaps; e.g. widths 100, 120 and 80 with choose = 2 give 100 + 120 + 40 plus two gaps.
        int num = choose + 1;
        int result = 0;
        for (int i = 0; i < num; i++) {
            result += (i == choose ? tables.get(i).getWidth() / 2 : tables
                    .get(i).getWidth());
        }
        result += ScreenUtils.dp2px(mContext, splilinewidth) * (num - 1);
        return result;
    }

    private void setTitleLinearLayout(int type) {
        // Clears this bar's children first, so neither the scroll view nor titleLayout is added to
        // it twice.
        removeAllViews();
        LayoutParams layoutParams_tt = null;
        if (type == 0) {
            // The scroll view's only child is titleLayout, so a non-zero count means titleLayout
            // must be detached before it gets a new parent; adding a view that still has a parent
            // throws IllegalStateException.
            if (horizontalScrollView.getChildCount() > 0)
                horizontalScrollView.removeView(titleLayout);
            layoutParams_tt = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleLayout.setLayoutParams(layoutParams_tt);
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);
            titleLayout.setGravity(Gravity.CENTER_VERTICAL);
            layoutParams_tt = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            // Type 0 centres titleLayout directly in this bar with no scrolling container.
            layoutParams_tt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            addView(titleLayout, layoutParams_tt);
            canScoller = true;
        } else if (type == 1) {
            if (horizontalScrollView.getChildCount() > 0)
                horizontalScrollView.removeView(titleLayout);
            layoutParams_tt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleLayout.setLayoutParams(layoutParams_tt);
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);
            titleLayout.setGravity(Gravity.CENTER_VERTICAL);
            layoutParams_tt = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Type 1 nests titleLayout in the scroll view and centres the scroll view in this bar.
            horizontalScrollView.addView(titleLayout, layoutParams_tt);
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            LayoutParams layoutParams_title_line3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams_title_line3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            addView(horizontalScrollView, layoutParams_title_line3);// 添加水平滚动视图
            canScoller = true;
        }
        requestLayout();
    }

    private View setPadViewProperty(View v) {
        v.setBackgroundColor(Color.TRANSPARENT);
        return v;
    }

    /**
     * 在这里再去设置关于表格的一些相关属性和需求
     **/
    private RelativeLayout setProperty(RelativeLayout view, ArrayList<String> list, int postion) {
        TextView name = view.findViewById(R.id.tv_item_table);
        name.setText(list.get(postion));
        // The tag carries the index the click handler reads; a reused item gets a fresh tag and
        // listener on each setTables call.
        view.setTag(postion);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // Same selection steps as setChoose, except the title is not brought to the front.
                int tag = (Integer) v.getTag();
                for (int j = 0; j < tables.size(); j++) {
                    RelativeLayout relativeLayout = tables.get(j).findViewById(R.id.active_home_lay);
                    position = tag;
                    if (j == tag) {
                        relativeLayout.setBackgroundResource(R.drawable.active_bg_btn_gray);
                    } else {
                        relativeLayout.setBackgroundResource(R.drawable.active_bg_btn_gray2);
                    }
                }
                if (canScoller)
                    ScollerBarToWhich(tag);
                if (mListener != null) {
                    mListener.chooseWhich(tag);
                }
            }
        });
        return view;
    }

    /**
     * 为每一个小表格添加点击的监听事件
     **/
    private OnItemClickListener mListener;

    /**
     * Only one listener is held; a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void addOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void chooseWhich(int which);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * 重新写水平的HorizontalScrollView用来后期的事件处理
     **/
    private class CusHorizontalScrollView extends HorizontalScrollView {
        /**
         * Optional receiver of scroll offsets; onScrollChanged passes them on after
         * HorizontalScrollView's own handling.
         */
        private OnScrollChangedListener onScrollChangedListener;

        public CusHorizontalScrollView(Context context) {
            super(context);
        }

        public CusHorizontalScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CusHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
            this.onScrollChangedListener = onScrollChangedListener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
