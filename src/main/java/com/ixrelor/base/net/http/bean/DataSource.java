package com.ixrelor.base.net.http.bean;

/**
 * 所有接口返回体的公共结构：状态码、提示信息、是否成功、token是否失效
 */
public abstract class DataSource {

    /**
     * BaseObserver reads only isTokenDisable; success and codes are left to each onSuccess.
     */
    public abstract int getCode();

    public abstract int getStatus();

    public abstract String getMsg();

    public abstract boolean isSuccess();

    /**
     * BaseObserver checks this before onSuccess and calls onOtherTokenError instead when true.
     */
    public abstract boolean isTokenDisable();
}
