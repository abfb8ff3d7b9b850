package cn.ixrelor.quote.bean.tools;

/**
 * A point of a drawn line: candle time (seconds) and price.
 */
public class PointObj {
    private long time;
    private double value;

    public PointObj(long time, double value) {
        this.time = time;
        this.value = value;
    }

    /**
     * Kept in time and price, not pixels; screen coordinates are worked out again each time it is
     * drawn.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
