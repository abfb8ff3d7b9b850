/*
 * Keeps the user's optional symbols in step between the server, the local ClassOptionalRepository
 * and ClassOptionalView. loadOptionalGroup fetches one group and stores the result locally. The
 * delete, add, update and refresh methods each join the chosen symbols into one comma-separated
 * string, send a single request, and change the local copy only after the server reports success.
 * refreshOptionals differs from updateOptionals in also showing loading and posting EventBus code
 * 10000 on success.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.bean.request.OptionalRequest;
import com.ixrelor.hq.bean.request.UpdateOptionalRequest;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.ClassOptionalView;

import io.reactivex.Observable;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class OptionalPresenter extends BasePresenter<QuoteRepository, ClassOptionalView> {

    /**
     * groupId is the only field set on the request; group 0 is treated specially when the result
     * is stored below.
     */
    public void loadOptionalGroup(int groupId) {
        OptionalRequest request = new OptionalRequest();
        request.setGroupId(groupId);
        Observable<BaseResponse<List<ClassOptionalInfo>>> queryObservable = model.fetchOptionalGroups(request);
        if (queryObservable == null) {
            return;
        }
        queryObservable.subscribe(new BaseObserver<BaseResponse<List<ClassOptionalInfo>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<ClassOptionalInfo>> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    view.showClasses(response.getData());
                    // The second argument is true only for group 0, so saveClassOptionalsReplacing
                    // can tell that group from the others; the view is updated before the local
                    // store.
                    ClassOptionalRepository.saveClassOptionalsReplacing(response.getData(), groupId == 0);
                }
            }

            @Override
            public void onFinish() {
                // It is placed in onFinish rather than onSuccess, so it does not depend on the
                // response being successful.
                view.onViewReady();
            }
        });
    }

    /**
     * 删除品种
     */
    public void deleteOptionals(List<ClassOptionalInfo> infoList) {

        // Null or empty input sends nothing and shows nothing, unlike addOptionals and
        // updateOptionals, which show a toast in that case.
        if (infoList == null || infoList.isEmpty()) {
            return;
        }

        DelOptionalSymbolReq req = new DelOptionalSymbolReq();
        // Each symbol is followed by a comma, trailing one included: symbols A and B become
        // "A,B,". The add, update and refresh methods build the string the same way.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < infoList.size(); i++) {
            buffer.append(infoList.get(i).getSymbol() + ",");
        }
        req.setSymbol(buffer.toString());

        Observable<BaseResponse<Object>> deleteObservable = model.deleteOptional(req);
        if (deleteObservable == null) {
            return;
        }

        deleteObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(BaseResponse<Object> listBaseResponse) {
                if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                    view.showToast(listBaseResponse.getMsg());
                    // infoList is the caller's list, captured by the callback, so changes the
                    // caller makes to it before the response arrives reach both the local delete
                    // and removeClasses.
                    ClassOptionalRepository.deleteClassOptionals(infoList);
                    view.removeClasses(infoList);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 添加品种
     */
    public void addOptionals(List<ClassOptionalInfo> infoList) {

        if (infoList != null && !infoList.isEmpty()) {
            AddOptionalRequest req = new AddOptionalRequest();

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < infoList.size(); i++) {
                buffer.append(infoList.get(i).getSymbol() + ",");
            }
            req.setSymbol(buffer.toString());

            Observable<BaseResponse<Object>> deleteObservable = model.addOptional(req);
            if (deleteObservable == null) {
                return;
            }

            deleteObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> listBaseResponse) {
                    if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                        // The local save happens before the toast, and only on success; a failed
                        // add changes nothing locally and shows no message.
                        ClassOptionalRepository.saveClassOptionals(infoList);
                        view.showToast(listBaseResponse.getMsg());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            view.showToast("未选中品种");
        }
    }

    /**
     * 更新自选品种
     */
    public void updateOptionals(List<ClassOptionalInfo> classOptionalInfos) {

        if (classOptionalInfos != null && !classOptionalInfos.isEmpty()) {
            UpdateOptionalRequest req = new UpdateOptionalRequest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < classOptionalInfos.size(); i++) {
                buffer.append(classOptionalInfos.get(i).getSymbol() + ",");
            }
            req.setSymbol(buffer.toString());

            Observable<BaseResponse<Object>> updateObservable = model.updateOptional(req);
            if (updateObservable == null) {
                return;
            }

            updateObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> listBaseResponse) {
                    // On success the list is saved locally. Either outcome shows the server
                    // message, and view is null-checked before each toast here, unlike the add and
                    // delete callbacks.
                    if (listBaseResponse.isSuccess()) {
                        ClassOptionalRepository.saveClassOptionals(classOptionalInfos);
                        if (view != null) {
                            view.showToast(listBaseResponse.getMsg());
                        }
                    } else {
                        if (view != null) {
                            view.showToast(listBaseResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // super.onFailure runs first so the base handling is kept; the error text is
                    // then also shown as a toast.
                    super.onFailure(errorMsg);
                    if (view != null) {
                        view.showToast(errorMsg);
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            view.showToast("未选中品种");
        }
    }

    /**
     * 更新自选品种并通知行情刷新
     */
    public void refreshOptionals(List<ClassOptionalInfo> classOptionalInfos) {

        // A null or empty list does nothing at all here, with no toast, unlike updateOptionals.
        if (classOptionalInfos != null && !classOptionalInfos.isEmpty()) {
            UpdateOptionalRequest req = new UpdateOptionalRequest();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < classOptionalInfos.size(); i++) {
                buffer.append(classOptionalInfos.get(i).getSymbol() + ",");
            }
            req.setSymbol(buffer.toString());

            Observable<BaseResponse<Object>> updateObservable = model.updateOptional(req);
            if (updateObservable == null) {
                return;
            }

            updateObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        ClassOptionalRepository.saveClassOptionals(classOptionalInfos);
                        view.showToast(listBaseResponse.getMsg());
                        // After saving, the view shows loading and the same event code 10000 used
                        // by ClassSymbolPresenter is posted, with post rather than postSticky.
                        view.showLoading();
                        EventMessage eventMessage=new EventMessage<Object>(10000);
                        EventBus.getDefault().post(eventMessage);
                    } else {
                        if (view != null) {
                            view.showToast(listBaseResponse.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    super.onFailure(errorMsg);
                    if (view != null) {
                        view.showToast(errorMsg);
                    }
                }

                // Empty override, as in the other callbacks of this class.
                @Override
                public void onFinish() {

                }
            });
        }
    }
}
