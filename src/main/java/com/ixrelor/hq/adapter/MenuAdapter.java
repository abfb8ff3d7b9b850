/*
 * Lists label and text pairs from menu entries, one row per entry, filling item_name and
 * item_text.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.hq.R;

/**
 * 品种详情
 */

public class MenuAdapter extends BaseRecyclerAdapter<MenuBean ,BaseViewHolder>{


    public MenuAdapter(){
        super(R.layout.item_symbol_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item, int position) {
        helper.setText(R.id.item_name,item.name);
        helper.setText(R.id.item_text,item.text);
    }

    /**
     * Only passes through to the base removal.
     */
    @Override
    public void remove(int position) {
        super.remove(position);
    }
}
