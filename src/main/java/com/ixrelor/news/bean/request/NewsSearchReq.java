/*
 * Search request with keyword and last_id; information_type stays -1 unless set.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.BasePageReq;

public class NewsSearchReq extends BasePageReq {

    public int information_type=-1;
    public int last_id;
    public String keyWorld;

}
