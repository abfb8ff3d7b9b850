/*
 * Fills SymbolSearchAct's tradeProperty from the starting Intent's string extra of the same name;
 * each inject call also fetches ARouter's SerializationService.
 */
package com.ixrelor.hq.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SymbolSearchAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
	@Override
  public void inject(Object target) {
		serializationService=ARouter.getInstance().navigation(SerializationService.class);
		SymbolSearchAct substitute = (SymbolSearchAct)target;
		// Becomes null when the extra is absent.
		substitute.tradeProperty = substitute.getIntent().getStringExtra("tradeProperty");
	}
}
