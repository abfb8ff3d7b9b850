package com.ixrelor.hq.view;

import com.ixrelor.account.bean.HqSearchBean;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.ui.mvp.BaseView;

/**
 * Also receives keyword changes through SearchKeywordView.
 */
public interface SearchView extends BaseView, SearchKeywordView {

    /**
     * 加载搜索数据
     *
     * @param hqSearchList
     * @param loadmore
     */
    void showSearchResults(BaseList<HqSearchBean> hqSearchList, boolean loadmore);

    /**
     * 添加品种到列表成功
     *
     * @param position
     */
    void showPosition(int position);

    /**
     * 从列表删除品种成功
     *
     * @param position
     */
    void hidePosition(int position);
}
