/*
 * Route path constants grouped by app section: account, trading with demo trading and bank account
 * opening, news, the main app, and market quotes, followed by two integer page codes, 100 and 101.
 * Interface fields are implicitly public static final, so any class can reference them without an
 * instance. Each path starts with a slash and has at least two segments. Its first segment does
 * not always match the section comment above it, so read the string itself before relying on a
 * prefix.
 */
package com.brivirix.party.alibaba.arouter;

/**
 * Application/Service/Fragment/Activity routePaths
 */
public interface RoutePaths {

    //--------------------------------------------------------------------------
    // 根据每页功能拆分
    //--------------------------------------------------------------------------

    /**
     * 我的
     */
    String ACCOUNT_LOGIN = "/account/login";                       // 登录注册
    String ACCOUNT_WALLET = "/account/wallet";                     // 钱包
    /**
     * Looks nested under ACCOUNT_WALLET, but it is a separate string, and nothing here links the
     * two routes.
     */
    String ACCOUNT_WALLET_DETAIL = "/account/wallet/detail";       // 钱包明细
    String ACCOUNT_SETTING = "/account/setting";                   // 系统设置
    String ACCOUNT_SET_USERINFO = "/account/set/userinfo";         // 个人设置
    String ACCOUNT_FORGET_PASSWORD = "/account/forget/password";   // 找回登录密码
    String ACCOUNT_UPDATE_PASSWORD = "/account/updatepass";        // 修改登录密码
    /**
     * Differs from ACCOUNT_UPDATE_PASSWORD only by "trade" in the last segment; keep each path
     * string distinct when adding routes.
     */
    String ACCOUNT_UPDATE_TRADE_PASSWORD = "/account/updatetradepass"; // 修改交易密码
    String ACCOUNT_BIND_EMAIL = "/account/bind/email";             // 绑定邮箱
    String ACCOUNT_BIND_PHONE = "/account/bind/phone";             // 绑定手机
    String ACCOUNT_PHONE_VALIDATION = "/account/phone/validation"; // 修改绑定手机
    String ACCOUNT_PREFERENCE_SETTING = "/account/preference/setting"; // 个人偏好设置
    String ACCOUNT_ALTERNATE_DOWNLOAD = "/account/alternate/download"; // 实用工具下载
    String ACCOUNT_MESSAGE = "/account/message";                   // 消息
    String ACCOUNT_ABOUT_US = "/account/about/us";                 // 关于我们
    String ACCOUNT_FEEDBACK = "/account/feedback";                 // 反馈
    String ACCOUNT_POINT_TASK = "/account/point/task";             // 豆任务
    String ACCOUNT_WITHDRAWAL = "/account/withdrawal";             // 申请提现
    String ACCOUNT_COUPONS = "/account/coupons";                   // 优惠券
    String ACCOUNT_COMMUNITIES = "/account/communities";           // 金融社区
    String ACCOUNT_INTEGRAL = "/account/integral";                 // 我的积分
    String ACCOUNT_COMPETITION = "/account/competition";           // 我的赛事
    String ACCOUNT_SUBSCRIPTION = "/account/subscription";         // 我的宣传单
    String ACCOUNT_ORDER_INFO = "/account/order/info";             // 账户资金
    String ACCOUNT_ACCOUNTS_SETTING = "/account/accounts/setting";  // 我的账号设置
    /**
     * Last account route; the constants that follow use other first segments.
     */
    String ACCOUNT_ZFB = "/account/zfb";                           // 支付宝


    /**
     * 交易
     */
    String TRADE_LOGIN = "/trade/login";                             // 交易登陆
    String TRADE_HISTORY = "/trade/history";                         // 历史交易记录
    String TRADE_BANK_TRANSFER = "/trade/bank/trf";                  // 交易银行转账
    String TRADE_CLIENT_VERIFY = "/trade/client/verify";             // 客户校验
    /**
     * Listed under trading, but this and the next three routes start with /demotrade, not /trade.
     */
    String DEMOTRADE_ACCOUNTS = "/demotrade/accouts";                // 开户
    String DEMOTRADE_HISTORY = "/demotrade/his";                     // 交易记录
    String DEMOTRADE_HISTORY_DETAIL = "/demotrade/hisDetail";        // 历史记录详情
    String DEMOTRADE_UPDATE_PENDING_ORDER = "/demotrade/update/pending/order"; // 修改挂单

    /**
     * These six bank account-opening routes share one sub-prefix under /trade, so they can be told
     * apart from the other trade paths by that third-level segment.
     */
    String TRADE_ICBC_VERIFY = "/trade/icbc/verify";                 // 工行开户校验
    String TRADE_ICBC_RISK_READY = "/trade/icbc/rishreday";          // 工行风险提示
    String TRADE_ICBC_SIGN_AGREEMENT = "/trade/icbc/signaggrement";  // 工行同意风险提示
    String TRADE_ICBC_RISK_EVALUATION = "/trade/icbc/riskevaluation";// 工行风险评估
    String TRADE_ICBC_OPEN_ACCOUNT = "/trade/icbc/openaccount";      // 工行开户
    String TRADE_ICBC_OPEN_SUCCESS = "/trade/icbc/opensucc";         // 工行开户成功


    /**
     * 资讯
     */
    String NEWS_DETAIL = "/news/detail";                           // 资讯详情
    String NEWS_STRATEGY_DETAIL = "/news/strategy/detail";         // 策略详情
    String NEWS_COLLECTION = "/news/collection";                   // 收藏
    String NEWS_FINANCE_CALENDAR = "/news/finance/calender";       // 财经日历
    String NEWS_FINANCE_DETAIL = "/news/finance/detail";           // 财经日历明细
    /**
     * Placed with the news routes, but its first segment is base.
     */
    String BASE_IMAGE = "/base/image";                             // 图片浏览

    /**
     * 主应用
     */
    String IXRELOR_MAIN = "/ixrelor/main";
    /**
     * The main-app routes have no inline notes; all five start with /ixrelor.
     */
    String IXRELOR_H5 = "/ixrelor/h5";
    String IXRELOR_SPLASH = "/ixrelor/splash";
    String IXRELOR_SEARCH = "/ixrelor/search";
    String IXRELOR_GUIDE = "/ixrelor/guide";

    /**
     * 行情app
     */
    String HQ_OPTIONAL_EDIT = "/hq/optional/edit";              //自选列表品种编辑
    String HQ_PRICE_SET_WARN = "/hq/price/setwarn";             //商品详情设置预警(通用)
    String HQ_TRADE_ORDER = "/hq/tradeorder";                   //个人中心追单
    String HQ_GO_TO_TRADE = "/hq/gototrade";                    //个人中心去交易
    String HQ_SYMBOL_SEARCH= "/hq/symbolsearch";                //搜索（全品种）
    String HQ_TRANSIT_TRADE= "/hq/transittrade";                //盘口过渡（交易）
    String HQ_KLINE_DETAIL= "/hq/kline/detail";                 //k线详情
    String HQ_ADD_OPTIONAL = "/hq/add/optional";                //商品详情添加自选
    /**
     * Two separate price-alert routes: /hq/price/to/remind here and /hq/price/remind below differ
     * by the extra "to" segment.
     */
    String HQ_PRICE_TO_REMIND = "/hq/price/to/remind";          // 价格预警列表
    String HQ_PRICE_REMIND = "/hq/price/remind";                // 价格预警列表（行情个人用）

    //--------------------------------------------------------------------------
    // 根据每页所跳转到的的页面标识
    //--------------------------------------------------------------------------
    // 100.开户页
    int PAGE_CODE_100 = 100;
    // 101.首页图片浏览
    int PAGE_CODE_101 = 101;
}
