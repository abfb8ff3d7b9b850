/*
 * Binds strategy push rows from StrategyBean items into the single item_strategy layout. Each row
 * shows the policy status, direction, point gain, take-profit and stop-loss bands, and the change
 * from the previous price. The steps match the strategy branch of InformationListAdapter, reading
 * the same fields from StrategyBean. getLastId reports the id of the last loaded bean.
 */
package com.ixrelor.news.adapter;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.news.AppResources.Color;
import com.ixrelor.news.AppResources.Drawable;
import com.ixrelor.news.AppResources.Icon;
import com.ixrelor.news.AppResources.Id;
import com.ixrelor.news.AppResources.Layout;
import com.ixrelor.news.bean.StrategyBean;

public class StrategyAdapter extends  BaseRecyclerAdapter<StrategyBean, BaseViewHolder> {

    public StrategyAdapter() {
        // Every row uses the one strategy layout, so convert needs no item type check.
        super(Layout.item_strategy);
    }

    @Override
    protected void convert(BaseViewHolder helper, StrategyBean item, int position) {
        helper.setText(Id.item_name, item.getSymbol_cn());
        // Policy status values 1 to 4 each map to a fixed label; any other value leaves the status
        // text empty.
        String status = "";
        if (item.getPolicy_status() == 1) {
            status = "持仓中";
        } else if (item.getPolicy_status() == 2) {
            status = "已止盈";
        } else if (item.getPolicy_status() == 3) {
            status = "已止损";
        } else if (item.getPolicy_status() == 4) {
            status = "保本";
        }
        helper.setText(Id.item_status, status);

        // Statuses 1 and 4 share the holding shape with the theme color, 2 uses up and 3 uses
        // down. Any other value gets the plain background and the non-important text color.
        helper.setBackgroundRes(Id.item_status, item.getPolicy_status() == 1 ? Drawable.shape_strategy_status_holding : item.getPolicy_status() == 2 ? Drawable.shape_strategy_status_up : item.getPolicy_status() == 3 ? Drawable.shape_strategy_status_down : item.getPolicy_status() == 4 ? Drawable.shape_strategy_status_holding : Drawable.shape_strategy_status_bg);
        helper.setTextColor(Id.item_status, AppContext.getContext().getResources().getColor(item.getPolicy_status() == 1 ? Color.theme_color : item.getPolicy_status() == 2 ? Color.up : item.getPolicy_status() == 3 ? Color.down : item.getPolicy_status() == 4 ? Color.theme_color : Color.text_non_import));

        helper.setText(Id.item_name_en, item.getSymbol());
        helper.setText(Id.item_direction, item.getTrading_direction_id_CN());
        helper.setText(Id.item_tv_enter_price, item.getOpen_price() + "");
        // Direction 2 counts a fall below the open price as gain. For example, open 50.00, last
        // 49.20 and 0.1 per point give (50.00 - 49.20) / 0.1 = 8.0, shown in the up color and
        // selected.
        if (item.getTrading_direction_id() == 2) {
            helper.getView(Id.ll_direction).setBackgroundResource(Drawable.shape_tv_green);
            helper.setImageResource(Id.item_iv_direction, Icon.ic_strategy_down);
            // A lastPrice of zero or less is taken as no quote, so the points show "-.-" in the
            // neutral color.
            if (item.lastPrice > 0) {
                helper.setText(Id.item_point, NumberUtils.formatByDigits((item.getOpen_price() - item.lastPrice)/item.getPrice_per_point(), 1));
                if (item.lastPrice < item.getOpen_price()) {
                    helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.up));
                    helper.getView(Id.item_point).setSelected(true);
                } else {
                    helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.down));
                    helper.getView(Id.item_point).setSelected(false);
                }
            } else {
                helper.setText(Id.item_point, "-.-");
                helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.text_non_import));
            }
        } else {
            helper.getView(Id.ll_direction).setBackgroundResource(Drawable.shape_tv_red);
            helper.setImageResource(Id.item_iv_direction, Icon.ic_strategy_up);
            if (item.lastPrice > 0) {
                // Every other direction counts a rise as gain, with points equal to (last - open)
                // / price_per_point. A last price equal to open gives 0.0 in the down color and is
                // not selected.
                helper.setText(Id.item_point, NumberUtils.formatByDigits((item.lastPrice - item.getOpen_price())/item.getPrice_per_point(), 1));
                if (item.lastPrice > item.getOpen_price()) {
                    helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.up));
                    helper.getView(Id.item_point).setSelected(true);
                } else {
                    helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.down));
                    helper.getView(Id.item_point).setSelected(false);
                }
            } else {
                helper.setText(Id.item_point, "-.-");
                helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.text_non_import));
            }
        }
        // A positive take-profit price becomes a band of plus or minus deviation_value at the
        // bean's digits, for example 1.2490 - 1.2510 around 1.2500. Zero or less shows the unset
        // text.
        if (item.getTp_price() > 0) {
            helper.setText(Id.tv_target_price, NumberUtils.formatByDigits((item.getTp_price() - item.getDeviation_value()), item.getDigits()) + " - " +
                    NumberUtils.formatByDigits((item.getTp_price() + item.getDeviation_value()), item.getDigits()));
        } else {
            helper.setText(Id.tv_target_price, "未设置");
        }
        // Stop loss uses the same band around sl_price and the same unset text.
        if (item.getSl_price() > 0) {
            helper.setText(Id.tv_stop_loss_price, NumberUtils.formatByDigits((item.getSl_price() - item.getDeviation_value()), item.getDigits()) + " - " +
                    NumberUtils.formatByDigits((item.getSl_price() + item.getDeviation_value()), item.getDigits()));
        } else {
            helper.setText(Id.tv_stop_loss_price, "未设置");
        }
        helper.setText(Id.item_time, item.getRelease_time());
        // The price text is filled even when lastPrice is zero. If either price is missing, the
        // price gets the important text color while both diff texts show "-.-".
        helper.setText(Id.item_tv_price, NumberUtils.formatByDigits(item.lastPrice, item.getDigits()));
        if (item.lastPrice > 0 && item.yestodayPrice > 0) {
            // For example, last 98 against yestodayPrice 100 gives diff -2 and -2.00%, all in the
            // down color; a zero diff is colored down as well.
            double diff = item.lastPrice - item.yestodayPrice;
            helper.setText(Id.item_tv_diff, NumberUtils.formatByDigits(diff, item.getDigits()));
            helper.setText(Id.item_tv_diff_present, NumberUtils.formatByDigits(diff *100/ item.yestodayPrice, 2) + "%");
            helper.setTextColor(Id.item_tv_diff, AppContext.getInstance().getResources().getColor(diff > 0 ? Color.up : Color.down));
            helper.setTextColor(Id.item_tv_diff_present, AppContext.getInstance().getResources().getColor(diff > 0 ? Color.up : Color.down));
            helper.setTextColor(Id.item_tv_price, AppContext.getInstance().getResources().getColor(diff > 0 ? Color.up : Color.down));
        } else {
            helper.setText(Id.item_tv_diff, "-.-");
            helper.setText(Id.item_tv_diff_present, "-.-");
            helper.setTextColor(Id.item_tv_diff, AppContext.getInstance().getResources().getColor(Color.text_non_import));
            helper.setTextColor(Id.item_tv_diff_present, AppContext.getInstance().getResources().getColor(Color.text_non_import));
            helper.setTextColor(Id.item_tv_price, AppContext.getInstance().getResources().getColor(Color.text_import));
        }
    }

    /**
     * Returns the id of the last bean in the current data, or 0 when the data is null or empty.
     */
    public int getLastId() {
        if (getData() != null && !getData().isEmpty())
            return getData().get(getData().size() - 1).getId();
        else
            return 0;
    }
}
