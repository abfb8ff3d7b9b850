/*
 * Holds a symbol and its previous close as a plain bean with getters and setters; a field that is
 * never set stays null or 0.0.
 */
package cn.ixrelor.quote.bean;

/**
 * Last price info of a symbol (/api/quote/price).
 */
public class LastPriceInfo {
    private String symbol;
    /**
     * 昨收
     */
    private double yesterdayClose;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getYesterdayClose() {
        return yesterdayClose;
    }

    public void setYesterdayClose(double yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }
}
