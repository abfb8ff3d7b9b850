/*
 * Loads two kinds of detail for one calendar item by id: its second-level category template and
 * its historical chart data. Each method builds a single-entry map, calls the matching
 * NewsRepository method and, on success, passes the FinancialTemplate's infos to the
 * CalendarCateView. Neither method calls onViewReady, because both onFinish bodies are empty.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.CalendarCateInfo;
import com.ixrelor.news.bean.FanacialHistoryItemInfo;
import com.ixrelor.news.bean.FinancialTemplate;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.CalendarCateView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinancialTemplatePresenter extends BasePresenter<NewsRepository, CalendarCateView> {
    public void loadCategories(String cateId) {
        Map<String, Object> body = new HashMap<>();
        // The id goes in under "id" as a String.
        body.put("id",cateId);
        Observable<FinancialTemplate<List<CalendarCateInfo>>> map = model.getCalendarCategories(body);
        if (map != null) {
            map.subscribe(new BaseObserver<FinancialTemplate<List<CalendarCateInfo>>>(this) {
                @Override
                public void onSuccess(FinancialTemplate<List<CalendarCateInfo>> template) {
                    if (template != null && template.isSuccess() && template.getInfos() != null) {
                        // Only the first element of infos is shown; any further categories are
                        // ignored.
                        view.showCategory(template.getInfos().get(0));
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 加载历史文章(图表)
     */
    public void loadFinancialHistory(String id) {
        Map<String, Object> body = new HashMap<>();
        // Same single "id" body shape as loadCategories, sent to getFinancialHistory.
        body.put("id",id);
        Observable<FinancialTemplate<List<FanacialHistoryItemInfo>>> map = model.getFinancialHistory(body);
        if (map != null) {
            map.subscribe(new BaseObserver<FinancialTemplate<List<FanacialHistoryItemInfo>>>(this) {
                @Override
                public void onSuccess(FinancialTemplate<List<FanacialHistoryItemInfo>> t) {
                    // Unlike loadCategories, a failed reply or null infos switches the view to its
                    // empty state here.
                    if (t.isSuccess() && t.getInfos()!= null) {
                        view.showFinancialHistory(t.getInfos());
                    }else {
                        view.showEmptyView();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


}
