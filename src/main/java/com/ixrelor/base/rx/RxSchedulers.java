package com.ixrelor.base.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxSchedulers {

    /**
     * Work on the io pool, results on the main thread.
     */
    public static <T> Observable<T> ioToMain(Observable<T> observable) {
        // observeOn comes last, so every observer callback, BaseObserver included, runs on the
        // main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Work on a new thread, results on the main thread.
     */
    public static <T> Observable<T> newThreadToMain(Observable<T> observable) {
        // Each subscription gets its own new thread.
        return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
