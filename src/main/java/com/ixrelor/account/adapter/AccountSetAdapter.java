/*
 * Binds account-security menu rows, each showing a name and a status text whose colour and bound
 * marker depend on whether the status equals the literal 未绑定 value.
 */
package com.ixrelor.account.adapter;

import android.text.TextUtils;

import com.ixrelor.account.R;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;

/**
 * 账户安全设置
 */
public class AccountSetAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

    public AccountSetAdapter() {
        super(R.layout.item_account_set);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        holder.setText(R.id.item_name, item.name);
        holder.setText(R.id.item_info, item.desc);
        // The bound marker is hidden first so a recycled row never keeps it, and only a non-empty
        // desc other than 未绑定 shows it; an empty desc leaves the text colour unchanged.
        holder.setGone(R.id.item_binded, false);
        if (!TextUtils.isEmpty(item.desc)) {
            if (item.desc.equals("未绑定")) {
                holder.setTextColor(R.id.item_info, AppContext.getInstance().getResources().getColor(R.color.text_hint));
            } else {
                holder.setGone(R.id.item_binded, true);
                holder.setTextColor(R.id.item_info, AppContext.getInstance().getResources().getColor(R.color.text_import));
            }
        }
    }
}
