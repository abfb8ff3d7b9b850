/*
 * Shows each ContractTypesBean name as a tab and marks the chosen one through the view's selected
 * state.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.ContractTypesBean;

/**
 * 行情标题适配器
 */
public class TitleAdapter extends BaseRecyclerAdapter<ContractTypesBean ,BaseViewHolder> {

    public TitleAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, ContractTypesBean item,int position) {
        helper.setText(R.id.item_name,item.getFutuTypeName());
        helper.getView(R.id.item_name).setSelected(item.isSelected);
    }

    /**
     * 选中得tab
     * @param position 位置
     */
    public void selectItem(int position){
        // A null or empty list is left untouched; otherwise position must be a valid index, as
        // get(position) is not checked.
        if(getData()==null||getData().isEmpty()){
            return;
        }
        // Clearing and redrawing every tab first leaves exactly one selected; e.g. choosing 2
        // after 0 turns 0 off and 2 on.
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected =false;
            notifyItemChanged(i);
        }
        ContractTypesBean contractTypesBean = getData().get(position);
        contractTypesBean.isSelected =true;
        setData(position,contractTypesBean);
        notifyItemChanged(position);

    }

}
