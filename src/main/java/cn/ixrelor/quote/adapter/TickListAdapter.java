/*
 * Lists ticks in a header/footer list like the tick detail rows, but with seconds in the time,
 * plain TextViews, its own row layout and no up/down colouring. The item hooks cast each holder to
 * TickDetailHolder and bind the TickInfo at that position.
 */
package cn.ixrelor.quote.adapter;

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

public class TickListAdapter extends HeaderFooterAdapter {

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int i) {
        // Relies on createItemViewHolder producing this holder type for every item row.
        bindHolder((TickDetailHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewtype) {
        return createHolder(parent, viewtype);
    }

    public void bindHolder(TickDetailHolder holder, int i) {
        // getItem's result is cast to TickInfo, so the list must hold TickInfo objects.
        holder.bind((TickInfo) getItem(i));
    }

    public TickDetailHolder createHolder(ViewGroup parent, int viewType) {
        return new TickDetailHolder(LayoutInflater.from(parent.getContext()).inflate(QuoteResourceIds.layout.item_quote_tick_list, parent, false));
    }

    class TickDetailHolder extends BaseViewHolder<TickInfo> {

        @BindView(QuoteResourceIds.id.tv_time)
        TextView tvTime;
        @BindView(QuoteResourceIds.id.tv_price)
        TextView tvPrice;
        @BindView(QuoteResourceIds.id.tv_vol)
        TextView tvVol;
        @BindView(QuoteResourceIds.id.tv_cangwei)
        TextView tvCangwei;
        @BindView(QuoteResourceIds.id.tv_xingzhi)
        TextView tvXingzhi;

        public TickDetailHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(TickInfo item) {
            // A null item leaves the row untouched.
            if (item == null) return;
            tvTime.setText(DateUtils.formatMillis(item.getTm(), "HH:mm:ss"));
            // The price is printed with String.valueOf, without rounding or grouping.
            tvPrice.setText(String.valueOf(item.getStrike()));
            tvVol.setText(NumberUtils.formatWithUnit(item.getVolChange()));
            tvCangwei.setText(NumberUtils.formatWithUnit(item.getBearChange()));
            // With both changes zero the label is a dash pair, and no prefix or suffix is built.
            if (item.getBearChange() == 0 && item.getVolChange() == 0) {
                tvXingzhi.setText("--");
            } else {
                StringBuffer sb = new StringBuffer();
                // Equal magnitudes give 双; volume 6 with bear change 6 yields 双开.
                if (Math.abs(item.getVolChange()) == Math.abs(item.getBearChange())) {
                    sb.append("双");
                } else {
                    // For a non-negative bear change type 1 maps to 多 and type 2 to 空; for a
                    // negative one the mapping swaps, so type 2 with bear change -3 and volume 5
                    // yields 多平.
                    if (item.getBearChange() >= 0) {
                        // Compares the price type without unboxing; a null value matches
                        // neither type.
                        if (Integer.valueOf(1).equals(item.getPriceType())) {
                            sb.append("多");
                        } else if (Integer.valueOf(2).equals(item.getPriceType())) {
                            sb.append("空");
                        }
                    } else {
                        if (Integer.valueOf(1).equals(item.getPriceType())) {
                            sb.append("空");
                        } else if (Integer.valueOf(2).equals(item.getPriceType())) {
                            sb.append("多");
                        }
                    }
                }
                // The suffix comes from the sign of the bear change: zero 换, positive 开, negative
                // 平; a zero bear change with volume 5 and type 1 gives 多换.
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
