/*
 * Sets IcbcOpenAccountSuccAct's tradeClientInfo from the Parcelable extra keyed "tradeClientInfo"
 * on the Intent that started it. The field is left null when no such extra exists, which makes
 * that activity's initData finish it at once.
 */
package com.ixrelor.trade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.trade.bean.TradeClientInfo;

public class IcbcOpenAccountSuccAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcbcOpenAccountSuccAct substitute = (IcbcOpenAccountSuccAct)target;
    substitute.tradeClientInfo = (TradeClientInfo) substitute.getIntent().getParcelableExtra("tradeClientInfo");
  }
}
