/*
 * Adds a boxed Long entrust number, null until set, to the margin id and symbol inherited from
 * MarginRequest.
 */
package com.ixrelor.demotrade.bean.request;

public class EntrustCancelRequest extends MarginRequest {
    private Long entrustNo;

    public Long getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(Long entrustNo) {
        this.entrustNo = entrustNo;
    }
}
