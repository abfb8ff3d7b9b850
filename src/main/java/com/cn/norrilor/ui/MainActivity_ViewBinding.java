/*
 * Binds MainActivity.menuBarView to the view with the menu bar id, searching the window's decor
 * view when no source view is given. unbind drops the target reference before clearing the field,
 * so calling it twice throws IllegalStateException.
 */
package com.cn.norrilor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;
import com.ixrelor.base.ui.view.MenuBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;
    this.target.menuBarView = Utils.findRequiredViewAsType(source, AppResources.id.menu_bar_view, "field 'menuBarView'", MenuBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.menuBarView = null;
  }
}
