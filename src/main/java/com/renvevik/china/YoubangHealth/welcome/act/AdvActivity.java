/*
 * Shows a downloaded splash ad with a countdown and then sends the user to the home, login or
 * gesture screen, or to the ad's target. initView picks the logged-in or logged-out ad cache in
 * AdvDataManager, based on AdvHelper.checkLogined. It reads duration, link, type and title from
 * that cache and adds one to its show count. A tap on the image dispatches on adsType, and a tap
 * on the surrounding layout calls goHome. After the user opens an external or in-app target, the
 * isBackFromDetail flag makes onResume call goHome when they come back.
 */
package com.renvevik.china.YoubangHealth.welcome.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvevik.china.YoubangHealth.R;
import com.renvevik.china.YoubangHealth.aliyunpush.PageActionConstants;
import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.base.BaseActivity;
import com.renvevik.china.YoubangHealth.http.HttpUrl;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.GestureVerifyActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.act.LoginOrRegisterActivity;
import com.renvevik.china.YoubangHealth.loginAndRegister.bean.CheckGesturePwdRequestParam;
import com.renvevik.china.YoubangHealth.main.MainTabActivity;
import com.renvevik.china.YoubangHealth.utils.TimerCountAdv;
import com.renvevik.china.YoubangHealth.welcome.MyImageView;
import com.renvevik.china.YoubangHealth.welcome.adv.AdvDataManager;
import com.renvevik.china.YoubangHealth.welcome.adv.AdvHelper;
import com.renvevik.china.common.asm.AutoTrackHelper;
import com.renvevik.china.common.base.BaseActivityManager;
import com.renvevik.china.common.utils.DateUtils;
import com.renvevik.china.common.utils.GlideImageLoaderUtil;
import com.renvevik.china.common.utils.Logger;
import com.renvevik.china.common.utils.SaveManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class AdvActivity extends BaseActivity  {

    private RelativeLayout adv_relative;
    private MyImageView img_ad;
    private Bitmap bitmap;
    private TextView jump_sed;
    /**
     * Ad length in whole seconds, read from the cache; it becomes the countdown total in
     * milliseconds.
     */
    private int adsSecond;
    private TimerCountAdv timerCount;
    private String urlPath;
    /**
     * Stays "-1" until initView overwrites it. The image click handler acts only on "1", "2" and
     * "3", so any other value makes a tap on the image do nothing.
     */
    private String adsType = "-1";
    private String adsTitle = "";
    private TextView jump_tv;
    /**
     * Set only by the link-opening click branches. It lets onResume tell a return from the browser
     * or the in-app web page apart from the first resume.
     */
    private Boolean isBackFromDetail = false;
    private AdvHelper advHelper;
    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here and set again in onResume, so the inherited flag is true only while this
        // screen is in the foreground.
        isShowUpdatePop = false;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_adv);
        initAdvHelper();
        img_ad = findViewById(R.id.img_ad);

        jump_sed = findViewById(R.id.jump_sed);
        adv_relative = findViewById(R.id.adv_relative);

        // 加载已下载好的贴片
        GlideImageLoaderUtil.showGifImg(this , advHelper.getDown_url() , img_ad);
        Logger.e("AdvActivity", advHelper.getDown_url());
        // Both branches do the same four reads and the show-count update; only the boolean cache
        // selector differs.
        if (advHelper.checkLogined()){//已登录跳转路径本地缓存
            // Integer.parseInt throws NumberFormatException if the cached seconds value is null,
            // empty or not numeric, which would stop initView here.
            adsSecond = Integer.parseInt(AdvDataManager.getInstance().getAdsSecond(true ));
            urlPath = AdvDataManager.getInstance().getUrlPath(true );
            adsType = AdvDataManager.getInstance().getAdsType(true );
            adsTitle = AdvDataManager.getInstance().getAdsTitle(true );
            int adShowTimes = AdvDataManager.getInstance().getAdShowTimes(true);
            // Adds one to the stored show count on every display of this screen, before the user
            // interacts.
            AdvDataManager.getInstance().setAdShowTimes(adShowTimes + 1 , true);
        }else {//未登录跳转路径本地缓存
            adsSecond = Integer.parseInt(AdvDataManager.getInstance().getAdsSecond(false ));
            urlPath = AdvDataManager.getInstance().getUrlPath(false );
            adsType = AdvDataManager.getInstance().getAdsType(false );
            adsTitle = AdvDataManager.getInstance().getAdsTitle(false );
            int adShowTimes = AdvDataManager.getInstance().getAdShowTimes(false);
            AdvDataManager.getInstance().setAdShowTimes(adShowTimes + 1 , false);
        }

        // Passes adsSecond * 1000 as the total and 1000L as the step, with jump_sed as the label.
        // For example, a cached value of 5 gives 5000 ms in 1000 ms steps.
        timerCount = new TimerCountAdv(AdvActivity.this, "1", "", adsSecond * 1000, 1000L, jump_sed);
        timerCount.start();
        img_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                // In type "1", urlPath holds a code rather than a link, and it is mapped to a tab
                // index for MainTabActivity. For example, "2" gives "0", "1" gives "1", "3" gives
                // "2" and "4" gives "3". Any other code adds no extra.
                if ("1".equals(adsType)){//无跳转链接，跳到首页
                    timerCount.cancel();
                    // Sets a static application flag before the main screen starts, so that screen
                    // can see it came from the ad.
                    MyApplication.isFromAdv = true;
                    Intent intent = new Intent(AdvActivity.this, MainTabActivity.class);
                    if ("2".equals(urlPath)){
                        intent.putExtra("advToAct", "0");
                    }else if ("1".equals(urlPath)){
                        intent.putExtra("advToAct", "1");
                    }else if ("3".equals(urlPath)){
                        intent.putExtra("advToAct", "2");
                    }else if ("4".equals(urlPath)){
                        intent.putExtra("advToAct", "3");
                    }
                    startActivity(intent);
                    // Closes this screen through the shared activity manager so it is not left on
                    // the back stack under the main screen.
                    BaseActivityManager.getInstance().finishActivity(AdvActivity.this);
                }else if ("3".equals(adsType)){//原生跳转三方链接
                    // With an empty or null link the tap is ignored and the countdown keeps
                    // running.
                    if (urlPath != null && !"".equals(urlPath)){
                        isBackFromDetail = true;
                        // Cancels the countdown before leaving, so the timer does not tick while
                        // the external page is open.
                        timerCount.cancel();
                        Uri uri = Uri.parse(urlPath);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }else if ("2".equals(adsType)){
                    // Same guard as the external link; the URL and title are handed to
                    // AdvWebViewActivity as extras.
                    if (urlPath != null && !"".equals(urlPath)){//跳转内部详情链接
                        isBackFromDetail = true;
                        timerCount.cancel();
                        Intent intent = new Intent();
                        intent.putExtra("urlPath", urlPath);
                        intent.putExtra("adsTitle", adsTitle);
                        intent.setClass(AdvActivity.this, AdvWebViewActivity.class);
                        AdvActivity.this.startActivity(intent);
                    }
                }
            }
        });
        // A tap anywhere on the container outside the image skips the ad at once through goHome.
        adv_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackHelper.trackViewOnClick(v);
                goHome();
            }
        });
        ali_Tag = PageActionConstants.SPAdv;

    }

    private void initAdvHelper() {
        advHelper = new AdvHelper(this);
    }

    @Override
    protected void fillData() {

    }



    @Override
    public void httpBack(JSONObject response, String string) {

    }

    @Override
    public void httpError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowUpdatePop = true;
        // Is false on the first resume, so only a return from an opened ad link triggers
        // navigation here.
        if (isBackFromDetail){
            goHome();
        }
    }

    /**
     * Chooses the next screen, starts it and closes this one. If the launching intent has from
     * "goBackFromBehind", it only finishes and starts nothing. A valid remember value plus a token
     * leads to the main tab screen. Otherwise, a gesture flag of exactly "1" opens gesture
     * verification, and any other value, including null or empty, opens login.
     */
    public void goHome(){
        if (getIntent() != null && "goBackFromBehind".equals(getIntent().getStringExtra("from"))){
            finish();
            return;
        }
        String remember = SaveManager.getInstance().getRemember();
        // Remember must be non-blank and accepted by DateUtils.isLessThanThirty; otherwise the
        // token is not checked at all.
        if (StringUtils.isNotBlank(remember) && DateUtils.isLessThanThirty(remember)){
            if (TextUtils.isEmpty(SaveManager.getInstance().getToken())){
                // The null and empty checks lead to the same result as any other non-"1" value:
                // LoginOrRegisterActivity.
                if (SaveManager.getInstance().getHasHandGes() != null && !"".equals(SaveManager.getInstance().getHasHandGes())){
                    if ("1".equals(SaveManager.getInstance().getHasHandGes())){
                        startActivity(new Intent(this, GestureVerifyActivity.class));
                    }else {
                        startActivity(new Intent(this, LoginOrRegisterActivity.class));
                    }
                }else {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                }
            }else {
                Intent intent = new Intent(this, MainTabActivity.class);
                if (getIntent() != null){
                    // Reads the tab index as an int from this screen's own intent. A missing extra
                    // defaults to 0 and is passed on as "0", values 1 to 3 become "1" to "3", and
                    // any other number adds no extra.
                    int advToAct = getIntent().getIntExtra("advToAct", 0);
                    switch (advToAct) {
                        case 0:
                            intent.putExtra("advToAct", "0");
                            break;
                        case 1:
                            intent.putExtra("advToAct", "1");
                            break;
                        case 2:
                            intent.putExtra("advToAct", "2");
                            break;
                        case 3:
                            intent.putExtra("advToAct", "3");
                            break;
                    }
                }
                startActivity(intent);
            }
        }else {
            if (SaveManager.getInstance().getHasHandGes() != null && !"".equals(SaveManager.getInstance().getHasHandGes())){
                if ("1".equals(SaveManager.getInstance().getHasHandGes())){
                    startActivity(new Intent(this, GestureVerifyActivity.class));
                }else {
                    startActivity(new Intent(this, LoginOrRegisterActivity.class));
                }
            }else {
                startActivity(new Intent(this, LoginOrRegisterActivity.class));
            }
        }
        // Runs after every branch except the early "goBackFromBehind" return, which uses finish()
        // instead.
        BaseActivityManager.getInstance().finishActivity(this);
    }
    private void haveGesturePassword() {
        httpHelper.sendRequest( HttpUrl.HAVE_GESTURE_PASSWORD,
                new CheckGesturePwdRequestParam(SaveManager.getInstance().getPhone()),"haveGesturePassword");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates jump_sed after the screen is gone, then
        // detaches and recycles the image.
        timerCount.cancel();
        img_ad.setImageBitmap(null);
        recycleBitmap(bitmap);
    }


}
