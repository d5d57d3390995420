/*
 * Keeps the full client list and supplies a Filter that searches it by name and by pinyin. Each
 * result list goes to the ClientFilterAdapter given at construction, which is what displays the
 * matches. getCount returns 0, so a list bound to this adapter shows no rows itself. The first
 * filtering after construction or setList copies mList into mUnfilteredData, and later queries
 * search that copy. Android runs performFiltering on a worker thread and publishResults on the
 * main thread, and both of them write flag and mfilteredData.
 */
package com.renvevik.china.YoubangHealth.active.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.ClientBean;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.pinyin.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class ClientAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<ClientBean> mList;
    /**
     * Set to 0 for an empty query and 1 for a non-empty one. It is passed to the filter adapter,
     * which uses it to decide whether to show its no-results panel.
     */
    private int flag = 0;

    /** Unfiltered data */
    private ArrayList<ClientBean> mUnfilteredData;

    /** Filter to search for data */
    private ArrayFilter mFilter;

    /** 过滤出来的data */
    private ArrayList<ClientBean> mfilteredData;

    /**
     * Receives every published result, so it must be non-null before any filtering, because
     * publishResults calls it unconditionally.
     */
    private ClientFilterAdapter clientFilterAdapter;

    public ClientAdapter(List<ClientBean> list, Context context,
                         ClientFilterAdapter fiadapter) {
        this.mList = list;
        this.context = context;
        this.characterParser = new CharacterParser();
        this.clientFilterAdapter = fiadapter;
    }

    /**
     * Clearing the snapshot makes the next filtering copy the new list; without this, searches
     * would keep running over the old data.
     */
    public void setList(List<ClientBean> list) {
        this.mList = list;
        this.mUnfilteredData = null;
        notifyDataSetChanged();
    }

    /**
     * Returns the list from the most recent filtering; it is null before any filtering has
     * produced a result.
     */
    public ArrayList<ClientBean> getFilteredList(){
        return mfilteredData;
    }

    @Override
    public int getCount() {
        // With a count of zero, a bound list asks for no rows, so getView and getItem run only
        // through direct calls. The matches are shown by the filter adapter instead.
        return 0;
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
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_client_filter, null);
            vh.tv_name = convertView.findViewById(R.id.tv_name);
            vh.tv_invite = convertView.findViewById(R.id.tv_invite);
            vh.tv_inviteTime = convertView.findViewById(R.id.tv_inviteTime);
            vh.tv_partTime = convertView.findViewById(R.id.tv_partTime);
            vh.level_text = convertView.findViewById(R.id.level_text);
            vh.vip_head_tag_icon =
                    convertView.findViewById(R.id.vip_head_tag_icon);
            vh.ivIcon = convertView.findViewById(R.id.ivIcon);
            vh.fresh_level_name = convertView.findViewById(R.id.fresh_level_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }



        ClientBean client = mList.get(position);
        String name = client.getUserName();
        vh.tv_name.setText(name);
        String actualLevelId = client.getActualLevelId();
        String level_name = client.getActualLevelName();

        // 设置等级显示
        LevelUtils.setLevel(vh.vip_head_tag_icon,
                actualLevelId, vh.fresh_level_name, level_name);

        if (TextUtils.isEmpty(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                    R.mipmap.old_default_icon, client.getPhotoUrl());
        } else if ("Level0".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                    R.mipmap.level_zero_user_default_icon, client.getPhotoUrl());
        } else if ("Level1".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                    R.mipmap.level_one_user_default_icon, client.getPhotoUrl());
        } else if ("Level2".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                    R.mipmap.level_two_user_default_icon, client.getPhotoUrl());
        } else if ("Level3".equals(actualLevelId)) {
            GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                    R.mipmap.level_three_user_default_icon, client.getPhotoUrl());
        } else {
            GlideImageLoaderUtil.displayCircleImage(vh.ivIcon,
                    R.mipmap.vip_user_default_icon, client.getPhotoUrl());
        }

        if (!TextUtils.isEmpty(client.getUserLevel()) && !"null".equals(client.getUserLevel())
                && (client.getUserLevelVersion() == null
                || client.getUserLevelVersion().shortValue() != 0)) {
            int userlevel = Integer.valueOf(client.getUserLevel());
            // 最多为5
            int level = userlevel >= 4 ? 5 : userlevel + 1;
            vh.level_text.setVisibility(View.VISIBLE);
            vh.level_text.setText("V" + level);
        } else {
            vh.level_text.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView tv_name;
        public TextView tv_invite;
        public TextView tv_inviteTime;
        public TextView tv_partTime;
        public ImageView ivIcon;
        public ImageView level_image;
        public TextView level_text;
        public TextView fresh_level_name;
        public ImageView vip_head_tag_icon;
    }

    /**
     * Creates the filter lazily and returns the same instance afterwards, so every query goes
     * through one Filter.
     */
    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }
    /**
     * Created in the constructor. The filter uses it to turn a whole name, or a single character
     * of it, into pinyin.
     */
    CharacterParser characterParser;

    /**
     *  继承Filter 实现搜索过滤
     */

    private class ArrayFilter extends android.widget.Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            // mList is copied once and the copy is reused, so each filtering reads the same stable
            // list until setList clears it.
            ArrayList<ClientBean> snapshot = mUnfilteredData;
            if (snapshot == null) {
                snapshot = new ArrayList<ClientBean>(mList);
                mUnfilteredData = snapshot;
            }

            // An empty query publishes an empty list with flag 0, so the filter adapter shows
            // neither client rows nor its no-results panel.
            if (prefix == null || prefix.length() == 0) {

                flag = 0;
                ArrayList<ClientBean> list = new ArrayList<ClientBean>();
                results.values = list;
                results.count = list.size();

            } else {
                flag = 1;
                String SortString = prefix.toString();
                if (!"".equals(SortString)) {
                    final ArrayList<ClientBean> unfilteredValues = snapshot;
                    int count = unfilteredValues.size();

                    ArrayList<ClientBean> newValues = new ArrayList<ClientBean>(count);

                    // Each non-null client is tested in snapshot order, so matches keep that
                    // order. A client is added at most once, because every branch adds it and then
                    // stops.
                    for (int i = 0; i < count; i++) {

                        ClientBean filterableString = unfilteredValues.get(i);

                        if (null == filterableString) {
                            continue;
                        }

                        // 每个字的拼音，以及由各字拼音首字母组成的串
                        List<String> pinyinList = new ArrayList<String>();
                        // For each character, the first letter of its lower-cased pinyin is
                        // appended to the initials string and the full pinyin is added to
                        // pinyinList. For example, three characters with syllables "ab", "cd",
                        // "ef" give the initials "ace".
                        String clientNamePinyin = "";
                        if(null != filterableString.getUserName()
                                && !"".equals( filterableString.getUserName())){
                            for(int j = 0; j < filterableString.getUserName().length(); j++){
                                char c = filterableString.getUserName().charAt(j);
                                clientNamePinyin =
                                        clientNamePinyin + characterParser.getSelling("" + c).toLowerCase()
                                        .charAt(0);
                                pinyinList.add(characterParser.getSelling("" + c).toLowerCase());
                            }
                        }

                        // Names made only of ASCII letters skip the pinyin rules and match only by
                        // case-insensitive prefix; null or empty names also take that branch and
                        // never match. Other names are tried in this order: whole-name pinyin
                        // prefix, name prefix, name substring, initials prefix, initials
                        // substring, then the per-syllable checks below.
                        if(null != filterableString.getUserName() && !"".equals(filterableString.getUserName())
                                && !filterableString.getUserName().matches("[a-zA-Z]+")){
                            if (filterableString.getUserName() != null
                                    && characterParser.getSelling(filterableString.getUserName())
                                    .toLowerCase()
                                    .startsWith(SortString.toLowerCase())) {

                                newValues.add(filterableString);

                            } else if (filterableString.getUserName() != null
                                    && filterableString.getUserName().toLowerCase()
                                    .startsWith(SortString.toLowerCase())) {

                                newValues.add(filterableString);

                            } else if (filterableString.getUserName() != null && filterableString
                                    .getUserName().toLowerCase().contains(SortString.toLowerCase())) {

                                newValues.add(filterableString);

                            } else if (!"".equals(clientNamePinyin) && clientNamePinyin
                                    .startsWith(SortString.toLowerCase())) {

                                newValues.add(filterableString);

                            } else if (!"".equals(clientNamePinyin) && clientNamePinyin
                                    .contains(SortString.toLowerCase())) {

                                newValues.add(filterableString);

                            } else {

                                // Checks begin at the second syllable. At index j, the query
                                // matches if syllable j starts with it, or, while at least two
                                // syllables remain, if syllables j through the end joined together
                                // start with it. With "ab", "cd", "ef", the query "cdef" matches
                                // at j = 1 through the join "cdef", and "ef" matches at j = 2 by
                                // its own syllable.
                                for(int j = 1; j < pinyinList.size(); j++){
                                    if(pinyinList.get(j) != null && !"".equals(pinyinList.get(j))) {
                                        if(pinyinList.get(j).startsWith(SortString.toLowerCase())){
                                            newValues.add(filterableString);
                                            break;
                                        } else if(j <= pinyinList.size() - 2){
                                            //部分字母
                                            String clientNamePinyinTemp = "";
                                            for(int k = j; k < pinyinList.size(); k++){
                                                clientNamePinyinTemp = clientNamePinyinTemp + pinyinList.get(k);
                                            }
                                            if(!"".equals(clientNamePinyinTemp)
                                                    && clientNamePinyinTemp.startsWith(SortString.toLowerCase())){
                                                newValues.add(filterableString);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (filterableString.getUserName() != null
                                    && filterableString.getUserName().toLowerCase()
                                    .startsWith(SortString.toLowerCase())) {

                                newValues.add(filterableString);

                            }
                        }
                    }
                    // The result is also stored in mfilteredData here on the worker thread;
                    // publishResults assigns the same list again on the main thread.
                    results.values = newValues;
                    results.count = newValues.size();

                    mfilteredData = newValues;
                }

            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Both branches push the result and the flag to the filter adapter. A non-empty result
            // notifies observers of a change, while an empty one marks this adapter's data as
            // invalid.
            mfilteredData = (ArrayList<ClientBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
                clientFilterAdapter.setList(mfilteredData,flag);
            } else {
                notifyDataSetInvalidated();
                clientFilterAdapter.setList(mfilteredData,flag);
            }

        }

    }

}
