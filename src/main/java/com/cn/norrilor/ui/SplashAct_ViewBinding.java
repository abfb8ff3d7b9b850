/*
 * Looks up the splash image and the skip text by id, either in the given root or in the window's
 * decor view, and assigns them to the activity. unbind nulls both fields and throws
 * IllegalStateException if it is called twice.
 */
package com.cn.norrilor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;

public class SplashAct_ViewBinding implements Unbinder {
  private SplashAct target;

  @UiThread
  public SplashAct_ViewBinding(SplashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAct_ViewBinding(SplashAct target, View source) {
    this.target = target;

    // A missing id or a different view class throws at bind time, naming the field.
    target.splashView = Utils.findRequiredViewAsType(source, AppResources.id.splash_view, "field 'splashView'", ImageView.class);
    target.jumpOut = Utils.findRequiredViewAsType(source, AppResources.id.jump_out, "field 'jumpOut'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails at the check above.
    this.target = null;

    target.splashView = null;
    target.jumpOut = null;
  }
}
