/*
 * Reports clicks as analytics events and logs fragment lifecycle callbacks. Each click becomes a
 * key made of the page name and a view key. The page name is the simple class name of the Context
 * reached by unwrapping the view's Context. The view key is the view's resource entry name, with
 * "$position" appended for list rows and expandable-list groups. The key is looked up in
 * AsmEventKeyUtil, and an event goes to MANPageHitHleper only when that lookup yields a non-empty
 * name.
 */
package com.renvevik.china.common.asm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.renvevik.china.common.mmkv.AsmEventKeyUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;

/**
 * 自动埋点：编译时插入到各 onClick / 列表点击 / Fragment 生命周期中的调用。
 * 点击事件按 "页面名$控件id名" 在事件表（AsmEventKeyUtil，"event_key_map"）中查事件名，
 * 查到才上报；Fragment 生命周期只记日志。埋点的任何异常都不影响业务。
 */
public class AutoTrackHelper {
    private static final String TAG = "AutoTrackHelper";

    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        // Example: a view with id btn_ok shown in LoginActivity looks up the key
        // "LoginActivity$btn_ok".
        trackEvent(pageName(view.getContext()), idName(view));
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
        if (adapterView == null) {
            return;
        }
        // The row is identified by the list's own id plus the position, so row 3 of list lv_menu
        // in MainActivity looks up "MainActivity$lv_menu$3". The clicked child view argument is
        // not used.
        trackEvent(pageName(adapterView.getContext()), idName(adapterView) + "$" + position);
    }

    public static void trackExpandableListViewOnGroupClick(ExpandableListView expandableListView, View view, int groupPosition) {
        if (expandableListView == null) {
            return;
        }
        trackEvent(pageName(expandableListView.getContext()), idName(expandableListView) + "$" + groupPosition);
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle bundle) {
        trackFragment("onViewCreated", fragment);
    }

    public static void trackFragmentResume(Object fragment) {
        trackFragment("onResume", fragment);
    }

    public static void trackFragmentDestroy(Object fragment) {
        trackFragment("onDestroy", fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        trackFragment("setUserVisibleHint " + isVisibleToUser, fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        trackFragment("onHiddenChanged " + hidden, fragment);
    }

    private static void trackFragment(String event, Object fragment) {
        if (fragment != null) {
            Logger.i(TAG, fragment.getClass().getSimpleName() + " " + event);
        }
    }

    private static void trackEvent(String pageName, String viewKey) {
        // Throwable is caught, not just Exception, so even an Error from the lookup or the report
        // stays out of the calling click handler.
        try {
            String eventName = AsmEventKeyUtil.getInstance().getString(pageName + "$" + viewKey);
            if (eventName != null && eventName.length() > 0) {
                MANPageHitHleper.burialPointEvent(eventName, pageName);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "trackEvent: " + e);
        }
    }

    private static String pageName(Context context) {
        // Follows getBaseContext until it reaches an Activity or a Context that is not a
        // ContextWrapper. A null base context also ends the loop and yields "".
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == null ? "" : context.getClass().getSimpleName();
    }

    private static String idName(View view) {
        try {
            // Views with no id, or whose id has no resource entry (getResourceEntryName throws),
            // fall back to the view's class name, for example "Button".
            if (view.getId() != View.NO_ID) {
                return view.getResources().getResourceEntryName(view.getId());
            }
        } catch (Exception ignored) {
        }
        return view.getClass().getSimpleName();
    }
}
