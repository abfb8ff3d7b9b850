/*
 * Holds the bound demo trading account in one lazily created, process-wide instance and answers
 * lookups on it. fetchBindAccount asks the repository for the account, but only when the user is
 * not logged out. Each emitted response then replaces bindAccount with its data. setBindAccount
 * and clearBindAccount change the same field directly. Every getter reads that one shared field
 * and returns 0, null or false while it is null, so callers see nothing bound until a fetch or a
 * set has stored a value.
 */
package com.ixrelor.demotrade;

import com.ixrelor.account.UserManager;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.demotrade.bean.BindDemoAccountInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.repository.TradeRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class DemoAccountManager {

    /**
     * Created on the first fetchBindAccount call and reused by later calls.
     */
    private TradeRepository repository = null;

    public void clearBindAccount() {
        this.bindAccount = null;
    }

    private static DemoAccountManager instance;
    private TbjBindAccountInfo bindAccount;

    private DemoAccountManager() {}

    /**
     * Double-checked creation: the inner null test stops two threads that both passed the outer
     * test from each building an instance.
     */
    public static DemoAccountManager getInstance() {
        if (instance == null) {
            synchronized (DemoAccountManager.class) {
                if (instance == null) {
                    instance = new DemoAccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Scans the trade accounts in list order and returns the first whose tradeProperty equals
     * marketCode. It returns null when nothing is bound, when the list is null or empty, when
     * marketCode is null, or when no entry matches.
     */
    public BindDemoAccountInfo findTradeAccount(String marketCode) {
        BindDemoAccountInfo retInfo = null;
        if (bindAccount != null && bindAccount.getTradeAccount() != null && !bindAccount.getTradeAccount().isEmpty()) {
            for (BindDemoAccountInfo info : bindAccount.getTradeAccount()) {
                if (marketCode != null && marketCode.equals(info.getTradeProperty())) {
                    retInfo = info;
                    break;
                }
            }
        }
        return retInfo;
    }

    /**
     * Returns 0 while nothing is bound, a value that hasBindAccount also treats as unbound.
     */
    public long getLoginId() {
        if (bindAccount == null) {
            return 0L;
        }
        return bindAccount.getLogin();
    }

    public String getPublicKey() {
        if (bindAccount == null) {
            return null;
        }
        return bindAccount.getPublicKey();
    }

    public void setBindAccount(TbjBindAccountInfo bindAccount) {
        this.bindAccount = bindAccount;
    }

    public TbjBindAccountInfo getBindAccount() {
        return bindAccount;
    }

    /**
     * 当前用户在绑定了账户
     */
    public boolean hasBindAccount() {
        // True only when the login is above zero and at least one trade account exists, so a bound
        // record with an empty list still counts as unbound.
        return bindAccount != null && bindAccount.getLogin() > 0 && bindAccount.getTradeAccount() != null && bindAccount.getTradeAccount().size() > 0;
    }

    public List<BindDemoAccountInfo> getTradeAccounts() {
        if (bindAccount == null) {
            return null;
        }
        return bindAccount.getTradeAccount();
    }

    public void fetchBindAccount() {
        // A logged-out user triggers no query, and any account already stored stays as it is.
        if (UserManager.getInstance().isLoggedOut()) {
            return;
        }
        if (repository == null) {
            repository = new TradeRepository();
        }

        Observable<BaseResponse<TbjBindAccountInfo>> observable = repository.queryBindAccount();
        if (observable != null) {
            // Only onNext changes state: on error or completion nothing is stored, and bindAccount
            // keeps its previous value.
            observable.subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object value) {
                    handleResponse((BaseResponse<TbjBindAccountInfo>) value);
                }

                /**
                 * 保存查询到的绑定账号
                 */
                public void handleResponse(BaseResponse<TbjBindAccountInfo> response) {
                    // Overwrites the shared field with whatever getData returns, null included,
                    // replacing any earlier account.
                    DemoAccountManager.this.bindAccount = response.getData();
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
