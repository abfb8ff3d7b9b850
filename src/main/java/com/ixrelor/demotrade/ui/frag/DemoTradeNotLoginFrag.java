/*
 * Offers a single open-account button for the demo-trading area. A click sends a logged-out user
 * to the login route. For a logged-in user, checkAccountState reuses DemoAccountManager's bound
 * account or asks the presenter to bind one. A bound account is announced by posting event 100000,
 * and a missing one raises a dialog whose confirm button asks the presenter to create a demo
 * account.
 */
package com.ixrelor.demotrade.ui.frag;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.account.UserManager;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import org.greenrobot.eventbus.EventBus;

public class DemoTradeNotLoginFrag extends BaseFrag<TradeContract.AccountBindPresenter, TradeRepository> implements TradeContract.AccountBindView {

    @BindView(R2.id.tv_demotrade_open)
    TextView tvDemotradeOpen;

    private TipsDialog createAccountDialog = null; //开户对话框

    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.frag_demotrade_no_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvDemotradeOpen.setOnClickListener(this::onOpenAccountClick);
    }

    /**
     * Login comes first; the account check runs only for a logged-in user.
     */
    private void onOpenAccountClick(View view) {
        if (UserManager.getInstance().isLoggedOut()) {
            buildRoute("/account/login")
                    .navigation(activity, navigationCallback);
            return;
        }
        checkAccountState();
    }

    /**
     * 校验是否开户
     */
    private void checkAccountState() {
        // Same flow as DemoTradeFrag.c(): the presenter is created if absent before it is asked to
        // bind.
        if (!DemoAccountManager.getInstance().hasBindAccount()) {
            if (null == presenter) {
                initPresenter();
            }
            presenter.bindAccount();
        } else {
            showBindAccount(DemoAccountManager.getInstance().getBindAccount());
        }
    }

    @Override
    public void showBindAccount(TbjBindAccountInfo bindAccountInfo) {
        //绑定账户成功
        EventBus.getDefault().post(new EventMessage(100000));
    }

    @Override
    public void showCreateAccount() {
        createAccountDialog = new TipsDialog.TipsDialogBuilder(activity)
                .setMessage("你还没有创建模拟账号，是否立即创建")
                .setTitle("温馨提示")
                .setShowCheckBox(false)
                .setCallback(new TipsDialog.TipsCallback() {
                    @Override
                    public void onCheckChanged(boolean isChecked) {
                        super.onCheckChanged(isChecked);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        if (null != presenter) {
                            ((TradeContract.AccountBindPresenter) presenter).createSimulationAccount();
                        }
                    }

                }).build();
        if (!createAccountDialog.isDialogShowing())
            createAccountDialog.show();
    }
}
