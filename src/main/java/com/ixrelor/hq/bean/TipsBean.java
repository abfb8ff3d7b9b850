package com.ixrelor.hq.bean;

/**
 * 提示（/remind/SmallHorn、/remind/PersonalPrice）：提示文字和点击后打开的链接。
 */
public class TipsBean {

    /**
     * 提示文字
     */
    private String content;

    /**
     * 跳转信息：路由或网页地址
     */
    private String jumpinfo;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The jump target is kept as an opaque string. Whoever handles the click decides whether it is
     * a route or a web address.
     */
    public String getJumpinfo() {
        return jumpinfo;
    }

    public void setJumpinfo(String jumpinfo) {
        this.jumpinfo = jumpinfo;
    }
}
