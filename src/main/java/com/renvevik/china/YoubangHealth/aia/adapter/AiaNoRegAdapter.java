/*
 * Shows customers in a checkable list whose rows come either from the full list or from a filtered
 * query list, chosen by the inherited isQuerType flag. Each bind copies the stored check flag onto
 * the reused checkbox and fills the name, level badge and head image. It also installs a row click
 * handler. A click flips the checkbox, stores the new state in the matching bean, and then reports
 * a summary selection code through CheckItemInterface, which must be set with
 * setCheckItemInterface before the first click.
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

//尚未抵达客户列表适配器
public class AiaNoRegAdapter extends UserCheckAdapter<CilentNoteBean.NoRegistListBean> {
    private List<CilentNoteBean.NoRegistListBean> allData;
    private CheckItemInterface checkItemInterface;

    public AiaNoRegAdapter(Context context, List<CilentNoteBean.NoRegistListBean> list) {
        super(context, list);
        this.allData = list;
    }
    /**
     * Receives the selection codes; a row click calls it without a null check, so it must be set
     * first.
     */
    public void setCheckItemInterface(CheckItemInterface checkItemInterface){
        this.checkItemInterface = checkItemInterface;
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
        final CilentNoteBean.NoRegistListBean cilentNoteBean;
        // Query mode and full mode keep separate flags (isQueryChecked and isIschecked), so a
        // check made in one list is not shown in the other.
        if (isQuerType) {
            cilentNoteBean = mQueryData.get(position);
            if (cilentNoteBean.isQueryChecked()) {
                viewHolder.cb_ecm.setChecked(true);
            } else {
                viewHolder.cb_ecm.setChecked(false);
            }
        } else {
            cilentNoteBean = mAllData.get(position);
            if (cilentNoteBean.isIschecked()) {
                viewHolder.cb_ecm.setChecked(true);
            } else {
                viewHolder.cb_ecm.setChecked(false);
            }
        }

        viewHolder.tv_ecm_name.setText(cilentNoteBean.getCustomerName()+"");
        // For this row type the source text is always hidden and the checkbox always shown.
        viewHolder.tv_ecm_source.setVisibility(View.GONE);
        viewHolder.cb_ecm.setVisibility(View.VISIBLE);


        String levelId=cilentNoteBean.getActualLevelId();
        String name=cilentNoteBean.getActualLevelName();
        // The head tag and head image follow the actual level id and name, while the V label below
        // uses the separate levelId field.
        LevelUtils.setLevel(viewHolder.vip_head_tag_icon,levelId,viewHolder.fresh_level_name,name);
        LevelUtils.setHeadImg(viewHolder.iv_ecm_headImg,cilentNoteBean.getPhotoPath(),levelId);
        // The V label is hidden when levelId is empty or the level version is exactly 0; a null
        // version does not hide it, and INVISIBLE keeps the label's space.
        if (StringUtils.isEmpty(cilentNoteBean.getLevelId()) || (cilentNoteBean.getUserLevelVersion() != null && cilentNoteBean.getUserLevelVersion() == 0)) {
            viewHolder.level_text.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.level_text.setVisibility(View.VISIBLE);
            // Ids 0 to 3 map to V1 to V4, and 4 or above to V5: "2" gives V3 and "7" gives V5. A
            // non-numeric id makes Integer.valueOf throw NumberFormatException.
            int mlevel = Integer.valueOf(cilentNoteBean.getLevelId()) >= 4 ? 5 : (Integer.valueOf(cilentNoteBean.getLevelId()) + 1);
            viewHolder.level_text.setText("V" + mlevel);
        }
        viewHolder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                CheckBox view = viewHolder.cb_ecm;
                // The checkbox is flipped first, so the state read back below is the new one.
                view.setChecked(!viewHolder.cb_ecm.isChecked());
                // The bean at this position in whichever list is active receives the state;
                // position was captured when the row was bound.
                if (isQuerType) {
                    CilentNoteBean.NoRegistListBean data = mQueryData.get(position);
                    if (data != null) {
                        data.setQueryChecked(viewHolder.cb_ecm.isChecked());
                    }
                } else {
                    CilentNoteBean.NoRegistListBean achievmenMemberlist = mAllData.get(position);
                    if (achievmenMemberlist!=null){
                        achievmenMemberlist.setIschecked(viewHolder.cb_ecm.isChecked());
                    }
                }

                // Code 4 is sent while any query row is checked. Otherwise, including query mode
                // with nothing checked, the full list decides: 0 when none is checked (also for an
                // empty list), 2 when all are checked (5 of 5), and 1 for a partial selection (2
                // of 5). Each getChooseNums call rescans the list.
                if(isQuerType && getQueryNums().size() != 0){
                    checkItemInterface.returnQueryCheck(4);
                }else {
                    if (getChooseNums().size() == 0) {
                        checkItemInterface.returnnoregCheck(0);
                    } else if (getChooseNums().size() == mAllData.size()) {
                        checkItemInterface.returnnoregCheck(2);
                    } else if (getChooseNums().size() != mAllData.size()) {
                        checkItemInterface.returnnoregCheck(1);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Collects the account of each checked query row in list order, skipping null entries; an
     * empty result means nothing is checked in query mode.
     */
    public ArrayList<String> getQueryNums() {
        ArrayList<String> queryNums = new ArrayList<String>();
        for (CilentNoteBean.NoRegistListBean achievmenMemberlist : mQueryData) {
            if (achievmenMemberlist != null&&achievmenMemberlist.isQueryChecked()) {
                queryNums.add(achievmenMemberlist.getAccount());
            }
        }
        return queryNums;
    }

    /**
     * Makes the same scan over the full list using the full-mode flag; its size is compared with
     * mAllData.size() to tell none, some or all.
     */
    public ArrayList<String> getChooseNums() {
        ArrayList<String> chooseNums = new ArrayList<String>();
        for (CilentNoteBean.NoRegistListBean achievmenMemberlist : mAllData) {

            if (achievmenMemberlist != null && achievmenMemberlist.isIschecked()) {
                chooseNums.add(achievmenMemberlist.getAccount());
            }
        }
        return chooseNums;
    }

    @Override
    protected String getQueryValue(CilentNoteBean.NoRegistListBean achievmenMemberlist) {
        return achievmenMemberlist.getUserName();
    }

    /**
     * Holds one row's child views, looked up once per inflation and reused through the view tag.
     */
    class ViewHolder {
        private CheckBox cb_ecm;
        private TextView tv_ecm_name;
        private TextView tv_ecm_source;
        private LinearLayout itemview;
        private TextView level_text;
        private TextView fresh_level_name;
        private ImageView vip_head_tag_icon;
        private ImageView iv_ecm_headImg;
    }
}
