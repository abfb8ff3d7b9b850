/*
 * Names the hq module's resource ids by copying the same-named fields of its R into nested classes
 * per resource type, so call sites write HqResources.id.tv_symbol instead of R.id.tv_symbol. There
 * is no method and no mutable state: every field is a public static final int set once from R. The
 * id and Id holders both read R.id, and layout and Layout both read R.layout, so a name present in
 * both holders has the same value in each. Renaming a resource requires renaming its field here,
 * otherwise this class stops compiling.
 */
package com.ixrelor.hq;

import com.ixrelor.hq.R;

/**
 * 行情模块代码读取的资源 id（aapt 生成的 R 的别名）。值都是 R 的常量，可用于 @BindView 和 switch。
 * 代码里同一类资源有两种写法（id / Id，layout / Layout），每种写法只列出用它的代码读到的名字；
 * 模块外的调用方（norrilor ComprehensiveFrag 的品种图标）也读这里。资源本身在 res 的 hq_*.xml 与对应布局里，
 * 部分与 base / quote / tradebase / demotrade 共用。
 */
public final class HqResources {

    /**
     * Private and empty, so the outer class cannot be instantiated from outside; only the static
     * nested classes hold values.
     */
    private HqResources() {
    }

    /** 视图 id（多数用于 @BindView 和 *_ViewBinding 的查找，须为常量） */
    public static final class id {
        /**
         * View ids. btn_entrust_buy and btn_entrust_sell are two distinct ids, as are confirm, ok
         * and cancel; a click handler comparing view ids has to name each one it handles.
         */
        public static final int btn_entrust_buy = R.id.btn_entrust_buy;
        public static final int btn_entrust_sell = R.id.btn_entrust_sell;
        public static final int btn_goto_trade = R.id.btn_goto_trade;
        /**
         * These stop-loss and target-profit ids repeat names declared in DemoTradeR.id; each class
         * reads its own module's R, so the two sets of fields are declared and kept up separately.
         */
        public static final int btn_stop_loss_plus = R.id.btn_stop_loss_plus;
        public static final int btn_stop_loss_reduce = R.id.btn_stop_loss_reduce;
        public static final int btn_target_profit_price_plus = R.id.btn_target_profit_price_plus;
        public static final int btn_target_profit_price_reduce = R.id.btn_target_profit_price_reduce;
        public static final int cancel = R.id.cancel;
        public static final int cardView = R.id.cardView;
        /**
         * color1 and color2 are view ids, not color values; the color resources are in the color
         * class further down.
         */
        public static final int checkbox = R.id.checkbox;
        public static final int circleStrokeView = R.id.circleStrokeView;
        public static final int circleView = R.id.circleView;
        public static final int color1 = R.id.color1;
        public static final int color2 = R.id.color2;
        public static final int confirm = R.id.confirm;
        public static final int drawer = R.id.drawer;
        /**
         * et_entrustprice, et_entrustvol and et_trade_vol are three separate ids, each bound to
         * its own input view; reading one never returns the text of another.
         */
        public static final int et_entrustprice = R.id.et_entrustprice;
        public static final int et_entrustvol = R.id.et_entrustvol;
        public static final int et_search = R.id.et_search;
        public static final int et_stop_loss_price = R.id.et_stop_loss_price;
        public static final int et_target_profit_price = R.id.et_target_profit_price;
        public static final int et_trade_vol = R.id.et_trade_vol;
        public static final int feature_recyclerView = R.id.feature_recyclerView;
        public static final int feature_recyclerView_title = R.id.feature_recyclerView_title;
        public static final int go_trade = R.id.go_trade;
        /**
         * hot_recycleView and hot_symbol_recyclerView are separate ids; the recycleView or
         * recyclerView spelling is part of each name and must match the layout exactly.
         */
        public static final int hot_recycleView = R.id.hot_recycleView;
        public static final int hot_symbol_recyclerView = R.id.hot_symbol_recyclerView;
        public static final int info_recyclerView = R.id.info_recyclerView;
        public static final int item_add = R.id.item_add;
        public static final int item_desc = R.id.item_desc;
        public static final int item_drawable = R.id.item_drawable;
        public static final int item_editText = R.id.item_editText;
        public static final int item_name = R.id.item_name;
        /**
         * item_optional_edit_checkbox and the item_tl_* ids are independent values that only
         * resolve inside a view tree declaring them, so a holder binding them needs the matching
         * row layout.
         */
        public static final int item_optional_edit_checkbox = R.id.item_optional_edit_checkbox;
        public static final int item_tl_desc = R.id.item_tl_desc;
        public static final int item_tl_name = R.id.item_tl_name;
        public static final int item_tl_setting = R.id.item_tl_setting;
        public static final int item_tl_title = R.id.item_tl_title;
        public static final int item_view_confirm = R.id.item_view_confirm;
        public static final int item_view_recyclerView = R.id.item_view_recyclerView;
        public static final int item_view_title = R.id.item_view_title;
        public static final int iv_add_optional = R.id.iv_add_optional;
        public static final int iv_eidt_optional = R.id.iv_eidt_optional;
        /**
         * iv_entrustprice_add and iv_entrustprice_sub, like iv_entrustvol_add and
         * iv_entrustvol_sub, are four separate ids; each button needs its own listener or its own
         * branch in a shared handler.
         */
        public static final int iv_entrustprice_add = R.id.iv_entrustprice_add;
        public static final int iv_entrustprice_sub = R.id.iv_entrustprice_sub;
        public static final int iv_entrustvol_add = R.id.iv_entrustvol_add;
        public static final int iv_entrustvol_sub = R.id.iv_entrustvol_sub;
        public static final int iv_item_img = R.id.iv_item_img;
        public static final int iv_optional_top = R.id.iv_optional_top;
        public static final int iv_prices_early_warning = R.id.iv_prices_early_warning;
        public static final int iv_rect_chart = R.id.iv_rect_chart;
        public static final int iv_search = R.id.iv_search;
        public static final int iv_selected = R.id.iv_selected;
        public static final int iv_show_more = R.id.iv_show_more;
        public static final int iv_symbol_detail = R.id.iv_symbol_detail;
        public static final int iv_toggle = R.id.iv_toggle;
        /**
         * The ll_* and rl_* ids name container views; showing or hiding one of them affects all of
         * its children at once.
         */
        public static final int line_pending_price = R.id.line_pending_price;
        public static final int ll_bottom_draw_order = R.id.ll_bottom_draw_order;
        public static final int ll_draw_order = R.id.ll_draw_order;
        public static final int ll_draw_tool = R.id.ll_draw_tool;
        public static final int ll_entrust_price = R.id.ll_entrust_price;
        public static final int ll_features = R.id.ll_features;
        public static final int ll_features_layout = R.id.ll_features_layout;
        public static final int ll_hot_layout = R.id.ll_hot_layout;
        public static final int ll_intelligent_signal = R.id.ll_intelligent_signal;
        public static final int ll_layout = R.id.ll_layout;
        public static final int ll_pankou_frag = R.id.ll_pankou_frag;
        public static final int ll_pop = R.id.ll_pop;
        public static final int ll_rootview = R.id.ll_rootview;
        public static final int ll_shareView = R.id.ll_shareView;
        public static final int ll_trade_frame = R.id.ll_trade_frame;
        public static final int ok = R.id.ok;
        public static final int pull_to_refreshview = R.id.pull_to_refreshview;
        /**
         * recyclerView, recycleView and rv_recyclerView are three distinct ids; a layout declaring
         * one will not match a lookup with another.
         */
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycleView = R.id.recycleView;
        public static final int reset_def = R.id.reset_def;
        public static final int rl_buy1 = R.id.rl_buy1;
        public static final int rl_direction = R.id.rl_direction;
        public static final int rl_draw = R.id.rl_draw;
        public static final int rl_enable_close_amount = R.id.rl_enable_close_amount;
        public static final int rl_entrust_validdate = R.id.rl_entrust_validdate;
        public static final int rl_hq_title = R.id.rl_hq_title;
        public static final int rl_k_line_bottom = R.id.rl_k_line_bottom;
        public static final int rl_k_line_type = R.id.rl_k_line_type;
        public static final int rl_sell1 = R.id.rl_sell1;
        public static final int rl_stop_loss = R.id.rl_stop_loss;
        public static final int rl_target_profit = R.id.rl_target_profit;
        public static final int rv_recyclerView = R.id.rv_recyclerView;
        public static final int search_img = R.id.search_img;
        public static final int seekBar = R.id.seekBar;
        public static final int show_more_down = R.id.show_more_down;
        public static final int sliding_tab_strip = R.id.sliding_tab_strip;
        public static final int stl_draw_order = R.id.stl_draw_order;
        public static final int stopLoss_line = R.id.stopLoss_line;
        public static final int tab_layout = R.id.tab_layout;
        public static final int target_line = R.id.target_line;
        public static final int title = R.id.title;
        public static final int title_recyclerView = R.id.title_recyclerView;
        public static final int titleView = R.id.titleView;
        /**
         * tv1, tv2 and tv3 say nothing in their names about what they show; the digits are part of
         * each name, not an index.
         */
        public static final int tv1 = R.id.tv1;
        public static final int tv2 = R.id.tv2;
        public static final int tv3 = R.id.tv3;
        public static final int tv_bigger_number = R.id.tv_bigger_number;
        public static final int tv_buy1_name = R.id.tv_buy1_name;
        public static final int tv_buy1_price = R.id.tv_buy1_price;
        public static final int tv_buy1_vol = R.id.tv_buy1_vol;
        public static final int tv_close = R.id.tv_close;
        public static final int tv_cur_price = R.id.tv_cur_price;
        public static final int tv_cycle = R.id.tv_cycle;
        public static final int tv_detail_switch = R.id.tv_detail_switch;
        public static final int tv_diff = R.id.tv_diff;
        public static final int tv_diff_percent = R.id.tv_diff_percent;
        public static final int tv_direction = R.id.tv_direction;
        public static final int tv_enable_amount_value = R.id.tv_enable_amount_value;
        public static final int tv_enablemargin_value = R.id.tv_enablemargin_value;
        public static final int tv_entrust_type = R.id.tv_entrust_type;
        public static final int tv_entrust_valid_date = R.id.tv_entrust_valid_date;
        public static final int tv_entrust_valid_date_corner = R.id.tv_entrust_valid_date_corner;
        public static final int tv_high = R.id.tv_high;
        public static final int tv_item_name = R.id.tv_item_name;
        public static final int tv_loss_scope_expect = R.id.tv_loss_scope_expect;
        public static final int tv_low = R.id.tv_low;
        public static final int tv_open = R.id.tv_open;
        public static final int tv_open_account = R.id.tv_open_account;
        public static final int tv_sell1_name = R.id.tv_sell1_name;
        public static final int tv_sell1_price = R.id.tv_sell1_price;
        public static final int tv_sell1_vol = R.id.tv_sell1_vol;
        public static final int tv_sl_price_range = R.id.tv_sl_price_range;
        public static final int tv_smaller_number = R.id.tv_smaller_number;
        public static final int tv_spread = R.id.tv_spread;
        public static final int tv_symbol = R.id.tv_symbol;
        public static final int tv_symbol_name = R.id.tv_symbol_name;
        public static final int tv_target_scope_expect = R.id.tv_target_scope_expect;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_today_amount_value = R.id.tv_today_amount_value;
        public static final int tv_tp_price_range = R.id.tv_tp_price_range;
        public static final int tv_trade_cancel = R.id.tv_trade_cancel;
        public static final int tv_trade_sure = R.id.tv_trade_sure;
        public static final int tv_usemargin_value = R.id.tv_usemargin_value;
        /**
         * tvAll, tvDel and tvMoveGroup use mixed case in the resource name itself; resource names
         * are case-sensitive, so lookups must keep the exact case.
         */
        public static final int tvAll = R.id.tvAll;
        public static final int tvDel = R.id.tvDel;
        public static final int tvMoveGroup = R.id.tvMoveGroup;
        /**
         * viewPager and viewpager differ only in case and are two different ids.
         */
        public static final int viewPager = R.id.viewPager;
        public static final int viewpager = R.id.viewpager;
    }

    /** 同 id，部分代码写作 Id */
    public static final class Id {
        /**
         * Holds the same value as id.pull_to_refreshview, since both read
         * R.id.pull_to_refreshview; both holders have to be kept in step when the resource is
         * renamed.
         */
        public static final int pull_to_refreshview = R.id.pull_to_refreshview;
    }

    /** 布局 */
    public static final class layout {
        /**
         * Layout resource ids. They are plain ints like view ids, so the compiler will not stop
         * one being passed where a view id is expected; the nested class name is the only guard.
         */
        public static final int act_goto_trade = R.layout.act_goto_trade;
        public static final int act_hq_optional_edit = R.layout.act_hq_optional_edit;
        public static final int act_search_symbol = R.layout.act_search_symbol;
        public static final int act_transit_trade_order = R.layout.act_transit_trade_order;
        /**
         * base_layout_pop_view is also listed in DemoTradeR.layout; each class reads the field of
         * that name from its own module's R.
         */
        public static final int base_layout_pop_view = R.layout.base_layout_pop_view;
        public static final int base_recycler_view = R.layout.base_recycler_view;
        public static final int frag_add_optional_invol = R.layout.frag_add_optional_invol;
        public static final int frag_add_optional_outer_disk = R.layout.frag_add_optional_outer_disk;
        public static final int frag_class_invol = R.layout.frag_class_invol;
        public static final int frag_class_optinal_edit = R.layout.frag_class_optinal_edit;
        public static final int frag_hq = R.layout.frag_hq;
        public static final int frag_hq_category_item = R.layout.frag_hq_category_item;
        public static final int frag_hq_item = R.layout.frag_hq_item;
        public static final int frag_hq_search = R.layout.frag_hq_search;
        public static final int item_cycle_preferences = R.layout.item_cycle_preferences;
        public static final int item_hq_add_optional = R.layout.item_hq_add_optional;
        public static final int item_hq_invol_class = R.layout.item_hq_invol_class;
        public static final int item_hq_k_line_dialog_show_more = R.layout.item_hq_k_line_dialog_show_more;
        public static final int item_hq_optional_header = R.layout.item_hq_optional_header;
        public static final int item_k_line_theme = R.layout.item_k_line_theme;
        public static final int item_k_line_type = R.layout.item_k_line_type;
        public static final int item_pop_goto_trade_param = R.layout.item_pop_goto_trade_param;
        public static final int item_pop_k_line_detail = R.layout.item_pop_k_line_detail;
        public static final int item_tl_colors = R.layout.item_tl_colors;
        public static final int item_tl_item_et = R.layout.item_tl_item_et;
        public static final int item_tl_item_non_et = R.layout.item_tl_item_non_et;
        public static final int item_tl_title = R.layout.item_tl_title;
        public static final int item_tl_value = R.layout.item_tl_value;
        public static final int layout_cfd_pankou = R.layout.layout_cfd_pankou;
        public static final int layout_cycle_preferences = R.layout.layout_cycle_preferences;
        public static final int layout_k_line_show_more = R.layout.layout_k_line_show_more;
        public static final int layout_k_line_theme = R.layout.layout_k_line_theme;
        public static final int layout_pankou = R.layout.layout_pankou;
        public static final int layout_technical_indicators = R.layout.layout_technical_indicators;
        public static final int layout_tl_item = R.layout.layout_tl_item;
    }

    /** 同 layout，部分代码写作 Layout */
    public static final class Layout {
        /**
         * Holds the same value as layout.frag_hq_search, since both read R.layout.frag_hq_search.
         */
        public static final int frag_hq_search = R.layout.frag_hq_search;
    }

    /** 文字（含 %s 格式串） */
    public static final class string {
        public static final int entrust_max_amount_tips = R.string.entrust_max_amount_tips;
        public static final int entrust_min_amount_tips = R.string.entrust_min_amount_tips;
        public static final int str_buy1 = R.string.str_buy1;
        public static final int str_buy_fall = R.string.str_buy_fall;
        public static final int str_buy_up = R.string.str_buy_up;
        public static final int str_cfd_buy = R.string.str_cfd_buy;
        public static final int str_cfd_sell = R.string.str_cfd_sell;
        public static final int str_del_number = R.string.str_del_number;
        public static final int str_k_line_type = R.string.str_k_line_type;
        public static final int str_most_buy_number = R.string.str_most_buy_number;
        public static final int str_most_sell_number = R.string.str_most_sell_number;
        public static final int str_sell1 = R.string.str_sell1;
        public static final int str_sl_price_range = R.string.str_sl_price_range;
        public static final int str_sort = R.string.str_sort;
        public static final int str_top = R.string.str_top;
        public static final int str_tp_price_range = R.string.str_tp_price_range;
        public static final int str_un_select = R.string.str_un_select;
    }

    /** 颜色 */
    public static final class color {
        /**
         * Color resource ids, not ARGB values: resolve them with ContextCompat.getColor or
         * Resources.getColor before passing them to setTextColor or setBackgroundColor.
         */
        public static final int base_bg_content = R.color.base_bg_content;
        public static final int line_color = R.color.line_color;
        public static final int text_non_import = R.color.text_non_import;
        public static final int theme_color = R.color.theme_color;
    }

    /** drawable */
    public static final class drawable {
        /**
         * Drawable resource ids; the same two names are also declared in DemoTradeR.drawable, each
         * read from its own module's R.
         */
        public static final int btn_goto_trade_buy_select = R.drawable.btn_goto_trade_buy_select;
        public static final int btn_goto_trade_sell_select = R.drawable.btn_goto_trade_sell_select;
    }

    /** 图标（norrilor ComprehensiveFrag 也读 ic_label_*） */
    public static final class mipmap {
        /**
         * Mipmap resource ids; ic_cycle_select and ic_cycle_unselect, like the turn_on and
         * turn_off icons, are separate images, and the caller sets whichever id fits the current
         * state.
         */
        public static final int ic_cycle_preferences = R.mipmap.ic_cycle_preferences;
        public static final int ic_cycle_select = R.mipmap.ic_cycle_select;
        public static final int ic_cycle_unselect = R.mipmap.ic_cycle_unselect;
        public static final int ic_k_line_gray_blue = R.mipmap.ic_k_line_gray_blue;
        public static final int ic_k_line_red_blue = R.mipmap.ic_k_line_red_blue;
        public static final int ic_k_line_red_green = R.mipmap.ic_k_line_red_green;
        public static final int ic_k_line_theme = R.mipmap.ic_k_line_theme;
        public static final int ic_k_line_type = R.mipmap.ic_k_line_type;
        public static final int ic_k_line_type_area = R.mipmap.ic_k_line_type_area;
        public static final int ic_k_line_type_bamboo = R.mipmap.ic_k_line_type_bamboo;
        public static final int ic_k_line_type_borken_line = R.mipmap.ic_k_line_type_borken_line;
        public static final int ic_k_line_type_candle = R.mipmap.ic_k_line_type_candle;
        /**
         * Because these ic_label_* fields are read outside the module, renaming or removing one
         * breaks that caller at compile time as well as this class.
         */
        public static final int ic_label_agricultural_sideline = R.mipmap.ic_label_agricultural_sideline;
        public static final int ic_label_chemical = R.mipmap.ic_label_chemical;
        public static final int ic_label_currency = R.mipmap.ic_label_currency;
        public static final int ic_label_digital_currency = R.mipmap.ic_label_digital_currency;
        public static final int ic_label_energy = R.mipmap.ic_label_energy;
        public static final int ic_label_metal = R.mipmap.ic_label_metal;
        public static final int ic_label_stock = R.mipmap.ic_label_stock;
        public static final int ic_label_the_index = R.mipmap.ic_label_the_index;
        public static final int ic_label_treasury_bonds = R.mipmap.ic_label_treasury_bonds;
        public static final int ic_pop_center = R.mipmap.ic_pop_center;
        public static final int ic_prices_early_warning_turn_off = R.mipmap.ic_prices_early_warning_turn_off;
        public static final int ic_prices_early_warning_turn_on = R.mipmap.ic_prices_early_warning_turn_on;
        public static final int ic_technical_indicators = R.mipmap.ic_technical_indicators;
        public static final int ic_trade_preferences = R.mipmap.ic_trade_preferences;
        public static final int popup_dropdown_right = R.mipmap.popup_dropdown_right;
    }

    /** 数组（字符串数组与整数数组） */
    public static final class array {
        /**
         * Array resource ids. An id does not say whether the array holds strings or integers; it
         * must be read with the matching Resources method, getStringArray for a string-array and
         * getIntArray for an integer-array.
         */
        public static final int colors_list = R.array.colors_list;
        public static final int k_line_indicators_main = R.array.k_line_indicators_main;
        public static final int k_line_indicators_main_desc = R.array.k_line_indicators_main_desc;
        public static final int k_line_indicators_main_type = R.array.k_line_indicators_main_type;
        public static final int k_line_indicators_other = R.array.k_line_indicators_other;
        public static final int k_line_indicators_other_desc = R.array.k_line_indicators_other_desc;
        public static final int k_line_indicators_other_type = R.array.k_line_indicators_other_type;
        public static final int k_line_tab_names = R.array.k_line_tab_names;
        public static final int k_line_tab_names_type = R.array.k_line_tab_names_type;
        /**
         * kline_theme_colors1 to kline_theme_colors3 are three separate arrays; the digit is part
         * of the name, so choosing one by a number means mapping that number to a field by hand.
         */
        public static final int kline_theme_colors1 = R.array.kline_theme_colors1;
        public static final int kline_theme_colors2 = R.array.kline_theme_colors2;
        public static final int kline_theme_colors3 = R.array.kline_theme_colors3;
        public static final int str_draw_direction_type1 = R.array.str_draw_direction_type1;
        public static final int str_draw_direction_type2 = R.array.str_draw_direction_type2;
        public static final int str_draw_entrust_time_cfd = R.array.str_draw_entrust_time_cfd;
        public static final int str_draw_entrust_time_matcher = R.array.str_draw_entrust_time_matcher;
        public static final int str_draw_entrust_type = R.array.str_draw_entrust_type;
        public static final int str_draw_tools = R.array.str_draw_tools;
        public static final int str_special_tools = R.array.str_special_tools;
    }

    /** 页面切换动画 */
    public static final class anim {
        /**
         * Animation resource ids. Activity.overridePendingTransition takes the entering animation
         * first and the exiting one second, so in and out ids must be passed in that order.
         */
        public static final int x_dialog_in = R.anim.x_dialog_in;
        public static final int x_dialog_out = R.anim.x_dialog_out;
        public static final int x_dialog_right_in = R.anim.x_dialog_right_in;
        public static final int x_dialog_right_out = R.anim.x_dialog_right_out;
    }
}
