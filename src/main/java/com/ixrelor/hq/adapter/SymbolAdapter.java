/*
 * Binds each SymbolInfo to a row of the layout passed to the constructor, showing the display
 * symbol, the name and an add icon that switches to the added image while isSelected is true.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.hq.R;

/**
 * 合约适配器
 */
public class SymbolAdapter extends BaseRecyclerAdapter<SymbolInfo, BaseViewHolder> {

    public SymbolAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbolInfo item, int position) {
        // Registers item_add so clicks on the add icon go to the adapter's child click listener.
        helper.addOnClickListener(R.id.item_add);
        helper.setText(R.id.item_name,item.getShowSymbol());
        helper.setText(R.id.item_name_cn,item.getSymbolName());
        if(item.isSelected) {
            helper.setImageResource(R.id.item_add,R.mipmap.ic_optional_added);
        }else{
            helper.setImageResource(R.id.item_add,R.mipmap.ic_optional_add);
        }
    }


}
