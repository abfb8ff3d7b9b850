/*
 * Shows a screen ahead of the risk questionnaire whose only action is the next-step button. The
 * click forwards the received client info to the evaluation route and closes this screen. Unlike
 * the following screens, it does no null check on the client info.
 */
package com.ixrelor.trade.ui;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeClientInfo;

/**
 * 工行风险测评
 */

@Route(path = "/trade/icbc/rishreday", extras = 100)
public class IcbcRiskReadyAct extends BaseAct{


    @BindView(2131493448)
    TitleView titleView;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;

    @Autowired
    TradeClientInfo tradeClientInfo;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_icbc_risk_ready;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        // Wired in initEvents, after the base class has bound the button.
        btnNextstep.setOnClickListener(this::navigateToEvaluation);

    }

    private void navigateToEvaluation(View view){
        // Sends the client info under the same key the evaluation screen's injector reads.
        buildRoute("/trade/icbc/riskevaluation").withSerializable("tradeClientInfo",tradeClientInfo).navigation();
        // Finishing removes this screen, so Back from the evaluation does not return here.
        finish();
    }
}
