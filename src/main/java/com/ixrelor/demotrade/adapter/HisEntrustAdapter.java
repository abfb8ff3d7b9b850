/*
 * Binds one historical-order row into item_trade_his_ent. Status and direction are shown as text,
 * and the single order timestamp is split into a date cell and a time cell.
 */
package com.ixrelor.demotrade.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.bean.HisEntBean;
import cn.ixrelor.tradebase.format.TradeFormatter;

public class HisEntrustAdapter extends BaseRecyclerAdapter<HisEntBean, BaseViewHolder> {
    public HisEntrustAdapter() {
        super(DemoTradeR.layout.item_trade_his_ent);
    }

    @Override
    protected void convert(BaseViewHolder holder, HisEntBean model, int pos) {
        holder.setText(DemoTradeR.id.item_ent_symbol, model.getSymbol());
        holder.setText(DemoTradeR.id.item_ent_price, model.getEntrustPrice() + "");
        holder.setText(DemoTradeR.id.item_ent_result, TradeFormatter.orderStatusText(model.getEntrustStatus()));
        holder.setText(DemoTradeR.id.item_ent_direction, TradeFormatter.directionText(model.getEntrustBs()));
        holder.setText(DemoTradeR.id.item_ent_num, model.getEntrustAmount() + "");
        holder.setText(DemoTradeR.id.item_ent_ord_num, model.getBusinessAmount() + "");
        // entrustDate is in seconds and is multiplied by 1000L to get milliseconds, for example 90
        // becomes 90000. The long literal keeps the product in long arithmetic. Both cells format
        // the same instant, one as a date and the other as a time of day.
        holder.setText(DemoTradeR.id.item_ent_day, DateUtils.formatMillis(model.getEntrustDate() * 1000L, "yyyy-MM-dd"));
        holder.setText(DemoTradeR.id.item_ent_ord_min, DateUtils.formatMillis(model.getEntrustDate() * 1000L, "HH:mm:ss"));
    }
}
