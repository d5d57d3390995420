/*
 * Shows a bottom popup that lists the share platforms from a BaseShareConfig and carries out the
 * share the user taps. showInviteWindow builds the popup and grid. ShareDialogAdapter renders each
 * platform key and calls back into onItemClick with the tapped position. With needPersonal == 1
 * that position is only published on resultSubject for the caller to handle. Otherwise the key
 * picks a Umeng ShareAction share, a WechatUtils image send, an SMS or a clipboard copy. When
 * tracking data was parsed, each of these first sends a tracking event, and the popup is dismissed
 * after the tap, which runs the dismiss listener.
 */
package com.renvevik.china.common_ui.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvevik.china.common.base.recycle.BaseRecycleItemClick;
import com.renvevik.china.common.utils.BitmapUtil;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.DisplayUtils;
import com.renvevik.china.common.utils.JSONStringUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MANPageHitHleper;
import com.renvevik.china.common.utils.SaveManager;
import com.renvevik.china.common.utils.SystemUtil;
import com.renvevik.china.common.utils.WechatUtils;
import com.renvevik.china.common_ui.R;
import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.renvevik.china.common_ui.dialog.BaseDialogUtil;
import com.renvevik.china.common_ui.dialog.BaseTipsDialog;
import com.renvevik.china.common_ui.dialog.DialogClick;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog implements BaseRecycleItemClick{

    /**
     * Held strongly only for the WechatUtils lookups; every other Activity access goes through the
     * weak context field.
     */
    private Context mContext;
    private View content_view;
    /**
     * Carries tapped positions in needPersonal mode and -1 on each dismissal in that mode; as a
     * PublishSubject it replays nothing, so subscribers must be attached before the events happen.
     */
    private PublishSubject<Integer> resultSubject = PublishSubject.create();
    /**
     * Emits true once the grid adapter is attached; as a BehaviorSubject it replays that latest
     * value to subscribers that arrive later.
     */
    private BehaviorSubject<Boolean> attachSubject = BehaviorSubject.create();
    /**
     * Supplies the platform keys, shareType, needPersonal and the share payload: title, url,
     * content, imgBase64, copyContent and dataTrackingStr.
     */
    private BaseShareConfig config;
    private ShareDialogAdapter adapter;
    /**
     * Activity read through get() for inflating, sizing, the clipboard and dialogs;
     * showInviteWindow and onItemClick return early when it yields null.
     */
    private WeakReference<Activity> context;
    private PopupWindow myPop;
    /**
     * Parsed from config.dataTrackingStr in the constructor and left null when that string is
     * empty, in which case every share method skips tracking.
     */
    private DataTrackingBean dataTrackingBean;
    private ShareItemOnClickListener dialogClick;
    private ShareOnDismissListener dismissListener;
    //三方分享
    private ShareAction mShareAction ;
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            switch (platform.toString()) {
                case "WEIXIN":
                    break;
                case "WEIXIN_CIRCLE":
                    break;
                case "SINA":
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
        }
    };



    /**
     * When any argument is null the constructor returns at once, leaving every field except the
     * two subjects and umShareListener unset, so showInviteWindow later shows nothing.
     */
    public ShareDialog(Activity mContext, View content_view, BaseShareConfig config){
        if (mContext == null || config == null || content_view == null){
            return;
        }
        this.mContext = mContext;
        this.content_view = content_view;
        this.mShareAction = new ShareAction(mContext);

        this.context = new WeakReference<>(mContext);
        this.config = config;
        // The tracking string is unescaped with JavaScript rules before Gson reads it. The share
        // methods later parse the unescaped config.dataTrackingStr again.
        if (!JSONStringUtil.isEmpty(this.config.dataTrackingStr)){
            Gson gson = new Gson();
            dataTrackingBean = gson.fromJson(StringEscapeUtils.unescapeJavaScript(this.config.dataTrackingStr), DataTrackingBean.class);
        }

    }

    public PublishSubject<Integer> getResultSubject(){
        return resultSubject;
    }

    public BehaviorSubject<Boolean> getAttachSubject(){
        return attachSubject;
    }
    /**
     * 显示分享弹窗
     * shareType 为1时显示邀请标题，为2时显示分享标题
     */
    public void showInviteWindow() {
        // Shows nothing if the activity is gone or no platforms were given.
        if (context == null || context.get() == null || config == null || config.platforms == null || config.platforms.isEmpty())  return ;

        LayoutInflater mLayoutInflater = (LayoutInflater)context.get().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = mLayoutInflater.inflate(R.layout.share_dialog, null);
        view.setFocusable( true );

        //当menu有焦点 按返回键可以返回；反之无响应。
        view.setFocusableInTouchMode( true );
        // Full-screen popup anchored at the bottom of content_view; it is shown before its views
        // are filled in and stays non-focusable until the setup below finishes.
        myPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        myPop.setBackgroundDrawable(new ColorDrawable());
        myPop.showAtLocation(content_view, Gravity.BOTTOM, 0, 0);
        myPop.setFocusable( false );
        myPop.setOutsideTouchable( false );
        RecyclerView recyclerView = view.findViewById(R.id.share_recycle);
        TextView selectTip = view.findViewById(R.id.select_tip);
        View leftLine = view.findViewById(R.id.left_line);
        View rightLine = view.findViewById(R.id.right_line);

        // shareType 1 and 2 pick the header text, and 2 also reveals the side lines; any other
        // value keeps the layout's own text and line visibility.
        if (config.shareType == 1) {
            selectTip.setText("选择邀请方式");
        }else if (config.shareType == 2){
            selectTip.setText("分享给好友");
            leftLine.setVisibility(View.VISIBLE);
            rightLine.setVisibility(View.VISIBLE);
        }
        // For example 5 platforms give 3 columns and 2 platforms give 2; an empty list never
        // reaches here because the method returned earlier.
        int spanCount;
        //每行最多3个
        if (config.platforms.size() >= 3) {
            spanCount = 3;
        }else{
            spanCount = config.platforms.size();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context.get(), spanCount));
        adapter = new ShareDialogAdapter(config.platforms,
                R.layout.item_share_dialog, this);
        adapter.setShareType(config.shareType);
        recyclerView.setAdapter(adapter);
        // Width is 100dp per platform. Up to three platforms get one row of 100dp plus 100 px;
        // more get size/3 + 1 rows, so 4 or 5 platforms get 2 rows and 6 get 3.
        if (config.platforms.size() <= 3){
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(context.get(),100)*config.platforms.size(), DisplayUtils.dipToPx(context.get(),100)+100));
        }else {
            recyclerView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dipToPx(context.get(),100)*config.platforms.size(), (DisplayUtils.dipToPx(context.get(),100))*(config.platforms.size()/3 + 1)));
        }
        // Sent only after the adapter is set, so the signal follows the grid being populated.
        attachSubject.onNext(true);

        //顶部
        View shareshow = view.findViewById(R.id.top);
        // Tapping the top area dismisses the popup, which runs the dismiss listener set below.
        shareshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPop.dismiss();
            }
        });

        myPop.setContentView(view);
        // Focus is turned on only now, and update() applies that change to the popup already on
        // screen so the back key can reach the focused view.
        myPop.setFocusable(true);
        myPop.update();
        myPop.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // In needPersonal mode every dismissal emits -1, including the one onItemClick
                // makes right after publishing a position, so subscribers see the position
                // followed by -1.
                if (config.needPersonal == 1){
                    resultSubject.onNext(-1);
                }
                //关闭回调
                if (dismissListener != null){
                    dismissListener.onDismiss();
                }
            }
        } );
    }

    /**
     * 设置弹窗外背景灰度变化
     * @param bgAlpha
     */
    private void setBackground(float bgAlpha) {

        // Changes the alpha of the activity window and adds FLAG_DIM_BEHIND; it needs context to
        // still hold the activity.
        WindowManager.LayoutParams attributes = context.get().getWindow().getAttributes();
        attributes.alpha = bgAlpha;
        context.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.get().getWindow().setAttributes(attributes);
    }


    /**
     * 关闭弹窗
     */
    public void onDismiss() {
        // Does nothing when showInviteWindow never built the popup.
        if (myPop == null) return;
        myPop.dismiss();
    }

    /**
     * 点击事件
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // Returns without dismissing the popup when the activity is gone.
        if (context.get() == null ) return;
        //1,带显示参数的，直接将position返回，由调用方显示不同的分享样式
        if (config.needPersonal == 1){
            resultSubject.onNext(position);
        }else{//默认直接打开
            // Maps the tapped platform key to an internal code. A key not listed leaves -1, so
            // nothing is shared but the popup is still dismissed; for example "sms" gives 3 and
            // goes to toSmsInvite.
            int itemType = -1;
            final String wechatTimeLine = "wechatTimeLine";
            final String wechat = "wechatSession";
            final String sms = "sms";
            final String sina = "sina";
            final String paste = "paste";
            switch (config.platforms.get(position)) {
                case sina:
                    itemType = 0;
                    break;
                case wechat:
                    itemType = 1;
                    break;
                case sms:
                    itemType = 3;
                    break;
                case paste:
                    itemType = 4;
                    break;
                case wechatTimeLine:
                    itemType = 2;
                    break;
                default:
                    break;
            }
            // Only the Sina, chat and timeline branches notify dialogClick, each after its share
            // call returns; the SMS and copy branches do not.
            switch (itemType) {
               case 0:
                    signSubject();
                   if (dialogClick != null){
                       dialogClick.onClickSina();
                   }
                    break;
                case 1:
                    weiSubject();
                    if (dialogClick != null){
                        dialogClick.onClickWX();
                    }
                    break;
                case 2:
                    weiLineSubject();
                    if (dialogClick != null){
                        dialogClick.onClickWCircle();
                    }
                    break;
                case 3:
                        toSmsInvite(config.type);
                    break;
                case 4:
                    copySubject();
                    break;
            }
        }
        // This dismissal also runs the dismiss listener set in showInviteWindow.
        myPop.dismiss();
    }


    /**
     * 分享到新浪微博
     */
    private void signSubject() {

        // Tracking goes out before the share starts; here the payload pullTracking returns is not
        // logged, unlike in the other share methods.
        if (dataTrackingBean != null){
            pullTracking("5", "6", "新浪微博");
        }
        // A non-empty imgBase64 selects an image share; otherwise a web link to config.url is
        // shared with the bundled logo as its thumbnail.
        if (!TextUtils.isEmpty(config.imgBase64)){//图片格式
            //图片
            Bitmap bitmap = BitmapUtil.base64ToBitmap(config.imgBase64);
            UMImage image = new UMImage(context.get(), bitmap);//bitmap文件
            image.setTitle(null);//标题
            mShareAction.withMedia(image);
            // Text accompanies the image only when title is non-empty.
            if (config.title != null && !config.title.equals("")){
                mShareAction.withText(config.title);
            }
            mShareAction.setPlatform(SHARE_MEDIA.SINA);
            mShareAction.setCallback(umShareListener);
            mShareAction.share();
        }else{//文字格式
            String title;
            String text;
            // With no content, a fixed default title is used and config.title becomes the
            // description; otherwise title and content are used as given.
            if (TextUtils.isEmpty(config.content)) {
                title = "健康友行";
                text = config.title;
            }else{
                text = config.content;
                title = config.title;
            }
            //网页
            UMImage thumb = new UMImage(context.get(), R.drawable.grow_share_logo);
            UMWeb web = new UMWeb(config.url);
            web.setThumb(thumb);
            // A null text gives an empty description rather than null.
            web.setDescription(new StringBuilder(text == null ? "" : text).toString());
            web.setTitle(title);
            mShareAction.withMedia(web);
            mShareAction.setPlatform(SHARE_MEDIA.SINA);
            mShareAction.setCallback(umShareListener);
            mShareAction.share();
        }
    }

    /**
     * 分享到朋友圈
     */
    public void weiLineSubject() {
        if (dataTrackingBean != null){
            Logger.e("我的埋点~weixin_circle", pullTracking("4", "5", "微信朋友圈"));
        }
        // The image goes through WechatUtils with 1 as the second argument, where weiSubject
        // passes 0, when checkVersionValid() is true; otherwise it is shared through Umeng to
        // SHARE_MEDIA.WEIXIN_CIRCLE, using the image as its own thumbnail.
        if (!TextUtils.isEmpty(config.imgBase64)) {//图片格式
            //图片
            Bitmap bitmap = BitmapUtil.base64ToBitmap(config.imgBase64);
            //调用微信sdk分享图片
            if (WechatUtils.getInstance(mContext).checkVersionValid()) {
                if (WechatUtils.getInstance(mContext).checkVersionValid()) {
                    WechatUtils.getInstance(mContext).sendImageToWeiXinOs11(bitmap, 1);
                } else {
                    //图片文件格式
                    UMImage image = new UMImage(context.get(), bitmap);
                    image.setTitle(null);//标题
                    image.setThumb(image);
                    mShareAction.withMedia(image);
                    mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    mShareAction.setCallback(umShareListener);
                    mShareAction.share();
                }
            } else {
                //图片文件格式
                UMImage image = new UMImage(context.get(), bitmap);
                image.setTitle(null);//标题
                image.setThumb(image);
                mShareAction.withMedia(image);
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                mShareAction.setCallback(umShareListener);
                mShareAction.share();
            }
        } else {//文字格式
            //网页
            UMImage thumb = new UMImage(context.get(), R.drawable.grow_share_logo);
            UMWeb web = new UMWeb(config.url);
            web.setThumb(thumb);
            web.setTitle(config.title);
            mShareAction.withMedia(web);
            mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            mShareAction.setCallback(umShareListener);
            mShareAction.share();
        }

    }

    /**
     * Shares to a WeChat chat.
     */
    public void weiSubject() {
        if (dataTrackingBean != null){
            Logger.e("我的埋点~weixin", pullTracking("3", "3", "微信"));
        }
        // The image goes through WechatUtils with 0 as the second argument when
        // checkVersionValid() is true, else it becomes a Umeng image share to SHARE_MEDIA.WEIXIN
        // with itself as thumbnail.
        if (!TextUtils.isEmpty(config.imgBase64)){//图片格式
            //图片
            Bitmap bitmap = BitmapUtil.base64ToBitmap(config.imgBase64);

            //调用微信sdk分享图片
            if (WechatUtils.getInstance(mContext).checkVersionValid()){
                if (WechatUtils.getInstance(mContext).checkVersionValid()) {
                    WechatUtils.getInstance(mContext).sendImageToWeiXinOs11(bitmap,0);
                }else{
                //图片文件格式
                UMImage image = new UMImage(context.get(), bitmap);
                image.setTitle(null);//标题
                image.setThumb(image);
                mShareAction.withMedia(image);
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                mShareAction.setCallback(umShareListener);
                mShareAction.share();
                }
            }else{
                //图片文件格式
                UMImage image = new UMImage(context.get(), bitmap);
                image.setTitle(null);//标题
                image.setThumb(image);
                mShareAction.withMedia(image);
                mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                mShareAction.setCallback(umShareListener);
                mShareAction.share();
            }

        }else{//文字格式
            String text;
            String title;
            // Same title and description choice as signSubject: empty content puts the fixed title
            // in front and config.title in the description.
            if (TextUtils.isEmpty(config.content)){
                title = "健康友行";
                text = config.title;
            }else{
                text = config.content;
                title = config.title;
            }
            //网页
            UMImage thumb = new UMImage(context.get(), R.drawable.grow_share_logo);
            UMWeb web = new UMWeb(config.url);
            web.setThumb(thumb);
            web.setTitle(title);
            web.setDescription(text);
            mShareAction.withMedia(web);
            mShareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            mShareAction.setCallback(umShareListener);
            mShareAction.share();
        }
    }


    /**
     * 短信邀请
     */
    private void toSmsInvite(int type) {
        //先发数据

        if (dataTrackingBean != null){
            Logger.e("我的埋点~sms", pullTracking("1", "4", "短信"));
        }
        // The recipient list holds the one number SaveManager returns, and the body is title and
        // url joined with no separator.
        ArrayList<String> url = new ArrayList<>();

        url.add(SaveManager.getInstance().getSmsPhone());
        SystemUtil.sendSMS(context.get(), url, config.title + config.url );

    }


    public void copySubject() {
        //复制链接
        if (dataTrackingBean != null){
            Logger.e("我的埋点~copy", pullTracking("2", "2", "复制链接"));
        }
        StringBuilder builder = new StringBuilder();
        // The tip shows title, url and copyContent on separate lines, but the clipboard gets only
        // title and url joined directly; with title "A" and url "u" it holds "Au".
        builder.append(config.title + "").append("\n").append(config.url).append("\n").append(config.copyContent);
        copyStr(config.title + config.url );
        showCopyTip( builder.toString());

    }

    /**
     * Sends the share's tracking event and returns its payload ("" when the JSON can't be read).
     * The payload is rebuilt from the unescaped JSON. "time" gets the current time. Incoming
     * share_type and invite_type are always dropped. If source is non-empty, the platform's codes
     * are put in their place. With isNeedAppend == 1 the platform name is appended to source, and
     * the result also becomes the event name.
     */
    private String pullTracking(String shareType, String inviteType, String platform) {
        // If the JSON can't be parsed, the event is still sent under the bare source name with an
        // empty payload.
        String dataStr = "";
        String eventName = dataTrackingBean.getSource();
        try {
            // Example: {"source":"home","share_type":"x","page":"p"} with codes "3" and "3" yields
            // source "home", page "p", share_type "3" and invite_type "3"; the incoming "x" is
            // dropped whatever the key order.
            JSONObject jsonObject = new JSONObject(StringEscapeUtils.unescapeJavaScript(config.dataTrackingStr));
            Iterator iterator = jsonObject.keys();
            Map<String, String> dateMap = new HashMap<>();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                String name = jsonObject.getString(key);
                if ("time".equals(key)) {
                    dateMap.put(key, DateUtils.getNowTimeStr());
                    continue;
                } else if (key.equals("source") && StringUtils.isNotEmpty(name)) {
                    dateMap.put("share_type", shareType);
                    dateMap.put("invite_type", inviteType);
                }
                if (key.equals("share_type") || key.equals("invite_type")) {
                    continue;
                }
                dateMap.put(key, name);
            }
            // With source "home" and platform name P, both the source value and the event name
            // become "homeP".
            if (1 == dataTrackingBean.getIsNeedAppend()) {
                dateMap.put("source", dataTrackingBean.getSource() + platform);
                eventName = dataTrackingBean.getSource() + platform;
            }
            Gson gson = new Gson();
            // The payload is built from a HashMap, so its key order need not match the input JSON.
            dataStr = gson.toJson(dateMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MANPullData(eventName, dataStr);
        return dataStr;
    }

    /**
     * Forwards the event name and JSON payload to MANPageHitHleper.
     */
    private void MANPullData(String move_event_name, String move_event_key) {
        MANPageHitHleper.burialPointFragOnTracking(move_event_name,move_event_key);
    }


    /**
     * 复制文本到剪贴板
     */
    private void copyStr(String str) {
        if (context.get() == null ) return ;

        ClipboardManager cm = (ClipboardManager) context.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with plain text under a fixed label.
        ClipData mClipData = ClipData.newPlainText("Label", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }


    /***
     * 显示复制的状态
     */
    private void showCopyTip(String copyContent) {
        // Shows a single-button tip dialog with the copied details, whose button only closes it;
        // the activity is passed for both of the helper's first two arguments.
        BaseDialogUtil.showSingleButtonDialog(context.get(), context.get(), "复制成功", copyContent, "知道了", R.drawable.copysuccess, new DialogClick() {
            @Override
            public void click(BaseTipsDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    // impl share dialog show
    public boolean isShow() {
        // True only while the popup built by showInviteWindow is on screen.
        return myPop != null && myPop.isShowing();
    }


    /**
     * Only the Sina, chat and timeline taps call this listener, and only when needPersonal is not
     * 1.
     */
    public void setItemOnClick(ShareItemOnClickListener dialogClick) {
        this.dialogClick = dialogClick;
    }

    /**
     * Called on every dismissal, right after resultSubject gets -1 in needPersonal mode.
     */
    public void setOnDismissListenr(ShareOnDismissListener dismissListenr) {
        this.dismissListener = dismissListenr;
    }
}
