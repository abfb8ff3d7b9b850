/*
 * Binds withdrawal method rows with an icon from the MenuBean id, a name and a description.
 */
package com.ixrelor.account.adapter;

import com.ixrelor.account.R;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;

public class WithdrawalTypeAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    public WithdrawalTypeAdapter() {
        super(R.layout.item_withdrawal_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item, int position) {
        // item.id is used as a drawable resource id here, not as a row identifier.
        helper.setImageResource(R.id.item_img, item.id);
        helper.setText(R.id.item_name, item.name);
        helper.setText(R.id.item_desc, item.desc);
    }
}
