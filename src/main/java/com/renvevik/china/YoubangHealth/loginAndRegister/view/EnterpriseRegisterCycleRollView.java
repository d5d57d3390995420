/*
 * Shows one level of the organization tree as a wheel: a ListView padded with blank rows, where
 * the label in the middle row counts as selected. Scrolling to rest or tapping a row calls select,
 * which updates selection, redraws the rows and passes the node's name and children to the
 * listener, so the caller can fill the next wheel. setLabels replaces the data and resets to the
 * first item.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.loginAndRegister.bean.EnterpriseRegisterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业注册的组织架构滚轮（区域/分公司/部门）：列表居中的一项为选中项，点击某项也可选中
 */
public class EnterpriseRegisterCycleRollView extends ListView {
    /**
     * Never null: it starts empty, and setLabels turns null into an empty list.
     */
    private List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> labels = new ArrayList<>();
    private int wheelSize = 5;
    /**
     * An index into labels, not an adapter position; the getters check it against labels.size().
     */
    private int selection = 0;
    private int labelColor = 0xFF999999;
    private int labelSelectColor = 0xFF000000;
    private float alphaGradual = 0.7f;
    private boolean cycleEnable = false;
    /**
     * Row height of 40dp, for example 120 px at density 3.
     */
    private int itemHeight;
    private RollItemSelectedListener listener;
    private final RollAdapter adapter = new RollAdapter();

    public EnterpriseRegisterCycleRollView(Context context) {
        this(context, null);
    }

    public EnterpriseRegisterCycleRollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && !labels.isEmpty()) {
                    // With wheelSize/2 blank rows on top, the first visible adapter position
                    // equals the label index in the middle row. For wheelSize 5 and first visible
                    // row 3, the middle row is 5, which shows label 3. The result is clamped to
                    // the last label, and the listener fires on every stop, even when the index is
                    // unchanged.
                    select(Math.min(getFirstVisiblePosition(), labels.size() - 1));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Converts an adapter position to a label index. Taps on the blank padding rows
                // give an out-of-range index and are ignored.
                int index = position - wheelSize / 2;
                if (index >= 0 && index < labels.size()) {
                    select(index);
                    // Placing the label's index at the top brings that label to the middle. For
                    // wheelSize 5 and label 2, rows 2 to 6 are visible and the middle row 4 holds
                    // label 2.
                    setSelectionFromTop(index, 0);
                }
            }
        });
    }

    private void select(int index) {
        selection = index;
        adapter.notifyDataSetChanged();
        // The listener receives the node's children as stored, which may be null.
        if (listener != null && index >= 0 && index < labels.size()) {
            listener.onItemSelected(index, labels.get(index).name, labels.get(index).children);
        }
    }

    /**
     * 设置滚轮数据，选中第一项
     */
    public void setLabels(List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> labels) {
        // Does not call the listener; callers read getSelectChildLabels for the first item's
        // children.
        this.labels = labels == null ? new ArrayList<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean>() : labels;
        selection = 0;
        adapter.notifyDataSetChanged();
        setSelection(0);
    }

    public String getSelectLabel() {
        return selection < labels.size() ? labels.get(selection).name : "";
    }

    public String getSelectLabelId() {
        return selection < labels.size() ? labels.get(selection).id : "";
    }

    /**
     * 选中项的下级节点
     */
    public List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> getSelectChildLabels() {
        if (selection < labels.size() && labels.get(selection).children != null) {
            return labels.get(selection).children;
        }
        // A fresh empty list instead of null, so callers can iterate it without a null check.
        return new ArrayList<>();
    }

    public void setOnRollItemSelectedListener(RollItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 可见行数，须为大于1的奇数
     */
    public void setWheelSize(int wheelSize) throws EnterpriseRegisterCycleRollViewException {
        // Rejects even sizes and sizes under 3, so there is a single middle row. For example, 4
        // and 1 throw, while 5 is accepted.
        if (wheelSize < 3 || wheelSize % 2 != 1) {
            throw new EnterpriseRegisterCycleRollViewException("Wheel Size Error , Must Be 3,5,7,9...");
        }
        this.wheelSize = wheelSize;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The height is changed only once layout params exist: 5 rows of 40dp give 200dp. Before
        // that, the height is left as it is.
        if (lp != null) {
            lp.height = itemHeight * wheelSize;
            setLayoutParams(lp);
        }
        // The number of padding rows depends on wheelSize, so the adapter count must be refreshed.
        adapter.notifyDataSetChanged();
    }

    public void setAlphaGradual(float alphaGradual) {
        this.alphaGradual = alphaGradual;
    }

    public void setCycleEnable(boolean cycleEnable) {
        this.cycleEnable = cycleEnable;
    }

    public void setDivider(int color, int height) {
        // Wraps the color in a ColorDrawable for ListView's own setDivider(Drawable).
        setDivider(new ColorDrawable(color));
        setDividerHeight(height);
    }

    /**
     * Colors and alpha are read in getView, so a change shows the next time rows are bound.
     */
    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
    }

    /**
     * 背景色及选中行颜色
     */
    public void setSolid(int unselectedSolidColor, int selectedSolidColor) {
        setBackgroundColor(unselectedSolidColor);
    }

    /**
     * 上下各留wheelSize/2个空行，使首尾两项也能滚到中间
     */
    private class RollAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds wheelSize/2 blank rows above and below the labels: 3 labels with wheelSize 5
            // give 3 + 2*2 = 7 rows.
            return labels.size() + wheelSize / 2 * 2;
        }

        @Override
        public Object getItem(int position) {
            int index = position - wheelSize / 2;
            return index >= 0 && index < labels.size() ? labels.get(index) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the row when it is already a TextView. Every property is set again, because a
            // recycled row may have shown another label.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int index = position - wheelSize / 2;
            if (index >= 0 && index < labels.size()) {
                textView.setText(labels.get(index).name);
                boolean selected = index == selection;
                textView.setTextColor(selected ? labelSelectColor : labelColor);
                textView.setAlpha(selected ? 1f : alphaGradual);
            } else {
                textView.setText("");
            }
            return textView;
        }
    }

    public interface RollItemSelectedListener {
        void onItemSelected(int position, String label, List<EnterpriseRegisterBean.DataBean.EnterpriseFrameworkBean> labelChildList);
    }

    public static class EnterpriseRegisterCycleRollViewException extends Exception {
        private static final long serialVersionUID = 1L;

        public EnterpriseRegisterCycleRollViewException(String detailMessage) {
            super(detailMessage);
        }
    }
}
