/*
 * Copies the "index" and "childIndex" int extras from the launching intent into a MainActivity,
 * falling back to each field's current value when an extra is absent, so the defaults 0 and -1
 * survive.
 */
package com.cn.norrilor.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity) target;
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.childIndex = substitute.getIntent().getIntExtra("childIndex", substitute.childIndex);
  }
}
