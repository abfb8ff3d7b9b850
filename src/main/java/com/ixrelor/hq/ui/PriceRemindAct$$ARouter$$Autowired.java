/*
 * Injects PriceRemindAct's route parameters by casting the target to that activity and copying two
 * string extras from its launching intent into the fields of the same names. The fields are
 * package-private, which lets this class in the same package assign them directly. Injection must
 * run before the activity reads symbol or symbolcn.
 */
package com.ixrelor.hq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the route extras "symbol" and "symbolcn" from the launching intent.
 */
public class PriceRemindAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PriceRemindAct substitute = (PriceRemindAct)target;
    // getStringExtra returns null when the intent lacks the extra, so both fields can end up null
    // if the route was opened without them.
    substitute.symbol = substitute.getIntent().getStringExtra("symbol");
    substitute.symbolcn = substitute.getIntent().getStringExtra("symbolcn");
  }
}
