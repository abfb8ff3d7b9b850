/*
 * Search request adding keyWorld text to the LastIdReq fields.
 */
package com.ixrelor.hq.bean.request;

import com.ixrelor.account.bean.request.LastIdReq;

public class HQSearchReq extends LastIdReq {
    public String keyWorld;
}
