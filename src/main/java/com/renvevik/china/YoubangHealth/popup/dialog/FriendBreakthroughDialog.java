/*
 * Shows a growth-plan breakthrough popup built from a PopupWindowBean whose data is a
 * GrowthPlanSupernatantBean. onCreate inflates the layout, binds the views and wires the single
 * button. showpop calls show() first, which runs onCreate on the first showing, and only then
 * fills the bound views through setDialogContent. The bean passed to the constructor is the only
 * content source, since setData ignores its argument.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anet.channel.util.StringUtils;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.action.walk.bean.GrowthPlanSupernatantBean;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;

public class FriendBreakthroughDialog extends BasePopupWinDialog {


    private PopupWindowBean bean;

    private TextView titleTv;
    private TextView descTv;
    private ConstraintLayout partnersInfoLayout;
    private ImageView partnersIv;
    private TextView partnersInfoTv;
    private TextView tvContext;
    private TextView tvSimpleBt;

    public FriendBreakthroughDialog(Context context, PopWinClickApi apiListener, PopupWindowBean bean) {
        super(context,apiListener);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_friend_breakthrough, null);
        setContentView(inflate);

        titleTv = inflate.findViewById(R.id.title_tv);
        descTv = inflate.findViewById(R.id.desc_tv);
        partnersInfoLayout = inflate.findViewById(R.id.partners_info_layout);
        partnersIv = inflate.findViewById(R.id.partners_iv);
        partnersInfoTv = inflate.findViewById(R.id.partners_info_tv);
        tvContext = inflate.findViewById(R.id.tv_context);
        tvSimpleBt = inflate.findViewById(R.id.tv_simple_bt);
        // The button stores LOOK_TASK in the inherited action field before dismissing, so the
        // choice is already recorded when dismissal runs.
        tvSimpleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackHelper.trackViewOnClick(view);
                action = PopWinClickApi.LOOK_TASK;
                dismiss();
            }
        });


    }

    /**
     * Needs onCreate to have run, since it writes to the bound views. A null data object leaves
     * the views as they were, and any data type other than GrowthPlanSupernatantBean fails the
     * cast with ClassCastException.
     */
    public void setDialogContent(){
        if(bean.getData() == null){
            return;
        }

        GrowthPlanSupernatantBean data = (GrowthPlanSupernatantBean)bean.getData();

        // The partner panel appears only if the flag is non-zero and a photo path or a name is
        // non-blank. For example, flag 1 with a blank photo and the name "A" shows the default
        // avatar and "A" followed by the health_partners string, while a blank name leaves the
        // label's earlier text.
        if(data.getIsExistHealthPartner()!=0
                && (!StringUtils.isBlank(data.getPhotoPath()) || !StringUtils.isBlank(data.getHealthPartnerName()))){
            partnersInfoLayout.setVisibility(View.VISIBLE);
            if(StringUtils.isNotBlank(data.getPhotoPath())){
                GlideImageLoaderUtil.displayCircleImage(partnersIv,data.getPhotoPath());
            }else {
                partnersIv.setImageResource(R.drawable.essential_information);
            }
            if(StringUtils.isNotBlank(data.getHealthPartnerName())){
                partnersInfoTv.setText(data.getHealthPartnerName()+mContext.getString(R.string.health_partners));
            }
        }else {
            partnersInfoLayout.setVisibility(View.GONE);
        }

        // Concatenating with an empty string turns any value into text, so a null description or
        // guide is displayed as "null".
        descTv.setText(""+data.getDescription());
        tvContext.setText(""+data.getGuideInfo());

    }

    @Override
    public void setData(PopupWindowBean bean) {

    }

    public TextView getTvSimpleBt() {
        return tvSimpleBt;
    }

    @Override
    public void showpop(String[] cb) {
        if(bean == null){
            return;
        }
        if(!isShowing()){
            show();
        }
        setDialogContent();
    }
}
