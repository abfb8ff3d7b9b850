/*
 * List adapter that fills the shared four-column trade child row with deal records. It shows
 * contract id and match time, a direction and offset label with the match price coloured by
 * direction, matched hands, and amount. The business direction is flipped with (d+1)%2 before it
 * goes to the formatter and the colour check.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeDealInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

/**
 * 交易adapter
 */
public class TradeDealChildAdapter extends BaseListAdapter<TradeDealInfo, ListViewHolder> {

    public TradeDealChildAdapter() {
        super(TradeResources.LayoutIds.item_trade_child);
    }

    @Override
    protected void convert(ListViewHolder holder, TradeDealInfo item, int position) {
        holder.setText(TradeResources.Id.tv_item_up1,item.getContractId());
        holder.setGone(TradeResources.Id.tv_item_down1,false);
        holder.setGone(TradeResources.Id.tv_item_down11,true);
        holder.setText(TradeResources.Id.tv_item_down11, TradeFormatter.replaceDotWithColon(item.getMatchTime()));
        // Flipping maps direction 0 to 1 and 1 to 0, for example (1+1)%2 = 0. The position flag is
        // shifted up by one, so 0 becomes 1, before the formatter builds the label.
        holder.setText(TradeResources.Id.tv_item_up2, TradeFormatter.directionOffsetText((item.getBusinessDirection()+1)%2,item.getPositionFlag()+1));
        holder.setText(TradeResources.Id.tv_item_down2,item.getMatchPrice() + "");
        // The same flipped direction picks the colour. A flipped value of 0 (raw direction 1) uses
        // the up colour for both label and price, and any other value uses the down colour.
        if ((item.getBusinessDirection()+1)%2 == 0){
            holder.setTextColor(TradeResources.Id.tv_item_up2,context.getResources().getColor(TradeResources.Colors.up));
            holder.setTextColor(TradeResources.Id.tv_item_down2,context.getResources().getColor(TradeResources.Colors.up));
        }else{
            holder.setTextColor(TradeResources.Id.tv_item_up2,context.getResources().getColor(TradeResources.Colors.down));
            holder.setTextColor(TradeResources.Id.tv_item_down2,context.getResources().getColor(TradeResources.Colors.down));
        }
        holder.setText(TradeResources.Id.tv_item_up3,item.getMatchHand()+"");
        holder.setGone(TradeResources.Id.tv_item_down3,false);
        holder.setText(TradeResources.Id.tv_item_up4,item.getAmount()+"");
        holder.setGone(TradeResources.Id.tv_item_down4,false);
    }


    private String getPriceColor(double profit) {
        if (profit > 0) {
            return "#f8404a";
        } else if (profit < 0) {
            return "#4bc58c";
        } else {
            return "#666666";
        }
    }
}
