/*
 * Paged request holding new_flash_type and the id of the first item.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.BasePageReq;

public class QuickNewsRefreshReq extends BasePageReq {
    /**
     * 类型id
     */
    public int new_flash_type;

    /**
     * 首条id
     */
    public int first_id;
}
