/*
 * Binds one deal-detail row into the shared item_trade_child layout. It shows the symbol, the deal
 * time formatted from Unix seconds, the direction text and price, the amount with a unit, and
 * profit and fee as colored HTML. The buy/sell code picks a theme color for the direction and
 * price. profitColor picks a literal color string for profit and fee based on their sign.
 */
package com.ixrelor.demotrade.adapter;

import android.text.Html;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.bean.trade.DealDetailInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

public class DealDetailAdapter extends BaseRecyclerAdapter<DealDetailInfo, BaseViewHolder> {
    public DealDetailAdapter() {
        super(DemoTradeR.layout.item_trade_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, final DealDetailInfo model, int pos) {
        holder.setText(DemoTradeR.id.tv_item_up1, model.getSymbol());

        // The two lower-left views are toggled in opposite directions, and the time text goes into
        // tv_item_down11.
        holder.setGone(DemoTradeR.id.tv_item_down1, false);
        holder.setGone(DemoTradeR.id.tv_item_down11, true);
        holder.setText(DemoTradeR.id.tv_item_down11, DateUtils.formatUnixSeconds(model.getBusinessDate()));
        holder.setText(DemoTradeR.id.tv_item_up2, TradeFormatter.directionOffsetText(model.getEntrustBs(), model.getDirection()));
        holder.setText(DemoTradeR.id.tv_item_down2, NumberUtils.formatOrDash(model.getBusinessPrice(), model.getDigits()));

        //渲染买卖方向
        if (model.getEntrustBs() % 2 == 0) {
            holder.setTextColor(DemoTradeR.id.tv_item_up2, context.getResources().getColor(DemoTradeR.color.up));
            holder.setTextColor(DemoTradeR.id.tv_item_down2, context.getResources().getColor(DemoTradeR.color.up));
        } else {
            holder.setTextColor(DemoTradeR.id.tv_item_up2, context.getResources().getColor(DemoTradeR.color.down));
            holder.setTextColor(DemoTradeR.id.tv_item_down2, context.getResources().getColor(DemoTradeR.color.down));
        }
        holder.setText(DemoTradeR.id.tv_item_up3, NumberUtils.formatWithUnit(model.getBusinessAmount()));
        holder.setGone(DemoTradeR.id.tv_item_down3, false);
        // The value is rounded half-up to two places, for example 3.456 becomes "3.46", and it is
        // wrapped in a font tag whose color depends on the sign of the unrounded value.
        holder.setText(DemoTradeR.id.tv_item_up4, Html.fromHtml("<font color='" + profitColor(model.getProfit()) + "'>" + NumberUtils.scaleToStringHalfUp(model.getProfit(), 2) + "</font>"));
        holder.setText(DemoTradeR.id.tv_item_down4, Html.fromHtml("<font color='" + profitColor(model.getBusinessFare()) + "'>" + NumberUtils.scaleToStringHalfUp(model.getBusinessFare(), 2) + "</font>"));

    }
    /**
     * Returns one of three color strings: one for positive values, one for negative values, and
     * one for the rest. Zero, -0.0 and NaN all reach the last branch, because none of them
     * compares above or below zero.
     */
    private String profitColor(double value){
        if(value > 0){
            return "#f8404a";
        }else if(value < 0){
            return "#4bc58c";
        }else{
            return "#666666";
        }
    }
}
