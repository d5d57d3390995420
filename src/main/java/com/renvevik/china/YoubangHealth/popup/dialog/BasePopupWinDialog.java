/*
 * Base for the queued popup dialogs. It sizes the window to the full real screen, routes a popup
 * bean's landingPage code to a tab, an activity or the browser, and reports each close to a
 * PopWinClickApi. Subclasses call startLandingPage from their buttons, and it sets sleep to true
 * whenever it actually navigates. dismiss then passes mNextId, action and sleep to dialogDismiss
 * before the dialog closes. addNextShowId sets which id goes with that report, and the id is "end"
 * until it is called.
 */
package com.renvevik.china.YoubangHealth.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.act.MyWebViewActivity;
import com.renvevik.china.YoubangHealth.febHelp.FeedbackAndHelpActivity;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.my.mypoints.act.ActivityMyPointsCUL;
import com.renvevik.china.YoubangHealth.my.policy.act.MyPolicyActivity;
import com.renvevik.china.YoubangHealth.popup.IpopupWin;
import com.renvevik.china.YoubangHealth.popup.IpopupWinQueue;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.common.utils.MyLoader;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.apache.commons.lang.StringUtils;

public abstract class BasePopupWinDialog extends Dialog implements IpopupWin, IpopupWinQueue {
    protected Context mContext;
    protected PopWinClickApi popWinClickApi;
    /**
     * Sent unchanged to dialogDismiss; nothing in this class assigns it, so it stays 0 unless a
     * subclass sets it.
     */
    protected int action;
    private String mNextId = "end";
    /**
     * True once the dialog has sent the user to another page. The subclasses shown here reset it
     * to false in showpop.
     */
    protected boolean sleep = false;
    protected MyLoader myLoader;
    /**
     * RGB_565 stores each pixel in 2 bytes instead of ARGB_8888's 4, which halves bitmap memory
     * but drops alpha. EXACTLY scales the image to the target size.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true) // 设置图片在加载前是否重置、复位
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
    /**
     * Leaves mContext, myLoader and popWinClickApi null, so dismiss sends no callback for dialogs
     * built this way.
     */
    public BasePopupWinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Fixes the theme to R.style.dialog. The tab-switching landing codes act only when this
     * context is a MainTabActivity.
     */
    public BasePopupWinDialog(Context context, PopWinClickApi popWinClickApi) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.myLoader = new MyLoader(getContext());
        this.popWinClickApi = popWinClickApi;
    }

    /**
     * As with the theme constructor, mContext, myLoader and popWinClickApi stay null.
     */
    protected BasePopupWinDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lays content out behind the status bar while keeping insets stable, so with the bar made
        // transparent the dialog can cover the whole screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // Keeps the soft keyboard hidden when the dialog window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        Point size = new Point();
        // getRealSize includes the system bar area, so on a 1080x2400 display the window becomes
        // 1080 wide and 2400 high rather than the smaller usable area.
        d.getRealSize(size);
        p.height = size.y;   //高度设置为屏幕的
        p.width = size.x;   //宽度设置为屏幕的
        getWindow().setAttributes(p);     //设置生效
    }

    /**
     * The callback runs before super.dismiss, so the listener gets the values as they stood when
     * the close began. Without a popWinClickApi the dialog just closes.
     */
    @Override
    public void dismiss() {
        if (popWinClickApi != null) {
            popWinClickApi.dialogDismiss(mNextId, action, sleep);
        }
        super.dismiss();
    }

    @Override
    public void addNextShowId(String nextId) {
        mNextId = nextId;
    }

    @Override
    public void startLandingPage(PopupWindowBean bean) {
        String landingPage = bean.getLandingPage();
        if (StringUtils.isBlank(landingPage)) {
            return;
        }
        switch (landingPage) {
            case "1":
                // For code "1" with the pager on tab 2, this moves to tab 0, calls
                // showSusDialog(0) and sets sleep. With the pager already on tab 0, or a context
                // that is not MainTabActivity, nothing happens.
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) mContext;
                    if (activity.mViewPager.getCurrentItem() != 0) {
                        activity.mViewPager.setCurrentItem(0);
                        activity.showSusDialog(0);
                        sleep = true;
                    }
                }
                break;
            case "9":
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) mContext;
                    if (activity.mViewPager.getCurrentItem() != 3) {
                        activity.mViewPager.setCurrentItem(3);
                        activity.showSusDialog(2);
                        sleep = true;
                    }
                }
                break;
            case "13": //13 应用内网页 传链接和标题
                // Skips silently when the page url is null or empty, leaving sleep unchanged.
                if (bean.getPageUrl() != null && !"".equals(bean.getPageUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("banner");
                    intent.putExtra("myUrl", bean.getPageUrl());
                    intent.putExtra("title", bean.getLandingPageTcbt());
                    intent.setClass(mContext, MyWebViewActivity.class);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                break;
            case "23": //23 应用内网页 传链接和标题
                if (bean.getPageUrl() != null && !"".equals(bean.getPageUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("banner");
                    intent.putExtra("myUrl", bean.getPageUrl());
                    intent.putExtra("title", bean.getLandingPageTcbt());
                    intent.setClass(mContext, MyWebViewActivity.class);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                break;
            case "44": //44 H5活动 传链接和标题
                if (bean.getPageUrl() != null && !"".equals(bean.getPageUrl())) {
                    Intent intent = new Intent();
                    intent.setAction("banner");
                    // Adds token, platform=Android, userId and the bean's sourceId as activityId
                    // to the page url. Whatever HttpUrl.paramMark returns for that url is placed
                    // between the url and these parameters.
                    intent.putExtra("myUrl", bean.getPageUrl() + HttpUrl.paramMark(bean.getPageUrl()) + "token=" + SaveManager.getInstance().getToken() +
                            "&platform=Android&userId=" + SaveManager.getInstance().getUserId() + "&activityId=" + bean.getSourceId());
                    intent.putExtra("title", bean.getLandingPageTcbt());
                    intent.setClass(getContext(), MyWebViewActivity.class);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                break;
            case "2":
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) mContext;
                    if (activity.mViewPager.getCurrentItem() != 1) {
                        activity.mViewPager.setCurrentItem(1);
                        activity.showSusDialog(1);
                        sleep = true;
                    }
                }
                break;
            case "3":
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) mContext;
                    if (activity.mViewPager.getCurrentItem() != 2) {
                        // Unlike the other tab codes, code "3" switches to tab 2 without calling
                        // showSusDialog.
                        activity.mViewPager.setCurrentItem(2);
                        sleep = true;
                    }
                }
                break;
            case "17": //17 跳转外部浏览器
                // startsWith("http") accepts both http and https urls and rejects anything else,
                // such as a bare domain or a custom scheme.
                if (StringUtils.isNotBlank(bean.getPageUrl()) && bean.getPageUrl().startsWith("http")) {
                    Uri uri = Uri.parse(bean.getPageUrl().trim());
                    //调用系统浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                break;
            case "21":
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) mContext;
                    // Codes "2", "21" and "43" all lead to tab 1 and showSusDialog(1).
                    if (activity.mViewPager.getCurrentItem() != 1) {
                        activity.mViewPager.setCurrentItem(1);
                        activity.showSusDialog(1);
                        sleep = true;
                    }
                }
                break;
            case "43":
                if (mContext instanceof MainTabActivity) {
                    MainTabActivity activity = (MainTabActivity) mContext;
                    if (activity.mViewPager.getCurrentItem() != 1) {
                        activity.mViewPager.setCurrentItem(1);
                        activity.showSusDialog(1);
                        sleep = true;
                    }
                }
                break;
            case "22"://22 我的保单
                if (!(mContext instanceof MyPolicyActivity)) {
                    // Routes through ARouter by path rather than by class, and skips when the
                    // dialog already sits on MyPolicyActivity.
                    ARouter.getInstance().build("/wellness/MyPolicyActivity").navigation();
                    sleep = true;
                }
                break;
            case "48"://48 反馈与帮助
                // Skips when the dialog already belongs to that activity, so the page is not
                // stacked on itself.
                if (!(mContext instanceof FeedbackAndHelpActivity)) {
                    mContext.startActivity(new Intent(mContext, FeedbackAndHelpActivity.class));
                    sleep = true;
                }
                break;
            case "45"://45 我的积分
                if (!(mContext instanceof ActivityMyPointsCUL)) {
                    mContext.startActivity(new Intent(mContext, ActivityMyPointsCUL.class));
                    sleep = true;
                }
                break;
            case "46": //46 跳转外部浏览器
                if (StringUtils.isNotBlank(bean.getPageUrl()) && bean.getPageUrl().startsWith("http")) {
                    Uri uri = Uri.parse(bean.getPageUrl());
                    //调用系统浏览器
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                    sleep = true;
                }
                break;
        }
    }

}
