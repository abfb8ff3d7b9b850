/*
 * Supplies the 42 day cells of a month grid, six weeks of seven, to an AdapterView. Building the
 * grid rewinds the calendar to the Sunday before the first of the month, then steps forward one
 * day per cell, leaving the calendar past the end of the grid. Each cell is styled against two
 * reference days: selectedDate, which callers may replace, and today, fixed when the adapter is
 * created. Divider lines are hidden on the last column and the last row.
 */
package com.ixrelor.news.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrelor.news.AppResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 控件:日历adapter
 */
public class CalendarAdapter extends BaseAdapter {
    private Calendar calendar = Calendar.getInstance();
    private Calendar today = Calendar.getInstance();
    private Calendar selectedDate = Calendar.getInstance();
    private Activity activity;
    ArrayList<Date> days;
    Resources resources;

    public CalendarAdapter(Activity activity) {
        this.activity = activity;
        resources = this.activity.getResources();
    }


    /**
     * Only the reference day changes here. Cells are restyled the next time the view asks for
     * them, for example after notifyDataSetChanged.
     */
    public void setSelectedDate(Calendar selectedDate){
        this.selectedDate = selectedDate;
    }

    /**
     * @param activity
     * @param calendar 初始化日历. calender包含年月
     */
    public CalendarAdapter(Activity activity, Calendar calendar) {
        // The caller's own Calendar object is kept, and buildGridDays advances it in place, so
        // after construction it no longer points at the month's start.
        this.calendar = calendar;
        this.activity = activity;
        resources = this.activity.getResources();
        days = buildGridDays();

    }

    /**
     * Moves the calendar to the first cell of the month grid
     */
    private void rewindToGridStart() {
        calendar.set(Calendar.DATE, 1);
        // Maps the day of week so Monday gives 0 and Sunday gives 6. Stepping back that many days
        // reaches the Monday of the first's week, and one more day lands on a Sunday. For a first
        // on Wednesday (4): 4-2=2, back two days to Monday, then back one to Sunday. For a first
        // on Sunday (1): -1 becomes 6, so the grid starts a full week earlier.
        int dofw = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (dofw < 0) {
            dofw = 6;
        }
        calendar.add(Calendar.DAY_OF_WEEK, -dofw);
        calendar.add(Calendar.DATE, -1);
    }

    /**
     * @return 日历网格的42天
     */
    private ArrayList<Date> buildGridDays() {
        rewindToGridStart();
        ArrayList<Date> grid = new ArrayList<Date>();
        // The start lies one to seven days before the first, and a month has at most 31 days, so
        // 42 cells always cover it. getTime returns a new Date, so each cell keeps its own moment
        // while the calendar moves on.
        for (int i = 1; i <= 42; i++) {
            grid.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return grid;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CalendarDayViewHolder holder = null;
        // A new row stores its holder in the view tag, so recycled rows reuse the looked-up child
        // views.
        if(view == null){
            view = LayoutInflater.from(activity).inflate(AppResources.Layout.item_calendar_day,null);
            holder = new CalendarDayViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (CalendarDayViewHolder) view.getTag();
        }
        view.setId(position+5000);
        Date date = (Date) this.getItem(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Matching is by calendar day, so the time of day held by selectedDate or by a grid date
        // has no effect.
        if(isSameDay(selectedDate.getTime(),date)){
            view.setBackgroundResource(AppResources.Drawable.calender_selected_day_bg_new);
        }else{
            view.setBackgroundResource(AppResources.Drawable.calender_unselected_day_bg_new);
        }
        if(isSameDay(selectedDate.getTime(),date)){
            holder.dayText.setTextColor(Color.WHITE);
        }else{
            holder.dayText.setTextColor(Color.parseColor("#282828"));
        }
        int day = date.getDate();
        holder.dayText.setText(String.valueOf(day));
        holder.dayText.setId(position+500);
        // The today label is visible only when today is also the selected day.
        if(isSameDay(today.getTime(),date) && isSameDay(selectedDate.getTime(),date)){
        	holder.todayText.setVisibility(View.VISIBLE);
        }else{
            holder.todayText.setVisibility(View.INVISIBLE);
        }
        // position % 7 == 6 is the last column, so its right divider is hidden. Positions 35 to 41
        // form the sixth row, whose bottom divider is hidden.
        if(position%7 == 6){
        	holder.rightLine.setVisibility(View.INVISIBLE);
        }else{
        	holder.rightLine.setVisibility(View.VISIBLE);
        }
        if(position>=(42-7)){
        	holder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
        	holder.bottomLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 比较两个日期是否是同一天
     * @param date1
     * @param date2
     * @return
     */
    private Boolean isSameDay(Date date1, Date date2){
        // Compares year, month and day of month through the deprecated Date getters, which read
        // the fields in the default time zone.
        if((date1.getYear() == date2.getYear())
                &&(date1.getMonth() == date2.getMonth())
                &&(date1.getDate() == date2.getDate()) ){
            return true;
        }else{
            return false;
        }
    }



    class CalendarDayViewHolder{
    	View bottomLine,rightLine;
    	TextView dayText,todayText;
    	public CalendarDayViewHolder(View rootView){
    		rightLine = rootView.findViewById(AppResources.Id.right);
    		bottomLine = rootView.findViewById(AppResources.Id.bottom);
    		dayText = ((TextView)rootView.findViewById(AppResources.Id.txtDay));
    		todayText = ((TextView)rootView.findViewById(AppResources.Id.txttoday));
    	}
    }
}
