/*
 * Gathers the resource ids of the quote package into nested classes named like R's own (id,
 * layout, color, string, mipmap), so code writes QuoteResourceIds.id.tv_price where it would write
 * R.id.tv_price. Each field copies the R field of the same name, and the holder keeps no other
 * state and has no methods.
 */
package cn.ixrelor.quote;

/**
 * The resource ids cn.ixrelor.quote reads, under the names its code uses. Each value is the
 * generated R constant, so these stay compile-time constants usable in {@code @BindView}.
 */
public final class QuoteResourceIds {

    /**
     * Private so the holder is never instantiated; only its static fields are read.
     */
    private QuoteResourceIds() {
    }

    /**
     * View ids, each named exactly like its R field, so a renamed or removed view id makes its
     * line here fail to compile, and the alias must be renamed with it.
     */
    public static final class id {
        public static final int cross_line = R.id.cross_line;
        public static final int draw_tools = R.id.draw_tools;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_item_img = R.id.iv_item_img;
        public static final int listview = R.id.listview;
        public static final int ll_fenbi = R.id.ll_fenbi;
        public static final int ll_pop = R.id.ll_pop;
        /**
         * recycleView and recyclerView are two separate R ids that differ only in spelling, so
         * they are not interchangeable.
         */
        public static final int recycleView = R.id.recycleView;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rl_buy1 = R.id.rl_buy1;
        public static final int rl_sell1 = R.id.rl_sell1;
        public static final int stick_chat = R.id.stick_chat;
        public static final int titleView = R.id.titleView;
        public static final int tv_buy1_price = R.id.tv_buy1_price;
        public static final int tv_buy1_vol = R.id.tv_buy1_vol;
        public static final int tv_cangwei = R.id.tv_cangwei;
        public static final int tv_item_name = R.id.tv_item_name;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_sell1_price = R.id.tv_sell1_price;
        public static final int tv_sell1_vol = R.id.tv_sell1_vol;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_vol = R.id.tv_vol;
        public static final int tv_xingzhi = R.id.tv_xingzhi;
    }

    /**
     * Layout resources; item_quote_tick and item_quote_tick_list are separate files, as are
     * popup_quote_event and popup_quote_event_item.
     */
    public static final class layout {
        public static final int activity_quote_tick_list = R.layout.activity_quote_tick_list;
        public static final int base_layout_pop_view = R.layout.base_layout_pop_view;
        public static final int frag_hq_minute_chart = R.layout.frag_hq_minute_chart;
        public static final int frag_hq_stick_chart = R.layout.frag_hq_stick_chart;
        public static final int item_pop_k_line_change = R.layout.item_pop_k_line_change;
        public static final int item_quote_tick = R.layout.item_quote_tick;
        public static final int item_quote_tick_list = R.layout.item_quote_tick_list;
        public static final int popup_quote_event = R.layout.popup_quote_event;
        public static final int popup_quote_event_item = R.layout.popup_quote_event_item;
    }

    /**
     * Colour resource ids rather than colour values; turning one into a colour still needs a
     * lookup through Resources or a Context.
     */
    public static final class color {
        public static final int btn_text = R.color.btn_text;
        public static final int default_font_color = R.color.default_font_color;
        public static final int default_line_color = R.color.default_line_color;
        public static final int down = R.color.down;
        public static final int line_color = R.color.line_color;
        public static final int text_color = R.color.text_color;
        public static final int text_non_import = R.color.text_non_import;
        public static final int theme_color = R.color.theme_color;
        public static final int up = R.color.up;
    }

    /**
     * These two are string resources even though their names mention colour, so they are read with
     * a string lookup, not a colour lookup, and whatever they hold arrives as text.
     */
    public static final class string {
        public static final int default_neva_color = R.string.default_neva_color;
        public static final int default_post_color = R.string.default_post_color;
    }

    /**
     * Image ids; the ic_bs_ entries come in matching buy and sell pairs (plain, close, limit,
     * stop), and pop_left_down and pop_left_top are likewise a pair.
     */
    public static final class mipmap {
        public static final int ic_bs_buy = R.mipmap.ic_bs_buy;
        public static final int ic_bs_buyclose = R.mipmap.ic_bs_buyclose;
        public static final int ic_bs_op_buy_limit = R.mipmap.ic_bs_op_buy_limit;
        public static final int ic_bs_op_buy_stop = R.mipmap.ic_bs_op_buy_stop;
        public static final int ic_bs_op_sell_limit = R.mipmap.ic_bs_op_sell_limit;
        public static final int ic_bs_op_sell_stop = R.mipmap.ic_bs_op_sell_stop;
        public static final int ic_bs_sell = R.mipmap.ic_bs_sell;
        public static final int ic_bs_sellclose = R.mipmap.ic_bs_sellclose;
        public static final int ic_event = R.mipmap.ic_event;
        public static final int ic_kline_normal_switch = R.mipmap.ic_kline_normal_switch;
        public static final int ic_kline_watermark = R.mipmap.ic_kline_watermark;
        public static final int ic_kline_zoom = R.mipmap.ic_kline_zoom;
        public static final int ic_pop_center = R.mipmap.ic_pop_center;
        public static final int ic_show_all_event = R.mipmap.ic_show_all_event;
        public static final int pop_left_down = R.mipmap.pop_left_down;
        public static final int pop_left_top = R.mipmap.pop_left_top;
    }
}
