/*
 * Screen callback that receives a list of global ad entries for display.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 用于展示广告
 */

public interface AdsView extends BaseView {
    void showAds(List<GlobalAdsInfo> infoList);

}
