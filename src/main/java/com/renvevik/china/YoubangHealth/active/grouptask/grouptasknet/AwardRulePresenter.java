/*
 * Fetches the group task reward rules through BaseHttpModel and delivers them to the attached
 * AwardRuleCallback view. Code "A0000" counts as success: the data object is turned into a string
 * and parsed by Gson into AwardRuleBean. Any other code, and any error reaching _onError, ends in
 * fail with the same fixed message, so the view cannot tell a server refusal from a network error.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.grouptasknet;

import com.renvevik.china.YoubangHealth.active.grouptask.bean.AwardRuleBean;
import com.renvevik.china.YoubangHealth.active.grouptask.groupcallback.AwardRuleCallback;
import com.renvevik.china.common.base.BaseObserver;
import com.renvevik.china.common.base.BasePresenter;
import com.renvevik.china.common.http.BaseHttpModel;
import com.renvevik.china.common.http.BaseHttpResponse;
import com.renvevik.china.common.utils.GsonUtil;
import com.google.gson.JsonObject;

import java.util.Map;

public class AwardRulePresenter extends BasePresenter<AwardRuleCallback> {
    private static final String TAG = AwardRulePresenter.class.getSimpleName();


    /**
     * 组队任务规则
     */
    public void getGroupTaskData(Map<String, String> map){
        BaseHttpModel.getInstance().getGroupTaskRewardRule(map, new BaseObserver<BaseHttpResponse<JsonObject>>() {
            @Override
            protected void _onError(Throwable e) {
                if (getView() != null){
                    getView().fail("数据异常");
                }
            }

            @Override
            protected void _onNext(BaseHttpResponse<JsonObject> response) {
                if (getView() != null){
                    // The code check runs only after the null-view check, so a reply that arrives
                    // when getView() returns null is dropped without parsing.
                    if (response.code.equals("A0000")){
                        AwardRuleBean data = GsonUtil.getGson().fromJson(response.data.toString(), AwardRuleBean.class);
                        getView().getAwardRuleData(data);
                    } else {
                        getView().fail("数据异常");
                    }
                }
            }
        });
    }
}
