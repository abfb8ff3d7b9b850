/*
 * Fills the routed fields of UpdatePendingOrder from its launching intent: both order objects are
 * read as Serializable extras and cast, and marginId and type read primitive extras.
 */
package com.ixrelor.demotrade.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;

public class UpdatePendingOrder$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdatePendingOrder substitute = (UpdatePendingOrder)target;
    substitute.pendingEntrustInfo = (PendingEntrustInfo) substitute.getIntent().getSerializableExtra("pendingInfo") ;
    substitute.holdingDetailInfo = (HoldingDetailInfo) substitute.getIntent().getSerializableExtra("holdingDetailInfo") ;
    // If a key is absent, the field keeps the value it already holds, so the field's default
    // remains.
    substitute.marginId = substitute.getIntent().getLongExtra("marginId", substitute.marginId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
