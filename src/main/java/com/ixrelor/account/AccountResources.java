/*
 * Aliases the account module's resource ids twice: once in lower-case classes shaped like R, and
 * again, for some of the same R fields, in the capitalised classes at the end. Both copies read
 * the same R constants, so, for example, AccountResources.color.line_color and
 * AccountResources.Colors.line_color hold equal values, and a resource renamed in R must be
 * renamed in every class that aliases it. Nothing is computed or stored beyond these constants.
 */
package com.ixrelor.account;

/**
 * account 模块（及 trade 借用部分）代码读取的资源 id（aapt 生成的 R 的别名）。都是常量，可用于
 * @BindView 和 switch。小写的嵌套类是 account 自己的写法，Strings / Colors / Id / LayoutIds 是
 * trade 的写法。
 */
public final class AccountResources {

    /**
     * Never instantiated; only the static fields are read.
     */
    private AccountResources() {
    }

    /**
     * An array resource id, not the array itself; its entries are read through Resources at run
     * time.
     */
    public static final class array {
        /** K线主题（红涨绿跌）的预览色，至少两项：[0] 涨，[1] 跌 */
        public static final int kline_theme_colors1 = R.array.kline_theme_colors1;
    }

    /**
     * The same names exist in AppResources.color and QuoteResourceIds.color, each aliasing its own
     * R field of that name.
     */
    public static final class color {
        public static final int line_color = R.color.line_color;
        public static final int text_import = R.color.text_import;
        public static final int text_non_import = R.color.text_non_import;
    }

    /**
     * Only items 2, 3 and 5 of the menu backgrounds have aliases here; any other number would need
     * its own field.
     */
    public static final class drawable {
        // “我的”页菜单格子底色
        public static final int setting_menu_item2_bg = R.drawable.setting_menu_item2_bg;
        public static final int setting_menu_item3_bg = R.drawable.setting_menu_item3_bg;
        public static final int setting_menu_item5_bg = R.drawable.setting_menu_item5_bg;
    }

    /**
     * titleView and pullRecyclerView are also aliased in Id below with the same R values, so a
     * switch over view ids must not list both aliases as separate cases, or the duplicate labels
     * fail to compile.
     */
    public static final class id {
        // 通用
        public static final int titleView = R.id.titleView;
        public static final int recyclerView = R.id.recyclerView;
        // 登录页（act_account_login）
        public static final int edit_phone = R.id.edit_phone;
        public static final int edit_password = R.id.edit_password;
        /**
         * send_sms_code is a view id, while str_send_sms_code further down is a string; the two
         * names differ only by prefix.
         */
        public static final int send_sms_code = R.id.send_sms_code;
        public static final int tv_login_type = R.id.tv_login_type;
        public static final int btn_login = R.id.btn_login;
        public static final int tv_forgot_password = R.id.tv_forgot_password;
        public static final int tv_register = R.id.tv_register;
        public static final int tv_user_agreement = R.id.tv_user_agreement;
        public static final int tv_disclaimer_agreement = R.id.tv_disclaimer_agreement;
        public static final int ll_other_login = R.id.ll_other_login;
        public static final int tv_other_login_tip_name = R.id.tv_other_login_tip_name;
        public static final int qq_auth = R.id.qq_auth;
        public static final int wx_auth = R.id.wx_auth;
        public static final int sina_auth = R.id.sina_auth;
        // 注册 / 忘记密码页（act_account_forget_password）
        public static final int tv_login_title = R.id.tv_login_title;
        public static final int edit_img_password = R.id.edit_img_password;
        public static final int iv_img_code = R.id.iv_img_code;
        public static final int edit_sms_code = R.id.edit_sms_code;
        public static final int tv_get_mobile_code = R.id.tv_get_mobile_code;
        public static final int iv_eye_turn_password = R.id.iv_eye_turn_password;
        public static final int edit_confirm_password = R.id.edit_confirm_password;
        public static final int iv_eye_turn_confirm_password = R.id.iv_eye_turn_confirm_password;
        public static final int btn_register_or_reset = R.id.btn_register_or_reset;
        public static final int ll_agreement = R.id.ll_agreement;
        // 系统通知（act_sys_msg）
        public static final int pullRecyclerView = R.id.pullRecyclerView;
        // 个人信息设置（act_user_info_set）
        public static final int ll_layout = R.id.ll_layout;
        // 修改密码（act_reset_login_password）
        public static final int edit_old_password = R.id.edit_old_password;
        public static final int iv_old_eye = R.id.iv_old_eye;
        public static final int edit_new_password = R.id.edit_new_password;
        public static final int iv_new_eye = R.id.iv_new_eye;
        public static final int btn_submit = R.id.btn_submit;
        // 发现（frag_find）
        public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
        public static final int webView = R.id.webView;
        // 我的（frag_new_setting）
        public static final int rl_user_info = R.id.rl_user_info;
        public static final int iv_user_header = R.id.iv_user_header;
        public static final int tv_user_nick = R.id.tv_user_nick;
        // 头像选择弹框（frag_pup_headimage）
        public static final int tv_takephoto = R.id.tv_takephoto;
        public static final int tv_photo = R.id.tv_photo;
        public static final int tv_cancel = R.id.tv_cancel;
        // 关于我们（act_about_us）
        public static final int tv_app_name = R.id.tv_app_name;
        public static final int tv_version = R.id.tv_version;
    }

    /**
     * Layout resources; act_sys_msg is also aliased in LayoutIds with the same value.
     */
    public static final class layout {
        public static final int act_account_login = R.layout.act_account_login;
        public static final int act_account_forget_password = R.layout.act_account_forget_password;
        public static final int act_sys_msg = R.layout.act_sys_msg;
        public static final int act_preference_setting = R.layout.act_preference_setting;
        public static final int act_user_info_set = R.layout.act_user_info_set;
        public static final int act_account_set = R.layout.act_account_set;
        public static final int act_reset_login_password = R.layout.act_reset_login_password;
        public static final int frag_find = R.layout.frag_find;
        public static final int frag_new_setting = R.layout.frag_new_setting;
        public static final int frag_pup_headimage = R.layout.frag_pup_headimage;
        public static final int act_about_us = R.layout.act_about_us;
    }

    /**
     * Image resources; app_icon is an alias like the rest, so the mipmap file must keep that name
     * for this line to compile.
     */
    public static final class mipmap {
        public static final int app_icon = R.mipmap.app_icon;
        public static final int ic_down_arrow = R.mipmap.ic_down_arrow;
        public static final int ic_header_def = R.mipmap.ic_header_def;
        public static final int ic_msg_notice = R.mipmap.ic_msg_notice;
        public static final int ic_new_about_us = R.mipmap.ic_new_about_us;
        public static final int ic_new_setting = R.mipmap.ic_new_setting;
    }

    /**
     * String resource ids; str_send_sms_code is also aliased in Strings.
     */
    public static final class string {
        public static final int app_name = R.string.app_name;
        // 登录 / 注册校验提示
        public static final int str_phone_is_null = R.string.str_phone_is_null;
        public static final int str_password_is_null = R.string.str_password_is_null;
        public static final int str_enter_correct_phone = R.string.str_enter_correct_phone;
        public static final int str_code_is_null = R.string.str_code_is_null;
        public static final int str_most_six_text = R.string.str_most_six_text;
        // 登录页
        public static final int str_login_by_code = R.string.str_login_by_code;
        public static final int str_enter_password = R.string.str_enter_password;
        // 注册 / 忘记密码页的标题、按钮、提示
        public static final int str_welcome_to_register_tbj = R.string.str_welcome_to_register_tbj;
        public static final int str_register_now = R.string.str_register_now;
        /**
         * str_set_password_code_ and str_set_password_code are two different strings whose names
         * differ only by the trailing underscore; the same holds for str_set_new_password_code_
         * and str_set_new_password_code.
         */
        public static final int str_set_password_code_ = R.string.str_set_password_code_;
        public static final int str_set_password_code = R.string.str_set_password_code;
        public static final int str_password_info = R.string.str_password_info;
        public static final int str_forgot_password = R.string.str_forgot_password;
        public static final int str_reset_password = R.string.str_reset_password;
        public static final int str_set_new_password_code_ = R.string.str_set_new_password_code_;
        public static final int str_set_new_password_code = R.string.str_set_new_password_code;
        public static final int str_forgot_trade_password = R.string.str_forgot_trade_password;
        public static final int str_reset_trade_password = R.string.str_reset_trade_password;
        public static final int str_trade_password_info = R.string.str_trade_password_info;
        public static final int str_send_sms_code = R.string.str_send_sms_code;
    }

    // ---- trade 的写法 ----

    public static final class Colors {
        /**
         * Repeats three of color's aliases under a second class name; each pair holds the same R
         * value.
         */
        public static final int line_color = R.color.line_color;
        public static final int text_import = R.color.text_import;
        public static final int text_non_import = R.color.text_non_import;
    }

    public static final class Id {
        /**
         * Id.titleView equals id.titleView, and Id.pullRecyclerView equals id.pullRecyclerView,
         * because both read the same R field.
         */
        public static final int titleView = R.id.titleView;
        public static final int pullRecyclerView = R.id.pullRecyclerView;
    }

    public static final class LayoutIds {
        /**
         * Same value as layout.act_sys_msg.
         */
        public static final int act_sys_msg = R.layout.act_sys_msg;
    }

    public static final class Strings {
        /**
         * Same value as string.str_send_sms_code; the send_sms_code view id is a different
         * resource.
         */
        public static final int str_send_sms_code = R.string.str_send_sms_code;
    }
}
