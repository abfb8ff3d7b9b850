/*
 * User request whose constructor stores the one id that getStrategyDetail sends.
 */
package com.ixrelor.news.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

public class StrategyDetailReq extends UserRequest {

    public StrategyDetailReq(int id){

        this.id = id;
    }

    public int id;
}
