/*
 * Binds module entries to fixed-size tiles in a recycler list, loading each icon and name and a
 * badge for new items. Tile clicks are forwarded to the listener held by the weak reference
 * inherited from the base adapter. Tile size and edge margins are fractions of the screen width,
 * which is read once when the adapter is created.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.view.View;
import android.widget.RelativeLayout;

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

public class AIAMiddleModelAdapter extends BaseRecycleAdapter<AIATopModelBean> {
    private int width = DisplayUtils.getScreenWidthPixels(BaseContentProvider.context);

    public AIAMiddleModelAdapter(List<AIATopModelBean> datas, int layoutId, BaseRecycleItemClick itemClick) {
        super(datas, layoutId, itemClick);
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, AIATopModelBean data, List<AIATopModelBean> datas, final int position) {
        GlideImageLoaderUtil.display(holder.getView(R.id.model_icon), data.getModuleLogo2());
        holder.setText(R.id.model_name, data.getModuleName());
        ConstraintLayout rl = holder.getView(R.id.aia_top_module);
        // The listener is called only while the weakly held target still exists; the position used
        // is the one captured at bind time.
        rl.setOnClickListener(v -> {
            if (weakReference.get() != null) {
                weakReference.get().onItemClick(v, position);
            }
        });
        // The badge shows only for a positive news count; INVISIBLE keeps its space, unlike GONE.
        if (data.getNewsNumber() > 0) {
            holder.setVisibility(R.id.top_new, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.top_new, View.INVISIBLE);
        }
        // Width is screen/4.6 and height 1.29 times that, each rounded by adding 0.5 before
        // truncating; on a 1080 px screen that gives 235 by 303 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width * 1 / 4.6f + 0.5f), (int) (width * 1 / 4.6f * 1.29f + 0.5f));
        rl.setLayoutParams(params);

        // Margins change the params object already attached to the tile. With more than four items
        // only the first tile's left and the last tile's right get 3.8% (41 px at 1080). With
        // exactly four, no margins are set. With fewer than four, tiles get 3.5% (38 px) on their
        // inner sides, and a single item gets only a right margin.
        if (getItemCount() > 4) {
            if (position == 0) {
                params.setMargins((int) (width * 0.038f + 0.5f), 0, 0, 0);
            }
            if (position == getItemCount() - 1) {
                params.setMargins(0, 0, (int) (width * 0.038f + 0.5f), 0);
            }
        } else if (getItemCount() < 4) {
            if (position == 0) {
                params.setMargins(0, 0, (int) (width * 0.035f + 0.5f), 0);
            } else if (position == getItemCount() - 1) {
                params.setMargins((int) (width * 0.035f + 0.5f), 0, 0, 0);
            } else {
                params.setMargins((int) (width * 0.035f + 0.5f), 0, (int) (width * 0.035f + 0.5f), 0);
            }
        }
    }

}
