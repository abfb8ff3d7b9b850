/*
 * Shows wrap-content popup lists of rows below an anchor view, and builds the row lists for three
 * kinds of popup in createMenuItems. A caller gives DropdownMenuBuilder the rows, the starting
 * highlighted position and a click listener. build() then creates the PopupWindow, inflates the
 * list into it and wires clicks, in that order, because initViews sets content on the window that
 * already exists. A tapped row is highlighted and reported with its position to the listener, and
 * then the popup closes. setData swaps the rows in both the builder and the adapter.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.hq.HqResources;

import java.util.ArrayList;
import java.util.List;

public class DropdownMenu {


    /**
     * 委托弹窗
     */
    public static final int TYPE_ENTRUST = 1;

    /**
     * 委托时机弹窗
     */
    public static final int TYPE_ENTRUST_TIME = 2;

    /**
     * 方向弹窗
     */
    public static final int TYPE_DIRECTION = 3;

    /**
     * Picks the string array by type. For TYPE_DIRECTION it also checks whether indexTypeCode is
     * "F3" or "F5", which gives a null-tolerant comparison. Any other type, including
     * TYPE_ENTRUST_TIME and unknown values, takes the last branch and chooses by
     * TradePropertyEnum.isMatch(productCode). Each row gets a 1-based type equal to its position
     * plus one, so three names yield types 1, 2 and 3.
     */
    public static List<MenuBean> createMenuItems(Context context, int type, String productCode, String indexTypeCode) {
        String[] strings;
        if (type == TYPE_ENTRUST) {
            strings = context.getResources().getStringArray(HqResources.array.str_draw_entrust_type);
        } else if (type == TYPE_DIRECTION) {
            if ("F3".equals(indexTypeCode) || "F5".equals(indexTypeCode)) {
                strings = context.getResources().getStringArray(HqResources.array.str_draw_direction_type1);
            } else {
                strings = context.getResources().getStringArray(HqResources.array.str_draw_direction_type2);
            }
        } else {
            if (TradePropertyEnum.isMatch(productCode)) {
                strings = context.getResources().getStringArray(HqResources.array.str_draw_entrust_time_matcher);
            } else {
                strings = context.getResources().getStringArray(HqResources.array.str_draw_entrust_time_cfd);
            }
        }

        List<MenuBean> menuBeans = new ArrayList<>();
        for (int m = 0; m < strings.length; m++) {
            MenuBean menuBean = new MenuBean();
            menuBean.name = strings[m];
            menuBean.type = m + 1;
            menuBeans.add(menuBean);
        }
        return menuBeans;
    }

    public interface DropdownItemClickListener {
        void itemClick(MenuBean menuBean, int index);
    }

    public static class DropdownMenuBuilder {

        public Context context;
        /**
         * Defaults to an empty list, so building without setItems shows an empty popup rather than
         * failing.
         */
        private List<MenuBean> items = new ArrayList<>();
        /**
         * Must be set before any row is tapped, because onItemClick calls it without a null check.
         */
        private DropdownItemClickListener listener;
        /**
         * The position highlighted at build time. It is not checked against the list size, so an
         * out-of-range value highlights nothing.
         */
        private int selectedIndex = 0;

        public DropdownMenuBuilder(@NonNull Context context) {
            this.context = context;
        }

        public DropdownMenuBuilder setItemClickListener(@NonNull DropdownItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DropdownMenuBuilder setItems(List<MenuBean> items) {
            this.items = items;
            return this;
        }

        public DropdownMenuBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public DropdownMenu build() {
            return new DropdownMenu(this);
        }
    }


    private DropdownAdapter adapter;
    public DropdownMenuBuilder builder;
    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayout container;

    /**
     * initPopupWindow must come first, because initViews puts its content into that window.
     * setupItemClick needs the adapter that initViews creates.
     */
    public DropdownMenu(DropdownMenuBuilder builder) {
        this.builder = builder;
        initPopupWindow();
        initViews();
        setupItemClick();
    }


    private void setupItemClick() {
        if (adapter != null) {
            adapter.setOnItemClickListener(this::onItemClick);
        }
    }

    /**
     * The highlight is updated before the listener runs, and the popup is dismissed only after it
     * returns, so the listener sees the popup still showing.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View itemView, int position) {
        this.adapter.updateSelection(position); // 更新选中项
        MenuBean selectedMenu = this.adapter.getData().get(position);
        builder.listener.itemClick(selectedMenu, position);
        dismiss();
    }

    /**
     * Opens below the anchor. A call while the popup is already open is ignored.
     */
    public void show(View anchorView) {
        if (popupWindow != null && !isShowing()) {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        if (popupWindow != null && isShowing()) popupWindow.dismiss();
    }

    public boolean isShowing() {
        if (popupWindow == null) return false;
        return popupWindow.isShowing();
    }

    /**
     * The adapter shares the builder's list. The start position is set before setAdapter, so the
     * first bind already shows the highlight.
     */
    private void initViews() {
        contentView = LayoutInflater.from(builder.context).inflate(HqResources.layout.base_layout_pop_view, null);
        container = (LinearLayout) contentView.findViewById(HqResources.id.ll_pop);
        recyclerView = (RecyclerView) contentView.findViewById(HqResources.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(builder.context, HqResources.color.line_color)));
        adapter = new DropdownAdapter(builder.items);
        adapter.setSelectedPosition(builder.selectedIndex);
        recyclerView.setAdapter(adapter);
        container.setBackgroundResource(HqResources.mipmap.popup_dropdown_right);
        popupWindow.setContentView(contentView);
    }

    /**
     * A width and height of -2 are ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the
     * measured size of its content.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(builder.context);
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }

    /**
     * The highlighted position is kept, so after the swap it marks whatever row sits at that index
     * in the new list.
     */
    public void setData(List<MenuBean> menuBeans) {
        builder.items = menuBeans;
        if (adapter != null) {
            adapter.setNewData(menuBeans);
        }
    }

    /**
     * Highlights by position alone and ignores any isOpen flag on the rows.
     */
    public class DropdownAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        private int selectedPosition = 0;

        public DropdownAdapter(List<MenuBean> list) {
            super(HqResources.layout.item_pop_goto_trade_param, list);
        }

        /**
         * Does not trigger a redraw, so the change only shows on the next bind.
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            if (position == selectedPosition) {
                helper.setTextColor(HqResources.id.tv_item_name, context.getResources().getColor(HqResources.color.theme_color));
            } else {
                helper.setTextColor(HqResources.id.tv_item_name, context.getResources().getColor(HqResources.color.text_non_import));
            }
            helper.setText(HqResources.id.tv_item_name, item.name);
        }

        /**
         * Tapping the row that is already highlighted does nothing. Any other tap rebinds every
         * row so that the old highlight is cleared.
         */
        public void updateSelection(int position) {
            if (position != selectedPosition) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }
    }

}
