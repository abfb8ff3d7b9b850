/*
 * Holds one page of items from a paged response's data object; list stays null when the JSON has
 * no "list" key.
 */
package com.ixrelor.base.net.http.bean;

import java.util.List;

/**
 * 分页列表 data:{"list":[...]}
 */
public class BaseList<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
