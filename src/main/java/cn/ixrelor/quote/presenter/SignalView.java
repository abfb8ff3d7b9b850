/*
 * View contract that SignalPresenter drives: candle lists and loading state, each with a more
 * flag, and a notice that signals are ready.
 */
package cn.ixrelor.quote.presenter;

import cn.ixrelor.quote.bean.LastPriceInfo;

import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/** K线 */
public interface SignalView extends SymbolView,BaseView {
    void showLastPrice(LastPriceInfo lastPrice);

    void showKLines(List<KCandleObj> kCandleObjList, boolean more);

    void onSignalsLoaded();

    void showLoadingState(boolean more);
}
