/*
 * Receives pages of historical orders, plus an end-of-load signal that carries the same refresh
 * flag.
 */
package com.ixrelor.demotrade.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.demotrade.bean.HisOrderInfo;

import java.util.List;

public interface HisOrderView extends BaseView{

    void showHisOrders(List<HisOrderInfo> orders,boolean refresh);

    void finishOrderLoad(boolean refresh);
}
