package com.ixrelor.base.bean;

/**
 * A tool app offered for download: title, icon, package name and APK address.
 */
public class AlternateDownloadBean {

    private String title;

    /**
     * 图标地址
     */
    private String images;

    /**
     * 包名, used to check whether the app is installed.
     */
    private String extend_name;

    /**
     * APK 下载地址
     */
    private String jumpinfo;

    /**
     * 是否正在下载 (set by the list while the APK downloads).
     */
    public boolean isDownload;

    /**
     * isDownload is false on every new bean, so a fresh item shows no download in progress.
     */
    public AlternateDownloadBean() {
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

    public String getExtend_name() {
        return extend_name;
    }

    public void setExtend_name(String extend_name) {
        this.extend_name = extend_name;
    }

    public String getJumpinfo() {
        return jumpinfo;
    }

    public void setJumpinfo(String jumpinfo) {
        this.jumpinfo = jumpinfo;
    }
}
