/*
 * Gives IcbcOpenAccountAct its tradeClientInfo by casting the injection target and reading the
 * Parcelable extra under the key "tradeClientInfo" from the Intent that launched the activity.
 * When that extra is absent the field becomes null.
 */
package com.ixrelor.trade.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.trade.bean.TradeClientInfo;

public class IcbcOpenAccountAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcbcOpenAccountAct substitute = (IcbcOpenAccountAct)target;
    substitute.tradeClientInfo = (TradeClientInfo) substitute.getIntent().getParcelableExtra("tradeClientInfo");
  }
}
