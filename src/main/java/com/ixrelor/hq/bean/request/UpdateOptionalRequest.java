/*
 * Request body for saving optionals in order, inheriting the user fields from UserRequest and
 * adding one comma-terminated symbol string.
 */
package com.ixrelor.hq.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 更新自选，按给出的顺序保存（POST /api/v1/optional/update）：symbol 是以逗号结尾的品种列表，如 "A,B,"
 */
public class UpdateOptionalRequest extends UserRequest {

    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
