/*
 * Copies the interactId string and the haveHealthPartner flag from CheckRequestActivity's
 * launching Intent into its package-private fields when ARouter injects it.
 */
package com.renvevik.china.YoubangHealth.group.request;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckRequestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckRequestActivity substitute = (CheckRequestActivity)target;
    substitute.interactId = substitute.getIntent().getStringExtra("interactId");
    // The field's current value is the default, so it stays false when the extra is absent.
    substitute.haveHealthPartner = substitute.getIntent().getBooleanExtra("haveHealthPartner", substitute.haveHealthPartner);
  }
}
