/*
 * Generic form of the calendar response, used for category and chart data. Here infos takes the
 * type parameter, and success again means status 200.
 */
package com.ixrelor.news.bean;

import com.ixrelor.base.net.http.bean.DataSource;

public class FinancialTemplate<T> extends DataSource {

    /**
     * Defaults to 0, so a response without a status counts as a failure.
     */
    private int status;
    private T infos;

    public T getInfos() {
        return infos;
    }

    @Override
    public int getCode() {
        return -1;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Returns an empty string where FinancialDataListResponse returns null, so shared callers must
     * handle both.
     */
    @Override
    public String getMsg() {
        return "";
    }

    @Override
    public boolean isTokenDisable() {
        return false;
    }

    @Override
    public boolean isSuccess() {
        return status == 200;
    }

    public void setInfos(T infos) {
        this.infos = infos;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
