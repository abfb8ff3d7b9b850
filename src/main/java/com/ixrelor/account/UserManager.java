/*
 * Holds the signed-in user and the agreement in a lazily created singleton, persisting both
 * through AccountCache and passing the user's api token to AppContext. Building the instance reads
 * the cached user, so the token is restored on first access. Each profile setter falls back to the
 * cached user when none is held, changes one field and writes the whole user back, and does
 * nothing if no user exists. The agreement is read from the cache only while none is held, and
 * each set writes it straight to the cache.
 */
package com.ixrelor.account;

import android.text.TextUtils;

import com.ixrelor.account.bean.AgreementBean;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.cache.AccountCache;
import com.ixrelor.base.AppContext;

public class UserManager {
    /**
     * Created once by getInstance, where the class lock and the second null check stop two racing
     * threads from each building an instance.
     */
    private static UserManager instance;
    private UserBean user;
    private AgreementBean agreement;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {
        // loadUser also stores its result in the user field, so getUserId works right after
        // construction when a user was cached.
        UserBean userBean = loadUser();
        if (userBean != null) {
            AppContext.getInstance().setToken(userBean.getApi_token());
        }
    }

    /* 判断是否退出 */
    public boolean isLoggedOut() {
        if (user == null) {
            user = AccountCache.loadUser();
        }
        if (user == null) return true;
        // A user with an empty or null token still counts as logged out.
        return TextUtils.isEmpty(user.getApi_token());
    }

    /* 设置用户信息 */
    public void setUser(UserBean user) {
        this.user = user;
        // The new value, null included, reaches the cache before the token changes, and a null
        // user resets the AppContext token to an empty string.
        saveUser();
        if (user == null) {
            AppContext.getInstance().setToken("");
        } else {
            AppContext.getInstance().setToken(this.user.getApi_token());
        }
    }

    /* 保存用户信息 */
    private void saveUser() {
        AccountCache.saveUser(this.user);
    }

    /* 获取用户信息 */
    public UserBean loadUser() {
        this.user = AccountCache.loadUser();
        return this.user;
    }

    /* 获取用户ID */
    public Long getUserId() {
        // Unlike the setters, this does not fall back to the cache, so it returns null while no
        // user is held.
        if (user == null) {
            return null;
        }
        return user.getUserId();
    }

    public void setHeadImg(String headImg) {
        if (user == null) user = AccountCache.loadUser();
        if (user != null) {
            user.setHead_img(headImg);
            saveUser();
        }
    }

    public void setMobile(String mobile) {
        if (user == null) user = AccountCache.loadUser();
        if (user != null) {
            user.setMobile(mobile);
            saveUser();
        }
    }

    public void setNickName(String nickName) {
        if (user == null) user = AccountCache.loadUser();
        if (user != null) {
            user.setNick_name(nickName);
            saveUser();
        }
    }

    public void setSex(String sex) {
        if (user == null) user = AccountCache.loadUser();
        if (user != null) {
            user.setSex(sex);
            saveUser();
        }
    }

    public void setProvinceTitle(String provinceTitle) {
        if (user == null) user = AccountCache.loadUser();
        if (user != null) {
            user.setProvince_title(provinceTitle);
            saveUser();
        }
    }

    public void setCityTitle(String cityTitle) {
        if (user == null) user = AccountCache.loadUser();
        if (user != null) {
            user.setCity_title(cityTitle);
            saveUser();
        }
    }

    /* 保存协议 */
    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
        AccountCache.saveAgreement(agreement);
    }

    /* 获取协议 */
    public AgreementBean getAgreement() {
        if (agreement == null) {
            agreement = AccountCache.loadAgreement();
        }
        return agreement;
    }
}
