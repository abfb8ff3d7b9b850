/*
 * Lays out member-center entries as fixed-width cells, each a URL-loaded image with a title, and
 * reports taps to one OnItemClickListener. RecyclerView's onCreateViewHolder and onBindViewHolder
 * hand off to createHolder and bindHolder. The items list is shared by binding, clicks and
 * getItemCount, and setItems replaces it whole.
 */
package com.ixrelor.account.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelor.account.R;
import com.ixrelor.account.bean.MemberCenterBean;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.listener.OnItemClickListener;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterAdapter extends RecyclerView.Adapter {

    public List<MemberCenterBean.AppMembercenterCommonBean> items = new ArrayList<>();
    private int itemWidth = 0;
    private OnItemClickListener clickListener;

    public MemberCenterAdapter() {
        // Five cells share the screen width less a 10dp margin, in whole pixels: on a 1080px
        // screen where dpToPx(10.0F) returns 30, each cell is (1080 - 30) / 5 = 210px.
        itemWidth = (ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dpToPx(10.0F)) / 5;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders and it always builds a
        // GridHolder.
        bindHolder((GridHolder) holder, position);
    }

    @NonNull
    public GridHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.item_other_menu, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Inflating with the parent gives the view layout params to edit, and only the width is
        // replaced so every cell gets the same size.
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        return new GridHolder(view);
    }

    public void bindHolder(@NonNull GridHolder holder, int position) {
        holder.name.setText(items.get(position).getTitle());
        ImageLoaderUtil.load(items.get(position).getImages(), holder.icon);
        // The listener keeps the position from bind time, so a tap reports the item at that index
        // in the current list.
        holder.itemView.setOnClickListener((v) -> onItemClick(position, v));
    }

    private void onItemClick(int position, View view) {
        clickListener.onItemClcik(items.get(position), position);
    }

    public void setItems(List<MemberCenterBean.AppMembercenterCommonBean> items) {
        // The given list is kept as is, not copied, and the whole grid is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<MemberCenterBean.AppMembercenterCommonBean> getItems() {
        return items;
    }

    public class GridHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView name;

        public GridHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_menu_img);
            name = itemView.findViewById(R.id.item_menu_name);
        }
    }

}
