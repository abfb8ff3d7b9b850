/*
 * Gates router navigation on the extra flag set on a route. Routes marked 100 need a logged-in
 * user, routes marked 101 also need trade client info, and all other routes pass. When a check
 * fails, the interceptor opens the account or trade login page instead and never calls the
 * callback, so the original navigation does not continue.
 */
package com.cn.norrilor.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.account.UserManager;
import com.ixrelor.trade.TradeClientManager;

@Interceptor(name = "用户登录", priority = 5)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Limits how long the router waits on this interceptor chain to 2, in the router's timeout
        // unit.
        postcard.setTimeout(2);
        if (postcard.getExtra() == 100) {
            if (UserManager.getInstance().isLoggedOut()) {
                ARouter.getInstance().build("/account/login").navigation();
            } else {
                callback.onContinue(postcard);
            }
        } else if (postcard.getExtra() == 101) {
            if (UserManager.getInstance().isLoggedOut()) {
                ARouter.getInstance().build("/account/login").navigation();
            } else if (!TradeClientManager.getInstance().hasClientInfo()) {
                ARouter.getInstance().build("/trade/login").navigation();
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
    }
}
