/*
 * Binds EventObj items into popup list rows showing a formatted time and title. Row taps and
 * close-button taps go to one optional listener set through setListener.
 */
package cn.ixrelor.quote.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.bean.EventObj;
import cn.ixrelor.quote.indicator.ChartUtil;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;

import java.util.List;

public class EventPopupAdapter extends BaseRecyclerAdapter<EventObj, BaseViewHolder> {

    private OnEventClickListener listener;

    public EventPopupAdapter(@Nullable List<EventObj> data) {
        super(QuoteResourceIds.layout.popup_quote_event_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventObj item, int position) {
        helper.setText(QuoteResourceIds.id.tv_time, ChartUtil.formatTime(item.getTimestamp(), ChartUtil.TIME_FORMAT));
        helper.setText(QuoteResourceIds.id.tv_title, item.getTitle());
        // A new click listener is attached on every bind, so a recycled row reports the item it
        // currently shows rather than an earlier one.
        helper.getView(QuoteResourceIds.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEventClose(item);

            }
        });
        helper.itemView.setOnClickListener(v -> notifyItemClick(item, v));
    }

    private void notifyItemClick(EventObj item, View v) {
        // The listener is read at tap time, so one set after binding still receives taps, and with
        // none set taps are ignored.
        if (listener != null) listener.onEventClick(item);
    }

    public void setListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    public interface OnEventClickListener {
        void onEventClick(EventObj item);
        void onEventClose(EventObj item);
    }
}
