package com.ixrelor.base.ui.view.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * MZBannerView 的一页：createView 建出页面视图，bindData 把该页的数据填进去。
 * 每页各用一个新的 holder（由 BannerHolderCreator 创建），所以可以在字段里保存视图。
 */
public interface BannerViewHolder<T> {

    View createView(Context context);

    /**
     * position is the index in the setPages list; called right after createView.
     */
    void bindData(Context context, int position, T data);
}
