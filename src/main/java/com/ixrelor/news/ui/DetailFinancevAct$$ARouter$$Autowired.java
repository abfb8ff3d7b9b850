/*
 * Copies the "info" Parcelable extra of the launching Intent into the detail screen's
 * calendarFinanceInfo field when ARouter injects that screen.
 */
package com.ixrelor.news.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.news.bean.CalendarFinanceInfo;

public class DetailFinancevAct$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast needs a DetailFinancevAct target; any other object throws ClassCastException.
    DetailFinancevAct substitute = (DetailFinancevAct)target;
    substitute.calendarFinanceInfo = substitute.getIntent().getParcelableExtra("info");
  }
}
