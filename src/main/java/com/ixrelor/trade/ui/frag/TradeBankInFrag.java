/*
 * Form for moving money from a bank into the trading account. initView sets up a three-column grid
 * of preset amounts and asks the presenter for them, and they arrive in showDefPrices. Tapping a
 * preset turns it into an amount through presenter.priceToAmount, writes it to the amount field
 * and marks it selected. Confirm checks the bank number and calls presenter.transferIn.
 * refreshFunds then shows a dialog whose confirm reloads the presets, which also clears the amount
 * field. initData shows the client id, and each lazy load asks the presenter for account info.
 */
package com.ixrelor.trade.ui.frag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.DefPriceAdapter;
import com.ixrelor.trade.bean.TradeDefPriceBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.FundAccountView;
import com.ixrelor.trade.presenter.BankTransferPresenter;

import java.util.List;

public class TradeBankInFrag extends BaseLazyFrag<BankTransferPresenter,TradeModel> implements FundAccountView{
    @BindView(R2.id.tv_rmb_flag)
    TextView tvRmbFlag;
    @BindView(R2.id.bank_account_value)
    TextView bankAccountValue;
    @BindView(R2.id.out_number)
    TextView outNumber;
    @BindView(R2.id.trade_in_recyclerView)
    RecyclerView tradeInRecyclerView;
    @BindView(R2.id.can_out_number)
    TextView tvCanOutNumber;
    @BindView(R2.id.all_can_out_number)
    TextView allCanOutNumber;
    @BindView(R2.id.ll_trade_out_match)
    LinearLayout llTradeOutMatch;
    @BindView(R2.id.edit_money_number)
    EditText editMoneyNumber;
    @BindView(R2.id.ll_bank_no)
    LinearLayout llBankNo;
    @BindView(R2.id.et_bank_no)
    ClearEditText etBankNo;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;
    DefPriceAdapter adapter;


    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_bank;
    }

    @Override
    protected void initView() {
        // The llTradeOutMatch row is hidden on this screen.
        llTradeOutMatch.setVisibility(View.GONE);
        btnConfirm.setText(getResources().getString(TradeResources.StringIds.str_trade_confirm_in));
        // Three preset amounts are shown per row.
        tradeInRecyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        adapter = new DefPriceAdapter();
        tradeInRecyclerView.setAdapter(adapter);
        presenter.loadBankPriceOptions();

        // &yen; is turned into the yen/yuan sign through Html.fromHtml, not typed into the source.
        tvRmbFlag.setText(Html.fromHtml("&yen;"));
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        loadBalance();
    }

    @Override
    protected void initData() {
        // The account value shown is the client id held by TradeClientManager.
        bankAccountValue.setText(TradeClientManager.getInstance().getClientId());
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(this::onClick);
        adapter.setOnItemClickListener((recyclerAdapter,view,position)->{
            onItemClick(recyclerAdapter,view,position);
        });
    }

    private void onItemClick(BaseRecyclerAdapter recyclerAdapter,View view, int position) {
        // priceToAmount returns a float, so String.valueOf gives text such as "100.0" for 100.
        float money = presenter.priceToAmount(adapter.getItem(position));
        editMoneyNumber.setText(String.valueOf(money));
        adapter.selectItem(position);
    }

    private void onClick(View view) {
        // Views are compared by identity against the bound fields.
        if (view == btnConfirm) {
            onSubmit();
        } else if (view == editMoneyNumber) {
            presenter.loadBankPriceOptions();
        }
    }

    private void onSubmit() {
        // money stays 0 when the field is empty or not a number, because the parse error is
        // caught; "12.5" gives 12.5 and "" gives 0.0.
        double money = 0d;
        try {
            money = Double.parseDouble(editMoneyNumber.getText().toString());
        } catch (Exception e) {

        }

        // The bank number passes only when it is non-empty and at least 18 characters long. A
        // 16-digit number shows the bank row and a toast, and returns before transferIn.
        String bankNo = etBankNo.getText().toString();

        // 银行账号输入合法
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() >= 18) {

        } else {
            llBankNo.setVisibility(View.VISIBLE);
            showToast("银行卡号不合法");
            return;
        }


        presenter.transferIn(Double.valueOf(money), bankNo);
    }

    @Override
    public void showDefPrices(List<TradeDefPriceBean> prices) {
        // Clearing the field drops any earlier chosen amount each time the presets reload.
        editMoneyNumber.setText("");
        adapter.setNewData(prices);
    }

    @Override
    public void showFundError(String message) {
        // An empty message shows the bank-number row for input. Otherwise the row is hidden and
        // the message is written into the bank-number field.
        if (TextUtils.isEmpty(message)) {
            llBankNo.setVisibility(View.VISIBLE);
        } else {
            llBankNo.setVisibility(View.GONE);
            etBankNo.setText(message);
        }
    }

    @Override
    public void refreshFunds() {
        // The dialog's confirm reloads the preset amounts, and showDefPrices then clears the
        // amount field.
        new TipsDialog.TipsDialogBuilder(activity)
                .setTitle(getResources().getString(TradeResources.StringIds.tips))
                .setMessage("您的转账操作已提交至柜台，等待银行确认")
                .setCallback(new TipsDialog.TipsCallback(){
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // 获取转账金额选项
                        presenter.loadBankPriceOptions();

                    }
                }).build().show();
    }

    /**
     * Called from lazyLoad, so account info is requested each time the lazy load runs.
     */
    private void loadBalance() {
        presenter.showAccountInfo();
    }

    /**
     * Account info delivered here is not shown.
     */
    @Override
    public void showFundAccount(TradeFundAccountInfo bean) {

    }
}
