/*
 * Binds one current-holding row into item_trade_child. It shows the symbol, a direction label with
 * its background, the current price and the average open price to the quote's digits, today's and
 * available amounts, today's profit and the total profit. The propertyType given at construction
 * decides today's profit cell for every row. For the TD type that cell is only toggled. For other
 * types it is also filled with a signed, colored value.
 */
package com.ixrelor.demotrade.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.bean.trade.HoldingDetailSummaInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

/**
 * 当前持仓 Adapter
 */
public class HoldingDetailAdapter extends BaseRecyclerAdapter<HoldingDetailSummaInfo, BaseViewHolder> {


    /**
     * Compared with the string form of TradePropertyEnum.TD on every bind. A null value simply
     * fails the comparison and takes the else branch.
     */
    private String propertyType;

    public HoldingDetailAdapter(String propertyType) {
        super(DemoTradeR.layout.item_trade_child);
        this.propertyType = propertyType;
    }

    @Override
    protected void convert(BaseViewHolder holder, HoldingDetailSummaInfo model, int pos) {

        holder.setText(DemoTradeR.id.tv_item_up1, model.getSymbol());
        holder.setText(DemoTradeR.id.tv_item_down1, TradeFormatter.directionText(model.getEntrustBs()));
        holder.setBackgroundRes(DemoTradeR.id.tv_item_down1, TradeFormatter.directionBackground(model.getEntrustBs()));
        String curPriceStr = (model.getCurPrice() > 0) 
                ? NumberUtils.formatByDigits(model.getCurPrice(), model.getDigits()) + ""
                : "" + NumberUtils.formatByDigits(model.getCurPrice(), model.getDigits());
        holder.setText(DemoTradeR.id.tv_item_up2, curPriceStr);
        holder.setText(DemoTradeR.id.tv_item_down2, NumberUtils.formatOrDash(model.getOpenAvePrice(), model.getDigits()));
        holder.setText(DemoTradeR.id.tv_item_up3, (NumberUtils.formatPrice(model.getTodayAmount()) + ""));
        holder.setText(DemoTradeR.id.tv_item_down3, (NumberUtils.formatPrice(model.getEnableAmount()) + ""));
        if (TradePropertyEnum.TD.toString().equals(propertyType)) {
            holder.setGone(DemoTradeR.id.tv_item_up4, false);
        } else {
            holder.setGone(DemoTradeR.id.tv_item_up4, true);
            // Zero and positive values get a "+" prefix and the up color. Negative values rely on
            // the formatted minus sign and get the down color, so 0 shows as "+" followed by the
            // formatted zero.
            if (model.getTodayProfit() >= 0) {
                holder.setText(DemoTradeR.id.tv_item_up4, "+" + NumberUtils.formatOrDash(model.getTodayProfit(), 2));
                holder.setTextColor(DemoTradeR.id.tv_item_up4, context.getResources().getColor(DemoTradeR.color.up));
            } else {
                holder.setText(DemoTradeR.id.tv_item_up4, "" + NumberUtils.formatOrDash(model.getTodayProfit(), 2));
                holder.setTextColor(DemoTradeR.id.tv_item_up4, context.getResources().getColor(DemoTradeR.color.down));
            }
        }

        // The total profit follows the same sign rule as today's profit but is written for every
        // property type.
        if (model.getProfit() >= 0) {
            holder.setText(DemoTradeR.id.tv_item_down4, "+" + NumberUtils.formatOrDash(model.getProfit(), 2));
            holder.setTextColor(DemoTradeR.id.tv_item_down4, context.getResources().getColor(DemoTradeR.color.up));
        } else {
            holder.setText(DemoTradeR.id.tv_item_down4, "" + NumberUtils.formatOrDash(model.getProfit(), 2));
            holder.setTextColor(DemoTradeR.id.tv_item_down4, context.getResources().getColor(DemoTradeR.color.down));
        }
    }
}
