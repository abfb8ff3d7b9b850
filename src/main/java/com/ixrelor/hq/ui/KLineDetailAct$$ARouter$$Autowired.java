/*
 * Copies the routed string extras "symbol" and "symbolName" from the launching Intent into the
 * matching KLineDetailAct fields when inject is called. A missing extra leaves its field null. It
 * also fetches the SerializationService from ARouter and stores it in a field.
 */
package com.ixrelor.hq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KLineDetailAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KLineDetailAct substitute = (KLineDetailAct)target;
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    substitute.symbolName = substitute.getIntent().getStringExtra("symbolName");
  }
}
