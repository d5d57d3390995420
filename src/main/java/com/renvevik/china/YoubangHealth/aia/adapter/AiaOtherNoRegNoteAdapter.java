/*
 * Shows unregistered-customer beans in a checkable list fed either from the full list or from a
 * query list, switched by the inherited isQuerType flag. Each bind restores the checkbox from the
 * bean's stored flag, hides the source text, and draws the name, level label, head tag and head
 * image. A row click flips the checkbox and writes the new state back to the bean in the active
 * list. It then reports a selection code through CheckItemInterface, which setCheckItemInterface
 * must provide before any click. getQueryNums and getChooseNums turn the checked beans into
 * account lists.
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

public class AiaOtherNoRegNoteAdapter extends UserCheckAdapter<CilentNoteBean.UnRegisterCustomerListBean> {
    /**
     * Target for selection codes; the click handler calls it without a null check, so it must be
     * set before any row is clicked.
     */
    private CheckItemInterface checkItemInterface;

    public AiaOtherNoRegNoteAdapter(Context context, List<CilentNoteBean.UnRegisterCustomerListBean> list) {
        super(context, list);
    }

    public void setCheckItemInterface(CheckItemInterface checkItemInterface) {
        this.checkItemInterface = checkItemInterface;
    }

    @Override
    protected String getQueryValue(CilentNoteBean.UnRegisterCustomerListBean achievmenMemberlist) {
        return achievmenMemberlist.getName();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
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
        final CilentNoteBean.UnRegisterCustomerListBean achievmenMemberlist;
        // Rows are recycled, so the checkbox is reset from the bean on every bind; a null bean or
        // a false flag leaves it unchecked.
        if (isQuerType) {
            achievmenMemberlist = mQueryData.get(position);
            if (achievmenMemberlist != null && achievmenMemberlist.isQueryChecked()) {
                viewHolder.cb_ecm.setChecked(true);
            } else {
                viewHolder.cb_ecm.setChecked(false);
            }
        } else {
            achievmenMemberlist = mAllData.get(position);
            if (achievmenMemberlist != null && achievmenMemberlist.isIschecked()) {
                viewHolder.cb_ecm.setChecked(true);
            } else {
                viewHolder.cb_ecm.setChecked(false);
            }

        }
        viewHolder.tv_ecm_name.setText(achievmenMemberlist.getUserName()+"");

        // Every row of this type hides the source text and shows the checkbox.
        viewHolder.tv_ecm_source.setVisibility(View.GONE);
        viewHolder.cb_ecm.setVisibility(View.VISIBLE);

        String levelId=achievmenMemberlist.getActualLevelId();
        String name=achievmenMemberlist.getActualLevelName();
        // The head tag and head image are driven by the actual level id and name, not by levelId.
        LevelUtils.setLevel(viewHolder.vip_head_tag_icon,levelId,viewHolder.fresh_level_name,name);
        LevelUtils.setHeadImg(viewHolder.iv_ecm_headImg,achievmenMemberlist.getPhotoPath(),levelId);
        // The label is hidden, with its space kept, when levelId is empty or the level version
        // equals 0; a null version falls through to showing it.
        if (StringUtils.isEmpty(achievmenMemberlist.getLevelId()) || (achievmenMemberlist.getUserLevelVersion() != null && achievmenMemberlist.getUserLevelVersion() == 0)) {
            viewHolder.level_text.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.level_text.setVisibility(View.VISIBLE);
            // Maps id 0 to V1 and 3 to V4, and caps 4 or higher at V5. Non-numeric text makes
            // Integer.valueOf throw NumberFormatException.
            int mlevel = Integer.valueOf(achievmenMemberlist.getLevelId()) >= 4 ? 5 : (Integer.valueOf(achievmenMemberlist.getLevelId()) + 1);
            viewHolder.level_text.setText("V" + mlevel);
        }


        viewHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);

                CheckBox view = viewHolder.cb_ecm;
                // The checkbox is flipped before it is read back, so the bean receives the new
                // state.
                view.setChecked(!viewHolder.cb_ecm.isChecked());
                // Updates the bean at the bound position in whichever list is active; a null entry
                // is skipped but still counted below.
                if (isQuerType) {
                    CilentNoteBean.UnRegisterCustomerListBean data = mQueryData.get(position);
                    if (data != null) {
                        data.setQueryChecked(viewHolder.cb_ecm.isChecked());
                    }
                } else {
                    CilentNoteBean.UnRegisterCustomerListBean achievmenMemberlist = mAllData.get(position);
                    if (achievmenMemberlist != null) {
                        achievmenMemberlist.setIschecked(viewHolder.cb_ecm.isChecked());
                    }
                }

                // Any checked query row yields code 4. Otherwise returnothterregCheck gets 0 when
                // nothing in the full list is checked (including an empty list), 2 when the
                // checked count equals mAllData.size() (5 of 5), and 1 otherwise (2 of 5).
                if (isQuerType && getQueryNums().size() != 0) {
                    checkItemInterface.returnQueryCheck(4);
                } else {

                    if (getChooseNums().size() == 0) {
                        checkItemInterface.returnothterregCheck(0);
                    } else if (getChooseNums().size() == mAllData.size()) {
                        checkItemInterface.returnothterregCheck(2);
                    } else if (getChooseNums().size() != mAllData.size()) {
                        checkItemInterface.returnothterregCheck(1);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Accounts of checked query rows in list order, with null rows skipped and duplicates kept.
     */
    public ArrayList<String> getQueryNums() {
        ArrayList<String> queryNums = new ArrayList<String>();
        for (CilentNoteBean.UnRegisterCustomerListBean achievmenMemberlist : mQueryData) {
            if (achievmenMemberlist != null && achievmenMemberlist.isQueryChecked()) {
                queryNums.add(achievmenMemberlist.getAccount());
            }
        }
        return queryNums;
    }

    /**
     * Accounts of rows checked in full mode; its size is compared with the full list to pick code
     * 0, 1 or 2.
     */
    public ArrayList<String> getChooseNums() {
        ArrayList<String> chooseNums = new ArrayList<String>();
        for (CilentNoteBean.UnRegisterCustomerListBean achievmenMemberlist : mAllData) {

            if (achievmenMemberlist != null && achievmenMemberlist.isIschecked()) {
                chooseNums.add(achievmenMemberlist.getAccount());
            }
        }
        return chooseNums;
    }

    /**
     * Holds one row's child views, found once when the row is inflated and reused through the view
     * tag.
     */
    class ViewHolder {
        private CheckBox cb_ecm;
        private TextView tv_ecm_name;
        private TextView tv_ecm_source;
        private LinearLayout itemview;

        private TextView level_text;
        private TextView fresh_level_name;

        private ImageView iv_ecm_headImg;
        private ImageView vip_head_tag_icon;
    }
}
