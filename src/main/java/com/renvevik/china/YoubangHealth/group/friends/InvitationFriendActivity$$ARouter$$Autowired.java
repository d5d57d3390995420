/*
 * Copies the "groupId" string extra from InvitationFriendActivity's launching Intent into its
 * groupId field, after looking up ARouter's SerializationService.
 */
package com.renvevik.china.YoubangHealth.group.friends;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvitationFriendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvitationFriendActivity substitute = (InvitationFriendActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
