/*
 * Loads financial-calendar data rows for a date and filters a loaded list on the client side.
 * loadFinancialData sends only a date to NewsRepository.getFinancialData, passes successful rows
 * to showFinanceListPage, then calls onViewReady; it shows no loading state first.
 * filterFinancialData keeps rows whose country and star both appear in a filter string. It
 * delivers the kept rows through showFinanceList after RxSchedulers.ioToMain.
 */
package com.ixrelor.news.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.CalendarFinanceInfo;
import com.ixrelor.news.bean.FinancialDataListResponse;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.CalendarFinanceView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinancialDataPresenter extends BasePresenter<NewsRepository, CalendarFinanceView> {
    public void loadFinancialData(String eventTime, boolean isLoadMore) {
        Map<String,Object> body = new HashMap<>();
        // eventTime is sent unchanged under "date", including when it is null.
        body.put("date",eventTime);
        Observable<FinancialDataListResponse> observable = model.getFinancialData(body);
        if (observable != null) {
            observable.subscribe(new BaseObserver<FinancialDataListResponse>(this) {
                @Override
                public void onSuccess(FinancialDataListResponse response) {
                    // A failed reply or a null body sends nothing to the view; isLoadMore is
                    // passed straight through.
                    if (response != null && response.isSuccess()) {
                        view.showFinanceListPage(response.getInfos(), isLoadMore);
                    }
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }


    /**
     * 自行过滤财经数据
     */
    @SuppressLint("CheckResult")
    public void filterFinancialData(List<CalendarFinanceInfo> infos, StringBuilder mStringBuilder) {
        // Null infos, a null filter or an empty list returns without touching the view, so a null
        // builder from buildFilterString leaves the current list shown.
        if (infos == null || mStringBuilder == null || infos.size() <= 0) {
            return;
        }
        // Filtering happens inside the stream, so the loop runs wherever ioToMain schedules it.
        Observable<List<CalendarFinanceInfo>> localInfos = Observable.just(infos).flatMap(items -> {
               List<CalendarFinanceInfo> showInfos = new ArrayList<>();
               String filter = mStringBuilder.toString();
               for (int i = 0; i < infos.size(); i++) {
                   CalendarFinanceInfo item = infos.get(i);
                    if (item != null) {
                        // Two substring tests, both required: the country, or "-1" when it is
                        // empty, and the star must each occur in the filter. Example: the filter
                        // "美国345" keeps a 美国 row with star "4", drops a 美国 row with star "1", and
                        // drops any row with an empty country because "-1" is not in it.
                        if (filter.contains(TextUtils.isEmpty(item.getCountry())?"-1":item.getCountry()) && filter.contains(infos.get(i).getStar())) {
                            showInfos.add(item);
                        }
                    }

               }
               return Observable.just(showInfos);
        });
        // The returned Disposable is not kept, which is what @SuppressLint("CheckResult")
        // silences.
        RxSchedulers.ioToMain(localInfos).subscribe(infosBeans -> {
            showFinancialData(infosBeans);
        });
    }

    private void showFinancialData(List o) throws Exception {
        // The raw List parameter is cast to the row type the stream built.
        view.showFinanceList((List<CalendarFinanceInfo>)o);
    }
}
