/*
 * Handles agreement signing. Four links each open an H5 page through the "/ixrelor/h5" route, and
 * a checkbox gates the next-step button. On confirm, the presenter is asked to submit the risk
 * rating for the client's bank number. The presenter's result callbacks either move on to the
 * account-opening route with the same client info and close this screen, or show a failure toast.
 */
package com.ixrelor.trade.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.mvp.TradeContract;
import com.ixrelor.trade.mvp.TradeModel;

/**
 * 工行协议签署
 */

@Route(path = "/trade/icbc/signaggrement", extras = 100)
public class IcbcSignAggrementAct extends BaseAct<TradeContract.RiskRatingPresenter, TradeModel> implements TradeContract.RiskRatingView {


    @BindView(2131493448)
    TitleView titleView;
    @BindView(2131493468)
    TextView tvAggrement1;
    @BindView(2131493469)
    TextView tvAggrement2;
    @BindView(2131493470)
    TextView tvAggrement3;
    @BindView(2131493471)
    TextView tvAggrement4;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;

    /**
     * Null when the extra is absent; initViews then closes the screen before any of the
     * bank-number calls.
     */
    @Autowired
    TradeClientInfo tradeClientInfo;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_sign_icbc_aggrement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        if (tradeClientInfo == null) {
            finish();
            return;
        }

    }

    @Override
    protected void initEvents() {
        btnNextstep.setOnClickListener(this::onConfirmClick);
        titleView.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == 0) {
                    finish();
                }
            }
        });


        tvAggrement1.setOnClickListener(this::openProtocol1);
        tvAggrement2.setOnClickListener(this::openProtocol2);
        tvAggrement3.setOnClickListener(this::openProtocol3);
        tvAggrement4.setOnClickListener(this::openProtocol4);
        // The button's enabled state follows the checkbox. Until the checkbox first changes, the
        // button keeps whatever state the layout gave it.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnNextstep.setEnabled(true);
                } else {
                    btnNextstep.setEnabled(false);
                }
            }
        });


    }


    private void onConfirmClick(View view) {
        getLastPrice();
    }

    private void openProtocol1(View view) {
        // Each protocol link passes a fixed page address to the shared web-view route, opened with
        // this activity as context.
        buildRoute("/ixrelor/h5").withString("url", "https://m.tradeapp.example/v2/protocol/icbc1").navigation(self);
    }

    private void openProtocol2(View view) {
        buildRoute("/ixrelor/h5").withString("url", "https://m.tradeapp.example/v2/protocol/icbc2").navigation(self);
    }

    private void openProtocol3(View view) {
        buildRoute("/ixrelor/h5").withString("url", "https://m.tradeapp.example/v2/protocol/icbc3").navigation(self);
    }

    private void openProtocol4(View view) {
        buildRoute("/ixrelor/h5").withString("url", "https://m.tradeapp.example/v2/protocol/icbc4").navigation(self);
    }

    /**
     * Checks the checkbox again at click time, so a submit never happens without consent even if
     * the button was enabled some other way.
     */
    private void getLastPrice() {
        if (checkbox.isChecked()) {
            submitRiskRatingNow();
        } else {
            showToast("请先阅知并同意以上协议");
        }
    }


    @Override
    public void onRiskRatingPassed() {
        // Moves on with the client info this screen received, then finishes so Back skips the
        // signing step.
        buildRoute("/trade/icbc/openaccount").withSerializable("tradeClientInfo", tradeClientInfo).navigation();
        finish();
    }

    @Override
    public void onRiskRatingFailed() {
        // The failure only shows a toast, so the user can confirm again on the same screen.
        showToast("协议签署失败请稍后再试");
    }

    private void submitRiskRatingNow() {

        presenter.submitRiskRating(tradeClientInfo.getBankNo());
    }
}
