/*
 * Adds list results, given either as items or a message, and a completion callback.
 */
package com.ixrelor.base.ui.mvp;

import java.util.List;

public interface ListView<T> extends BaseView {
    void onResult(boolean success, List<T> datas);

    void onResult(boolean success, String msg);

    void onCompleted();
}
