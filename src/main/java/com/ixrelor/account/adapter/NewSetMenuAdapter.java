/*
 * Binds menu cells with an icon, a name and a background, where the MenuBean id is a drawable
 * resource id and bgId a background resource id.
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

public class NewSetMenuAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    public NewSetMenuAdapter() {
        super(R.layout.item_new_set_menu);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        // The drawable for item.id is looked up on every bind, so id must name a drawable
        // resource.
        holder.setImageDrawable(R.id.item_menu_img, AppContext.getInstance().getResources().getDrawable(item.id));
        holder.setText(R.id.item_menu_name, item.name);
        holder.setBackgroundRes(R.id.ll_content, item.bgId);
    }
}
