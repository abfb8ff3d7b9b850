/*
 * Reacts to a status change by asking the view to show a holding detail of null; the status string
 * itself is not read.
 */
package com.ixrelor.demotrade.presenter;

import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.view.HoldingDetailView;

public class TradeStatusPresenter extends BasePresenter<TradeRepository, HoldingDetailView> {


    public void onStatusChanged(String status){
        view.showHoldingDetail(null);
    }

}
