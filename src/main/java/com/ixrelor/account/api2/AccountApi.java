package com.ixrelor.account.api2;

import com.ixrelor.account.mvp.AccountModel;

/**
 * 账户页面的 model 类型（BaseAct/BaseFrag 的第二个类型参数）。GenericTypeUtils 按它创建 model，
 * 再交给声明为 AccountModel 的 presenter，所以它就是 AccountModel；网络接口见 api.AccountApi。
 */
public class AccountApi extends AccountModel {
}
