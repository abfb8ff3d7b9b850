/*
 * Renders one position row. For each item passed to convert, four top text views get the open
 * average price, the buy/sell label, the volume and the coloured profit, and their four lower
 * companion views are hidden.
 */
package cn.ixrelor.tradebase.adapter;

import android.text.Html;

import cn.ixrelor.tradebase.R;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.format.TradeFormatter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.NumberUtils;

public class TradeChildAdapter extends BaseRecyclerAdapter<TradingInfoInter, BaseViewHolder> {
    public TradeChildAdapter() {
        super(R.layout.item_trade_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingInfoInter item, int position) {
        // Concatenation uses Java's default double text, so 1.5 shows as "1.5" with no rounding,
        // unlike the profit column.
        helper.setText(R.id.tv_item_up1, item.getOpenAvePrice() + "");
        helper.setVisible(R.id.tv_item_down1, false);
        helper.setText(R.id.tv_item_up2, TradeFormatter.directionText(item.getEntrustBs()));
        helper.setVisible(R.id.tv_item_down2, false);
        // Only the exact value 1 selects the down colour; 0 and every other value get the up
        // colour.
        if (item.getEntrustBs() == 1) {
            helper.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.down));
        } else {
            helper.setTextColor(R.id.tv_item_up2, context.getResources().getColor(R.color.up));
        }
        helper.setText(R.id.tv_item_up3, item.getVolume() + "");
        helper.setVisible(R.id.tv_item_down3, false);
        // The profit is scaled half-up to two places and wrapped in a font tag whose color comes
        // from profitColor, so Html.fromHtml gives text coloured by sign.
        helper.setText(R.id.tv_item_up4, Html.fromHtml("<font color='" + profitColor(item.getProfit()) + "'>" + NumberUtils.scaleToStringHalfUp(item.getProfit(), 2) + "</font>"));
        helper.setVisible(R.id.tv_item_down4, false);
    }

    /**
     * NaN falls into the last branch because both comparisons are false for it.
     */
    private String profitColor(double profit) {
        if (profit > 0) {
            return "#f8404a";
        } else if (profit < 0) {
            return "#4bc58c";
        } else {
            return "#666666";
        }
    }
}
