/*
 * Shows a list of GlobalAdsInfo entries as fixed-width tiles in a RecyclerView, each with a title
 * and an image loaded with a default placeholder. The tile width is computed once, at
 * construction, as a fifth of the screen width, so five tiles fill one screen row. Callers replace
 * the data with setItems, which redraws the whole list. A listener must be registered with
 * setListener before any tile is tapped, because the click handler calls it directly.
 */
package com.cn.norrilor.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.norrilor.R;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.listener.OnItemClickListener;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionalTopAdapter extends RecyclerView.Adapter<OptionalTopAdapter.ItemViewHolder> {

    public List<GlobalAdsInfo> items = new ArrayList<>();
    private OnItemClickListener listener;
    private int itemWidth = 0;

    public OptionalTopAdapter() {
        // The division truncates: on a screen 1080 pixels wide each tile is 216 pixels, and any
        // leftover pixels are dropped.
        itemWidth = ScreenUtils.getInstance().getScreenWidth() / 5;
    }

    /**
     * item布局
     */
    @NonNull
    @Override
    public OptionalTopAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_optioanl_top_func, parent, false);
        // Inflating against the parent with attachToRoot false gives the view layout params, which
        // are then given the computed width.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = itemWidth;
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    /**
     * item控件数据填充
     */
    @Override
    public void onBindViewHolder(@NonNull OptionalTopAdapter.ItemViewHolder holder, int position) {

        holder.title.setText(items.get(position).getTitle());
        ImageLoaderUtil.load(items.get(position).getImages(),
                R.mipmap.ic_default_user_img,
                holder.icon);
        // The position captured at bind time is passed on to the listener together with the item
        // at that index.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    /**
     * item点击事件
     */
    private void onItemClick(int position, View view) {
        listener.onItemClcik(items.get(position), position);
    }

    /**
     * The caller's list becomes the backing list itself, so later changes to it show up here only
     * after another notify.
     */
    public void setItems(List<GlobalAdsInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<GlobalAdsInfo> getItems() {
        return items;
    }

    /**
     * item控件
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView icon;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.iv_func_img);
            title = view.findViewById(R.id.tv_title_name);
        }
    }
}
