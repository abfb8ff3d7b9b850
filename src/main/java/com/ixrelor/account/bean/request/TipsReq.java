package com.ixrelor.account.bean.request;

/**
 * 小喇叭提示请求（/remind/SmallHorn），只带公共参数
 */
public class TipsReq extends UserRequest {
}
