/*
 * Binds a settings list of two row types: type 0 rows show a name and info text, while type 1 uses
 * the logout layout and binds nothing. Among type 0 rows, the MenuBean type picks either a
 * day-night toggle icon or a clear-cache icon with the current cache size.
 */
package com.ixrelor.account.adapter;

import com.ixrelor.account.R;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.MultiItemRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.utils.CacheUtils;

import java.util.ArrayList;

public class SettingListAdapter extends MultiItemRecyclerAdapter<MenuBean, BaseViewHolder> {

    /**
     * After setCacheCleared(true) the cache row shows 0.0Byte instead of measuring the cache,
     * until set back to false; the row changes only when it is next bound.
     */
    private boolean cacheCleared = false;

    public SettingListAdapter() {
        super(new ArrayList<MenuBean>());
        addItemType(0, R.layout.item_setting);
        addItemType(1, R.layout.layout_exit_login);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item, int position) {
        if (item.getItemType() == 0) {
            holder.setText(R.id.item_name, item.name);
            holder.setText(R.id.item_info, item.desc);
            // 22: 日夜模式切换, 25: 清除缓存
            if (item.type == 22) {
                holder.setImageResource(R.id.item_allow, item.isOpen ? R.mipmap.ic_day_night_on : R.mipmap.ic_day_night_off);
            } else if (item.type == 25) {
                holder.setImageResource(R.id.item_allow, R.mipmap.ic_clear_cache);
                holder.setText(R.id.item_info, cacheCleared ? "0.0Byte" : CacheUtils.getCacheSize(AppContext.getContext()));
            }
        }
    }

    public void setCacheCleared(boolean flag) {
        this.cacheCleared = flag;
    }

}
