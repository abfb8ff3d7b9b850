package com.brivirix.party.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 分享登录状态
 */

public abstract class ShareCallback {

    /**
     * 授权开始的回调
     *
     * @param platform 平台名称
     */
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * 授权成功的回调
     *
     * @param platform 平台名称
     * @param action   行为序号
     * @param data     用户资料返回
     */
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    }

    /**
     * 授权失败的回调
     *
     * @param platform 平台名称
     * @param msg      错误信息
     */
    public void onError(SHARE_MEDIA platform, String msg) {
    }

    /**
     * 授权取消的回调
     *
     * @param platform 平台名称
     */
    public void onCancel(SHARE_MEDIA platform) {
    }

    /**
     * 授权结果回调
     *
     * @param platform 平台名称
     */
    public void onResult(SHARE_MEDIA platform) {
    }

    /**
     * 分享
     */
    public void share(SHARE_MEDIA platform) {
    }

    /**
     * 复制链接
     *
     */
    public void copyLink() {
    }

    /**
     * 没有安装应用是调用
     *
     * @param platform 平台类型
     */
    public void unInstall(SHARE_MEDIA platform) {
    }
}
