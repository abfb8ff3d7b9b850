/*
 * Shows a single-choice list in which the chosen row is the MenuBean with isOpen true, shown as
 * its view's selected state.
 */
package com.ixrelor.account.adapter;

import com.ixrelor.account.R;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;

import java.util.List;

public class SingleSelectAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    public SingleSelectAdapter() {
        super(R.layout.item_def);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        holder.setText(R.id.tv_def, item.name);
        holder.getView(R.id.tv_def).setSelected(item.isOpen);
    }

    public void select(int position) {
        // Only the first open item is cleared, which keeps a single selection while select is the
        // only writer: with item 1 open, select(3) clears and redraws 1, then sets and redraws 3.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isOpen) {
                data.get(i).isOpen = false;
                notifyItemChanged(i);
                break;
            }
        }
        data.get(position).isOpen = true;
        notifyItemChanged(position);
    }

    public MenuBean getSelectedItem() {
        List<MenuBean> list = getData();
        MenuBean menuBean = null;
        if (list == null || getData().isEmpty()) return null;
        // If several items are open the last one wins, and null comes back when none is open or
        // the list is empty.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isOpen) {
                menuBean = getData().get(i);
            }
        }
        return menuBean;
    }
}
