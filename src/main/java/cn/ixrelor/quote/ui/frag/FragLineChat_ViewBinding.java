/*
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. Each
 * lookup checks that the id exists and that the view has the expected type, so the constructor
 * fails with an exception naming the field instead of leaving it null. unbind may be called only
 * once.
 */
package cn.ixrelor.quote.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.chart.DrawToolsView;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;

import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;

import me.grantland.widget.AutofitTextView;

public class FragLineChat_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; it is null once unbind has run.
     */
    private FragLineChat target;

    @UiThread
    public FragLineChat_ViewBinding(FragLineChat target, View source) {
        this.target = target;

        // The quoted description names the field in the error message when the view is missing or
        // has another type.
        target.minuteView = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.stick_chat, "field 'minuteView'", KChartView.class);
        target.llFenbi = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.ll_fenbi, "field 'llFenbi'", LinearLayout.class);
        target.mDrawTools = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.draw_tools, "field 'mDrawTools'", DrawToolsView.class);
        target.crossLineView = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.cross_line, "field 'crossLineView'", KCrossLineView.class);
        target.tvBuy1Price = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_buy1_price, "field 'tvBuy1Price'", AutofitTextView.class);
        target.tvBuy1Vol = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_buy1_vol, "field 'tvBuy1Vol'", AutofitTextView.class);
        target.rlBuy1 = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.rl_buy1, "field 'rlBuy1'", LinearLayout.class);
        target.tvSell1Price = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_sell1_price, "field 'tvSell1Price'", AutofitTextView.class);
        target.tvSell1Vol = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_sell1_vol, "field 'tvSell1Vol'", AutofitTextView.class);
        target.rlSell1 = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.rl_sell1, "field 'rlSell1'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.recyclerView, "field 'recyclerView'", CustomRecycleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragLineChat target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a later call can tell the binding was
        // already released.
        this.target = null;

        // Nulling every field drops the fragment's references to the released views.
        target.minuteView = null;
        target.llFenbi = null;
        target.mDrawTools = null;
        target.crossLineView = null;
        target.tvBuy1Price = null;
        target.tvBuy1Vol = null;
        target.rlBuy1 = null;
        target.tvSell1Price = null;
        target.tvSell1Vol = null;
        target.rlSell1 = null;
        target.recyclerView = null;
    }
}
