package com.brivirix.party.tencent;

/**
 * @描述 腾讯 SDK 回调
 */
public abstract class TencentCall {

    /**
     * 初始化完成
     */
    public void onCoreInitFinished(){}

    /**
     * 加载完成
     */
    public void onViewInitFinished(boolean b){}

    /**
     * Default no-op callbacks; subclasses override only the events they need.
     */
    public void onRequestComplete(){}

    /**
     * 支付结果的回调
     */
    public void onRequestResult(boolean result){}
}
