/*
 * Binds preference rows showing a name and a right-hand image whose resource id comes from the
 * MenuBean rightId field.
 */
package com.ixrelor.account.adapter;

import com.ixrelor.account.R;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;

public class PreferenceSettingAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    public PreferenceSettingAdapter() {
        super(R.layout.item_preference_setting);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        holder.setText(R.id.item_name, item.name);
        // rightId must be a drawable resource id set on each item.
        holder.setImageResource(R.id.item_right_iv, item.rightId);
    }
}
