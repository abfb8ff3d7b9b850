/*
 * Base presenter that holds a model and a view and tracks each running request's subscriptions
 * under a numeric request id. attachView must come before use, and detachView drops both
 * references and disposes every tracked subscription. Ids from generateRequestId group the
 * disposables, so one request can be cancelled on its own through disposeRequest.
 */
package com.ixrelor.base.ui.mvp;

import android.content.res.Resources;
import android.util.ArrayMap;

import com.ixrelor.base.AppContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BasePresenter<M, V> {
    public M model;
    public V view;

    //请求集合
    public ArrayMap<Long, CompositeDisposable> disposables;

    public void attachView(M model, V view) {
        this.model = model;
        this.view = view;
    }

    private static final AtomicLong REQUEST_ID = new AtomicLong();

    /**
     * Ids come from a shared counter, so every call returns a distinct id, even within the same
     * millisecond.
     */
    public Long generateRequestId() {
        long uniqId = REQUEST_ID.incrementAndGet();
        return uniqId;
    }

    public void detachView() {
        if (model != null) {
            model = null;
        }
        if (view != null) {
            view = null;
        }
        disposeAll();
    }

    public void addDisposable(Long id, Disposable disposable) {
        addDisposableInternal(id, disposable);
    }

    public void disposeRequest(Long id){
        // A null id is ignored, and disposeRequestInternal also ignores ids it does not know.
        if(id!=null){
            disposeRequestInternal(id);
        }
    }

    public Resources getResources() {
        return AppContext.getInstance().getResources();
    }

    public void addDisposableInternal(Long id, Disposable disposable) {
        // Any exception here is caught and ignored, so adding never throws to the caller.
        try {
            if (disposables == null) {
                disposables = new ArrayMap<>();
            }
            //根据id判断key是否存在
            if (disposables.containsKey(id)) {
                CompositeDisposable compositeDisposable = disposables.get(id);
                //根据key获取value
                compositeDisposable.add(disposable);
            } else {
                //不存在制造新的value放入集合
                CompositeDisposable compositeDisposable = new CompositeDisposable();
                compositeDisposable.add(disposable);
                disposables.put(id, compositeDisposable);
            }
        } catch (Exception e) {

        }
    }

    //解绑
    public void disposeRequestInternal(Long id) {
        try {
            if (disposables == null || disposables.isEmpty()) {
                return;
            }
            if (disposables.containsKey(id)) {
                CompositeDisposable compositeDisposable = disposables.get(id);
                if (!compositeDisposable.isDisposed()) {
                    // Disposes every subscription in the composite. The entry is then removed, so
                    // the id no longer appears in the map.
                    compositeDisposable.dispose();
                }
                compositeDisposable.clear();
                disposables.remove(id);
            }
        } catch (Exception e) {

        }
    }

    public void disposeAll() {
        try {
            if (disposables == null || disposables.isEmpty()) {
                return;
            }
            for (CompositeDisposable compositeDisposable : disposables.values()) {
                // clear disposes the subscriptions but keeps each composite usable. The map is
                // then emptied, so later adds start new composites.
                compositeDisposable.clear();
            }
            disposables.clear();
        }catch (Exception e){

        }
    }
}
