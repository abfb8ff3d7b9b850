/*
 * View callback that receives trading info, margin info and a price, plus a signal to clear what
 * it shows.
 */
package cn.ixrelor.tradebase.callback;

import cn.ixrelor.tradebase.bean.TradeMarginInter;
import cn.ixrelor.tradebase.bean.TradingInfoInter;

import com.ixrelor.base.ui.mvp.BaseView;

public interface TradeInfoListener extends BaseView {

    void setTradingInfo(TradingInfoInter info);

    void setMarginInfo(TradeMarginInter info);

    void setPrice(double price);

    void onClear();

}
