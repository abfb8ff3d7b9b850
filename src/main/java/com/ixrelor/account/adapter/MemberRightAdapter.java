/*
 * Binds member-rights entries as a title beside an image loaded from the entry's image URL.
 */
package com.ixrelor.account.adapter;

import android.widget.ImageView;

import com.ixrelor.account.R;
import com.ixrelor.account.bean.MemberCenterBean;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.utils.ImageLoaderUtil;

public class MemberRightAdapter extends BaseRecyclerAdapter<MemberCenterBean.AppMembercenterRightBean, BaseViewHolder> {

    public MemberRightAdapter() {
        super(R.layout.item_menu_point);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberCenterBean.AppMembercenterRightBean item, int position) {
        holder.setText(R.id.item_name, item.getTitle());
        // The view is fetched by id and cast to ImageView because ImageLoaderUtil.load takes the
        // target view directly.
        ImageLoaderUtil.load(item.getImages(), (ImageView) holder.getView(R.id.item_img));
    }

}
