/*
 * Binds menu cells showing an icon and a name, taking the icon from the drawable resource whose id
 * is stored in the MenuBean id field.
 */
package com.ixrelor.account.adapter;

import com.ixrelor.account.R;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;

/**
 * 更多
 */

public class OtherMenuAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    /**
     * item_other_menu is also the layout MemberCenterAdapter inflates for its grid cells.
     */
    public OtherMenuAdapter() {
        super(R.layout.item_other_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        holder.setImageDrawable(R.id.item_menu_img, AppContext.getInstance().getResources().getDrawable(item.id));
        holder.setText(R.id.item_menu_name, item.name);
    }
}
