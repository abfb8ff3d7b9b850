/*
 * Shows a dialog for choosing how K-line data is drawn (area, candle, bamboo or line) and stores
 * the choice in IndicatorSettings. The constructor inflates a cycle-preferences layout, retitles
 * it, fills a four-column grid with one entry per KLineShowType and shows the dialog. Tapping an
 * entry moves the single isOpen flag in the adapter. Confirm closes the dialog, saves the open
 * entry's type and passes that entry, or null if none is open, to the builder's listener.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixrelor.quote.bean.KLineShowType;
import cn.ixrelor.quote.indicator.IndicatorSettings;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.hq.HqResources;

import java.util.ArrayList;
import java.util.List;

/**
 * K线类型选择对话框
 */

public class KLineTypePopup {
    private TypePopupBuilder builder;
    private CustomDialog dialog;

    private TextView titleView;
    private TextView confirmView;
    private RecyclerView recyclerView;

    private TypeAdapter adapter;

    public KLineTypePopup(TypePopupBuilder builder) {
        this.builder = builder;
        this.dialog = new CustomDialog(builder.context);
        View contentView = View.inflate(builder.context, HqResources.layout.layout_cycle_preferences, null);
        initViews(contentView);
        // The dialog is shown here, so build() already displays the popup; show() only redisplays
        // it after a dismiss.
        dialog.showFullAt(contentView, true, 2, false);
    }

    private void initViews(View contentView) {
        titleView = contentView.findViewById(HqResources.id.title);
        // The title in the inflated layout is overwritten with the K-line type label.
        titleView.setText(contentView.getContext().getString(HqResources.string.str_k_line_type));

        recyclerView = contentView.findViewById(HqResources.id.recycleView);
        confirmView = contentView.findViewById(HqResources.id.confirm);
        recyclerView.setLayoutManager(new GridLayoutManager(builder.context, 4));
        adapter = new TypeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(builder.context.getResources().getColor(HqResources.color.base_bg_content));
        // loadTypes and bindListeners both use the adapter, so they run after it is attached.
        loadTypes();
        bindListeners();
    }

    private void bindListeners() {
        confirmView.setOnClickListener(this::onConfirmClick);
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (adapter, view, position) -> onItemSelected(adapter, view, position));
    }

    private void onItemSelected(BaseRecyclerAdapter adapter, View view, int position) {
        // Only the adapter's flags change here; nothing is saved until confirm.
        this.adapter.selectItem(position);
    }

    /**
     * 点击确定，设置当前选中的K线类型
     *
     * @param view 点击的View
     */
    private void onConfirmClick(View view) {
        if (view == confirmView) {
            // The type is saved before the listener runs, so the listener can read it back from
            // IndicatorSettings.
            dismiss();
            MenuBean item = adapter.getSelectedItem();
            // With no open entry, for example when the stored show type matches none of the four,
            // settings stay unchanged and the listener receives null.
            if (item != null) {
                IndicatorSettings.setKLineShowType(item.type);
            }
            // Called without a null check, so the builder must have a listener set.
            builder.listener.onConfirm(item);
        }
    }

    private void loadTypes() {
        List<MenuBean> data = new ArrayList<>();
        MenuBean item1 = new MenuBean();
        // Each entry's type comes from its KLineShowType constant, and the entry starts selected
        // only when that type equals the stored show type.
        item1.type = KLineShowType.Area.getType();
        item1.isOpen = IndicatorSettings.getKLineShowType() == item1.type;
        item1.id = HqResources.mipmap.ic_k_line_type_area;
        item1.name = "面积图";
        data.add(item1);

        MenuBean item2 = new MenuBean();
        item2.type = KLineShowType.KLine.getType();
        item2.isOpen = IndicatorSettings.getKLineShowType() == item2.type;
        item2.id = HqResources.mipmap.ic_k_line_type_candle;
        item2.name = "蜡烛图";
        data.add(item2);

        MenuBean item3 = new MenuBean();
        item3.type = KLineShowType.Bamboo.getType();
        item3.isOpen = IndicatorSettings.getKLineShowType() == item3.type;
        item3.id = HqResources.mipmap.ic_k_line_type_bamboo;
        item3.name = "竹节图";
        data.add(item3);

        MenuBean item4 = new MenuBean();
        item4.type = KLineShowType.Line.getType();
        item4.isOpen = IndicatorSettings.getKLineShowType() == item4.type;
        item4.id = HqResources.mipmap.ic_k_line_type_borken_line;
        item4.name = "折线图";
        data.add(item4);

        adapter.setNewData(data);
    }

    public void dismiss() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    public void show() {
        if (dialog == null || isDialogShowing()) {
            return;
        }
        dialog.show();
    }


    private class TypeAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

        public TypeAdapter() {
            super(HqResources.layout.item_k_line_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            helper.setImageResource(HqResources.id.item_drawable, item.id);
            helper.setText(HqResources.id.item_name, item.name);
            // 选中布局
            helper.getView(HqResources.id.rl_k_line_type).setSelected(item.isOpen);
        }

        /**
         * Clears the first open entry and rebinds only its row, then opens the entry at position
         * and rebinds that row, so at most two rows refresh. Tapping the already open entry clears
         * it and reopens it. position must be a valid index.
         */
        public void selectItem(int position) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isOpen) {
                    getData().get(i).isOpen = false;
                    notifyItemChanged(i);
                    break;
                }
            }
            getData().get(position).isOpen = true;
            notifyItemChanged(position);
        }

        /**
         * Returns the last open entry, or null for empty data or when no entry is open.
         */
        public MenuBean getSelectedItem() {
            if (getData() == null || getData().isEmpty()) {
                return null;
            }
            MenuBean selected = null;
            for (MenuBean item : getData()) {
                if (item.isOpen) {
                    selected = item;
                }
            }
            return selected;
        }
    }

    /**
     * Holds the context used for inflation and resources, plus the confirm callback; build()
     * creates and shows the popup.
     */
    public static class TypePopupBuilder {
        public Context context;
        public TypeConfirmListener listener;

        public TypePopupBuilder(Context context) {
            this.context = context;
        }

        public TypePopupBuilder setListener(TypeConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public KLineTypePopup build() {
            return new KLineTypePopup(this);
        }
    }

    public interface TypeConfirmListener {
        void onConfirm(MenuBean item);
    }
}
