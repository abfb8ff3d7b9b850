/*
 * Binds the loading image view of a LoadingDialogFragment from the source view and clears it on
 * unbind. A missing or wrongly typed view makes findRequiredViewAsType throw, and a second unbind
 * throws because the target is already cleared.
 */
package com.ixrelor.base.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.AppResources;

public class LoadingDialogFragment_ViewBinding implements Unbinder {
  private LoadingDialogFragment target;

  @UiThread
  public LoadingDialogFragment_ViewBinding(LoadingDialogFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, AppResources.id.iv_loading, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
  }
}
