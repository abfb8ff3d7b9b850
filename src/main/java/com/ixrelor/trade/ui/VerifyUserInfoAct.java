/*
 * Collects a client id, a mobile number and a gold code, sends them to presenter.checkClient, and
 * routes on the TradeClientInfo returned through onClientChecked. Only the first two fields are
 * required and drive the Next button; the gold code may be empty. A result without a client id, or
 * marked for opening, leads to one of three screens that receive the info as a serializable extra.
 * An existing client gets a dialog leading to binding or to the trade login screen. Every branch
 * that navigates also closes this screen.
 */
package com.ixrelor.trade.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.mvp.TradeContract;
import com.ixrelor.trade.mvp.TradeModel;

@Route(path = "/trade/icbc/verify", extras = 100)
public class VerifyUserInfoAct extends BaseAct<TradeContract.ClientCheckPresenter, TradeModel> implements
        TradeContract.ClientCheckView {
    @BindView(R.id.et_clientid)
    EditText etClientid;
    @BindView(R.id.et_modile)
    EditText etModile;
    @BindView(R.id.et_gold_code)
    EditText etGoldCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;
    @BindView(R.id.titleView)
    TitleView titleView;

    /**
     * Shared by the client id and mobile fields; each change re-runs the enable check on both.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            initComponents();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_verify_icbc_userinfo;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        btnNextstep.setOnClickListener(this::onNextClick);
        titleView.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    finish();
                }
            }
        });
        // Only these two fields are watched, so etGoldCode and etCode never change the button
        // state.
        etClientid.addTextChangedListener(inputWatcher);
        etModile.addTextChangedListener(inputWatcher);
    }

    private void onNextClick(View v) {
        getLastPrice();
    }


    private void getLastPrice() {
        // Checks run in order, client id first and then mobile; the first empty field shows a
        // toast and stops the request.
        String clientId = etClientid.getText().toString();

        if (TextUtils.isEmpty(clientId)) {
            showToast("银行开好不能为空");
            return;
        }
        String phone = etModile.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        // The gold code is not validated and is sent even when empty.
        String goldCode = etGoldCode.getText().toString();
        presenter.checkClient(clientId, phone, goldCode);
    }


    /**
     * Next is enabled only when both fields are non-empty, e.g. id "1" with an empty mobile stays
     * disabled.
     */
    private void initComponents() {
        String clientId = etClientid.getText().toString();
        String phone = etModile.getText().toString();
        if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(phone)) {
            btnNextstep.setEnabled(true);
        } else {
            btnNextstep.setEnabled(false);
        }

    }

    @Override
    public void onClientChecked(TradeClientInfo clientInfo) {
        // A null result does nothing, and the screen stays open.
        if (clientInfo != null) {
            // With no client id, or with gotoOpen set, a non-empty score chooses between the
            // open-account route (agreement signed) and the sign-agreement route; an empty score
            // goes to the "rishreday" route.
            if (TextUtils.isEmpty(clientInfo.getClientId()) || clientInfo.isGotoOpen()) {
                if (!TextUtils.isEmpty(clientInfo.getScore())) {
                    if (clientInfo.isSignAggrement()) {
                        buildRoute("/trade/icbc/openaccount")
                                .withSerializable("tradeClientInfo", clientInfo)
                                .navigation();
                    } else {
                        buildRoute("/trade/icbc/signaggrement")
                                .withSerializable("tradeClientInfo", clientInfo)
                                .navigation();
                    }
                    finish();
                } else {
                    buildRoute("/trade/icbc/rishreday")
                            .withSerializable("tradeClientInfo", clientInfo)
                            .navigation();
                    finish();
                }
            } else {
                // With no password set, the dialog's confirm opens client verification with the
                // client id prefilled. Both confirm and cancel close this screen.
                if (!clientInfo.isSetPassword()) {
                    //设置密码
                    new TipsDialog.TipsDialogBuilder(this)
                            .setCallback(new TipsDialog.TipsCallback() {
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    buildRoute("/trade/client/verify")
                                            .withString("clientId", clientInfo.getClientId())
                                            .navigation();
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    finish();
                                }
                            })
                            .setTitle("温馨提示")
                            .setButtons("设置", "取消")
                            .setMessage(String.format("您在工行已经存在黄金交易编码:%s,交易之前需要先去绑定黄金编码,是否立即去绑定？", clientInfo.getClientId()))
                            .setShowCheckBox(false)
                            .build()
                            .show();
                } else {
                    // With a password set, confirm opens the trade login route with clientId,
                    // which TradeLoginAct puts into its account field; cancel only closes this
                    // screen.
                    new TipsDialog.TipsDialogBuilder(this)
                            .setCallback(new TipsDialog.TipsCallback() {
                                @Override
                                public void onConfirm() {
                                    super.onConfirm();
                                    buildRoute("/trade/login")
                                            .withString("clientId", clientInfo.getClientId())
                                            .navigation();
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    super.onCancel();
                                    finish();
                                }
                            })
                            .setTitle("温馨提示")
                            .setButtons("立即交易", "取消")
                            .setMessage("您在工行已经存在黄金交易编码,是否立即登录交易")
                            .setShowCheckBox(false)
                            .build()
                            .show();

                }

            }
        }

    }
}
