/*
 * Base of request bodies. Each instance takes the session and device values from AppContext once,
 * in its constructor.
 */
package com.ixrelor.base.net.http.bean;

import com.ixrelor.base.AppContext;

/**
 * 请求公共参数：登录token、渠道、版本、设备ID，取自创建时的AppContext
 */
public class BaseRequest {
    private String api_token;
    private String channel;
    private String version;
    private String device_id;

    public BaseRequest() {
        // Values are read now, not when the request is sent. A body built before login and sent
        // after it carries the earlier token.
        AppContext appContext = AppContext.getInstance();
        api_token = appContext.getToken();
        channel = appContext.getChannel();
        version = appContext.getVersion();
        device_id = appContext.getDeviceId();
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
