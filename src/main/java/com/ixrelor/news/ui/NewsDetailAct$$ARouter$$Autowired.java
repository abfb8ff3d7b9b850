package com.ixrelor.news.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills url, id and collection from the route extras; missing int extras keep 0 (no collect
 * button, not collected).
 */
public class NewsDetailAct$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsDetailAct substitute = (NewsDetailAct)target;
    // With no "url" extra this is null.
    substitute.url = substitute.getIntent().getStringExtra("url");
    // The current field value is the default. A missing extra leaves id at 0, so initViews skips
    // the collect button and the list lookup.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.collection = substitute.getIntent().getIntExtra("collection", substitute.collection);
  }
}
