/*
 * Pairs a preset amount label with a mutable selection flag. The label stays text, so a value like
 * "1万" is not parsed here and any numeric amount must come from the caller.
 */
package com.ixrelor.trade.bean;

/**
 * 转账页的预设金额项：显示文字（如 "5000"、"1万"）和是否选中
 */
public class TradeDefPriceBean {

    private boolean selected;
    private String price;

    public TradeDefPriceBean(boolean selected, String price) {
        this.selected = selected;
        this.price = price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
