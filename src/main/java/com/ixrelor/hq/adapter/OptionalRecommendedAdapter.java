/*
 * Shows HqSearchBean search results as rows with display symbol, Chinese name, a type icon and an
 * add button whose icon follows the item's isAdded flag. Callers flip that flag through
 * updateAdded, which rebinds the row so convert redraws the button. getLastId reports the id of
 * the last loaded item.
 */
package com.ixrelor.hq.adapter;

import android.text.TextUtils;

import com.ixrelor.account.bean.HqSearchBean;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.hq.R;

public class OptionalRecommendedAdapter extends BaseRecyclerAdapter<HqSearchBean, BaseViewHolder> {

    public OptionalRecommendedAdapter() {
        super(R.layout.item_hq_optional_recommended);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HqSearchBean item, int position) {
        // Registered on each bind so taps on the add button are reported by the adapter along with
        // the row position that updateAdded later needs.
        holder.addOnClickListener(new int[]{R.id.iv_add_optional});
        holder.setText(R.id.item_optional_name, item.getShow_symbol());
        holder.setText(R.id.item_optional_name_cn, item.getSymbol_cn());
        holder.setImageResource(R.id.item_optional_type, getTypeIcon(item));
        // Both branches set the icon because rows are recycled; without the else a reused row
        // could keep the added icon of an earlier item.
        if (item.isAdded) {
            holder.setImageResource(R.id.iv_add_optional, R.drawable.ic_optional_added);
        } else {
            holder.setImageResource(R.id.iv_add_optional, R.drawable.ic_optional_add);
        }
    }

    public int getLastId() {
        // Returns 0 when the list is null or empty, otherwise the id of the last row; with ids 5,
        // 9 and 12 loaded it returns 12.
        return getData() == null || getData().isEmpty() ? 0 : getData().get(getData().size() - 1).getId();
    }

    /**
     * Matches the symbol type case-insensitively; a null item, an empty type, Energy and any
     * unlisted type all give the energy icon, so "stock" gets the stock icon while "Forex" falls
     * back to energy.
     */
    private int getTypeIcon(HqSearchBean item) {
        int icon = R.drawable.ic_label_energy;
        if (item == null || TextUtils.isEmpty(item.getSymbol_type())) {
            return icon;
        }
        if (item.getSymbol_type().equalsIgnoreCase("Metal")) {
            icon = R.drawable.ic_label_metal;
        } else if (item.getSymbol_type().equalsIgnoreCase("Energy")) {
            icon = R.drawable.ic_label_energy;
        } else if (item.getSymbol_type().equalsIgnoreCase("Digiccy")) {
            icon = R.drawable.ic_label_digital_currency;
        } else if (item.getSymbol_type().equalsIgnoreCase("currency")) {
            icon = R.drawable.ic_label_currency;
        } else if (item.getSymbol_type().equalsIgnoreCase("Stock")) {
            icon = R.drawable.ic_label_stock;
        } else if (item.getSymbol_type().equalsIgnoreCase("Index")) {
            icon = R.drawable.ic_label_the_index;
        } else if (item.getSymbol_type().equalsIgnoreCase("Bond")) {
            icon = R.drawable.ic_label_treasury_bonds;
        } else if (item.getSymbol_type().equalsIgnoreCase("Chemical")) {
            icon = R.drawable.ic_label_chemical;
        } else if (item.getSymbol_type().equalsIgnoreCase("Agricultural")) {
            icon = R.drawable.ic_label_agricultural_sideline;
        }
        return icon;
    }

    public void updateAdded(int position, boolean isAdded) {
        // position must be a valid index into the current data; notifyItemChanged then rebinds
        // only that row, so convert picks up the new isAdded value.
        getData().get(position).isAdded = isAdded;
        notifyItemChanged(position);
    }
}
