/*
 * Describes one top-level quote category: its label, its numeric type and the sub-categories
 * listed under it. Fields stay null or 0 until set.
 */
package com.ixrelor.hq.bean;

import java.util.ArrayList;

/**
 * 行情分类（GET /api/symbol/quoteCategory）：一个顶部标签（名称、类型）和它下面的子分类。
 */
public class QuoteCategoryInfo {

    /**
     * 分类名称（顶部标签的文字）
     */
    private String name;

    /**
     * 分类类型，随子分类一起请求品种
     */
    private int type;

    /**
     * 子分类
     */
    private ArrayList<QuoteCategoryItem> categorys;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<QuoteCategoryItem> getCategorys() {
        return categorys;
    }

    public void setCategorys(ArrayList<QuoteCategoryItem> categorys) {
        this.categorys = categorys;
    }
}
