/*
 * Upgrade-success notice built on the plain text tip dialog. After the base fills in the text, it
 * picks the header image from the bean's landing page code, relabels cancel and rewires confirm to
 * open the member benefits page. Closing the dialog any other way leaves the member-upgrade cancel
 * action.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.content.Context;
import android.view.View;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.utils.ActivitySkipHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;

/**升级成功弹窗
 * */
public class MemberUpgradeDialog extends NormalTextTipDialog {

    /**
     * Shadows the base class bean; setData and the constructor set both, so they stay the same.
     */
    private PopupWindowBean bean ;
    private Context context ;

    public MemberUpgradeDialog(Context context, PopWinClickApi popWinClickApi, PopupWindowBean bean) {
        super(context, popWinClickApi, bean);
        this.bean = bean;
        this.context=context;
    }

    @Override
    public void setData(PopupWindowBean bean) {
        super.setData(bean);
        this.bean = bean;
    }
    @Override
    public void showpop(String[] buttonStatus) {
        super.showpop(buttonStatus);
        // Reset on each show; only the confirm path sets it back to true.
        sleep = false;
        // Default image. Codes 102 to 105 replace it, and any other code, null included, keeps it.
        image_header.setBackgroundResource(R.drawable.tip_success);
        // 102兑换的是v2
        if("102".equals(bean.getLandingPage())){
            image_header.setBackgroundResource(R.drawable.upgrade_v2);
        }
        if("103".equals(bean.getLandingPage())){
            image_header.setBackgroundResource(R.drawable.upgrade_v3);
        }
        if("104".equals(bean.getLandingPage())){
            image_header.setBackgroundResource(R.drawable.upgrade_v4);
        }
        if("105".equals(bean.getLandingPage())){
            image_header.setBackgroundResource(R.drawable.upgrade_v5);
        }
        cancelButton.setText("知道了");
        // Replaces any earlier confirmButton listener on each showpop. Pressing it sets action to NULL
        // before dismiss, so the cancel action set below does not apply.
        confirmButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 AutoTrackHelper.trackViewOnClick(v);
                 // Uses the base dialog's mContext, not the context field.
                 ActivitySkipHelper.openNewMemberBenefitsAndWelfarePage(mContext);
                 sleep = true;
                 action =PopWinClickApi.NULL;
                 dismiss();
             }
         });
        // Applies when the dialog is closed through cancelButton or the close icon.
        action=PopWinClickApi.MEMBER_UP_GRADE_CANCLE;
    }

}
