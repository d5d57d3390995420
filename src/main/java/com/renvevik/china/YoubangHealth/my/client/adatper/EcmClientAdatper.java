/*
 * Shows a list of clients in a RecyclerView, each with name, masked phone and two content lines,
 * and an optional checkbox for picking clients. The adapter keeps the full list and a filtered
 * list that query rebuilds from it. The isQuery flag, set by setQueryType, decides which list is
 * drawn, counted and clicked. Selection lives in each EcmClient's isChecked field, and every click
 * reports none, some or all checked to a CheckItemInterface, which must be set before rows are
 * clicked in checkbox mode.
 */
package com.renvevik.china.YoubangHealth.my.client.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aia.CheckItemInterface;
import com.renvevik.china.YoubangHealth.my.client.bean.EcmClient;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.DesensitizationUtil;
import com.renvevik.china.common.utils.pinyin.CharacterParser;
import com.renvevik.china.common.utils.pinyin.Pinyin;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class EcmClientAdatper extends RecyclerView.Adapter<EcmClientAdatper.MyViewHolder> {

    /**
     * NORMAL and HAVE_CHECK_BOX are the values for mType; NORMAL is also compared with check to
     * decide whether the checkbox is drawn.
     */
    public static int NORMAL = 0;
    public static int HAVE_CHECK_BOX = 1;//代表携带chechbox列表
    private ArrayList<EcmClient> mEcmClients;
    /**
     * Holds the same EcmClient objects as mEcmClients, so ticking a client in the filtered view
     * also marks it in the full list.
     */
    private ArrayList<EcmClient> mQueryClients;
    private int mType;
    private CheckItemInterface checkItemInterface;  //点击接口
    /**
     * Compared with NORMAL when binding: NORMAL shows the checkbox, any other value hides it while
     * the row stays clickable.
     */
    private int check;
    /**
     * When true, binding, item count and click handling all index mQueryClients instead of
     * mEcmClients.
     */
    private boolean isQuery;

    /**
     * Converts single characters to their spelling for getNameSpell.
     */
    private CharacterParser characterParser;
    /**
     * The caller's list is kept by reference, so setAllChoose and setAllUnChoose change the
     * caller's client objects.
     */
    public EcmClientAdatper(Context context, ArrayList<EcmClient> ecmClients, int type, int check) {
        this.mContext = context;
        this.mEcmClients = ecmClients;
        this.mType = type;
        this.mQueryClients = new ArrayList<>();
        characterParser = new CharacterParser();
    }

    private Context mContext;
    public void setCheckItemInterface(CheckItemInterface checkItemInterface) {
        this.checkItemInterface = checkItemInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ecm_client, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EcmClient ecmClient;
        // The position counts into whichever list isQuery selects, matching getItemCount.
        if (isQuery) {
            ecmClient = mQueryClients.get(position);
        } else{
            ecmClient = mEcmClients.get(position);
        }
        if (ecmClient != null) {
            holder.tv_ecm_name.setText(ecmClient.name);
            // The account is shown only through DesensitizationUtil, after the phone label string.
            holder.tv_ecm_phone.setText(mContext.getString(R.string.ecm_item_phone) + " " + DesensitizationUtil.desensitizationPhone(ecmClient.account));
            holder.tv_ecm_plicy.setText(ecmClient.content1);
            holder.tv_ecm_plicy_date.setText(ecmClient.content2);
        }

        if (mType == HAVE_CHECK_BOX) {

            holder.cb_ecm.setVisibility(View.VISIBLE);

            // Both branches set the box because holders are recycled; without the else a reused
            // row would keep the previous client's tick.
            if (ecmClient != null && ecmClient.isChecked) {
                holder.cb_ecm.setChecked(true);
            } else {
                holder.cb_ecm.setChecked(false);
            }
            if (check == NORMAL) {
                holder.cb_ecm.setVisibility(View.VISIBLE);
            } else {
                holder.cb_ecm.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoTrackHelper.trackViewOnClick(v);
                    // The box is toggled first, and its new state is then copied into the model so
                    // later binds and getChooseNums see it.
                    holder.cb_ecm.setChecked(!holder.cb_ecm.isChecked());
                    EcmClient ecmClient1;
                    if (isQuery) {
                        ecmClient1 = mQueryClients.get(position);
                    } else{
                        ecmClient1 = mEcmClients.get(position);
                    }
                    if (ecmClient1 != null) {
                        ecmClient1.isChecked = holder.cb_ecm.isChecked();
                    }
                    // Counts come from the full list: with 5 clients and 3 ticked the callback
                    // gets 1, with 0 ticked it gets 0, and with all 5 it gets 2.
                    if(getChooseNums().size()==0){
                        checkItemInterface.returnnoregCheck(0);
                    }else {
                        if (getChooseNums().size() == mEcmClients.size()) {
                            checkItemInterface.returnnoregCheck(2);
                        } else if (getChooseNums().size() != mEcmClients.size()) {
                            checkItemInterface.returnnoregCheck(1);
                        }
                    }

                }
            });

        } else {
            // In plain mode no click listener is set here.
            holder.cb_ecm.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the filtered list, not the full one.
     */
    public ArrayList<EcmClient> getDataList(){
        return mQueryClients;
    }

    @Override
    public int getItemCount() {
        // Must use the same list as onBindViewHolder, or positions would run past the end.
        if (isQuery) {
            return mQueryClients != null ? mQueryClients.size() : 0;
        } else{
            return mEcmClients != null ? mEcmClients.size() : 0;
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_ecm_headImg;
        private TextView tv_ecm_name;
        private TextView tv_ecm_phone;
        private TextView tv_ecm_plicy;
        private TextView tv_ecm_plicy_date;
        private CheckBox cb_ecm;
        private View itemView;

        private MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_ecm_headImg = itemView.findViewById(R.id.iv_ecm_headImg);
            tv_ecm_name = itemView.findViewById(R.id.tv_ecm_name);
            tv_ecm_phone = itemView.findViewById(R.id.tv_ecm_phone);
            tv_ecm_plicy = itemView.findViewById(R.id.tv_ecm_plicy);
            tv_ecm_plicy_date = itemView.findViewById(R.id.tv_ecm_plicy_date);
            cb_ecm = itemView.findViewById(R.id.cb_ecm);

        }
    }

    /**
     * Marks every non-null client in the full list, including ones the current filter hides, then
     * redraws.
     */
    public void setAllChoose(){
        for (EcmClient ecmClient : mEcmClients) {
            if (ecmClient != null) {
                ecmClient.isChecked = true;
            }
        }
        notifyDataSetChanged();
    }

    public void setAllUnChoose(){
        for (EcmClient ecmClient : mEcmClients) {
            if (ecmClient != null) {
                ecmClient.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Collects the account of each ticked client in full-list order; repeated accounts are kept.
     */
    public ArrayList<String> getChooseNums(){
        ArrayList<String> strings = new ArrayList<>();
        for (EcmClient ecmClient : mEcmClients) {
            if (ecmClient != null && ecmClient.isChecked) {
                strings.add(ecmClient.account);
            }
        }
        return strings;
    }

    /**
     * 根据搜索条件进行搜索
     * @param queryConditon  查询条件
     */
    public void query(String queryConditon) {
        // Old results are cleared first, so a blank condition leaves the filtered list empty; the
        // full list shows again only after setQueryType(false).
        mQueryClients.clear();
        if (StringUtils.isBlank(queryConditon)) {  // 查询条件为空时，对原数据未做操作
            notifyDataSetChanged();
            return;
        }
        for (EcmClient ecmClient : mEcmClients) {
            // Clients with a blank name never match.
            if (StringUtils.isNotBlank(ecmClient.name)) {
                // 条件查询，可能会包含有字段全拼或首字母，一并在这查询了
                if (ecmClient.name.toLowerCase().contains(queryConditon.toLowerCase())) {
                    mQueryClients.add(ecmClient);
                } else {
                    String nameSpell = Pinyin.getInstance(mContext).getNameSpellWithout(ecmClient.name);
                    String nameSpellInitials = Pinyin.getInstance(mContext).getNameSpellWithout(ecmClient.name, true);
                    if (StringUtils.isNotBlank(nameSpell)
                            && StringUtils.isNotBlank(nameSpellInitials)
                            && (nameSpell.toLowerCase().contains(queryConditon.toLowerCase()) || nameSpellInitials.toLowerCase().equals(queryConditon.toLowerCase()))) {
                        mQueryClients.add(ecmClient);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取汉字简拼或者全拼
     * @param chinese  中文
     * @param isSimplePy  是否简拼
     */
    private String getNameSpell(String chinese, boolean isSimplePy) {
        // Spells each character on its own and joins the results; if getSelling gave "zhang" and
        // "san", the result is "zhangsan", or "zs" when isSimplePy keeps only each first letter.
        StringBuilder pySb = new StringBuilder();
        String py;
        for (int i = 0; i < chinese.length(); i++) {
            char unit = chinese.charAt(i);
            if (isSimplePy) {
                py = "" + characterParser.getSelling(unit + "").toLowerCase().charAt(0);
            } else {
                py = characterParser.getSelling(unit + "").toLowerCase();
            }
            pySb.append(py);
        }
        return pySb.toString();
    }

    /**
     * 设置查询类型, true 查询结果列表; false 无查询条件,显示原始列表
     */
    public void setQueryType(boolean isQuery) {
        // Only sets the flag and does not redraw; calling it before query lets query's
        // notifyDataSetChanged draw from the right list.
        this.isQuery = isQuery;
    }
}
