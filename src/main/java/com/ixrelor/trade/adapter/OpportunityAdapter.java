/*
 * List adapter for trade opportunity rows. Each row gets a clickable item_trade view, up or down
 * icons and a price colour chosen from the command string, and the symbol name, analysis text and
 * open price. getLastId returns the id of the last loaded item.
 */
package com.ixrelor.trade.adapter;

import android.text.TextUtils;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.OpportunityBean;

/**
 * 交易机会adapter
 */
public class OpportunityAdapter extends BaseListAdapter
        <OpportunityBean, ListViewHolder> {
    public OpportunityAdapter() {
        super(TradeResources.LayoutIds.item_trade_opportunities);
    }

    @Override
    protected void convert(ListViewHolder holder, OpportunityBean item, int position) {
        // The item_trade view is registered for child click handling on every bind.
        holder.addOnClickListener(TradeResources.Id.item_trade);
        // With a null or empty command, neither the icons nor the price colour are set here.
        if (!TextUtils.isEmpty(item.getCmd())) {
            // Only the exact string OP_BUY gets the up icons and colour. Any other non-empty
            // command gets the down ones.
            if (item.getCmd().equals("OP_BUY")) {
                holder.setImageResource(TradeResources.Id.item_img, TradeResources.Mipmap.ic_opportunity_up);
                holder.setImageResource(TradeResources.Id.iv_single, TradeResources.Mipmap.ic_up_single);
                holder.setTextColor(TradeResources.Id.item_price,
                        context.getResources().getColor(TradeResources.Colors.up));
            } else {
                holder.setImageResource(TradeResources.Id.item_img, TradeResources.Mipmap.ic_opportunity_down);
                holder.setImageResource(TradeResources.Id.iv_single, TradeResources.Mipmap.ic_down_single);
                holder.setTextColor(TradeResources.Id.item_price,
                        context.getResources().getColor(TradeResources.Colors.down));
            }
        }

        holder.setText(TradeResources.Id.item_name, item.getSymbol_name());
        holder.setText(TradeResources.Id.item_desc, item.getAnalyze());
        // Appending an empty string turns the numeric open price into its default Java text form.
        holder.setText(TradeResources.Id.item_price, item.getOpen_price()+"");
    }

    /**
     * Returns the id of the last row in list order, or 0 when the data is null or empty.
     */
    public int getLastId(){
        if (getData() != null && !getData().isEmpty()){
            return getData().get(getData().size() - 1).getId();
        }else{
            return 0;
        }
    }

}
