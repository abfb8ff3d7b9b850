/*
 * Holds one search-history entry name; the no-argument constructor leaves it null.
 */
package com.ixrelor.hq.bean;

public class SearchHistoryBean {

    private String name;

    public SearchHistoryBean(String name) {
        this.name = name;
    }

    public SearchHistoryBean(){}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
