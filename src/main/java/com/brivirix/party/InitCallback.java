package com.brivirix.party;

/**
 * @Description: 初始化管理
 */
public abstract class InitCallback {

    /**
     * 初始化过程中发生错误
     */
    public void onInitError(String message) {}

    /**
     * 初始化成功
     */
    public void onInitSuccess(String message) {}

    /**
     * 升级开始
     */
    public void onUpgradeStart() {}

    /**
     * 升级完成
     */
    public void onUpgradeFinish(boolean success) {}

    /**
     * 消息回调
     */
    public void onMessage(String message) {}

}
