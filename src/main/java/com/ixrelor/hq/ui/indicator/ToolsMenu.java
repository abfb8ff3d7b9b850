/*
 * Shows wrap-content popup lists of tool rows, centered on a given x and placed just above an
 * anchor view. createToolItems builds the rows for two tool sets. Selection lives in each row's
 * isOpen flag. The adapter's selectedPosition is refreshed from those flags as rows are bound, and
 * updateSelection uses it so that tapping the selected row again clears the selection. A tap
 * updates the flags, reports the row and its position to the builder's listener, then closes the
 * popup. The builder's type only changes how a selected row's text is colored.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.hq.HqResources;
import cn.ixrelor.quote.QuoteResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ToolsMenu {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    /**
     * 画线工具
     */
    public static final int TYPE_DRAW_TOOLS = 100;
    public static final int TYPE_SPECIAL_TOOLS = 101;


    /**
     * Any type other than TYPE_DRAW_TOOLS gets the special-tools array. Rows get a 1-based type
     * equal to their position plus one, so four names yield types 1 to 4.
     */
    public static List<MenuBean> createToolItems(Context context, int type) {
        String[] strings;
        if (type == TYPE_DRAW_TOOLS) {
            strings = context.getResources().getStringArray(HqResources.array.str_draw_tools);
        } else {
            strings = context.getResources().getStringArray(HqResources.array.str_special_tools);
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

    public interface ToolsItemClickListener {
        void itemClick(MenuBean menuBean, int index);
    }

    public static class ToolsMenuBuilder {

        public Context context;
        private List<MenuBean> items = new ArrayList<>();
        /**
         * Must be set before any row is tapped, because onItemClick calls it without a null check.
         */
        private ToolsItemClickListener listener;
        /**
         * Passed to the adapter, where only a comparison with TYPE_DRAW_TOOLS uses it.
         */
        private int type;


        public ToolsMenuBuilder(@NonNull Context context) {
            this.context = context;
        }

        public ToolsMenuBuilder setItemClickListener(@NonNull ToolsItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ToolsMenuBuilder setItems(List<MenuBean> items) {
            this.items = items;
            return this;
        }

        public ToolsMenuBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public ToolsMenu build() {
            return new ToolsMenu(this);
        }
    }


    private ToolsAdapter adapter;
    public ToolsMenuBuilder builder;
    private PopupWindow popupWindow;
    private View contentView;
    private RecyclerView recyclerView;
    private LinearLayout container;

    /**
     * The window must exist before initViews sets its content, and the adapter must exist before
     * setupItemClick registers on it.
     */
    public ToolsMenu(ToolsMenuBuilder builder) {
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
     * The rows' isOpen flags already hold the new state when the listener runs. For example,
     * tapping the selected row again reports that row with isOpen false.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View itemView, int position) {
        this.adapter.updateSelection(position); // 更新选中项
        MenuBean selectedMenu = this.adapter.getData().get(position);
        builder.listener.itemClick(selectedMenu, position);
        dismiss();
    }

    /**
     * The content is measured first, because the window has not been laid out yet and its size is
     * needed for placement. x is the screen x of the popup's center, and the popup's bottom edge
     * meets the anchor's top. Example: the anchor's top is at 800 and the content measures 240 by
     * 300, so x = 500 places it at (380, 500).
     */
    public void showAtPosition(View anchorView, int x) {
        if (popupWindow != null && !isShowing()) {
            final int[] screenLocation = new int[2];
            anchorView.getLocationOnScreen(screenLocation);
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, x - popupWindow.getContentView().getMeasuredWidth() / 2, screenLocation[1] - popupWindow.getContentView().getMeasuredHeight());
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
     * No start position is passed, because the adapter derives the selected row from the isOpen
     * flags while binding.
     */
    private void initViews() {
        contentView = LayoutInflater.from(builder.context).inflate(HqResources.layout.base_layout_pop_view, null);
        container = (LinearLayout) contentView.findViewById(HqResources.id.ll_pop);
        recyclerView = (RecyclerView) contentView.findViewById(HqResources.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(builder.context, QuoteResourceIds.color.line_color)));
        adapter = new ToolsAdapter(builder.items, builder.type);
        recyclerView.setAdapter(adapter);
        container.setBackgroundResource(HqResources.mipmap.ic_pop_center);
        popupWindow.setContentView(contentView);
    }

    /**
     * A width and height of -2 are ViewGroup.LayoutParams.WRAP_CONTENT, which showAtPosition
     * relies on when it uses the measured size.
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
     * Because selectedPosition is re-derived during binding, the new rows' isOpen flags decide the
     * selection once they are drawn.
     */
    public void setData(List<MenuBean> menuBeans) {
        builder.items = menuBeans;
        if (adapter != null) {
            adapter.setNewData(menuBeans);
        }
    }

    public class ToolsAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        /**
         * -1 means no row is selected.
         */
        private int selectedPosition = -1;
        private int toolType;

        public ToolsAdapter(List<MenuBean> list, int type) {
            super(HqResources.layout.item_pop_k_line_detail, list);
            toolType = type;
        }


        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            helper.setImageResource(HqResources.id.iv_item_img, item.id);
            if (item.isOpen) {
                selectedPosition = position;
                if (toolType == TYPE_DRAW_TOOLS) {
                    helper.setTextColor(HqResources.id.tv_item_name, context.getResources().getColor(HqResources.color.text_non_import));
                } else {
                    helper.setTextColor(HqResources.id.tv_item_name, context.getResources().getColor(HqResources.color.theme_color));
                }
            } else {
                if (selectedPosition == position) {
                    selectedPosition = -1;
                }
                helper.setTextColor(HqResources.id.tv_item_name, context.getResources().getColor(HqResources.color.text_non_import));
            }
            helper.setText(HqResources.id.tv_item_name, item.name);
        }

        /**
         * Tapping the selected row again sets position to -1, so the loop closes every row. Any
         * other tap leaves only the tapped row open. Example: with row 2 selected, tapping 2
         * closes all rows and tapping 4 opens only row 4. A full rebind follows, and convert
         * records the new selectedPosition.
         */
        public void updateSelection(int position) {
            if (position == selectedPosition) {
                selectedPosition = -1;
                position = -1;
            }
            if (getData() == null || getData().isEmpty()) return;
            for (int i = 0; i < getData().size(); i++) {
                MenuBean menuBean = getData().get(i);
                menuBean.isOpen = false;
                if (i == position) {
                    menuBean.isOpen = true;
                }
            }
            notifyDataSetChanged();
        }
    }

}
