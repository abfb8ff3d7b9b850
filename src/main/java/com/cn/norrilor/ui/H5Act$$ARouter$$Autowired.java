/*
 * Fills H5Act.url from the launching intent's "url" string extra when the router injects into an
 * H5Act; the target must be an H5Act, or the cast fails.
 */
package com.cn.norrilor.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class H5Act$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    H5Act substitute = (H5Act) target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
