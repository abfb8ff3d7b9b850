/*
 * View contract that TickPresenter drives with candle lists plus a server message, tick lists with
 * a refresh flag, and an empty signal.
 */
package cn.ixrelor.quote.presenter;

import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

public interface KCandleView extends SymbolView,BaseView {
    void showKCandles(List<KCandleObj> list, String msg);

    void showTicks(List<TickInfo> tickList, boolean refresh);
    void showEmpty();
}
