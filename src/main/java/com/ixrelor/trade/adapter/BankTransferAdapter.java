/*
 * Recycler adapter for BankTransferInfo rows. Each row view is inflated from the transfer-detail
 * layout and wrapped in a TransferDetailHolder, which fills itself in bind. A tap anywhere on the
 * row is passed to the shared itemClickListener along with this adapter, the tapped view and the
 * row position.
 */
package com.ixrelor.trade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelor.base.adapter.HRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseItemHolder;
import com.ixrelor.trade.adapter.holder.TransferDetailHolder;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.BankTransferInfo;

public class BankTransferAdapter extends
        HRecyclerAdapter<BankTransferInfo, BaseItemHolder<BankTransferInfo>> {
    @Override
    public BaseItemHolder<BankTransferInfo> createDefViewHolder
            (ViewGroup parent, int viewType) {
        return new TransferDetailHolder(LayoutInflater.from(parent.getContext()).inflate(
                TradeResources.LayoutIds.item_trade_transfer_detail, parent, false));
    }

    @Override
    public void convert(BaseItemHolder<BankTransferInfo> holder, BankTransferInfo item, int position) {
        holder.bind(item);
        // A new listener is set on every convert and replaces the one left by the holder's
        // previous row, so the captured position is the one this row was last bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(position,v);
            }
        });
    }

    private void onItemClick(int position, View view) {
        // If no listener is registered, taps are ignored.
        if (itemClickListener != null){
            itemClickListener.onItemClick(this, view, position);
        }
    }
}
