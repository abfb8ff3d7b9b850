/*
 * Gives the demotrade module named access to its resource ids by copying each same-named field of
 * its R into a nested class of the same resource type, so a call site writes DemoTradeR.id.tv_buy
 * where it would otherwise write R.id.tv_buy. There is no method and no mutable state: every field
 * is a public static final int set once from R, and each nested class is a separate class grouped
 * by resource type. Adding a resource to the code means adding a field here whose name matches the
 * resource name exactly; a name R does not have fails to compile.
 */
package com.ixrelor.demotrade;

import com.ixrelor.demotrade.R;

/**
 * demotrade 模块（及 hq 下单页借用的格式串）代码读取的资源 id（aapt 生成的 R 的别名）。都是常量，
 * 可用于 @BindView 和 switch。
 */
public final class DemoTradeR {

    /**
     * Private and empty, so the outer class cannot be instantiated from outside; all values live
     * in the static nested classes and nothing reads an instance.
     */
    private DemoTradeR() {
    }

    public static final class id {
        /**
         * View ids from android:id attributes. Each value is whatever R.id holds for the same
         * name, so a view looked up with one of these must carry that exact id in the inflated
         * layout; findViewById returns null when no view in the searched hierarchy has it.
         */
        public static final int actual_fund = R.id.actual_fund;
        public static final int actual_fund_value = R.id.actual_fund_value;
        public static final int app_bar_layout = R.id.app_bar_layout;
        public static final int btn_buy_number_a_half = R.id.btn_buy_number_a_half;
        public static final int btn_buy_number_a_three = R.id.btn_buy_number_a_three;
        public static final int btn_buy_number_all = R.id.btn_buy_number_all;
        public static final int btn_buy_number_plus = R.id.btn_buy_number_plus;
        public static final int btn_buy_number_reduce = R.id.btn_buy_number_reduce;
        public static final int btn_buy_price_plus = R.id.btn_buy_price_plus;
        public static final int btn_buy_price_reduce = R.id.btn_buy_price_reduce;
        public static final int btn_market_price = R.id.btn_market_price;
        public static final int btn_now_price = R.id.btn_now_price;
        public static final int btn_other_price = R.id.btn_other_price;
        public static final int btn_stop_loss_plus = R.id.btn_stop_loss_plus;
        public static final int btn_stop_loss_reduce = R.id.btn_stop_loss_reduce;
        public static final int btn_target_profit_price_plus = R.id.btn_target_profit_price_plus;
        public static final int btn_target_profit_price_reduce = R.id.btn_target_profit_price_reduce;
        public static final int c_titlebar = R.id.c_titlebar;
        public static final int can_use_band = R.id.can_use_band;
        public static final int can_use_band_value = R.id.can_use_band_value;
        /**
         * custom_viewPager, margininfo_viewPager, viewPager and viewpager are four separate ids.
         * Resource names are case-sensitive, so viewPager and viewpager are not interchangeable,
         * and picking the wrong one finds nothing in a layout that declares the other.
         */
        public static final int custom_viewPager = R.id.custom_viewPager;
        public static final int end_calender = R.id.end_calender;
        public static final int et_buy_number = R.id.et_buy_number;
        public static final int et_buy_price = R.id.et_buy_price;
        public static final int et_stop_loss_price = R.id.et_stop_loss_price;
        public static final int et_target_profit_price = R.id.et_target_profit_price;
        public static final int hold_bond = R.id.hold_bond;
        public static final int hold_bond_value = R.id.hold_bond_value;
        /**
         * The item_ent_* ids share a prefix but are independent values; an id only resolves inside
         * a view tree that declares it, so a row holder binding these needs the row layout that
         * carries them.
         */
        public static final int item_ent_day = R.id.item_ent_day;
        public static final int item_ent_direction = R.id.item_ent_direction;
        public static final int item_ent_num = R.id.item_ent_num;
        public static final int item_ent_ord_margin = R.id.item_ent_ord_margin;
        public static final int item_ent_ord_min = R.id.item_ent_ord_min;
        public static final int item_ent_ord_num = R.id.item_ent_ord_num;
        public static final int item_ent_price = R.id.item_ent_price;
        public static final int item_ent_result = R.id.item_ent_result;
        public static final int item_ent_symbol = R.id.item_ent_symbol;
        public static final int item_ent_time = R.id.item_ent_time;
        public static final int item_name = R.id.item_name;
        public static final int item_value = R.id.item_value;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_dire_tag = R.id.iv_dire_tag;
        public static final int iv_eye = R.id.iv_eye;
        public static final int iv_trade_status = R.id.iv_trade_status;
        /**
         * Short generic names such as line, tab, title and search each map to one id; a lookup
         * returns the first matching view it finds, so two views with the same id in one hierarchy
         * make the result depend on which is reached first.
         */
        public static final int line = R.id.line;
        public static final int listitem_title = R.id.listitem_title;
        public static final int ll_add = R.id.ll_add;
        public static final int ll_buy_number_menu = R.id.ll_buy_number_menu;
        public static final int ll_calender = R.id.ll_calender;
        public static final int ll_calender_click = R.id.ll_calender_click;
        public static final int ll_fall_or_up_price = R.id.ll_fall_or_up_price;
        public static final int ll_history_detail = R.id.ll_history_detail;
        public static final int ll_hold_item_info = R.id.ll_hold_item_info;
        public static final int ll_pop = R.id.ll_pop;
        public static final int ll_price_type = R.id.ll_price_type;
        public static final int ll_reset = R.id.ll_reset;
        public static final int ll_trade_info_bg = R.id.ll_trade_info_bg;
        public static final int margininfo_viewPager = R.id.margininfo_viewPager;
        public static final int pageIndicator = R.id.pageIndicator;
        public static final int position_profit = R.id.position_profit;
        public static final int position_profit_value = R.id.position_profit_value;
        /**
         * ptr_recyclerView, ptr_refresh_view and pull_to_refreshview are three distinct ids, and
         * recycleView and recyclerView below are two more; the spelling of each is part of the
         * name and must match the layout character for character.
         */
        public static final int ptr_recyclerView = R.id.ptr_recyclerView;
        public static final int ptr_refresh_view = R.id.ptr_refresh_view;
        public static final int pull_to_refreshview = R.id.pull_to_refreshview;
        public static final int recycleView = R.id.recycleView;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rl_commession = R.id.rl_commession;
        public static final int rl_create_time = R.id.rl_create_time;
        public static final int rl_entrust_price_frame = R.id.rl_entrust_price_frame;
        public static final int rl_gensui_fee = R.id.rl_gensui_fee;
        public static final int rl_gensui_username = R.id.rl_gensui_username;
        public static final int rl_order_id = R.id.rl_order_id;
        public static final int rl_rule = R.id.rl_rule;
        public static final int rl_select_time = R.id.rl_select_time;
        public static final int rl_stop_loss = R.id.rl_stop_loss;
        public static final int rl_storage = R.id.rl_storage;
        public static final int rl_target_profit = R.id.rl_target_profit;
        public static final int rl_trade_condition = R.id.rl_trade_condition;
        public static final int rl_trade_history = R.id.rl_trade_history;
        public static final int search = R.id.search;
        public static final int sliding_tab_layout = R.id.sliding_tab_layout;
        public static final int sliding_tab_strip = R.id.sliding_tab_strip;
        public static final int start_calender = R.id.start_calender;
        public static final int stopLoss_line = R.id.stopLoss_line;
        public static final int tab = R.id.tab;
        /**
         * tab, tab1, tab2 and tab3 are independent ids; the digits are part of each name rather
         * than an index, so code that walks them has to list each field by name.
         */
        public static final int tab1 = R.id.tab1;
        public static final int tab2 = R.id.tab2;
        public static final int tab3 = R.id.tab3;
        public static final int target_line = R.id.target_line;
        public static final int title = R.id.title;
        public static final int titleView = R.id.titleView;
        public static final int today_profit_loss = R.id.today_profit_loss;
        public static final int today_profit_loss_value = R.id.today_profit_loss_value;
        public static final int trade_sliding_tab_strip = R.id.trade_sliding_tab_strip;
        /**
         * tv_1 to tv_4 say nothing in their names about what they show; that is fixed by the
         * layout that declares them and the code that writes their text.
         */
        public static final int tv_1 = R.id.tv_1;
        public static final int tv_2 = R.id.tv_2;
        public static final int tv_3 = R.id.tv_3;
        public static final int tv_4 = R.id.tv_4;
        public static final int tv_account_name_no = R.id.tv_account_name_no;
        public static final int tv_account_no = R.id.tv_account_no;
        public static final int tv_buy = R.id.tv_buy;
        public static final int tv_buy_price_question_mark = R.id.tv_buy_price_question_mark;
        public static final int tv_close = R.id.tv_close;
        public static final int tv_close_order = R.id.tv_close_order;
        public static final int tv_close_price = R.id.tv_close_price;
        public static final int tv_close_time = R.id.tv_close_time;
        public static final int tv_create_time = R.id.tv_create_time;
        public static final int tv_demoaccount_name = R.id.tv_demoaccount_name;
        public static final int tv_demotrade_open = R.id.tv_demotrade_open;
        public static final int tv_enable_amount = R.id.tv_enable_amount;
        public static final int tv_enable_margin = R.id.tv_enable_margin;
        public static final int tv_enable_use_amount = R.id.tv_enable_use_amount;
        public static final int tv_entrust_bs = R.id.tv_entrust_bs;
        public static final int tv_fare = R.id.tv_fare;
        public static final int tv_fee = R.id.tv_fee;
        public static final int tv_future_account = R.id.tv_future_account;
        public static final int tv_gensui_fee = R.id.tv_gensui_fee;
        public static final int tv_his_profit = R.id.tv_his_profit;
        public static final int tv_hold_price_value = R.id.tv_hold_price_value;
        public static final int tv_holding_cost = R.id.tv_holding_cost;
        public static final int tv_holding_margin = R.id.tv_holding_margin;
        /**
         * tv_item_down11 is its own id, separate from tv_item_down1; none of the tv_item_up* or
         * tv_item_down* ids can be computed from a number, each is read by its field name.
         */
        public static final int tv_item_down1 = R.id.tv_item_down1;
        public static final int tv_item_down11 = R.id.tv_item_down11;
        public static final int tv_item_down2 = R.id.tv_item_down2;
        public static final int tv_item_down3 = R.id.tv_item_down3;
        public static final int tv_item_down4 = R.id.tv_item_down4;
        public static final int tv_item_up1 = R.id.tv_item_up1;
        public static final int tv_item_up2 = R.id.tv_item_up2;
        public static final int tv_item_up3 = R.id.tv_item_up3;
        public static final int tv_item_up4 = R.id.tv_item_up4;
        public static final int tv_loss_scope_expect = R.id.tv_loss_scope_expect;
        public static final int tv_now_price_value = R.id.tv_now_price_value;
        public static final int tv_open_price = R.id.tv_open_price;
        public static final int tv_open_time = R.id.tv_open_time;
        public static final int tv_order_id = R.id.tv_order_id;
        public static final int tv_pending_indate_time = R.id.tv_pending_indate_time;
        public static final int tv_pending_price_range = R.id.tv_pending_price_range;
        public static final int tv_pro = R.id.tv_pro;
        public static final int tv_profit = R.id.tv_profit;
        public static final int tv_risk_factor_name = R.id.tv_risk_factor_name;
        public static final int tv_risk_factor_value = R.id.tv_risk_factor_value;
        public static final int tv_sell = R.id.tv_sell;
        public static final int tv_sell_today = R.id.tv_sell_today;
        /**
         * tv_sl_price and tv_sl_price_range, like tv_tp_price and tv_tp_price_range, are separate
         * ids; text written to one view does not reach the other, so updating both needs two
         * lookups.
         */
        public static final int tv_sl_price = R.id.tv_sl_price;
        public static final int tv_sl_price_range = R.id.tv_sl_price_range;
        public static final int tv_stop_loss = R.id.tv_stop_loss;
        public static final int tv_stop_loss_name = R.id.tv_stop_loss_name;
        public static final int tv_storage = R.id.tv_storage;
        public static final int tv_targer_profit_name = R.id.tv_targer_profit_name;
        public static final int tv_target_profit_value = R.id.tv_target_profit_value;
        public static final int tv_target_scope_expect = R.id.tv_target_scope_expect;
        public static final int tv_ticket = R.id.tv_ticket;
        public static final int tv_tp_price = R.id.tv_tp_price;
        public static final int tv_tp_price_range = R.id.tv_tp_price_range;
        public static final int tv_trade_dire = R.id.tv_trade_dire;
        public static final int tv_trade_fund = R.id.tv_trade_fund;
        public static final int tv_trade_property = R.id.tv_trade_property;
        public static final int tv_username = R.id.tv_username;
        public static final int tv_volume = R.id.tv_volume;
        public static final int viewPager = R.id.viewPager;
        public static final int view_entrust_amount = R.id.view_entrust_amount;
        public static final int viewpager = R.id.viewpager;
        public static final int zhi = R.id.zhi;
    }

    public static final class layout {
        /**
         * Layout resource ids. They are plain ints just like the view ids above, so the compiler
         * will not stop a layout id from being passed where a view id is expected; the nested
         * class name is the only guard.
         */
        public static final int act_demotrade_account = R.layout.act_demotrade_account;
        public static final int act_demotrade_his = R.layout.act_demotrade_his;
        public static final int act_demotrade_history_detail = R.layout.act_demotrade_history_detail;
        public static final int act_demotrade_holding_detail = R.layout.act_demotrade_holding_detail;
        public static final int act_update_pending_order = R.layout.act_update_pending_order;
        /**
         * base_layout_pop_view is also listed in HqResources.layout; each class reads the field of
         * that name from its own module's R, so the two declarations are maintained separately.
         */
        public static final int base_layout_pop_view = R.layout.base_layout_pop_view;
        public static final int frag_demo_trade = R.layout.frag_demo_trade;
        public static final int frag_demotrade_no_login = R.layout.frag_demotrade_no_login;
        public static final int frag_demotrade_recycler = R.layout.frag_demotrade_recycler;
        public static final int frag_his_order = R.layout.frag_his_order;
        public static final int frag_transit_trade = R.layout.frag_transit_trade;
        public static final int item_demotrade_margin_info = R.layout.item_demotrade_margin_info;
        public static final int item_trade_child = R.layout.item_trade_child;
        public static final int item_trade_his_ent = R.layout.item_trade_his_ent;
        public static final int item_trade_his_ord = R.layout.item_trade_his_ord;
        public static final int item_trade_succ = R.layout.item_trade_succ;
        public static final int layout_demo_account_info = R.layout.layout_demo_account_info;
        public static final int view_demotrade_operation = R.layout.view_demotrade_operation;
    }

    public static final class array {
        /**
         * Array resource ids. The id does not say whether the array holds strings or integers; it
         * has to be read with the Resources method matching the XML element, getStringArray for a
         * string-array and getIntArray for an integer-array.
         */
        public static final int k_line_tab_names = R.array.k_line_tab_names;
        public static final int k_line_tab_value = R.array.k_line_tab_value;
        public static final int str_en_tab = R.array.str_en_tab;
        /**
         * str_hold_tab and str_hold_tab_td, and likewise str_trade_tab_cfd and
         * str_trade_tab_future, are separate arrays; nothing here chooses between them, the caller
         * picks the field.
         */
        public static final int str_hold_tab = R.array.str_hold_tab;
        public static final int str_hold_tab_td = R.array.str_hold_tab_td;
        public static final int str_holding_tab = R.array.str_holding_tab;
        public static final int str_today_tab = R.array.str_today_tab;
        public static final int str_trade_tab_cfd = R.array.str_trade_tab_cfd;
        public static final int str_trade_tab_future = R.array.str_trade_tab_future;
    }

    public static final class color {
        /**
         * Color resource ids, not ARGB values: they go through ContextCompat.getColor or
         * Resources.getColor first, because setTextColor and setBackgroundColor take a color int
         * and would paint with the id's bits instead.
         */
        public static final int down = R.color.down;
        public static final int line_color = R.color.line_color;
        public static final int text_import = R.color.text_import;
        public static final int text_non_import = R.color.text_non_import;
        public static final int theme_color = R.color.theme_color;
        public static final int up = R.color.up;
    }

    public static final class drawable {
        /**
         * Drawable resource ids, resolved through setBackgroundResource, setImageResource or
         * ContextCompat.getDrawable; the same two names are also declared in HqResources.drawable
         * from the hq module's R.
         */
        public static final int btn_goto_trade_buy_select = R.drawable.btn_goto_trade_buy_select;
        public static final int btn_goto_trade_sell_select = R.drawable.btn_goto_trade_sell_select;
    }

    public static final class mipmap {
        /**
         * Mipmap resource ids, set on image views the same way as drawable ids; each field name is
         * the file name of the image without its extension.
         */
        public static final int ic_blud_down = R.mipmap.ic_blud_down;
        public static final int ic_demo_trade_account_pop = R.mipmap.ic_demo_trade_account_pop;
        public static final int ic_demo_trade_info_bg = R.mipmap.ic_demo_trade_info_bg;
        public static final int ic_empty_content = R.mipmap.ic_empty_content;
        public static final int ic_trade_demo_cfd_bg = R.mipmap.ic_trade_demo_cfd_bg;
    }

    public static final class string {
        /**
         * String resource ids. Those with format placeholders go through getString(id, args...),
         * which formats with java.util.Formatter rules: too few arguments throw
         * MissingFormatArgumentException and a mismatched type throws
         * IllegalFormatConversionException, so each argument list must follow the placeholders in
         * the XML.
         */
        public static final int entrust_max_amount_tips = R.string.entrust_max_amount_tips;
        public static final int entrust_min_amount_tips = R.string.entrust_min_amount_tips;
        public static final int str_all_buy_price = R.string.str_all_buy_price;
        public static final int str_can_close_number = R.string.str_can_close_number;
        public static final int str_can_use_pro_price = R.string.str_can_use_pro_price;
        public static final int str_input_entrust_price = R.string.str_input_entrust_price;
        public static final int str_most_buy_number = R.string.str_most_buy_number;
        public static final int str_most_sell_number = R.string.str_most_sell_number;
        public static final int str_pending_price_range = R.string.str_pending_price_range;
        public static final int str_range_and_estimate_loss = R.string.str_range_and_estimate_loss;
        public static final int str_range_and_estimate_up = R.string.str_range_and_estimate_up;
        public static final int str_sl_price_range = R.string.str_sl_price_range;
        public static final int str_today_profit_loss = R.string.str_today_profit_loss;
        public static final int str_tp_price_range = R.string.str_tp_price_range;
    }

    public static final class anim {
        /**
         * Animation resource ids. When a pair is passed to Activity.overridePendingTransition the
         * first argument is the entering animation and the second the exiting one, so the order of
         * the two ids decides which plays on which screen.
         */
        public static final int x_dialog_in = R.anim.x_dialog_in;
        public static final int x_dialog_out = R.anim.x_dialog_out;
    }
}
