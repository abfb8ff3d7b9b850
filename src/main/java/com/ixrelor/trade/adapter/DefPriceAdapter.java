/*
 * List adapter for default prices. convert shows each price and copies the bean's selected flag
 * onto the text view's selected state. selectItem moves the selection mark.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeDefPriceBean;

/**
 * 默认价格展示列表
 */
public class DefPriceAdapter extends BaseListAdapter<TradeDefPriceBean, ListViewHolder> {

    public DefPriceAdapter() {
        super(TradeResources.LayoutIds.item_def);
    }

    @Override
    protected void convert(ListViewHolder holder, TradeDefPriceBean item, int position) {
        holder.setText(TradeResources.Id.tv_def,item.getPrice());
        holder.getView(TradeResources.Id.tv_def).setSelected(item.isSelected());
    }

    /**
     * Only the first selected entry found is cleared, and then the loop stops. If position is
     * already selected, it is cleared and set again, so it ends selected. position must be a valid
     * index into data.
     */
    public void selectItem(int position){
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()){
                data.get(i).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
        data.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    public TradeDefPriceBean getItem(int position){
        // Returns null for null or empty data, but an out-of-range position on a non-empty list
        // still throws.
        return data != null && !data.isEmpty() ? data.get(position) : null;
    }
}
