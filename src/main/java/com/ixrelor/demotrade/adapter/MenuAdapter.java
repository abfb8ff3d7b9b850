/*
 * Binds a MenuBean into item_trade_succ, putting its name and text fields into the two text views
 * as one label-value pair per row.
 */
package com.ixrelor.demotrade.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.demotrade.DemoTradeR;

public class MenuAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
    public MenuAdapter() {
        super(DemoTradeR.layout.item_trade_succ);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean model, int pos) {
        holder.setText(DemoTradeR.id.item_name, model.name);
        holder.setText(DemoTradeR.id.item_value, model.text);
    }
}
