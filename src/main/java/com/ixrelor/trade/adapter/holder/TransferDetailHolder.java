/*
 * Fills one row of the transfer detail list from a BankTransferInfo. bindData copies the serial
 * number, date and summary as they are, formats the amount with TradeFormatter.formatCents and the
 * time with replaceDotWithColon, and turns the two integer codes into labels through
 * businessTypeLabel and depositFlagLabel.
 */
package com.ixrelor.trade.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.adapter.holder.BaseHolder;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.bean.BankTransferInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

/**
 * 转账明细holder
 */
public class TransferDetailHolder extends BaseHolder<BankTransferInfo> {

    /**
     * These seven views are assigned by TransferDetailHolder_ViewBinding and set back to null by
     * its unbind, so they are only usable between those two calls.
     */
    @BindView(R2.id.tv_item1)
    TextView tvItem1;
    @BindView(R2.id.tv_item2)
    TextView tvItem2;
    @BindView(R2.id.tv_item3)
    TextView tvItem3;
    @BindView(R2.id.tv_item4)
    TextView tvItem4;
    @BindView(R2.id.tv_item5)
    TextView tvItem5;
    @BindView(R2.id.tv_item6)
    TextView tvItem6;
    @BindView(R2.id.tv_item7)
    TextView tvItem7;

    public TransferDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(BankTransferInfo item) {
        // A null item changes nothing, so the row keeps the text from any earlier bind.
        if (item != null) {
            tvItem1.setText(item.getIcbc_serial_no());
            tvItem2.setText(TradeFormatter.formatCents(item.getAmount()));
            tvItem3.setText(businessTypeLabel(item.getBusiness_type()));
            tvItem4.setText(depositFlagLabel(item.getDeposit_flag()));
            tvItem5.setText(item.getTrade_date());
            tvItem6.setText(TradeFormatter.replaceDotWithColon(item.getTrade_time()));
            tvItem7.setText(item.getSummary());
        }
    }

    /**
     * Codes 35 and 36 map to the two bank transfer direction labels; any other code, including 0,
     * falls through to the unknown label.
     */
    private String businessTypeLabel(int type) {
        switch (type) {
            case 35:
                return "银行转存";
            case 36:
                return "银行转取";
        }
        return "未知";
    }

    /**
     * 转账状态
     */
    public String depositFlagLabel(int flag) {
        // Flags 0 to 3 map to the four posting-state labels; any other flag returns an empty
        // string, so the view shows blank text, not the unknown label used for business types.
        switch (flag) {
            case 0:
                return "未入账";
            case 1:
                return "已入账";
            case 2:
                return "入账失败";
            case 3:
                return "入账冲正";
        }

        return "";
    }
}
