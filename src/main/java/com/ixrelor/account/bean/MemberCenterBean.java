/*
 * Groups two nested static classes of the same shape, a title plus an image string: one for common
 * entries and one for member rights. The outer class has no fields of its own and only names the
 * pair. Because they are static, either nested class can be created without an outer instance.
 */
package com.ixrelor.account.bean;

/**
 * 会员中心：常用入口与会员权益，各项都是标题加图片地址
 */
public class MemberCenterBean {

    /**
     * 常用入口
     */
    public static class AppMembercenterCommonBean {
        private String title;
        private String images;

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
    }

    /**
     * 会员权益
     */
    public static class AppMembercenterRightBean {
        private String title;
        private String images;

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
    }
}
