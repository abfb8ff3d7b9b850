/*
 * Shows a bottom-anchored grid of share menu entries built from ShareDialogBuilder. The
 * constructor inflates the layout, can reveal a title bar and image, sets up a RecyclerView grid
 * with the builder's column count and positions the CustomDialog. setMenus later fills the grid
 * and attaches the click handler, and show() displays it. Tapping an entry passes its type to the
 * builder's listener and then dismisses the dialog.
 */
package com.ixrelor.base.ui.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    /**
     * Menu type codes passed to ShareItemListener; createMenuList here produces only TYPE_SAVE.
     */
    public static final int TYPE_SAVE = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;
    public static final int TYPE_FIFTH = 4;
    private final ImageView imageView;
    public List<MenuBean> menuList;
    private final MenuAdapter adapter;
    private boolean showTitle = false;
    public ShareDialogBuilder builder;
    private CustomDialog dialog;

    public ShareDialog(ShareDialogBuilder builder) {
        this.builder = builder;
        // Copied from the builder; when true, the dialog is also made full-screen when it is
        // positioned.
        this.showTitle = builder.showTitle;
        dialog = new CustomDialog(builder.context);
        View view = LayoutInflater.from(builder.context).inflate(AppResources.layout.dialog_share, null, false);
        TitleView titleView = view.findViewById(AppResources.id.share_title);
        titleView.setOnTitleViewOnClickListener(index -> onTitleClick(index));
        imageView = view.findViewById(AppResources.id.share_img);
        // Can only turn the title and image on; when showTitle is false they keep the visibility
        // set in the layout.
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = view.findViewById(AppResources.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(builder.context, builder.columns));
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);

        dialog.showFullAt(view, true, CustomDialog.POSITION_BOTTOM, showTitle);
    }

    /**
     * Title click indexes 0 and 5 close the dialog, and all others are ignored.
     */
    private void onTitleClick(int index) {
        if (index == 0 || index == 5) {
            dismiss();
        }
    }

    /**
     * 设置列表数据
     *
     * @param menus 数据源
     */
    public void setMenus(List<MenuBean> menus) {
        // Replaces the grid's data and attaches the item click handler, so entries respond to taps
        // only after this has been called.
        if (adapter != null) {
            adapter.setNewData(menus);
            adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        }
    }

    /**
     * Looks up the tapped entry through this.adapter rather than the lambda's adapter argument,
     * and needs the builder's listener to be set.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        List data = this.adapter.getData();
        MenuBean menu = (MenuBean) data.get(position);
        builder.listener.onClick(menu.type);
        dismiss();
    }

    /**
     * A null bitmap is ignored and the current image is left as it is.
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void show() {
        if (dialog != null && !isDialogShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Returns a new list holding one save entry, with type TYPE_SAVE and the save icon, when
     * showSave is true, or an empty list otherwise; pass it to setMenus to display it.
     */
    public List<MenuBean> createMenuList(boolean showSave) {
        List<MenuBean> menus = new ArrayList<>();
        if (showSave) {
            MenuBean bean = new MenuBean();
            bean.type = TYPE_SAVE;
            bean.name = "保存";
            bean.id = AppResources.mipmap.ic_share_save;
            menus.add(bean);
        }
        return menus;
    }

    /**
     * Binds each MenuBean's name to the label and its id, used as an image resource, to the icon.
     */
    private class MenuAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        public MenuAdapter() {
            super(AppResources.layout.item_menu_vertical);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            helper.setText(AppResources.id.menu_name, item.name);
            helper.setImageResource(AppResources.id.menu_img, item.id);
        }

    }

    public interface ShareItemListener {
        void onClick(int type);
    }

    public static class ShareDialogBuilder {

        /**
         * Grid column count, 5 unless setColumns changes it.
         */
        private int columns = 5;
        public ShareItemListener listener;
        public Context context;
        private boolean showTitle;

        public ShareDialogBuilder(@NonNull Context context) {
            this.context = context;
        }

        public ShareDialogBuilder setColumns(@NonNull int columns) {
            this.columns = columns;
            return this;
        }

        public ShareDialogBuilder setListener(@NonNull ShareItemListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialogBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
