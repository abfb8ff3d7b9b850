/*
 * Copies the login and marginId long extras from the launching Intent onto the DemoTradeHisAct
 * passed as target. When an extra is absent, the field keeps its current value, which is 0 unless
 * already set.
 */
package com.ixrelor.demotrade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DemoTradeHisAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a DemoTradeHisAct.
    DemoTradeHisAct substitute = (DemoTradeHisAct)target;
    substitute.login = substitute.getIntent().getLongExtra("login", substitute.login);
    substitute.marginId = substitute.getIntent().getLongExtra("marginId", substitute.marginId);
  }
}
