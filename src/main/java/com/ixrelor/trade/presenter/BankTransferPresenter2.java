/*
 * Queries the trade model for bank transfers between two dates and passes a successful, non-null
 * list to the view. It also expands a pair of date strings into a list of Calendar days.
 * loadBankTransfers builds the query request and subscribes to the model's observable. When the
 * observer finishes, onFinish tells the view it is ready, and failures reach the view as a toast
 * after the base handling. getDateRange makes no network call and shares no state with the load.
 */
package com.ixrelor.trade.presenter;

import android.support.annotation.NonNull;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.view.calendar.utils.CalendarUtils;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.trade.bean.BankTransferInfo;
import com.ixrelor.trade.bean.request.BankTransferQueryReq;
import com.ixrelor.trade.callback.BankTransferView;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BankTransferPresenter2 extends BasePresenter<TradeModel, BankTransferView> {

    public void loadBankTransfers(String sDate, String eDate) {
        BankTransferQueryReq request = new BankTransferQueryReq();
        request.init();
        request.setBeginDate(sDate);
        request.setEndDate(eDate);
        // Query flag, row count and transfer type are fixed values; only the date bounds change
        // between calls.
        request.setQueryFlag(1);
        request.setQueryRow(5);
        request.setTransferType(9);
        Observable<BaseResponse<List<BankTransferInfo>>> observable = model.queryBankTransfers(request);
        // When the model returns a null observable, no request is made and none of the view
        // callbacks below run, onViewReady included.
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<BankTransferInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<BankTransferInfo>> r) {
                    // A successful response with null data shows nothing, but the view still gets
                    // onViewReady from onFinish.
                    if (r.isSuccess() && r.getData() != null) {
                        view.showBankTransfers(r.getData());
                    }
                }

                @Override
                public void onFailure(String s) {
                    super.onFailure(s);
                    if (view != null) {
                        view.showToast(s);
                    }
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }

    @NonNull
    public List<Calendar> getDateRange(String startDate, String endDate) {
        // Both strings must be in yyyy-MM-dd form for parseCalendar.
        Calendar sDate = DateUtils.parseCalendar(startDate, "yyyy-MM-dd");
        Calendar eDate = DateUtils.parseCalendar(endDate, "yyyy-MM-dd");
        List<Calendar> calendarList = new ArrayList<>();
        // The start day always comes first and the end day always last, so equal dates put the
        // same day at both ends.
        calendarList.add(sDate);
        calendarList.addAll(CalendarUtils.getDatesBetween(sDate, eDate));
        calendarList.add(eDate);

        return calendarList;
    }
}
