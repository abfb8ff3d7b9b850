/*
 * Lists SymbolInfoSimple search results in the same row layout as the recommended list, showing
 * display symbol, name and a type icon, but hides the add button on every bind. Icons come from a
 * type-string mapping that mirrors the recommended adapter.
 */
package com.ixrelor.hq.adapter;

import android.text.TextUtils;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.SymbolInfoSimple;

public class SymbolSearchAdapter extends BaseRecyclerAdapter<SymbolInfoSimple, BaseViewHolder> {

    public SymbolSearchAdapter() {
        super(R.layout.item_hq_optional_recommended);
    }

    @Override
    protected void convert(BaseViewHolder holder, SymbolInfoSimple item, int position) {
        // The add button still gets a click listener here, but setVisible(false) below hides it on
        // every bind, so this list shows no add control.
        holder.addOnClickListener(new int[]{R.id.iv_add_optional});
        holder.setText(R.id.item_optional_name, item.getShowSymbol());
        holder.setText(R.id.item_optional_name_cn, item.getSymbolName());
        holder.setImageResource(R.id.item_optional_type, getTypeIcon(item.getSymbolType()));
        holder.setVisible(R.id.iv_add_optional, false);
    }

    /**
     * Same case-insensitive mapping as the recommended adapter but on a bare type string; null or
     * empty types, Energy and unknown types give the energy icon, while for example "INDEX" maps
     * to the index icon.
     */
    private int getTypeIcon(String type) {
        int icon = R.drawable.ic_label_energy;
        if (TextUtils.isEmpty(type)) {
            return icon;
        }
        if (type.equalsIgnoreCase("Metal")) {
            icon = R.drawable.ic_label_metal;
        } else if (type.equalsIgnoreCase("Energy")) {
            icon = R.drawable.ic_label_energy;
        } else if (type.equalsIgnoreCase("Digiccy")) {
            icon = R.drawable.ic_label_digital_currency;
        } else if (type.equalsIgnoreCase("currency")) {
            icon = R.drawable.ic_label_currency;
        } else if (type.equalsIgnoreCase("Stock")) {
            icon = R.drawable.ic_label_stock;
        } else if (type.equalsIgnoreCase("Index")) {
            icon = R.drawable.ic_label_the_index;
        } else if (type.equalsIgnoreCase("Bond")) {
            icon = R.drawable.ic_label_treasury_bonds;
        } else if (type.equalsIgnoreCase("Chemical")) {
            icon = R.drawable.ic_label_chemical;
        } else if (type.equalsIgnoreCase("Agricultural")) {
            icon = R.drawable.ic_label_agricultural_sideline;
        }
        return icon;
    }
}
