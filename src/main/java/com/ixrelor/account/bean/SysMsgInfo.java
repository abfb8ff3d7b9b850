/*
 * Holds one system message: creation time, title and HTML body. The time stays text in the noted
 * pattern, so sorting or formatting it needs a parse, and the body needs an HTML-capable view to
 * show as intended.
 */
package com.ixrelor.account.bean;

/**
 * 系统消息
 */
public class SysMsgInfo {
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String createTime;
    private String title;
    /**
     * HTML 内容
     */
    private String content;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
