package com.ixrelor.account.bean.request;

/**
 * 按 last_id 游标分页的请求：取 id 在 last_id 之后的 page_size 条，last_id 为 0 取第一页
 */
public class LastIdReq extends BasePageReq {
    /**
     * Set to the id of the last item already shown; 0 loads the first page.
     */
    public int last_id;
    /**
     * 逗号分隔的品种代码，如 "Ag(T+D),Au(T+D)"；为 null 时不限
     */
    public String symbols;
}
