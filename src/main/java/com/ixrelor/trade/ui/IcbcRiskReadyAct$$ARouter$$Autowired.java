/*
 * Fills the pre-evaluation screen's client-info field from the launching intent. The ARouter
 * injector casts the target to IcbcRiskReadyAct and reads the Parcelable extra "tradeClientInfo",
 * leaving the field null if it is absent.
 */
package com.ixrelor.trade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.trade.bean.TradeClientInfo;

public class IcbcRiskReadyAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcbcRiskReadyAct substitute = (IcbcRiskReadyAct)target;
    // The field is package-visible, which lets this same-package class assign it.
    substitute.tradeClientInfo = substitute.getIntent().getParcelableExtra("tradeClientInfo");
  }
}
