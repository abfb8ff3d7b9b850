package com.ixrelor.base.ui.view.banner.holder;

/**
 * 为 MZBannerView 的每一页创建一个 BannerViewHolder（例：{@code () -> new BannerHolder()}）。
 */
public interface BannerHolderCreator<VH extends BannerViewHolder> {

    /**
     * Called once per page created; must return a new holder each time.
     */
    VH createViewHolder();
}
