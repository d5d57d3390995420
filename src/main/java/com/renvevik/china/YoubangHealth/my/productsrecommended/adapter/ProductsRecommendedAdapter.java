/*
 * Binds recommended-product entries to list rows and hands each row's click to a listener as a URL
 * built for that product. convert fills the image and the type and name text, then builds the URL
 * from the product's own URL plus values read from SaveManager for the current user. It stores
 * that URL as the row's tag. The click handler reads the tag back and passes it to the
 * ProductOnClickListener set through setProductOnClickListener.
 */
package com.renvevik.china.YoubangHealth.my.productsrecommended.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.productsrecommended.bean.ProductsRecommendeBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.recycle.BaseRecycleAdapter;
import com.renvevik.china.common.base.recycle.BaseRecycleViewHolder;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.SaveManager;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProductsRecommendedAdapter extends BaseRecycleAdapter<ProductsRecommendeBean> {

    private Context context;


    private ProductOnClickListener productOnClickListener;

    public ProductsRecommendedAdapter(Context context, List<ProductsRecommendeBean> mList, int layoutId) {
        super(mList, layoutId);
        this.context = context;
    }


    /**
     * Only swaps the list reference. Nothing here redraws the rows, so the caller decides when the
     * list is refreshed.
     */
    public void setData(List<ProductsRecommendeBean> mList) {
        this.mList = mList;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, ProductsRecommendeBean lifeBean, List<ProductsRecommendeBean> mList, int position) {
        // A blank picture, type or name leaves that view untouched rather than clearing it. The
        // image corners use 10 dp converted to pixels for the current display.
        if (StringUtils.isNotBlank(lifeBean.getPicture())) {
            GlideImageLoaderUtil.displayUnNormalImage((ImageView) holder.getView(R.id.products_img), lifeBean.getPicture(), DisplayUtils.dipToPx(context, 10));
        }
        if (StringUtils.isNotBlank(lifeBean.getType())) {
            ((TextView) holder.getView(R.id.products_type_txt)).setText(lifeBean.getType());
        }
        if (StringUtils.isNotBlank(lifeBean.getName())) {
            ((TextView) holder.getView(R.id.products_title_txt)).setText(lifeBean.getName());
        }
        // Joins the product URL, the separator that HttpUrl.paramMark gives for it, and query
        // parameters from the session. isAgent becomes 1 or 0. Only the user name is passed
        // through Uri.encode. Age is computed from the stored birthday parsed as yyyy-MM-dd.
        String url = lifeBean.getUrl()+HttpUrl.paramMark(lifeBean.getUrl())+"userId="+ SaveManager.getInstance().getUserId() + "&token=" + SaveManager.getInstance().getToken() + "&isAgent=" + (SaveManager.getInstance().isAgent() ? 1 : 0) + "&sex=" + SaveManager.getInstance().getGender() + "&userName=" + Uri.encode(SaveManager.getInstance().getUserName()) + "&id=" + lifeBean.getId() + "&age=" + DateUtils.getAgeByBirth(DateUtils.strToDate(SaveManager.getInstance().getBirthday(), "yyyy-MM-dd"));
        RelativeLayout relativeLayout = holder.getView(R.id.products_relayout);
        // The tag carries the URL to the click handler, which reads it from the clicked view
        // rather than from this binding.
        relativeLayout.setTag(url);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                String url = (String) view.getTag();
                // setProductOnClickListener must have been called before any row is clicked,
                // because the listener field is used here without a check.
                productOnClickListener.productOnClick(view, url);
            }
        });
    }

    public void setProductOnClickListener(ProductOnClickListener productOnClickListener) {
        this.productOnClickListener = productOnClickListener;
    }

    public interface ProductOnClickListener {
        void productOnClick(View view, String url);
    }

}
