/*
 * Body with the single field qdata, sent as {"qdata":...}; the no-argument constructor leaves it
 * null.
 */
package com.ixrelor.base.net.http.bean;

/**
 * PHP接口请求体：整个请求编码后放在qdata里
 */
public class PhpRequest {
    public String qdata;

    public PhpRequest() {
    }

    public PhpRequest(String qdata) {
        this.qdata = qdata;
    }
}
