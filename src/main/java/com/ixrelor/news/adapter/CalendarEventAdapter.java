/*
 * Binds calendar event rows: time and content text, a flag image built from the country value, an
 * importance image built from the star value, and a content colour chosen by isImportant. The
 * reminder block rl_clock falls into one of three cases, checked in order: a datetime with confirm
 * text, a past time, or an upcoming time. showGrayClock and showActiveClock set its icon, label
 * and colour, while convert picks the background and applies it last. Reminder state is read from
 * CalendarReminder by the event id, and only upcoming rows register a click listener on rl_clock.
 */
package com.ixrelor.news.adapter;

import android.widget.ImageView;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CalendarEventInfo;
import com.ixrelor.news.calendar.CalendarReminder;

public class CalendarEventAdapter extends BaseRecyclerAdapter<CalendarEventInfo.InfosBean, BaseViewHolder> {

    public CalendarEventAdapter() {
        super(AppResources.Layout.item_finacial_event);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarEventInfo.InfosBean item, int position) {
        helper.setText(AppResources.Id.tv_datetime, item.getDatetime());
        helper.setText(AppResources.Id.tv_content_html, item.getContentHtml());
        // The flag and star file names are filled from the item's country and star values with
        // String.format; only the flag load has a fallback drawable.
        String country = String.format("http://cdn.jin10.com/images/flag/%1$s.png", item.getCountry());
        String star = String.format("http://cdn.jin10.com/newrili/img/%1$s.png", item.getStar());
        ImageLoaderUtil.load(country, AppResources.Drawable.country_others, (ImageView) helper.getView(AppResources.Id.iv_country));
        ImageLoaderUtil.load(star, (ImageView) helper.getView(AppResources.Id.importance1));
        // An isImportant of exactly 1 gives the up colour; any other value gives the text_import
        // colour.
        if (item.getIsImportant() == 1) {
            helper.setTextColor(AppResources.Id.tv_content_html,AppContext.getContext().getResources().getColor(AppResources.Color.up));
        } else {
            helper.setTextColor(AppResources.Id.tv_content_html,AppContext.getContext().getResources().getColor(AppResources.Color.text_import));
        }

        // Yellow is the default and survives only for an upcoming event with no reminder set.
        int backgroundResource = AppResources.Background.frame_yellow;
        // Checked first: a datetime containing either confirm text is shown as it is in the clock
        // and grayed, without being parsed as a time.
        if (item.getDatetime().contains(context.getString(AppResources.Text.confirm)) || item.getDatetime().contains(context.getString(AppResources.Text.waiting_confirm))) {
            helper.setText(AppResources.Id.tv_clock, item.getDatetime());
            backgroundResource = showGrayClock(helper);
        } else if (DateUtils.parseMinuteTime(item.getDate(), item.getDatetime()) < System.currentTimeMillis() && !item.getDatetime().contains(context.getString(AppResources.Text.str_confirm))) {
            helper.setText(AppResources.Id.tv_clock, context.getString(AppResources.Text.str_expired));
            backgroundResource = showGrayClock(helper);
        } else {
            helper.setVisible(AppResources.Id.rl_clock, true);
            helper.setEnabled(AppResources.Id.iv_time, true);
            boolean reminderSet = CalendarReminder.isReminderSet(item.getId());
            // A reminder already set shows the blue clock with the time and a blue background.
            // Otherwise the plain clock icon and a disabled label keep the yellow background.
            if (reminderSet) {
                showActiveClock(item, helper);
                backgroundResource = AppResources.Background.frame_blue;
            } else {
                helper.setImageDrawable(AppResources.Id.iv_time, context.getResources().getDrawable(AppResources.Drawable.clock_o));
                helper.setEnabled(AppResources.Id.tv_clock, false);
            }
            // Only this branch makes rl_clock clickable, so grayed rows get no click from it.
            helper.addOnClickListener(AppResources.Id.rl_clock);
        }
        // Applied after all branches, so the background picked above is the one the row ends with.
        helper.setBackgroundRes(AppResources.Id.rl_clock, backgroundResource);
    }

    /**
     * Sets the blue clock icon, shows the event time as an enabled label in the blue colour, and
     * sets the blue background, which convert also applies afterwards.
     */
    private void showActiveClock(CalendarEventInfo.InfosBean event, BaseViewHolder helper) {
        helper.setImageDrawable(AppResources.Id.iv_time, context.getResources().getDrawable(AppResources.Drawable.clock_b));
        helper.setText(AppResources.Id.tv_clock, event.getDatetime());
        helper.setEnabled(AppResources.Id.tv_clock, true);
        helper.setTextColor(AppResources.Id.tv_clock,context.getResources().getColor(AppResources.Color.color_107ccd));
        helper.setBackgroundRes(AppResources.Id.rl_clock, AppResources.Background.frame_blue);
    }

    /**
     * Hides rl_clock, disables the icon, enables the label in gray, and returns the gray
     * background for convert to apply; it adds no click listener.
     */
    private int showGrayClock(BaseViewHolder helper) {
        helper.setVisible(AppResources.Id.rl_clock, false);
        helper.setEnabled(AppResources.Id.iv_time, false);
        helper.setEnabled(AppResources.Id.tv_clock, true);
        helper.setTextColor(AppResources.Id.tv_clock,context.getResources().getColor(AppResources.Color.color_8c8c8c));
        return AppResources.Background.frame_gray;
    }
}
