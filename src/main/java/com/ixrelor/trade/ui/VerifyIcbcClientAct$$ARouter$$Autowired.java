/*
 * Fills VerifyIcbcClientAct.clientId from the "clientId" string extra of the activity's launching
 * intent when inject is called; a target that is not a VerifyIcbcClientAct fails the cast with
 * ClassCastException.
 */
package com.ixrelor.trade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyIcbcClientAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerifyIcbcClientAct substitute = (VerifyIcbcClientAct)target;
    substitute.clientId = substitute.getIntent().getStringExtra("clientId");
  }
}
