package com.ixrelor.base.bean;

/**
 * One advert of the /ads/getad answer: banner image, title and the link opened on tap.
 */
public class GlobalAdsInfo {

    private String title;

    /**
     * 图片地址
     */
    private String images;

    /**
     * 跳转信息: a route/deep link or a web address, may carry a "?query".
     */
    private String jumpinfo;

    public GlobalAdsInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * Returned as stored, query included. Nothing in this class splits or checks it.
     */
    public String getJumpinfo() {
        return jumpinfo;
    }

    public void setJumpinfo(String jumpinfo) {
        this.jumpinfo = jumpinfo;
    }
}
