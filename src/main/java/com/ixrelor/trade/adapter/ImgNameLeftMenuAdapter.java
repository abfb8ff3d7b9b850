/*
 * List adapter for menu rows that shows each MenuBean's name as text and uses its id field
 * directly as the drawable resource for the row image.
 */
package com.ixrelor.trade.adapter;

import com.ixrelor.base.adapter.BaseListAdapter;
import com.ixrelor.base.adapter.holder.ListViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.trade.TradeResources;

public class ImgNameLeftMenuAdapter extends BaseListAdapter<MenuBean, ListViewHolder> {

    public ImgNameLeftMenuAdapter() {
        super(TradeResources.LayoutIds.item_img_name_left);
    }

    @Override
    protected void convert(ListViewHolder holder, MenuBean item, int position) {
        holder.setText(TradeResources.Id.item_name,item.name);
        holder.setImageResource(TradeResources.Id.item_img,item.id);
    }
}
