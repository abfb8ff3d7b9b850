/*
 * Paged strategy-list request with last_id, type_id, type and symbol_type fields, used by
 * getStrategies.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.BasePageReq;

/**
 * 根据type_id 获取对应type类型的 策略
 */
public class StrategyReq extends BasePageReq
{
    public int last_id;
    public int type_id;

    public int type;

    public int symbol_type;

}
