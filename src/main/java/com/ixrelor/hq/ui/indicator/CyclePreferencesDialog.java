/*
 * Shows a dialog that lists entries built from two parallel resource arrays and lets the user mark
 * one of them. The entry whose position equals the cycle index stored in IndicatorSettings starts
 * marked. Tapping a row moves the single isOpen mark. The confirm button passes the marked item
 * and its index to the builder's listener and then stores that index back. Building through
 * CycleDialogBuilder runs the constructor, which inflates the layout, fills the list and shows the
 * dialog at once, so show() only matters after a dismiss.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.hq.HqResources;
import cn.ixrelor.quote.indicator.IndicatorSettings;

import java.util.ArrayList;
import java.util.List;

public class CyclePreferencesDialog {

    /**
     * The builder is kept rather than copied, so the context and listener are read from it at
     * click time.
     */
    private CycleDialogBuilder builder;

    private final CustomDialog dialog;

    private RecyclerView recyclerView;

    private CyclePreferencesAdapter adapter;

    private TextView confirmButton;

    /**
     * The content must be filled by initViews before showFullAt, so that the list already holds
     * its rows when the dialog appears.
     */
    public CyclePreferencesDialog(CycleDialogBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        View dialogView = View.inflate(builder.context, HqResources.layout.layout_cycle_preferences, null);
        initViews(dialogView);
        dialog.showFullAt(dialogView, true, 2, false);
    }

    /**
     * The adapter is created and attached before loadMenuItems, because loading writes the
     * adapter's selectedIndex and data. Listeners are wired last, because they register on that
     * adapter.
     */
    private void initViews(View dialogView) {
        recyclerView = (RecyclerView) dialogView.findViewById(HqResources.id.recycleView);
        confirmButton = (TextView) dialogView.findViewById(HqResources.id.confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        adapter = new CyclePreferencesAdapter();
        recyclerView.setAdapter(adapter);
        loadMenuItems();
        initListeners();
    }

    private void initListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Uses this.adapter because the parameter of the same name shadows the field.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        this.adapter.setSelectedIndex(position);
    }

    /**
     * Needs a marked row. getSelectedItem returns null when the list is empty or no row is open,
     * for example when the stored index lies outside the array, and then only a toast appears.
     * Otherwise the steps are dismiss, notify the listener, then persist. Example: stored index 3,
     * user taps row 1, so the listener gets row 1 with index 1 and setCycleIndex(1) follows.
     */
    private void onConfirmClick(View view) {
        if (view == confirmButton) {
            if (adapter == null || adapter.getSelectedItem() == null) {
                ToastUtils.showShort(builder.context.getResources().getString(HqResources.string.str_un_select));
                return;
            }
            dismiss();
            builder.listener.onConfirm(adapter.getSelectedItem(), adapter.getSelectedIndex());
            IndicatorSettings.setCycleIndex(adapter.getSelectedIndex());
        }
    }

    /**
     * Names and types are paired by position. The int array must be at least as long as the string
     * array, or ints[i] throws. If the stored index matches no position, no row starts open and
     * selectedIndex keeps its default of 0.
     */
    private void loadMenuItems() {
        List<MenuBean> menuBeans = new ArrayList<>();
        String[] strings = builder.context.getResources().getStringArray(HqResources.array.k_line_tab_names);
        int[] ints = builder.context.getResources().getIntArray(HqResources.array.k_line_tab_names_type);
        for (int i = 0; i < strings.length; i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.type = ints[i];
            menuBean.name = strings[i];
            menuBean.isOpen = i == IndicatorSettings.getCycleIndex();
            if (menuBean.isOpen) {
                // The field is written directly because setSelectedIndex returns early while the
                // adapter has no data yet, and no redraw is needed before setNewData.
                adapter.selectedIndex = i;
            }
            menuBeans.add(menuBean);
        }
        adapter.setNewData(menuBeans);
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
     * The isOpen flag on each MenuBean is what marks a row. selectedIndex only mirrors the last
     * position that was marked.
     */
    private class CyclePreferencesAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

        private int selectedIndex;

        public CyclePreferencesAdapter() {
            super(HqResources.layout.item_cycle_preferences);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuBean menuBean, int position) {
            holder.setText(HqResources.id.item_name, menuBean.name);
            if (menuBean.isOpen) {
                holder.setImageResource(HqResources.id.item_drawable, HqResources.mipmap.ic_cycle_select);
            } else {
                holder.setImageResource(HqResources.id.item_drawable, HqResources.mipmap.ic_cycle_unselect);
            }
        }

        /**
         * Clears the first open row it finds and redraws it, then marks the given position.
         * Tapping the marked row clears it and marks it again. position must be within the data
         * size, because it is not checked.
         */
        public void setSelectedIndex(int position) {
            if (getData() == null || getData().isEmpty()) return;

            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isOpen) {
                    getData().get(i).isOpen = false;
                    notifyItemChanged(i);
                    break;
                }
            }

            getData().get(position).isOpen = true;
            notifyItemChanged(position);
            selectedIndex = position;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Scans every row and returns the last open one, or null when none is open or the list is
         * empty.
         */
        public MenuBean getSelectedItem() {
            List<MenuBean> menuBeans = getData();
            if (menuBeans == null || menuBeans.isEmpty()) return null;
            MenuBean result = null;
            for (MenuBean menuBean : menuBeans) {
                if (menuBean.isOpen) result = menuBean;
            }
            return result;
        }

    }

    public interface CycleConfirmListener {

        void onConfirm(MenuBean selectedItem, int selectedIndex);

    }

    /**
     * Carries the context and the confirm listener. The listener is only called on confirm, so it
     * must be set before the user confirms.
     */
    public static class CycleDialogBuilder {

        public Context context;

        public CycleConfirmListener listener;

        public CycleDialogBuilder(Context context) {
            this.context = context;
        }

        public CycleDialogBuilder setConfirmListener(CycleConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public CyclePreferencesDialog build() {
            return new CyclePreferencesDialog(this);
        }
    }
}
