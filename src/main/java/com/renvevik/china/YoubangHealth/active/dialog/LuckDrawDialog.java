/*
 * Shows a full-screen result dialog for a draw or reward. A caller builds it with a click listener
 * and shows it, which runs onCreate to inflate the layout and bind the views. The caller then
 * calls one of the three setters, which switch between the gift and no-gift layouts and fill in
 * title, description, image and deadline. The setters also set showLuckDraw, which startLuckDraw
 * reads, so a setter must run before startLuckDraw. The close icon, the action button and the back
 * key all report to the same listener before the dialog is dismissed: close and back pass null,
 * and the button passes its view.
 */
package com.renvevik.china.YoubangHealth.active.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.utils.FrameAnimation;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.MyLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.apache.commons.lang.StringUtils;

public class LuckDrawDialog extends Dialog implements View.OnClickListener{

    /**
     * Receives every close, button and back-key event; it is called without a null check, so it
     * must be non-null.
     */
    private View.OnClickListener onClickListener;
    private Context context;
    private ImageView iv_close,iv_gift,iv_animation;
    private TextView iv_luck_draw,tv_gift_des,tv_have_no_gift,tv_title,tv_gift_deaLine_time,gift_des_tv;
    private LinearLayout ll_bottom,ll_bg;
    /**
     * setGfitType and setDesType set this to true only when the type is 2, whether or not a gift
     * was won, and to false for any other type; setHealthFiftyGift always sets it to false.
     */
    public boolean showLuckDraw = false;
    /**
     * Created by initAnimation and only ever stopped by luckDrawComplete; it stays null until
     * startLuckDraw has run with showLuckDraw true.
     */
    private AnimationDrawable animationDrawable;

    /**
     * No views are created here, so no setter may be called before the dialog has been shown or
     * created.
     */
    public LuckDrawDialog(Context context, View.OnClickListener onClickListener, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.onClickListener = onClickListener;// 按钮事件

    }
    /**
     * A variant of setGfitType that takes the type as a string: it delegates to changeUI, which
     * compares against "1" and "2" and has no bonusGoodsType.
     */
    public void setDesType(String type,String giftName, boolean hasBonusGoods, String receiveDeadlineDt,String imgUrl){
        changeUI(type,giftName,hasBonusGoods,receiveDeadlineDt,imgUrl);
    }

    /**
     * Type 2 takes the draw path, then picks the gift or no-gift layout by hasBonusGoods. Any
     * other type shows the gift layout even when hasBonusGoods is false, because that flag is only
     * checked for type 2.
     */
    public void setGfitType(int topicType, String giftName, boolean hasBonusGoods,
                            String receiveDeadlineDt, String imgUrl,int bonusGoodsType){

        if(topicType==2){
            showLuckDraw =true;
            if(hasBonusGoods){
               changetoHaveGift( topicType,  giftName,  hasBonusGoods,receiveDeadlineDt, imgUrl, bonusGoodsType);
            }else{
                changeUItoNoGift();
            }

        }else{
            showLuckDraw =false;
            changetoHaveGift(topicType,  giftName,  hasBonusGoods,receiveDeadlineDt,  imgUrl, bonusGoodsType);
        }
    }

    /**
     * Resets every section to the gift state, including hiding the deadline line, so an earlier
     * call's deadline does not stay visible. Example: topicType 2, bonusGoodsType 3 and a non-null
     * deadline give the title 好手气, the button 领取奖励 and a visible deadline. With bonusGoodsType 5
     * the button becomes 查看奖励 and the deadline stays hidden.
     */
    private void changetoHaveGift(int topicType, String giftName, boolean hasBonusGoods, String receiveDeadlineDt, String imgUrl, int bonusGoodsType) {
        iv_luck_draw.setVisibility(View.VISIBLE);
        tv_gift_des.setVisibility(View.VISIBLE);
        iv_gift.setVisibility(View.VISIBLE);
        tv_have_no_gift.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        tv_gift_deaLine_time.setVisibility(View.GONE);
        tv_gift_des.setText("获得"+giftName+"奖励");
        // Types other than 1 and 2 leave the title and button text as the layout or an earlier
        // call left them.
        if(topicType ==1){
            tv_title.setText("恭喜您");
            iv_luck_draw.setText("查看奖励");
        }else if(topicType ==2){
            tv_title.setText("好手气");
            iv_luck_draw.setText("领取奖励");
            if(bonusGoodsType==5){
                iv_luck_draw.setText("查看奖励");
            }
        }
        // The deadline is only checked for null here, so an empty string still shows the prefix
        // text with nothing after it.
        if((topicType ==2||topicType ==1)&&bonusGoodsType!=5&&bonusGoodsType!=1&&receiveDeadlineDt!=null) {
            tv_gift_deaLine_time.setVisibility(View.VISIBLE);
            tv_gift_deaLine_time.setText("礼品兑换有效期截止至"+receiveDeadlineDt);
        }
        // With no URL, the icon comes from a bundled resource chosen by bonusGoodsType.
        // gift_des_tv is only written for type 5, so other types keep its earlier text.
        if(StringUtils.isBlank(imgUrl)){
            if(bonusGoodsType==5){//U星星
                gift_des_tv.setText("进入【看我的 - 我的友星】查看更多友星信息");
                GlideImageLoaderUtil.display(iv_gift,R.mipmap.icon_gift_ustar);
            }else if(bonusGoodsType==6) {
                GlideImageLoaderUtil.display(iv_gift,R.mipmap.voucher_icon);
            }else{
                GlideImageLoaderUtil.display(iv_gift,R.drawable.icon_gift_point);
            }
        }else{
            GlideImageLoaderUtil.display(iv_gift,imgUrl);
        }
    }

    /**
     * Same branching as setGfitType but on string codes. A null products falls to the non-draw
     * branch, because "2".equals(null) is false.
     */
    private void changeUI(String products, String giftName, boolean hasBonusGoods, String receiveDeadlineDt, String imgUrl) {
        if("2".equals(products)){
            showLuckDraw =true;
            if(hasBonusGoods){
                changeUItoHaveGift(products, giftName, hasBonusGoods, receiveDeadlineDt,  imgUrl);
            }else{
                changeUItoNoGift();
            }

        }else{
            showLuckDraw =false;
            changeUItoHaveGift( products,  giftName,  hasBonusGoods,  receiveDeadlineDt,  imgUrl);
        }

    }

    /**
     * The deadline line is not touched here, so it keeps whatever visibility an earlier call gave
     * it.
     */
    private void changeUItoNoGift() {
        iv_luck_draw.setVisibility(View.GONE);
        tv_gift_des.setVisibility(View.GONE);
        iv_gift.setVisibility(View.GONE);
        tv_have_no_gift.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        tv_title.setText("手气不佳");
    }

    /**
     * Unlike changetoHaveGift, this never hides the deadline line and only sets the button text
     * for "1". For "2", both keep whatever the layout or an earlier call left.
     */
    private void changeUItoHaveGift(String products, String giftName, boolean hasBonusGoods, String receiveDeadlineDt, String imgUrl) {
        iv_luck_draw.setVisibility(View.VISIBLE);
        tv_gift_des.setVisibility(View.VISIBLE);
        iv_gift.setVisibility(View.VISIBLE);
        tv_have_no_gift.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        tv_gift_des.setText("获得"+giftName+"奖励");
        if("1".equals(products)){
            tv_title.setText("恭喜您");
            iv_luck_draw.setText("查看奖励");
        }else if("2".equals(products)){
            tv_title.setText("好手气");
        }
        // For "1", the deadline is shown only when the gift name does not contain 积分. giftName
        // must be non-null on that path, since contains is called on it.
        if(StringUtils.isNotBlank(receiveDeadlineDt)) {
            if("2".equals(products)){
                tv_gift_deaLine_time.setVisibility(View.VISIBLE);
                tv_gift_deaLine_time.setText("礼品兑换有效期截止至"+receiveDeadlineDt);
            }else if("1".equals(products)){
                if(!giftName.contains("积分")) {
                    tv_gift_deaLine_time.setVisibility(View.VISIBLE);
                    tv_gift_deaLine_time.setText("礼品兑换有效期截止至"+receiveDeadlineDt);
                }
            }

        }
        // With a blank URL, the bundled point icon is decoded straight into the view. Otherwise a
        // 150×100 solid placeholder is shown at once, and the image loader then replaces it from
        // memory, disk or network.
        if(StringUtils.isBlank(imgUrl)){
            Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.icon_gift_point);
            iv_gift.setImageBitmap(bitmap);
        }else {
            Bitmap bitmap = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FEF2DC"));
            iv_gift.setImageBitmap(bitmap);
            new MyLoader(context).loadImage().displayImage(imgUrl, iv_gift, new DisplayImageOptions.Builder()
                    .cacheOnDisk(true).cacheInMemory(true).build(),new SimpleImageLoadingListener() {
                  // A load failure redraws the same placeholder, so the view ends as it was before
                  // the request.
                  @Override
                  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                      Bitmap bitmap = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
                      bitmap.eraseColor(Color.parseColor("#FEF2DC"));
                      iv_gift.setImageBitmap(bitmap);
                  }
            });
        }
    }

    /**
     * Fills the gift layout with a fixed title and sets showLuckDraw false, so startLuckDraw skips
     * the animation. The link is joined to "", so a null link is passed on as the text "null". The
     * deadline is shown only when giftTime is not blank; otherwise its visibility stays as before.
     */
    public void setHealthFiftyGift(String giftName, String getfiftPicLnk,String giftTime) {
        iv_luck_draw.setVisibility(View.VISIBLE);
        tv_gift_des.setVisibility(View.VISIBLE);
        iv_gift.setVisibility(View.VISIBLE);
        tv_have_no_gift.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.VISIBLE);
        tv_title.setText("恭喜您");
        iv_luck_draw.setText("查看奖励");
        GlideImageLoaderUtil.displayNormal(iv_gift,""+getfiftPicLnk);
        if(StringUtils.isNotBlank(giftTime)){
            tv_gift_deaLine_time.setVisibility(View.VISIBLE);
            tv_gift_deaLine_time.setText("礼品兑换有效期截止至"+giftTime);
        }
        tv_gift_des.setText("获得"+giftName+"奖励");

        showLuckDraw =false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 透明状态栏
            Window window = getWindow();
            // Clearing translucent status lets the status bar colour set below take effect, while
            // the layout flags still draw the content under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //设置状态栏为透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
         window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // From API 28, the window may also extend into a display cutout along the short edges.
        if (Build.VERSION.SDK_INT >= 28){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }


        View view = LayoutInflater.from(context).inflate(R.layout.dialog_luck_draw, null);
        setContentView(view);
        WindowManager m = this.getWindow().getWindowManager();
        Display d =  m.getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        Point outPoint = new Point();
        // 可能有虚拟按键的情况
        d.getRealSize(outPoint);
        // These params force the full-screen size after setContentView, in place of the window's
        // default size.
        params.height = outPoint.y;
        params.width = outPoint.x;
        this.getWindow().setAttributes(params);

        // Views are bound only after setContentView, because findViewById searches the inflated
        // content.
        initView();

    }
    /**
     * Only the close icon and the action button get this dialog as their click listener, which
     * matches the two cases onClick handles.
     */
    private void initView(){
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        iv_luck_draw = findViewById(R.id.iv_luck_draw);
        iv_luck_draw.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_gift_des = findViewById(R.id.tv_gift_des);
        iv_gift = findViewById(R.id.iv_gift);
        tv_have_no_gift = findViewById(R.id.tv_have_no_gift);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_gift_deaLine_time = findViewById(R.id.tv_gift_deaLine_time);
        iv_animation = findViewById(R.id.iv_animation);
        gift_des_tv = findViewById(R.id.gift_des_tv);
        ll_bg = findViewById(R.id.ll_bg);
    }

    /**
     * 开始抽奖动画
     */
    public void startLuckDraw(){
        // When showLuckDraw is false, the result background is shown directly and no frames are
        // loaded.
        if(showLuckDraw){
            initAnimation();
            // The result background stays hidden while the frames run, and onAnimationEnd restores
            // it.
            ll_bg.setVisibility(View.GONE);
            iv_animation.setVisibility(View.VISIBLE);

            // The animation object is local, so this dialog keeps no reference to it after the
            // method returns.
            FrameAnimation animation = new FrameAnimation(iv_animation,frames,10,false);
            animation.setAnimationListener(new FrameAnimation.AnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    ll_bg.setVisibility(View.VISIBLE);
                    iv_animation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat() {

                }
            });

        }else{
            ll_bg.setVisibility(View.VISIBLE);
            iv_animation.setVisibility(View.GONE);
        }





    }
    /**
     * Seventy drawable ids, filled in order by initAnimation and handed to FrameAnimation.
     */
    private int frames[];
    /**
     * Rebuilt on every draw-path call to startLuckDraw, which also replaces animationDrawable with
     * a new, empty instance. The build time is logged in milliseconds.
     */
    private void initAnimation(){
        animationDrawable = new AnimationDrawable();
        long time = System.currentTimeMillis();
        frames = new int[70];

        frames[0]=(R.drawable.luck_draw_1);
        frames[1]=(R.drawable.luck_draw_2);
        frames[2]=(R.drawable.luck_draw_3);
        frames[3]=(R.drawable.luck_draw_4);
        frames[4]=(R.drawable.luck_draw_5);
        frames[5]=(R.drawable.luck_draw_6);
        frames[6]=(R.drawable.luck_draw_7);
        frames[7]=(R.drawable.luck_draw_8);
        frames[8]=(R.drawable.luck_draw_9);
        frames[9]=(R.drawable.luck_draw_10);
        frames[10]=(R.drawable.luck_draw_11);
        frames[11]=(R.drawable.luck_draw_12);
        frames[12]=(R.drawable.luck_draw_13);
        frames[13]=(R.drawable.luck_draw_14);
        frames[14]=(R.drawable.luck_draw_15);
        frames[15]=(R.drawable.luck_draw_16);
        frames[16]=(R.drawable.luck_draw_17);
        frames[17]=(R.drawable.luck_draw_18);
        frames[18]=(R.drawable.luck_draw_19);
        frames[19]=(R.drawable.luck_draw_20);
        frames[20]=(R.drawable.luck_draw_21);
        frames[21]=(R.drawable.luck_draw_22);
        frames[22]=(R.drawable.luck_draw_23);
        frames[23]=(R.drawable.luck_draw_24);
        frames[24]=(R.drawable.luck_draw_25);
        frames[25]=(R.drawable.luck_draw_26);
        frames[26]=(R.drawable.luck_draw_27);
        frames[27]=(R.drawable.luck_draw_28);
        frames[28]=(R.drawable.luck_draw_29);
        frames[29]=(R.drawable.luck_draw_30);
        frames[30]=(R.drawable.luck_draw_31);
        frames[31]=(R.drawable.luck_draw_32);
        frames[32]=(R.drawable.luck_draw_33);
        frames[33]=(R.drawable.luck_draw_34);
        frames[34]=(R.drawable.luck_draw_35);
        frames[35]=(R.drawable.luck_draw_36);
        frames[36]=(R.drawable.luck_draw_37);
        frames[37]=(R.drawable.luck_draw_38);
        frames[38]=(R.drawable.luck_draw_39);
        frames[39]=(R.drawable.luck_draw_40);
        frames[40]=(R.drawable.luck_draw_41);
        frames[41]=(R.drawable.luck_draw_42);
        frames[42]=(R.drawable.luck_draw_43);
        frames[43]=(R.drawable.luck_draw_44);
        frames[44]=(R.drawable.luck_draw_45);
        frames[45]=(R.drawable.luck_draw_46);
        frames[46]=(R.drawable.luck_draw_47);
        frames[47]=(R.drawable.luck_draw_48);
        frames[48]=(R.drawable.luck_draw_49);
        frames[49]=(R.drawable.luck_draw_50);
        frames[50]=(R.drawable.luck_draw_51);
        frames[51]=(R.drawable.luck_draw_52);
        frames[52]=(R.drawable.luck_draw_53);
        frames[53]=(R.drawable.luck_draw_54);
        frames[54]=(R.drawable.luck_draw_55);
        frames[55]=(R.drawable.luck_draw_56);
        frames[56]=(R.drawable.luck_draw_57);
        frames[57]=(R.drawable.luck_draw_58);
        frames[58]=(R.drawable.luck_draw_59);
        frames[59]=(R.drawable.luck_draw_60);
        frames[60]=(R.drawable.luck_draw_61);
        frames[61]=(R.drawable.luck_draw_62);
        frames[62]=(R.drawable.luck_draw_63);
        frames[63]=(R.drawable.luck_draw_64);
        frames[64]=(R.drawable.luck_draw_65);
        frames[65]=(R.drawable.luck_draw_66);
        frames[66]=(R.drawable.luck_draw_67);
        frames[67]=(R.drawable.luck_draw_68);
        frames[68]=(R.drawable.luck_draw_69);
        frames[69]=(R.drawable.luck_draw_70);



        Logger.i("testAnimation","time = "+(System.currentTimeMillis()-time));
    }

    /**
     * 抽奖流程结束
     */
    public void luckDrawComplete(){
        // Does nothing when no draw has started, since animationDrawable is then null.
        if(animationDrawable!=null){
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }

    }

    @Override
    public void onClick(View v) {
        AutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                // Null tells the listener the dialog was closed without taking the reward; the
                // button case passes its view instead.
                onClickListener.onClick(null);
                // The listener runs before dismiss, so it sees the dialog still showing.
                this.dismiss();
                break;
            case R.id.iv_luck_draw:
                onClickListener.onClick(v);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key notifies the listener, so holding the key does
        // not call it repeatedly; back is reported with null, like the close icon.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
            onClickListener.onClick(null);
        }

        // The base handling lets the back key dismiss the dialog. The listener has already been
        // notified at this point.
        return super.onKeyDown(keyCode, event);
    }
}
