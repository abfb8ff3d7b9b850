/*
 * Integer codes naming K-line indicator choices, from 0 for none up to 10; no constant takes the
 * value 4.
 */
package cn.ixrelor.quote.bean;

public class KLineNormal {
    public final static int NORMAL_MAIN_NONE = 0;
    public final static int NORMAL_SMA = 1;
    public final static int NORMAL_BOLL = 2;
    public final static int NORMAL_SR = 3;
    public final static int NORMAL_VOL = 5;
    public final static int NORMAL_MACD = 6;
    public final static int NORMAL_RSI = 7;
    public final static int NORMAL_KDJ = 8;
    public final static int NORMAL_CCI = 9;
    public final static int NORMAL_ATR = 10;
}
