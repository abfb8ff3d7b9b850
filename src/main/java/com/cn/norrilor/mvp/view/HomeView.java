/*
 * View contract for a home screen that, besides refresh support, receives ads, hot search words
 * and two kinds of tip lists, and toggles loading indicators.
 */
package com.cn.norrilor.mvp.view;

import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.contract.RefreshView;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.hq.bean.TipsBean;

import java.util.List;

public interface HomeView extends RefreshView, BaseView {
    void showAds(List<GlobalAdsInfo> data);

    void showLoading();
    void hideLoading2();
    void showHotWords(List<String> data);

    void showTips(List<TipsBean> list);
    void showNewTips(List<TipsBean> list);

}
