/*
 * Paged request holding new_flash_type and the id of the last item.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.BasePageReq;

public class QuickNewsMoreReq extends BasePageReq {
    /**
     * 类型id
     */
    public int new_flash_type;

    /**
     *最后一条id
     */
    public int last_id;

}
