/*
 * Shows category tabs whose selected look follows each item's isSelected flag; selectItem leaves
 * exactly the chosen tab selected.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.ContractTypesBean;

/**
 * 品种分类adapter
 */

public class SymbolTabAdapter extends BaseRecyclerAdapter<ContractTypesBean,BaseViewHolder> {

    public SymbolTabAdapter(){
        super(R.layout.item_hq_category_type_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractTypesBean item, int position) {
        helper.setText(R.id.item_name,item.getFutuTypeName());
        helper.getView(R.id.item_name).setSelected(item.isSelected);
    }

    public void selectItem(int position){
        if(getData() == null || getData().isEmpty()){
            return;
        }
        // Clears every selected tab and redraws only those rows, then marks the chosen one;
        // position must index the list. Picking the tab that is already selected clears and
        // re-marks it, so it stays selected.
        for (int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isSelected){
                getData().get(i).isSelected = false;
                notifyItemChanged(i);
            }
        }
        getData().get(position).isSelected =true;
        notifyItemChanged(position);
    }
    @Override
    public void remove(int position) {
        super.remove(position);
    }
}
