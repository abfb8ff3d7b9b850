/*
 * Fills TradeTransitOrderAct's routed fields from the launching Intent's extras when ARouter
 * injects into that activity.
 */
package com.ixrelor.hq.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;

public class TradeTransitOrderAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeTransitOrderAct substitute = (TradeTransitOrderAct)target;
    substitute.symbolInfo = (DetailSymbolInfo) substitute.getIntent().getSerializableExtra("symbolInfo");
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    // The field's current value is the default, so isReal stays true when the extra is absent. A
    // missing symbolInfo or symbol extra leaves that field null.
    substitute.isReal = substitute.getIntent().getBooleanExtra("isReal", substitute.isReal);
  }
}
