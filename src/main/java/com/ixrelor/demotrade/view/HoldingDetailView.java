/*
 * Displays one holding's details; the status presenter passes null here.
 */
package com.ixrelor.demotrade.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;

public interface HoldingDetailView extends BaseView {

    void showHoldingDetail(HoldingDetailInfo detailInfo);
}
