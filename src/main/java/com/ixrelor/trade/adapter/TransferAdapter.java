/*
 * List adapter for bank transfer records. Each row shows a label, the creation time, the signed
 * amount and the amount colour. The label, sign and colour all come from accountingDirection.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TodayTransferInfo;

public class TransferAdapter extends BaseListAdapter<TodayTransferInfo, ListViewHolder> {

    public TransferAdapter() {
        super(TradeResources.LayoutIds.item_trf);
    }

    @Override
    protected void convert(ListViewHolder holder, TodayTransferInfo item, int position) {
        holder.setText(TradeResources.Id.item_tv_status, getStatusText(item.getAccountingDirection()));
        // createTime is treated as Unix seconds and shown in yyyy-MM-dd HH:mm:ss form.
        holder.setText(TradeResources.Id.item_tv_time, DateUtils.formatUnixSeconds(item.getCreateTime(),
                "yyyy-MM-dd HH:mm:ss"));
        holder.setText(TradeResources.Id.item_tv_number, getSignPrefix(item.getAccountingDirection())
                + item.getAmount());
        holder.setTextColor(TradeResources.Id.item_tv_number, getStatusColor(item.getAccountingDirection()));
    }

    /**
     * Direction 0 uses the up colour, 1 the down colour, and any other value falls back to up. The
     * colour is read through AppContext rather than the row's context.
     */
    private int getStatusColor(int direction) {
        switch (direction) {
            case 0:
                return AppContext.getInstance()
                        .getResources().getColor(TradeResources.Colors.up);
            case 1:
                return AppContext.getInstance()
                        .getResources().getColor(TradeResources.Colors.down);
            default:
                return AppContext.getInstance()
                        .getResources().getColor(TradeResources.Colors.up);
        }
    }

    /**
     * Directions other than 0 and 1 give an empty label.
     */
    private String getStatusText(int direction) {
        switch (direction) {
            case 0:
                return "银行转存";
            case 1:
                return "银行转取";
            default:
                return "";
        }
    }


    /**
     * Direction 0 prefixes +, direction 1 prefixes -, and any other value adds nothing. For
     * example, direction 1 with amount 500 shows -500.
     */
    private String getSignPrefix(int direction) {
        switch (direction) {
            case 0:
                return "+";
            case 1:
                return "-";
            default:
                return "";
        }
    }
}
