/*
 * A collection list row holding a public itemType, returned by getItemType, plus article,
 * quick-news and strategy bean slots.
 */
package com.ixrelor.news.bean;

import com.ixrelor.base.bean.MultiItemEntity;

public class CollectionMultiItem implements MultiItemEntity {



    public int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }
    public ArticleBean articleBean;
    public QuickNewsBean quickNewsBean;
    public StrategyBean strategyBean;
}
