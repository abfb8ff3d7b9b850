/*
 * Gives the trade module one place to look up resource ids; each constant copies the matching
 * field of the generated R class, so each alias holds exactly the number R holds. Nested classes
 * group the constants by resource kind and by the naming style their callers use, so one resource
 * can appear under several classes with equal values. Renaming or deleting a resource in XML means
 * editing every alias that names it, or this class stops compiling. A new resource goes in the
 * class its caller reads from.
 */
package com.ixrelor.trade;

import com.ixrelor.trade.R;

/**
 * trade 模块代码读取的资源 id（aapt 生成的 R 的别名）。都是常量，可用于 @BindView 和 switch。
 * 代码里同一类资源有多种写法（Id / Ids / id，LayoutIds / Layout / layout ……），每种写法只列出用它的
 * 代码读到的名字。资源本身在 res 的 trade_*.xml 与对应布局里，部分与 account / tradebase / demotrade 共用。
 */
public final class TradeResources {

    /**
     * Private so no instance is made; only the nested holders are used.
     */
    private TradeResources() {
    }

    // ---- id ----

    public static final class Id {
        // 通用
        public static final int titleView = R.id.titleView;
        /**
         * These shared ids hold the same values as the like-named fields in Ids and id, so code
         * using any of the three classes finds the same view.
         */
        public static final int btn_nextstep = R.id.btn_nextstep;
        public static final int checkbox = R.id.checkbox;
        public static final int tv_reader = R.id.tv_reader;
        public static final int tv_reader_1 = R.id.tv_reader_1;
        // 风险测评题目（item_icbc_rish_question）
        public static final int tv_title = R.id.tv_title;
        /**
         * The option ids come from one item layout. When that item is inflated several times, each
         * copy carries the same ids, so lookups must start from that copy's root view.
         */
        public static final int rb_option1 = R.id.rb_option1;
        public static final int rb_option2 = R.id.rb_option2;
        public static final int rb_option3 = R.id.rb_option3;
        public static final int rb_option4 = R.id.rb_option4;
        public static final int radioGroup = R.id.radioGroup;
        // 短信验证码弹框（layout_input_auth_code）
        public static final int iv_close = R.id.iv_close;
        /**
         * tv_get_authcode here, tv_get_mobile_code and tv_get_code are three separate ids with
         * separate values. Code that binds one of them against a layout declaring another gets no
         * view.
         */
        public static final int tv_send_mobile = R.id.tv_send_mobile;
        public static final int tv_get_authcode = R.id.tv_get_authcode;
        public static final int securitycodeview = R.id.securitycodeview;
        // 签署协议（act_sign_icbc_aggrement）
        public static final int tv_aggrement1 = R.id.tv_aggrement1;
        /**
         * The digits 1 to 4 belong to the names only. aapt assigns the integer values, which need
         * not be consecutive, so never compute one id from another.
         */
        public static final int tv_aggrement2 = R.id.tv_aggrement2;
        public static final int tv_aggrement3 = R.id.tv_aggrement3;
        public static final int tv_aggrement4 = R.id.tv_aggrement4;
        // 开户信息（act_icbc_oepnaccount）
        public static final int et_real_name = R.id.et_real_name;
        /**
         * Constant names mirror the XML ids one to one. The constant name can change freely, but
         * the R field on the right must keep the XML name.
         */
        public static final int et_mdcard = R.id.et_mdcard;
        public static final int et_idnumber_type = R.id.et_idnumber_type;
        public static final int et_idnumber = R.id.et_idnumber;
        public static final int et_address = R.id.et_address;
        public static final int et_emscode = R.id.et_emscode;
        public static final int et_modile = R.id.et_modile;
        public static final int et_mobile_code = R.id.et_mobile_code;
        public static final int tv_get_mobile_code = R.id.tv_get_mobile_code;
        public static final int tv_province_city = R.id.tv_province_city;
        // 开户结果、设置交易密码、绑定黄金编码
        public static final int tv_clientid_value = R.id.tv_clientid_value;
        public static final int et_pwd = R.id.et_pwd;
        public static final int btn_sure = R.id.btn_sure;
        /**
         * et_code here and id.et_code are the same resource, so either constant finds the same
         * view.
         */
        public static final int et_code = R.id.et_code;
        public static final int tv_get_code = R.id.tv_get_code;
        public static final int btn_bind = R.id.btn_bind;
        // 带标签的页（银期转账、历史交易）
        public static final int slidingTabLayout = R.id.slidingTabLayout;
        /**
         * viewPager here and viewpager in the next group are two ids that differ only in letter
         * case; each must be used with the layout that declares it. start_calender and
         * end_calender also appear in the id class with equal values.
         */
        public static final int viewPager = R.id.viewPager;
        public static final int start_calender = R.id.start_calender;
        public static final int end_calender = R.id.end_calender;
        public static final int ll_calender_click = R.id.ll_calender_click;
        // 持仓详情（act_demotrade_holding_detail）
        public static final int c_titlebar = R.id.c_titlebar;
        /**
         * This tab strip and pager pair is separate from slidingTabLayout and viewPager above, so
         * holding detail code must use these two.
         */
        public static final int sliding_tab_strip = R.id.sliding_tab_strip;
        public static final int viewpager = R.id.viewpager;
        public static final int tv_profit = R.id.tv_profit;
        public static final int tv_hold_price_value = R.id.tv_hold_price_value;
        public static final int tv_now_price_value = R.id.tv_now_price_value;
        public static final int tv_entrust_bs = R.id.tv_entrust_bs;
        public static final int tv_enable_amount = R.id.tv_enable_amount;
        public static final int tv_stop_loss = R.id.tv_stop_loss;
        public static final int tv_target_profit_value = R.id.tv_target_profit_value;
        public static final int tv_stop_loss_name = R.id.tv_stop_loss_name;
        public static final int tv_targer_profit_name = R.id.tv_targer_profit_name;
        public static final int tv_order_id = R.id.tv_order_id;
        public static final int tv_storage = R.id.tv_storage;
        public static final int tv_fare = R.id.tv_fare;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int ll_hold_item_info = R.id.ll_hold_item_info;
        /**
         * Row containers and the text views inside them have their own ids. A container id yields
         * the whole row, a tv_ id only its text.
         */
        public static final int rl_order_id = R.id.rl_order_id;
        public static final int rl_storage = R.id.rl_storage;
        public static final int rl_commession = R.id.rl_commession;
        public static final int rl_create_time = R.id.rl_create_time;
        public static final int ll_add = R.id.ll_add;
        public static final int ll_reset = R.id.ll_reset;
        public static final int tv_sell_today = R.id.tv_sell_today;
        public static final int tv_sell = R.id.tv_sell;
        // 实盘账户页（frag_futu_trade）
        public static final int ptr_refresh_view = R.id.ptr_refresh_view;
        public static final int tv_future_account = R.id.tv_future_account;
        public static final int tv_logout = R.id.tv_logout;
        public static final int actual_fund_value = R.id.actual_fund_value;
        public static final int tv_total_profit_loss_value = R.id.tv_total_profit_loss_value;
        public static final int tv_today_profit_loss = R.id.tv_today_profit_loss;
        public static final int tv_total_profit_loss = R.id.tv_total_profit_loss;
        public static final int tv_margin_can_use_value = R.id.tv_margin_can_use_value;
        public static final int tv_hold_margin_value = R.id.tv_hold_margin_value;
        public static final int tv_entrust_margin_value = R.id.tv_entrust_margin_value;
        public static final int rl_silver_phase_transfer = R.id.rl_silver_phase_transfer;
        public static final int rl_trade_history = R.id.rl_trade_history;
        public static final int rl_trade_rule = R.id.rl_trade_rule;
        public static final int rl_opportunity_bar = R.id.rl_opportunity_bar;
        public static final int app_bar_layout = R.id.app_bar_layout;
        public static final int custom_viewPager = R.id.custom_viewPager;
        public static final int opportunity_guide = R.id.opportunity_guide;
        public static final int opportunity_recyclerView = R.id.opportunity_recyclerView;
        public static final int ll_opportunity = R.id.ll_opportunity;
        // 交易机会一行（item_trade_opportunities）；菜单一行（item_img_name_left / item_ver）
        public static final int item_trade = R.id.item_trade;
        public static final int item_img = R.id.item_img;
        public static final int iv_single = R.id.iv_single;
        public static final int item_name = R.id.item_name;
        public static final int item_desc = R.id.item_desc;
        public static final int item_price = R.id.item_price;
        // 未登录页（frag_trade_no_login）
        public static final int tv_trade_open = R.id.tv_trade_open;
        public static final int tv_trade_login = R.id.tv_trade_login;
        // 列表表头与列表（frag_trade_child、frag_transit_trade、frag_trade_trf）
        public static final int tab = R.id.tab;
        /**
         * tab and tab1 to tab3 are four independent ids. recycleView and recyclerView are also two
         * different ids, and the one used must match the layout being bound.
         */
        public static final int tab1 = R.id.tab1;
        public static final int tab2 = R.id.tab2;
        public static final int tab3 = R.id.tab3;
        public static final int recycleView = R.id.recycleView;
        public static final int recyclerView = R.id.recyclerView;
        public static final int listitem_title = R.id.listitem_title;
        public static final int tv_buy = R.id.tv_buy;
        public static final int tv_close = R.id.tv_close;
        public static final int ll_tab = R.id.ll_tab;
        public static final int ptr_recyclerView = R.id.ptr_recyclerView;
        // 列表一行（item_trade_child）
        public static final int tv_item_up1 = R.id.tv_item_up1;
        public static final int tv_item_up2 = R.id.tv_item_up2;
        public static final int tv_item_up3 = R.id.tv_item_up3;
        public static final int tv_item_up4 = R.id.tv_item_up4;
        public static final int tv_item_down1 = R.id.tv_item_down1;
        public static final int tv_item_down2 = R.id.tv_item_down2;
        public static final int tv_item_down3 = R.id.tv_item_down3;
        public static final int tv_item_down4 = R.id.tv_item_down4;
        public static final int tv_item_down11 = R.id.tv_item_down11;
        public static final int iv_trade_status = R.id.iv_trade_status;
        // 转入 / 转出（frag_trade_bank）
        public static final int tv_rmb_flag = R.id.tv_rmb_flag;
        /**
         * Per the group label, one layout serves both transfer directions, so code for either
         * direction reads these same ids.
         */
        public static final int bank_account_value = R.id.bank_account_value;
        public static final int out_number = R.id.out_number;
        public static final int can_out_number = R.id.can_out_number;
        public static final int all_can_out_number = R.id.all_can_out_number;
        public static final int edit_money_number = R.id.edit_money_number;
        public static final int trade_in_recyclerView = R.id.trade_in_recyclerView;
        public static final int ll_trade_out_match = R.id.ll_trade_out_match;
        public static final int ll_bank_no = R.id.ll_bank_no;
        public static final int et_bank_no = R.id.et_bank_no;
        public static final int btn_confirm = R.id.btn_confirm;
        // 转入金额快捷项（item_def）；当日转账一行（item_trf）
        public static final int tv_def = R.id.tv_def;
        public static final int item_tv_status = R.id.item_tv_status;
        public static final int item_tv_time = R.id.item_tv_time;
        public static final int item_tv_number = R.id.item_tv_number;
        // 历史成交 / 委托一行（item_trade_hisotry_trading / item_trade_hisotry_entrust）
        public static final int tv_code = R.id.tv_code;
        /**
         * tv_buss_* and tv_entrust_* are separate id families with separate values, so binding a
         * trading row with entrust ids finds nothing.
         */
        public static final int tv_buss_no = R.id.tv_buss_no;
        public static final int tv_buss_date = R.id.tv_buss_date;
        public static final int tv_buss_time = R.id.tv_buss_time;
        public static final int tv_entrust_no = R.id.tv_entrust_no;
        public static final int tv_open_close = R.id.tv_open_close;
        public static final int tv_buss_price = R.id.tv_buss_price;
        public static final int tv_buss_amount = R.id.tv_buss_amount;
        public static final int tv_entrust_date = R.id.tv_entrust_date;
        public static final int tv_entrust_time = R.id.tv_entrust_time;
        public static final int tv_entrust_price = R.id.tv_entrust_price;
        public static final int tv_entrust_amount = R.id.tv_entrust_amount;
        public static final int tv_statu = R.id.tv_statu;
    }

    /**
     * 登录页（act_trade_login）与绑定黄金编码第一步（act_bind_icbc_verify）的写法
     */
    public static final class Ids {
        /**
         * titleView, checkbox, btn_nextstep, tv_reader, tv_reader_1 and et_clientid repeat values
         * held in Id or id. Among the id holders, the login and bind fields and tv_reader_2 exist
         * only here.
         */
        public static final int iv_back = R.id.iv_back;
        public static final int edit_trade_account = R.id.edit_trade_account;
        public static final int edit_trade_password = R.id.edit_trade_password;
        public static final int iv_remember_pwd = R.id.iv_remember_pwd;
        public static final int tv_reader = R.id.tv_reader;
        public static final int tv_reader_1 = R.id.tv_reader_1;
        public static final int tv_reader_2 = R.id.tv_reader_2;
        public static final int iv_trade_login = R.id.iv_trade_login;
        public static final int iv_bind_clinet = R.id.iv_bind_clinet;
        public static final int iv_trade_password_eye = R.id.iv_trade_password_eye;
        public static final int checkbox = R.id.checkbox;
        public static final int titleView = R.id.titleView;
        public static final int et_clientid = R.id.et_clientid;
        public static final int btn_nextstep = R.id.btn_nextstep;
    }

    /**
     * 开户第一步（act_verify_icbc_userinfo）与历史表格页（frag_trade_history、frag_trade_transfer_detail）的写法
     */
    public static final class id {
        /**
         * titleView, et_clientid, et_modile, et_code, btn_nextstep and both calendar ids share
         * values with the other id holders. et_gold_code, iv_img_code, hRecyclerView,
         * hold_recyclerView, pull_to_refreshview, search and ll_calender appear only here, and
         * ll_calender is not Id.ll_calender_click.
         */
        public static final int titleView = R.id.titleView;
        public static final int et_clientid = R.id.et_clientid;
        public static final int et_modile = R.id.et_modile;
        public static final int et_code = R.id.et_code;
        public static final int et_gold_code = R.id.et_gold_code;
        public static final int iv_img_code = R.id.iv_img_code;
        public static final int btn_nextstep = R.id.btn_nextstep;
        public static final int hRecyclerView = R.id.hRecyclerView;
        public static final int hold_recyclerView = R.id.hold_recyclerView;
        public static final int pull_to_refreshview = R.id.pull_to_refreshview;
        public static final int start_calender = R.id.start_calender;
        public static final int end_calender = R.id.end_calender;
        public static final int search = R.id.search;
        public static final int ll_calender = R.id.ll_calender;
    }

    // ---- layout ----

    public static final class LayoutIds {
        // 登录、开户、绑定
        public static final int act_trade_login = R.layout.act_trade_login;
        /**
         * These are R.layout values: pass them to inflation or setContentView, never to
         * findViewById, where they would match no view.
         */
        public static final int act_verify_icbc_userinfo = R.layout.act_verify_icbc_userinfo;
        public static final int act_icbc_risk_ready = R.layout.act_icbc_risk_ready;
        public static final int layout_icbc_rish_submit = R.layout.layout_icbc_rish_submit;
        public static final int item_icbc_rish_question = R.layout.item_icbc_rish_question;
        public static final int layout_input_auth_code = R.layout.layout_input_auth_code;
        public static final int act_sign_icbc_aggrement = R.layout.act_sign_icbc_aggrement;
        public static final int act_icbc_oepnaccount = R.layout.act_icbc_oepnaccount;
        public static final int act_icbc_openaccount_succ = R.layout.act_icbc_openaccount_succ;
        public static final int act_set_trade_pwd = R.layout.act_set_trade_pwd;
        public static final int act_bind_icbc_verify = R.layout.act_bind_icbc_verify;
        public static final int act_bind_icbc_client = R.layout.act_bind_icbc_client;
        // 账户页、持仓详情、直播交易窗口
        public static final int act_demotrade_holding_detail = R.layout.act_demotrade_holding_detail;
        public static final int frag_futu_trade = R.layout.frag_futu_trade;
        public static final int item_trade_opportunities = R.layout.item_trade_opportunities;
        public static final int frag_trade_no_login = R.layout.frag_trade_no_login;
        public static final int frag_trade_child = R.layout.frag_trade_child;
        public static final int item_trade_child = R.layout.item_trade_child;
        public static final int frag_transit_trade = R.layout.frag_transit_trade;
        // 银期转账
        public static final int frag_trade_bank = R.layout.frag_trade_bank;
        public static final int item_def = R.layout.item_def;
        public static final int frag_trade_trf = R.layout.frag_trade_trf;
        public static final int item_trf = R.layout.item_trf;
        public static final int item_trade_transfer_detail = R.layout.item_trade_transfer_detail;
        // 历史成交 / 委托表格的一行
        public static final int item_trade_hisotry_trading = R.layout.item_trade_hisotry_trading;
        public static final int item_trade_hisotry_entrust = R.layout.item_trade_hisotry_entrust;
        // 菜单
        public static final int item_img_name_left = R.layout.item_img_name_left;
        public static final int item_ver = R.layout.item_ver;
    }

    /**
     * Layout and layout are two classes whose names differ only in case. Java treats them as
     * separate types, so the qualified name or import decides which one a caller gets.
     */
    public static final class Layout {
        public static final int act_trade_bank_trfr = R.layout.act_trade_bank_trfr;
        public static final int act_trade_history = R.layout.act_trade_history;
    }

    public static final class layout {
        /**
         * No layout appears in more than one of LayoutIds, Layout and layout, so check all three
         * before adding one.
         */
        public static final int frag_trade_history = R.layout.frag_trade_history;
        public static final int frag_trade_transfer_detail = R.layout.frag_trade_transfer_detail;
    }

    // ---- color ----

    public static final class Color {
        /**
         * up and down also appear in Colors, and theme_color in color, each with the same value.
         * These are resource ids, so they must go through a color lookup such as
         * ContextCompat.getColor before use as an ARGB int.
         */
        public static final int up = R.color.up;
        public static final int down = R.color.down;
        public static final int text_non_import = R.color.text_non_import;
        public static final int theme_color = R.color.theme_color;
    }

    /**
     * line_color here and in ColorIds is one resource.
     */
    public static final class Colors {
        public static final int up = R.color.up;
        public static final int down = R.color.down;
        public static final int line_color = R.color.line_color;
    }

    public static final class ColorIds {
        public static final int line_color = R.color.line_color;
    }

    public static final class color {
        /** 历史表格表头底色 */
        public static final int list_normal = R.color.list_normal;
        public static final int theme_color = R.color.theme_color;
    }

    // ---- array（都是 string-array） ----

    public static final class Array {
        /** K 线标签与周期值，长度相同，第 0 项为分时 */
        public static final int k_line_tab_names = R.array.k_line_tab_names;
        /**
         * Entry i of the names array labels the period at entry i here, so both arrays must be
         * edited together in the XML.
         */
        public static final int k_line_tab_value = R.array.k_line_tab_value;
    }

    /**
     * All four array holders point at R.array string-arrays read through Resources.getStringArray,
     * and no constant appears in more than one of them.
     */
    public static final class ArrayIds {
        public static final int str_holding_tab = R.array.str_holding_tab;
    }

    public static final class Arrays {
        public static final int str_td_deal_tab = R.array.str_td_deal_tab;
        public static final int str_en_tab = R.array.str_en_tab;
    }

    public static final class array {
        public static final int str_trade_history = R.array.str_trade_history;
        public static final int str_trade_tody_trf_detail_tab = R.array.str_trade_tody_trf_detail_tab;
        /** 历史表格右侧表头，与对应行布局 right_container 里的格子一一对应 */
        public static final int str_his_trading_item = R.array.str_his_trading_item;
        public static final int str_his_entrust_item = R.array.str_his_entrust_item;
        public static final int str_his_transfer_item = R.array.str_his_transfer_item;
    }

    // ---- string ----

    public static final class Strings {
        /** string-array：持仓、委托、成交 */
        public static final int str_trade_tab_future = R.array.str_trade_tab_future;
        /**
         * Unlike the array field above, these are R.string values and are read with getString.
         * tips appears in both Strings and StringIds with one value.
         */
        public static final int str_send_sms_code = R.string.str_send_sms_code;
        public static final int str_trade_confirm_out = R.string.str_trade_confirm_out;
        public static final int tips = R.string.tips;
    }

    public static final class StringIds {
        /** string-array：持仓列表四列表头 */
        public static final int str_tdhold_tab = R.array.str_tdhold_tab;
        /**
         * This field and tips are plain strings, while str_tdhold_tab above needs getStringArray.
         */
        public static final int str_trade_confirm_in = R.string.str_trade_confirm_in;
        public static final int tips = R.string.tips;
    }

    public static final class Strings2 {
        /**
         * Holds a single string resource.
         */
        public static final int str_none_line = R.string.str_none_line;
    }

    public static final class string {
        /**
         * The lowercase string class is a separate type from Strings and Strings2, and all its
         * fields are plain R.string values.
         */
        public static final int str_account_is_empty = R.string.str_account_is_empty;
        public static final int str_password_is_empty = R.string.str_password_is_empty;
        public static final int str_trade_login_succ = R.string.str_trade_login_succ;
    }

    // ---- drawable / mipmap ----

    /**
     * 银行图标（BankIconMapper）
     */
    public static final class Drawable {
        /**
         * These are plain drawable ids. Nothing here ties a bank to an icon, so choosing an icon
         * by name happens in the code that reads them.
         */
        public static final int ic_xingye_bank = R.drawable.ic_xingye_bank;
        public static final int ic_gongshang_bank = R.drawable.ic_gongshang_bank;
        public static final int ic_jianshe_bank = R.drawable.ic_jianshe_bank;
        public static final int ic_jiaotong_bank = R.drawable.ic_jiaotong_bank;
        public static final int ic_nongye_bank = R.drawable.ic_nongye_bank;
        public static final int ic_zhongxing_bank = R.drawable.ic_zhongxing_bank;
        public static final int ic_zhaoshang_bank = R.drawable.ic_zhaoshang_bank;
        public static final int ic_minsheng_bank = R.drawable.ic_minsheng_bank;
        public static final int ic_china_bank = R.drawable.ic_china_bank;
        public static final int ic_guangda_bank = R.drawable.ic_guangda_bank;
        public static final int ic_pufa_bank = R.drawable.ic_pufa_bank;
        public static final int ic_other_bank = R.drawable.ic_other_bank;
    }

    public static final class DrawableIds {
        // 直播交易窗口的买入 / 卖出 / 平仓图标
        public static final int ic_live_buy = R.drawable.ic_live_buy;
        /**
         * The buy, sell and close icons are three separate drawables with their own ids.
         */
        public static final int ic_live_sell = R.drawable.ic_live_sell;
        public static final int ic_live_close = R.drawable.ic_live_close;
        /** 空列表图（与 base 共用的 mipmap） */
        public static final int ic_empty_content = R.mipmap.ic_empty_content;
    }

    public static final class Mipmap {
        // 交易机会：方向图与单箭头
        public static final int ic_opportunity_up = R.mipmap.ic_opportunity_up;
        /**
         * To the loading APIs, mipmap entries are drawable resources, so setImageResource accepts
         * these ids the same way.
         */
        public static final int ic_opportunity_down = R.mipmap.ic_opportunity_down;
        public static final int ic_up_single = R.mipmap.ic_up_single;
        public static final int ic_down_single = R.mipmap.ic_down_single;
    }
}
