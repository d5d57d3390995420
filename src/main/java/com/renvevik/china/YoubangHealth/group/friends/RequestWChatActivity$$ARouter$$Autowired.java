/*
 * Fills the activity's taskRequestInfo from the launching Intent's serializable extra keyed
 * "taskRequestInfo", casting it to GroupTaskRequestInfo.
 */
package com.renvevik.china.YoubangHealth.group.friends;

import com.renvevik.china.YoubangHealth.group.bean.GroupTaskRequestInfo;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RequestWChatActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RequestWChatActivity substitute = (RequestWChatActivity)target;
    // A missing extra leaves taskRequestInfo null, and an extra of another type fails this cast
    // with ClassCastException.
    substitute.taskRequestInfo = (GroupTaskRequestInfo) substitute.getIntent().getSerializableExtra("taskRequestInfo");
  }
}
