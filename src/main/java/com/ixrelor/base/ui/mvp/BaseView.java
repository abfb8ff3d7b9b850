/*
 * Callbacks a presenter's view offers: loading dialog, toast, route building, and readiness and
 * refresh hooks.
 */
package com.ixrelor.base.ui.mvp;

import com.alibaba.android.arouter.facade.Postcard;

public interface BaseView {
    void showDefaultLoading();
    void showLoading(String msg);
    void hideLoading();
    Postcard buildRoute(String route);
    void showToast(String msg);
    void onViewReady();
    void onRefresh();
}
