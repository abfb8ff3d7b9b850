package cn.ixrelor.quote.bean;

/**
 * K线展示方式: candles, line, area or bamboo (OHLC bars). The type is what the settings store.
 */
public enum KLineShowType {
    /**
     * These numbers are saved, so renumbering would misread settings stored earlier.
     */
    KLine(0), Line(1), Area(2), Bamboo(3);

    private final int type;

    KLineShowType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
