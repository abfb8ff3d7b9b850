/*
 * Carries a quote's price details from the server as two parallel string lists, where each title
 * is paired by index with the value in the same position.
 */
package com.ixrelor.hq.bean;

import java.util.List;

/**
 * 品种价格详情（GET /api/quote/priceInfo）：标题和数值按下标一一对应（如 "最高"/"3.5"）。
 */
public class QuotePriceInfo {

    /**
     * Nothing here checks that titles and values have the same length, so a reader pairing them
     * should stop at the shorter list.
     */
    private List<String> titles;

    private List<String> values;

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
