/*
 * Binds quick-news rows with title, time of day and a day/month block. Each item's day is stored
 * in mouthDay so the block is passed true only for the first row and where the day differs from
 * the row above. getFirstId and getLastId give the ids at either end of the list.
 */
package com.ixrelor.news.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.QuickNewsBean;

public class QuickNewsAdapter extends BaseRecyclerAdapter<QuickNewsBean, BaseViewHolder> {

    public QuickNewsAdapter() {
        super(AppResources.Layout.item_quick_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickNewsBean item, int position) {
        helper.setText(AppResources.Id.item_content, item.getTitle());
        helper.setText(AppResources.Id.item_time, DateUtils.formatDateString(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
        // Stored as a side effect of binding; the comparison below reads the previous item's
        // stored value, so same-day rows pass false and share one block.
        item.mouthDay = DateUtils.formatDateString(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        // Splitting "yyyy-MM-dd" gives year, month and day, so index 2 feeds the day text and
        // index 1 the month text.
        String[] monthDay = item.mouthDay.split("-");
        helper.setText(AppResources.Id.item_day, monthDay[2]);
        helper.setText(AppResources.Id.item_month, monthDay[1] + "月");
        if (position == 0) {
            helper.setGone(AppResources.Id.rl_mouth_day, true);
        } else {
            if (item.mouthDay.equals(getData().get(position - 1).mouthDay)) {
                helper.setGone(AppResources.Id.rl_mouth_day, false);
            } else {
                helper.setGone(AppResources.Id.rl_mouth_day, true);
            }
        }
    }

    public int getLastId() {
        // Returns 0 for a null or empty list, else the id of the last item in list order.
        if (getData() == null || getData().isEmpty()) {
            return 0;
        } else {
            return getData().get(getData().size() - 1).getId();
        }
    }

    public int getFirstId() {
        // Returns 0 for a null or empty list, else the id of the item at index 0.
        if (getData() == null || getData().isEmpty()) {
            return 0;
        } else {
            return getData().get(0).getId();
        }
    }
}
