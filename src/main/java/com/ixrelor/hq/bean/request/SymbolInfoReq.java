/*
 * LastIdReq request naming one symbol; the no-argument constructor leaves symbol null.
 */
package com.ixrelor.hq.bean.request;

import com.ixrelor.account.bean.request.LastIdReq;

public class SymbolInfoReq extends LastIdReq {

    public String symbol;

    public SymbolInfoReq() {
        super();
    }

    public SymbolInfoReq(String symbol) {
        super();
        this.symbol = symbol;
    }
}
