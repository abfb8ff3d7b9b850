/*
 * Binds each HotSymbolBean to an item_hq_optional_hot_symbol row showing its name and, through the
 * str_and string, the raw price with its percentage change from the previous close, coloured up
 * when the change is zero or more and down otherwise.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.HotSymbolBean;

/**
 * 自选热点合约
 */

public class HotSymbolAdapter extends BaseRecyclerAdapter<HotSymbolBean ,BaseViewHolder> {
    public HotSymbolAdapter() {
        super(R.layout.item_hq_optional_hot_symbol);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSymbolBean item, int position) {
        helper.setText(R.id.item_name,item.getSymbolName());

        // For example, price 52 with a previous close of 50 gives diff 2, shown as 4.00%.
        double diff = item.getPrice() - item.getYesterdayClose();
        helper.setText(R.id.tv_diff, AppContext.getContext().getString(R.string.str_and,""+item.getPrice(),
            NumberUtils.formatByDigits(diff*100/item.getYesterdayClose(),2)+"%"));

        if(diff>=0){
            helper.setTextColor(R.id.tv_diff,
                AppContext.getContext().getResources().getColor(R.color.up));

        }else{
            helper.setTextColor(R.id.tv_diff,
                AppContext.getContext().getResources().getColor(R.color.down));
        }
    }
}
