/*
 * Abstract base fragment for MVP screens that ties a presenter to the attach lifecycle and builds
 * its view only once. The presenter is created and attached in onAttach, and detached and cleared
 * in onDetach. onCreateView inflates the layout only the first time, but on every call it rebinds
 * ButterKnife, reruns initView and initData and re-subscribes to network events; onDestroyView
 * undoes the binding and the subscription. Page-hit analytics are sent from setUserVisibleHint,
 * using the tag from setAli_Tag and the time since the page became visible.
 */
package com.renvevik.china.common_ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.base.BaseViewInter;
import com.renvevik.china.common.burying.BuryingPointLifecycle;
import com.renvevik.china.common.utils.NetUtils;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common_ui.progress.KProgressHUD;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;

import java.lang.reflect.Field;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class MvpBaseFragment<T extends BasePresenter, V extends BaseViewInter> extends Fragment {
    protected T presenter;
    private MANPageHitBuilder pageHitBuilder;
    /**
     * Mirrors the last value given to setUserVisibleHint.
     */
    public boolean isVisible = false;
    /**
     * True once the root view has been inflated.
     */
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * Mirrors the last value given to onHiddenChanged.
     */
    public boolean isHidden = false;
    /**
     * Set after onCreateView has run initView and initData.
     */
    protected boolean isHaveInitCompleted = false;
    private String ali_Tag;
    public boolean isAgent = false;
    private long intoPageTime;
    protected LayoutInflater inflater;
    private Context mContext;
    /**
     * Root view kept across onDestroyView, so onCreateView reuses it instead of inflating again.
     */
    private View mRootView;
    private Unbinder bind;
    private Disposable noNetSubscribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read on each onCreate, so a change in SaveManager shows up only when the fragment is
        // created again.
        isAgent = SaveManager.getInstance().isAgent();
        // While isLoadOver is false, its starting value, the host activity is kept as the context
        // used for inflation and the loading indicator.
        if (!isLoadOver) {
            mContext = getActivity();
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 监听网络变化
     */
    private void registerNetWork() {
        noNetSubscribe = RxEvent.singleton().toObservable(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String text) throws Exception {
                // Unlike the activity base, only E0010 is handled here; it hides the loading
                // indicator.
                if ("E0010".equals(text)) {
                    //网络原因  结束
                    endLoading();
                }
            }

        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        isHidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume with the current tag, so setAli_Tag must be called before then; a
        // non-null builder is what lets setUserVisibleHint report.
        pageHitBuilder = new MANPageHitBuilder(ali_Tag);
        intoPageTime = System.currentTimeMillis();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // This can be called before the fragment is attached; without an activity, only isVisible
        // is updated.
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            // Becoming visible starts a fresh hit with the refer page and restarts the timer, but
            // only after the first onResume has created a builder.
            if (pageHitBuilder != null) {
                pageHitBuilder = new MANPageHitBuilder(ali_Tag);
                pageHitBuilder.setReferPage(BuryingPointLifecycle.referPageName);
                intoPageTime = System.currentTimeMillis();
            }
        } else {
            if (pageHitBuilder != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // Time on page is measured from the last resume or visible hint: visible at 1000
                // ms and hidden at 4500 ms sends 3500 ms.
                pageHitBuilder.setDurationOnPage(currentTimeMillis - intoPageTime);
                MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
            }
        }
    }

    protected int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            // Reads the status bar dimension id from the platform's internal R$dimen by
            // reflection; any failure returns 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //创建 P层
        presenter = getPresenter();
        //多态
        if (presenter != null) {
            // The subclass must implement BaseViewInter or this cast throws ClassCastException.
            presenter.attach((BaseViewInter) this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        endLoading();
        if (presenter != null) {
            presenter.deAttach();
            // Cleared so that a later onAttach creates a new presenter.
            presenter = null;
        }
    }

    protected abstract T getPresenter();

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        if (mRootView == null) {
            // Inflated with no parent, so layout attributes on the root that depend on a parent
            // are not applied.
            mRootView = View.inflate(mContext, initLayout(), null);
            isInit = true;
        }
        // 绑定
        bind = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        registerNetWork();
        isHaveInitCompleted = true;
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
        if (noNetSubscribe != null) {
            // Disposed here and re-created in onCreateView, giving one subscription per view
            // lifetime.
            noNetSubscribe.dispose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//防止系统修改字体默认的有效设置
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    protected void setAli_Tag(String ali_Tag) {
        this.ali_Tag = ali_Tag;
    }


    private KProgressHUD hud;

    public void showLoading() {
        // Same behaviour as the activity's loading indicator, built with the context saved in
        // onCreate.
        if (NetUtils.isNetAvailable()) {//网络可用
            if (hud == null) {
                hud = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(true);
                hud.show();
            } else if (!hud.isShowing()) {
                hud.show();
            }
        }
    }

    public void endLoading() {
        if (hud != null) {
            hud.dismiss();
        }

    }
}
