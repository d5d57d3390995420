/*
 * Copies the "type" and "filterJson" intent extras into NewChooseCustomActivity's fields when
 * ARouter injects it.
 */
package com.renvevik.china.YoubangHealth.my.client.act;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewChooseCustomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewChooseCustomActivity substitute = (NewChooseCustomActivity)target;
    // Passing the field's current value as the default keeps type unchanged when the intent has no
    // "type" extra. filterJson becomes null when its extra is absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.filterJson = substitute.getIntent().getStringExtra("filterJson");
  }
}
