/*
 * Shown when no trade account session exists: one button leads to opening an account, checking the
 * app login first, and the other goes straight to the trade login route; it loads no data of its
 * own.
 */
package com.ixrelor.trade.ui.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.account.UserManager;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;

public class LiveFutureNoLoginFrag extends BaseFrag {
    @BindView(R2.id.tv_trade_open)
    TextView tvTradeOpen;
    @BindView(R2.id.tv_trade_login)
    TextView tvTradeLogin;


    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_no_login;
    }


    /**
     * set listeners
     */
    @Override
    protected void initListener() {
        tvTradeOpen.setOnClickListener(this::onOpenAccountClick);
        tvTradeLogin.setOnClickListener(this::onLoginClick);
    }


    private void onOpenAccountClick(View view) {
            // A user not logged in to the app is sent to the app account login first; only a
            // logged-in user reaches the account verification route.
            if (UserManager.getInstance().isLoggedOut()) {
                buildRoute("/account/login").navigation();
            } else {
                buildRoute("/trade/icbc/verify").navigation();
            }
    }

    private void onLoginClick(View view) {
        // Unlike the open-account routes, this navigation passes the activity and the shared
        // navigation callback.
        buildRoute("/trade/login").navigation(activity, navigationCallback);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }


}
