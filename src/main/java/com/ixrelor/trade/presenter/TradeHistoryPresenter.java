/*
 * Gives the trade history screen its tab titles from the str_trade_history array resource. It also
 * turns two yyyy-MM-dd strings into a list of days. Neither method uses the model or any stored
 * state.
 */
package com.ixrelor.trade.presenter;

import android.support.annotation.NonNull;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.view.calendar.utils.CalendarUtils;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.BankListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TradeHistoryPresenter extends BasePresenter<TradeModel, BankListView> {

    public void loadTabs() {
        view.showBankList(AppContext.getInstance().getResources().getStringArray(TradeResources.array.str_trade_history));
    }

    @NonNull
    public List<Calendar> getDateRange(String startDate, String endDate) {
        Calendar sDate = DateUtils.parseCalendar(startDate, "yyyy-MM-dd");
        Calendar eDate = DateUtils.parseCalendar(endDate, "yyyy-MM-dd");
        List<Calendar> calendarList = new ArrayList<>();
        // The start day goes first and the end day last, around the days from getDatesBetween, so
        // equal dates give that day twice.
        calendarList.add(sDate);
        calendarList.addAll(CalendarUtils.getDatesBetween(sDate, eDate));
        calendarList.add(eDate);

        return calendarList;
    }
}
