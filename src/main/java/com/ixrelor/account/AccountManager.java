/*
 * Keeps no state of its own: isNotLogin asks UserManager's shared instance on every call, so the
 * answer follows the current user without caching.
 */
package com.ixrelor.account;

/**
 * 其他模块查询登录状态的入口，状态由 UserManager 维护
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * 未登录（没有保存的用户或其 api_token 为空），即 UserManager.isLoggedOut()
     */
    public boolean isNotLogin() {
        return UserManager.getInstance().isLoggedOut();
    }
}
