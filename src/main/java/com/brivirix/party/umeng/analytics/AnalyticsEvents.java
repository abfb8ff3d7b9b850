package com.brivirix.party.umeng.analytics;

/**
 * 统计指标
 */
public interface AnalyticsEvents {

    /**
     * 1. 点击广告图
     * <p>
     * 在首页点击广告图的数量
     */
    String EVENT_CLICK_ADV = "click_adv";

    /**
     * 2. 浏览开户页
     * <p>
     * 打开开户页面的数量
     */
    String EVENT_BROWSE_OPEN_ACCOUNT_PAGE = "browse_open_account_page";

    /**
     * 3. 点击开户按钮
     * <p>
     * 在开户页面点击开户按钮的数量
     */
    String EVENT_CLICK_TRADE_PAGE_OAN = "click_trade_page_oan";

    /**
     * 3. 点击开户按钮
     * <p>
     * 在开户页面点击开户按钮的数量
     */
    String EVENT_CLICK_TRADE_PAGE_OAN_ALT = EVENT_CLICK_TRADE_PAGE_OAN;

}
