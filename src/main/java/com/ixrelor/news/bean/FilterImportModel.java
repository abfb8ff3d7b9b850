/*
 * Holds one importance level in the financial calendar filter, as a display name plus a selected
 * flag that can be toggled in place.
 */
package com.ixrelor.news.bean;

/**
 * 财经日历筛选里的一个重要性级别：全部、高、中、低。
 */
public class FilterImportModel {

    private String typename;//级别名称
    private boolean select;//是否选中

    public FilterImportModel(String typename, boolean select) {
        this.typename = typename;
        this.select = select;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
