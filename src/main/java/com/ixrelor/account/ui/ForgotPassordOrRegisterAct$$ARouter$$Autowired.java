/*
 * Copies the launching Intent's "pageType" int extra into ForgotPassordOrRegisterAct.pageType,
 * after first looking up ARouter's SerializationService.
 */
package com.ixrelor.account.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ForgotPassordOrRegisterAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =ARouter.getInstance().navigation(SerializationService.class);
    ForgotPassordOrRegisterAct substitute = (ForgotPassordOrRegisterAct)target;
    // The field's current value is the default, so a missing extra leaves it unchanged.
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
  }
}
