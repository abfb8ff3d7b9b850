/*
 * Passes the incoming intent's data URI to the router and closes itself at once, so it never shows
 * a screen of its own. Each routing callback only logs the stage reached and the matched path,
 * using the class's simple name as the tag.
 */
package com.cn.norrilor.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.base.utils.LogUtils;

public class SchameFilterAct extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Uri uri = getIntent().getData();
    // The callback field is set when the instance is created, before onCreate, so it is ready
    // here; finish() follows at once, leaving only the routed screen.
    ARouter.getInstance().build(uri).navigation(this, navigationCallback);
    finish();
  }

  protected NavigationCallback navigationCallback = new NavigationCallback() {
    @Override
    public void onFound(Postcard postcard) {
      // All four outcomes log at error level, including a successful arrival.
      LogUtils.logError(getLogTag(),"onFound: "+postcard.getPath());
    }

    @Override
    public void onLost(Postcard postcard) {
      LogUtils.logError(getLogTag(),"onLost: "+postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
      LogUtils.logError(getLogTag(),"onArrival: "+postcard.getPath());
    }

    @Override
    public void onInterrupt(Postcard postcard) {
      LogUtils.logError(getLogTag(),"onInterrupt: "+postcard.getPath());
    }
  };

  private String getLogTag() {
    return getClass().getSimpleName();
  }
}
