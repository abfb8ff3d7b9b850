/*
 * Binds each SymbolInfo to an item_hq_add_optional row, showing its display symbol and name, and
 * registers item_add for clicks on every bind so the adapter reports taps on the add control.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.hq.R;

public class AddOptionalAdapter extends BaseRecyclerAdapter<SymbolInfo, BaseViewHolder> {


    public AddOptionalAdapter() {
        super(R.layout.item_hq_add_optional);
    }

    @Override
    protected void convert(BaseViewHolder holder, SymbolInfo item, int position) {
        holder.addOnClickListener(new int[]{R.id.item_add});
        holder.setText(R.id.item_name, item.getShowSymbol());
        holder.setText(R.id.item_name_cn, item.getSymbolName());
    }
}
