/*
 * Shows a full-screen dialog for editing the parameters of one chart indicator. The indicator is
 * picked by the integer type on the builder's MenuBean. On construction the dialog inflates its
 * layout and fills a one-column list of TlBean rows from IndicatorSettings. It also fills a
 * six-column palette of color swatches from a string-array resource. Each row edits an integer
 * through a SeekBar; number rows also have an EditText, and tapping a color row's circle opens the
 * palette, whose confirm button writes the highlighted swatch into that row. Confirm writes every
 * row back to IndicatorSettings by list position, dismisses the dialog, then hands the rows to the
 * listener.
 */
package com.ixrelor.hq.ui.indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixrelor.quote.indicator.IndicatorSettings;
import com.ixrelor.base.adapter.BaseMultiItemAdapter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.WeakHandler;
import com.ixrelor.base.ui.view.CircleStrokeView;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.bean.TlBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  指标参数
 */
public class IndicatorParamDialog {
    /**
     * Created in the constructor and shown at once through showFullAt, so show() only matters
     * after a dismiss.
     */
    public CustomDialog dialog;
    /**
     * 数值
     */
    public static final int TYPE_NUMBER = 1;
    /**
     * 颜色
     */
    public static final int TYPE_COLOR = 2;

    private TextView cancelView;
    private TextView confirmView;
    private RecyclerView paramList;
    private ParamAdapter paramAdapter;
    private CardView panelCard;
    private RecyclerView colorList;
    private ColorAdapter colorAdapter;
    private TextView colorConfirmView;
    private TextView titleView;
    private TextView resetView;
    private TextView itemTitleView;

    /**
     * Read throughout the dialog. defaultColor must be set before build(), because initViews reads
     * its name and loadParams reads its type.
     */
    public Builder builder;

    /**
     * Index of the row whose color circle was tapped last; starts at 0. The palette's confirm
     * button writes the chosen color into this row.
     */
    public int selectedPosition;

    /**
     * Views are inflated and filled before showFullAt, so the dialog already has its rows and
     * swatches when it first appears.
     */
    public IndicatorParamDialog(Builder builder) {
        this.builder = builder;

        dialog = new CustomDialog(builder.context);
        View view = View.inflate(builder.context, HqResources.layout.layout_tl_item, null);
        initViews(view);
        dialog.showFullAt(view, true, 2, false);
    }

    /**
     * Looks up every view and sets both titles to the builder's name. It also wires the two lists.
     * colorAdapter is created here before initData, because loadColors calls setNewData on it.
     */
    private void initViews(View view) {
        // 标题
        titleView = (TextView) view.findViewById(HqResources.id.tv_title);
        // 恢复默认
        resetView = (TextView) view.findViewById(HqResources.id.reset_def);
        // 标题（颜色）
        itemTitleView = (TextView) view.findViewById(HqResources.id.item_view_title);
        titleView.setText(builder.defaultColor.name);
        itemTitleView.setText(builder.defaultColor.name);
        // 颜色面板
        panelCard = (CardView) view.findViewById(HqResources.id.cardView);
        // 参数列表
        paramList = (RecyclerView) view.findViewById(HqResources.id.recycleView);
        // A one-column grid lays the rows out as a plain vertical list.
        paramList.setLayoutManager(new GridLayoutManager(builder.context, 1));
        // 颜色面板列表
        colorList = (RecyclerView) view.findViewById(HqResources.id.item_view_recyclerView);
        // 颜色面板确定
        colorConfirmView = (TextView) view.findViewById(HqResources.id.item_view_confirm);
        // Palette swatches wrap six to a row.
        colorList.setLayoutManager(new GridLayoutManager(builder.context, 6));
        colorAdapter = new ColorAdapter();
        colorList.setAdapter(colorAdapter);
        // 取消
        cancelView = (TextView) view.findViewById(HqResources.id.cancel);
        // 确定
        confirmView = (TextView) view.findViewById(HqResources.id.confirm);
        // initData must run before bindListeners: paramAdapter only exists after loadParams, and
        // bindListeners registers a child-click listener on it.
        initData();
        bindListeners();
    }

    /**
     * The four buttons share onButtonClick, which tells them apart by view identity.
     */
    private void bindListeners() {
        cancelView.setOnClickListener(v -> onButtonClick(v));
        confirmView.setOnClickListener(v -> onButtonClick(v));
        colorConfirmView.setOnClickListener(v -> onButtonClick(v));
        // Fires for the circle view, which ParamAdapter.convert registers for child clicks on each
        // color row.
        paramAdapter.setOnItemChildClickListener((BaseRecyclerAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            onCircleSelected(adapter, view, position);
        });
        resetView.setOnClickListener(v -> onButtonClick(v));
        colorAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (adapter, view, position) -> {
            onColorSelected(adapter, view, position);
        });
    }

    /**
     * Acts only on taps on a row's color circle. It records the row, marks only that row as open
     * and rebinds the list. If the palette was hidden, it then shows the palette and highlights
     * the swatch whose string equals the row's color. When the palette is already open, tapping
     * another row leaves the highlighted swatch as it was. convert only draws a circle as checked
     * while the palette is visible.
     */
    private void onCircleSelected(BaseRecyclerAdapter adapter, View view, int position) {
        if (view.getId() == HqResources.id.circleView) {
            selectedPosition = position;
            paramAdapter.selectItem(position);
            if (panelCard.getVisibility() == View.GONE) {
                panelCard.setVisibility(View.VISIBLE);
                if (null != colorAdapter) {
                    // This clears any previously highlighted swatch and marks the matching one.
                    // getSelectedColor returns the last highlighted entry in list order.
                    colorAdapter.selectColorByName(paramAdapter.getItem(selectedPosition).color);
                }
            }
        }
    }

    /**
     * Only moves the highlight between swatches. The row's color changes when the palette's
     * confirm button is pressed.
     */
    private void onColorSelected(BaseRecyclerAdapter adapter, View view, int position) {
        colorAdapter.selectPosition(position);
    }

    @SuppressLint("HandlerLeak")
    WeakHandler handler = new WeakHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (paramAdapter != null) {
                // The rebind refreshes the EditText or the "(PX)" label so they show the value the
                // SeekBar set.
                paramAdapter.notifyItemChanged(msg.what);
            }
        }
    };

    private void onButtonClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == confirmView) {
            // Settings are saved before the dialog closes. The listener runs after the dismiss and
            // receives the same rows that were just saved.
            saveParams();
            dismiss();
            if (builder.confirmListener != null) {
                builder.confirmListener.onConfirm(paramAdapter.getData());
            }
        } else if (v == colorConfirmView) {
            // 确定颜色后更新数据
            if (paramAdapter != null) {
                // With no swatch highlighted, nothing is written and the palette stays open.
                if (colorAdapter.getSelectedColor() == null) {
                    return;
                }
                // color1 is the raw string from the colors_list array. The row keeps it in memory;
                // it reaches IndicatorSettings only when the main confirm button is pressed.
                paramAdapter.getData().get(selectedPosition).color = colorAdapter.getSelectedColor().color1;
                paramAdapter.notifyItemChanged(selectedPosition);
            }
            // 确定颜色隐藏面板
            if (panelCard != null && panelCard.getVisibility() == View.VISIBLE) {
                panelCard.setVisibility(View.GONE);
            }
        } else if (v == resetView) {
            if (paramAdapter != null) {
                // Restores each row's value to its default but leaves its color alone. Nothing is
                // saved until confirm.
                paramAdapter.resetToDefaults();
            }
        }
    }

    /**
     * loadParams creates paramAdapter, and loadColors fills the colorAdapter that initViews
     * created earlier.
     */
    private void initData() {
        loadParams();
        loadColors();
    }

    /**
     * Safe to call more than once; a dialog that is not showing is left alone.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reports false when no dialog exists.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * 显示
     */
    public void show() {
        // Re-shows a dismissed dialog. It has no effect while the dialog is already visible.
        if (dialog == null) {
            return;
        }
        if (!isShowing()) {
            dialog.show();
        }
    }

    /**
     * Each entry in the colors_list array becomes one swatch whose color1 and text are both that
     * string, with nothing highlighted. selectColorByName matches rows against color1 with equals,
     * so a saved color only gets preselected if it is spelled exactly like an array entry.
     */
    private void loadColors() {
        List<MenuBean> data = new ArrayList<>();
        String[] colors = builder.context.getResources().getStringArray(HqResources.array.colors_list);
        for (int i = 0; i < colors.length; i++) {
            MenuBean colorBean = new MenuBean();
            colorBean.color1 = colors[i];
            colorBean.text = colors[i];
            data.add(colorBean);
        }
        colorAdapter.setNewData(data);
    }

    /**
     * Types 1, 2, 6, 7, 8, 9 and 10 each add their own rows. Any other type leaves the list empty:
     * the dialog then shows no rows, saveParams returns early and the listener receives an empty
     * list.
     */
    private void loadParams() {
        List<TlBean> data = new ArrayList<>();
        if (builder.defaultColor.type == 1) addMaParams(data);
        else if (builder.defaultColor.type == 2) addBollParams(data);
        else if (builder.defaultColor.type == 7) addRsiParams(data);
        else if (builder.defaultColor.type == 6) addMacdParams(data);
        else if (builder.defaultColor.type == 8) addKdjParams(data);
        else if (builder.defaultColor.type == 9) addCciParams(data);
        else if (builder.defaultColor.type == 10) addAtrParams(data);

        // A new adapter is created for each load. The number and order of rows fixes the indices
        // that saveParams reads.
        paramAdapter = new ParamAdapter(data);
        paramList.setAdapter(paramAdapter);
    }

    /**
     * Reads rows by fixed index, so the order in each add method must match the order here. For
     * MA, rows 0 to 2 are the three periods and rows 3 to 5 are the line widths; the colors come
     * from those same rows 3 to 5.
     */
    private void saveParams() {
        if (paramAdapter == null) {
            return;
        }
        List<TlBean> beanList = paramAdapter.getData();
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        // 均线
        if (builder.defaultColor.type == 1) {
            IndicatorSettings.setSmaParam1(beanList.get(0).value);
            IndicatorSettings.setSmaParam2(beanList.get(1).value);
            IndicatorSettings.setSmaParam3(beanList.get(2).value);
            IndicatorSettings.setSmaPxParam1(beanList.get(3).value);
            IndicatorSettings.setSmaPxParam2(beanList.get(4).value);
            IndicatorSettings.setSmaPxParam3(beanList.get(5).value);
            // The color rows are also the width rows, so each line's width and color come from one
            // bean.
            IndicatorSettings.setSmaColorParam1(beanList.get(3).color);
            IndicatorSettings.setSmaColorParam2(beanList.get(4).color);
            IndicatorSettings.setSmaColorParam3(beanList.get(5).color);
            // BOLL
        } else if (builder.defaultColor.type == 2) {
            // BOLL has one period row followed by three width-and-color rows for the upper, middle
            // and lower bands.
            IndicatorSettings.setBollParam1(beanList.get(0).value);
            IndicatorSettings.setBollPxParam1(beanList.get(1).value);
            IndicatorSettings.setBollColorParam1(beanList.get(1).color);
            IndicatorSettings.setBollPxParam2(beanList.get(2).value);
            IndicatorSettings.setBollColorParam2(beanList.get(2).color);
            IndicatorSettings.setBollPxParam3(beanList.get(3).value);
            IndicatorSettings.setBollColorParam3(beanList.get(3).color);
            // RSI
        } else if (builder.defaultColor.type == 7) {
            // RSI row 0 is the period, rows 1 and 2 are the two threshold values, and row 3
            // carries both width and color.
            IndicatorSettings.setRSICYCLEParam(beanList.get(0).value);
            IndicatorSettings.setRSIOverBuyKey(beanList.get(1).value);
            IndicatorSettings.setRSIOverSellKey(beanList.get(2).value);
            IndicatorSettings.setRSIPxParam(beanList.get(3).value);
            IndicatorSettings.setRSIColorParam(beanList.get(3).color);
            // MACD
        } else if (builder.defaultColor.type == 6) {
            // MACD rows 0 to 2 are periods; rows 3 and 4 carry a width and color each.
            IndicatorSettings.setMACDParam1(beanList.get(0).value);
            IndicatorSettings.setMACDParam2(beanList.get(1).value);
            IndicatorSettings.setMACDParam3(beanList.get(2).value);
            IndicatorSettings.setMACDPxParam1(beanList.get(3).value);
            IndicatorSettings.setMACDColorParam1(beanList.get(3).color);
            IndicatorSettings.setMACDPxParam2(beanList.get(4).value);
            IndicatorSettings.setMACDColorParam2(beanList.get(4).color);
            // KDJ
        } else if (builder.defaultColor.type == 8) {
            // KDJ uses eight rows: three periods, two thresholds, then three width-and-color rows
            // for K, D and J.
            IndicatorSettings.setKDJParam1(beanList.get(0).value);
            IndicatorSettings.setKDJParam2(beanList.get(1).value);
            IndicatorSettings.setKDJParam3(beanList.get(2).value);
            IndicatorSettings.setKDJOverBuyKey(beanList.get(3).value);
            IndicatorSettings.setKDJOverSellKey(beanList.get(4).value);
            IndicatorSettings.setKDJPxParam1(beanList.get(5).value);
            IndicatorSettings.setKDJPxParam2(beanList.get(6).value);
            IndicatorSettings.setKDJPxParam3(beanList.get(7).value);
            IndicatorSettings.setKDJColorParam1(beanList.get(5).color);
            IndicatorSettings.setKDJColorParam2(beanList.get(6).color);
            IndicatorSettings.setKDJColorParam3(beanList.get(7).color);
            // CCI
        } else if (builder.defaultColor.type == 9) {
            // CCI has the same four-row layout as RSI.
            IndicatorSettings.setCCIParam(beanList.get(0).value);
            IndicatorSettings.setCCIOverBuyKey(beanList.get(1).value);
            IndicatorSettings.setCCIOverSellKey(beanList.get(2).value);
            IndicatorSettings.setCCIPxParam(beanList.get(3).value);
            IndicatorSettings.setCCIColorParam(beanList.get(3).color);
            // ATR
        } else if (builder.defaultColor.type == 10) {
            // ATR has one period row and one width-and-color row.
            IndicatorSettings.setATRParam(beanList.get(0).value);
            IndicatorSettings.setATRPxParam(beanList.get(1).value);
            IndicatorSettings.setATRColorParam(beanList.get(1).color);
        }
    }

    /**
     * 添加ATR参数
     */
    private void addAtrParams(List<TlBean> data) {
        // The arguments are: default, current saved value, minimum, maximum, optional color, view
        // type, TlBean constant and label. The ATR period runs from 5 to 30 with a default of 5;
        // its line width runs from 1 to 5.
        data.add(createBean(5, IndicatorSettings.getATRParam(), 5, 30, TYPE_NUMBER, TlBean.ATR_CYCLE, "周期"));
        data.add(createBean(1, IndicatorSettings.getATRPxParam(), 1, 5, IndicatorSettings.getATRColorParam(), TYPE_COLOR, TlBean.ATR_COLOR_PX, "ATR"));
    }

    /**
     * 添加CCI参数
     */
    private void addCciParams(List<TlBean> data) {
        data.add(createBean(14, IndicatorSettings.getCCIParam(), 5, 50, TYPE_NUMBER, TlBean.CCI_CYCLE, "CCI"));
        data.add(createBean(100, IndicatorSettings.getCCIOverBuyKey(), 80, 120, TYPE_NUMBER, TlBean.RSI_CYCLE, "超买"));
        // A negative range works because the SeekBar stores an offset from the minimum. Here the
        // maximum is -80 - (-120) = 40, and a value of -100 sits at progress 20.
        data.add(createBean(-100, IndicatorSettings.getCCIOverSellKey(), -120, -80, TYPE_NUMBER, TlBean.RSI_CYCLE, "超卖"));
        data.add(createBean(1, IndicatorSettings.getCCIPxParam(), 1, 5, IndicatorSettings.getCCIColorParam(), TYPE_COLOR, TlBean.CCI_COLOR_PX, "CCI"));
    }

    /**
     * 添加KDJ参数
     */
    private void addKdjParams(List<TlBean> data) {
        data.add(createBean(9, IndicatorSettings.getKDJParam1(), 5, 30, TYPE_NUMBER, TlBean.KDJ_CYCLE_1, "RSV"));
        data.add(createBean(3, IndicatorSettings.getKDJParam2(), 2, 10, TYPE_NUMBER, TlBean.KDJ_CYCLE_2, "K"));
        data.add(createBean(3, IndicatorSettings.getKDJParam3(), 2, 10, TYPE_NUMBER, TlBean.KDJ_CYCLE_3, "V"));
        data.add(createBean(20, IndicatorSettings.getKDJOverBuyKey(), 10, 30, TYPE_NUMBER, TlBean.RSI_CYCLE, "超买"));
        data.add(createBean(80, IndicatorSettings.getKDJOverSellKey(), 70, 90, TYPE_NUMBER, TlBean.RSI_CYCLE, "超卖"));
        data.add(createBean(1, IndicatorSettings.getKDJPxParam1(), 1, 5, IndicatorSettings.getKDJColorParam1(), TYPE_COLOR, TlBean.KDJ_COLOR_PX_1, "K"));
        data.add(createBean(1, IndicatorSettings.getKDJPxParam2(), 1, 5, IndicatorSettings.getKDJColorParam2(), TYPE_COLOR, TlBean.KDJ_COLOR_PX_2, "D"));
        data.add(createBean(1, IndicatorSettings.getKDJPxParam3(), 1, 5, IndicatorSettings.getKDJColorParam3(), TYPE_COLOR, TlBean.KDJ_COLOR_PX_3, "J"));
    }

    /**
     * 添加MACD参数
     */
    private void addMacdParams(List<TlBean> data) {
        data.add(createBean(12, IndicatorSettings.getMACDParam1(), 5, 26, TYPE_NUMBER, TlBean.MACD_CYCLE_1, "DIF"));
        // The DEA period can run from 26 to 100, which gives the SeekBar a maximum of 74.
        data.add(createBean(26, IndicatorSettings.getMACDParam2(), 26, 100, TYPE_NUMBER, TlBean.MACD_CYCLE_2, "DEA"));
        data.add(createBean(9, IndicatorSettings.getMACDParam3(), 5, 30, TYPE_NUMBER, TlBean.MACD_CYCLE_3, "周期"));
        data.add(createBean(1, IndicatorSettings.getMACDPxParam1(), 1, 5, IndicatorSettings.getMACDColorParam1(), TYPE_COLOR, TlBean.MACD_COLOR_PX_1, "DIF"));
        data.add(createBean(1, IndicatorSettings.getMACDPxParam2(), 1, 5, IndicatorSettings.getMACDColorParam2(), TYPE_COLOR, TlBean.MACD_COLOR_PX_2, "DEA"));
    }

    /**
     * 添加RSI参数
     */
    private void addRsiParams(List<TlBean> data) {
        data.add(createBean(14, IndicatorSettings.getRSICYCLEParam(), 5, 30, TYPE_NUMBER, TlBean.RSI_CYCLE, "周期"));
        data.add(createBean(30, IndicatorSettings.getRSIOverBuyKey(), 10, 40, TYPE_NUMBER, TlBean.RSI_CYCLE, "超买"));
        data.add(createBean(70, IndicatorSettings.getRSIOverSellKey(), 60, 90, TYPE_NUMBER, TlBean.RSI_CYCLE, "超卖"));
        data.add(createBean(1, IndicatorSettings.getRSIPxParam(), 1, 5, IndicatorSettings.getRSIColorParam(), TYPE_COLOR, TlBean.RSI_COLOR_PX, "RSI"));
    }

    /**
     * 添加BOLL参数
     */
    private void addBollParams(List<TlBean> data) {
        data.add(createBean(20, IndicatorSettings.getBollParam1(), 10, 100, TYPE_NUMBER, TlBean.BOLL_CYCLE, "周期"));
        data.add(createBean(1, IndicatorSettings.getBollPxParam1(), 1, 5, IndicatorSettings.getBollColorParam1(), TYPE_COLOR, TlBean.BOLL_COLOR_PX_1, "上轨"));
        data.add(createBean(1, IndicatorSettings.getBollPxParam2(), 1, 5, IndicatorSettings.getBollColorParam2(), TYPE_COLOR, TlBean.BOLL_COLOR_PX_2, "中轨"));
        data.add(createBean(1, IndicatorSettings.getBollPxParam3(), 1, 5, IndicatorSettings.getBollColorParam3(), TYPE_COLOR, TlBean.BOLL_COLOR_PX_3, "下轨"));
    }

    /**
     * 添加MA参数
     */
    private void addMaParams(List<TlBean> data) {
        data.add(createBean(5, IndicatorSettings.getSmaParam1(), 5, 30, TYPE_NUMBER, TlBean.MA_CYCLE_1, "SMA1"));
        data.add(createBean(10, IndicatorSettings.getSmaParam2(), 10, 60, TYPE_NUMBER, TlBean.MA_CYCLE_2, "SMA2"));
        // SMA3 spans 20 to 300, so its SeekBar has 280 steps, and the default 20 sits at progress
        // 0.
        data.add(createBean(20, IndicatorSettings.getSmaParam3(), 20, 300, TYPE_NUMBER, TlBean.MA_CYCLE_3, "SMA3"));
        data.add(createBean(1, IndicatorSettings.getSmaPxParam1(), 1, 5, IndicatorSettings.getSmaColorParam1(), TYPE_COLOR, TlBean.MA_COLOR_PX_1, "SMA1"));
        data.add(createBean(1, IndicatorSettings.getSmaPxParam2(), 1, 5, IndicatorSettings.getSmaColorParam2(), TYPE_COLOR, TlBean.MA_COLOR_PX_2, "SMA2"));
        data.add(createBean(1, IndicatorSettings.getSmaPxParam3(), 1, 5, IndicatorSettings.getSmaColorParam3(), TYPE_COLOR, TlBean.MA_COLOR_PX_3, "SMA3"));
    }

    /**
     * build() constructs the dialog, and the constructor already shows it, so callers do not need
     * show() right after build.
     */
    public static class Builder {
        public Context context;
        public MenuBean defaultColor;
        public OnConfirmListener confirmListener;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setOnConfirmListener(@NonNull OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setDefaultColor(@NonNull MenuBean defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public IndicatorParamDialog build() {
            return new IndicatorParamDialog(this);
        }
    }

    /**
     * Receives whatever paramAdapter.getData() returns once the values have been written to
     * IndicatorSettings.
     */
    public interface OnConfirmListener {
        void onConfirm(List<TlBean> result);
    }

    /**
     * 参数适配器
     */
    public class ParamAdapter extends BaseMultiItemAdapter<TlBean, BaseViewHolder> {
        /**
         * When true, convert replaces each row's value with its default before binding.
         */
        private boolean useDefault = false;

        public ParamAdapter(List<TlBean> data) {
            super(data);
            addItemType(TYPE_NUMBER, HqResources.layout.item_tl_item_et);
            addItemType(TYPE_COLOR, HqResources.layout.item_tl_item_non_et);
        }

        /**
         * Clamps the value to its lower bound on every bind and writes the range labels. It
         * positions the SeekBar and attaches a fresh listener to it, then adds the controls for
         * the row's type.
         */
        @Override
        protected void convert(BaseViewHolder helper, TlBean item, int position) {
            if (useDefault) {
                item.value = item.def;
            }
            // A saved value below the range is raised to the minimum here, so both the display and
            // a later save use the minimum.
            if (item.value < item.smaller) {
                item.value = item.smaller;
            }
            // 最小值
            helper.setText(HqResources.id.tv_smaller_number, "" + item.smaller);
            // 最大值
            helper.setText(HqResources.id.tv_bigger_number, "" + item.max);
            // 滑动进度条
            SeekBar seekBar = (SeekBar) helper.getView(HqResources.id.seekBar);
            // The SeekBar counts from zero, so it spans max minus smaller. For SMA1 (5 to 30) that
            // is 25, and a value of 12 sits at progress 7.
            seekBar.setMax(item.max -item.smaller);
            // 默认进度
            helper.setProgress(HqResources.id.seekBar, item.value - item.smaller);

            // A new listener replaces the previous one on this recycled view. onProgressChanged
            // ignores fromUser, so progress set in code also writes back value = progress +
            // smaller.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    item.value = seekBar.getProgress() + item.smaller;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // position was captured when the row was bound. The handler uses it to rebind
                    // this row so the text matches the new value.
                    handler.obtainMessage(position).sendToTarget();
                }
            });

            switch (helper.getItemViewType()) {
                case TYPE_NUMBER: {
                    EditText editText = (EditText) helper.getView(HqResources.id.item_editText);
                    // The previous watcher is kept in the view tag under the EditText's id. It is
                    // removed before setText, so filling a recycled field does not run another
                    // row's watcher against this row.
                    Object oldWatcher = editText.getTag(HqResources.id.item_editText);
                    if (oldWatcher instanceof TextWatcher) {
                        editText.removeTextChangedListener((TextWatcher) oldWatcher);
                    }
                    helper.setText(HqResources.id.item_editText, "" + item.value);
                    helper.setText(HqResources.id.tv_cycle, item.desc);
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Clearing the field leaves the current value unchanged.
                            if (TextUtils.isEmpty(s)) {
                                return;
                            }
                            // Only a lower bound is enforced here. Text that is not an integer,
                            // such as a lone "-" typed toward the negative CCI oversell range,
                            // is ignored.
                            int value;
                            try {
                                value = Integer.valueOf(s.toString());
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Input below the minimum is raised to it. For example, typing 50 on
                            // the CCI 80-to-120 row stores 80 and moves the SeekBar to progress 0,
                            // while the field keeps the text that was typed.
                            item.value = value < item.smaller ? item.smaller : value;
                            // 滑动进度条
                            helper.setProgress(HqResources.id.seekBar, item.value - item.smaller);
                        }
                    };
                    editText.addTextChangedListener(watcher);
                    // Saved so the next bind of this view can detach it.
                    editText.setTag(HqResources.id.item_editText, watcher);
                    break;
                }
                case TYPE_COLOR: {
                    // Routes taps on the circle to the adapter's child-click listener, which is
                    // onCircleSelected.
                    helper.addOnClickListener(HqResources.id.circleView);
                    // Shows the label and width, for example "SMA1(PX):2" when desc is SMA1 and
                    // value is 2.
                    helper.setText(HqResources.id.item_desc, String.format("%s(PX):%s", item.desc, "" + item.value));
                    CircleStrokeView circleView = (CircleStrokeView) helper.getView(HqResources.id.circleView);
                    circleView.setCirclesRadius(20f);
                    circleView.setCirclesStrokeRadius(26f);
                    // The row's color string is used for both the fill and the stroke, so only the
                    // checked state changes how the circle looks.
                    circleView.setCycleColor(item.color);
                    circleView.setCycleStrokeColor(item.color);
                    // 颜色面板未显示时不选中
                    if (panelCard != null && panelCard.getVisibility() == View.VISIBLE) {
                        circleView.setChecked(item.isOpen);
                    } else {
                        circleView.setChecked(false);
                    }
                    break;
                }
            }
        }

        /**
         * 设置选中状态
         */
        public void selectItem(int position) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).isOpen = false;
                if (i == position) {
                    getData().get(i).isOpen = true;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * 设置默认
         */
        public void resetToDefaults() {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                getData().get(i).value = getData().get(i).def;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 颜色适配
     */
    public class ColorAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        public ColorAdapter() {
            super(HqResources.layout.item_tl_colors);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            CircleStrokeView circleStrokeView = (CircleStrokeView) helper.getView(HqResources.id.circleStrokeView);
            circleStrokeView.setCirclesRadius(30f);
            circleStrokeView.setCirclesStrokeRadius(36f);
            circleStrokeView.setCycleColor(item.color1);
            circleStrokeView.setCycleStrokeColor(item.color1);
            circleStrokeView.setChecked(item.isOpen);
        }

        /**
         * Clears the highlight, then marks the tapped swatch. Only the two changed positions are
         * refreshed.
         */
        public void selectPosition(int position) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                // Clears only the first highlighted swatch it finds. This relies on at most one
                // being open.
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
         * Unlike selectPosition, this clears every highlighted swatch before marking the first
         * exact match. If no entry matches, nothing is highlighted, so the palette's confirm
         * button will not close the palette. An empty or null name returns before anything is
         * cleared.
         */
        public void selectColorByName(String colorName) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            if (TextUtils.isEmpty(colorName)) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isOpen) {
                    getData().get(i).isOpen = false;
                    notifyItemChanged(i);
                }
            }
            for (int i = 0; i < getData().size(); i++) {
                if (colorName.equals(getData().get(i).color1)) {
                    getData().get(i).isOpen = true;
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        /**
         * Scans the whole list and keeps overwriting the result. It returns null when the list is
         * empty or no swatch is open.
         */
        public MenuBean getSelectedColor() {
            List<MenuBean> list = getData();
            if (list == null || list.isEmpty()) {
                return null;
            }
            MenuBean selected = null;
            for (MenuBean bean : getData()) {
                if (bean.isOpen) {
                    selected = bean;
                }
            }
            return selected;
        }
    }

    /**
     * Builds a row with no color and an empty label.
     */
    public TlBean createBean(int defaultNumber, int number, int min, int max, int type, int itemType){
        return createBean(defaultNumber, number, min, max, null, type, itemType, "");
    }

    /**
     * Builds a row with no color.
     */
    public TlBean createBean(int defaultNumber, int number, int min, int max, int type, int itemType, String des){
        return createBean(defaultNumber, number, min, max, null, type, itemType, des);
    }

    /**
     * The parameter named type is stored in bean.itemType, the view type TYPE_NUMBER or
     * TYPE_COLOR. The parameter named itemType is stored in bean.type, a TlBean constant.
     */
    public TlBean createBean(int defaultNumber, int number, int min, int max, String color, int type, int itemType, String des) {
        TlBean bean = new TlBean();
        bean.def = defaultNumber;
        bean.value = number;
        bean.smaller = min;
        bean.max = max;
        bean.color = color;
        bean.itemType = type;
        bean.type = itemType;
        bean.desc = des;
        return bean;
    }

}
