/*
 * Gives app fragments shared setup. On creation it builds an HTTP helper, a dialog and an HTTP
 * dialog manager around the host activity, and it reads the agent flag once from SaveManager. Page
 * analytics run through ali_Tag: onResume and each visible hint start a MAN page hit and stamp
 * intoPageTime, and a hidden hint sends the hit with the time spent on the page. Network-error and
 * token callbacks from HttpHandler are forwarded to the host when it is a BaseActivity. onDestroy
 * releases the helpers, and they are null afterwards.
 */
package com.renvevik.china.YoubangHealth.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvevik.china.YoubangHealth.base.dialog.ShowDialog;
import com.renvevik.china.YoubangHealth.http.HttpHandler;
import com.renvevik.china.YoubangHealth.http.HttpHelper;
import com.renvevik.china.YoubangHealth.http.utils.HttpDialogManager;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;

public abstract class BaseFragment extends Fragment implements HttpHandler {
    public int tag = 0;
    protected ShowDialog dialog;
    protected HttpHelper httpHelper;
    protected BaseController mController = null;
    public HttpDialogManager httpDialogManager = null;
    protected MANPageHitBuilder pageHitBuilder;
    /**
     * Page name for analytics. Subclasses must set it before onResume, because both hit builders
     * copy it when they are created and otherwise use the empty default.
     */
    protected String ali_Tag = "";
    public long pageStayTime;
    /**
     * Start of the current visit in epoch milliseconds. It is reset on resume and on becoming
     * visible, and read by onPause and by the send on a hidden hint.
     */
    public long intoPageTime = 0L;
    /**
     * Holds the most recent toast so disMakeText can cancel it. A new toast replaces the reference
     * without cancelling the earlier one.
     */
    Toast globalToast;
    protected boolean isHaveInitCompleted = false;

    // 标记处于代理人标识；
    protected boolean isAgent = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        httpHelper = new HttpHelper(getActivity(),  this);
        dialog = new ShowDialog(getActivity());
        httpDialogManager = new HttpDialogManager(getActivity());

        isAgent = SaveManager.getInstance().isAgent();
    }

    @Override
    public void onResume() {
        AutoTrackHelper.trackFragmentResume(this);
        super.onResume();
        pageHitBuilder = new MANPageHitBuilder(ali_Tag);
        intoPageTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.fitCutoutHeaderToPixel();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            BaseActivity mainActivity = (BaseActivity) getActivity();
            if (isVisibleToUser) {
                // Tracking only refreshes once onResume has created a builder, so a visible hint
                // that arrives before the first resume is ignored.
                if (null != pageHitBuilder) {
                    pageHitBuilder = new MANPageHitBuilder(ali_Tag);
                    pageHitBuilder.setReferPage(mainActivity.getLastPageName());
                    intoPageTime = System.currentTimeMillis();
                    mainActivity.pageCheck(ali_Tag);

                    Logger.i("显示",ali_Tag);
                }
            } else {
                if (pageHitBuilder != null) {
                    // The duration is now minus the last entry stamp. For example, entering at
                    // 10000 ms and being hidden at 25000 ms gives 15000 ms.
                    pageHitBuilder.setDurationOnPage(System.currentTimeMillis() - intoPageTime);
                    MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Measured from the same stamp as the analytics duration and kept in a field; this class
        // does not send it.
        pageStayTime = System.currentTimeMillis() - intoPageTime;
    }

    public void alert(String msg) {
        showMakeText(msg);
    }

    public void showMakeText(String message) {
        globalToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        globalToast.show();
    }

    public void disMakeText() {
        try {
            if (null != globalToast) {
                globalToast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showNetWorkErrorTipDialog() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.showNetWorkErrorTipDialog();
        }
        // Runs even when the host has handled the tip, so both the host's dialog and this
        // fragment's manager dialog can show.
        if (httpDialogManager != null) {
            httpDialogManager.showNetWorkDialog();
        }
    }

    @Override
    public void rolledApp() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).rolledApp();
        }
    }

    @Override
    public void noTokenStartAct() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).noTokenStartAct();
        }
    }

    @Override
    public void tokenOverdue() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).tokenOverdue();
        }
    }


    @Override
    public void onDestroy() {
        AutoTrackHelper.trackFragmentDestroy(this);
        super.onDestroy();
        // The helpers are nulled after release, so code that runs after onDestroy must null-check
        // httpHelper and httpDialogManager; dialog is released but the field is kept.
        if (httpHelper != null) {
            httpHelper.onDestroy();
            httpHelper = null;
        }
        if (httpDialogManager != null) {
            httpDialogManager.onDestory();
            httpDialogManager = null;
        }
        if (dialog != null) {
            dialog.dialogDestory();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
