/*
 * Binds one historical-deal row into item_trade_his_ord. It shows the symbol, the deal time, the
 * amount, the direction with its offset, the price and the fee. The numeric fields are turned into
 * text by plain string concatenation.
 */
package com.ixrelor.demotrade.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.bean.HisOrderInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

public class HisOrderAdapter extends BaseRecyclerAdapter<HisOrderInfo, BaseViewHolder> {

    public HisOrderAdapter() {
        super(DemoTradeR.layout.item_trade_his_ord);
    }

    @Override
    protected void convert(BaseViewHolder holder, HisOrderInfo model, int pos) {
        holder.setText(DemoTradeR.id.item_ent_symbol, model.getSymbol());
        // The deal time is stored in seconds, so it is scaled by 1000L to milliseconds and shown
        // as a full date and time in one cell.
        holder.setText(DemoTradeR.id.item_ent_time, DateUtils.formatMillis(model.getBusinessDate() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        holder.setText(DemoTradeR.id.item_ent_num, model.getBusinessAmount() + "");
        holder.setText(DemoTradeR.id.item_ent_num, model.getBusinessAmount() + "");
        holder.setText(DemoTradeR.id.item_ent_direction, TradeFormatter.directionOffsetText(model.getEntrustBs(), model.getDirection()));

        // Concatenating with "" prints the raw value with no digit-based formatting, unlike the
        // rows that use NumberUtils.
        holder.setText(DemoTradeR.id.item_ent_price, model.getBusinessPrice() + "");

        holder.setText(DemoTradeR.id.item_ent_ord_margin, model.getBusinessFare() + "");
    }
}
