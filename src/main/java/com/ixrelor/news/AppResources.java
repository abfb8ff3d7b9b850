/*
 * Collects the resource ids read by the news module into nested holder classes. Each field is set
 * to the R field of the same resource type and name, so reading AppResources.X.name gives the same
 * int as reading the matching R field. One resource type can have several holders side by side,
 * and a name can appear in more than one of them. Entries that point to the same R field hold
 * equal values. The same name under different resource types, such as Id.calendar_main and
 * Layout.calendar_main, gives different ids. The class keeps no state; each field simply holds
 * whatever value its R field has.
 */
package com.ixrelor.news;

import com.ixrelor.news.R;

/**
 * 资讯模块（com.ixrelor.news）代码读取的资源 id（aapt 生成的 R 的别名）。值都是 R 的常量，可用于 @BindView。
 * 代码里同一类资源有几种写法（Id / id，Layout / layout，Mipmap / mipmap，Drawable / Background / Icon 都是 drawable，
 * Text 是 string，ArrayRes 是 array），每种写法只列出用它的代码读到的名字。资源在 res 的 news_*.xml 与对应布局里，
 * 部分与 base / quote / hq 共用。
 */
public final class AppResources {

    /**
     * The private constructor blocks instances, so the class is used only through its static
     * nested holders.
     */
    private AppResources() {
    }

    /** 视图 id（适配器、自定义视图、*_ViewBinding 查找用） */
    public static final class Id {
        /**
         * Every Id entry is an R.id view id. findViewById(AppResources.Id.bottom) finds the same
         * view as findViewById(R.id.bottom), and returns null when the inflated layout contains no
         * view with that id.
         */
        public static final int bottom = R.id.bottom;
        /**
         * This is the view id calendar_main, not the layout of the same name in Layout. Passing it
         * to an inflate call would not select the calendar_main layout.
         */
        public static final int calendar_main = R.id.calendar_main;
        public static final int content = R.id.content;
        public static final int country = R.id.country;
        public static final int day = R.id.day;
        public static final int day_message = R.id.day_message;
        public static final int flag = R.id.flag;
        /**
         * importance1 is also listed in the lowercase id holder with the same R.id field, so both
         * references give the same value.
         */
        public static final int importance1 = R.id.importance1;
        public static final int item_content = R.id.item_content;
        public static final int item_day = R.id.item_day;
        public static final int item_direction = R.id.item_direction;
        public static final int item_iv_direction = R.id.item_iv_direction;
        public static final int item_month = R.id.item_month;
        public static final int item_name = R.id.item_name;
        public static final int item_name_en = R.id.item_name_en;
        public static final int item_news_date = R.id.item_news_date;
        public static final int item_news_desc = R.id.item_news_desc;
        public static final int item_news_from = R.id.item_news_from;
        public static final int item_news_img = R.id.item_news_img;
        public static final int item_news_title = R.id.item_news_title;
        public static final int item_news_type = R.id.item_news_type;
        public static final int item_point = R.id.item_point;
        public static final int item_status = R.id.item_status;
        public static final int item_time = R.id.item_time;
        public static final int item_tv_diff = R.id.item_tv_diff;
        public static final int item_tv_diff_present = R.id.item_tv_diff_present;
        public static final int item_tv_enter_price = R.id.item_tv_enter_price;
        public static final int item_tv_price = R.id.item_tv_price;
        public static final int iv_close = R.id.iv_close;
        /**
         * iv_country is also declared in the lowercase id holder from the same R.id field, so
         * lookups through either holder find the same view.
         */
        public static final int iv_country = R.id.iv_country;
        public static final int iv_search = R.id.iv_search;
        public static final int iv_time = R.id.iv_time;
        public static final int iv_today = R.id.iv_today;
        public static final int left_img = R.id.left_img;
        public static final int line = R.id.line;
        public static final int ll_calender_week_bar = R.id.ll_calender_week_bar;
        public static final int ll_direction = R.id.ll_direction;
        public static final int month1 = R.id.month1;
        public static final int month2 = R.id.month2;
        public static final int msgView = R.id.msgView;
        public static final int news_banner = R.id.news_banner;
        public static final int predict_value = R.id.predict_value;
        public static final int previous_value = R.id.previous_value;
        /**
         * recyclerView and recycleView are two separate R.id names with different values. Using
         * one where the layout declares the other finds a different view or none.
         */
        public static final int recyclerView = R.id.recyclerView;
        public static final int recycleView = R.id.recycleView;
        public static final int remind = R.id.remind;
        public static final int right = R.id.right;
        public static final int right_img = R.id.right_img;
        public static final int rl_clock = R.id.rl_clock;
        public static final int rl_mouth_day = R.id.rl_mouth_day;
        public static final int seekBar = R.id.seekBar;
        public static final int segmentTabLayout = R.id.segmentTabLayout;
        public static final int slidingTabLayout = R.id.slidingTabLayout;
        public static final int time = R.id.time;
        public static final int titleView = R.id.titleView;
        public static final int today_value = R.id.today_value;
        public static final int tv_calender_ok = R.id.tv_calender_ok;
        public static final int tv_clock = R.id.tv_clock;
        public static final int tv_content_html = R.id.tv_content_html;
        public static final int tv_datetime = R.id.tv_datetime;
        public static final int tv_filter_text = R.id.tv_filter_text;
        public static final int tv_stop_loss_price = R.id.tv_stop_loss_price;
        public static final int tv_target_price = R.id.tv_target_price;
        public static final int txtDay = R.id.txtDay;
        public static final int txttoday = R.id.txttoday;
        public static final int viewPager = R.id.viewPager;
        public static final int week = R.id.week;
    }

    /** 视图 id（DetailFinancevAct 的 @BindView 与其 _ViewBinding 用，须为常量） */
    public static final class id {
        /**
         * These fields are used as annotation arguments. Java accepts an annotation element only
         * if it is a compile-time constant, and each field here is initialised from R, so that
         * holds only when the R field itself is constant.
         */
        public static final int c_titlebar = R.id.c_titlebar;
        public static final int chart_view = R.id.chart_view;
        public static final int cross_line = R.id.cross_line;
        public static final int data_influence = R.id.data_influence;
        public static final int data_paraphrase = R.id.data_paraphrase;
        public static final int fl_trendline = R.id.fl_trendline;
        public static final int focus_reason = R.id.focus_reason;
        /**
         * importance1, importance2 and importance3 are three distinct view ids, one per field.
         */
        public static final int importance1 = R.id.importance1;
        public static final int importance2 = R.id.importance2;
        public static final int importance3 = R.id.importance3;
        public static final int iv_clock = R.id.iv_clock;
        public static final int iv_country = R.id.iv_country;
        public static final int iv_country_new = R.id.iv_country_new;
        public static final int iv_remind = R.id.iv_remind;
        public static final int iv_star = R.id.iv_star;
        public static final int ll_data_paraphrase = R.id.ll_data_paraphrase;
        public static final int ll_focus_reason = R.id.ll_focus_reason;
        public static final int ll_public_organization = R.id.ll_public_organization;
        public static final int ll_release_frequency = R.id.ll_release_frequency;
        public static final int ll_trendline = R.id.ll_trendline;
        public static final int tv_actual = R.id.tv_actual;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_country_name = R.id.tv_country_name;
        public static final int tv_end_time = R.id.tv_end_time;
        public static final int tv_forecast = R.id.tv_forecast;
        public static final int tv_previous = R.id.tv_previous;
        public static final int tv_public_organization = R.id.tv_public_organization;
        public static final int tv_release_frequency = R.id.tv_release_frequency;
        public static final int tv_start_time = R.id.tv_start_time;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_time_new = R.id.tv_time_new;
        public static final int tv_title2 = R.id.tv_title2;
        public static final int tvJinZhi = R.id.tvJinZhi;
        public static final int tvQianZhi = R.id.tvQianZhi;
        public static final int tvYuQi = R.id.tvYuQi;
    }

    /** 布局 */
    public static final class Layout {
        /**
         * Layout entries are R.layout ids meant for inflation. A view id from Id with the same
         * name, such as calendar_main, is a different number and is not interchangeable with it.
         */
        public static final int calendar_main = R.layout.calendar_main;
        public static final int dialog_news_detail_set = R.layout.dialog_news_detail_set;
        public static final int finance_sliding_month_tab = R.layout.finance_sliding_month_tab;
        public static final int frag_lib_stategy = R.layout.frag_lib_stategy;
        public static final int frag_news = R.layout.frag_news;
        public static final int frag_refresh_recyclerview = R.layout.frag_refresh_recyclerview;
        public static final int frag_strategy = R.layout.frag_strategy;
        public static final int header_hot_banners = R.layout.header_hot_banners;
        public static final int item_calendar_day = R.layout.item_calendar_day;
        public static final int item_calendar_event = R.layout.item_calendar_event;
        public static final int item_filter_text = R.layout.item_filter_text;
        public static final int item_finacial_event = R.layout.item_finacial_event;
        public static final int item_finance_sliding_tab = R.layout.item_finance_sliding_tab;
        public static final int item_news = R.layout.item_news;
        public static final int item_news_tab = R.layout.item_news_tab;
        public static final int item_quick_news = R.layout.item_quick_news;
        public static final int item_strategy = R.layout.item_strategy;
    }

    /** 布局（DetailFinancevAct） */
    public static final class layout {
        /**
         * The only lowercase layout entry; it points to the same kind of R.layout id as the
         * entries in Layout.
         */
        public static final int activity_detail_finance = R.layout.activity_detail_finance;
    }

    /** 颜色 */
    public static final class Color {
        /**
         * These are colour resource ids, not colour values. Resolve one with
         * ContextCompat.getColor(context, id), as PriceRemindAct does. Passing the id straight to
         * setTextColor would treat the id number itself as an ARGB colour.
         */
        public static final int color_107ccd = R.color.color_107ccd;
        public static final int color_8c8c8c = R.color.color_8c8c8c;
        public static final int down = R.color.down;
        public static final int fx_text_title = R.color.fx_text_title;
        public static final int text_import = R.color.text_import;
        public static final int text_non_import = R.color.text_non_import;
        public static final int theme_color = R.color.theme_color;
        public static final int theme_text = R.color.theme_text;
        public static final int up = R.color.up;
        public static final int white = R.color.white;
    }

    /** 图片与形状（country_others、ic_def_news、ic_remind_bell_* 是指向 mipmap 的 drawable 别名） */
    public static final class Drawable {
        /**
         * Drawable, Background and Icon all hold R.drawable ids. A name listed in more than one of
         * them, such as shape_strategy_status_up, reads the same R.drawable field in each, so the
         * values are equal.
         */
        public static final int calender_selected_day_bg_new = R.drawable.calender_selected_day_bg_new;
        public static final int calender_unselected_day_bg_new = R.drawable.calender_unselected_day_bg_new;
        public static final int clock_b = R.drawable.clock_b;
        public static final int clock_o = R.drawable.clock_o;
        /**
         * This is an R.drawable id, so its value differs from mipmap.country_others, which is an
         * R.mipmap id with the same name. Ids of different types are not interchangeable.
         */
        public static final int country_others = R.drawable.country_others;
        public static final int ic_def_news = R.drawable.ic_def_news;
        /**
         * The three ic_remind_bell_* drawable entries share their names with entries in mipmap.
         * Because the two resource types differ, the values here and there are different numbers.
         */
        public static final int ic_remind_bell_gray = R.drawable.ic_remind_bell_gray;
        public static final int ic_remind_bell_light = R.drawable.ic_remind_bell_light;
        public static final int ic_remind_bell_unuse = R.drawable.ic_remind_bell_unuse;
        public static final int ic_strategy_down = R.drawable.ic_strategy_down;
        public static final int ic_strategy_up = R.drawable.ic_strategy_up;
        public static final int shape_strategy_status_bg = R.drawable.shape_strategy_status_bg;
        public static final int shape_strategy_status_down = R.drawable.shape_strategy_status_down;
        public static final int shape_strategy_status_holding = R.drawable.shape_strategy_status_holding;
        public static final int shape_strategy_status_up = R.drawable.shape_strategy_status_up;
        public static final int shape_tv_green = R.drawable.shape_tv_green;
        public static final int shape_tv_red = R.drawable.shape_tv_red;
    }

    /** 背景形状（策略状态标签、方向底、财经事件提醒框） */
    public static final class Background {
        /**
         * The frame_* shapes appear only in Background. The remaining Background entries repeat
         * Drawable fields with identical values.
         */
        public static final int frame_blue = R.drawable.frame_blue;
        public static final int frame_gray = R.drawable.frame_gray;
        public static final int frame_yellow = R.drawable.frame_yellow;
        public static final int shape_strategy_status_bg = R.drawable.shape_strategy_status_bg;
        public static final int shape_strategy_status_down = R.drawable.shape_strategy_status_down;
        public static final int shape_strategy_status_holding = R.drawable.shape_strategy_status_holding;
        public static final int shape_strategy_status_up = R.drawable.shape_strategy_status_up;
        public static final int shape_tv_green = R.drawable.shape_tv_green;
        public static final int shape_tv_red = R.drawable.shape_tv_red;
    }

    /** 图标（ic_def_news 是指向 mipmap 的 drawable 别名） */
    public static final class Icon {
        /**
         * All three Icon entries duplicate Drawable fields of the same names, so each one equals
         * its Drawable counterpart.
         */
        public static final int ic_def_news = R.drawable.ic_def_news;
        public static final int ic_strategy_down = R.drawable.ic_strategy_down;
        public static final int ic_strategy_up = R.drawable.ic_strategy_up;
    }

    /** mipmap 图（CollectionAdapter） */
    public static final class Mipmap {
        /**
         * Mipmap holds only ic_def_news, as an R.mipmap id, so its value differs from
         * Drawable.ic_def_news and Icon.ic_def_news, which are R.drawable ids.
         */
        public static final int ic_def_news = R.mipmap.ic_def_news;
    }

    /** mipmap 图（国旗、提醒铃；DetailFinancevAct、CountryInfoRegistry、CalendarReminder） */
    public static final class mipmap {
        /**
         * The lowercase mipmap holder keeps the flag images and bell icons as R.mipmap ids. The
         * names are exactly those of the resource files, and an int from here is the kind of value
         * CountryInfoModel stores in flagRes.
         */
        public static final int country_aodaliya = R.mipmap.country_aodaliya;
        public static final int country_austria = R.mipmap.country_austria;
        public static final int country_belgium = R.mipmap.country_belgium;
        public static final int country_deguo = R.mipmap.country_deguo;
        public static final int country_eluosi = R.mipmap.country_eluosi;
        public static final int country_faguo = R.mipmap.country_faguo;
        public static final int country_hanguo = R.mipmap.country_hanguo;
        public static final int country_ireland = R.mipmap.country_ireland;
        public static final int country_jianda = R.mipmap.country_jianda;
        public static final int country_meiguo = R.mipmap.country_meiguo;
        public static final int country_others = R.mipmap.country_others;
        public static final int country_oumeng = R.mipmap.country_oumeng;
        public static final int country_riben = R.mipmap.country_riben;
        public static final int country_ruishi = R.mipmap.country_ruishi;
        public static final int country_singapore = R.mipmap.country_singapore;
        public static final int country_taibei = R.mipmap.country_taibei;
        public static final int country_xianggang = R.mipmap.country_xianggang;
        public static final int country_xibanya = R.mipmap.country_xibanya;
        public static final int country_xinxilan = R.mipmap.country_xinxilan;
        public static final int country_yidali = R.mipmap.country_yidali;
        public static final int country_yindu = R.mipmap.country_yindu;
        public static final int country_yingguo = R.mipmap.country_yingguo;
        public static final int country_zhongguo = R.mipmap.country_zhongguo;
        public static final int ic_remind_bell_gray = R.mipmap.ic_remind_bell_gray;
        public static final int ic_remind_bell_light = R.mipmap.ic_remind_bell_light;
        public static final int ic_remind_bell_unuse = R.mipmap.ic_remind_bell_unuse;
    }

    /** 字符串 */
    public static final class Text {
        /**
         * These are string resource ids, so reading the text takes a call such as getString(id).
         * confirm and str_confirm are separate resources with separate ids.
         */
        public static final int confirm = R.string.confirm;
        public static final int str_confirm = R.string.str_confirm;
        public static final int str_expired = R.string.str_expired;
        public static final int waiting_confirm = R.string.waiting_confirm;
    }

    /** 字符串数组 */
    public static final class ArrayRes {
        /**
         * An array resource id, read with a call such as getResources().getStringArray(id) to get
         * the string items.
         */
        public static final int strategy_tab_array = R.array.strategy_tab_array;
    }

    /** 尺寸 */
    public static final class Dimen {
        /**
         * A dimension id. getDimensionPixelSize turns it into whole pixels for the current screen
         * density, as PriceRemindAct does with its own padding dimension.
         */
        public static final int x7dp = R.dimen.x7dp;
    }

    /** 动画（日历翻月） */
    public static final class Anim {
        /**
         * Animation resource ids are loaded with AnimationUtils.loadAnimation. The left and right
         * pairs are separate resources, so a month change can use one id as the incoming view's
         * animation and a different one as the outgoing view's.
         */
        public static final int slide_left_in = R.anim.slide_left_in;
        public static final int slide_left_out = R.anim.slide_left_out;
        public static final int slide_right_in = R.anim.slide_right_in;
        public static final int slide_right_out = R.anim.slide_right_out;
    }
}
