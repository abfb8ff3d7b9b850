/*
 * Drives five numeric wheels for year, month, day, hour and minute inside a caller-supplied
 * layout, and reads the chosen value back as text. initPicker must run before setCyclic or
 * getTime, because it is the only place the wheel fields are looked up and given adapters. It also
 * installs year and month listeners that rebuild the day wheel for the month length and leap year,
 * clamping the selected day. Wheel indices are offsets: the year index plus startYear, the month
 * and day index plus one, and the hour and minute index as is.
 */
package com.ixrelor.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.lib.WheelView;
import com.ixrelor.base.AppResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TimePickerWheel {

    public static final int MIN_YEAR = 2019;
    public static final int MAX_YEAR = 2100;
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * Year shown at year-wheel index 0; every conversion between a year index and a calendar year
     * adds it, and initPicker resets it to the year passed in.
     */
    private int startYear = MIN_YEAR;
    /**
     * Last year on the year wheel; it is read only when initPicker builds the year adapter, so
     * setEndYear must come before that call.
     */
    private int endYear = MAX_YEAR;
    private View view;
    /**
     * Chooses which wheels initPicker hides and the text size it applies.
     */
    private TimePickViews.Type type;

    public TimePickerWheel(View view) {
        super();
        this.view = view;
        type = TimePickViews.Type.ALL;
        setView(view);
    }

    public TimePickerWheel(View view, TimePickViews.Type type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Month is a zero-based index and day is one-based, as initPicker expects; hour and minute
     * start at 0. Example: setDate(2024, 1, 29) selects 29 February 2024.
     */
    public void setDate(int year, int month, int day) {
        initPicker(year, month, day, 0, 0);
    }

    /**
     * nowMonth is zero-based (0 is January) and nowDay is one-based, while nowHour and nowMinute
     * map straight to wheel items. Because startYear becomes nowYear, the year wheel runs from
     * nowYear to endYear and earlier years cannot be chosen.
     */
    @SuppressLint("WrongViewCast")
    public void initPicker(int nowYear, int nowMonth, int nowDay, int nowHour, int nowMinute) {
        // Months with 31 and 30 days are held as strings and matched against String.valueOf of a
        // one-based month; February matches neither list and falls to the leap-year branch.
        String[] longMonth = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] shortMonth = new String[]{"4", "6", "9", "11"};
        final List<String> longMonthList = Arrays.asList(longMonth);
        final List<String> shortMonthList = Arrays.asList(shortMonth);
        Context context = view.getContext();
        // 年
        wv_year = view.findViewById(AppResources.id.year);
        this.startYear = nowYear;
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
        wv_year.setLabel(context.getString(AppResources.string.pickerview_year));// 添加文字
        wv_year.setCurrentItem(nowYear - startYear);// 初始化时显示的数据

        // 月
        wv_month = view.findViewById(AppResources.id.month);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setLabel(context.getString(AppResources.string.pickerview_month));
        wv_month.setCurrentItem(nowMonth);

        // 日
        wv_day = view.findViewById(AppResources.id.day);

        // Adding one turns the zero-based nowMonth into a calendar month: nowMonth 1 gives "2",
        // which is in neither list, so February's length comes from the leap-year rule.
        if (longMonthList.contains(String.valueOf(nowMonth + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonthList.contains(String.valueOf(nowMonth + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Gregorian rule: 2024 gives 29 days, 2100 (divisible by 100 but not by 400) gives 28,
            // and 2000 gives 29.
            if ((nowYear % 4 == 0 && nowYear % 100 != 0) || nowYear % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setLabel(context.getString(AppResources.string.pickerview_day));
        // The day wheel starts at 1, so day 15 is item 14; nowDay is not checked against the month
        // length here.
        wv_day.setCurrentItem(nowDay - 1);

        // 时
        wv_hours = view.findViewById(AppResources.id.hour);
        wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
        wv_hours.setLabel(context.getString(AppResources.string.pickerview_hours));
        wv_hours.setCurrentItem(nowHour);

        // 分
        wv_mins = view.findViewById(AppResources.id.min);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel(context.getString(AppResources.string.pickerview_minutes));
        wv_mins.setCurrentItem(nowMinute);

        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = index -> onYearChanged(longMonthList, shortMonthList, index);
        // 添加"月"监听
        OnItemSelectedListener wheelListener_month = index -> onMonthChanged(longMonthList, shortMonthList, index);
        // Only year and month changes alter the number of days, so the day, hour and minute wheels
        // get no listener.
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);

        // ALL and MONTH_DAY_HOUR_MIN use 18, the layouts with fewer wheels use 24, and any other
        // type falls back to 6; hidden wheels are still given the size.
        int textSize = 0;
        // 根据Type来设置选择器的显示子项
        switch (type) {
            case ALL:
                textSize = 18;
                break;
            case HOURS_MINS:
                wv_year.setVisibility(View.GONE);
                wv_month.setVisibility(View.GONE);
                wv_day.setVisibility(View.GONE);
                textSize = 24;
                break;
            case MONTH_DAY_HOUR_MIN:
                wv_year.setVisibility(View.GONE);
                textSize = 18;
                break;
            case YEAR_MONTH:
                wv_day.setVisibility(View.GONE);
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                textSize = 24;
                break;
            case YEAR_MONTH_DAY:
                wv_hours.setVisibility(View.GONE);
                wv_mins.setVisibility(View.GONE);
                textSize = 24;
                break;
            default:
                textSize = 6;
                break;
        }
        // 设置字体大小
        wv_day.setTextSize(textSize);
        wv_month.setTextSize(textSize);
        wv_year.setTextSize(textSize);
        wv_hours.setTextSize(textSize);
        wv_mins.setTextSize(textSize);
    }

    /**
     * Rebuilds the day wheel for the month currently selected when the year changes; only February
     * depends on the year. Example: with startYear 2023 and index 1 the year is 2024, so with
     * February selected the day wheel becomes 1 to 29.
     */
    private void onYearChanged(List<String> longList, List<String> shortList, int index) {
        int year_num = index + startYear;
        int maxDay = 28;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longList.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            maxDay = 31;
        } else if (shortList.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            maxDay = 30;
        } else {
            if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                maxDay = 29;
            } else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // 选中的日超出当月天数时，选中最后一天
        if (wv_day.getCurrentItem() > maxDay - 1) {
            // Pulls a selection past the new month end back to its last day: item 30 (day 31) with
            // maxDay 28 becomes item 27 (day 28).
            wv_day.setCurrentItem(maxDay - 1);
        }
    }

    /**
     * Works like onYearChanged but is driven by the new month index and reads the year from the
     * year wheel; index 1 (February) with the year wheel on 2023 gives 28 days.
     */
    private void onMonthChanged(List<String> longList, List<String> shortList, int index) {
        int month_num = index + 1;
        int maxDay = 28;
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longList.contains(String.valueOf(month_num))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
            maxDay = 31;
        } else if (shortList.contains(String.valueOf(month_num))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
            maxDay = 30;
        } else {
            if (((wv_year.getCurrentItem() + startYear) % 4 == 0 && (wv_year.getCurrentItem() + startYear) % 100 != 0) || (wv_year.getCurrentItem() + startYear) % 400 == 0) {
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                maxDay = 29;
            } else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // 选中的日超出当月天数时，选中最后一天
        if (wv_day.getCurrentItem() > maxDay - 1) {
            wv_day.setCurrentItem(maxDay - 1);
        }
    }

    /**
     * Applies to all five wheels, hidden ones included, and needs initPicker to have run.
     */
    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * Builds year-month-day hour:minute without zero padding. Example: year item 1 with startYear
     * 2024, month item 2, day item 4, hour 9 and minute 7 give "2025-3-5 9:7".
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        sb.append((wv_year.getCurrentItem() + startYear)).append("-")
                .append((wv_month.getCurrentItem() + 1)).append("-")
                .append((wv_day.getCurrentItem() + 1)).append(" ")
                .append(wv_hours.getCurrentItem())
                .append(":").append(wv_mins.getCurrentItem());
        return sb.toString();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getStartYear() {
        return startYear;
    }

    /**
     * Changes only the offset used by getTime and the listeners; the next initPicker overwrites it
     * with its year argument.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

}
