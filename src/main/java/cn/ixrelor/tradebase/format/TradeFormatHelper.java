/*
 * Declares no fields or methods, so it adds no behaviour.
 */
package cn.ixrelor.tradebase.format;

public class TradeFormatHelper {
}
