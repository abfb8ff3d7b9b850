/*
 * Drives a category symbol list. loadClassSymbols fetches the symbols for a type and category, and
 * the add and delete methods change the user's optional list one symbol at a time. After a
 * successful add or delete, the view is told which tab position changed and an EventMessage with
 * code 10000 is posted on the default EventBus. Delete also removes the symbol from
 * ClassOptionalRepository, while add writes nothing locally.
 */
package com.ixrelor.hq.model.presenter;

import android.text.TextUtils;

import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.ClassSymbolBean;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.ClassSymbolView;

import io.reactivex.Observable;

import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class ClassSymbolPresenter extends BasePresenter<QuoteRepository, ClassSymbolView> {

    public void loadClassSymbols(int id, long categoryId) {
        // Starts from the inherited base parameters; type and category are added, replacing any
        // same-named entries the base map already holds.
        Map<String, Object> params = model.getBaseParams();
        params.put("type", id);
        params.put("category", categoryId);
        Observable<BaseResponse<ClassSymbolBean>> queryObservable = model.fetchClassSymbols(params);
        // Returns quietly if the model yields no Observable, so the view gets no callback at all
        // in that case.
        if (queryObservable == null) {
            return;
        }
        queryObservable.subscribe(new BaseObserver<BaseResponse<ClassSymbolBean>>(this) {
            @Override
            public void onSuccess(BaseResponse<ClassSymbolBean> categorySymbolListBaseResponse) {
                if (categorySymbolListBaseResponse == null) {
                    return;
                }
                // Only a successful response with data reaches the view; otherwise the screen
                // keeps what it shows.
                if (categorySymbolListBaseResponse.isSuccess() && categorySymbolListBaseResponse.getData() != null) {
                    view.showClassSymbol(categorySymbolListBaseResponse.getData());
                }
            }

            // Overrides the base onFinish with an empty body, so nothing runs here when the
            // request ends; the add and delete callbacks below do the same.
            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 添加品种
     */
    public void addOptionalSymbol(String symbol, int position) {

        // An empty or null symbol is reported to the user, whereas deleteOptionalSymbol below
        // returns silently in the same case.
        if (TextUtils.isEmpty(symbol)) {
            view.showToast("未选中品种");
            return;
        }

        AddOptionalRequest req = new AddOptionalRequest();
        req.setSymbol(symbol);
        Observable<BaseResponse<Object>> detailObservable = model.addOptional(req);
        if (detailObservable == null) {
            return;
        }

        detailObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(BaseResponse<Object> listBaseResponse) {
                if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                    view.showToast(listBaseResponse.getMsg());
                    // position is passed back to the view unchanged and is not range-checked here.
                    view.onTabSelected(position);
                    EventMessage eventMessage = new EventMessage<Object>(10000);
                    EventBus.getDefault().post(eventMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 删除品种
     */
    public void deleteOptionalSymbol(String symbol, int position) {

        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        DelOptionalSymbolReq req = new DelOptionalSymbolReq();
        req.setSymbol(symbol);
        Observable<BaseResponse<Object>> deleteObservable = model.deleteOptional(req);
        if (deleteObservable == null) {
            return;
        }

        deleteObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(BaseResponse<Object> listBaseResponse) {
                if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                    view.showToast(listBaseResponse.getMsg());
                    // The local copy is removed before the view updates, so a view that reads
                    // ClassOptionalRepository while handling onTabRemoved already sees the symbol
                    // gone.
                    ClassOptionalRepository.deleteClassOptional(symbol);
                    view.onTabRemoved(position);
                    EventMessage eventMessage = new EventMessage<Object>(10000);
                    EventBus.getDefault().post(eventMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
