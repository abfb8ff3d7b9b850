/*
 * Binds the activity's recycler and title views by resource id and clears them again on unbind, in
 * ButterKnife's Unbinder form. The constructors fill both fields and unbind sets them back to
 * null, so the views must not be used after unbinding.
 */
package cn.ixrelor.quote.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.quote.QuoteResourceIds;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;

public class TickListActivity_ViewBinding implements Unbinder {
  private TickListActivity target;

  @UiThread
  public TickListActivity_ViewBinding(TickListActivity target) {
    // With no source given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TickListActivity_ViewBinding(TickListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a CustomRecycleView; the quoted field
    // name goes into the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.recyclerView, "field 'recyclerView'", CustomRecycleView.class);
    target.titleView = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.titleView, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TickListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleView = null;
  }
}
