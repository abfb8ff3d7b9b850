/*
 * Holds a page-number paging form. Both ints default to 0, so set page to at least 1 and pageSize
 * to the wanted count before sending.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 页码分页（/api/v1/system/msglist）表单参数
 */
public class PageRequest extends BaseRequest {
    //从 1 开始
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
