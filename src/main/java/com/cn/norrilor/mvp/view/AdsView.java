/*
 * View contract through which a presenter delivers ad entries for display.
 */
package com.cn.norrilor.mvp.view;

import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

public interface AdsView extends BaseView {
    void showAds(List<GlobalAdsInfo> data);
}
