/*
 * Static helpers that build, show and configure tip dialogs. Most builders check their arguments
 * first and throw IllegalArgumentException when a required one is null or empty. They then create
 * an anonymous BaseTipsDialog whose left, right or close hooks pass the dialog itself to
 * caller-supplied DialogClick callbacks. Each builder calls show() and only afterwards applies
 * title, text, header image and row visibility through the dialog's setters; no hook here
 * dismisses the dialog, so that is left to the callbacks. The last two helpers instead fill a
 * BaseDialogConfig and hand it to BaseNewTipsDialog or BaseNewTipsDialogRemind, which read it in
 * their own onCreate.
 */
package com.renvevik.china.common_ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import anet.channel.util.StringUtils;

import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.bean.MyClientBean;

/**
 * 基本弹窗工具类
 */
public class BaseDialogUtil {
    /**
     * Delegates with a null header id, so the full overload skips setHeaderImgRes and the layout's
     * default header stays.
     */
    public static void showDoubleButtonDialog(Activity activity, Context context, String title, String content, String leftText, String rightText, DialogClick leftClick, DialogClick rightClick){
        showDoubleButtonDialog(activity, context, title, content, leftText, rightText, null , leftClick, rightClick);
    }
    /**
     * 展示两个按钮的对话框
     * @param activity
     * @param context
     * @param title
     * @param content
     * @param leftText
     * @param rightText
     * @param leftClick
     * @param rightClick
     */
    public static void showDoubleButtonDialog(Activity activity, Context context, String title, String content, String leftText, String rightText,Integer headerImgId, DialogClick leftClick, DialogClick rightClick) {
        // Every text and both callbacks are required here, the title included; TextUtils.isEmpty
        // rejects an empty string the same as null.
        if (activity == null || context == null || leftClick == null || rightClick == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText)) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        // A one-element array lets the anonymous subclass's hooks reach the dialog. The slot is
        // filled right after construction and is read only later, when a button is clicked, so
        // each callback receives the live dialog to dismiss or inspect.
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new BaseTipsDialog(activity, context, R.style.dialog) {
            // The left bottom button maps to onLeftButtonClick() and the right one to onRightButtonClick(). Neither dismisses the
            // dialog, so each DialogClick must dismiss it if needed.
            @Override
            public void onLeftButtonClick() {
                leftClick.click(dialog[0]);
            }

            @Override
            public void onRightButtonClick() {
                rightClick.click(dialog[0]);
            }

            @Override
            public void close() {

            }
        };
        // show() comes first because Android's Dialog.show() runs onCreate on the first call, so
        // whatever BaseTipsDialog sets up there exists before the setters below touch it.
        dialog[0].show();
        dialog[0].setTitle(title);
        if (headerImgId != null) {
            dialog[0].setHeaderImgRes(headerImgId);
        }
        dialog[0].setText(content);
        dialog[0].changeFontSize(14);
        // The close row is hidden, so the two callbacks are reached only through the bottom pair
        // labelled by setBottom.
        dialog[0].setVisibilityLinear_Close(false);
        dialog[0].setVisibility_Linear_ImageCode(false);
        dialog[0].setBottom(leftText, rightText);
    }



    /**
     * 展示一个按钮的对话框
     * @param activity
     * @param title
     * @param content
     * @param text
     * @param openClick
     */
    public static void showSingleButtonDialog(Activity activity,String title, String content, String text,  DialogClick openClick){
        // Passes the activity as both the Activity and the Context.
        showSingleButtonDialog(activity,activity,title,content,text,openClick);
    }

    public static void showSingleButtonDialog(Activity activity, Context context, String title, String content, String text, DialogClick openClick) {
       // The literal 0 boxes to Integer, which selects the header-id overload rather than the
       // String imageUrl one; that overload treats 0 like null and sets no header image.
       showSingleButtonDialog(activity, context, title, content, text, 0 , openClick);
    }


    /**
     * 展示一个按钮的对话框
     * @param activity
     * @param context
     * @param title
     * @param content
     * @param text
     * @param headerImgId
     * @param openClick
     */
    public static void showSingleButtonDialog(Activity activity, Context context, String title, String content, String text,Integer headerImgId, DialogClick openClick) {
        // Here the title is optional, because an empty title hides the title row further down;
        // content, button text and openClick are still required.
        if (activity == null || context == null || openClick == null  || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new BaseTipsDialog(activity, context, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            // This is the only hook wired in this variant. It forwards to openClick without
            // dismissing, so openClick must dismiss the dialog itself.
            @Override
            public void close() {
                openClick.click(dialog[0]);
            }
        };
        dialog[0].show();
        dialog[0].setVisibility_Linear_ImageCode(false);
        dialog[0].setTitle(title);
        // Both null and 0 mean the layout's default header image is kept.
        if (headerImgId != null && headerImgId != 0) {
            dialog[0].setHeaderImgRes(headerImgId);
        }

        if(TextUtils.isEmpty(title)){
            dialog[0].setVisibility_Linear_Title(false);
        }
        dialog[0].setText(content);
        dialog[0].setVisibility_Linear_Big_Red(false);
        // With back press and outside taps both disabled, the close button is the only way out, so
        // openClick decides when the dialog goes away.
        dialog[0].setCancelable(false);
        dialog[0].setCanceledOnTouchOutside(false);//点击外部无效
        dialog[0].setVisibilityLinear_Close(true);
        dialog[0].setVisibility_Linear_Bottom(false);
        dialog[0].setClose(text);

    }

    /**
     * 展示一个按钮的对话框
     * @param activity
     * @param context
     * @param title
     * @param content
     * @param text
     * @param imageUrl
     * @param openClick
     */
    public static void showSingleButtonDialog(Activity activity, Context context, String title, String content, String text,String imageUrl, DialogClick openClick) {
        // Unlike the resource-id overload, this one also rejects a blank image URL before anything
        // is shown.
        if (activity == null || context == null || openClick == null  || StringUtils.isBlank(imageUrl)
                || TextUtils.isEmpty(content) || TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new BaseTipsDialog(activity, context, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void close() {
                openClick.click(dialog[0]);
            }
        };
        dialog[0].show();
        dialog[0].setVisibility_Linear_ImageCode(false);
        dialog[0].setTitle(title);
        // Clears the header's resource and background before displayCircleImage loads the URL, so
        // nothing from the layout default shows around the loaded image.
        dialog[0].getImage_header().setImageResource(0);
        dialog[0].getImage_header().setBackground(null);
        GlideImageLoaderUtil.displayCircleImage(dialog[0].getImage_header(), imageUrl);
        if(TextUtils.isEmpty(title)){
            dialog[0].setVisibility_Linear_Title(false);
        }
        dialog[0].setText(content);
        dialog[0].setVisibility_Linear_Big_Red(false);
        dialog[0].setCancelable(false);
        dialog[0].setCanceledOnTouchOutside(false);//点击外部无效
        dialog[0].setVisibilityLinear_Close(true);
        dialog[0].setVisibility_Linear_Bottom(false);
        dialog[0].setClose(text);

    }
    /**
     * 自定义布局
     * @param activity
     * @param title
     * @param view
     * @param closeTitle
     * @param imgId
     * @param listener
     */
    public static BaseTipsDialog showSingleButtonCustomDialog(Activity activity, String title, String closeTitle, Integer imgId, View view, DialogClick listener) {
        // Title, image id and view are not checked; only the activity, listener and close label
        // are required.
        if (activity == null   || listener == null || TextUtils.isEmpty(closeTitle)) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new BaseTipsDialog(activity, activity, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void close() {
                listener.click(dialog[0]);
            }
        };
        dialog[0].show();
        dialog[0].setTitle(title);
        if (imgId != null) {
            dialog[0].setHeaderImgRes(imgId);
        }

        if(TextUtils.isEmpty(title)){
            dialog[0].setVisibility_Linear_Title(false);
        }
        dialog[0].setCancelable(false);
        dialog[0].setCanceledOnTouchOutside(false);//点击外部无效
        dialog[0].setVisibilityLinear_Close(true);
        dialog[0].setVisibility_Linear_Bottom(false);
        dialog[0].setClose(closeTitle);
        dialog[0].setCustomView(view);
        // Returned so the caller can keep the reference, for instance to read the custom view's
        // state or dismiss the dialog outside the listener.
        return dialog[0];
    }
    /**
     * Two-button variant with a caller-supplied content view. cancel is wired to the left bottom
     * button and listener to the right, and the close row is hidden. Cancelable settings are left
     * untouched here.
     */
    public static void showDoubleButtonCustomDialog(Activity activity, String title,View view,String closeTitle, String okTitle,Integer imgId, DialogClick cancel,DialogClick listener) {
        if (activity == null   || cancel == null || listener == null || TextUtils.isEmpty(closeTitle)
                || TextUtils.isEmpty(okTitle)) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new BaseTipsDialog(activity, activity, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                cancel.click(dialog[0]);
            }

            @Override
            public void onRightButtonClick() {
                listener.click(dialog[0]);
            }

            @Override
            public void close() {

            }
        };
        dialog[0].show();
        dialog[0].setTitle(title);
        if (imgId != null) {
            dialog[0].setHeaderImgRes(imgId);
        }
        if(TextUtils.isEmpty(title)){
            dialog[0].setVisibility_Linear_Title(false);
        }
        dialog[0].changeFontSize(14);
        dialog[0].setVisibilityLinear_Close(false);
        dialog[0].setBottom(closeTitle, okTitle);
        dialog[0].setCustomView(view);
    }

    /**
     * 不带按钮的自定义布局
     * @param activity
     * @param title
     * @param view
     * @param imgId
     * @return
     */
    public static BaseTipsDialog showNoButtonCustomDialog(Activity activity, String title, View view, Integer imgId) {
        // Only the activity is required. Since no hook here dismisses, the dialog is made
        // cancelable by back press and outside tap below so the user can still leave it.
        if (activity == null) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        BaseTipsDialog dialog ;
        dialog = new BaseTipsDialog(activity, activity, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void close() {

            }
        };
        dialog.show();
        dialog.setTitle(title);
        if (imgId != null) {
            dialog.setHeaderImgRes(imgId);
        }
        if(TextUtils.isEmpty(title)){
            dialog.setVisibility_Linear_Title(false);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.changeFontSize(14);
        dialog.setVisibilityLinear_Close(false);
        dialog.setVisibility_Linear_Bottom(false);
        dialog.setCustomView(view);
        // Returned so the caller can dismiss it from code, such as from a click handler inside the
        // custom view.
        return dialog;
    }

    /**
     * Content-only two-button dialog: the title row is always hidden, cancelClick goes to the left
     * button and okClick to the right.
     */
    public static void showDoubleButtonNoTitleDialog(Activity activity, String content,String cancel,String ok,Integer imgId, DialogClick cancelClick,DialogClick okClick) {
        if (activity == null   || cancelClick == null || okClick == null || TextUtils.isEmpty(content)
                || TextUtils.isEmpty(cancel) || TextUtils.isEmpty(ok)) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new BaseTipsDialog(activity, activity, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {
                cancelClick.click(dialog[0]);
            }

            @Override
            public void onRightButtonClick() {
                okClick.click(dialog[0]);
            }

            @Override
            public void close() {

            }
        };
        dialog[0].show();
        if (imgId != null) {
            dialog[0].setHeaderImgRes(imgId);
        }
        dialog[0].setText(content);
        dialog[0].setVisibility_Linear_Title(false);
        dialog[0].changeFontSize(14);
        dialog[0].setVisibility_Linear_ImageCode(false);
        dialog[0].setVisibilityLinear_Close(false);
        dialog[0].setVisibility_Text_up_blank(false);
        dialog[0].setBottom(cancel, ok);
    }

    /**
     * Shows a CodeTipDialog subclass whose close hook forwards to clickListener. Nothing is
     * checked, so clickListener must be non-null because close() calls it unconditionally.
     */
    public static void showSingleBlackButtonDialog(Activity activity, DialogClick clickListener){
        final BaseTipsDialog[] dialog = new BaseTipsDialog[1];
        dialog[0] = new CodeTipDialog(activity, activity, R.style.dialog) {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {

            }

            @Override
            public void close() {
                clickListener.click(dialog[0]);
            }
        };
        dialog[0].show();
    }

    /**
     * Builds a LevelTipDialog from the customer bean and shows it; no argument is checked here.
     */
    public static void showLevelButtonDialog(Activity activity,MyClientBean.CustomerListBean customerListBean){
        new LevelTipDialog(activity, activity, R.style.dialog,customerListBean).show();
    }


    /**
     * Only activity, dialogItemOnClick and content are checked. An empty tip or sure label leaves
     * the layout's default text, and a null dialogRadioClick leaves the checkbox unresponsive to
     * taps.
     */
    public static void showSingleButtonNotIconDialog(Activity activity, String tip, String content, String sure, boolean displayRadio,boolean isSelect,DialogClick dialogItemOnClick, DialogClick dialogRadioClick){
        if (activity == null  || dialogItemOnClick == null   || TextUtils.isEmpty(content)
                ) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        BaseDialogConfig config = new  BaseDialogConfig();
        config.setTip(tip);
        config.setContent(content);
        // Count 1 makes BaseNewTipsDialog show the single know button; any count other than 2
        // would do the same.
        config.setCount(1);
        config.setFirstName(sure);
        config.setDisplayRadio(displayRadio);
        config.setSelect(isSelect);
        BaseNewTipsDialog baseNewTipsDialog = new  BaseNewTipsDialog(activity,config);
        // Must run before show(), because Android accepts window features only before the content
        // view is set, and BaseNewTipsDialog sets its content in onCreate during show().
        baseNewTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both callbacks are cast to DialogItemClick, so a non-null argument that does not also
        // implement that interface throws ClassCastException here. A null dialogRadioClick casts
        // without error.
        baseNewTipsDialog.setFirstClick((DialogItemClick) dialogItemOnClick);
        baseNewTipsDialog.setRadioClick((DialogItemClick) dialogRadioClick);
        baseNewTipsDialog.show();
    }


    /**
     * Two-button variant backed by BaseNewTipsDialogRemind, whose setters take
     * DialogItemClickRemind directly, so no cast is needed; only activity, dialogItemOnClick and
     * content are checked.
     */
    public static void showSingleButtonNotIconDialogRemind(Activity activity, String tip, String content, String sure, String cancel, boolean displayRadio,boolean isSelect,DialogItemClickRemind dialogItemOnClick, DialogItemClickRemind dialogSecondClick, DialogItemClickRemind dialogRadioClick){
        if (activity == null  || dialogItemOnClick == null   || TextUtils.isEmpty(content)
                ) {
            throw new IllegalArgumentException("Parameters cannot be null !");
        }
        BaseDialogConfig config = new  BaseDialogConfig();
        config.setTip(tip);
        config.setContent(content);
        // Count 2 shows first_key labelled sure and second_key labelled cancel instead of the
        // single button.
        config.setCount(2);
        config.setFirstName(sure);
        config.setSecondName(cancel);
        config.setDisplayRadio(displayRadio);
        config.setSelect(isSelect);
        BaseNewTipsDialogRemind baseNewTipsDialog = new  BaseNewTipsDialogRemind(activity,config);
        baseNewTipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // dialogSecondClick and dialogRadioClick may be null; the dialog then ignores taps on
        // those targets.
        baseNewTipsDialog.setFirstClick(dialogItemOnClick);
        baseNewTipsDialog.setSecondClick(dialogSecondClick);
        baseNewTipsDialog.setRadioClick(dialogRadioClick);

        baseNewTipsDialog.show();
    }
}
