/*
 * Full-screen dialog that lists notification items in an expandable list and passes the user's
 * actions on to a listener the caller supplies. The caller must hand over the data with
 * setLvNotificationDialogData before the first show, because initData copies the bean's items and
 * category into the adapter only once, during onCreate. Apply requests raised by the adapter come
 * back through onApplyFriend, and the close icon comes back through onClick. Both are forwarded to
 * the OnClickApplyListener, if one is set. onStart reapplies immersive system UI flags each time
 * the dialog becomes visible.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.active.bean.NotificationBean;
import com.renvevik.china.YoubangHealth.active.bean.NotificationItemBean;
import com.renvevik.china.YoubangHealth.active.grouptask.adapter.ElvNotificationAdapter;
import com.renvevik.china.YoubangHealth.active.utils.NotchInScreenUntils;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.Logger;

import java.util.List;

/**
 * 通知dialog
 **/

public class NotificationDialog extends Dialog implements View.OnClickListener,
        ElvNotificationAdapter.OnClickApplyListener,ExpandableListView.OnGroupClickListener{
    /**
     * Tag for the log line written when an apply event arrives with no listener set.
     */
    private static String TAG = NotificationDialog.class.getSimpleName();
    private Context context;
    private ExpandableListView lvNotification;
    private LinearLayout llNotification;
    private NotificationBean notificationBean;
    private ElvNotificationAdapter elvNotificationAdapter ;
    private ImageView ivCancel ;

    /**
     * The context must be an Activity, because onCreate casts it to one for the notch check; a
     * plain Context fails there with a ClassCastException.
     */
    public NotificationDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置状态栏颜色需要此标志位
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//5.0以上
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        WindowManager.LayoutParams attributes;
            // Both branches stretch the window to fill the screen. On notched screens from Android
            // P on, short-edges cutout mode also lets the dialog draw into the cutout area.
            if (NotchInScreenUntils.hasNotchInScreen((Activity)context)) {
                attributes= window.getAttributes();
                attributes.height =ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.width  =ViewGroup.LayoutParams.MATCH_PARENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else{
                attributes= window.getAttributes();
                attributes.height =ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.width  =ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The changed attributes only take effect once they are written back to the window.
        window.setAttributes(attributes);
        // initView must run before initData, since initData fills the adapter that initView
        // creates.
        initView();
        initData();

    }

    private void initView() {
        llNotification =  findViewById(R.id.ll_notification);
        lvNotification = findViewById(R.id.lv_notification);
        ivCancel = findViewById(R.id.iv_notification_cancel);
        ivCancel.setOnClickListener(this);
        elvNotificationAdapter = new ElvNotificationAdapter(lvNotification);
        elvNotificationAdapter.setOnClickApplyListener(this);
        lvNotification.setAdapter(elvNotificationAdapter);
        lvNotification.setOnGroupClickListener(this);
    }
    /**
     * 设置通知数据
     */
    private void initData() {
        // With no bean or no items, the adapter is left untouched and the dialog shows an empty
        // list.
        if (this.notificationBean == null || this.notificationBean.items.size() == 0) {
            return;
        }
        int category = this.notificationBean.category;
        List<NotificationItemBean> items = this.notificationBean.items;
        if (items.size() == 0) {
            return;
        }
        elvNotificationAdapter.setElvNotificationAdapterData(items,category);
        elvNotificationAdapter.notifyDataSetChanged();
    }


    /**
     * 设置列表数据
     */
    public void setLvNotificationDialogData(NotificationBean notificationBean) {
        // Only stores the bean; it reaches the list in initData during onCreate, so a call made
        // after the dialog was first created leaves the shown list unchanged.
        this.notificationBean = notificationBean;
    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.iv_notification_cancel:
                // Dismisses first and then calls onDialogCancel, so the listener is notified after
                // the dialog has started closing.
                dismiss();
                if (onClickApplyListener != null) {
                    onClickApplyListener.onDialogCancel();
                }
                break;

        }

    }

    /**
     * 应用全屏函数（沉浸式）
     * View.SYSTEM_UI_FLAG_FULLSCREEN | 隐藏状态栏
     * View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 隐藏虚拟导航按键
     * View.SYSTEM_UI_FLAG_IMMERSIVE | 沉浸模式
     */
    @Override
    protected void onStart() {
        super.onStart();

        Window mDialogWindow = getWindow();
        View decorView = mDialogWindow.getDecorView();
        // Hides the status bar and navigation keys in immersive mode, and lays the content out as
        // if the navigation bar were hidden. This is set in onStart rather than onCreate so the
        // flags are applied again on every show.
        int option = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
    }

    @Override
    public void onApplyFriend(String type,String toCustGuid,String toCustName) {
        // Forwards the adapter's apply event unchanged; without a listener the event is only
        // logged and dropped.
        if (onClickApplyListener != null) {
            onClickApplyListener.onApplyFriend(type,toCustGuid,toCustName);
        } else {
            Logger.e(TAG,"onApplyFriend: null");
        }
    }

    public interface OnClickApplyListener {
        void onApplyFriend(String type,String toCustGuid,String toCustName);

        void onDialogCancel();
    }

    /**
     * Null until setOnClickApplyListener is called; each use checks for null first.
     */
    public OnClickApplyListener onClickApplyListener;

    public void setOnClickApplyListener(OnClickApplyListener onClickApplyListener) {
        this.onClickApplyListener = onClickApplyListener;
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        AutoTrackHelper.trackExpandableListViewOnGroupClick(parent,v,groupPosition);
        // Returning true marks the click as handled, so ExpandableListView does not expand or
        // collapse the group and the tap is only tracked.
        return true;
    }

}
