/*
 * Thin wrapper that builds a ShareDialog and keeps it in a static field, so disDialog and isShow
 * act on whichever dialog the latest with call created. shareCallBack shows the window and turns
 * the dialog's streams into an Observable that yields one share result.
 */
package com.renvevik.china.common_ui.share;

import android.app.Activity;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class RxShare {
    /**
     * Shared by all instances: each new RxShare replaces it. Before the first with call it is
     * null, and disDialog and isShow check for that.
     */
    private static ShareDialog shareDialog;

    private RxShare(Activity activity, View parent, BaseShareConfig config) {
        shareDialog = new ShareDialog(activity, parent, config);
    }

    public static RxShare with(Activity activity, View parent, BaseShareConfig config) {
        return new RxShare(activity, parent, config);
    }

    public static void disDialog() {
        if (shareDialog == null) {
            return;
        }
        shareDialog.onDismiss();
    }

    public static boolean isShow() {
        if (shareDialog != null && shareDialog.isShow()) {
            return true;
        }
        return false;
    }


    /**
     * Waits for the first true from the attach stream, then switches to the result stream. take(1)
     * ends the chain after one result Integer.
     */
    public Observable<Integer> shareCallBack() {
        shareDialog.showInviteWindow();
        return shareDialog.getAttachSubject().filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                return aBoolean;
            }
        })
                .flatMap(new Function<Boolean, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Boolean aBoolean) throws Exception {
                        return shareDialog.getResultSubject();
                    }
                })
                .take(1);
    }

    public void showShare() {
        shareDialog.showInviteWindow();
    }

    public void setItemOnClick(ShareItemOnClickListener listener) {
        shareDialog.setItemOnClick(listener);
    }

    public void setOnDismissListener(ShareOnDismissListener listener) {
        shareDialog.setOnDismissListenr(listener);
    }
}
