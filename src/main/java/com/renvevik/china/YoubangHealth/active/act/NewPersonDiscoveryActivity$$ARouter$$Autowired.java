/*
 * Fills NewPersonDiscoveryActivity's detail field by reading the launching intent's "detail"
 * string extra and parsing it as NewPersonDiscoveryDetail through ARouter's SerializationService.
 * The service is looked up on every inject; if none is registered, detail keeps its current value
 * and only an error is logged.
 */
package com.renvevik.china.YoubangHealth.active.act;

import android.util.Log;

import com.renvevik.china.YoubangHealth.active.bean.NewPersonDiscoveryDetail;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewPersonDiscoveryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewPersonDiscoveryActivity substitute = (NewPersonDiscoveryActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass carries the generic target type to the parser.
      substitute.detail = serializationService.parseObject(substitute.getIntent().getStringExtra("detail"), new TypeWrapper<NewPersonDiscoveryDetail>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'detail' in class 'NewPersonDiscoveryActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
