/*
 * Binds the chart fragment's views. The constructor looks up eleven views in the inflated source
 * view by resource id, casts each one to its widget type and stores it in a field of the target
 * fragment. unbind() later nulls those same fields. The constructor runs once after the layout
 * exists, and unbind() may run only once after it.
 */
package cn.ixrelor.quote.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.quote.R;
import cn.ixrelor.quote.chart.DrawToolsView;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;

public class FragStickChat_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(); null marks the bindings as cleared.
   */
  private FragStickChat target;

  @UiThread
  public FragStickChat_ViewBinding(FragStickChat target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws, naming the quoted field, when the id is missing from
    // source or the view has another type, so every id below must be in the layout.
    target.kLineView = Utils.findRequiredViewAsType(source, R.id.stick_chat, "field 'kLineView'", KChartView.class);
    target.crossLineView = Utils.findRequiredViewAsType(source, R.id.cross_line, "field 'crossLineView'", KCrossLineView.class);
    target.mDrawTools = Utils.findRequiredViewAsType(source, R.id.draw_tools, "field 'mDrawTools'", DrawToolsView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_high = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tv_high'", TextView.class);
    target.tv_low = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tv_low'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_volumn = Utils.findRequiredViewAsType(source, R.id.tv_volumn, "field 'tv_volumn'", TextView.class);
    target.ll_volumn = Utils.findRequiredViewAsType(source, R.id.ll_volumn, "field 'll_volumn'", LinearLayout.class);
    target.crossInfoView = Utils.findRequiredViewAsType(source, R.id.crossInfoView, "field 'crossInfoView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared before the views, so a second call reaches the null check and throws
    // instead of clearing twice. @CallSuper makes any override call this method.
    FragStickChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so code that touches them must not run
    // after unbind.
    target.kLineView = null;
    target.crossLineView = null;
    target.mDrawTools = null;
    target.tv_time = null;
    target.tv_open = null;
    target.tv_high = null;
    target.tv_low = null;
    target.tv_close = null;
    target.tv_volumn = null;
    target.ll_volumn = null;
    target.crossInfoView = null;
  }
}
