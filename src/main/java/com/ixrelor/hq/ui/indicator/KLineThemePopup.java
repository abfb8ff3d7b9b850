/*
 * Shows a dialog offering three K-line color themes, each pairing an up color with a down color,
 * and saves the chosen theme into IndicatorSettings. The constructor inflates the layout, fills a
 * three-column grid with one entry per theme and shows the dialog at once. Tapping an entry moves
 * the single isOpen flag inside the adapter and swaps the preview image. Confirm closes the
 * dialog, writes the open entry's colors and type to IndicatorSettings, then passes that entry, or
 * null, to the builder's listener. The entries' isOpen flags are the only selection state shared
 * between the adapter and the confirm handler.
 */
package com.ixrelor.hq.ui.indicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixrelor.quote.indicator.IndicatorSettings;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.hq.HqResources;

import java.util.ArrayList;
import java.util.List;

/**
 * K线颜色主题选择对话框
 */

public class KLineThemePopup {

    // 颜色主题
    // 1：红涨绿跌
    public static int THEME_RED_GREEN = 1;
    // 2：蓝涨灰跌
    public static int THEME_BLUE_GRAY = 2;
    // 3：红涨蓝跌
    public static int THEME_RED_BLUE = 3;

    /**
     * Supplies the context for inflation and resources, and the listener that is called again on
     * confirm.
     */
    private ThemePopupBuilder builder;
    private CustomDialog dialog;

    private TextView confirmView;
    private RecyclerView recyclerView;
    /**
     * Preview image outside the grid, replaced on each tap to match the tapped theme.
     */
    private ImageView selectedIcon;

    private ThemeAdapter adapter;

    public KLineThemePopup(ThemePopupBuilder builder) {
        this.builder = builder;
        this.dialog = new CustomDialog(builder.context);
        View contentView = View.inflate(builder.context, HqResources.layout.layout_k_line_theme, null);
        initViews(contentView);
        // The dialog is shown here, so build() already displays the popup; show() only matters
        // after a dismiss.
        dialog.showFullAt(contentView, true, 2, false);
    }

    private void initViews(View contentView) {
        selectedIcon = contentView.findViewById(HqResources.id.iv_selected);
        recyclerView = contentView.findViewById(HqResources.id.recycleView);
        confirmView = contentView.findViewById(HqResources.id.confirm);
        recyclerView.setLayoutManager(new GridLayoutManager(builder.context, 3));
        adapter = new ThemeAdapter();
        recyclerView.setAdapter(adapter);
        // loadThemes and bindListeners both use the adapter, so they must run after it is created
        // and attached.
        loadThemes();
        bindListeners();
    }

    private void bindListeners() {
        confirmView.setOnClickListener(this::onConfirmClick);
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (adapter, view, position) -> onItemSelected(adapter, view, position));
    }

    /**
     * 选择后事件：更新下方图
     */
    private void onItemSelected(BaseRecyclerAdapter adapter, View view, int position) {
        this.adapter.selectItem(position);
        MenuBean item = (MenuBean) adapter.getData().get(position);
        // Any type other than THEME_BLUE_GRAY or THEME_RED_BLUE, THEME_RED_GREEN included, falls
        // back to the red/green preview.
        if (item.type == THEME_BLUE_GRAY) {
            selectedIcon.setImageResource(HqResources.mipmap.ic_k_line_gray_blue);
        } else if (item.type == THEME_RED_BLUE) {
            selectedIcon.setImageResource(HqResources.mipmap.ic_k_line_red_blue);
        } else {
            selectedIcon.setImageResource(HqResources.mipmap.ic_k_line_red_green);
        }
    }

    /**
     * 点击确定，设置当前选中的主题类型
     */
    private void onConfirmClick(View view) {
        if (view == confirmView) {
            // Settings are written before the listener runs, so the listener can read the new
            // values back from IndicatorSettings.
            dismiss();
            MenuBean item = adapter.getSelectedItem();
            // item is null when no entry is open, for example when the stored theme type matched
            // none of the three and no entry was tapped. IndicatorSettings then stays unchanged,
            // but the listener is still called with null.
            if (item != null) {
                IndicatorSettings.setUpColor(item.color1);
                IndicatorSettings.setDownColor(item.color2);
                IndicatorSettings.setThemeType(item.type);
            }
            // Called without a null check, so the builder needs a listener set before confirm is
            // tapped.
            builder.listener.onConfirm(item);
        }
    }

    private void loadThemes() {
        List<MenuBean> data = new ArrayList<>();

        MenuBean item1 = new MenuBean();
        item1.type = THEME_RED_GREEN;
        // An entry starts selected only when its type equals the stored theme type, so at most one
        // of the three matches.
        item1.isOpen = IndicatorSettings.getThemeType() == item1.type;
        // The array must hold at least two color strings: index 0 becomes the up color and index 1
        // the down color.
        String[] colors1 = builder.context.getResources().getStringArray(HqResources.array.kline_theme_colors1);
        item1.color1 = colors1[0];
        item1.color2 = colors1[1];
        // id holds the drawable shown as the entry's thumbnail in convert.
        item1.id = HqResources.mipmap.ic_k_line_red_green;
        item1.name = "红涨绿跌";
        data.add(item1);

        MenuBean item2 = new MenuBean();
        item2.type = THEME_BLUE_GRAY;
        item2.isOpen = IndicatorSettings.getThemeType() == item2.type;
        String[] colors2 = builder.context.getResources().getStringArray(HqResources.array.kline_theme_colors2);
        // Unlike the other two themes, this one takes its up color from index 1 and its down color
        // from index 0.
        item2.color1 = colors2[1];
        item2.color2 = colors2[0];
        item2.id = HqResources.mipmap.ic_k_line_gray_blue;
        item2.name = "蓝涨灰跌";
        data.add(item2);

        MenuBean item3 = new MenuBean();
        item3.type = THEME_RED_BLUE;
        item3.isOpen = IndicatorSettings.getThemeType() == item3.type;
        String[] colors3 = builder.context.getResources().getStringArray(HqResources.array.kline_theme_colors3);
        item3.color1 = colors3[0];
        item3.color2 = colors3[1];
        item3.id = HqResources.mipmap.ic_k_line_red_blue;
        item3.name = "红涨蓝跌";
        data.add(item3);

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


    private class ThemeAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {

        public ThemeAdapter() {
            super(HqResources.layout.item_k_line_theme);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item, int position) {
            // 上颜色值
            helper.setBackgroundColor(HqResources.id.color1, Color.parseColor(item.color1));
            // 下颜色值
            helper.setBackgroundColor(HqResources.id.color2, Color.parseColor(item.color2));

            // Mirrors isOpen into the row's selected state on each bind.
            helper.getView(HqResources.id.ll_layout).setSelected(item.isOpen);

            helper.setImageResource(HqResources.id.item_drawable, item.id);

            helper.setText(HqResources.id.item_name, item.name);
        }

        /**
         * Clears the first open entry it finds, then opens the entry at position, so at most one
         * stays selected. position must be a valid index. notifyDataSetChanged rebinds every row,
         * which also redraws the entry that was just cleared.
         */
        public void selectItem(int position) {
            if (getData() == null || getData().isEmpty()) {
                return;
            }
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isOpen) {
                    getData().get(i).isOpen = false;
                    break;
                }
            }
            getData().get(position).isOpen = true;
            notifyItemChanged(position);
            notifyDataSetChanged();
        }

        /**
         * Returns the last entry with isOpen set, or null when the data is empty or no entry is
         * open.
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
     * Collects the context and the confirm callback; build() both creates and shows the popup.
     */
    public static class ThemePopupBuilder {
        public Context context;
        public ThemeConfirmListener listener;

        public ThemePopupBuilder(Context context) {
            this.context = context;
        }

        public ThemePopupBuilder setListener(ThemeConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public KLineThemePopup build() {
            return new KLineThemePopup(this);
        }
    }

    public interface ThemeConfirmListener {
        void onConfirm(MenuBean item);
    }

}
