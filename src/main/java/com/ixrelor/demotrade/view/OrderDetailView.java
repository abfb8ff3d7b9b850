/*
 * Shows summary rows, reacts to a successful save, and is prompted to read the latest price once
 * symbol details load.
 */
package com.ixrelor.demotrade.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.common.CommonView;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

public interface OrderDetailView extends CommonView,BaseView{

    void showInfoList(List<MenuBean> infos);

    void onSaveSuccess();

    void getLastPrice();
}
