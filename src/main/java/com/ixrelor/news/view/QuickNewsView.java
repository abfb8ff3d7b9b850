/*
 * Quick news view that takes a total count and a paged list with an empty flag.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.QuickNewsBean;

public interface QuickNewsView extends BaseView {
    void setTotalCount(int count);

    void showQuickNewsPage(BaseList<QuickNewsBean> list, boolean empty);
}
