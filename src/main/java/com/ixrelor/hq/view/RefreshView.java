/*
 * A BaseView with a single refresh callback.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.ui.mvp.BaseView;

public interface RefreshView extends BaseView {

    void refresh();

}
