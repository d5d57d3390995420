/*
 * Schedules popup dialogs through one shared instance that owns a PopupWindowManager for bean data
 * and show rules, and a PopupWindowFactory for building dialogs. A caller gets an ordered id list
 * for an operation code and shows an id from it. findNextId gives the id that follows a given one
 * in such a list. Before a dialog is built, each bean is mapped to a PopupType code from its
 * category and business scenario; after showing, the manager's counters and show records are
 * updated. HAVE_QUEUE_POPUP_SHOW blocks a second queued popup while one is open.
 */
package com.renvevik.china.YoubangHealth.popup;

import android.content.Context;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.popup.PopupWindowFactory.PopupType;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.popup.dialog.BasePopupWinDialog;
import com.renvevik.china.YoubangHealth.popup.dialog.PopWinClickApi;
import com.renvevik.china.YoubangHealth.popup.util.PopupConfig;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 弹窗调度:
 * 1.根据id 获取实体
 * 2.使用工厂创建
 * 3.根据id 获取下一个id
 */
public class PopupWindowHelper {

    private PopupWindowManager mManager;
    /**
     * Eager singleton; every static entry point goes through it, so the manager and factory are
     * shared app-wide.
     */
    private static final PopupWindowHelper mInstance = new PopupWindowHelper();
    private PopupWindowFactory mPopupWinFactory;
    /**
     * Set after a queued popup is shown, except for scenario 27. While it is true, showPopupWindow
     * returns at once without calling the callback. This class only ever sets it to true.
     */
    public static boolean HAVE_QUEUE_POPUP_SHOW = false;


    private PopupWindowHelper() {
        this.mManager = new PopupWindowManager();
        this.mPopupWinFactory = new PopupWindowFactory();
    }


    /**
     * Shows the popup for id as part of a queue; del is handed to the dialog and to every dismiss
     * callback so the caller can continue its chain. Checks run in this order: the bean exists, no
     * queued popup is open, the context is present, the type maps, the manager's show rules pass,
     * and the dialog is created.
     */
    public static void showPopupWindow(Context context, String id, PopWinClickApi api,String del) {
        // 没数据
        PopupWindowBean popupData = mInstance.mManager.getPopupWinById(id);
        // An unknown id returns silently without notifying api, as does an already open queued
        // popup below.
        if (null == popupData) {
            return;
        }

        //已经有一个队列弹窗显示
        if (HAVE_QUEUE_POPUP_SHOW) {
            return;
        }

        // A missing context, an unmapped type, a refused show rule or a null dialog each report
        // dismissal with PopWinClickApi.NULL and false, so the queue can move on.
        if (null == context) {
            api.dialogDismiss(del, PopWinClickApi.NULL,false);
            return;
        }

        int type = mInstance.getTypeFrom(popupData);
        if (type == PopupType.UN_SHOW) {   //没找到实现
            api.dialogDismiss(del, PopWinClickApi.NULL,false);
            return;
        }

        //判断能否展示
        if (mInstance.mManager.isCanShow(id)) {
            BasePopupWinDialog dialog = mInstance.mPopupWinFactory.createPopupWindow(type, context, api, popupData);
            if (null == dialog) {
                if (null != api) {
                    api.dialogDismiss(del, PopWinClickApi.NULL,false);
                }
                return;
            }
            // Set before showpop, so the dialog already holds del when it appears.
            dialog.addNextShowId(del);
            dialog.showpop( mInstance.getConfig(type));

            // Counters are updated only after showpop, so a popup that fails to build never uses
            // up a show.
            mInstance.mManager.showTimesIncrease(popupData.getId());
            //更新可展示规则文件
            mInstance.mManager.setPopupShowed(popupData);

            // Scenario 27 maps to the forced-update type; showing it leaves the flag false, so it
            // does not block later queued popups.
            if (!"27".equals(popupData.getBsnisScenario())){
                HAVE_QUEUE_POPUP_SHOW = true;
            }
        }else {

            if (null != api) {
                api.dialogDismiss(del, PopWinClickApi.NULL,false);
            }
        }

    }


    /**
     * Shows one popup outside any queue: the dialog gets QUEUE_NULL as its next id, and
     * requestCode reaches the callback only when the type is unmapped. Unlike showPopupWindow, it
     * ignores HAVE_QUEUE_POPUP_SHOW, uses canShowOneMore instead of isCanShow, does not increase
     * the show count and never sets the flag.
     */
    public static void showUnQueuePopupWindow(Context context,PopupWindowBean bean,PopWinClickApi api,int requestCode){
        if (null == context || null == bean) {
            return;
        }
        int type = mInstance.getTypeFrom(bean);
        if (type == PopupType.UN_SHOW) {   //没找到实现
            api.dialogDismiss(IpopupWinQueue.QUEUE_NULL, requestCode,false);
            return;
        }

        //不能展示
        if (!mInstance.mManager.canShowOneMore(bean.getId())){
            return;
        }

        BasePopupWinDialog dialog = mInstance.mPopupWinFactory.createPopupWindow(type, context, api, bean);
        if (null == dialog) {
            return;
        }
        dialog.addNextShowId(IpopupWinQueue.QUEUE_NULL);
        dialog.showpop( mInstance.getConfig(type));

        //更新可展示规则文件
        mInstance.mManager.setPopupShowed(bean);

    }


    /**
     * Builds the two-string config handed to showpop. It starts as two empty strings, and only
     * some types set "0" entries: UPDATE and WARNING get {"0","0"}, TASK and EXPERIENCE get
     * {"0",""}, and unlisted types keep {"",""}.
     */
    private String[] getConfig(int type) {
        String[] config = new String[]{"",""};
        switch (type) {

            case PopupType.ACTIVE_POP:
                break;
            case PopupType.BIRTHDAY:
                config[0] = "";
                config[1] = "0";
                break;
            case PopupType.TASK:
                config[0] = "0";
                config[1] = "";
                break;
            case PopupType.UPDATE_FORCE:

                break;
            case PopupType.UPDATE:
                config[0] = "0";
                config[1] = "0";
                break;
            case PopupType.SALESMAN:

                break;
            case PopupType.EXPERIENCE:
                config[0] = "0";
                config[1] = "";
                break;
            case PopupType.WARNING:
                config[0] = "0";
                config[1] = "0";
                break;
        }

        return config;
    }


    /**
     * Category "2" marks operations-configured popups, which are mapped by pop type; any other
     * category, null included, is mapped by business scenario.
     */
    private int getTypeFrom(PopupWindowBean bean) {
        if ("2".equals(bean.getPopCategory())) {
            return getTypeFromCustom(bean);
        }else {
            return getTypeFromSystem(bean);
        }
    }

    /**
     * 运营后台非产品配置的弹窗
     * @param bean
     * @return
     */
    private int getTypeFromCustom(PopupWindowBean bean) {
        // Codes 10 and 11 pick VISION and WARNING; every other code, 12 included, falls back to
        // TIPS, so this path never returns UN_SHOW.
        String param = bean.getPopType();
        switch (param) {
            case "10":
                return PopupType.VISION;
            case "11":
                return PopupType.WARNING;
            case "12":
                return PopupType.TIPS;
            default:
                return PopupType.TIPS;
        }
    }

    /**
     * 护油宝产品自己定义配置的弹窗
     * @param bean
     * @return
     */
    private int getTypeFromSystem(PopupWindowBean bean) {
        // Returns UN_SHOW for unknown scenarios, and for gated ones whose PopupConfig flag or
        // check fails; callers treat that as nothing to show. For example, scenario 19 yields
        // EXPERIENCE only while EXPERIENCE_EXPIRATION_SHOW is true.
        String ownerSys = bean.getBsnisScenario();
        int type = PopupType.UN_SHOW;
        switch (ownerSys){
            case "14":
                // Shows tips when the first nine characters of the device time zone differ from
                // GMT+08:00, or when StepHelper's check of the server time fails.
                if (!"GMT+08:00".equals(SystemUtil.getCurrentTimeZone().substring(0, 9)) || !StepHelper.getInstance().checkTime(MyApplication.serverTime + "")) {
                    type = PopupType.TIPS;
                }
                break;
            case "15":
                if (PopupConfig.SLEEP_7_CAN_SHOW) {
                    type = PopupType.TIPS;
                }
                break;
            case "16":
                if (PopupConfig.EXCESSIVE_EXERCISE_SHOW) {
                    type = PopupType.TIPS;
                }
                break;
            case "18":
                type = PopupType.TIPS;
                break;
            case "19":
                if (PopupConfig.EXPERIENCE_EXPIRATION_SHOW) {
                    type = PopupType.EXPERIENCE;
                }
                break;
            case "24":
                type = PopupType.ACTIVE_POP;
                break;
            case "25":
                // BIRTHDAY has no factory case, so in showPopupWindow this scenario ends with a
                // null dialog and a dismiss callback.
                type = PopupType.BIRTHDAY;
                break;
            case "26":
                type = PopupType.UPDATE;
                break;
            case "27":
                type =  PopupType.UPDATE_FORCE;
                break;
            case "29":
                if (PopupConfig.POINT_CLEAR_SHOW) {
                    type = PopupType.POINT_CLEAR;
                }
                break;
            case "30":
                type = PopupType.UPLOAD_STEP;
                break;
            case "33":
                if (PopupConfig.HEALTH_DIALOG_SHOW) {
                    type = PopupType.WARNING;
                }
                break;
            case "34":
                if (SaveManager.getInstance().memberWithAgent()) {
                    type = PopupType.SALESMAN;
                }
                break;
            case "35":
                type = PopupType.MEMBER_UPGRADE;
                break;
            case "36":
                type = PopupType.HEALTH_PARTNERS;
                break;
            case "37":
                type = PopupType.FRIEND_BREAKTHROUGH;
                break;
            case "44":
                type = PopupType.PRIVATE_AGREEMENT;
                break;
            case "50":
                if (PopupConfig.SLEEP_23_CAN_SHOW) {
                    type = PopupType.WARNING;
                }
                break;
        }
        return type;
    }



    /**
     * Null or empty lists are ignored, so existing data is kept rather than cleared.
     */
    public static void upDatePopupWindow(ArrayList<PopupWindowBean> dataList){
        if (null == dataList ||dataList.size() == 0){
            return;
        }

        mInstance.mManager.upDate(dataList);
    }


    /**
     * Returns the id after id in showList, or QUEUE_END when the list is null, id is absent or id
     * is last. For example, with [a, b, c], b gives c and c gives QUEUE_END; with duplicates,
     * indexOf uses the first match.
     */
    public static String findNextId(ArrayList<String> showList,String id){
        if (null == showList){
            return IpopupWinQueue.QUEUE_END;
        }

        int nextIndex = showList.indexOf(id);
        if (nextIndex == -1){
            return IpopupWinQueue.QUEUE_END;
        }

        if (nextIndex>=showList.size()-1){    //越界
            return IpopupWinQueue.QUEUE_END;
        } else {
            return showList.get(nextIndex+1);
        }

    }


    public  static ArrayList<String> getShowPopupWindows(String [] opCodes){
        return mInstance.mManager.getShowPopupWindows(opCodes);
    }

    public static ArrayList<String> getShowPopupWindows(String opCode){
        return mInstance.mManager.getShowPopupWindows(opCode);
    }


    public static void keepUpDateData(PopupWindowBean popupData) {
        mInstance.mManager.keepUpDatePopup(popupData);
    }

    public static void notShowAgain(PopupWindowBean popupData){
        if (null == popupData) {
            return;
        }
        // Both counts are overwritten with -2 before the bean is saved locally, so the manager's
        // show rules see that value for this popup.
        popupData.setPopTimesTotal(-2);
        popupData.setPopTimesDaily(-2);
        mInstance.mManager.upDateLocal(popupData);
    }

    /**
     * Formats time as yyyy-MM-dd in the default time zone and passes the year, month and day
     * strings to the manager. A year that is not four digits gives a length other than 10, and the
     * update is skipped.
     */
    public static void upDateExperienceExpirationPop(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = format.format(new Date(time));
        if (dateTime == null || dateTime.length() != 10) {
            return;
        }
        String[] date = dateTime.split("-");
        if (date != null && date.length == 3) {
            mInstance.mManager.upDateExperienceExpirationPop(date);
        }

    }
}
