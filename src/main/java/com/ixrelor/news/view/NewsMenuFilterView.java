/*
 * View that receives the news menu entries used as filters.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.NewsMenuBean;

import java.util.List;

public interface NewsMenuFilterView extends BaseView {

    void showMenuFilters(List<NewsMenuBean> filters);
}
