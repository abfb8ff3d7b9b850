/*
 * Fills the risk evaluation screen's client-info field from the launching intent. The ARouter
 * injector casts the target to IcbcRiskEvaluationAct and copies the Parcelable extra
 * "tradeClientInfo" into its field, which is null when the extra is absent.
 */
package com.ixrelor.trade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.trade.bean.TradeClientInfo;

public class IcbcRiskEvaluationAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The looked-up serialization service is kept in a field, but only the Parcelable extra is
    // read below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcbcRiskEvaluationAct substitute = (IcbcRiskEvaluationAct)target;
    // This works only because the field is package-visible and this class is in the same package.
    substitute.tradeClientInfo = substitute.getIntent().getParcelableExtra("tradeClientInfo");
  }
}
