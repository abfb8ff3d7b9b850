package com.brivirix.party.alibaba;

/**
 * 支付状态
 */
public interface PayCallback {

    /**
     * 支付成功
     */
    void onPaySuccess(String result);

    /**
     * 支付失败或者取消
     */
    void onPayFailure(String result);

}
