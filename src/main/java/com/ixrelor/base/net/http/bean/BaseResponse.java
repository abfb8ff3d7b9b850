/*
 * Wrapper that every HTTP response is parsed into through FastJsonConverterFactory. getCode and
 * getStatus return the same field, and both the success check and the token check look only at
 * status, never at msg.
 */
package com.ixrelor.base.net.http.bean;

import com.ixrelor.base.ResultCodes;

/**
 * 统一返回体 {"status":200,"msg":"success","data":...}
 */
public class BaseResponse<T> extends DataSource {
    /**
     * Status the server sends when the api token is missing or expired.
     */
    public static final int STATUS_TOKEN_DISABLE = 401;

    private int status;
    private String msg;
    private T data;

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Success only when status equals ResultCodes.HTTP_OK exactly; every other value counts as a
     * failure.
     */
    @Override
    public boolean isSuccess() {
        return status == ResultCodes.HTTP_OK;
    }

    @Override
    public boolean isTokenDisable() {
        return status == STATUS_TOKEN_DISABLE;
    }
}
