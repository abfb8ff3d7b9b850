/*
 * Aliases the app shell's resource ids in nested classes named like R's (id, layout, mipmap,
 * string, color); each field copies the R field of the same name, and the ids are grouped by the
 * screen that reads them. Nothing here is computed, so a renamed or removed resource shows up as a
 * compile error on its alias.
 */
package com.cn.norrilor;

/**
 * app 壳（com.cn.norrilor）代码读取的资源 id（aapt 生成的 R 的别名）。都是常量，可用于 @BindView。
 */
public final class AppResources {

    /**
     * Never instantiated; the holder exists only for its static fields.
     */
    private AppResources() {
    }

    /**
     * An id used by several layouts, such as those of the shared search bar, is a single R
     * constant, and a lookup on it finds the view inside whichever layout the screen inflated.
     */
    public static final class id {
        // 启动页
        public static final int splash_view = R.id.splash_view;
        public static final int jump_out = R.id.jump_out;
        // 引导页
        public static final int banner = R.id.banner;
        public static final int use_now = R.id.use_now;
        public static final int remote_item_image = R.id.remote_item_image;
        // 主页（activity_main）
        public static final int frameLayout = R.id.frameLayout;
        public static final int menu_bar_view = R.id.menu_bar_view;
        // 自选页（frag_ixrelor_optional）与搜索页（act_ixrelor_search）共用的搜索栏
        public static final int rl_search = R.id.rl_search;
        /**
         * Ids in this group are looked up on both the optional page and the search page, so a view
         * dropped from one of those layouts leaves its lookup empty there.
         */
        public static final int search_img = R.id.search_img;
        public static final int et_search = R.id.et_search;
        public static final int marqueeView = R.id.marqueeView;
        public static final int optional_msg = R.id.optional_msg;
        public static final int optional_cancel = R.id.optional_cancel;
        public static final int optional_customer_service = R.id.optional_customer_service;
        public static final int add_optional = R.id.add_optional;
        public static final int tab_layout = R.id.tab_layout;
        // 自选页：广告条、提醒行、分页
        public static final int optional_enter_recyclerView = R.id.optional_enter_recyclerView;
        public static final int seekBar = R.id.seekBar;
        public static final int ll_tips = R.id.ll_tips;
        public static final int ic_marquee = R.id.ic_marquee;
        public static final int tv_tips_title = R.id.tv_tips_title;
        public static final int tips_marqueeView = R.id.tips_marqueeView;
        public static final int iv_marquee_close = R.id.iv_marquee_close;
        public static final int customViewPager = R.id.customViewPager;
        // 广告条的一格（item_optioanl_top_func）
        public static final int iv_func_img = R.id.iv_func_img;
        public static final int tv_title_name = R.id.tv_title_name;
        // 搜索页：结果面板、默认面板（历史、热词）
        public static final int viewPager = R.id.viewPager;
        public static final int ll_search_view = R.id.ll_search_view;
        public static final int rl_def_search_view = R.id.rl_def_search_view;
        public static final int rl_history_view = R.id.rl_history_view;
        public static final int auto_search_history = R.id.auto_search_history;
        public static final int auto_hot_search = R.id.auto_hot_search;
        public static final int iv_search_history_clear = R.id.iv_search_history_clear;
        public static final int item_flow_textView = R.id.item_flow_textView;
        // 综合搜索结果（frag_ixrelor_comprehensive）
        public static final int pull_to_refreshview = R.id.pull_to_refreshview;
        public static final int app_bar_layout = R.id.app_bar_layout;
        public static final int ll_comprehensive = R.id.ll_comprehensive;
        public static final int item_optional_type = R.id.item_optional_type;
        public static final int item_optional_name = R.id.item_optional_name;
        public static final int item_optional_name_cn = R.id.item_optional_name_cn;
        public static final int iv_add_optional = R.id.iv_add_optional;
        public static final int more_hq = R.id.more_hq;
        public static final int recyclerView = R.id.recyclerView;
        // 交易页（frag_main_trade）
        public static final int rl_top_title = R.id.rl_top_title;
        public static final int sliding_tab_strip = R.id.sliding_tab_strip;
        /**
         * viewpager here, viewPager on the search page and customViewPager on the optional page
         * are three different ids, and the first two differ only in case, so using the wrong one
         * still compiles but finds no view.
         */
        public static final int viewpager = R.id.viewpager;
    }

    /**
     * Layout files; the ids above are looked up inside these, so an id moved between layouts must
     * still be present in the layout its screen inflates.
     */
    public static final class layout {
        public static final int act_splash = R.layout.act_splash;
        public static final int act_guide = R.layout.act_guide;
        public static final int item_banner = R.layout.item_banner;
        public static final int activity_main = R.layout.activity_main;
        public static final int frag_ixrelor_optional = R.layout.frag_ixrelor_optional;
        public static final int frag_ixrelor_comprehensive = R.layout.frag_ixrelor_comprehensive;
        public static final int frag_main_trade = R.layout.frag_main_trade;
        public static final int act_ixrelor_search = R.layout.act_ixrelor_search;
        public static final int item_flow_layout = R.layout.item_flow_layout;
        // H5 页：BaseH5Act 要求 TitleView（titleView）和 X5 WebView（webView）
        public static final int base_webview = R.layout.base_webview;
    }

    /**
     * Image resources; the guide pages use four separate constants rather than an array.
     */
    public static final class mipmap {
        // 引导页四页
        public static final int ic_guide_1 = R.mipmap.ic_guide_1;
        public static final int ic_guide_2 = R.mipmap.ic_guide_2;
        public static final int ic_guide_3 = R.mipmap.ic_guide_3;
        public static final int ic_guide_4 = R.mipmap.ic_guide_4;
        // 自选页提醒行的喇叭（gif）
        public static final int ic_maruqee = R.mipmap.ic_maruqee;
        // 综合搜索结果：加自选 / 已加自选
        public static final int ic_optional_add = R.mipmap.ic_optional_add;
        public static final int ic_optional_added = R.mipmap.ic_optional_added;
        // 交易页头部底图（实盘已登录 / 未登录，模拟未登录 / 已登录）
        public static final int ic_future_trade_login_bg = R.mipmap.ic_future_trade_login_bg;
        public static final int ic_tdtrade_no_login_bg = R.mipmap.ic_tdtrade_no_login_bg;
        public static final int ic_demotrade_notlogin_bg = R.mipmap.ic_demotrade_notlogin_bg;
        public static final int ic_demotrade_login_bg = R.mipmap.ic_demotrade_login_bg;
    }

    /**
     * String resource ids, not the texts; a lookup through Context or Resources turns them into
     * text.
     */
    public static final class string {
        // 首次启动的协议弹窗
        public static final int str_reader_agreement = R.string.str_reader_agreement;
        public static final int str_click_agreement = R.string.str_click_agreement;
        // 搜索页
        public static final int str_optional_search_hint = R.string.str_optional_search_hint;
        public static final int cancel = R.string.cancel;
        public static final int search = R.string.search;
    }

    /**
     * Colour resource ids; the same names also appear in AccountResources and QuoteResourceIds,
     * and each of those aliases refers to its own module's R field of that name.
     */
    public static final class color {
        // 底部菜单：未选中 / 选中文字色，分割线
        public static final int text_non_import = R.color.text_non_import;
        public static final int text_import = R.color.text_import;
        public static final int line_color = R.color.line_color;
    }
}
