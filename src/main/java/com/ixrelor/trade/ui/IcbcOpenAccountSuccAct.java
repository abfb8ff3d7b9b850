/*
 * Confirms a submitted account application for the client passed in as tradeClientInfo. It shows
 * the client id, or a pending message when there is none, and in that case asks the presenter to
 * check the user by bank number and mobile. A passing check copies the returned id into the held
 * client info and updates the label and button text. The button opens SetTradePwdAct with the
 * client id when one is known, and finishes the screen either way.
 */
package com.ixrelor.trade.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.mvp.TradeContract;

@Route(path = "/trade/icbc/opensucc", extras  = 100)
public class IcbcOpenAccountSuccAct extends BaseAct<TradeContract.UserCheckPresenter, TradeModel> implements TradeContract.UserCheckView {
    @Autowired
    TradeClientInfo tradeClientInfo;

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tv_clientid_value)
    TextView tvClientidValue;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_icbc_openaccount_succ;
    }

    @Override
    protected void initData() {
        if (tradeClientInfo == null) {
            finish();
            return;
        }
        tvClientidValue.setText(TextUtils.isEmpty(tradeClientInfo.getClientId()) ? "开户审核中..." : tradeClientInfo.getClientId());
        getLastPrice();
    }
    /**
     * Relabels the button only when a client id exists; otherwise the layout's own text stays.
     */
    public void getLastPrice() {

        if (!TextUtils.isEmpty(tradeClientInfo.getClientId())) {
            btnNextstep.setText("设置交易安全码");
        }


    }
    @Override
    protected void initViews() {
        // Only a client without an id needs the check; a client that arrives with an id skips it.
        if (TextUtils.isEmpty(tradeClientInfo.getClientId())) {
            presenter.checkUser(tradeClientInfo.getBankNo(), tradeClientInfo.getMobile());
        }
    }

    @Override
    public void onUserCheckPassed(TradeClientInfo tradeClientInfo) {
        // Only the id is copied into the held object, so a later button click sees it and opens
        // the next screen.
        this.tradeClientInfo.setClientId(tradeClientInfo.getClientId());
        tvClientidValue.setText(tradeClientInfo.getClientId());
        getLastPrice();

    }

    @Override
    public void onUserCheckFailed() {

    }

    @Override
    protected void initEvents() {
        btnNextstep.setOnClickListener(view -> {
            onNextClick(view);
        });
    }

    private void onNextClick(View view) {
        // With an id, the trade-password screen is started with it under "clientId"; without one
        // the screen just closes.
        if(!TextUtils.isEmpty(tradeClientInfo.getClientId())){
            Intent intent = new Intent(self,SetTradePwdAct.class);
            intent.putExtra("clientId",tradeClientInfo.getClientId());
            startActivity(intent);
        }
        finish();
    }

}
