/*
 * Binds module entries to tiles in a recycler list, each showing the module name and logo. Clicks
 * are passed to the listener reached through the base adapter's weak reference. The screen width
 * is read once per adapter, and each tile's size and spacing are fractions of it, recomputed on
 * every bind from the current item count.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.bean.AIATopModelBean;
import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

import java.util.List;

public class AIATopBannerAdapter extends BaseRecycleAdapter<AIATopModelBean> {

    /**
     * Share of the screen width given to each tile.
     */
    private float scale = 0.28f;
    private int width = DisplayUtils.getScreenWidthPixels(BaseContentProvider.context);

    public AIATopBannerAdapter(List<AIATopModelBean> datas, int layoutId, BaseRecycleItemClick itemClick) {
        super(datas, layoutId, itemClick);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, AIATopModelBean data, List<AIATopModelBean> datas, int position) {
        // On a 1080 px screen the tile is 302 px wide and 205 px high (0.68 of the width), with a
        // 19 px margin; the casts truncate rather than round.
        int itemViewWidth = (int) (width * scale);
        int margin = (int) (width * 0.018f);
        LinearLayout.LayoutParams moduleConParams = new LinearLayout.LayoutParams(itemViewWidth, (int) (itemViewWidth * 0.68f));
        ConstraintLayout moduleLayout = holder.getView(R.id.aia_top_module_con);
        ImageView bottomModuleImg = holder.getView(R.id.aia_bottom_module);
        moduleLayout.setLayoutParams(moduleConParams);
        // More than three items: the outer tiles get a double margin on their screen edge (38 px
        // at 1080) and a single one inward, and the middle tiles get 19 px on each side. Two or
        // three items: the outer edges get no margin. One item: no margins.
        if (getItemCount() > 3) {
            if (position == 0) {
                moduleConParams.setMargins(margin * 2, 0, margin, 0);
            } else if (position == (getItemCount() - 1)) {
                moduleConParams.setMargins(margin, 0, margin * 2, 0);
            } else {
                moduleConParams.setMargins(margin, 0, margin, 0);
            }
        } else if (getItemCount() <= 3 && getItemCount() > 1) {
            if (position == 0) {
                moduleConParams.setMargins(0, 0, margin, 0);
            } else if (position == (getItemCount() - 1)) {
                moduleConParams.setMargins(margin, 0, 0, 0);
            } else {
                moduleConParams.setMargins(margin, 0, margin, 0);
            }
        }
        TextView module_name = holder.getView(R.id.aia_bottom_module_name);
        module_name.setText(data.getModuleName());
        GlideImageLoaderUtil.display(bottomModuleImg, data.getModuleLogo2());

        // If the weakly held listener has gone, the click is dropped.
        moduleLayout.setOnClickListener(v -> {
            if (weakReference.get() != null) {
                weakReference.get().onItemClick(v, position);
            }
        });
    }
}
