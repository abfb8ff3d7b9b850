/*
 * Binds one pending-order row into item_trade_child. It shows the symbol, the order time from Unix
 * seconds, and the direction text and order price colored by buy/sell parity. It also shows a
 * status icon chosen from the status code, the ordered and filled amounts, and the order number.
 * It uses the same row layout and color rule as DealDetailAdapter, but fills the third and fourth
 * columns with order fields instead of profit and fee.
 */
package com.ixrelor.demotrade.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

public class EntrustAdapter extends BaseRecyclerAdapter<PendingEntrustInfo, BaseViewHolder> {

    public EntrustAdapter() {
        super(DemoTradeR.layout.item_trade_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, PendingEntrustInfo model, int pos) {
        holder.setText(DemoTradeR.id.tv_item_up1, model.getSymbol());

        holder.setGone(DemoTradeR.id.tv_item_down1, false);
        holder.setGone(DemoTradeR.id.tv_item_down11, true);
        holder.setText(DemoTradeR.id.tv_item_down11, DateUtils.formatUnixSeconds(model.getEntrustDate()));
        holder.setText(DemoTradeR.id.tv_item_up2, TradeFormatter.directionOffsetText(model.getEntrustBs(), model.getDirection()));
        holder.setText(DemoTradeR.id.tv_item_down2, NumberUtils.formatOrDash(model.getEntrustPrice(), model.getDigits()));

        //渲染买卖方向
        if (model.getEntrustBs() % 2 == 0) {
            holder.setTextColor(DemoTradeR.id.tv_item_up2, context.getResources().getColor(DemoTradeR.color.up));
            holder.setTextColor(DemoTradeR.id.tv_item_down2, context.getResources().getColor(DemoTradeR.color.up));
        } else {
            holder.setTextColor(DemoTradeR.id.tv_item_up2, context.getResources().getColor(DemoTradeR.color.down));
            holder.setTextColor(DemoTradeR.id.tv_item_down2, context.getResources().getColor(DemoTradeR.color.down));
        }
        holder.setVisible(DemoTradeR.id.iv_trade_status, true);
        // The numeric status is turned into text by concatenation, so status 3 is looked up as
        // "3".
        holder.setImageResource(DemoTradeR.id.iv_trade_status, TradeFormatter.statusIconFromCode("" + model.getEntrustStatus()));

        // The ordered amount goes on top and the filled amount below, both formatted the same way.
        holder.setText(DemoTradeR.id.tv_item_up3, (NumberUtils.formatPrice(model.getEntrustAmount()) + ""));
        holder.setText(DemoTradeR.id.tv_item_down3, (NumberUtils.formatPrice(model.getBusinessAmount()) + ""));

        // The fourth column shows only the order number on top, and the lower cell is toggled out.
        holder.setText(DemoTradeR.id.tv_item_up4, model.getEntrustNo() + ""); //委托号
        holder.setGone(DemoTradeR.id.tv_item_down4, false);
    }
}
