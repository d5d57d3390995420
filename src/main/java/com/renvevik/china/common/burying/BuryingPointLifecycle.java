/*
 * Activity lifecycle callbacks that report page views to Alibaba MAN analytics and refresh app
 * state when the app returns to the foreground. ac_ali maps each activity's simple class name to a
 * page tag, taken from AsmEventKeyUtil at creation or from AliTag events once registerAliTagEvent
 * has subscribed. onActivityResumed builds a page hit and notes the entry time, and the next
 * onActivityPaused adds the stay time, sends the hit and shifts the referrer. appCount tracks
 * started activities, so a start from zero sets isRunInBackground, which makes qualifying resumes
 * fetch the agreement and update info.
 */
package com.renvevik.china.common.burying;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.renvevik.china.common.base.BaseConstant;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.mmkv.AsmEventKeyUtil;
import com.renvevik.china.common.utils.GsonUtil;
import com.renvevik.china.common.utils.RxEvent;
import com.renvevik.china.common.utils.SaveManager;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BuryingPointLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Page tags keyed by simple class name. Activities without an entry still get pageAppear and
     * pageDisAppear but send no page hit.
     */
    private Map<String, String> ac_ali;

    /**
     * The most recently created activity, which AliTag events tag. It is cleared only when that
     * same activity is destroyed.
     */
    private Activity activity;
    private MANPageHitBuilder pageHitBuilder;
    /**
     * Tag of the last page that sent a hit, used as the referrer of the next hit.
     */
    public static String referPageName;
    /**
     * Number of activities started but not yet stopped, so 0 means none is visible.
     */
    private int appCount;
    /**
     * Set true when appCount goes from 0 to 1. Set false when it returns to 0 or after an update
     * response with code A0000. While it is true, every qualifying resume repeats the agreement
     * and update requests.
     */
    public static boolean isRunInBackground;
    public long pageStayTime;
    private String copy_referPageName;
    private long intoPageTime;

    public BuryingPointLifecycle() {
        this.ac_ali = new HashMap<>();
    }

    //通知 ali tag 注册事件
    public void registerAliTagEvent() {
        // Until this subscribes, only AsmEventKeyUtil tags fill ac_ali.
        RxEvent.singleton().toObservable(AliTag.class)
                .subscribe(
                        aliTag -> {
                            String tag = aliTag.getAliTag();
                            // An event that arrives with no current activity, or after that
                            // activity is destroyed, is dropped.
                            if (activity != null) {
                                ac_ali.put(activity.getClass().getSimpleName(), tag);
                            }
                        }
                );

    }



    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.activity = activity;
        String tag = activity.getClass().getSimpleName();
        String tag_new = AsmEventKeyUtil.getInstance().getString(tag);
        // A stored tag for this class name overrides an earlier one, and an empty result keeps
        // what was there.
        if (!TextUtils.isEmpty(tag_new)) {
            ac_ali.put(activity.getClass().getSimpleName(), tag_new);
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Going from one activity to another keeps appCount above 0, because the new activity
        // starts before the old one stops. So only a start after all activities stopped sets the
        // flag.
        if (appCount == 0) {
            // 从后台返回前台
            isRunInBackground = true;
        }

        appCount++;

    }

    @Override
    public void onActivityResumed(Activity activity) {
        String aliTag_new = ac_ali.get(activity.getClass().getSimpleName());
        MANServiceProvider.getService().getMANPageHitHelper().pageAppear(activity);
        if (!TextUtils.isEmpty(aliTag_new)) {
            // Keeps a page from being its own referrer. For example, A sends and referPageName
            // becomes A. B resumes with referrer A, and its pause sets copy to A and referPageName
            // to B. If B resumes again, B equals its tag, so the referrer goes back to A.
            if (!TextUtils.isEmpty(referPageName) && !TextUtils.isEmpty(copy_referPageName) && referPageName.equals(aliTag_new)) {
                referPageName = copy_referPageName;
            }
            // Replaces any builder that was not yet sent, so only the latest resume's hit is
            // reported.
            pageHitBuilder = new MANPageHitBuilder(aliTag_new);
            pageHitBuilder.setReferPage(referPageName);
            intoPageTime = System.currentTimeMillis();
        }

        boolean flag = true;
        // Compares full class names, unlike ac_ali's simple names. A listed activity skips both
        // the foreground refresh and the token check.
        for (String str : BaseConstant.UN_CHECK_ACTIVITY) {
            if (str.equals(activity.getClass().getName())) {
                flag = false;
                break;
            }
        }

        //判断是否需要版本更新
        if (StringUtils.isNotBlank(SaveManager.getInstance().getToken()) && isRunInBackground && flag) {
            // Runs only with a non-blank saved token, after a start from zero and outside
            // UN_CHECK_ACTIVITY, and keeps running on each such resume until an update response
            // clears the flag.
            getAgreement();
            loadUpdateMessage();
            RxEvent.singleton().post("UPDATE_MAIN_TAB_RED");
        }

        if (StringUtils.isNotBlank(SaveManager.getInstance().getToken()) && flag) {
            // Runs on every resume of a checked activity while a token is saved, not only after a
            // return to the foreground.
            BaseHttpModel.getInstance().checkToken();
        }


    }

    @Override
    public void onActivityPaused(Activity activity) {
        String aliTag_new = ac_ali.get(activity.getClass().getSimpleName());
        MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(activity);
        // Sends only when onActivityResumed built pageHitBuilder for this page since the last send.
        if (!TextUtils.isEmpty(aliTag_new) && pageHitBuilder != null) {
            // Wall-clock milliseconds since the resume. For example, a resume at 10000 and a pause
            // at 13500 sends 3500.
            pageStayTime = System.currentTimeMillis() - intoPageTime;
            pageHitBuilder.setDurationOnPage(pageStayTime);
            MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().send(pageHitBuilder.build());
            pageHitBuilder = null;
            // The old referrer is kept for the self-referrer check in onActivityResumed, and the
            // page just sent becomes the next referrer.
            copy_referPageName = referPageName;
            referPageName = aliTag_new;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

        appCount--;
        if (appCount == 0) {
            // 从前台返回后台
            isRunInBackground = false;
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity, so destroying an older activity does not clear a newer current one.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * 获取隐私协议
     */
    public void getAgreement() {
        BaseHttpModel.getInstance().getPrivateAgreement(new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                String value = response.data.toString();
                try {
                    // Saves the link and id only when state is 0. A parse failure or request error
                    // is swallowed and leaves the saved values unchanged.
                    AgreementData agreementData = GsonUtil.getGson().fromJson(value, AgreementData.class);
                    if (agreementData.getState() == 0) {
                        SaveManager.getInstance().savePriveteAgreement(agreementData.getLink());
                        SaveManager.getInstance().savePriveteAgreementId(agreementData.getId());
                    }

                } catch (Exception e) {

                }
            }

            @Override
            protected void _onError(Throwable e) {

            }
        });
    }

    //检查版本更新
    public void loadUpdateMessage() {
        Map<String, String> map = new HashMap<>();
        // Sends fixed phoneSystem and appVersion values.
        map.put("phoneSystem", "02");
        map.put("appVersion", "2021050610");
        BaseHttpModel.getInstance().appVersionUpdate(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                // Only code A0000 clears the flag, which stops later resumes from repeating the
                // requests, and posts the raw data JSON as an UpdateBean. Other codes and errors
                // change nothing.
                if ("A0000".equals(response.code)) {
                    isRunInBackground = false;
                    UpdateBean updateBean = new UpdateBean();
                    updateBean.setUpdate(response.data.toString());
                    RxEvent.singleton().post(updateBean);
                }

            }

            @Override
            protected void _onError(Throwable e) {

            }
        });

    }

}
