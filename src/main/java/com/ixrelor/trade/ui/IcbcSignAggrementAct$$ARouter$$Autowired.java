/*
 * Fills the agreement-signing screen's client-info field from the launching intent. The ARouter
 * injector casts the target to IcbcSignAggrementAct and reads the Parcelable extra
 * "tradeClientInfo", leaving the field null if the extra is missing.
 */
package com.ixrelor.trade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.trade.bean.TradeClientInfo;

public class IcbcSignAggrementAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcbcSignAggrementAct substitute = (IcbcSignAggrementAct)target;
    // Direct assignment needs the field to be non-private; it is package-visible here.
    substitute.tradeClientInfo = substitute.getIntent().getParcelableExtra("tradeClientInfo");
  }
}
