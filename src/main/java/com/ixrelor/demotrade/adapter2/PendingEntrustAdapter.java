/*
 * Binds one pending order per row of the shared item_trade_child layout. The row shows symbol with
 * order time, direction and requested lots, then take-profit and stop-loss in the two third-column
 * cells and the order price in the fourth. Take-profit and stop-loss are formatted with the item's
 * own digit count, while the order price uses plain double-to-string conversion.
 */
package com.ixrelor.demotrade.adapter2;

import cn.ixrelor.tradebase.format.TradeFormatter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.R;

/**
 * 挂单列表
 */
public class PendingEntrustAdapter extends BaseRecyclerAdapter<PendingEntrustInfo, BaseViewHolder> {

    public PendingEntrustAdapter() {
        super(R.layout.item_trade_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, PendingEntrustInfo info, int position) {
        if (info == null) {
            return;
        }
        holder.setText(R.id.tv_item_up1, info.getSymbol());//品种名
        holder.setText(R.id.tv_item_down11, DateUtils.formatUnixSeconds(info.getEntrustDate()));//委托下单时间
        holder.setVisible(R.id.tv_item_down1, false);
        holder.setVisible(R.id.tv_item_down11, true);

        holder.setText(R.id.tv_item_up2, TradeFormatter.directionText(info.getEntrustBs()));//委托方向
        // Colors by parity rather than by equality with 0. Even codes such as 0 or 2 get the up
        // color, and odd codes such as 1 or 3 get the down color. A negative odd code gives -1 for
        // % 2, so it also gets the down color.
        if (info.getEntrustBs() % 2 == 0) {
            holder.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.up));
        } else {
            holder.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.down));
        }

        holder.setText(R.id.tv_item_down2, info.getEntrustAmount() + "");//委托手数

        // A price at or below zero, for take-profit here or stop-loss on the next line, is shown
        // as "未设置" (not set). A positive price is formatted with getDigits() as the digit count.
        holder.setText(R.id.tv_item_up3, info.getTp() <= 0 ? "未设置" : NumberUtils.formatNoGrouping(info.getTp(), info.getDigits()));//止盈价
        holder.setText(R.id.tv_item_down3, info.getSl() <= 0 ? "未设置" : NumberUtils.formatNoGrouping(info.getSl(), info.getDigits()));//止损价

        holder.setText(R.id.tv_item_up4, info.getEntrustPrice() + "");//委托价
        holder.setVisible(R.id.tv_item_down4, false);

    }

}
