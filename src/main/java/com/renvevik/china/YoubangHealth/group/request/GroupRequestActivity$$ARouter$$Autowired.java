/*
 * Fills GroupRequestActivity's groupId from the launching intent's "groupId" string extra when
 * ARouter injects the activity.
 */
package com.renvevik.china.YoubangHealth.group.request;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupRequestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupRequestActivity substitute = (GroupRequestActivity)target;
    // The cast requires target to be a GroupRequestActivity, and a missing extra leaves groupId
    // null.
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
