/*
 * Loads system messages in pages of ten and keeps every loaded page in one list. After each
 * request that list is handed back to the view, on failure as well. A refresh restarts at page 1
 * and replaces the list once the response arrives. A normal call appends the next page. A short or
 * empty page tells the view there is nothing more to load.
 */
package com.ixrelor.account.presenter;

import com.ixrelor.account.bean.SysMsgInfo;
import com.ixrelor.account.bean.request.PageRequest;
import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.SysMsgView;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息presenter
 */

public class SysMsgPresenter extends BasePresenter<AccountModel, SysMsgView> {

    /**
     * Number of the next page to request. It starts at 1 and advances only after a successful
     * response.
     */
    private int pageIndex = 1;

    /**
     * Accumulated results across pages. The same list instance is passed to the view each time.
     */
    private List<SysMsgInfo> messages = new ArrayList<>();

    /**
     * 获取系统消息
     *
     * @param refresh 是否下拉刷新
     */
    public void loadSysMsgs(final boolean refresh) {
        if (refresh) {
            // Only the page number is reset here. The old messages stay until a successful
            // response clears them, so a failed refresh keeps the previous list.
            pageIndex = 1;
        }
        PageRequest pageRequest = new PageRequest();
        pageRequest.setPage(pageIndex);
        pageRequest.setPageSize(10);
        Observable<BaseResponse<List<SysMsgInfo>>> observable = model.getSysMsgs(pageRequest);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<SysMsgInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<SysMsgInfo>> data) {
                    if (data != null && data.isSuccess()) {
                        List<SysMsgInfo> tempList = data.getData();
                        // Example: a refresh requests page 1, success moves pageIndex to 2, and
                        // the next loadSysMsgs(false) then asks for page 2.
                        pageIndex++;
                        if (refresh) {
                            messages.clear();
                        }
                        if (tempList != null) {
                            messages.addAll(tempList);
                        }
                        // Fewer than the page size of 10 means this was the last page. For
                        // example, a page of 7 items triggers onCompleted.
                        if (tempList == null || tempList.size() < 10) {
                            view.onCompleted();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Called whatever the outcome, so the view can end its refresh or load-more
                    // state even when the request failed.
                    view.onResult(refresh, messages);
                }
            });
        }
    }
}
