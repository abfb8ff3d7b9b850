/*
 * Holds the title and icon views of one function tile, looking each up once by id so that binding
 * code can set them directly.
 */
package com.cn.norrilor.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.norrilor.R;

public class TopFuncViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView icon;

    public TopFuncViewHolder(@NonNull View view) {
        super(view);
        title = view.findViewById(R.id.tv_title_name);
        icon = view.findViewById(R.id.iv_func_img);
    }
}
