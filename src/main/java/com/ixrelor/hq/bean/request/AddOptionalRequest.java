/*
 * Request body for adding optional symbols, inheriting the user fields from UserRequest and adding
 * one comma-terminated symbol string.
 */
package com.ixrelor.hq.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 添加自选（POST /api/v1/optional/add）：symbol 是以逗号结尾的品种列表，如 "A,B,"
 */
public class AddOptionalRequest extends UserRequest {

    private String symbol;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
