/*
 * Holds one country or region option in the financial calendar filter: display names, a currency
 * code, a flag image id and a mutable selected state. Only selected can change after construction;
 * cn, en and flagRes are fixed by the constructor.
 */
package com.ixrelor.news.bean;

/**
 * 财经日历筛选里的一个国家/地区（CountryInfoRegistry.countryInfos，第一项是“全部”）。
 */
public class CountryInfoModel {

    private String cn;//中文名，也是过滤串里用的名字
    private String en;//英文名
    /**
     * 货币代码，筛选列表里显示的文字
     */
    public String curreny;
    private int flagRes;//国旗图片
    private boolean selected;//是否选中

    /**
     * Sets all five values at once. The selected argument gives the initial filter state, for
     * example true for an option that should start checked.
     */
    public CountryInfoModel(String cn, String en, String curreny, int flagRes, boolean selected) {
        this.cn = cn;
        this.en = en;
        this.curreny = curreny;
        this.flagRes = flagRes;
        this.selected = selected;
    }

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }

    public int getFlagRes() {
        return flagRes;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Filter screens toggle the option in place through this setter, so every holder of the same
     * instance sees the change.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
