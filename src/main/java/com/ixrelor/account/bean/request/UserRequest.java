package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 只带公共参数（api_token、渠道、版本、设备ID）的请求，也是各模块请求 bean 的父类
 */
public class UserRequest extends BaseRequest {
}
