/*
 * Callbacks a view implements to follow an account-binding flow (verification, binding, load
 * start, success and errors) and to display the account's fund figures and a resend countdown.
 */
package com.ixrelor.trade.widget.account.callback;

public interface BindView2 {

    void verifyBind(String maskPhone,String clientId, String pwd);

    void bindAccount(String u, String p, String reqId);

    void showMessage(String content);

    void showError(String content);

    void onLoadStart();

    void onBindSuccess();

    /**
     * 可用资金
     */
    void showAvailableFunds(double money);

    /**
     * 冻结资金
     */
    void showFrozenFunds(double currency);

    /**
     * 总资产
     */
    void showTotalAssets(double i);

    /**
     * 市值
     */
    void showMarketValue(double marketValue);

    /**
     * 展示倒计时
     */
    void showCountdown(String phone, int time);
}
