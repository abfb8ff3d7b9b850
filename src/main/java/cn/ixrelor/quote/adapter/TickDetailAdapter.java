/*
 * Shows tick rows in a header/footer list: the item hooks cast each holder to TickDetailHolder and
 * pass it the TickInfo at that position. The holder fills time, price and both change columns,
 * colours price and label, and builds the label from an optional prefix plus a suffix.
 */
package cn.ixrelor.quote.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.quote.QuoteResourceIds;
import com.ixrelor.base.utils.DateUtils;

import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseViewHolder;
import com.ixrelor.base.ui.view.pulltorefresh.adapter.HeaderFooterAdapter;
import com.ixrelor.base.utils.NumberUtils;

import me.grantland.widget.AutofitTextView;

public class TickDetailAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on createItemViewHolder returning TickDetailHolder for item rows.
        bindHolder((TickDetailHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewtype) {
        return createHolder(parent, viewtype);
    }

    public void bindHolder(TickDetailHolder holder, int i) {
        holder.bind((TickInfo) getItem(i));
    }

    public TickDetailHolder createHolder(ViewGroup parent, int viewType) {
        return new TickDetailHolder(LayoutInflater.from(parent.getContext()).inflate(QuoteResourceIds.layout.item_quote_tick, parent, false));
    }

    class TickDetailHolder extends BaseViewHolder<TickInfo> {

        @BindView(QuoteResourceIds.id.tv_time)
        TextView tvTime;
        @BindView(QuoteResourceIds.id.tv_price)
        AutofitTextView tvPrice;
        @BindView(QuoteResourceIds.id.tv_vol)
        AutofitTextView tvVol;
        @BindView(QuoteResourceIds.id.tv_cangwei)
        TextView tvCangwei;
        @BindView(QuoteResourceIds.id.tv_xingzhi)
        TextView tvXingzhi;

        public TickDetailHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(TickInfo item) {
            // A null item returns before any view is touched.
            if (item == null) return;
            // Shows only hour and minute, unlike the tick list, which adds seconds.
            tvTime.setText(DateUtils.formatMillis(item.getTm(), "HH:mm"));
            tvPrice.setText(String.valueOf(item.getStrike()));
            tvVol.setText(NumberUtils.formatWithUnit(item.getVolChange()));
            tvCangwei.setText(NumberUtils.formatWithUnit(item.getBearChange()));
            // A null price type or any value other than 1 falls to the down colour; the null check
            // comes first so nothing null is unboxed.
            if (item.getPriceType() != null && item.getPriceType() == 1) {
                tvPrice.setTextColor(ContextCompat.getColor(context, QuoteResourceIds.color.up));
                tvXingzhi.setTextColor(ContextCompat.getColor(context, QuoteResourceIds.color.up));
            } else {
                tvPrice.setTextColor(ContextCompat.getColor(context, QuoteResourceIds.color.down));
                tvXingzhi.setTextColor(ContextCompat.getColor(context, QuoteResourceIds.color.down));
            }
            // With both changes zero there is nothing to describe, so the label is a dash pair.
            if (item.getBearChange() == 0 && item.getVolChange() == 0) {
                tvXingzhi.setText("--");
            } else {
                StringBuffer sb = new StringBuffer();
                // Equal magnitudes give the prefix 双 whatever the price type; volume 4 with bear
                // change -4 ends as 双平.
                if (Math.abs(item.getVolChange()) == Math.abs(item.getBearChange())) {
                    sb.append("双");
                } else {
                    // Otherwise the prefix depends on the price type and flips with the sign of
                    // the bear change: type 1 gives 多 at zero or above and 空 below, type 2 the
                    // reverse, other types nothing.
                    if (item.getBearChange() >= 0) {
                        // Like the colour check above, a null price type is skipped before
                        // unboxing, so no direction is added for it.
                        if (item.getPriceType() != null && 1 == item.getPriceType()) {
                            sb.append("多");
                        } else if (item.getPriceType() != null && 2 == item.getPriceType()) {
                            sb.append("空");
                        }
                    } else {
                        if (item.getPriceType() != null && 1 == item.getPriceType()) {
                            sb.append("空");
                        } else if (item.getPriceType() != null && 2 == item.getPriceType()) {
                            sb.append("多");
                        }
                    }
                }
                // The suffix follows the bear change alone: zero gives 换, positive 开, negative 平.
                // Volume 10, bear change 3, type 1 gives 多开.
                if (item.getBearChange() == 0) {
                    sb.append("换");
                } else if (item.getBearChange() > 0) {
                    sb.append("开");
                } else if (item.getBearChange() < 0) {
                    sb.append("平");
                }
                tvXingzhi.setText(sb.toString());
            }
        }
    }
}
