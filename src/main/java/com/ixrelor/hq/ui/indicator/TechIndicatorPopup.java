/*
 * Shows a dialog that lists K-line technical indicators in two groups, main-chart and sub-chart,
 * each headed by a title row. Each group's rows are built from three parallel resource arrays and
 * shown in a single-column grid by a multi-type adapter. Tapping the settings view of an indicator
 * row hands that row's entry to the builder's listener. The popup itself saves nothing. Cancel
 * only dismisses the dialog.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.base.adapter.BaseMultiItemAdapter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.hq.HqResources;

import java.util.ArrayList;
import java.util.List;

/**
 * K线 技术指标 选择对话框
 */

public class TechIndicatorPopup{

    /**
     * These serve as the adapter's item view types: TYPE_MAIN_INDICATOR marks group title rows and
     * TYPE_SUB_INDICATOR marks indicator rows.
     */
    public static final int TYPE_MAIN_INDICATOR = 1;
    public static final int TYPE_SUB_INDICATOR = 2;

    public CustomDialog dialog;
    private TextView cancelView;
    private RecyclerView recyclerView;

    private IndicatorAdapter adapter;

    public IndicatorPopupBuilder builder;

    public TechIndicatorPopup(IndicatorPopupBuilder builder) {
        this.builder = builder;
        this.dialog = new CustomDialog(builder.context);
        View contentView = View.inflate(builder.context, HqResources.layout.layout_technical_indicators, null);
        initViews(contentView);
        // The dialog is displayed from the constructor, so build() already shows it.
        dialog.showFullAt(contentView, true, 2, false);
    }

    private void initViews(View contentView) {
        recyclerView = contentView.findViewById(HqResources.id.recycleView);
        cancelView = contentView.findViewById(HqResources.id.cancel);
        // A single span makes the grid behave as a one-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(builder.context, 1));
        loadIndicators();
        // The adapter is created inside loadIndicators, so bindListeners must run after it.
        bindListeners();
    }

    /**
     * 选中指标后，进入参数设置界面
     */
    private void onItemSelected(BaseRecyclerAdapter adapter, View view, int position) {
        // position indexes the combined list, title rows included. Only indicator rows reach this
        // point, because only they register a clickable child view.
        builder.listener.onSetTechParam((MenuBean) adapter.getData().get(position));
    }

    private void bindListeners() {
        // Child clicks are used rather than row clicks, so only the view registered in convert
        // triggers the callback.
        adapter.setOnItemChildClickListener((BaseRecyclerAdapter.OnItemChildClickListener) (adapter, view, position) -> onItemSelected(adapter, view, position));
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        // Cancel closes the dialog without calling the listener.
        if (view == cancelView) {
            dismiss();
        }
    }

    private void loadIndicators() {
        List<MenuBean> data = new ArrayList<>();
        // 主图指标
        MenuBean mainTitle = new MenuBean();
        mainTitle.itemType = TYPE_MAIN_INDICATOR;
        mainTitle.name = "主图指标";
        data.add(mainTitle);

        String[] labels = builder.context.getResources().getStringArray(HqResources.array.k_line_indicators_main);
        int[] ids = builder.context.getResources().getIntArray(HqResources.array.k_line_indicators_main_type);
        String[] desc = builder.context.getResources().getStringArray(HqResources.array.k_line_indicators_main_desc);
        // labels, ids and desc are read in parallel by index, so ids and desc need at least as
        // many entries as labels, or an ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < labels.length; i++) {
            MenuBean tech = new MenuBean();
            tech.itemType = TYPE_SUB_INDICATOR;
            tech.type = ids[i];
            tech.name = labels[i];
            tech.desc = desc[i];
            data.add(tech);
        }

        // 副图指标
        MenuBean subTitle = new MenuBean();
        subTitle.itemType = TYPE_MAIN_INDICATOR;
        subTitle.name = "副图指标";
        // For example, with 3 main and 5 sub labels, data holds 10 rows: the main title at index
        // 0, main indicators at 1 to 3, the sub title at 4 and sub indicators at 5 to 9.
        data.add(subTitle);

        labels = builder.context.getResources().getStringArray(HqResources.array.k_line_indicators_other);
        ids = builder.context.getResources().getIntArray(HqResources.array.k_line_indicators_other_type);
        desc = builder.context.getResources().getStringArray(HqResources.array.k_line_indicators_other_desc);
        for (int i = 0; i < labels.length; i++) {
            MenuBean tech = new MenuBean();
            tech.itemType = TYPE_SUB_INDICATOR;
            tech.type = ids[i];
            tech.name = labels[i];
            tech.desc = desc[i];
            data.add(tech);
        }

        // The adapter is created here rather than in initViews because its constructor takes the
        // finished list.
        adapter = new IndicatorAdapter(data);
        recyclerView.setAdapter(adapter);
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


    public class IndicatorAdapter extends BaseMultiItemAdapter<MenuBean, BaseViewHolder> {

        public IndicatorAdapter(List<MenuBean> data) {
            super(data);
            // Each item type maps to its own row layout, and convert switches on the same types.
            addItemType(TYPE_MAIN_INDICATOR, HqResources.layout.item_tl_title);
            addItemType(TYPE_SUB_INDICATOR, HqResources.layout.item_tl_value);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            switch (helper.getItemViewType()) {
                case TYPE_MAIN_INDICATOR: //分组标题
                    helper.setText(HqResources.id.item_tl_title, item.name);

                    break;
                case TYPE_SUB_INDICATOR: //技术指标名称和参数
                    // Registers the settings view for child clicks each time an indicator row is
                    // bound.
                    helper.addOnClickListener(new int[]{HqResources.id.item_tl_setting});

                    helper.setText(HqResources.id.item_tl_name, item.name);
                    helper.setText(HqResources.id.item_tl_desc, item.desc);
                    break;
            }

        }
    }

    public static class IndicatorPopupBuilder {
        public Context context;
        /**
         * Set through setListener and read by the enclosing popup when an indicator's settings
         * view is tapped.
         */
        private TechParamListener listener;

        public IndicatorPopupBuilder(Context context) {
            this.context = context;
        }

        public IndicatorPopupBuilder setListener(TechParamListener listener) {
            this.listener = listener;
            return this;
        }

        public TechIndicatorPopup build() {
            return new TechIndicatorPopup(this);
        }
    }

    public interface TechParamListener {

        void onSetTechParam(MenuBean item);
    }
}
