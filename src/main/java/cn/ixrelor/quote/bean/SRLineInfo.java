package cn.ixrelor.quote.bean;

/**
 * A candidate support/resistance level: its bin index, price and how many candles cross it.
 */
public class SRLineInfo {
    private int index;
    private double price;
    private int count;

    public SRLineInfo(int index, double price, int count) {
        this.index = index;
        this.price = price;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    /**
     * Only count can change, so a level's tally can grow while its index and price stay fixed.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
