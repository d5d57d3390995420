/*
 * Searches customers who are not registered and shows the matches. ArrayFilter compares the query
 * with each name as written, with its full spelling from CharacterParser.getSelling, and with its
 * per-character initials. It runs on the Filter worker thread, then publishResults swaps in the
 * displayed list and passes it to the listener. The first filter run copies the current list into
 * mUnfilteredData, so every later query searches that first set. The listener must be set before
 * filtering, because publishResults calls it in both branches. An empty query produces an empty
 * list, not the full one.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.content.Intent;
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
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.my.client.bean.MyClientUnRegister;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.pinyin.CharacterParser;

import java.util.ArrayList;
import java.util.List;

public class MyClientRegisterSearchAdapter extends BaseAdapter implements Filterable {
    /**
     * This starts as the caller's list and is replaced by each published filter result.
     */
    private List<MyClientUnRegister.NoRegistListBean> agentListBeanList;//当前显示的客户数据
    private ArrayFilter mFilter;
    /**
     * Created once, on the first performFiltering call, and never refreshed afterwards.
     */
    private ArrayList<MyClientUnRegister.NoRegistListBean> mUnfilteredData;
    private ClientRegisterSearchDataChangedListener clientRegisterSearchDataChangedListener;

    private Context mContext;

    private CharacterParser characterParser;

    public void setClientSearchDataChangedListener(ClientRegisterSearchDataChangedListener listener) {
        this.clientRegisterSearchDataChangedListener = listener;
    }

    /**
     * Receives the list that was just published, which may be empty.
     */
    public interface ClientRegisterSearchDataChangedListener {
        public void notify(List<MyClientUnRegister.NoRegistListBean> agentListBeans);
    }


    public MyClientRegisterSearchAdapter(Context mContext, List<MyClientUnRegister.NoRegistListBean> dataList) {
        this.agentListBeanList = dataList;
        this.mContext = mContext;
        characterParser = new CharacterParser();
    }

    /**
     * Same first-match scan as the register adapter. It returns -1 when no item's sort letters
     * begin with the section character, and it needs non-empty sort letters on every item it
     * visits.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = agentListBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }

        return -1;
    }

    public int getCount() {
        return 0;
    }

    public Object getItem(int position) {
        return this.agentListBeanList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.my_client_register_item, null, false);
            viewHolder.clientHeadImg = convertView.findViewById(R.id.clientHeadImg);
            viewHolder.level_image = convertView.findViewById(R.id.level_image);
            viewHolder.clientNameTextView = convertView.findViewById(R.id.clientNameTextView);
            viewHolder.clientInviteType = convertView.findViewById(R.id.clientInviteType);
            viewHolder.clientInviteTextView = convertView.findViewById(R.id.clientInviteTextView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyClientUnRegister.NoRegistListBean companyCircleContent = this.agentListBeanList.get(position);


        // The handler uses no row data, so every row opens the same URL, which carries only the
        // token and the platform.
        viewHolder.clientInviteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);

                Intent intent = new Intent();
                SaveManager.getInstance().getUserId();
                intent.setAction("myclient");
                intent.putExtra("myUrl", HttpUrl.h5Urls + "/invite/html/invite_unregister.html?token=" + SaveManager
                        .getInstance().getToken() + "&platform=Android");
                intent.setClass(mContext, MyWebViewActivity.class);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView clientNameTextView;
        private TextView clientInviteType;
        private TextView clientInviteTextView;
        private ImageView clientHeadImg, level_image;

    }

    @Override
    public Filter getFilter() {
        // Created lazily and reused, so all filter requests go through one Filter, which drops a
        // pending query when a newer one arrives.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    private class ArrayFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<>(agentListBeanList);
            }


            // A null or empty prefix yields an empty list with count 0, which sends publishResults
            // down the invalidate path.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<MyClientUnRegister.NoRegistListBean> list = new ArrayList<>();
                results.values = list;
                results.count = 0;
            } else {
                // The prefix is lowercased once here, so the later toLowerCase calls on it change
                // nothing.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<MyClientUnRegister.NoRegistListBean> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<MyClientUnRegister.NoRegistListBean> newValues = new ArrayList<MyClientUnRegister.NoRegistListBean>(count);

                for (int i = 0; i < count; i++) {
                    MyClientUnRegister.NoRegistListBean value = unfilteredValues.get(i);
                    if (value != null) {
                        ArrayList<String> stringList = new ArrayList<>();//姓名每个字的拼音集合

                        // For each character, the first letter of its lowercase spelling is
                        // appended to nicPinyin, and the whole spelling is added to stringList.
                        // For example, characters spelled "zhang" and "san" give nicPinyin "zs"
                        // and stringList ["zhang","san"].
                        String nicPinyin = "";
                        if (!TextUtils.isEmpty(value.getCustomerName())) {//按简拼（取姓名拼音首字母）
                            for (int j = 0; j < value.getCustomerName().length(); j++) {
                                char c = value.getCustomerName().charAt(j);
                                nicPinyin += characterParser.getSelling("" + c).toLowerCase().charAt(0);
                                stringList.add(characterParser.getSelling("" + c).toLowerCase());
                            }
                        }

                        // This branch covers names that are not made only of ASCII letters. Names
                        // made only of letters are checked at the else branch with a plain prefix
                        // match.
                        if (value.getCustomerName() != null && !"".equals(value.getCustomerName()) && !value
                                .getCustomerName().matches("[a-zA-Z]+")) {//非纯字母姓名
                            // The checks run in order and the first hit adds the customer, so each
                            // customer is added at most once. The order is: full spelling prefix,
                            // name prefix, name contains, initials prefix, initials contains. For
                            // example, the prefix "zs" misses the first three checks for a name
                            // spelled "zhangsan" and then hits the initials "zs".
                            if (value.getCustomerName() != null && characterParser.getSelling(value.getCustomerName())
                                    .toLowerCase().startsWith(prefixString.toLowerCase())) {//全拼，前缀匹配
                                newValues.add(value);
                            } else if (value.getCustomerName() != null && value.getCustomerName().toLowerCase()
                                    .startsWith(prefixString.toLowerCase())) {//姓名，前缀匹配
                                newValues.add(value);
                            } else if (value.getCustomerName() != null && value.getCustomerName().toLowerCase()
                                    .contains(prefixString.toLowerCase())) {//姓名包含搜索关键字
                                newValues.add(value);
                            } else if (!"".equals(nicPinyin) && nicPinyin.startsWith(prefixString.toLowerCase())) {//简拼，前缀匹配
                                newValues.add(value);
                            } else if (!"".equals(nicPinyin) && nicPinyin.contains(prefixString.toLowerCase())) {//简拼，包含
                                newValues.add(value);
                            } else {
                                // This fallback starts at the second character, because a prefix
                                // at the first character is already covered by the full-spelling
                                // check. For each later character, it tests that character's
                                // spelling, and then the spellings from that character to the end
                                // joined together. For ["zhang","san","feng"] with the prefix
                                // "sanf", k=1 fails on "san" but matches the joined "sanfeng".
                                for (int k = 1; k < stringList.size(); k++) {//全拼，从非第一个字开始匹配
                                    if (stringList.get(k) != null && !"".equals(stringList.get(k))) {
                                        if (stringList.get(k).startsWith(prefixString.toLowerCase())) {
                                            newValues.add(value);
                                            break;
                                        } else {
                                            // The joined test is skipped for the last character,
                                            // because there it would equal that character's
                                            // spelling, which was already tested.
                                            if (k <= stringList.size() - 2) {
                                                String JianPinSecond = "";
                                                for (int l = k; l < stringList.size(); l++) {
                                                    JianPinSecond += stringList.get(l);
                                                }
                                                if (!"".equals(JianPinSecond) && JianPinSecond.startsWith(prefixString.toLowerCase
                                                        ())) {
                                                    newValues.add(value);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {//纯英文
                            // Names made only of letters match only by a case-insensitive prefix,
                            // so "Tom" matches "to" but not "om".
                            if (value.getCustomerName() != null && value.getCustomerName().toLowerCase().startsWith(prefixString
                                    .toLowerCase())) {
                                newValues.add(value);
                            }
                        }

                    }
                }


                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread. The cast holds because performFiltering always stores an
            // ArrayList. A non-empty result triggers notifyDataSetChanged and an empty one
            // triggers notifyDataSetInvalidated, and both pass the new list to the listener.
            agentListBeanList = (List<MyClientUnRegister.NoRegistListBean>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
                clientRegisterSearchDataChangedListener.notify(agentListBeanList);
            } else {
                notifyDataSetInvalidated();
                clientRegisterSearchDataChangedListener.notify(agentListBeanList);
            }
        }

    }
}
