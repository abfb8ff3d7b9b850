/*
 * Loads financial-calendar events for a date through NewsRepository, and filters an already loaded
 * list locally before handing it to the view. loadCalendarEvents shows the default loading state,
 * subscribes, passes a successful event list to showEventListPage and calls onViewReady in
 * onFinish. filterCalendarEvents keeps events whose country and star both occur in a filter
 * string, such as the one CalendarFilterPresenter.buildFilterString produces. It delivers the kept
 * events through showEventList after RxSchedulers.ioToMain.
 */
package com.ixrelor.news.presenter;

import android.text.TextUtils;

import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.CalendarEventInfo;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.CalendarEventView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarEventPresenter extends BasePresenter<NewsRepository, CalendarEventView> {
    public void loadCalendarEvents(String eventTime, boolean isLoadMore) {
        view.showDefaultLoading();
        Map<String,Object> body = new HashMap<>();
        // The body holds only the date; eventTime goes in unchanged and may be null.
        body.put("date",eventTime);
        Observable<CalendarEventInfo> observable = model.getCalendarEvents(body);
        // The null check skips subscribing when the repository returns no Observable.
        if (observable != null) {
            observable.subscribe(new BaseObserver<CalendarEventInfo>(this) {
                @Override
                public void onSuccess(CalendarEventInfo calendarEventInfo) {
                    // A null or unsuccessful body sends nothing to showEventListPage; isLoadMore
                    // is passed through untouched.
                    if (calendarEventInfo != null && calendarEventInfo.isSuccess()) {
                        view.showEventListPage(calendarEventInfo.getInfos(),isLoadMore);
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
     * 自行过滤财经事件
     */
    public void filterCalendarEvents(List<CalendarEventInfo.InfosBean> allEvents,StringBuilder mStringBuilder) {
        // A null filter, a null event list or an empty one returns without updating the view at
        // all.
        if (mStringBuilder == null || allEvents == null|| allEvents.isEmpty()) {
            return;
        }
        // The list is built inside a flatMap over Observable.just, so RxSchedulers.ioToMain
        // decides where the loop runs and where the result is delivered.
        Observable<List<CalendarEventInfo.InfosBean>> localInfos = Observable.just(allEvents).flatMap(items -> {
            List<CalendarEventInfo.InfosBean> showInfos = new ArrayList<>();
            String filter = mStringBuilder.toString();
            for (int i = 0; i < allEvents.size(); i++) {
                CalendarEventInfo.InfosBean item = allEvents.get(i);
                if (item != null) {
                    // Matching is plain substring search: an event is kept when its country text
                    // occurs anywhere in the filter, with an empty country looked up as "-1", and
                    // its star also occurs there. Example: the filter "美国345" keeps a 美国 event
                    // with star "4" but drops one with star "1".
                    if (filter.contains(TextUtils.isEmpty(item.getCountry())?"-1":item.getCountry()) && filter.contains(allEvents.get(i).getStar())) {
                        showInfos.add(item);
                    }
                }

            }
            return Observable.just(showInfos);
        });
        RxSchedulers.ioToMain(localInfos).subscribe(infosBeans -> {
            showCalendarEvents(infosBeans);
        });
    }

    private void showCalendarEvents(Object o) throws Exception {
        // Unchecked cast from the Object parameter back to the event list that the filter stream
        // produced.
        view.showEventList((List<CalendarEventInfo.InfosBean>)o);
    }

}
