/*
 * List adapter that fills the shared four-column trade child row with position holdings. It shows
 * the contract and a direction badge, current and average open price, frozen and total position
 * counts, and floating profit with a sign and an up or down colour.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeHoldInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

/**
 * 交易adapter
 */
public class TradeHoldChildAdapter extends BaseListAdapter<TradeHoldInfo, ListViewHolder> {

    public TradeHoldChildAdapter() {
        super(TradeResources.LayoutIds.item_trade_child);
    }

    @Override
    protected void convert(ListViewHolder holder, TradeHoldInfo item, int position) {
        holder.setText(TradeResources.Id.tv_item_up1,item.getContract_id());
        // Direction is flipped with (d+1)%2, so 0 becomes 1. The same flipped value chooses both
        // the badge text and its background.
        holder.setText(TradeResources.Id.tv_item_down1,TradeFormatter.directionText((item.getBusiness_direction()+1)%2));
        holder.setBackgroundRes(TradeResources.Id.tv_item_down1, TradeFormatter.directionBackground((item.getBusiness_direction()+1)%2));
        // A current price of zero or below shows as --.--. A positive price is formatted to 2
        // digits.
        String curPriceDesc = item.getCurPrice() > 0 ? String.valueOf(NumberUtils.formatByDigits(item.getCurPrice(), 2)): "--.--";
        holder.setText(TradeResources.Id.tv_item_up2,curPriceDesc);
        holder.setText(TradeResources.Id.tv_item_down2, NumberUtils.formatOrDash(item.getOpenAvePrice(), 2));
        holder.setText(TradeResources.Id.tv_item_up3,NumberUtils.floorToInt(item.getOffset_frozen()) + "" );
        holder.setText(TradeResources.Id.tv_item_down3,NumberUtils.floorToInt(item.getPosition())+"" );

        // Zero and positive profit get an explicit + prefix and the up colour, so 12.5 shows +
        // followed by formatPrice(12.5). Negative profit gets no added prefix and uses the down
        // colour.
        if (item.getFloat_profit() >=0){
            holder.setText(TradeResources.Id.tv_item_up4,"+"+NumberUtils.formatPrice(item.getFloat_profit()));
            holder.setTextColor(TradeResources.Id.tv_item_up4,context.getResources().getColor(TradeResources.Colors.up));
        }else{
            holder.setText(TradeResources.Id.tv_item_up4,""+NumberUtils.formatPrice(item.getFloat_profit()));
            holder.setTextColor(TradeResources.Id.tv_item_up4,context.getResources().getColor(TradeResources.Colors.down));
        }
        holder.setGone(TradeResources.Id.tv_item_down4,false);
    }
}
