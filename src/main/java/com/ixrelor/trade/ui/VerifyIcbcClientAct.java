/*
 * Screen for entering a client id. It is prefilled from the "clientId" extra, and Next is enabled
 * once the input reaches 10 characters. A tap sends the typed id to presenter.logout. The
 * clearInput callback then opens BindIcbcClientAct with the typed id and closes this screen, while
 * showHint shows presenter messages as toasts.
 */
package com.ixrelor.trade.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.TradeDialogView;
import com.ixrelor.trade.presenter.LogoutPresenter;

/**
 * Reached from TradeLoginAct's bind button and from VerifyUserInfoAct's set-password dialog, which
 * passes clientId.
 */
@Route(path = "/trade/client/verify", extras = 100)
public class VerifyIcbcClientAct extends BaseAct<LogoutPresenter, TradeModel> implements TradeDialogView {
    @BindView(R.id.et_clientid)
    EditText etClientid;
    @BindView(R.id.btn_nextstep)
    Button btnNextstep;
    @BindView(R.id.titleView)
    TitleView titleView;
    @Autowired
    String clientId;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_bind_icbc_verify;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void clearInput() {
        // Passes the current field text, not the injected clientId, so any edits the user made are
        // carried over.
        Intent clientActivity = new Intent(self, BindIcbcClientAct.class);
        clientActivity.putExtra("clientId", etClientid.getText().toString());
        startActivity(clientActivity);
        finish();
    }

    @Override
    public void showHint(String msg) {
        showToast(msg);
    }

    @Override
    protected void initViews() {

        // Only a non-empty extra prefills the field, and it also sets the button state at once,
        // e.g. a 10-character id enables Next.
        if (!TextUtils.isEmpty(clientId)) {
            etClientid.setText(clientId);
            updateNextButton(clientId);
        }
    }

    private void getLastPrice() {
        // This local clientId shadows the field and reads the typed text, not the injected value.
        String clientId = etClientid.getText().toString();

        if (TextUtils.isEmpty(clientId)) {
            showToast("黄金编码不能为空");
            return;
        }
        presenter.logout(clientId);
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
        etClientid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke re-runs the length check on the whole text.
                String input = charSequence.toString();
                updateNextButton(input);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etClientid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String input = charSequence.toString();
                updateNextButton(input);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void onNextClick(View v) {
        getLastPrice();
    }

    /**
     * Ten or more characters enables Next, and 1 to 9 disables it; e.g. "123" disables it. An
     * empty input returns early and leaves the state unchanged, and when text is deleted down to
     * empty the nine-character step has already disabled the button.
     */
    private void updateNextButton(String input) {
        if (TextUtils.isEmpty(input))
            return;
        if (input.length() >= 10) {
            btnNextstep.setEnabled(true);
        } else {
            btnNextstep.setEnabled(false);
        }
    }
}
