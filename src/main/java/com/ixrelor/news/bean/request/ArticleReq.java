/*
 * Paged article-list request carrying type_id, last_id and type on top of BasePageReq.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.BasePageReq;

/**
 * 根据type_id 获取对应type下的文章内容
 */
public class ArticleReq extends BasePageReq
{
    public int type_id;

    public int last_id;

    public int type;
}
