/*
 * Wraps the reply of getDemoAccount and openDemoAccount: the user's login, a public key string,
 * and the lists of bound demo and futures accounts. Both list fields are null until set, so a
 * caller must check them before iterating.
 */
package com.ixrelor.demotrade.bean;

import java.util.List;

public class TbjBindAccountInfo {
    private List<BindDemoAccountInfo> tradeAccount;
    private List<BindFutuAccountInfo> futuAccount;
    private long login;
    private String publicKey;

    public long getLogin() {
        return login;
    }

    public void setLogin(long login) {
        this.login = login;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public List<BindDemoAccountInfo> getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(List<BindDemoAccountInfo> tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public List<BindFutuAccountInfo> getFutuAccount() {
        return futuAccount;
    }

    public void setFutuAccount(List<BindFutuAccountInfo> futuAccount) {
        this.futuAccount = futuAccount;
    }
}
