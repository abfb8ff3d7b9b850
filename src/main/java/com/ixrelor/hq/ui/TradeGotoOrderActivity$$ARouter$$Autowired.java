/*
 * Copies route extras from the launch Intent of a TradeGotoOrderActivity into its fields when
 * ARouter injects it. Each int and double extra is read with the field's current value as its
 * default, so a missing extra leaves the field's initializer in place.
 */
package com.ixrelor.hq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;

public class TradeGotoOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeGotoOrderActivity substitute = (TradeGotoOrderActivity)target;
    // When these two extras are absent, the Intent getters return null, so symbolInfo and symbol
    // become null.
    substitute.symbolInfo = (DetailSymbolInfo)substitute.getIntent().getSerializableExtra("symbolInfo");
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    substitute.entrustBs = substitute.getIntent().getIntExtra("entrustBs", substitute.entrustBs);
    substitute.direction = substitute.getIntent().getIntExtra("direction", substitute.direction);
    substitute.tradeType = substitute.getIntent().getIntExtra("tradeType", substitute.tradeType);
    substitute.enableAmount = substitute.getIntent().getDoubleExtra("enableAmount", substitute.enableAmount);
    substitute.todayAmount = substitute.getIntent().getDoubleExtra("todayAmount", substitute.todayAmount);
  }
}
