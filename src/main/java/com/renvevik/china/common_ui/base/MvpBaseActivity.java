/*
 * Abstract base activity that sets up the window, wires an MVP presenter and the common title-bar
 * views, and cleans up in reverse order on destroy. onCreate runs a fixed sequence: window
 * features and orientation, registration with BaseActivityManager, the subclass layout from
 * initLayout, title-bar lookups, ARouter and ButterKnife injection, presenter creation and attach,
 * then initView, initData, the setToolBar hooks and the network event subscription. onResume posts
 * the page's tag and records the entry time, and onStart adjusts the header height on one device
 * model. onDestroy detaches the presenter, unbinds views, disposes the subscription, hides the
 * loading indicator and unregisters from the manager.
 */
package com.renvevik.china.common_ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.burying.AliTag;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.NetUtils;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.dialog.Constants;
import com.renvevik.china.common_ui.dialog.NetWorkErrorTipDialog;
import com.renvevik.china.common_ui.progress.KProgressHUD;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;

public abstract class MvpBaseActivity<T extends BasePresenter, V extends BaseViewInter> extends AppCompatActivity {
    protected T presenter;
    protected Unbinder bind;
    public TextView tv_name;
    public TextView tv_menu;
    protected ImageView back_main_bar,activity_right_pic;
    /**
     * Cache for getView, keyed by view id.
     */
    private final SparseArray<View> views = new SparseArray<>();
    protected boolean canClick = false;
    private Disposable noNetSubscribe;
    /**
     * Subclasses change portrait, landSpace and fullScroll in their field initializers or by
     * overriding the getters; onCreate reads them before the content is set.
     */
    protected boolean portrait = true; //默认竖屏
    protected boolean landSpace = false; //默认不横屏
    protected boolean fullScroll = false;//默认不全屏
    /**
     * Set in onResume to the time the page came to the front, in milliseconds.
     */
    protected long intoPageTime = 0;
    public long pageStayTime;

    public boolean getPortrait(){
        return portrait;
    }

    public boolean getLandSpace(){
        return landSpace;
    }

    public boolean getFullScroll(){
        return fullScroll;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so these calls come before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getPortrait()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Checked after portrait, so if both getters return true the landscape request wins.
        if(getLandSpace()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if(getFullScroll()){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //android 沉浸式状态
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the content lay out under a transparent status bar; the status bar color call needs
        // API 21.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        // Paired with finishActivity in onDestroy.
        BaseActivityManager.getInstance().addActivity(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//进入页面时始终隐藏软键盘
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        // A layout may lack the title-bar ids, so each lookup can return null and is checked
        // before use.
        back_main_bar = getView(R.id.back_front);
        if (back_main_bar != null) {
            back_main_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBackMethod();
                }
            });
        }
        tv_name = getView(R.id.page_title);
        tv_menu = getView(R.id.right_opt);
        activity_right_pic = getView(R.id.right_icon);
        // Injected before initView and initData so that route parameters are ready for them.
        ARouter.getInstance().inject(this);
        //绑定ButterKnife
        bind = ButterKnife.bind(this);
        //创建 P层
        presenter = getPresenter();
        //多态
        if (presenter != null) {
            // The subclass must implement BaseViewInter or this cast throws ClassCastException.
            presenter.attach((BaseViewInter) this);
        }
        initView();
        initData();
        if (null != tv_name) {
            // Both overloads get the same title view; the menu view passed may be null when the
            // layout lacks it, and subclasses override whichever overload suits their bar.
            setToolBar(tv_name, tv_menu);
            setToolBar(tv_name, activity_right_pic);
        }
        // Subscribed last, after the content exists; disposed in onDestroy.
        registerNetWork();
    }

    /**
     * 监控网络消息
     */
    public void registerNetWork() {
        noNetSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(text -> {
            // The no-network message opens the shared dialog; E0010 only hides the loading
            // indicator.
            if ("APP_HAVE_NO_NETWORK".equals(text)) {
                showNetWorkDialog();
            } else if ("E0010".equals(text)) {
                //网络原因  结束
                endLoading();
            }
        });
    }

    private NetWorkErrorTipDialog mNetWorkErrorTipDialog;
    public void showNetWorkDialog() {
        if (mNetWorkErrorTipDialog == null) {
            // Created on first use and reused for the life of the activity.
            mNetWorkErrorTipDialog = new NetWorkErrorTipDialog(this, this, R.style.dialog);
        }
        // The flag is static and shared by all activities, so while it is true no activity shows
        // another dialog; it is set before show and must be reset to false before the dialog can
        // appear again.
        if (!mNetWorkErrorTipDialog.isShowing() && !Constants.NO_NETWORK_DIALOG_IS_SHOW) {
            Constants.NO_NETWORK_DIALOG_IS_SHOW = true;
            mNetWorkErrorTipDialog.show();
        }
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected void setToolBar(TextView textView,ImageView menuView) {}

    protected void setToolBar(TextView textView, TextView menuView) {}

    protected abstract void initData();

    protected abstract T getPresenter();

        /**
         * 点击左上角返回方法 可通过重调来写不同的响应事件
         * 默认就是结束当前页面
         */
    public void setBackMethod() {
        // Default action of the back button wired in onCreate; override it to respond differently.
        finish();
    }

    protected void fullScreen(Activity activity) {
        // Repeats the transparent status bar step from onCreate for the given activity, on API 21
        // and up only.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    public void setAliTag(String ali_tag) {
        AliTag aliTag = new AliTag();
        aliTag.setAliTag(ali_tag);
        // Sends the tag as an event on the shared RxEvent bus rather than recording it here.
        RxEvent.singleton().post(aliTag);
    }

    public void hideTitleBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Re-adds the translucent status flag that onCreate clears.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * clear the top bar
     */
    protected void clearTop() {
        // clearTop and showTop toggle the fullscreen flag, which onCreate also sets when
        // getFullScroll is true.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void showTop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * 防止系统修改字体默认的有效设置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//防止系统修改字体默认的有效设置
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Posted each time this activity instance is reused with a new intent.
        RxEvent.singleton().post("RESET_ONE_MORE_TIME_NO_TOKEN");

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    /**
     * 简化 findViewById(R.id.views);
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // Hits skip findViewById. A null result is cached too, so a missing id is looked up again
        // on each call, and because the cache is never cleared, a second setContentView would
        // still return views from the first layout.
        View view = views.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after onCreate has set the content, so the header lookup can find
        // its view.
        fitCutoutHeaderToPixel();
    }

    /**
     * Pixel 3 XL 且 Android 10 及以上时，将头部高度设为88dp以适配刘海
     */
    public void fitCutoutHeaderToPixel() {
        // Matches only the device model named here on API 29 or later; other devices keep the
        // layout's header height.
        if(Build.MODEL.contains("Pixel 3 XL") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//android 10
            try {
                // Tries the header id first and falls back to top_header.
                View view = findViewById(R.id.header);
                if (view == null) {
                    view = findViewById(R.id.top_header);
                }
                if (view != null) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int dpHeight = DisplayUtils.dipToPx(this, 88f);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    lp.height = dpHeight;
                    view.setLayoutParams(lp);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    private KProgressHUD hud;
    public void showLoading() {
        // Does nothing without a network, so no indicator appears while offline.
        if (NetUtils.isNetAvailable()) {//网络可用
            if (hud == null) {
                // Built once as a cancellable spinner, then only shown again when it is hidden.
                hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);
                hud.show();
            } else if (!hud.isShowing()) {
                hud.show();
            }
        }
    }

    public void endLoading() {
        // Does nothing if showLoading never created a HUD; a dismissed HUD is kept for reuse.
        if (hud != null) {
            hud.dismiss();
        }

    }

    public abstract String getPageAliTag();

    @Override
    protected void onResume() {
        // Posted before super.onResume; an empty tag skips the post.
        if (!TextUtils.isEmpty(getPageAliTag())) {
            setAliTag(getPageAliTag());
        }
        super.onResume();
        intoPageTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: presenter, view bindings, event subscription and loading
        // indicator, then the manager entry.
        super.onDestroy();
        if (presenter != null) {
            presenter.deAttach();
        }
        if (bind != null) {
            bind.unbind();
        }
        if (noNetSubscribe != null) {
            noNetSubscribe.dispose();
        }
        endLoading();
        BaseActivityManager.getInstance().finishActivity(this);
    }

}
