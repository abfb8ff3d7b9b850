/*
 * Binds one open position per row of the shared item_trade_child layout, showing symbol with open
 * time, direction, lot count, open price, current price and floating profit. Unlike the
 * closed-position rows, the bottom of the third column shows the live price instead of a close
 * price. Profit text always goes through NumberUtils.formatByDigits with 2 digits, including when
 * it is zero.
 */
package com.ixrelor.demotrade.adapter2;

import cn.ixrelor.tradebase.format.TradeFormatter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.R;

/**
 * 持仓
 */
public class OpenHoldingAdapter extends BaseRecyclerAdapter<HoldingDetailInfo, BaseViewHolder> {

    public OpenHoldingAdapter() {
        super(R.layout.item_trade_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, HoldingDetailInfo info, int position) {
        // A null item returns before any cell is touched.
        if (info == null) {
            return;
        }
        holder.setText(R.id.tv_item_up1, info.getSymbol());//品种名
        holder.setText(R.id.tv_item_down11, DateUtils.formatUnixSeconds(info.getOpenDate()));//开仓时间
        holder.setVisible(R.id.tv_item_down1, false);
        holder.setVisible(R.id.tv_item_down11, true);

        holder.setText(R.id.tv_item_up2, TradeFormatter.directionText(info.getEntrustBs()));//买卖方向
        // Code 0 is colored up; every other direction code is colored down.
        if (info.getEntrustBs() == 0){
            holder.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.up));
        } else {
            holder.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.down));
        }

        holder.setText(R.id.tv_item_down2, info.getCurrentAmount() + "");//手数

        holder.setText(R.id.tv_item_up3, info.getOpenPrice() + "");//开仓价
        // A current price of exactly 0 is shown as "--", so a zero price is never printed as the
        // number "0.0".
        if (info.getCurPrice() == 0){
            holder.setText(R.id.tv_item_down3, "--");
        } else {
            holder.setText(R.id.tv_item_down3, info.getCurPrice() + "");//行情价
        }

        // Color depends only on sign: positive is up, negative is down, and zero or NaN is
        // neutral. The text is set after the color, but the two calls touch different properties,
        // so their order does not matter.
        double profit = info.getProfit();
        if (info.getProfit() > 0){
            holder.setTextColor(R.id.tv_item_up4, context.getResources().getColor(R.color.up));
        } else if (info.getProfit() < 0) {
            holder.setTextColor(R.id.tv_item_up4, context.getResources().getColor(R.color.down));
        } else {
            holder.setTextColor(R.id.tv_item_up4, context.getResources().getColor(R.color.text_non_import));
        }
        holder.setText(R.id.tv_item_up4, NumberUtils.formatByDigits(profit, 2));//持仓盈亏
        holder.setVisible(R.id.tv_item_down4, false);

    }
}
