/*
 * Article list view that adds one callback for showing tag strings.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.news.bean.ArticleBean;

import java.util.List;

/**
 * 文章列表的View管理
 */
public interface ArticleListView extends ListView<ArticleBean> {
    void showTags(List<String> dataList);
}
