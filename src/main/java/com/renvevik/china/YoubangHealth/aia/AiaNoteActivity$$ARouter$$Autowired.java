/*
 * Copies the "text" string extra and the "dataTrackingBean" serializable extra from an
 * AiaNoteActivity's launching Intent into that activity's fields when ARouter injects it.
 */
package com.renvevik.china.YoubangHealth.aia;

import com.renvevik.china.common_ui.bean.DataTrackingBean;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AiaNoteActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an AiaNoteActivity; any other object makes this cast throw
    // ClassCastException.
    AiaNoteActivity substitute = (AiaNoteActivity)target;
    substitute.text = substitute.getIntent().getStringExtra("text");
    substitute.dataTrackingBean = (DataTrackingBean)substitute.getIntent().getSerializableExtra("dataTrackingBean");
  }
}
