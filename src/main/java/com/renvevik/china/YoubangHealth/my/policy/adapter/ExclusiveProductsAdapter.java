/*
 * Feeds a list widget with product rows, each showing a picture, a type and a name, plus a
 * tappable text that hands a personalised product link to a listener. The owner calls setData with
 * the list and an agent flag, registers an InstantViewOnClickListener, and then lets the widget
 * call getCount and getView. getView rebuilds the link on every bind from the row's URL and user
 * values read from SaveManager. It stores the link as the text view's tag, and the click handler
 * reads it back from there.
 */
package com.renvevik.china.YoubangHealth.my.policy.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.policy.bean.AiaFriendProductBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.SaveManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExclusiveProductsAdapter extends BaseAdapter {
    private Context mContext;
    private InstantViewOnClickListener instantViewOnClickListener;
    private List<AiaFriendProductBean> mList;
    /**
     * Sent in every product link as isAgent=1 when true and isAgent=0 when false; it is replaced
     * together with the list by setData.
     */
    private boolean isAgent = false;

    /**
     * One set of options shared by every row's image load: white is shown while loading, for an
     * empty URI and on failure, and loaded images are cached in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.white) // resource or drawable
            .showImageForEmptyUri(R.color.white) // resource or drawable
            .showImageOnFail(R.color.white) // resource or drawable
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public ExclusiveProductsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only swaps the references and does not call notifyDataSetChanged, so the caller has to
     * trigger the refresh itself.
     */
    public void setData(List<AiaFriendProductBean> list,boolean isAgent) {
        this.mList = list;
        this.isAgent = isAgent;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to its widget before setData
        // is called.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The first bind of a row inflates the layout and keeps its four child views in a
        // ViewHolder stored as the view's tag; later binds of a recycled view reuse that holder
        // instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kyh_products, null);
            viewHolder = new ViewHolder();
            viewHolder.products_img = convertView.findViewById(R.id.products_img);
            viewHolder.exclusive_products_type_txt = convertView.findViewById(R.id.products_type_txt);
            viewHolder.exclusive_products_title_txt = convertView.findViewById(R.id.products_title_txt);
            viewHolder.exclusive_products_txt = convertView.findViewById(R.id.exclusive_products_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AiaFriendProductBean aiaFriendProductBean = mList.get(position);
        // A null entry returns the view as it is, so the row keeps whatever content it last
        // showed.
        if (aiaFriendProductBean == null) {
            return convertView;
        }
        // For a blank picture, the pending load on this ImageView is cancelled before the white
        // fill is set, so that a download started for the row's previous item cannot replace it
        // later.
        if (StringUtils.isNotBlank(aiaFriendProductBean.getPicture())) {
            ImageLoader.getInstance().displayImage(aiaFriendProductBean.getPicture(), viewHolder.products_img, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.products_img);
            viewHolder.products_img.setImageResource(R.color.white);
        }
        viewHolder.exclusive_products_type_txt.setText(aiaFriendProductBean.getType());
        viewHolder.exclusive_products_title_txt.setText(aiaFriendProductBean.getName());

        String baseUrl = aiaFriendProductBean.getUrl();
        // Whatever HttpUrl.paramMark returns for baseUrl goes between the URL and userId=. Token
        // and user name pass through Uri.encode, so a token "a&b" becomes a%26b and stays inside
        // its own parameter; String.valueOf turns null into the text "null" first. userId, sex and
        // id are appended unencoded, and age is computed from the stored birthday parsed as
        // yyyy-MM-dd.
        String productUrl = baseUrl + HttpUrl.paramMark(baseUrl) + "userId=" + SaveManager.getInstance().getUserId() + "&token=" + Uri.encode(String.valueOf(SaveManager.getInstance().getToken())) + "&isAgent=" + (isAgent?1:0) + "&sex=" + SaveManager.getInstance().getGender() + "&userName=" + Uri.encode(String.valueOf(SaveManager.getInstance().getUserName())) + "&id=" + aiaFriendProductBean.getId() + "&age=" + DateUtils.getAgeByBirth(DateUtils.strToDate(SaveManager.getInstance().getBirthday(), "yyyy-MM-dd"));

        // The click handler reads the link back from this tag; tag and listener are both reset on
        // each bind, so a recycled row sends the link of the item currently bound to it.
        viewHolder.exclusive_products_txt.setTag(productUrl);
        viewHolder.exclusive_products_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                String url = (String) v.getTag();
                // The listener is called without a null check, so setInstantViewOnClickListener
                // has to be called before the first tap.
                instantViewOnClickListener.instantViewOnClick(v, url);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView products_img;
        private TextView exclusive_products_type_txt;
        private TextView exclusive_products_title_txt;
        private TextView exclusive_products_txt;
    }

    public void setInstantViewOnClickListener(InstantViewOnClickListener instantViewOnClickListener) {
        this.instantViewOnClickListener = instantViewOnClickListener;
    }

    /**
     * Implemented by the owner of the list; it receives the tapped text view and the complete
     * personalised product URL.
     */
    public interface InstantViewOnClickListener {
        void instantViewOnClick(View v, String productUrl);
    }
}
