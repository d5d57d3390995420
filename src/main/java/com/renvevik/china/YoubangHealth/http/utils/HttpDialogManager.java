/*
 * Shows HTTP-related tip dialogs for one Activity and runs the forced-logout and restart flows.
 * Each dialog is built on its first show call, bound to the Activity given to the constructor, and
 * reused, and a dialog that is already visible is not shown again. The logout paths write exit
 * state and logout type to SaveManager, clear step data, open a login or gesture screen and then
 * post the logout notification from MyApplication.notificationUtil. onDestory dismisses and drops
 * every dialog and the Activity, so it must be the last call made on an instance.
 */
package com.renvevik.china.YoubangHealth.http.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.dialog.AccountLockedTipDialog;
import com.renvevik.china.YoubangHealth.base.dialog.ConnectionServerErrorTipDialog;
import com.renvevik.china.YoubangHealth.base.dialog.HttpTipDialog;
import com.renvevik.china.YoubangHealth.base.dialog.NeedUpDateTipDialog;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.stepservice.step.StepHelper;
import com.renvevik.china.YoubangHealth.utils.DatabaseUtil;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.dialog.Constants;
import com.renvevik.china.common_ui.dialog.NetWorkErrorTipDialog;

public class HttpDialogManager {
    /**
     * Each dialog field starts null, is created on first use and is set back to null only by
     * onDestory.
     */
    private ConnectionServerErrorTipDialog mConnectionServerErrorTipDialog = null;
    private NetWorkErrorTipDialog mNetWorkErrorTipDialog = null;
    private NeedUpDateTipDialog mNeedUpDateTipDialog = null;
    private AccountLockedTipDialog mAccountLockedTipDialog = null;
    private HttpTipDialog httpTipDialog = null;
    /**
     * This Activity is the context for every dialog and for starting activities, and its
     * toString() gives the class name that accountNeedLogin checks.
     */
    private Activity httpHandlerIm;

    public HttpDialogManager(Activity act) {

        httpHandlerIm = act;

    }

    /**
     * Posts the prebuilt notification under the fixed NOTIFY_ID_LOGOUT, so a repeat replaces the
     * earlier one instead of adding another; it does nothing while MyApplication.notificationUtil
     * is null.
     */
    private void showNotification() {
        if(MyApplication.notificationUtil != null){
            Notification notification = MyApplication.notificationUtil.getNotification();
            MyApplication.notificationUtil.notify(NotificationUtil.NOTIFY_ID_LOGOUT, notification);

        }

    }

    public void showAccountLockedTipDialog() {
        if (mAccountLockedTipDialog == null) {
            mAccountLockedTipDialog = new AccountLockedTipDialog(httpHandlerIm,
                    httpHandlerIm, R.style.dialog);
        }
        if (!mAccountLockedTipDialog.isShowing()) {

            mAccountLockedTipDialog.show();
        }

    }


    /**
     * Uses the context passed in rather than the stored Activity. It clears the step user and step
     * data, records exit state "1" and logout type 2, sends the quit broadcast and then picks the
     * next screen.
     */
    public void rolledOutLogin(Context context){
        DatabaseUtil  databaseUtil = DatabaseUtil.getInstance(context);
        StepHelper.getInstance().clearUser(context);
        StepHelper.getInstance().clearStepData(databaseUtil);
        SaveManager.getInstance().setExit("1");//1，退出状态；0，非退出状态
        SaveManager.getInstance().setUserLoginoutType(2);//退出类型 0：正常未退出 1：A0012 2：rolledOutLogin
        StepHelper.getInstance().sendQuitBroadcast(context);

        // Only the exact value "1" leads to the gesture screen; null or any other value opens the
        // login screen.
        if (SaveManager.getInstance().getHasHandGes()!=null&& "1".equals(SaveManager.getInstance().getHasHandGes())){
            context.startActivity(new Intent(context, GestureVerifyActivity.class));
        }else {
            Intent intent = new Intent(context, LoginOrRegisterActivity.class);
            context.startActivity(intent);
        }
    }


    public void accountNeedLogin(int loginType) {
        // The shared counter works as a one-shot latch: the first call moves it from 0 to 1 and
        // later calls do nothing. It goes back to 0 only in the entry-screen branch below.
        if (MyApplication.oneMoreTimeNoToken == 0) {
            MyApplication.oneMoreTimeNoToken++;
            //清空密码
            SaveManager.getInstance().setRemember("");

            String classname = httpHandlerIm.toString();
            // Expects the default Object.toString form, for example
            // "com.x.ui.WelcomeActivity@1a2b3c" becomes "WelcomeActivity"; the text needs an '@'
            // after its last '.'.
            classname = classname.substring(classname.lastIndexOf(".") + 1, classname.indexOf("@"));

            SaveManager.getInstance().setExit("1");//1，退出状态；0，非退出状态
            SaveManager.getInstance().setToken("");
            SaveManager.getInstance().setUserLoginoutType(1);//退出类型 0：正常未退出 1：A0012 2：rolledOutLogin
            // On these entry screens the latch is reset so a later token failure can run this
            // again, and no navigation happens; the notification is still posted below.
            if ("WelcomeActivity".equals(classname)||"AdvActivity".equals(classname)||"LoginOrRegisterActivity".equals(classname)||"AdvWebViewActivity".equals(classname)) {
                MyApplication.oneMoreTimeNoToken = 0;
            } else {
                // Only loginType 0 also wipes the user id, sends an empty user id to the step
                // process and clears step data; any other value keeps them.
                if (loginType==0){
                    SaveManager.getInstance().setUserId("");
                    StepHelper.transferDatafromprocess(httpHandlerIm,"com.renvevik.china.YoubangHealth.stepData.userid", "");
                    StepHelper.getInstance().clearStepData(DatabaseUtil.getInstance(httpHandlerIm));
                }

                Intent intent = new Intent(httpHandlerIm, LoginOrRegisterActivity.class);
                // NEW_TASK is set on the intent before the activity is started.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                httpHandlerIm.startActivity(intent);
                BaseActivityManager.getInstance().finishWithoutCurrent(LoginOrRegisterActivity.class);
            }
            // Runs once for each call that passes the latch, whichever branch was taken.
            showNotification();
        }



    }


    /**
     * 清空登录信息后重启应用
     */
    public void restartAppBeforeChangePhone(){
        // Clears only the remembered password and the phone; the token, user id and exit state are
        // left as they are.
        SaveManager.getInstance().setRemember("");
        SaveManager.getInstance().setPhone("");

        restartApplication();
        showNotification();
    }


    public void showNeedUpDateTipDialog() {
        if (mNeedUpDateTipDialog == null) {
            mNeedUpDateTipDialog = new NeedUpDateTipDialog(httpHandlerIm,
                    httpHandlerIm, R.style.dialog);
        }
        if (!mNeedUpDateTipDialog.isShowing()) {

            mNeedUpDateTipDialog.show();
        }
    }

    /**
     * A global flag also gates this dialog, so at most one network dialog is shown across all
     * managers. This class sets the flag to true and never clears it.
     */
    public void showNetWorkDialog() {
        if (mNetWorkErrorTipDialog == null) {
            mNetWorkErrorTipDialog = new NetWorkErrorTipDialog(httpHandlerIm,
                    httpHandlerIm, R.style.dialog);
        }
        if (!mNetWorkErrorTipDialog.isShowing() && !Constants.NO_NETWORK_DIALOG_IS_SHOW) {
            Constants.NO_NETWORK_DIALOG_IS_SHOW=true;
            mNetWorkErrorTipDialog.show();
        }
    }

    public void showConnectionServerErrorTipDialog() {
        if (mConnectionServerErrorTipDialog == null) {
            mConnectionServerErrorTipDialog = new ConnectionServerErrorTipDialog(httpHandlerIm,
                    httpHandlerIm, R.style.dialog);
        }
        if (!mConnectionServerErrorTipDialog.isShowing()) {
            mConnectionServerErrorTipDialog.show();
        }

    }

    private void restartApplication() {
        PackageManager pm = MyApplication.getInstance().getPackageManager();
        // Gets the app's own launcher intent; CLEAR_TOP is added so the activities above the
        // launcher activity are cleared.
        Intent intent = pm.getLaunchIntentForPackage(MyApplication.getInstance().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        httpHandlerIm.startActivity(intent);
    }

    public void showHttpTipDialog(String firstText, String secondText) {
        if (httpTipDialog == null) {
            httpTipDialog = new HttpTipDialog(httpHandlerIm, httpHandlerIm, R.style.dialog);
        }
        if (!httpTipDialog.isShowing()) {
            httpTipDialog.show();
        }
        // The text is set on every call, even when the dialog was already visible, so a second
        // call replaces the text in the same dialog rather than opening another.
        httpTipDialog.setTiptext(firstText, secondText);
    }

    /**
     * Shares the single httpTipDialog with the two-text version, so whichever call comes last
     * decides the text shown.
     */
    public void showHttpTipDialog(String firstText, String secondText, String thirdText) {
        if (httpTipDialog == null) {
            httpTipDialog = new HttpTipDialog(httpHandlerIm, httpHandlerIm, R.style.dialog);
        }
        if (!httpTipDialog.isShowing()) {
            httpTipDialog.show();
        }
        httpTipDialog.setTiptext(firstText, secondText, thirdText);
    }

    /**
     * Each dialog is dismissed only if visible and then set to null, so a later show call would
     * build a new one; the Activity reference is dropped last.
     */
    public void onDestory() {
        if (mConnectionServerErrorTipDialog != null) {
            if(mConnectionServerErrorTipDialog.isShowing()) {
                mConnectionServerErrorTipDialog.dismiss();
            }
            mConnectionServerErrorTipDialog = null;
        }

        if (mNetWorkErrorTipDialog != null) {
            if(mNetWorkErrorTipDialog.isShowing()) {
                mNetWorkErrorTipDialog.dismiss();
            }
            mNetWorkErrorTipDialog = null;
        }

        if (mNeedUpDateTipDialog != null) {
            if(mNeedUpDateTipDialog.isShowing()) {
                mNeedUpDateTipDialog.dismiss();
            }
            mNeedUpDateTipDialog = null;
        }

        if (mAccountLockedTipDialog != null) {
            if(mAccountLockedTipDialog.isShowing()) {
                mAccountLockedTipDialog.dismiss();
            }
            mAccountLockedTipDialog = null;
        }

        if (httpTipDialog != null) {
            if(httpTipDialog.isShowing()) {
                httpTipDialog.dismiss();
            }
            httpTipDialog = null;
        }


        if (httpHandlerIm != null) {
            httpHandlerIm = null;
        }
    }
}
