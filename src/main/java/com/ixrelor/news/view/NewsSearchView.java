package com.ixrelor.news.view;

import com.ixrelor.base.contract.PageView;
import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.hq.view.SearchKeywordView;
import com.ixrelor.news.bean.NewsSearchBean;

/**
 * 搜索结果内容展示
 */
public interface NewsSearchView extends PageView, ListView<NewsSearchBean>, SearchKeywordView {
}
