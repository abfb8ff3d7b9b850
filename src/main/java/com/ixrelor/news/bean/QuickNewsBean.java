/*
 * Holds one flash news item as received from the server, plus a date string that list binding
 * fills in later.
 */
package com.ixrelor.news.bean;

/**
 * 一条快讯（/information/newFlash）。
 */
public class QuickNewsBean {

    private int id;//id，越新越大
    private String title;//内容
    private String created_at;//发布时间 "yyyy-MM-dd HH:mm:ss"

    /**
     * created_at 的日期部分 "yyyy-MM-dd"，由适配器绑定时写入，用来判断是否显示日期头
     */
    public String mouthDay;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the raw timestamp unchecked. Anything that splits out the date relies on the server
     * sending the documented pattern.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
