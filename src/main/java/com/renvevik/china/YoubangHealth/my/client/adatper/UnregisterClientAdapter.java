/*
 * Backs a list of activities in which each row shows the activity name and a collapsible nested
 * list of that activity's imported customers, drawn by UnregisterClientItemAdapter. The adapter
 * reads from one of two lists: the full activity list passed to the constructor, or the results of
 * the last query call. The flag set through setQueryType chooses between them. query rebuilds the
 * results by matching customer names against the typed text, either directly or through their
 * Pinyin spelling, and then refreshes the list. The caller must also set query mode for those
 * results to be shown.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.my.client.bean.OtherUnregisterBean;
import com.renvevik.china.YoubangHealth.my.client.view.Utility;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common.utils.pinyin.Pinyin;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UnregisterClientAdapter extends BaseAdapter {

    /**
     * Holds only the item adapter built for the most recently bound row, since each row gets its
     * own new instance.
     */
    private UnregisterClientItemAdapter unregisterClientItemAdapter;
    private List<OtherUnregisterBean.EcmActivityListBean> ecmActivityList;
    private Context mContext;

    private CharacterParser characterParser;

    /**
     * False until setQueryType(true) is called; it selects between ecmActivityList and the query
     * results in getCount, getItem and getView.
     */
    private boolean isQuery;

    //搜索结果数据
    private ArrayList<OtherUnregisterBean.EcmActivityListBean> mUnfilteredData;


    /**
     * The caller's list is stored by reference, so later changes to it show after a refresh; the
     * results list starts empty.
     */
    public UnregisterClientAdapter(Context mContext, List<OtherUnregisterBean.EcmActivityListBean> ecmActivityList) {
        this.ecmActivityList = ecmActivityList;
        this.mContext = mContext;
        mUnfilteredData = new ArrayList<>();
        characterParser = new CharacterParser();
    }

    @Override
    public int getCount() {
        // In query mode the count is the number of matching activities, e.g. 3 results give 3 rows
        // however long the full list is.
        if (isQuery) {
            return mUnfilteredData == null ? 0 : mUnfilteredData.size();
        } else {
            return ecmActivityList == null ? 0 : ecmActivityList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (isQuery) {
            return mUnfilteredData == null ? 0 : mUnfilteredData.get(i);
        } else {
            return ecmActivityList == null ? 0 : ecmActivityList.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled row reuses the holder stored in its tag, so the four views are looked up only
        // when a row is first inflated.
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

        OtherUnregisterBean.EcmActivityListBean ecmActivityListBean = null;
        //查询模式下使用搜索结果数据
        if (isQuery) {
            // Position i indexes whichever list getCount measured, so the flag should not change
            // between a refresh and the next bind.
            ecmActivityListBean = mUnfilteredData.get(i);
        } else {
            ecmActivityListBean = ecmActivityList.get(i);
        }

        if (ecmActivityListBean.getName() != null) {
            viewHolder.client_active_name.setText(ecmActivityListBean.getName() + "");
        }

        // Clearing the divider and focusability keeps the nested list from drawing separators
        // between customers and from taking focus inside the outer row.
        viewHolder.unregister_client_lv.setDivider(null);
        viewHolder.unregister_client_lv.setFocusable(false);

        // A new item adapter is made on every bind, so a recycled row always shows this activity's
        // customers before Utility sizes the nested list.
        if (ecmActivityListBean.getEcmImportCustomerList() != null && ecmActivityListBean.getEcmImportCustomerList().size() != 0) {
            unregisterClientItemAdapter = new UnregisterClientItemAdapter(mContext, ecmActivityListBean.getEcmImportCustomerList());

            viewHolder.unregister_client_lv.setAdapter(unregisterClientItemAdapter);
            Utility.setListViewHeightBasedOnChildren(viewHolder.unregister_client_lv);
        } else {
            // A recycled row drops the customers and the fixed height of the activity it showed
            // before.
            viewHolder.unregister_client_lv.setAdapter(null);
            viewHolder.unregister_client_lv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // The listener is replaced on each bind and captures this row's holder, so tapping the
        // header toggles the nested list in the same view, with the arrow down when collapsed and
        // up when expanded.
        ViewHolder finalViewHolder = viewHolder;
        viewHolder.client_active_unfold_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                if (finalViewHolder.unregister_client_lv.getVisibility() == View.VISIBLE) {
                    finalViewHolder.unregister_client_lv.setVisibility(View.GONE);
                    finalViewHolder.client_active_unfold.setBackgroundResource(R.drawable.btn_down);
                } else if (finalViewHolder.unregister_client_lv.getVisibility() == View.GONE) {
                    finalViewHolder.unregister_client_lv.setVisibility(View.VISIBLE);
                    finalViewHolder.client_active_unfold.setBackgroundResource(R.drawable.btn_up);
                }
            }
        });

        return view;
    }


    /**
     * 执行搜索查询
     *
     * @return 返回 过滤后的活动数据
     */
    public ArrayList<OtherUnregisterBean.EcmActivityListBean> query(String s) {
        //先清除上次搜索遗留的数据对象
        mUnfilteredData.clear();
        String constraint = s;

        // Blank text (null, empty or only spaces) leaves the results empty but still refreshes, so
        // query mode then shows no rows.
        if (StringUtils.isBlank(constraint)) {
            notifyDataSetChanged();
            return mUnfilteredData;
        }

        for (OtherUnregisterBean.EcmActivityListBean ecmActivityListBean : ecmActivityList) {
            // An activity without a customer list has no customer to match, as getView allows.
            if (ecmActivityListBean.getEcmImportCustomerList() == null) {
                continue;
            }

            // Each activity is copied into a new bean that holds only its matching customers, so a
            // search never changes the full list.
            ArrayList<OtherUnregisterBean.EcmActivityListBean.EcmImportCustomerListBean> ecmImportCustomerList = new ArrayList<>();
            OtherUnregisterBean.EcmActivityListBean ecmActivityListBean1 = new OtherUnregisterBean.EcmActivityListBean();
            for (OtherUnregisterBean.EcmActivityListBean.EcmImportCustomerListBean agentListBean : ecmActivityListBean.getEcmImportCustomerList()) {

                if (StringUtils.isNotBlank(agentListBean.getName())) {
                    // This is a case-insensitive substring test on the name itself, e.g. the text
                    // "LI" matches any name containing "li".
                    if (agentListBean.getName().toLowerCase().contains(constraint.toLowerCase())) {
                        ecmImportCustomerList.add(agentListBean);
                        ecmActivityListBean1.setName(ecmActivityListBean.getName());
                        ecmActivityListBean1.setEcmImportCustomerList(ecmImportCustomerList);
                    } else {
                        // Only names that fail the direct test reach the Pinyin checks. The full
                        // spelling must contain the text, while the spelling returned when true is
                        // passed must equal it exactly: for a second spelling of "abc", the text
                        // "ab" fails that test.
                        String fullPinYing = Pinyin.getInstance(mContext).getNameSpellWithout(agentListBean.getName());
                        String firstStr = Pinyin.getInstance(mContext).getNameSpellWithout(agentListBean.getName(), true);
                        // If either spelling is blank, neither Pinyin test runs and the customer
                        // is left out.
                        if (StringUtils.isNotBlank(fullPinYing) && StringUtils.isNotBlank(firstStr)) {
                            if (fullPinYing.toLowerCase().contains(constraint.toLowerCase())
                                    || firstStr.toLowerCase().equals(constraint.toLowerCase())) {
                                ecmImportCustomerList.add(agentListBean);
                                ecmActivityListBean1.setName(ecmActivityListBean.getName());
                                ecmActivityListBean1.setEcmImportCustomerList(ecmImportCustomerList);
                            }
                        }
                    }
                }
            }
            // An activity is added only when at least one customer matched, because its customer
            // list is set only inside a match.
            if (ecmActivityListBean1.getEcmImportCustomerList() != null && ecmActivityListBean1.getEcmImportCustomerList().size() != 0) {
                mUnfilteredData.add(ecmActivityListBean1);
            }
        }

        // The returned list is the same object the adapter reads in query mode, and the next query
        // call clears it.
        notifyDataSetChanged();
        return mUnfilteredData;
    }

    private String getNameSpell(String hanzi, boolean isFirst) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < hanzi.length(); i++) {
            char a = hanzi.charAt(i);
            if (isFirst) {
                result.append(characterParser.getSelling("" + a).toLowerCase().charAt(0));
            } else {
                result.append(characterParser.getSelling("" + a).toLowerCase());
            }
        }
        return result.toString();
    }


    /**
     * This does not refresh the list, so notifyDataSetChanged or query must follow for the rows to
     * match the chosen source.
     */
    public void setQueryType(boolean isQuery) {
        this.isQuery = isQuery;
    }

    /**
     * Caches the four views of an activity row so that a recycled row skips findViewById.
     */
    class ViewHolder {
        private TextView client_active_name;
        private ImageView client_active_unfold;
        private ListView unregister_client_lv;
        private LinearLayout client_active_unfold_lay;
    }

    /**
     * 回调接口
     */
    public interface ClientRegisterSearchDataChangedListener {
        void notify(List<OtherUnregisterBean.EcmActivityListBean> agentListBeanList);
    }
}
