/*
 * Copies the "type" and "title" route extras from the launching intent into an UpdatePasswordAct.
 */
package com.ixrelor.account.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdatePasswordAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdatePasswordAct substitute = (UpdatePasswordAct)target;
    // If no "type" extra is present, the field keeps its current value.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    
    // If no "title" extra is present, title becomes null.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
