/*
 * Binds reward-rights tiles whose width and background color depend on how many tiles there are.
 * Width is the screen width minus 40dp, split into four columns when count is a multiple of four
 * and three otherwise. Background color is taken from the WonderfulBackColor array that matches
 * the list size, indexed by position.
 */
package com.renvevik.china.YoubangHealth.loginAndRegister.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.RegisterSuccessBean;
import com.renvevik.china.YoubangHealth.loginAndRegister.stragety.WonderfulBackColor;
import com.renvevik.china.common.base.BaseContentProvider;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common_ui.shapeview.ShapeTextView;

import java.util.List;

public class WonderfulRightAdapter extends BaseRecycleAdapter<RegisterSuccessBean.WonderfulRightsBean> {

    /**
     * Column count is decided by this caller-supplied value, not by the list size that
     * getItemCount reports.
     */
    private int count;
    private int width = DisplayUtils.getScreenWidthPixels(BaseContentProvider.context);
    public WonderfulRightAdapter(List<RegisterSuccessBean.WonderfulRightsBean> listBean, int layoutId,int count) {
        super(listBean,layoutId);
        this.count = count;
    }

    @Override
    protected void convert(BaseRecycleViewHolder helper, RegisterSuccessBean.WonderfulRightsBean item, List<RegisterSuccessBean.WonderfulRightsBean> listData, int position) {
        View wondefulCon = helper.getView(R.id.wonderful_con);

        ViewGroup.LayoutParams layoutParams = wondefulCon.getLayoutParams();
        // On a 1080px-wide screen at density 3, 40dp is 120px, so count 8 gives (1080 − 120) / 4 =
        // 240px per tile and count 6 gives 960 / 3 = 320px.
        if (count % 4 == 0) {
            layoutParams.width = (DisplayUtils.getScreenWidthPixels(wondefulCon.getContext()) - DisplayUtils.dipToPx(wondefulCon.getContext(),40)) / 4;
        } else {
            layoutParams.width = (DisplayUtils.getScreenWidthPixels(wondefulCon.getContext()) - DisplayUtils.dipToPx(wondefulCon.getContext(),40)) / 3;
        }

        helper.setText(R.id.register_success_first_name, item.getName());
        helper.setText(R.id.register_success_first_name_des, item.getDesc());
        helper.setImageByUrl(R.id.register_success_first_icon, item.getIcon());

        ShapeTextView backView = helper.getView(R.id.register_success_first_back);
        // Only lists of exactly 4, 6 or 8 items get a color; any other size leaves the view's
        // existing fill. The chosen array must have an entry for every position.
        if (getItemCount() == 4) {
            backView.setSolidColor(backView.getResources().getColor(WonderfulBackColor.colorFourBack[position]));
        }
        if (getItemCount() == 6) {
            backView.setSolidColor(backView.getResources().getColor(WonderfulBackColor.colorSixBack[position]));
        }
        if (getItemCount() == 8){
            backView.setSolidColor(backView.getResources().getColor(WonderfulBackColor.colorEightBack[position]));
        }
    }
}
