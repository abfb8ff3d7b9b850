/*
 * Holds one bound futures account as a single fund account string.
 */
package com.ixrelor.demotrade.bean;

/**
 * 绑定的期货账号信息
 */
public class BindFutuAccountInfo {

    private String fund_account;
}
