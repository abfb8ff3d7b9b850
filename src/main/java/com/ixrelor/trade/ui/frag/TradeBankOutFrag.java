/*
 * Shows the bank withdrawal screen: it loads the account's fund figures, checks the amount the
 * user types and the bank card number, and sends the withdrawal request through the
 * BankTransferPresenter. The presenter replies through the FundAccountView callbacks.
 * showFundAccount fills the withdrawable figure, showFundError fills or reveals the card-number
 * row, and refreshFunds confirms a submitted transfer. The amount field is kept to a plain decimal
 * with at most two fraction digits by DecimalTextWatcher, and this also applies to text copied in
 * by the "all" shortcut.
 */
package com.ixrelor.trade.ui.frag;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeDefPriceBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.callback.FundAccountView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.BankTransferPresenter;

import java.util.List;

/**
 * 交易银行出金界面
 */
public class TradeBankOutFrag extends BaseLazyFrag<BankTransferPresenter, TradeModel> implements FundAccountView {

    @BindView(R2.id.tv_rmb_flag)
    TextView tvRmbFlag;
    @BindView(R2.id.bank_account_value)
    TextView bankAccountValue;
    @BindView(R2.id.out_number)
    TextView outNumber;
    @BindView(R2.id.edit_money_number)
    EditText editMoneyNumber;
    @BindView(R2.id.trade_in_recyclerView)
    RecyclerView tradeInRecyclerView;
    @BindView(R2.id.can_out_number)
    TextView tvCanOutNumber;
    @BindView(R2.id.all_can_out_number)
    TextView allCanOutNumber;
    @BindView(R2.id.ll_trade_out_match)
    LinearLayout llTradeOutMatch;
    @BindView(R2.id.ll_bank_no)
    LinearLayout llBankNo;
    @BindView(R2.id.et_bank_no)
    ClearEditText etBankNo;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_bank;
    }

    @Override
    protected void initView() {
        // The shared layout also serves the deposit screen, so the list is hidden here and the
        // withdrawal-only row is shown instead.
        tradeInRecyclerView.setVisibility(View.GONE);
        llTradeOutMatch.setVisibility(View.VISIBLE);
        btnConfirm.setText(getResources().getString(TradeResources.Strings.str_trade_confirm_out));
        // The yen sign is built from an HTML entity so the layout file does not need the literal
        // character.
        tvRmbFlag.setText(Html.fromHtml("&yen;"));
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Fund data is requested only when the lazy load fires, not in initView or initData.
        requestData();
    }

    @Override
    protected void initData() {
        // The account row shows the client id held by the TradeClientManager singleton, not a
        // value from the presenter.
        bankAccountValue.setText(TradeClientManager.getInstance().getClientId());
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(v -> onViewClicked(v));
        editMoneyNumber.addTextChangedListener(new DecimalTextWatcher(editMoneyNumber));
        allCanOutNumber.setOnClickListener(v -> onViewClicked(v));
    }

    private void onViewClicked(View view) {
        if (view == btnConfirm) {
            // The confirm button submits only when ApkUtils.canClick() returns true, so rapid
            // repeat taps do not send several requests.
            if (ApkUtils.canClick()) submitBankOut();
        } else if (view == allCanOutNumber) {
            // Copies the displayed withdrawable figure into the amount field, so it passes through
            // DecimalTextWatcher like typed input.
            editMoneyNumber.setText(tvCanOutNumber.getText());
        }
    }

    private void submitBankOut() {
        // If the amount text is empty or not a number, the exception is swallowed and outNum stays
        // 0, which is then passed to the presenter.
        double outNum = 0;
        try {
            outNum = Double.parseDouble(editMoneyNumber.getText().toString());
        } catch (Exception e) {
        }
        String bankNo = etBankNo.getText().toString();
        // Only the card number is checked before submitting: it is rejected when empty or shorter
        // than 18 characters, and the row is made visible so the user can correct it.
        if (TextUtils.isEmpty(bankNo) || bankNo.length() < 18) {
            llBankNo.setVisibility(View.VISIBLE);
            showToast("银行卡号不合法");
        } else {
            presenter.transferOut(outNum, bankNo);
        }
    }

    private void requestData() {
        presenter.loadFundAccount();
        presenter.showAccountInfo();

    }

    @Override
    public void showFundError(String msg) {
        // With an empty message the card-number row is shown for manual entry; otherwise the
        // received text is written into the card-number field and the row is hidden.
        if (TextUtils.isEmpty(msg)) {
            llBankNo.setVisibility(View.VISIBLE);
        } else {
            llBankNo.setVisibility(View.GONE);
            etBankNo.setText(msg);
        }
    }

    @Override
    public void refreshFunds() {
        new TipsDialog.TipsDialogBuilder(activity)
                .setTitle(getResources().getString(TradeResources.Strings.tips))
                .setMessage("您的转账操作已提交至柜台，等待银行确认")
                .setCallback(new TipsDialog.TipsCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming the tip clears the amount and reloads the fund account, so
                        // the withdrawable figure reflects the pending transfer.
                        super.onConfirm();
                        editMoneyNumber.setText("");
                        presenter.loadFundAccount();
                    }
                })
                .build().show();
    }

    @Override
    public void showFundAccount(TradeFundAccountInfo fundAccountInfo) {
        // Shows "0.0" when no info arrived or the current balance is zero or negative; otherwise
        // it shows the extractable balance, not the current balance.
        tvCanOutNumber.setText((fundAccountInfo == null || fundAccountInfo.getCurAccountBalance() <= 0) ? "0.0" :
                ("" + fundAccountInfo.getExtractableBalance()));
    }

    @Override
    public void showDefPrices(List<TradeDefPriceBean> bankDefPrices) {

    }

    private class DecimalTextWatcher implements TextWatcher {
        /**
         * At most two digits are kept after the decimal point.
         */
        private int maxDecimals = 2;
        private EditText editText;

        public DecimalTextWatcher() {
            super();
        }

        public DecimalTextWatcher(EditText editText) {
            super();
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Truncates extra fraction digits. For "12.345" the point is at index 2 and 6-1-2=3 >
            // 2, so the text becomes subSequence(0, 5) = "12.34" with the cursor at the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + maxDecimals + 1);
                    // setText fires this watcher again. The recursion stops because the rewritten
                    // text already meets every rule.
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // A lone "." becomes "0.", with the cursor placed after the point.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }

            // A leading zero may only be followed by a point. For example, "05" is cut back to
            // "0", and the method returns early.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
