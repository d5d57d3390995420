/*
 * Copies two intent extras into the fields of the AwardRuleActivity passed to inject: taskTarget
 * as an int, keeping the field's current value when the extra is absent, and groupTaskId as a
 * string, left null when absent.
 */
package com.renvevik.china.YoubangHealth.active.grouptask.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AwardRuleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for a target of any other type.
    AwardRuleActivity substitute = (AwardRuleActivity)target;
    substitute.taskTarget = substitute.getIntent().getIntExtra("taskTarget", substitute.taskTarget);
    substitute.groupTaskId = substitute.getIntent().getStringExtra("groupTaskId");
  }
}
