/*
 * Aliases the base module's R values under nested classes named like R's own, so base code reaches
 * resources through one place. Each field copies the R value of the same name. Renaming or
 * deleting a resource breaks compilation here rather than at each use site. The groups follow the
 * component that reads them, as the comments inside note.
 */
package com.ixrelor.base;

/**
 * base 模块代码读取的资源 id（aapt 生成的 R 的别名）。都是常量，可用于 @BindView 和 switch。
 */
public final class AppResources {

    /**
     * The constructor is private so the holder is never instantiated; everything is reached
     * statically.
     */
    private AppResources() {
    }

    /**
     * These are colour resource ids, not ARGB values, so resolve them through a Context or
     * Resources before drawing.
     */
    public static final class color {
        public static final int base_bg = R.color.base_bg;
        public static final int base_bg_content = R.color.base_bg_content;
        public static final int line_color = R.color.line_color;
        public static final int theme_color = R.color.theme_color;
        public static final int transparent = R.color.transparent;
    }

    /**
     * These are view ids for findViewById in base layouts. The same id can appear in several
     * layouts because each lookup is scoped to one view tree.
     */
    public static final class id {
        /** DragSwipeAdapter 存放 ViewHolder 的 tag key */
        public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;
        // 对话框（TipsDialog / EditDialog / account AgreementDialog）
        public static final int dialog_title = R.id.dialog_title;
        /**
         * The dialog ids are shared across the dialog layouts, so in a dialog layout that lacks
         * one of them, findViewById returns null for that view.
         */
        public static final int dialog_content = R.id.dialog_content;
        public static final int dialog_non_text = R.id.dialog_non_text;
        public static final int dialog_check_box = R.id.dialog_check_box;
        public static final int ll_check_box = R.id.ll_check_box;
        public static final int dialog_editText = R.id.dialog_editText;
        public static final int dialog_cancel = R.id.dialog_cancel;
        public static final int dialog_confirm = R.id.dialog_confirm;
        // 加载框
        public static final int iv_loading = R.id.iv_loading;
        // 分享框
        public static final int share_title = R.id.share_title;
        public static final int share_img = R.id.share_img;
        /**
         * recyclerView is a view id, unrelated to the RecyclerView class itself.
         */
        public static final int recyclerView = R.id.recyclerView;
        public static final int menu_name = R.id.menu_name;
        public static final int menu_img = R.id.menu_img;
        // 空状态 / 加载更多
        public static final int iv_empty = R.id.iv_empty;
        public static final int tv_empty = R.id.tv_empty;
        public static final int tv_add_wits = R.id.tv_add_wits;
        public static final int img_empty = R.id.img_empty;
        public static final int loading_parent = R.id.loading_parent;
        public static final int load_finish = R.id.load_finish;
        // HRecyclerView 表头
        public static final int left_container = R.id.left_container;
        public static final int right_container = R.id.right_container;
        // 底部菜单标签
        public static final int img = R.id.img;
        public static final int title = R.id.title;
        public static final int notice_flag = R.id.notice_flag;
        // 备用下载
        public static final int download_app_img = R.id.download_app_img;
        public static final int download_app_name = R.id.download_app_name;
        public static final int download_app = R.id.download_app;
        // 时间选择滚轮（layout.base_time_pick_views）
        public static final int year = R.id.year;
        public static final int month = R.id.month;
        public static final int day = R.id.day;
        public static final int hour = R.id.hour;
        public static final int min = R.id.min;
        public static final int btnCancel = R.id.btnCancel;
        public static final int btnSubmit = R.id.btnSubmit;
        // 图片浏览（layout.base_act_image）
        public static final int titleView = R.id.titleView;
        public static final int webView = R.id.webView;
        public static final int viewPager = R.id.viewPager;
    }

    /**
     * These are layout ids to inflate, each named after the res/layout XML file it stands for.
     */
    public static final class layout {
        public static final int base_fragment_dialog_loading = R.layout.base_fragment_dialog_loading;
        public static final int base_tips_dialog_view = R.layout.base_tips_dialog_view;
        public static final int base_agreement_dialog_view = R.layout.base_agreement_dialog_view;
        public static final int base_edit_dialog_view = R.layout.base_edit_dialog_view;
        public static final int dialog_share = R.layout.dialog_share;
        public static final int item_menu_vertical = R.layout.item_menu_vertical;
        public static final int empty_view = R.layout.empty_view;
        public static final int load_empty = R.layout.load_empty;
        public static final int base_load_more = R.layout.base_load_more;
        public static final int hori_header_layout = R.layout.hori_header_layout;
        public static final int line_zero_point_five = R.layout.line_zero_point_five;
        public static final int tab_new_indicator = R.layout.tab_new_indicator;
        public static final int item_alternate_download = R.layout.item_alternate_download;
        /** TimePickViews 自身的内容（取消/确定 + 五个滚轮） */
        public static final int base_time_pick_views = R.layout.base_time_pick_views;
        /** ImageAct 的页面 */
        public static final int base_act_image = R.layout.base_act_image;
    }

    /**
     * These are image ids from the res/mipmap folders, one per file name; the system picks the
     * density variant when the image is loaded.
     */
    public static final class mipmap {
        public static final int ic_empty_calendar = R.mipmap.ic_empty_calendar;
        public static final int ic_empty_collection = R.mipmap.ic_empty_collection;
        public static final int ic_empty_content = R.mipmap.ic_empty_content;
        public static final int ic_empty_coupons = R.mipmap.ic_empty_coupons;
        public static final int ic_empty_hold = R.mipmap.ic_empty_hold;
        public static final int ic_empty_msg = R.mipmap.ic_empty_msg;
        public static final int ic_empty_search = R.mipmap.ic_empty_search;
        public static final int ic_empty_subscribe = R.mipmap.ic_empty_subscribe;
        public static final int ic_looking_forward_competition = R.mipmap.ic_looking_forward_competition;
        public static final int ic_looking_forward_integral = R.mipmap.ic_looking_forward_integral;
        public static final int ic_network_err = R.mipmap.ic_network_err;
        /** GIF，EmptyView 加载中状态用 Glide asGif 加载 */
        public static final int loading = R.mipmap.loading;
        public static final int icon_empty = R.mipmap.icon_empty;
        public static final int ic_et_clear = R.mipmap.ic_et_clear;
        public static final int ic_share_save = R.mipmap.ic_share_save;
    }

    /**
     * These are string resource ids. Pass them to getString or setText(int), not to string
     * concatenation, which would print the number.
     */
    public static final class string {
        public static final int base_loading = R.string.base_loading;
        public static final int str_is_empty = R.string.str_is_empty;
        public static final int pickerview_year = R.string.pickerview_year;
        public static final int pickerview_month = R.string.pickerview_month;
        public static final int pickerview_day = R.string.pickerview_day;
        public static final int pickerview_hours = R.string.pickerview_hours;
        public static final int pickerview_minutes = R.string.pickerview_minutes;
    }

    public static final class style {
        public static final int dialog_loading = R.style.dialog_loading;
        public static final int x_dialog = R.style.x_dialog;
    }

    public static final class styleable {
        /**
         * The int[] lists the attribute ids declared for CycleStrokeView. The array reference is
         * R's own, so writing to its elements would change it for every reader.
         */
        public static final int[] CycleStrokeView = R.styleable.CycleStrokeView;
        /**
         * These are indexes into the TypedArray obtained with CycleStrokeView, as in
         * getColor(CycleStrokeView_cycle_color, fallback); they are positions, not attribute ids.
         */
        public static final int CycleStrokeView_cycle_bg = R.styleable.CycleStrokeView_cycle_bg;
        public static final int CycleStrokeView_cycle_color = R.styleable.CycleStrokeView_cycle_color;
        public static final int CycleStrokeView_cycle_stroke_color = R.styleable.CycleStrokeView_cycle_stroke_color;

        /**
         * FlowLayout follows the same pattern: the array goes to obtainStyledAttributes, and
         * width_space and height_space are indexes into the result.
         */
        public static final int[] FlowLayout = R.styleable.FlowLayout;
        public static final int FlowLayout_width_space = R.styleable.FlowLayout_width_space;
        public static final int FlowLayout_height_space = R.styleable.FlowLayout_height_space;
    }
}
