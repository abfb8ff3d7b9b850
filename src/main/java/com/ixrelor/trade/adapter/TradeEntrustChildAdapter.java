/*
 * List adapter that fills the shared four-column trade child row with entrust records. It shows
 * contract and declare time, a status icon, a direction and offset label with the match price
 * coloured by entrustBs, entrusted and filled quantities, and the order number. Unlike the deal
 * and hold adapters, entrustBs is passed to the formatter as is, without flipping.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

/**
 * 交易adapter
 */
public class TradeEntrustChildAdapter extends BaseListAdapter<TradeEntrustInfo, ListViewHolder> {

    public TradeEntrustChildAdapter() {
        super(TradeResources.LayoutIds.item_trade_child);
    }

    @Override
    protected void convert(ListViewHolder holder, TradeEntrustInfo item, int position) {
        holder.setText(TradeResources.Id.tv_item_up1,item.getContractId());
        holder.setGone(TradeResources.Id.tv_item_down1,false);
        holder.setGone(TradeResources.Id.tv_item_down11,true);
        holder.setText(TradeResources.Id.tv_item_down11,TradeFormatter.replaceDotWithColon(item.getDeclareTime()));

        // The status icon is made visible on every bind because item_trade_child is also used by
        // other adapters.
        holder.setVisible(TradeResources.Id.iv_trade_status,true);
        holder.setImageResource(TradeResources.Id.iv_trade_status,TradeFormatter.statusIcon(item.getStatus()));
        holder.setText(TradeResources.Id.tv_item_up2,TradeFormatter.directionOffsetText(item.getEntrustBs(),item.getDirection()));
        holder.setText(TradeResources.Id.tv_item_down2, item.getMatchPrice() + "");
        // Even entrustBs values use the up colour and odd ones the down colour. For example, 0
        // gives up and 1 gives down.
        if (item.getEntrustBs() % 2 ==0){
            holder.setTextColor(TradeResources.Id.tv_item_up2,context.getResources().getColor(TradeResources.Colors.up));
            holder.setTextColor(TradeResources.Id.tv_item_down2,context.getResources().getColor(TradeResources.Colors.up));
        }else{
            holder.setTextColor(TradeResources.Id.tv_item_up2,context.getResources().getColor(TradeResources.Colors.down));
            holder.setTextColor(TradeResources.Id.tv_item_down2,context.getResources().getColor(TradeResources.Colors.down));
        }
        holder.setText(TradeResources.Id.tv_item_up3,NumberUtils.floorToInt(item.getEntrustNumber())+"");
        // The filled count passed to floorToInt is entrusted minus remaining. For example, 10
        // entrusted with 3 remaining gives 10 - 3 = 7.
        holder.setText(TradeResources.Id.tv_item_down3,NumberUtils.floorToInt(item.getEntrustNumber() - item.getRemnantNumber())+"");
        holder.setText(TradeResources.Id.tv_item_up4,item.getOrderNo());
        holder.setGone(TradeResources.Id.tv_item_down4,false);
    }
}
