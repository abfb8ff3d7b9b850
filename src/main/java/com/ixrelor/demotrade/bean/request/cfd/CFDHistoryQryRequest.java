/*
 * Paging parameters for the CFD closed-position history on top of MarginRequest; both ints stay 0
 * until set, so a caller must set page to at least 1.
 */
package com.ixrelor.demotrade.bean.request.cfd;

import com.ixrelor.demotrade.bean.request.MarginRequest;

/**
 * 差价合约平仓历史分页查询：page 从 1 开始
 */
public class CFDHistoryQryRequest extends MarginRequest {
    private int page;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
