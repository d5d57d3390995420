/*
 * Fills GroupRegisterSuccessActivity's groupTaskRegister field from the launching Intent when
 * ARouter injects the activity. The value arrives as a string extra under the key
 * "groupTaskRegister". It is turned back into an AccountSettingActivity.GroupTaskRegister by the
 * SerializationService that ARouter finds. If no service is registered, the field stays unset and
 * only an error is logged.
 */
package com.renvevik.china.YoubangHealth.group.register;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupRegisterSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call. It can be null when no
    // SerializationService is registered.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupRegisterSuccessActivity substitute = (GroupRegisterSuccessActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the full generic type so parseObject knows the
      // target class. A missing extra gives getStringExtra null, and the result then depends on
      // the service.
      substitute.groupTaskRegister = (com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity.GroupTaskRegister) serializationService.parseObject(substitute.getIntent().getStringExtra("groupTaskRegister"), new TypeWrapper<com.renvevik.china.YoubangHealth.loginAndRegister.act.AccountSettingActivity.GroupTaskRegister>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'groupTaskRegister' in class 'GroupRegisterSuccessActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
