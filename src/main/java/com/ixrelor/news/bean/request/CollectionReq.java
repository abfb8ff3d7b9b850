/*
 * Paged collection-list request adding information_type and last_id; AddCollectionReq extends it.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.BasePageReq;

public class CollectionReq extends BasePageReq {

    public int information_type;
    public int last_id;
}
