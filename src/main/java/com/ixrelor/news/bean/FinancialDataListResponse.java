/*
 * Adapts the economic-calendar list response to the DataSource contract. Success means a status of
 * 200, getCode is fixed at -1, getMsg returns null and isTokenDisable always returns false.
 */
package com.ixrelor.news.bean;

import com.ixrelor.base.net.http.bean.DataSource;

import java.util.List;

public class FinancialDataListResponse extends DataSource {

    /**
     * Starts at -1, so a response lacking a status value stays unsuccessful.
     */
    private int status=-1;
    private List<CalendarFinanceInfo> infos;

    @Override
    public int getCode() {
        return -1;
    }
    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public boolean isSuccess() {
        return status== 200;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    @Override
    public String getMsg() {
        return null;
    }

    @Override
    public boolean isTokenDisable() {
        return false;
    }

    /**
     * Null when the response has no infos list, so callers check before iterating.
     */
    public List<CalendarFinanceInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<CalendarFinanceInfo> infos) {
        this.infos = infos;
    }
}
