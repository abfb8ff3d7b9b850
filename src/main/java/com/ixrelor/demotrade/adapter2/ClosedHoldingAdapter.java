/*
 * Binds one closed position per row of the shared item_trade_child layout: symbol with close time,
 * direction, lot count, open and close prices, and realized profit colored by sign. The base
 * adapter calls convert for each row it binds. The same layout is used by the open-position and
 * pending-order adapters, so each bind sets every cell it uses, because a reused holder keeps
 * whatever the previous bind left.
 */
package com.ixrelor.demotrade.adapter2;

import cn.ixrelor.tradebase.format.TradeFormatter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.R;

/**
 * 已平仓adapter
 */
public class ClosedHoldingAdapter extends BaseRecyclerAdapter<HoldingDetailInfo, BaseViewHolder> {

    public ClosedHoldingAdapter() {
        super(R.layout.item_trade_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, HoldingDetailInfo info, int position) {
        // A null item returns before any cell is touched, so a reused holder keeps showing its
        // previous contents.
        if (info == null) {
            return;
        }
        holder.setText(R.id.tv_item_up1, info.getSymbol());//品种名
        holder.setText(R.id.tv_item_down11, DateUtils.formatUnixSeconds(info.getCloseDate()));//平仓时间
        // Only the second bottom-left cell shows the time. Both visibilities are set on every bind
        // so a reused row never shows both.
        holder.setVisible(R.id.tv_item_down1, false);
        holder.setVisible(R.id.tv_item_down11, true);

        holder.setText(R.id.tv_item_up2, TradeFormatter.directionText(info.getEntrustBs()));//买卖方向
        // Direction code 0 gets the up color; any other value, not just 1, gets the down color.
        if (info.getEntrustBs() == 0){
            holder.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.up));
        } else {
            holder.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.down));
        }

        holder.setText(R.id.tv_item_down2, info.getCurrentAmount() + "");//手数

        holder.setText(R.id.tv_item_up3, info.getOpenPrice() + "");//开仓价
        holder.setText(R.id.tv_item_down3, info.getClosePrice() + "");//平仓价

        double profit = info.getProfit();
        holder.setText(R.id.tv_item_up4, profit + "");//平仓盈亏
        holder.setVisible(R.id.tv_item_down4, false);
        // Zero, -0.0 and NaN fail both comparisons and land in the else branch, which replaces the
        // raw text. For example, 0.0 prints as "0.00" in the neutral color, while 12.5 stays
        // "12.5" in the up color.
        if (profit > 0){
            holder.setTextColor(R.id.tv_item_up4, context.getResources().getColor(R.color.up));
        } else if (profit < 0) {
            holder.setTextColor(R.id.tv_item_up4, context.getResources().getColor(R.color.down));
        } else {
            holder.setText(R.id.tv_item_up4, "0.00");
            holder.setTextColor(R.id.tv_item_up4, context.getResources().getColor(R.color.text_non_import));
        }
    }

}
