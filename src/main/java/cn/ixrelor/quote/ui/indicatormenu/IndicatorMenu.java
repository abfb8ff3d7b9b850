/*
 * Shows a popup list of chart indicators: main-chart ones (SMA, BOLL, SR, types 1 to 3) or
 * sub-chart ones (MACD, RSI, KDJ, CCI, ATR, types 6 to 10). Builder supplies the context and the
 * change listener, and the constructor builds the popup with an empty list. setMenuType fills the
 * list from IndicatorSettings, marking the stored indicator as open, and must run before showAt. A
 * tap toggles the item, writes the choice or 0 to IndicatorSettings, tells the listener and closes
 * the popup.
 */
package cn.ixrelor.quote.ui.indicatormenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.indicator.IndicatorSettings;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IndicatorMenu {
    /**
     * TYPE_MAIN and TYPE_SUB pick which list is shown and also tag each MenuBean's itemType, which
     * applyIndicator uses to choose the setting to write.
     */
    public static final int TYPE_MAIN = -2;
    public static final int TYPE_SUB = -1;
    private final Builder builder;
    private View contentView;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    /**
     * Also picks the popup offsets in showAt; it is main until setMenuType changes it.
     */
    private int menuType = TYPE_MAIN;
    private LinearLayout popLayout;

    public IndicatorMenu(Builder builder) {
        this.builder = builder;
        initView();
    }

    private void initView() {
        popupWindow = new PopupWindow(builder.context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();

        contentView = LayoutInflater.from(builder.context).inflate(QuoteResourceIds.layout.base_layout_pop_view, null);
        popLayout = contentView.findViewById(QuoteResourceIds.id.ll_pop);
        recyclerView = contentView.findViewById(QuoteResourceIds.id.recycleView);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(1,
                ContextCompat.getColor(builder.context, QuoteResourceIds.color.line_color)));

        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
        // Background used until setMenuType swaps in the top-left or bottom-left one.
        popLayout.setBackgroundResource(QuoteResourceIds.mipmap.ic_pop_center);
        //add view
        popupWindow.setContentView(contentView);
        adapter.setOnItemClickListener((recyclerAdapter, view, position) -> onItemClick(recyclerAdapter, view, position));
    }

    private void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
        // Selection runs first, so isOpen already holds the toggled state when applyIndicator and
        // the listener read it; builder.listener must be set, as it is called directly.
        adapter.selectItem(position);
        applyIndicator((MenuBean) adapter.getData().get(position));
        builder.listener.change((MenuBean) adapter.getData().get(position));
        dismiss();
    }

    /**
     * 应用指标
     *
     * @param bean MenuBean
     */
    private void applyIndicator(MenuBean bean) {
        if (bean == null) return;
        // An item left open stores its type; an item toggled off stores 0. For example, tapping
        // the open BOLL entry closes it and sets the main indicator to 0.
        if (bean.itemType == TYPE_MAIN) {
            if (bean.isOpen) {
                IndicatorSettings.setMainIndicator(bean.type);
            } else {
                IndicatorSettings.setMainIndicator(0);
            }
        } else if (bean.itemType == TYPE_SUB) {
            if (bean.isOpen) {
                IndicatorSettings.setSubIndicator(bean.type);
            } else {
                IndicatorSettings.setSubIndicator(0);
            }
        }
    }

    public void setMenuType(@NonNull int menuType) {
        this.menuType = menuType;
        if (adapter == null) return;
        // Any value other than TYPE_MAIN gets the sub list.
        if (menuType == TYPE_MAIN) {
            adapter.setNewData(buildMainMenu());
            popLayout.setBackgroundResource(QuoteResourceIds.mipmap.pop_left_top);
        } else {
            adapter.setNewData(buildSubMenu());
            popLayout.setBackgroundResource(QuoteResourceIds.mipmap.pop_left_down);
        }
    }

    public void showAt(View view, int offsetX, int offsetY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        view.measure(0, 0);
        // Measuring with unspecified size gives the content height that the sub placement needs.
        popupWindow.getContentView().measure(0, 0);
        // A popup already on screen is not moved or reopened.
        if (popupWindow != null && !popupWindow.isShowing()) {
            // X is offsetX plus 5 dp for main or 10 dp for sub. For main, y is the anchor's screen
            // top plus 26 dp plus offsetY. For sub, y subtracts the popup's measured height from
            // the anchor top plus 63 dp plus offsetY, so the popup's bottom edge lands there.
            popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, offsetX + ScreenUtils.getInstance().dpToPx(menuType == TYPE_MAIN ? 5.0F : 10.0F),
                    menuType == TYPE_MAIN ? location[1] + ScreenUtils.getInstance().dpToPx(41.0F) + offsetY - ScreenUtils.getInstance().dpToPx(15.0F) : location[1] + ScreenUtils.getInstance().dpToPx(63.0F) + offsetY - popupWindow.getContentView().getMeasuredHeight());
        }
    }


    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private List<MenuBean> buildMainMenu() {
        int indicator = IndicatorSettings.getMainIndicator();
        List<MenuBean> list = new ArrayList<>();
        MenuBean bean = new MenuBean();
        bean.type = 1;
        bean.itemType = TYPE_MAIN;
        // isOpen is true only for the entry whose type matches the stored setting; a stored 0
        // leaves every entry closed.
        bean.isOpen = bean.type == indicator;
        bean.name = "SMA";
        list.add(bean);

        bean = new MenuBean();
        bean.type = 2;
        bean.name = "BOLL";
        bean.itemType = TYPE_MAIN;
        bean.isOpen = bean.type == indicator;
        list.add(bean);

        bean = new MenuBean();
        bean.type = 3;
        bean.name = "SR";
        bean.itemType = TYPE_MAIN;
        bean.isOpen = bean.type == indicator;
        list.add(bean);
        return list;
    }

    private List<MenuBean> buildSubMenu() {
        // Same rule as the main list, checked against the stored sub indicator.
        int indicator = IndicatorSettings.getSubIndicator();
        List<MenuBean> list = new ArrayList<>();
        MenuBean bean = new MenuBean();
        bean.type = 6;
        bean.name = "MACD";
        bean.itemType = TYPE_SUB;
        bean.isOpen = bean.type == indicator;
        list.add(bean);

        bean = new MenuBean();
        bean.type = 7;
        bean.name = "RSI";
        bean.itemType = TYPE_SUB;
        bean.isOpen = bean.type == indicator;
        list.add(bean);

        bean = new MenuBean();
        bean.type = 8;
        bean.name = "KDJ";
        bean.itemType = TYPE_SUB;
        bean.isOpen = bean.type == indicator;
        list.add(bean);

        bean = new MenuBean();
        bean.type = 9;
        bean.name = "CCI";
        bean.itemType = TYPE_SUB;
        bean.isOpen = bean.type == indicator;
        list.add(bean);

        bean = new MenuBean();
        bean.type = 10;
        bean.name = "ATR";
        bean.itemType = TYPE_SUB;
        bean.isOpen = bean.type == indicator;
        list.add(bean);

        return list;
    }

    public interface OnMenuChangeListener {
        void change(MenuBean indicator);
    }

    public static class Builder {
        public Context context;
        public OnMenuChangeListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(@NonNull OnMenuChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public IndicatorMenu build() {
            return new IndicatorMenu(this);
        }
    }

    public class MenuAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        /**
         * Position of the open item seen during the last binding, or -1; selectItem compares
         * against it to toggle.
         */
        private int selectedIndex = -1;

        public MenuAdapter() {
            super(QuoteResourceIds.layout.item_pop_k_line_change);
        }


        @Override
        protected void convert(BaseViewHolder holder, MenuBean item, int position) {
            // The icon comes from each bean's id field.
            holder.setImageResource(QuoteResourceIds.id.iv_item_img, item.id);
            if (item.isOpen) {
                // Binding an open item records its position, and binding a closed item at the
                // recorded position forgets it, so the index follows isOpen after a refresh.
                selectedIndex = position;
                holder.setTextColor(QuoteResourceIds.id.tv_item_name, context.getResources()
                        .getColor(QuoteResourceIds.color.theme_color));
            } else {
                if (selectedIndex == position) {
                    selectedIndex = -1;
                }
                holder.setTextColor(QuoteResourceIds.id.tv_item_name, context.getResources()
                        .getColor(QuoteResourceIds.color.text_non_import));
            }
            holder.setText(QuoteResourceIds.id.tv_item_name, item.name);
        }

        /**
         * 选择一个item
         *
         * @param position
         */
        public void selectItem(int position) {
            // Tapping the item already selected turns everything off: with selectedIndex 1,
            // tapping 1 closes every item, while tapping 2 opens only item 2.
            if (position == selectedIndex) {
                selectedIndex = -1;
                position = -1;
            }
            // On an empty list, selectedIndex may already be reset by the step above.
            if (getData() == null || getData().isEmpty())
                return;
            for (int i = 0; i < getData().size(); i++) {
                MenuBean cover = getData().get(i);
                cover.isOpen = false;
                if (position == i) {
                    cover.isOpen = true;
                }
            }
            // The rebind through convert moves selectedIndex to the newly open item.
            MenuAdapter.this.notifyDataSetChanged();
        }
    }
}
