/*
 * Fragment version of the popup chain, with one extra step. When needUpdate is set and a
 * private-agreement value is stored, a dismissal shows a PrivateAgreementDialog built from that
 * value instead of advancing, and that dialog's own dismissal continues the chain. Otherwise
 * dismissals go straight to showNext, which applies the same stop rules as DialogQueueActivity.
 */
package com.renvevik.china.YoubangHealth.base;

import android.text.TextUtils;

import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.utils.SaveManager;

import java.util.ArrayList;

public abstract class DialogQueueFragment extends BaseFragment implements PopWinClickApi {
    protected ArrayList<String> popupWindowsId = new ArrayList<>();
    protected String popupWindowShowId;
    protected boolean needUpdate;

    PrivateAgreementDialog privateAgreementDialog;

    @Override
    public void dialogDismiss(String popupWindowId, int action, boolean isSleep) {
        if (needUpdate) {
            String privateAgreement = SaveManager.getInstance().getPriveteAgreement();
            if (!TextUtils.isEmpty(privateAgreement)) {
                // The bean uses the stored value as both its id and its page url, with fixed
                // counts and a fixed scenario.
                PopupWindowBean popupWindowBean = new PopupWindowBean();
                popupWindowBean.setId(privateAgreement);
                popupWindowBean.setPopTimesTotal(13);
                popupWindowBean.setPopTimesDaily(13);
                popupWindowBean.setBsnisScenario("44");
                popupWindowBean.setPageUrl(privateAgreement);
                // Nothing is created while the global showing flag is set or once the field is
                // set. In that case this dismissal is not passed on to showNext.
                if (!BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING && privateAgreementDialog == null) {
                    privateAgreementDialog = new PrivateAgreementDialog(getActivity(), new PopWinClickApi() {
                        @Override
                        public void dialogDismiss(String popupId, int Action, boolean popupSleep) {
                            showNext(popupId, Action, popupSleep);
                        }
                    }, popupWindowBean, httpHelper);
                    privateAgreementDialog.showpop(new String[0]);
                }
            } else {
                showNext(popupWindowId, action, isSleep);
            }
        } else {
            showNext(popupWindowId, action, isSleep);
        }
    }

    private void showNext(String popupWindowId, int action, boolean isSleep) {
        popupWindowShowId = popupWindowId;
        if (!"unQueue".equals(popupWindowId))
            PopupWindowHelper.HAVE_QUEUE_POPUP_SHOW = false;
        if (isSleep)
            return;
        if ("end".equals(popupWindowId) || "unQueue".equals(popupWindowId))
            return;
        // getActivity() is used as the host, so this must run while the fragment is attached.
        PopupWindowHelper.showPopupWindow(getActivity(), popupWindowId, this, PopupWindowHelper.findNextId(popupWindowsId, popupWindowId));
    }

    protected void showPopupWindow(String popupWindowId) {
        PopupWindowHelper.showPopupWindow(getActivity(), popupWindowId, this, PopupWindowHelper.findNextId(popupWindowsId, popupWindowId));
    }
}
