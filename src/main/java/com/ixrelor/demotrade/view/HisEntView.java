/*
 * Receives pages of historical entrusts and the signal that a load has ended.
 */
package com.ixrelor.demotrade.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.demotrade.bean.HisEntBean;

import java.util.List;

public interface HisEntView extends BaseView{

    void showHisEnts(List<HisEntBean> ents,boolean refresh);

    void finishLoad(boolean refresh);
}
