/*
 * Maps a numeric popup type code to a newly built dialog. PopupType holds the codes that
 * PopupWindowHelper derives from each popup bean. createPopupWindow switches on such a code and
 * constructs the matching BasePopupWinDialog subclass with the caller's context, click callback
 * and bean. The result is null when no dialog is built, so callers must check it before showing.
 */
package com.renvevik.china.YoubangHealth.popup;

import android.content.Context;
import android.util.Log;

import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.ActiveDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.BasePopupWinDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.ExperienceTipsDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.ForceUpdateDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.FriendBreakthroughDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.IKnowDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.MemberUpgradeDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PointsClearDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.popup.dialog.PrivateAgreementDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.RectangularDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.SalesmanDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TaskDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TimeZoneTipDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.TipsDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.UpdateDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.UploadStepDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.VisionDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.WarningDialog;
import com.renvevik.china.common.base.BaseConstant;

public class PopupWindowFactory  {

    /**
     * Type codes passed to createPopupWindow; UN_SHOW (0) means nothing should be shown. BIRTHDAY
     * has a code but no branch in the factory, so it yields null.
     */
    public  interface PopupType {
        int UN_SHOW = 0;
        int TIME_ZONE = 1;
        int UPDATE_FORCE = 2;
        int TIPS = 3;
        int IKNOW_TIPS = 4;
        int ACTIVE_POP = 5;
        int BIRTHDAY = 6;
        int TASK = 7;
        int UPLOAD_STEP = 8;
        int UPDATE = 9;
        int SALESMAN = 10;
        int POINT_CLEAR = 11;
        int EXPERIENCE = 12;
        int VISION = 13;
        int WARNING = 14;
        int MEMBER_UPGRADE = 16;
        int HEALTH_PARTNERS = 17;
        int PRIVATE_AGREEMENT = 18;
        int FRIEND_BREAKTHROUGH = 19;
    }

    /**
     * Logs the type, then picks one dialog class per code; UN_SHOW, BIRTHDAY and any unlisted
     * value leave the result null. Every dialog receives the same three arguments, so a new type
     * needs a constant, a case here and a mapping in PopupWindowHelper.
     */
    public  BasePopupWinDialog createPopupWindow(int type, Context context, PopWinClickApi api, PopupWindowBean popupData){
        Log.e("弹窗类型",""+type);
        BasePopupWinDialog createWindow = null;
        switch (type){
            case PopupType.TIME_ZONE:
                createWindow = new TimeZoneTipDialog(context,api,popupData);
                break;
            case PopupType.UPDATE_FORCE:
                createWindow = new ForceUpdateDialog(context,api,popupData);
                break;
            case PopupType.IKNOW_TIPS:
                createWindow = new IKnowDialog(context,api,popupData);
                break;
            case PopupType.ACTIVE_POP:
                createWindow = new ActiveDialog(context,api,popupData);
                break;
            case PopupType.TASK:
                createWindow = new TaskDialog(context,api,popupData);
                break;
            case PopupType.UPLOAD_STEP:
                createWindow = new UploadStepDialog(context,api,popupData);
                break;
            case PopupType.UPDATE:
                createWindow = new UpdateDialog(context,api,popupData);
                break;
            case PopupType.SALESMAN:
                createWindow = new SalesmanDialog(context,api,popupData);
                break;
            case PopupType.POINT_CLEAR:
                createWindow = new PointsClearDialog(context,api,popupData);
                break;
            case PopupType.EXPERIENCE:
                createWindow = new ExperienceTipsDialog(context,api,popupData);
                break;
            case PopupType.VISION:
                createWindow = new VisionDialog(context,api,popupData);
                break;
            case PopupType.WARNING:
                createWindow = new WarningDialog(context,api,popupData);
                break;
            case PopupType.MEMBER_UPGRADE:
                createWindow = new MemberUpgradeDialog(context,api,popupData);
                break;
            case PopupType.HEALTH_PARTNERS:
                createWindow = new RectangularDialog(context,api,popupData);
                break;
            case PopupType.PRIVATE_AGREEMENT:
                // A privacy-agreement dialog is built only while the global showing flag is false,
                // so a second one cannot stack on an open one; otherwise null comes back, and
                // showPopupWindow treats that as a dismissal.
                if (!BaseConstant.OTHER.PRIVATE_AGREEMENT_SHOWING) {
                    createWindow = new PrivateAgreementDialog(context,api,popupData);
                }
                break;
            case PopupType.FRIEND_BREAKTHROUGH:
                createWindow = new FriendBreakthroughDialog(context,api,popupData);
                break;
            // TIPS has no break and falls into default, which only breaks, so the built dialog is
            // still returned.
            case PopupType.TIPS:
                createWindow = new TipsDialog(context, api, popupData);
            default:
                break;
        }
        return createWindow;

    }

}
