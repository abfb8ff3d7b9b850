/*
 * List adapter for vertical menu rows. It shows each MenuBean's name and uses its id field
 * directly as the image drawable resource, so id must hold a drawable resource id.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.trade.TradeResources;

public class VerticalMenuAdapter extends BaseListAdapter<MenuBean, ListViewHolder> {

    public VerticalMenuAdapter() {
        super(TradeResources.LayoutIds.item_ver);
    }

    @Override
    protected void convert(ListViewHolder holder, MenuBean item, int position) {
        holder.setImageResource(TradeResources.Id.item_img,item.id);
        holder.setText(TradeResources.Id.item_name,item.name);
    }
}
