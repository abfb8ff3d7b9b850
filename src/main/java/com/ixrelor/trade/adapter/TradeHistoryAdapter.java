/*
 * Recycler adapter for historical deal records. Each row is inflated from the history layout into
 * a HistoryFundJourHolder whose TextView fields are annotated for Butter Knife injection. convert
 * hands the record to the holder's bind, which writes contract, match number, date and time, order
 * number, direction, open or close, price, hands and fee.
 */
package com.ixrelor.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.adapter.HRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseItemHolder;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeDealInfo;
import cn.ixrelor.tradebase.format.TradeFormatter;

public class TradeHistoryAdapter extends HRecyclerAdapter
        <TradeDealInfo, TradeHistoryAdapter.HistoryFundJourHolder> {

    @Override
    public void convert(HistoryFundJourHolder h, TradeDealInfo item, int position) {
        TradeDealInfo bean = item;
        h.bind(bean);
    }

    @Override
    public HistoryFundJourHolder createDefViewHolder(ViewGroup parent, int viewType) {
        return new HistoryFundJourHolder(LayoutInflater.from(parent.getContext())
                .inflate(TradeResources.LayoutIds.item_trade_hisotry_trading, parent, false));
    }

    /**
     * bind reads these annotated fields directly. The generated ViewBinding assigns them from the
     * row view, and until that happens they are null.
     */
    class HistoryFundJourHolder extends BaseItemHolder<TradeDealInfo> {
        @BindView(R2.id.tv_code)
        TextView tvCode;
        @BindView(R2.id.tv_buss_no)
        TextView tvBussNo;
        @BindView(R2.id.tv_buss_date)
        TextView tvBussDate;
        @BindView(R2.id.tv_buss_time)
        TextView tvBussTime;
        @BindView(R2.id.tv_entrust_no)
        TextView tvEntrustNo;
        @BindView(R2.id.tv_entrust_bs)
        TextView tvEntrustBs;
        @BindView(R2.id.tv_open_close)
        TextView tvOpenClose;
        @BindView(R2.id.tv_buss_price)
        TextView tvBussPrice;
        @BindView(R2.id.tv_buss_amount)
        TextView tvBussAmount;
        @BindView(R2.id.tv_fare)
        TextView tvFare;


        public HistoryFundJourHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(TradeDealInfo item) {
            // A null record leaves the text from the row's previous binding in place.
            if (item != null) {

                tvCode.setText(item.getContractId());
                tvBussNo.setText(item.getMatchNo());
                tvBussDate.setText(item.getMatchDate());
                tvBussTime.setText(TradeFormatter.replaceDotWithColon(item.getMatchTime()));
                tvEntrustNo.setText(item.getOrderNo());
                // Here direction is shifted down by one (1 becomes 0) and the position flag up by
                // one (0 becomes 1). This differs from the child adapters, which flip direction
                // with (d+1)%2.
                tvEntrustBs.setText(TradeFormatter.directionText(item.getBusinessDirection() - 1));
                tvOpenClose.setText(TradeFormatter.openCloseText(item.getPositionFlag() + 1));
                // Price and hands use Java's default number-to-text conversion. Only the fee goes
                // through NumberUtils.formatPrice.
                tvBussPrice.setText(item.getMatchPrice() + "");
                tvBussAmount.setText(item.getMatchHand() + "");
                tvFare.setText(NumberUtils.formatPrice(item.getTransactionFee()));
            }
        }
    }
}
