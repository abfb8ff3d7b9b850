/*
 * Shows historical trade orders in a RecyclerView, one inflated row per TradeEntrustInfo.
 * createDefViewHolder inflates the row, and convert fills it through the holder's bind(). convert
 * also reports taps to the inherited itemClickListener with the row's position. The holder turns
 * the order's raw fields into display text, using TradeFormatter for times, direction, open/close
 * flag, price and status.
 */
package com.ixrelor.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.tradebase.format.TradeFormatter;

import com.ixrelor.base.adapter.HRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseRecyclerHolder;
import com.ixrelor.trade.TradeResources.Id;
import com.ixrelor.trade.TradeResources.LayoutIds;
import com.ixrelor.trade.bean.TradeEntrustInfo;

public class HistoryEntrusAdapter extends HRecyclerAdapter<TradeEntrustInfo, BaseRecyclerHolder<TradeEntrustInfo>> {

    @Override
    public BaseRecyclerHolder<TradeEntrustInfo> createDefViewHolder(ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because the RecyclerView attaches the row itself.
        return new HistoryEntrusHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_trade_hisotry_entrust, parent, false));
    }

    @Override
    public void convert(BaseRecyclerHolder<TradeEntrustInfo> holder, TradeEntrustInfo item, final int position) {
        holder.bind(item);
        // The listener is set again on every bind and captures the position at bind time, so a
        // recycled row reports its new position.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        // Taps are ignored while no listener has been set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, v, position);
        }
    }

    class HistoryEntrusHolder extends BaseRecyclerHolder<TradeEntrustInfo> {
        @BindView(Id.tv_code)
        TextView tvCode;
        @BindView(Id.tv_entrust_date)
        TextView tvEntrustDate;
        @BindView(Id.tv_entrust_time)
        TextView tvEntrustTime;
        @BindView(Id.tv_entrust_no)
        TextView tvEntrustNo;

        @BindView(Id.tv_entrust_bs)
        TextView tvEntrustBs;
        @BindView(Id.tv_open_close)
        TextView tvOpenClose;
        @BindView(Id.tv_entrust_price)
        TextView tvEntrustPrice;
        @BindView(Id.tv_entrust_amount)
        TextView tvEntrustAmount;
        @BindView(Id.tv_buss_amount)
        TextView tvBussAmount;
        @BindView(Id.tv_statu)
        TextView tvStatu;

        public HistoryEntrusHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(TradeEntrustInfo model) {
            // A null model leaves the row showing whatever a previous bind wrote into the recycled
            // views.
            if (model != null) {
                tvCode.setText(model.getContractId());
                tvEntrustDate.setText(model.getTradeDate());
                tvEntrustTime.setText(TradeFormatter.replaceDotWithColon(model.getDeclareTime()));
                tvEntrustNo.setText(model.getOrderNo());
                // The formatter receives the direction plus one, so a raw value of 0 is looked up
                // as 1. The open/close flag on the next line is shifted the same way.
                tvEntrustBs.setText(TradeFormatter.directionText(model.getBusinessDirection() + 1));
                tvOpenClose.setText(TradeFormatter.openCloseText(model.getPositionFlag() + 1));
                tvEntrustPrice.setText(TradeFormatter.formatPrice(model.getOpenAvePrice()));
                // Appending "" makes the count a String. A bare int would go to setText(int) and
                // be treated as a string resource id.
                tvEntrustAmount.setText(model.getEntrustNumber() + "");
                // The traded amount is the ordered quantity minus what is still open. For example,
                // 10 ordered with 3 remaining shows 7.
                tvBussAmount.setText((model.getEntrustNumber() - model.getRemnantNumber()) + "");
                tvStatu.setText(TradeFormatter.entrustStatusText(model.getStatus()));
            }
        }
    }
}
