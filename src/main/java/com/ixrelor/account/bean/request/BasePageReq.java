package com.ixrelor.account.bean.request;

/**
 * 分页请求的父类：每页条数。游标（last_id / first_id）由子类各自声明。
 */
public class BasePageReq extends UserRequest {
    /**
     * 每页条数，默认 20（综合搜索以不足 20 条判定没有更多）
     */
    public int page_size = 20;
}
