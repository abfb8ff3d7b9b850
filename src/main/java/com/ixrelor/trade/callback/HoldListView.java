/*
 * Screen contract for showing holdings. It joins CommonView and BaseView, so implementers supply
 * both sets of methods plus showHolds.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.common.CommonView;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TradeHoldInfo;

import java.util.List;

public interface HoldListView extends CommonView, BaseView {
    void showHolds(List<TradeHoldInfo> holds);
}
