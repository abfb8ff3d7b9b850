/*
 * Wires GuideActivity's banner and useNow fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.cn.norrilor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;
import com.ixrelor.base.ui.view.banner.MZBannerView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType fails with the quoted field name when the view is missing or of the
    // wrong type.
    this.target.banner = Utils.findRequiredViewAsType(source, AppResources.id.banner, "field 'banner'", MZBannerView.class);
    this.target.useNow = Utils.findRequiredViewAsType(source, AppResources.id.use_now, "field 'useNow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.banner = null;
    target.useNow = null;
  }
}
