/*
 * Binds a customer list to rows and narrows it with a Filter that matches the typed text against
 * each name. Matching uses the name itself, a full spelling from CharacterParser, and
 * per-character spellings and their first letters. The first filtering pass copies the current
 * list into mUnfilteredData, and every later search runs against that copy. publishResults swaps
 * the shown list for the result and passes the same list to the registered listener. getView fills
 * each row with an avatar through Universal Image Loader, the name, the registration type, a
 * rating and a "V" level badge.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.view.CircleDisplayer;
import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common_ui.bean.MyClientBean;
import com.renvevik.china.common_ui.bean.MyClientBean.CustomerListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyClientSearchAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    /**
     * Starts as the list given to the constructor; publishResults replaces it with each filter
     * result, so getItem and getView index the filtered list.
     */
    private List<MyClientBean.CustomerListBean> agentListBeanList;
    private CharacterParser characterParser;
    private ArrayFilter mFilter;
    /**
     * Stays null until the first filtering pass; after that, changes made to the list given to the
     * constructor do not reach any search.
     */
    private ArrayList<MyClientBean.CustomerListBean> mUnfilteredData;
    /**
     * publishResults calls this with no null check, so it must be set before any filter result is
     * published.
     */
    private ClientSearchDataChangedListener clientSearchDataChangedListener;

    /**
     * Resetting the view before loading keeps a recycled row from showing the previous customer's
     * avatar; RGB_565 stores two bytes per pixel instead of four for ARGB_8888; an empty photo
     * path shows R.drawable.login.
     */
    DisplayImageOptions options =     new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.login)
            .displayer(new CircleDisplayer())
            .build();
    /**
     * Parses expiry strings such as "2020-01-31 08:00:00"; it is a single shared instance, and
     * SimpleDateFormat is not thread-safe.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public MyClientSearchAdapter(Context mContext, List<MyClientBean.CustomerListBean> agentListBeanList) {
        this.agentListBeanList = agentListBeanList;
        this.mContext = mContext;
        characterParser = new CharacterParser();
    }

    public void setClientSearchDataChangedListener(ClientSearchDataChangedListener clientSearchDataChangedListener) {
        this.clientSearchDataChangedListener = clientSearchDataChangedListener;
    }

    public interface ClientSearchDataChangedListener{
       void notify(List<CustomerListBean> customerListBeenList);
    }

    //当ListView根据索引先定位到分组位置时，再根据分组内部的itemPosition识别出具体位置，从而实现将对应的item的条目显示在屏幕上。
    public int getPositionForSection(int section) {
        // Compares the section, as a char code, with the upper-cased first sort letter and returns
        // the first index that matches; for example, section 'B' (66) matches a sort string
        // starting with "b". An empty sort string would throw at charAt(0).
        for (int i = 0; i < getCount(); i++) {
            String sortStr = agentListBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the currently shown list, which is the filtered one after a search.
        return agentListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.my_client_item, null, false);
            viewHolder.clientNameTextView = view.findViewById(R.id.clientNameTextView);
            viewHolder.clientHeadImg = view.findViewById(R.id.clientHeadImg);
            viewHolder.level_text = view.findViewById(R.id.level_text);
            viewHolder.clientInviteType = view.findViewById(R.id.clientInviteType);
            viewHolder.ratingBar = view.findViewById(R.id.ratingBar);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) view.getTag();
        }
        CustomerListBean customerListBean = agentListBeanList.get(position);

        ImageLoader.getInstance().displayImage(customerListBean.getPhotoPath(), viewHolder.clientHeadImg, options);

        viewHolder.clientNameTextView.setText(customerListBean.getUserName());

        viewHolder.clientInviteType.setText(customerListBean.getRegistType());

        SimpleDateFormat ft2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!TextUtils.isEmpty(customerListBean.getExpiredDt())) {
                ft2.format(simpleDateFormat.parse(customerListBean.getExpiredDt()));

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // An empty vitality gives zero stars; a non-numeric value makes parseFloat throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(customerListBean.getVitality())){
            viewHolder.ratingBar.setRating(Float.parseFloat(customerListBean.getVitality()));
        }else{
            viewHolder.ratingBar.setRating(0);
        }


        // The badge shows only when levelId is present and the version is null or non-zero.
        // Integer.valueOf throws on a non-numeric id.
        if (!TextUtils.isEmpty(customerListBean.getLevelId()) && (customerListBean.getUserLevelVersion() == null || customerListBean.getUserLevelVersion().shortValue() != 0)) {
            int levelId = Integer.valueOf(customerListBean.getLevelId());
            // Maps ids 0 to 3 onto V1 to V4, and any id of 4 or more onto V5; for example, 2
            // becomes "V3" and 7 becomes "V5".
            levelId = levelId >= 4 ? 5 : levelId + 1;
            viewHolder.level_text.setText("V" + levelId);
            viewHolder.level_text.setVisibility(View.VISIBLE);
        } else {
            viewHolder.level_text.setVisibility(View.GONE);
        }
        return view;

    }

    @Override
    public Filter getFilter() {
        // Created lazily, so every getFilter call on this adapter returns the same filter, which
        // holds the same snapshot.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The snapshot is taken before the query is checked, so even an empty query fixes it.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(agentListBeanList);
            }

            // An empty query yields an empty list, not the full one.
            if (prefix == null || prefix.length() == 0) {
                results.values = new ArrayList<>();
                results.count = 0;
            } else {
                String prefixString = prefix.toString().toLowerCase();

                final ArrayList<CustomerListBean> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                final ArrayList<CustomerListBean> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    final CustomerListBean value = unfilteredValues.get(i);
                    if (value != null) {

                        // offset collects the first letter of each character's spelling, and
                        // offsetArrayList holds each full spelling. A character whose spelling is
                        // empty would make charAt(0) throw.
                        List<String> offsetArrayList = new ArrayList<>();//保存每个字的拼音
                        String offset="";
                        if (!TextUtils.isEmpty(value.getUserName())) {
                            for (int j = 0; j < value.getUserName().length(); j++) {
                                char ch = value.getUserName().charAt(j);
                                offset = offset + characterParser.getSelling("" + ch).toLowerCase().charAt(0);//得到每个拼音的简称
                                offsetArrayList.add(characterParser.getSelling("" + ch).toLowerCase());
                            }
                        }
                        if (value.getUserName() != null && !"".equals(value.getUserName()) && !value.getUserName().matches("[a-zA-Z]+")) {//包含其它字符

                            if (value.getUserName() != null && characterParser.getSelling(value.getUserName()).toLowerCase().startsWith(prefixString.toLowerCase())) {
                               //比较名字的全拼开头
                                newValues.add(value);
                            } else if (value.getUserName() != null && value.getUserName().toLowerCase().startsWith(prefixString.toLowerCase())) {
                              //比较名字本身的开头
                                newValues.add(value);
                            } else if (value.getUserName() != null && value.getUserName().toLowerCase().contains(prefixString.toLowerCase())) {
                            	//这里主要是英文
                                newValues.add(value);
                            } else if (!"".equals(offset) && offset.startsWith(prefixString.toLowerCase())) {
                            	//这里判断是不是开头是不是符合，输入的是简拼
                                newValues.add(value);
                            } else if (!"".equals(offset) && offset.contains(prefixString.toLowerCase())) {
                            	//判断名字是多个简拼中的任意几个
                                newValues.add(value);
                            } else {
                            	//判断名字是多个字时输入的简拼的合
                                for(int j=1;j<offsetArrayList.size();j++){
                                    // The loop starts at j = 1, so matching skips the first
                                    // character. With spellings ["zhang","san","feng"] and query
                                    // "sanf", j = 1 fails startsWith, but longS = "sanfeng"
                                    // matches and the customer is added.
                                    if(offsetArrayList.get(j)!=null&&!"".equals(offsetArrayList.get(j))){
                                        if(offsetArrayList.get(j).startsWith(prefixString.toLowerCase())){
                                            newValues.add(value);
                                            break;
                                        }else{
                                            // Joining is tried only when at least two spellings
                                            // remain, because the last spelling on its own is
                                            // already checked by startsWith.
                                            if(j<=offsetArrayList.size()-2){
                                                String longS="";
                                                for(int k=j;k<offsetArrayList.size();k++){
                                                    longS = longS + offsetArrayList.get(k);
                                                }
                                                if(!"".equals(longS)&&longS.startsWith(prefixString.toLowerCase())){
                                                    newValues.add(value);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        } else {
                            if (value.getUserName() != null && value.getUserName().toLowerCase().startsWith(prefixString.toLowerCase())) {
                                newValues.add(value);
                            }
                        }


                    }
                }
                // count must equal the list size, because publishResults uses it to decide between
                // notifyDataSetChanged and notifyDataSetInvalidated.
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The listener gets the same list instance the adapter now shows, including the empty
            // list produced for an empty query.
            agentListBeanList = (List<CustomerListBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
                 clientSearchDataChangedListener.notify(agentListBeanList);
            } else {
                notifyDataSetInvalidated();
                clientSearchDataChangedListener.notify(agentListBeanList);
            }
        }
    }

    /**
     * Holds a row's views for reuse through the view tag.
     */
    class ViewHolder {
        private TextView level_text;
        private TextView clientInviteType;
        private TextView clientNameTextView;
        private ImageView clientHeadImg;
        private RatingBar ratingBar;
    }
}
