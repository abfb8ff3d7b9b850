/*
 * Holds one province as an id and name plus its cities. childs stays null when the data carries no
 * city list, so check it before iterating.
 */
package com.ixrelor.account.bean;

import java.util.List;

/**
 * 省份及其下的城市（/api/v1/user/get_area_all）
 */
public class AreaBean {
    private String id;
    private String name;
    private List<CityBean> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getChilds() {
        return childs;
    }

    public void setChilds(List<CityBean> childs) {
        this.childs = childs;
    }
}
