/*
 * Collection view with two paged callbacks, one for mixed collection items and one for articles,
 * each with an empty flag.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.CollectionMultiItem;

import java.util.List;

public interface CollectionView extends BaseView{
    void showCollectionPage(List<CollectionMultiItem> multiItems, boolean empty);

    void showArticlePage(BaseList<ArticleBean> multiItems, boolean empty);
}
