/*
 * Shows a checkable list of client entries, each with name, registration source, level badge, head
 * image and a "V" level label, and keeps two check flags per entry: one for the full list and one
 * for the search results that QueryAdapter maintains. getView binds rows through a recycled
 * ViewHolder. Tapping a row toggles its checkbox, writes the new state into the flag for the
 * current mode, and then sends a selection code to the CheckItemInterface. That code is derived
 * from getQueryNums and getChooseNums. setCheckItemInterface must be called before any row can be
 * tapped, because the click handler calls the interface directly.
 */
package com.renvevik.china.YoubangHealth.aia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.CheckItemInterface;
import com.renvevik.china.YoubangHealth.aia.bean.CilentNoteBean;
import com.renvevik.china.YoubangHealth.utils.LevelUtils;
import com.renvevik.china.common.asm.AutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AiaRegNoteAdapter extends UserCheckAdapter<CilentNoteBean.CustomerListBean> {

    /**
     * Points at the same list instance that the super constructor stores as mAllData.
     */
    private List<CilentNoteBean.CustomerListBean> allData;

    /**
     * Receives the codes 0, 1, 2 or 4 sent from the row click handler.
     */
    private CheckItemInterface checkItemInterface;


    public AiaRegNoteAdapter(Context context, List<CilentNoteBean.CustomerListBean> datas) {
        super(context, datas);
        allData = datas;
    }

    public void setCheckItemInterface(CheckItemInterface checkItemInterface) {
        this.checkItemInterface = checkItemInterface;
    }


    @Override
    protected String getQueryValue(CilentNoteBean.CustomerListBean data) {
        // QueryAdapter.match compares the search text against this user name.
        return data.getUserName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A view is inflated only when there is none to recycle; the holder is cached in the view
        // tag so rebinding skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ecm_aia_client, null, false);
            viewHolder.tv_ecm_name = convertView.findViewById(R.id.tv_ecm_name);
            viewHolder.tv_ecm_source = convertView.findViewById(R.id.tv_ecm_source);
            viewHolder.cb_ecm = convertView.findViewById(R.id.cb_ecm);
            viewHolder.itemview = convertView.findViewById(R.id.itemview);
            viewHolder.level_text = convertView.findViewById(R.id.level_text);
            viewHolder.fresh_level_name = convertView.findViewById(R.id.fresh_level_name);
            viewHolder.iv_ecm_headImg = convertView.findViewById(R.id.clientHeadImg);
            viewHolder.vip_head_tag_icon = convertView.findViewById(R.id.vip_head_tag_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CilentNoteBean.CustomerListBean item;
        // Position indexes mQueryData in search mode and mAllData otherwise, the same choice that
        // getCount makes. Both branches set the checkbox explicitly because a recycled view still
        // holds the previous row's state.
        if (isQuerType) {
            item = mQueryData.get(position);
            if (item != null && item.isQueryChecked()) {
                viewHolder.cb_ecm.setChecked(true);
            } else {
                viewHolder.cb_ecm.setChecked(false);
            }

        } else {
            item = mAllData.get(position);
            if (item != null && item.isIschecked()) {
                viewHolder.cb_ecm.setChecked(true);
            } else {
                viewHolder.cb_ecm.setChecked(false);
            }
        }

        // Concatenating with "" turns the value into text, so a null name is shown as "null".
        viewHolder.tv_ecm_name.setText(item.getUserName() + "");
        viewHolder.tv_ecm_source.setVisibility(View.VISIBLE);
        viewHolder.tv_ecm_source.setText(item.getRegistResource() + "");
        viewHolder.cb_ecm.setVisibility(View.VISIBLE);

        String levelId = item.getActualLevelId();
        String levelName = item.getActualLevelName();
        LevelUtils.setLevel(viewHolder.vip_head_tag_icon, levelId, viewHolder.fresh_level_name, levelName);
        LevelUtils.setHeadImg(viewHolder.iv_ecm_headImg, item.getPhotoPath(), levelId);

        // The label is shown only when levelId is non-empty and the level version is not 0; a null
        // version counts as not 0. INVISIBLE rather than GONE keeps the label's space in the row.
        if (!StringUtils.isEmpty(item.getLevelId()) && !(item.getUserLevelVersion() != null && item.getUserLevelVersion().shortValue() == 0)) {
            viewHolder.level_text.setVisibility(View.VISIBLE);
            // Level ids 0 to 3 become V1 to V4, and 4 or higher is capped at V5. For example, "2"
            // gives V3 and "7" gives V5. A non-numeric id throws NumberFormatException.
            int value = Integer.valueOf(item.getLevelId()) >= 4 ? 5 : (Integer.valueOf(item.getLevelId()) + 1);
            viewHolder.level_text.setText("V" + value);
        } else {
            viewHolder.level_text.setVisibility(View.INVISIBLE);
        }

        final ViewHolder finalViewHolder = viewHolder;

        viewHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                // The checkbox is toggled first, and its new state is then copied into the entry's
                // flag.
                finalViewHolder.cb_ecm.setChecked(!finalViewHolder.cb_ecm.isChecked());


                // The mode is read when the click happens, but the position was captured when the
                // row was bound.
                if (isQuerType) {
                    CilentNoteBean.CustomerListBean item = mQueryData.get(position);
                    if (item != null) {
                        item.setQueryChecked(finalViewHolder.cb_ecm.isChecked());
                    }
                } else {
                    CilentNoteBean.CustomerListBean item = mAllData.get(position);
                    if (item != null) {
                        item.setIschecked(finalViewHolder.cb_ecm.isChecked());
                    }
                }
                // Code 4 means search mode with at least one query-checked entry. Otherwise the
                // full list decides: 0 when nothing is checked, 2 when the checked count equals
                // the list size, and 1 in between. For example, 3 checked out of 10 sends 1.
                // Search mode with nothing query-checked also falls through to the full-list
                // codes.
                if (isQuerType == true && getQueryNums().size() != 0) {
                    checkItemInterface.returnQueryCheck(4);
                } else {
                    if (getChooseNums().size() == 0) {
                        checkItemInterface.returnregCheck(0);
                    } else if (getChooseNums().size() == mAllData.size()) {
                        checkItemInterface.returnregCheck(2);

                    } else if (getChooseNums().size() != mAllData.size()) {
                        checkItemInterface.returnregCheck(1);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so getView looks them up only once per inflated view.
     */
    class ViewHolder {
        private TextView tv_ecm_name;
        private TextView tv_ecm_source;
        private CheckBox cb_ecm;
        private LinearLayout itemview;
        private TextView level_text;
        private ImageView vip_head_tag_icon;
        private TextView fresh_level_name;
        private ImageView iv_ecm_headImg;
    }


    //获取已经选择
    public ArrayList<String> getQueryNums() {
        // Returns the accounts of query-checked entries in mQueryData order, skipping nulls; the
        // list is empty when none are checked.
        ArrayList<String> nums = new ArrayList<>();
        for (CilentNoteBean.CustomerListBean item : mQueryData) {
            if (item != null && item.isQueryChecked()) {
                nums.add(item.getAccount());
            }
        }
        return nums;
    }


    //获取已经选择
    public ArrayList<String> getChooseNums() {
        // Same as getQueryNums, but reads the ischecked flag over mAllData.
        ArrayList<String> nums = new ArrayList<>();
        for (CilentNoteBean.CustomerListBean item : mAllData) {
            if (item != null && item.isIschecked()) {
                nums.add(item.getAccount());
            }
        }
        return nums;
    }

}
