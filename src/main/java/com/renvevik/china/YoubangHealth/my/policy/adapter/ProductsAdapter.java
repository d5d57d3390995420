/*
 * Binds product cards in a BaseRecycleAdapter list: a picture loaded through GlideImageLoaderUtil,
 * a type label and a name, each written only when its value is not blank. On each bind it builds a
 * personalised product link from the item's URL and the user values in SaveManager. The link is
 * kept as the card layout's tag and handed to the ProductOnClickListener when the card is tapped.
 */
package com.renvevik.china.YoubangHealth.my.policy.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.policy.bean.ProductBean;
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

public class ProductsAdapter extends BaseRecycleAdapter<ProductBean> {

    private Context context;

    private ProductOnClickListener productOnClickListener;

    public ProductsAdapter(Context context, List<ProductBean> mList, int layoutRes){
        super(mList,layoutRes);
        this.context = context;
    }

    /**
     * Replaces the base class's list field directly and sends no change notification, so the
     * caller refreshes afterwards.
     */
    public void setData(List<ProductBean> list) {
        this.mList = list;
    }

    @Override
    protected void convert(BaseRecycleViewHolder holder, ProductBean productBean, List<ProductBean> mList, int position) {
        if (StringUtils.isNotBlank(productBean.getPicture())) {
            // The third argument is 10dp converted to pixels for this context's display.
            GlideImageLoaderUtil.displayUnNormalImage((ImageView) holder.getView(R.id.products_img), productBean.getPicture(), DisplayUtils.dipToPx(this.context, 10));
        }
        if (StringUtils.isNotBlank(productBean.getType())) {
            ((TextView) holder.getView(R.id.products_type_txt)).setText(productBean.getType());
        }
        if (StringUtils.isNotBlank(productBean.getName())) {
            ((TextView) holder.getView(R.id.products_title_txt)).setText(productBean.getName());
        }

        // Unlike ExclusiveProductsAdapter, every value here except isAgent and age goes through
        // Uri.encode, and the agent flag comes from SaveManager.isAgent() rather than from a
        // setData argument. String.valueOf turns a null field into the text "null" before
        // encoding, and a user name "a b" becomes a%20b.
        String productUrl = productBean.getUrl() + HttpUrl.paramMark(productBean.getUrl()) + "userId=" + Uri.encode(String.valueOf(SaveManager.getInstance().getUserId())) + "&token=" + Uri.encode(String.valueOf(SaveManager.getInstance().getToken())) + "&isAgent=" + (SaveManager.getInstance().isAgent()?1:0) + "&sex=" + Uri.encode(String.valueOf(SaveManager.getInstance().getGender())) + "&userName=" + Uri.encode(String.valueOf(SaveManager.getInstance().getUserName())) + "&id=" + Uri.encode(String.valueOf(productBean.getId())) + "&age=" + DateUtils.getAgeByBirth(DateUtils.strToDate(SaveManager.getInstance().getBirthday(), "yyyy-MM-dd"));

        RelativeLayout relativeLayout = holder.getView(R.id.products_relayout);
        // The click handler reads the link from this tag; tag and listener are both reset on every
        // bind, so a recycled card sends the link of its current product.
        relativeLayout.setTag(productUrl);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                String productUrl = (String) v.getTag();
                // The listener is called without a null check, so setProductOnClickListener has to
                // be called before the first tap.
                productOnClickListener.productOnClick(v, productUrl);
            }
        });
    }

    public void setProductOnClickListener(ProductOnClickListener productOnClickListener) {
        this.productOnClickListener = productOnClickListener;
    }

    /**
     * Implemented by the owner of the list; it receives the tapped card layout and the complete
     * personalised product URL.
     */
    public interface ProductOnClickListener {
        void productOnClick(View v, String productUrl);
    }
}
