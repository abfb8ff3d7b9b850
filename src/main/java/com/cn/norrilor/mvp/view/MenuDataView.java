/*
 * View contract for receiving menu labels with matching resource ids.
 */
package com.cn.norrilor.mvp.view;

import com.ixrelor.base.ui.mvp.BaseView;

public interface MenuDataView extends BaseView {

    void setMenuData(String[] menus,int[] resourceId);

}
