/*
 * Binds setting rows that show a name and an icon, with the MenuBean id holding the icon's
 * drawable resource id.
 */
package com.ixrelor.account.adapter;

import com.ixrelor.account.R;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;

public class IconSettingAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    public IconSettingAdapter() {
        super(R.layout.item_setting);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        holder.setText(R.id.item_name, item.name);
        // The icon is made visible on each bind before its image is set, so every row of this
        // adapter shows one.
        holder.setVisible(R.id.iv_item_img, true);
        holder.setImageResource(R.id.iv_item_img, item.id);
    }
}
