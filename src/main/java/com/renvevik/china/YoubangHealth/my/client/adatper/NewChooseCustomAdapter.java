/*
 * Shows filter groups, each with a name, an optional description and a nested three-column grid of
 * options. Tapping an option changes the choose flags directly on the group's TypeDtoBean objects,
 * and then only that group's grid redraws. Within a group, choosing a type "0" option clears the
 * other option types, and choosing any other type clears the chosen "0" options.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.http.NewFilterBean;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.List;

public class NewChooseCustomAdapter  extends BaseRecycleAdapter<NewFilterBean> {


    public NewChooseCustomAdapter(List<NewFilterBean> datas, int mLayoutId) {
        super(datas, mLayoutId);
    }
    @Override
    protected void convert(BaseRecycleViewHolder holder, NewFilterBean filterItem, List<NewFilterBean> datas, int position) {

        RecyclerView recyclerView = holder.getView(R.id.filter_inner_recycle);
        // A new layout manager and inner adapter are made on every bind. Selection survives
        // rebinding because it is stored in the beans.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        BaseRecycleAdapter<NewFilterBean.TypeDtoBean> baseRecycleAdapter = new BaseRecycleAdapter<NewFilterBean.TypeDtoBean>(filterItem.getTypeDto(), R.layout.item_inner_filter_choose) {
            @Override
            protected void convert(BaseRecycleViewHolder holder, NewFilterBean.TypeDtoBean item, List<NewFilterBean.TypeDtoBean> datas, int position) {
                ShapeTextView chooseName = holder.getView(R.id.choose_name);
                holder.setText(R.id.choose_name, item.getName());
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) chooseName.getLayoutParams();
                // Sets margins by column: column 0 gets 10dp on the right, column 2 gets 10dp on
                // the left, and column 1 gets 5dp on each side. For example, position 4 gives 4 %
                // 3 = 1, the middle column.
                if (position % 3 == 0) {
                    params.rightMargin = DisplayUtils.dipToPx(chooseName.getContext(), 10);
                } else if (position % 3 == 2) {
                    params.leftMargin = DisplayUtils.dipToPx(chooseName.getContext(), 10);
                } else {
                    params.leftMargin = DisplayUtils.dipToPx(chooseName.getContext(), 5);
                    params.rightMargin = DisplayUtils.dipToPx(chooseName.getContext(), 5);
                }
                params.bottomMargin = DisplayUtils.dipToPx(chooseName.getContext(), 10);
                // The selected state drives how the ShapeTextView draws the option.
                if (item.isChoose()) {
                    chooseName.setSelected(true);
                } else {
                    chooseName.setSelected(false);
                }
                chooseName.setOnClickListener(view -> {
                    // Suppose A has type "0" and B has type "1". Choosing B while A is chosen
                    // clears A; choosing A clears B. Several type "0" options can stay chosen
                    // together. Tapping a chosen option unchecks it, so a group can end with
                    // nothing chosen.
                    if (!item.isChoose()) {
                        item.setChoose(true);
                        if ("0".equals(item.getType())) {
                            for (NewFilterBean.TypeDtoBean outItem : filterItem.getTypeDto()) {
                                if (!"0".equals(outItem.getType())) {
                                    outItem.setChoose(false);
                                }
                            }
                        } else {
                            for (NewFilterBean.TypeDtoBean outItem : filterItem.getTypeDto()) {
                                if ("0".equals(outItem.getType()) && outItem.isChoose()) {
                                    outItem.setChoose(false);
                                }
                            }
                        }
                    } else {
                        item.setChoose(false);
                    }
                    // Inside the anonymous class this calls the inner adapter, so only this
                    // group's grid is redrawn.
                    notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(baseRecycleAdapter);

        holder.setText(R.id.filter_name,filterItem.getCustomerName());
        // The description shows only when the group's customer type is "1".
        if("1".equals(filterItem.getCustomerType())){
            holder.setVisibility(R.id.filter_des,View.VISIBLE);
        }else{
            holder.setVisibility(R.id.filter_des,View.GONE);
        }
    }
}
