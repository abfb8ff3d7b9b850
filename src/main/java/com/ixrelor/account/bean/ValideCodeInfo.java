/*
 * Holds one captcha: the image as base64 text and the requestId that ties it to the typed answer.
 * Strip any data-URI prefix before decoding the image bytes.
 */
package com.ixrelor.account.bean;

/**
 * 图形验证码：图片（base64，可带 "data:image/png;base64," 前缀）和发短信时要带回的 requestId
 */
public class ValideCodeInfo {
    private String base64Image;
    private String requestId;

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
