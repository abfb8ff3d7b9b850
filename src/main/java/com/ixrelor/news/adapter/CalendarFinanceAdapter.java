/*
 * Binds finance calendar rows: time, flag and star images, country, title, and the previous,
 * expected and actual values. updateRemindIcon then sets the reminder bell from getTimeStatus,
 * which parses the row's date and time. Only an event not yet more than five minutes past, with no
 * reminder set, gets a click listener on the bell.
 */
package com.ixrelor.news.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CalendarFinanceInfo;
import com.ixrelor.news.calendar.CalendarReminder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarFinanceAdapter extends BaseRecyclerAdapter<CalendarFinanceInfo, BaseViewHolder> {

    public CalendarFinanceAdapter() {
        super(AppResources.Layout.item_calendar_event);
    }


    @Override
    protected void convert(BaseViewHolder helper, CalendarFinanceInfo item, int position) {
        helper.setText(AppResources.Id.time, "" + item.getDatetime());
        ImageLoaderUtil.load(item.getCountryImg(), AppResources.Drawable.country_others, (ImageView) helper.getView(AppResources.Id.flag));
        ImageLoaderUtil.load(item.getStarImg(), (ImageView) helper.getView(AppResources.Id.importance1));
        helper.setText(AppResources.Id.country, item.getCountry());
        helper.setText(AppResources.Id.content, item.getTitle());
        // Only the previous value falls back to "--" when empty; expected and actual are
        // concatenated as they are.
        helper.setText(AppResources.Id.previous_value, "前值:" + (TextUtils.isEmpty(item.getPrevious()) ? "--" : item.getPrevious()));
        helper.setText(AppResources.Id.predict_value, "预期:" + item.getConsensus());
        helper.setText(AppResources.Id.today_value, "公布:" + item.getActual());
        updateRemindIcon(helper, item);
    }

    private void updateRemindIcon(BaseViewHolder helper, CalendarFinanceInfo mFinanciaBeanList) {
        int timeStatus = getTimeStatus(mFinanciaBeanList);
        // Statuses 0 and 2 show the unused bell and add no click listener.
        if (timeStatus == 0 || timeStatus == 2) {//待定或已过期
            helper.setImageResource(AppResources.Id.remind, AppResources.Drawable.ic_remind_bell_unuse);
        } else {
            // The reminder is looked up by the category id as a string, not by a per-event id.
            boolean reminderSet = CalendarReminder.isReminderSet(String.valueOf(mFinanciaBeanList.getCateId()));
            if (reminderSet) {
                helper.setImageResource(AppResources.Id.remind, AppResources.Drawable.ic_remind_bell_light);
            } else {
                helper.setImageResource(AppResources.Id.remind, AppResources.Drawable.ic_remind_bell_gray);
                // The listener is added only to the gray bell, so a bell whose reminder is already
                // set is not clickable from here.
                helper.addOnClickListener(AppResources.Id.remind);
            }
        }
    }

    // 0: 时间待定或无法解析，1: 未公布或公布不超过5分钟，2: 公布已超过5分钟
    private int getTimeStatus(CalendarFinanceInfo event) {
        if (TextUtils.isEmpty(event.getDatetime()) || event.getDatetime().equals("待定"))
            return 0;
        long second = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Date and time are joined with a space to fit the "yyyy-MM-dd HH:mm" pattern.
            Date dateFormat = sdf.parse(event.getDate() + " " + event.getDatetime());
            // Seconds are truncated before the division, so an event 5 min 59 s ago gives 5, which
            // is not above 5, so status 1. One ten minutes ago gives 10, so status 2, and a future
            // event gives a negative count, so status 1.
            long minuteTime = (second / 1000 - dateFormat.getTime() / 1000) / 60;//毫秒转分钟
            if (minuteTime > 5) {
                return 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that fails to parse is treated like a pending time, so the bell is
            // unusable.
            return 0;
        }
        return 1;
    }
}
