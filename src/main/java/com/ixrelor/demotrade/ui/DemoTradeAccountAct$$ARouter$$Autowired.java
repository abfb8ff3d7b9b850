/*
 * Copies the login and marginId long extras from the launching intent into the account activity's
 * fields, and keeps a field's current value when its extra is absent.
 */
package com.ixrelor.demotrade.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DemoTradeAccountAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DemoTradeAccountAct substitute = (DemoTradeAccountAct)target;
    // Because the field itself is the default, login stays 0 and marginId stays -1 when no extra
    // is sent.
    substitute.login = substitute.getIntent().getLongExtra("login", substitute.login);
    substitute.marginId = substitute.getIntent().getLongExtra("marginId", substitute.marginId);
  }
}
