/*
 * Shows a dialog with a four-column grid of entries and sends each tap to one ShowMoreListener
 * callback, chosen by the row's type code. loadItems builds the rows with fixed labels and icons.
 * One row is an on/off switch: its state is read from IndicatorSettings, written back there on
 * each tap, and the dialog stays open while it flips. Constructing through KLineMoreBuilder
 * inflates, fills and shows the dialog at once. The listener is read from the builder at tap time.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.hq.HqResources;
import cn.ixrelor.quote.indicator.IndicatorSettings;

import java.util.ArrayList;
import java.util.List;

public class KLineMoreDialog {

    /**
     * These distinct codes, from 100 to 105, are stored in each row's type and matched in
     * onItemClick and convert.
     */
    public static int TYPE_KLINE_TYPE = 100;

    public static int TYPE_CYCLE_PREFERENCES = 101;

    public static int TYPE_TECHNICAL_INDICATORS = 102;

    public static int TYPE_TRADE_PREFERENCES = 103;

    public static int TYPE_KLINE_THEME = 104;

    public static int TYPE_PRICE_WARNING = 105;

    private KLineMoreBuilder builder;

    private final CustomDialog dialog;

    private RecyclerView recyclerView;

    private ShowMoreAdapter adapter;

    private TextView cancelButton;

    /**
     * initViews fills the grid before showFullAt, so the dialog opens with its rows in place.
     */
    public KLineMoreDialog(KLineMoreBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        View dialogView = View.inflate(builder.context, HqResources.layout.layout_k_line_show_more, null);
        initViews(dialogView);
        dialog.showFullAt(dialogView, true, 2, false);
    }

    private void initViews(View dialogView) {
        cancelButton = (TextView) dialogView.findViewById(HqResources.id.cancel);
        recyclerView = (RecyclerView) dialogView.findViewById(HqResources.id.recycleView);
        recyclerView.setLayoutManager(new GridLayoutManager(builder.context, 4));
        adapter = new ShowMoreAdapter();
        recyclerView.setAdapter(adapter);
        loadItems();
        initListeners();
    }

    private void initListeners() {
        cancelButton.setOnClickListener(this::onCancelClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * With no listener set, every tap is ignored. The dialog stays open and the switch does not
     * flip. The row is read from the clicked adapter's data and cast to MenuBean.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        if (builder.listener == null) return;
        MenuBean item = (MenuBean) adapter.getData().get(position);
        // The dialog is dismissed for every row except the toggle row, before the row's action
        // runs.
        if (item.type != TYPE_PRICE_WARNING) dismiss();
        if (item.type == TYPE_KLINE_TYPE) {
            builder.listener.onKLineTypeClick();
        } else if (item.type == TYPE_KLINE_THEME) {
            builder.listener.onThemeClick();
        } else if (item.type == TYPE_CYCLE_PREFERENCES) {
            builder.listener.onCycleClick();
            dismiss();
        } else if (item.type == TYPE_TECHNICAL_INDICATORS) {
            builder.listener.onIndicatorClick();
        } else if (item.type == TYPE_TRADE_PREFERENCES) {
            builder.listener.onTradeClick();
        } else if (item.type == TYPE_PRICE_WARNING) {
            // The switch flips the row's own flag and writes the item back at its position in the
            // adapter. It then saves the new state to IndicatorSettings and tells the listener, so
            // the listener sees a state that is already saved. Example: the stored value is true,
            // a tap sets isOpen to false, and setHighLowLabelShown(false) is called.
            item.isOpen = !item.isOpen;
            this.adapter.setData(position, item);
            IndicatorSettings.setHighLowLabelShown(item.isOpen);
            builder.listener.onItemToggle(adapter, item, position);
        }
    }

    /**
     * The id field holds the drawable used as a row's icon, and type selects the callback in
     * onItemClick. The switch row starts from the stored setting. convert ignores that row's id
     * and picks its on or off image from isOpen.
     */
    private void loadItems() {
        List<MenuBean> menuBeans = new ArrayList<>();
        MenuBean menuBean = new MenuBean();
        menuBean.type = TYPE_KLINE_TYPE;
        menuBean.name = "K线类型";
        menuBean.id = HqResources.mipmap.ic_k_line_type;
        menuBeans.add(menuBean);

        MenuBean menuBean2 = new MenuBean();
        menuBean2.type = TYPE_CYCLE_PREFERENCES;
        menuBean2.name = "周期偏好";
        menuBean2.id = HqResources.mipmap.ic_cycle_preferences;
        menuBeans.add(menuBean2);

        MenuBean menuBean3 = new MenuBean();
        menuBean3.type = TYPE_TECHNICAL_INDICATORS;
        menuBean3.name = "技术指标";
        menuBean3.id = HqResources.mipmap.ic_technical_indicators;
        menuBeans.add(menuBean3);

        MenuBean menuBean4 = new MenuBean();
        menuBean4.type = TYPE_TRADE_PREFERENCES;
        menuBean4.name = "交易偏好";
        menuBean4.id = HqResources.mipmap.ic_trade_preferences;

        MenuBean menuBean5 = new MenuBean();
        menuBean5.type = TYPE_KLINE_THEME;
        menuBean5.name = "K线主题";
        menuBean5.id = HqResources.mipmap.ic_k_line_theme;
        menuBeans.add(menuBean5);

        MenuBean menuBean6 = new MenuBean();
        menuBean6.type = TYPE_PRICE_WARNING;
        menuBean6.name = "高低标签";
        menuBean6.isOpen = IndicatorSettings.isHighLowLabelShown();
        menuBean6.id = HqResources.mipmap.ic_prices_early_warning_turn_on;
        menuBeans.add(menuBean6);

        adapter.setNewData(menuBeans);
    }

    /**
     * Only reacts to the cancel view itself, then closes the dialog.
     */
    private void onCancelClick(View view) {
        if (view == cancelButton) {
            dismiss();
        }
    }

    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        if (dialog == null) return false;
        return dialog.isShowing();
    }

    public void show() {
        if (dialog != null && !isShowing()) dialog.show();
    }

    /**
     * onItemToggle receives the adapter that reported the click, the flipped item and its
     * position. Every other callback runs after the dialog has been dismissed.
     */
    public interface ShowMoreListener {
        void onKLineTypeClick();

        void onItemToggle(BaseRecyclerAdapter adapter, MenuBean item, int position);

        void onCycleClick();

        void onIndicatorClick();

        void onTradeClick();

        void onThemeClick();
    }

    public static class KLineMoreBuilder {
        public Context context;
        public ShowMoreListener listener;

        public KLineMoreBuilder(Context context) {
            this.context = context;
        }

        public KLineMoreBuilder setListener(ShowMoreListener listener) {
            this.listener = listener;
            return this;
        }

        public KLineMoreDialog build() {
            return new KLineMoreDialog(this);
        }
    }

    /**
     * Both image views have their visibility set on every bind, because a recycled holder may last
     * have shown the other kind of row.
     */
    public class ShowMoreAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

        public ShowMoreAdapter() {
            super(HqResources.layout.item_hq_k_line_dialog_show_more);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuBean menuBean, int position) {
            if (menuBean.type == TYPE_PRICE_WARNING) {
                holder.setVisible(HqResources.id.iv_toggle, true);
                holder.setVisible(HqResources.id.item_drawable, false);
                if (menuBean.isOpen) {
                    holder.setImageResource(HqResources.id.iv_toggle, HqResources.mipmap.ic_prices_early_warning_turn_on);
                } else {
                    holder.setImageResource(HqResources.id.iv_toggle, HqResources.mipmap.ic_prices_early_warning_turn_off);
                }
            } else {
                holder.setVisible(HqResources.id.iv_toggle, false);
                holder.setVisible(HqResources.id.item_drawable, true);
                holder.setImageResource(HqResources.id.item_drawable, menuBean.id);
            }
            holder.setText(HqResources.id.item_name, menuBean.name);
        }
    }
}
