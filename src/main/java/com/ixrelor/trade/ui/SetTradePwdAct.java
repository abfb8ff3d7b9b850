/*
 * Lets the user set a trade password for the client id passed as a plain intent string extra. The
 * security-code view turns the confirm button on when input completes and off when content is
 * deleted. On confirm, an empty password is rejected and anything else goes to the presenter. The
 * presenter's callbacks either show a message or, through refresh, open the trade login route with
 * the same client id and close this screen.
 */
package com.ixrelor.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.tradebase.view.SecurityCodeView;

import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.PasswordView;
import com.ixrelor.trade.presenter.SetTradePasswordPresenter;

/**
 * 设置交易密码
 */

public class SetTradePwdAct extends BaseAct<SetTradePasswordPresenter, TradeModel> implements SecurityCodeView
        .InputCompleteListener, PasswordView {

    @BindView(R.id.et_pwd)
    SecurityCodeView etPwd;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(2131493448)
    TitleView titleView;

    /**
     * Read in initViews; it is null if the intent carried no "clientId" extra, and it is passed on
     * unchanged.
     */
    String clientId;


    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_set_trade_pwd;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void inputComplete() {
        // The button is enabled only when the security-code view reports its input complete.
        btnSure.setEnabled(true);
    }

    @Override
    public void deleteContent(boolean isDelete) {
        // Any deletion disables the button, whatever the isDelete flag says.
        btnSure.setEnabled(false);
    }

    @Override
    protected void initViews() {
        clientId = getIntent().getStringExtra("clientId");
    }

    @Override
    protected void initEvents() {
        //监听密码输入完成
        etPwd.setInputCompleteListener(this);

        titleView.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });


        btnSure.setOnClickListener(this::onSureClick);
    }


    private void onSureClick(View view) {
        getLastPrice();
    }


    /**
     * Reads the entered code again at click time; the empty check still guards a call that does
     * not come from a button click.
     */
    private void getLastPrice() {
        String password = etPwd.getEditContent();
        if (TextUtils.isEmpty(password)){
            showToast("密码不能为空");
            return;
        }
        presenter.setTradePassword(clientId, password);

    }

    @Override
    public void refresh() {

        // Runs once the presenter reports success; it forwards the same client id to the login
        // route and removes this screen.
        buildRoute("/trade/login").withString("clientId", clientId).navigation();
        finish();

    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }
}
