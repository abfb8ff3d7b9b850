/*
 * Single callback telling a view that loading has completed.
 */
package cn.ixrelor.quote.presenter;

public interface LoadingView {
    void onLoadingDone();
}
