/*
 * Fee-type codes held as boxed Integer constants; compare them with equals, or unbox them into
 * ints.
 */
package com.ixrelor.trade.bean;

public class ICBCTradeConstant {
    /**现货手续费类型*/
    public static final Integer SPOT=1;

    /**T+D手续费类型*/
    public static final Integer TD=2;
}
