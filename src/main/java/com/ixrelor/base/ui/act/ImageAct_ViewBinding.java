/*
 * Binds the title view and view pager of an ImageAct to views found under a source view, and
 * clears both fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, and a binding can be unbound only once.
 */
package com.ixrelor.base.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.view.TitleView;

public class ImageAct_ViewBinding implements Unbinder {
  private ImageAct target;

  @UiThread
  public ImageAct_ViewBinding(ImageAct target) {
    // The decor view holds the whole window, so both ids are looked up across all of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageAct_ViewBinding(ImageAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, AppResources.id.titleView, "field 'titleView'", TitleView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, AppResources.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.viewPager = null;
  }
}
