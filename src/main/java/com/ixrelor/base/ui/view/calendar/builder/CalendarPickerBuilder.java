/*
 * Collects picker options and color resource ids; build then creates a dialog whose whole UI is
 * made in code. The dialog keeps a CalendarRange for the selection, a Calendar set to the first
 * day of the shown month, and a list of CalendarDay cells covering whole rows for that month.
 * Clicking an in-month cell updates the range, takes a new CalendarSelection snapshot and redraws
 * the grid. The adapter colors each cell by asking CalendarDays whether the day matches that
 * snapshot. Confirm passes range.getDates() to the listener only when the range is not empty, and
 * closes the dialog either way.
 */
package com.ixrelor.base.ui.view.calendar.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.R;
import com.ixrelor.base.ui.view.calendar.CalendarDayItem;
import com.ixrelor.base.ui.view.calendar.extensions.CalendarGridView;
import com.ixrelor.base.ui.view.calendar.listener.CalendarSelectListener;
import com.ixrelor.base.ui.view.calendar.listener.OnCalendarSelectListener;
import com.ixrelor.base.ui.view.calendar.utils.CalendarDay;
import com.ixrelor.base.ui.view.calendar.utils.CalendarDays;
import com.ixrelor.base.ui.view.calendar.utils.CalendarRange;
import com.ixrelor.base.ui.view.calendar.utils.CalendarSelection;
import com.ixrelor.base.ui.view.calendar.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期区间选择框：标题栏（‹ 年月 ›）、星期行、当月日期格子、底部“取消 / 确定”。
 * 点第一下选起始日，再点选结束日（早于起始日则改为新的起始日），区间不超过 {@link #setMaxRange(int)} 天；
 * 确定时把起始日到结束日的每一天按顺序回调给监听。颜色参数都是颜色资源 id，不设置的用默认色。
 * <pre>
 * new CalendarPickerBuilder(activity, listener).setMode(RANGE_PICKER).setSelectedDates(dates)
 *         .setMaxRange(7).build().show();
 * </pre>
 */
public class CalendarPickerBuilder {

    /**
     * 只选一天
     */
    public static final int ONE_DAY_PICKER = 1;
    /**
     * 选起止日期区间
     */
    public static final int RANGE_PICKER = 3;

    /**
     * Starts at Sunday, matching Calendar.SUNDAY being 1, so a day-of-week constant minus 1 gives
     * its index.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Context context;
    private final OnCalendarSelectListener listener;

    private int mode = RANGE_PICKER;
    /**
     * Defaults to 0, which the setter describes as no limit. It is handed to CalendarRange when
     * the dialog is created.
     */
    private int maxRange;
    /**
     * Sets both the week header width and the grid columns, and is re-read on every showMonth. The
     * header picks names modulo 7, so counts other than 7 repeat or cut the week.
     */
    private int columnCount = 7;
    private List<Calendar> selectedDates;

    /**
     * All color fields hold resource ids, with 0 meaning unset; color() turns them into color
     * values, falling back to a default.
     */
    private int backgroundColor;
    private int titleBackgroundColor;
    private int titleTextColor;
    private int weekTextColor;
    private int dayBackgroundColor;
    private int dayTextColor;
    private int selectedDayBackgroundColor;
    private int selectedDayTextColor;
    private int rangeBackgroundColor;
    private int disabledDayTextColor;
    private int todayTextColor;
    private int dividerColor;
    private int buttonBackgroundColor;
    private int buttonPressedBackgroundColor;
    private int buttonTextColor;
    private int buttonPressedTextColor;

    public CalendarPickerBuilder(Context context, CalendarSelectListener listener) {
        // The cast selects the other constructor, so the picked dates reach
        // listener.onDatesSelected.
        this(context, (OnCalendarSelectListener) listener::onDatesSelected);
    }

    public CalendarPickerBuilder(Context context, OnCalendarSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * {@link #RANGE_PICKER}（默认）或 {@link #ONE_DAY_PICKER}
     */
    public CalendarPickerBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * 区间最多几天（起止日都算），0 为不限
     */
    public CalendarPickerBuilder setMaxRange(int maxRange) {
        this.maxRange = maxRange;
        return this;
    }

    /**
     * 日期格子每行几列（一周 7 天）
     */
    public CalendarPickerBuilder setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * 打开时已选的日期（取其中最早和最晚一天为区间），并显示最晚一天所在的月份
     */
    public CalendarPickerBuilder setSelectedDates(List<Calendar> selectedDates) {
        this.selectedDates = selectedDates;
        return this;
    }

    public CalendarPickerBuilder setBackgroundColor(int colorRes) {
        this.backgroundColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setTitleBackgroundColor(int colorRes) {
        this.titleBackgroundColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setTitleTextColor(int colorRes) {
        this.titleTextColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setWeekTextColor(int colorRes) {
        this.weekTextColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setDayBackgroundColor(int colorRes) {
        this.dayBackgroundColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setDayTextColor(int colorRes) {
        this.dayTextColor = colorRes;
        return this;
    }

    /**
     * 起始日 / 结束日的底色
     */
    public CalendarPickerBuilder setSelectedDayBackgroundColor(int colorRes) {
        this.selectedDayBackgroundColor = colorRes;
        return this;
    }

    /**
     * 区间内各天的文字色
     */
    public CalendarPickerBuilder setSelectedDayTextColor(int colorRes) {
        this.selectedDayTextColor = colorRes;
        return this;
    }

    /**
     * 起止日之间各天的底色
     */
    public CalendarPickerBuilder setRangeBackgroundColor(int colorRes) {
        this.rangeBackgroundColor = colorRes;
        return this;
    }

    /**
     * 不可选的格子（上月 / 下月的日期）的文字色
     */
    public CalendarPickerBuilder setDisabledDayTextColor(int colorRes) {
        this.disabledDayTextColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setTodayTextColor(int colorRes) {
        this.todayTextColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setDividerColor(int colorRes) {
        this.dividerColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setButtonBackgroundColor(int colorRes) {
        this.buttonBackgroundColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setButtonPressedBackgroundColor(int colorRes) {
        this.buttonPressedBackgroundColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setButtonTextColor(int colorRes) {
        this.buttonTextColor = colorRes;
        return this;
    }

    public CalendarPickerBuilder setButtonPressedTextColor(int colorRes) {
        this.buttonPressedTextColor = colorRes;
        return this;
    }

    /**
     * 建出选择框（未显示）
     */
    public Dialog build() {
        // Mode, max range and selected dates are taken while the dialog is constructed, so
        // changing them after build does not affect it. Day colors, however, are re-read each time
        // a cell is drawn.
        return new PickerDialog();
    }

    /**
     * 颜色资源转颜色值，0（未设置）用 defaultColor
     */
    private int color(int colorRes, int defaultColor) {
        // For example, if setTitleTextColor was never called, the field is 0 and the title uses
        // the default white.
        return colorRes == 0 ? defaultColor : ContextCompat.getColor(context, colorRes);
    }

    private int dp(float value) {
        // Converts dp to pixels by display density and truncates toward zero. At density 1.5, 0.5
        // dp gives 0.75, which becomes 0 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class PickerDialog extends Dialog {

        /**
         * Field initialisers run before the constructor body, so the range gets maxRange and a
         * single-day flag, which is true only for ONE_DAY_PICKER.
         */
        private final CalendarRange range = new CalendarRange(maxRange, mode == ONE_DAY_PICKER);
        /**
         * 当前显示月份的 1 号
         */
        private final Calendar month;
        /**
         * Compared with each cell to highlight today, and cloned as the starting month when
         * nothing is selected.
         */
        private final Calendar today = CalendarUtils.dayStart(Calendar.getInstance());
        /**
         * One entry per visible grid cell, including the leading and trailing days from
         * neighbouring months; the adapter indexes it by position.
         */
        private final List<CalendarDay> cells = new ArrayList<>();
        private final DayAdapter dayAdapter = new DayAdapter();
        private CalendarSelection selection;
        private TextView titleView;

        private final int themeColor = ContextCompat.getColor(context, AppResources.color.theme_color);
        private final int textColor = ContextCompat.getColor(context, R.color.text_import);
        private final int hintColor = ContextCompat.getColor(context, R.color.text_non_import);

        PickerDialog() {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The range must take the selected dates before the month is chosen, because the month
            // comes from the range's dates.
            range.setDates(selectedDates);
            selection = range.toSelection();
            List<Calendar> dates = range.getDates();
            // With no dates, the dialog opens on today's month; otherwise it opens on the month of
            // the last date in the range.
            month = dates.isEmpty() ? (Calendar) today.clone() : dates.get(dates.size() - 1);
            // month is kept at day 1, which showMonth relies on to count the leading cells before
            // the 1st.
            month.set(Calendar.DAY_OF_MONTH, 1);
            // The content must exist before showMonth, which writes into titleView.
            setContentView(createContentView());
            if (getWindow() != null) {
                // Takes the full screen width; the height follows the content.
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            showMonth();
        }

        private View createContentView() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(color(backgroundColor, Color.WHITE));

            // 标题栏：‹ yyyy年M月 ›
            LinearLayout titleBar = new LinearLayout(context);
            titleBar.setOrientation(LinearLayout.HORIZONTAL);
            titleBar.setBackgroundColor(color(titleBackgroundColor, themeColor));
            int titleColor = color(titleTextColor, Color.WHITE);
            // The arrows move one month back or forward. Cells from other months are shown but
            // ignore clicks.
            titleBar.addView(createText("‹", titleColor, 20, v -> changeMonth(-1)),
                    new LinearLayout.LayoutParams(dp(48), dp(48)));
            titleView = createText("", titleColor, 16, null);
            titleBar.addView(titleView, new LinearLayout.LayoutParams(0, dp(48), 1f));
            titleBar.addView(createText("›", titleColor, 20, v -> changeMonth(1)),
                    new LinearLayout.LayoutParams(dp(48), dp(48)));
            root.addView(titleBar);

            // 星期行
            LinearLayout weekBar = new LinearLayout(context);
            weekBar.setOrientation(LinearLayout.HORIZONTAL);
            // The header begins at the calendar's first day of week, the same value showMonth uses
            // to place the 1st, so the columns line up. For example, a Monday first day (2) starts
            // the names at index 1, "一".
            int firstDayOfWeek = month.getFirstDayOfWeek();
            for (int i = 0; i < columnCount; i++) {
                String name = WEEK_NAMES[(firstDayOfWeek - 1 + i) % 7];
                weekBar.addView(createText(name, color(weekTextColor, hintColor), 13, null),
                        new LinearLayout.LayoutParams(0, dp(32), 1f));
            }
            root.addView(weekBar);

            // 日期格子
            CalendarGridView gridView = new CalendarGridView(context);
            gridView.setNumColumns(columnCount);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setAdapter(dayAdapter);
            // The grid position indexes cells directly.
            gridView.setOnItemClickListener((parent, view, position, id) -> onDayClick(position));
            root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            View divider = new View(context);
            divider.setBackgroundColor(color(dividerColor, ContextCompat.getColor(context, AppResources.color.line_color)));
            // At least 1 px, since 0.5 dp truncates to 0 on densities below 2.
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f))));

            // 取消 / 确定
            LinearLayout buttonBar = new LinearLayout(context);
            buttonBar.setOrientation(LinearLayout.HORIZONTAL);
            buttonBar.addView(createButton("取消", v -> dismiss()), new LinearLayout.LayoutParams(0, dp(48), 1f));
            buttonBar.addView(createButton("确定", v -> confirm()), new LinearLayout.LayoutParams(0, dp(48), 1f));
            root.addView(buttonBar);
            return root;
        }

        private TextView createText(String text, int textColor, int sizeSp, View.OnClickListener listener) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            textView.setGravity(Gravity.CENTER);
            if (listener != null) {
                textView.setOnClickListener(listener);
            }
            return textView;
        }

        private TextView createButton(String text, View.OnClickListener listener) {
            // The single text color set here is replaced at once by the pressed/normal state list
            // below.
            TextView button = createText(text, themeColor, 15, listener);
            int normalText = color(buttonTextColor, themeColor);
            // Unset pressed colors fall back to the normal ones, so with only defaults the button
            // looks the same when pressed.
            int pressedText = color(buttonPressedTextColor, normalText);
            button.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{pressedText, normalText}));
            int normalBackground = color(buttonBackgroundColor, Color.TRANSPARENT);
            int pressedBackground = color(buttonPressedBackgroundColor, normalBackground);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedBackground));
            background.addState(new int[]{}, new ColorDrawable(normalBackground));
            button.setBackground(background);
            return button;
        }

        private void changeMonth(int amount) {
            // Calendar.add carries across years, so January with -1 becomes December of the
            // previous year.
            month.add(Calendar.MONTH, amount);
            showMonth();
        }

        /**
         * 当月所在的整周：前后补上月 / 下月的日期（不可选）
         */
        private void showMonth() {
            titleView.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            cells.clear();
            Calendar day = (Calendar) month.clone();
            // Number of cells before the 1st: its offset from the first day of week, wrapped into
            // 0..6 and then into the column count. For example, a month starting on Wednesday (4)
            // with Sunday (1) first gets 3 leading cells from the previous month.
            int leading = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7 % columnCount;
            day.add(Calendar.DAY_OF_MONTH, -leading);
            int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Rounds up to whole rows. For example, 3 leading cells plus 31 days is 34, which
            // rounds up to 35 with 7 columns, leaving one trailing cell from the next month.
            int total = (int) Math.ceil((leading + daysInMonth) / (double) columnCount) * columnCount;
            for (int i = 0; i < total; i++) {
                // Each cell gets its own clone, because day keeps advancing.
                cells.add(new CalendarDay((Calendar) day.clone()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            dayAdapter.notifyDataSetChanged();
        }

        private boolean isInMonth(Calendar day) {
            // Both year and month must match, so the same month in another year does not count as
            // in-month.
            return day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        }

        private void onDayClick(int position) {
            Calendar day = cells.get(position).getCalendar();
            // Leading and trailing cells from neighbouring months ignore clicks.
            if (!isInMonth(day)) {
                return;
            }
            // The range decides how a click changes the selection. The snapshot is then retaken,
            // because getView reads selection rather than range.
            range.select(day);
            selection = range.toSelection();
            dayAdapter.notifyDataSetChanged();
        }

        private void confirm() {
            if (!range.isEmpty() && listener != null) {
                // Nothing is sent when no day is chosen.
                listener.onCalendarSelected(range.getDates());
            }
            dismiss();
        }

        private class DayAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return cells.size();
            }

            @Override
            public Object getItem(int position) {
                return cells.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused, so its text, height and colors are all set again
                // below rather than carried over from the previous cell.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : createText("", textColor, 14, null);
                cell.setMinHeight(dp(40));
                CalendarDay calendarDay = cells.get(position);
                calendarDay.setView(cell);
                Calendar day = calendarDay.getCalendar();
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));

                // Starts from the default colors, then overrides them by state. Other-month days
                // get grey text, selected days get white text on an edge or range background, and
                // today, when not selected, gets the theme text color.
                int background = color(dayBackgroundColor, Color.TRANSPARENT);
                int text = color(dayTextColor, textColor);
                if (!isInMonth(day)) {
                    text = color(disabledDayTextColor, 0xFFCCCCCC);
                } else {
                    Optional<CalendarDayItem> item = CalendarDays.getMatchingDays(day, selection);
                    if (item.isPresent()) {
                        text = color(selectedDayTextColor, Color.WHITE);
                        // STATE_EDGE days use the solid selected color. Days between them use the
                        // theme color with its alpha replaced by 0x66, roughly 40% opacity.
                        background = item.get().getState() == CalendarRange.STATE_EDGE
                                ? color(selectedDayBackgroundColor, themeColor)
                                : color(rangeBackgroundColor, (themeColor & 0x00FFFFFF) | 0x66000000);
                    } else if (CalendarUtils.isSameDay(day, today)) {
                        text = color(todayTextColor, themeColor);
                    }
                }
                cell.setTextColor(text);
                cell.setBackgroundColor(background);
                return cell;
            }
        }
    }
}
