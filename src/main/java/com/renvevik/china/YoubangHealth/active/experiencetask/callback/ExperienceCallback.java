/*
 * Contract through which ExperiencePresenter hands each raw response to the view as payload text,
 * server message and response code, or reports a request error.
 */
package com.renvevik.china.YoubangHealth.active.experiencetask.callback;

import com.renvevik.china.common.base.BaseViewInter;

public interface ExperienceCallback extends BaseViewInter {


    void experienceTask(String data, String msg, String code);
    void experienceTaskPresents(String data, String msg, String code);
    void shareExperienceTaskPic(String data, String msg, String code);

    void updatePetName(String data, String msg, String code);

    void fail(String key,String type);


}
