/*
 * Subscribes to UpdateBean events on the shared RxEvent bus and turns each one into update-prompt
 * data. The event's update string is parsed with Gson into the popup package's UpdateBean. Its
 * forced and unforced sections each set a static flag on MyApplication. When that flag is true and
 * the list has entries, the first entry becomes a PopupWindowBean handed to
 * PopupWindowHelper.keepUpDateData. The forced section is handled first, so when both apply the
 * helper receives the forced bean before the unforced one.
 */
package com.renvevik.china.YoubangHealth.utils;

import com.renvevik.china.YoubangHealth.application.MyApplication;
import com.renvevik.china.YoubangHealth.popup.PopupWindowHelper;
import com.renvevik.china.YoubangHealth.popup.bean.PopupWindowBean;
import com.renvevik.china.common.utils.RxEvent;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

/**
 * 描述：这个类是关于app数据更新的方法
 */

public class UpdateAppManager {

    /**
     * No Disposable is kept, and each call adds another subscription, so calling this twice
     * handles every event twice.
     */
    public static void registerUpdate() {
        RxEvent.singleton().toObservable(com.renvevik.china.common.burying.UpdateBean.class).subscribe(new Consumer<com.renvevik.china.common.burying.UpdateBean>() {
            @Override
            public void accept(com.renvevik.china.common.burying.UpdateBean updateBean) throws Exception {
                // Runs for every update event, before any parsing.
                MyApplication.isRunInBackground = false;
                // Two UpdateBean types are involved: the event type only supplies the JSON string
                // through getUpdate(), and the popup-package type is the parsed structure.
                com.renvevik.china.YoubangHealth.popup.bean.UpdateBean updateBean1 = new Gson().fromJson(updateBean.getUpdate(), com.renvevik.china.YoubangHealth.popup.bean.UpdateBean.class);
                if (updateBean1.data != null) {//去执行更新操作
                    if (updateBean1.data.forcedUpdate != null) {
                        // Overwritten by each event whose forcedUpdate section is present; an
                        // event without that section leaves the previous value in place.
                        MyApplication.forcedUpdate = updateBean1.data.forcedUpdate.isAppUpdate;
                        if (MyApplication.forcedUpdate) {
                            if (updateBean1.data.forcedUpdate.forcedUpdateList != null && updateBean1.data.forcedUpdate.forcedUpdateList.size() > 0) {

                                PopupWindowBean popupWindowBean = new PopupWindowBean();
                                // Only the first list entry is used, and later entries are
                                // ignored.
                                com.renvevik.china.YoubangHealth.popup.bean.UpdateBean.DataBean.ForcedUpdateBean.ForcedUpdateListBean forcedUpdateListBean = updateBean1.data.forcedUpdate.forcedUpdateList.get(0);
                                popupWindowBean.setId(forcedUpdateListBean.id);
                                popupWindowBean.setTitle("健康友行更新了！");
                                popupWindowBean.setContent(forcedUpdateListBean.appUpdateContent);
                                popupWindowBean.setButtonText(forcedUpdateListBean.copywritingHint);
                                // The forced prompt fixes both total and daily pop counts at -1,
                                // while the unforced prompt takes them from the server entry.
                                popupWindowBean.setPopTimesTotal(-1);
                                popupWindowBean.setPopTimesDaily(-1);
                                // Forced prompts use scenario "27" and unforced prompts "26"; both
                                // use landing page "17" and the same title.
                                popupWindowBean.setBsnisScenario("27");
                                popupWindowBean.setPageUrl(forcedUpdateListBean.downloadUrl);
                                popupWindowBean.setPicUrl(forcedUpdateListBean.appUserUrl);
                                popupWindowBean.setUpdateTime(forcedUpdateListBean.updateTime);
                                popupWindowBean.setLandingPage("17");

                                PopupWindowHelper.keepUpDateData(popupWindowBean);
                            }
                        }
                    }


                    if (updateBean1.data.unForcedUpdate != null) {
                        // Same rule as the forced flag: it is updated only when the unforced
                        // section is present.
                        MyApplication.unForcedUpdate = updateBean1.data.unForcedUpdate.isAppUpdate;
                        if (MyApplication.unForcedUpdate) {

                            if (updateBean1.data.unForcedUpdate.unForcedUpdateList != null && updateBean1.data.unForcedUpdate.unForcedUpdateList.size() > 0) {

                                PopupWindowBean popupWindowBean = new PopupWindowBean();
                                com.renvevik.china.YoubangHealth.popup.bean.UpdateBean.DataBean.UnForcedUpdateBean.UnForcedUpdateListBean unForcedUpdateListBean = updateBean1.data.unForcedUpdate.unForcedUpdateList.get(0);
                                popupWindowBean.setId(unForcedUpdateListBean.id);
                                popupWindowBean.setTitle("健康友行更新了！");
                                popupWindowBean.setContent(unForcedUpdateListBean.appUpdateContent);
                                // Server-supplied counts pass straight through with no range
                                // check.
                                popupWindowBean.setPopTimesTotal(unForcedUpdateListBean.popTimesTotal);
                                popupWindowBean.setButtonText(unForcedUpdateListBean.copywritingHint);
                                popupWindowBean.setPopTimesDaily(unForcedUpdateListBean.popTimesDaily);
                                popupWindowBean.setBsnisScenario("26");
                                popupWindowBean.setPageUrl(unForcedUpdateListBean.downloadUrl);
                                popupWindowBean.setPicUrl(unForcedUpdateListBean.appUserUrl);
                                popupWindowBean.setUpdateTime(unForcedUpdateListBean.updateTime);
                                popupWindowBean.setLandingPage("17");

                                PopupWindowHelper.keepUpDateData(popupWindowBean);
                            }

                        }
                    }
                }

            }
        });
    }
}
