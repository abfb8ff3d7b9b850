/*
 * Screen contract for today's transfers: a bank list as strings and a list of TodayTransferInfo
 * records.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TodayTransferInfo;

import java.util.List;

public interface TodayTransferView extends BaseView {
    void showTransferBanks(String[] banks);
    void showTodayTransfers(List<TodayTransferInfo> todayTransfers);
}
