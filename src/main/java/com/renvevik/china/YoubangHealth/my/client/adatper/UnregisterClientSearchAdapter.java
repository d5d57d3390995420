/*
 * Shows activity rows with collapsible nested customer lists like UnregisterClientAdapter, but
 * filters by activity name through Android's Filter instead of by customer. The first filtering
 * run copies the current activity list into mUnfilteredData, and every later search runs against
 * that copy. publishResults then replaces ecmActivityList with the matches and passes them to the
 * listener registered through setClientSearchDataChangedListener. That listener must be set before
 * a result is published, since publishResults calls it in both branches. Matching tries the name,
 * its full Pinyin and the string of syllable initials from CharacterParser, in a fixed order of
 * cases.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.OtherUnregisterBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.pinyin.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class UnregisterClientSearchAdapter extends BaseAdapter implements Filterable {

    private List<OtherUnregisterBean.EcmActivityListBean> ecmActivityList;
    private Context mContext;

    private CharacterParser characterParser;
    private UnregisterClientItemAdapter unregisterClientItemAdapter;
    private ArrayList<OtherUnregisterBean.EcmActivityListBean> mUnfilteredData;
    private ArrayFilter mFilter;

    private ClientRegisterSearchDataChangedListener clientRegisterSearchDataChangedListener;


    /**
     * No results list is made here; the copy of the activities is taken on the first filtering
     * run.
     */
    public UnregisterClientSearchAdapter(Context mContext, List<OtherUnregisterBean.EcmActivityListBean> ecmActivityList) {
        this.ecmActivityList = ecmActivityList;
        this.mContext = mContext;
        characterParser = new CharacterParser();
    }

    public void setClientSearchDataChangedListener(ClientRegisterSearchDataChangedListener clientRegisterSearchDataChangedListener) {
        this.clientRegisterSearchDataChangedListener = clientRegisterSearchDataChangedListener;
    }

    @Override
    public int getCount() {
        // Counts whichever list is current, so after a search only the matches are counted.
        return ecmActivityList.size();
    }

    @Override
    public Object getItem(int i) {
        return ecmActivityList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.unregister_client_item, null, false);
            viewHolder.client_active_name = view.findViewById(R.id.client_active_name_tv);
            viewHolder.client_active_unfold = view.findViewById(R.id.client_active_unfold);
            viewHolder.unregister_client_lv = view.findViewById(R.id.unregister_client_lv);
            viewHolder.client_active_unfold_lay = view.findViewById(R.id.client_active_unfold_lay);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        OtherUnregisterBean.EcmActivityListBean ecmActivityListBean = ecmActivityList.get(i);
        if (ecmActivityListBean.getName() != null) {
            viewHolder.client_active_name.setText(ecmActivityListBean.getName() + "");
        }

        // A new item adapter is bound for each row with customers; an activity with an empty list
        // gets none, so a recycled row drops the customers it showed before.
        if (ecmActivityListBean.getEcmImportCustomerList().size() != 0) {

            unregisterClientItemAdapter = new UnregisterClientItemAdapter(mContext, ecmActivityListBean.getEcmImportCustomerList());
            viewHolder.unregister_client_lv.setAdapter(unregisterClientItemAdapter);
        } else {
            viewHolder.unregister_client_lv.setAdapter(null);
        }

        ViewHolder finalViewHolder = viewHolder;
        // In this adapter the arrow shows up when the nested list is collapsed and down when it is
        // expanded.
        viewHolder.client_active_unfold_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (finalViewHolder.unregister_client_lv.getVisibility() == View.VISIBLE) {
                    finalViewHolder.unregister_client_lv.setVisibility(View.GONE);
                    finalViewHolder.client_active_unfold.setBackgroundResource(R.drawable.btn_up);
                } else if (finalViewHolder.unregister_client_lv.getVisibility() == View.GONE) {
                    finalViewHolder.unregister_client_lv.setVisibility(View.VISIBLE);
                    finalViewHolder.client_active_unfold.setBackgroundResource(R.drawable.btn_down);
                }
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        // One filter is made and reused, so the copy it takes lasts across searches.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The copy is taken from the list current at the first search, so later searches see
            // all those activities rather than only the previous matches.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(ecmActivityList);
            }
            // An empty or null prefix yields no rows rather than the full list, and publishResults
            // then invalidates the list.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<OtherUnregisterBean.EcmActivityListBean> list = new ArrayList<>();
                results.values = list;
                results.count = 0;
            } else {
                String prefixString = prefix.toString().toLowerCase();
                final ArrayList<OtherUnregisterBean.EcmActivityListBean> unfilteredValues = mUnfilteredData;
                final int count = unfilteredValues.size();
                final ArrayList<OtherUnregisterBean.EcmActivityListBean> newValues = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    final OtherUnregisterBean.EcmActivityListBean value = unfilteredValues.get(i);
                    if (value != null) {
                        //遍历汉字获取拼音首字母，如果最后所有首字母的组合和搜索框里的字符串相同，则选出该汉字名称
                        //初始化名称拼音首字母
                        String nameLetter = "";
                        //存储每个汉字拼音的list
                        List<String> nameList = new ArrayList<>();
                        // nameLetter collects the first letter of each character's spelling, and
                        // nameList collects the spellings themselves; for syllables "ab", "cd" and
                        // "ef", nameLetter is "ace".
                        if (!TextUtils.isEmpty(value.getName())) {
                            for (int p = 0; p < value.getName().length(); p++) {
                                char a = value.getName().charAt(p);
                                nameLetter += characterParser.getSelling("" + a).toLowerCase().charAt(0);
                                //将每一个字的拼音加入到list中
                                nameList.add(characterParser.getSelling("" + a).toLowerCase());
                            }
                        }

                        // Names made only of ASCII letters, and empty names, skip the Pinyin cases
                        // and use only the plain prefix test in the else branch.
                        if (value.getName() != null && !"".equals(value.getName()) && !value.getName().matches("[a-zA-Z]+")) {
                            //1.汉字转为全拼，prefixString为中文前面的字符
                            if (value.getName() != null && characterParser.getSelling(value.getName()).toLowerCase().startsWith(prefixString.toLowerCase())) {
                                newValues.add(value);
                                //2.prefixString为中文后面的字符
                            } else if (value.getName() != null && value.getName().toLowerCase().startsWith(prefixString.toLowerCase())) {
                                newValues.add(value);
                                //3.prefixString为两个中文，且有两个中文是相连的
                            } else if (value.getName() != null && value.getName().toLowerCase().contains(prefixString.toLowerCase())) {
                                newValues.add(value);
                                //4.prefixString是汉字的首字母组合，prefixString为中文前面的字符
                            } else if (!"".equals(nameLetter)
                                    && nameLetter.startsWith(prefixString.toLowerCase())) {
                                newValues.add(value);
                                //5.prefixString是汉字的首字母组合，prefixString为中文后面的字符
                            } else if (!"".equals(nameLetter)
                                    && nameLetter.contains(prefixString.toLowerCase())) {
                                newValues.add(value);
                                //6.prefixString为两个中文，且有两个中文是不相连的
                            } else {
                                // Case 6 starts at the second syllable. An entry matches if that
                                // syllable starts with the prefix, or if it joined with all later
                                // syllables does. For "ab", "cd", "ef" and the prefix "cde", p = 1
                                // fails the first test, but "cdef" starts with "cde".
                                for (int p = 1; p < nameList.size(); p++) {
                                    if (nameList.get(p) != null && !"".equals(nameList.get(p))) {
                                        if (nameList.get(p).startsWith(prefixString.toLowerCase())) {
                                            newValues.add(value);
                                            // break ends the scan so that an activity is added at
                                            // most once.
                                            break;
                                        } else {
                                            // Joining is tried only while at least one syllable
                                            // follows p; for the last syllable only the
                                            // single-syllable test applies.
                                            if (p <= nameList.size() - 2) {
                                                String fullPingYing = "";
                                                for (int j = p; j < nameList.size(); j++) {
                                                    fullPingYing += nameList.get(j);
                                                }
                                                if (!"".equals(fullPingYing) && fullPingYing
                                                        .startsWith(prefixString.toLowerCase())) {
                                                    newValues.add(value);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // For an all-letter name such as "Abc", only a prefix like "ab"
                            // matches, while "bc" does not.
                            if (value.getName() != null && value.getName().toLowerCase().startsWith(prefixString.toLowerCase())) {
                                newValues.add(value);
                            }
                        }

                    }
                }
                // The matches keep the order of the copied list, and count gives publishResults
                // its branch.
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The matches replace ecmActivityList, so the adapter shows only them until the next
            // search.
            ecmActivityList = (List<OtherUnregisterBean.EcmActivityListBean>) results.values;
            // Both branches pass the list to the listener: a result with matches refreshes the
            // rows, while an empty result invalidates the list.
            if (results.count > 0) {
                notifyDataSetChanged();
                clientRegisterSearchDataChangedListener.notify(ecmActivityList);
            } else {
                notifyDataSetInvalidated();
                clientRegisterSearchDataChangedListener.notify(ecmActivityList);
            }
        }
    }


    /**
     * 回调接口
     *
     */
    public interface ClientRegisterSearchDataChangedListener{
        void notify(List<OtherUnregisterBean.EcmActivityListBean> agentListBeanList);
    }


    class ViewHolder {
        private TextView client_active_name;
        private ImageView client_active_unfold;
        private ListView unregister_client_lv;
        private LinearLayout client_active_unfold_lay;
    }
}
