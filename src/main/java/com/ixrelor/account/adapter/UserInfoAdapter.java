/*
 * Binds the profile editor list: a type 0 header showing the avatar, then type 1 rows each with a
 * field name and its value.
 */
package com.ixrelor.account.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixrelor.account.R;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.MultiItemRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class UserInfoAdapter extends MultiItemRecyclerAdapter<MenuBean, BaseViewHolder> {

    public UserInfoAdapter() {
        super(new ArrayList<MenuBean>());
        addItemType(0, R.layout.layout_set_user_info_header);
        addItemType(1, R.layout.item_user_info_set);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item, int position) {
        switch (item.itemType) {
            case 0:
                // For the header, desc holds the avatar URL, loaded as a circle with ic_header_def
                // passed to the loader; an empty desc shows ic_header_def directly.
                if (!TextUtils.isEmpty(item.desc)) {
                    ImageLoaderUtil.load(item.desc, R.mipmap.ic_header_def, ImageLoaderUtil.circleRequestOptions, (ImageView) helper.getView(R.id.iv_header));
                } else {
                    helper.setImageResource(R.id.iv_header, R.mipmap.ic_header_def);
                }
                break;
            case 1:
                helper.setText(R.id.item_name, item.name);
                helper.setText(R.id.item_edit, item.desc);
                break;
            // Other item types bind nothing.
            default:
                break;
        }
    }
}
