/*
 * Shows a month calendar as three grids (previous, shown and next month) inside a ViewFlipper, and
 * moves between months on arrow taps, horizontal flings, the today button or an EventBus
 * FinanceTimeEvent. displayedCalendar, together with currentMonth and currentYear, tracks the
 * shown month; selectedCalendar holds the picked day and is handed to all three adapters. Each
 * move flips the ViewFlipper and steps the month fields. When a slide animation ends,
 * setupGridViews rebuilds the three grids around the new month. Picks, confirmations and returns
 * to today are reported through static listeners.
 */
package com.ixrelor.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixrelor.news.AppResources;
import com.ixrelor.news.adapter.CalendarAdapter;
import com.ixrelor.news.bean.FinanceTimeEvent;
import com.ixrelor.news.calendar.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日历视图页面
 *
 */
public class CalendarViewActivity extends Activity implements View.OnTouchListener {
    /**
     * ViewID
     */
    public static final int VIEW_ID = 55;
    /**
     * 滑动的最小距离
     */
    public static final int SWIPE_MIN_DISTANCE = 80;
    /**
     * 滑动的最大高度
     */
    public static final int SWIPE_MAX_VERTICAL = 250;
    /**
     * 滑动的最小速度
     */
    public static final int SWIPE_MIN_VELOCITY = 200;
    /**
     * 返回上一个月
     */
    private ImageView leftArrow;
    /**
     * 进入下一个月
     */
    private ImageView rightArrow;
    /**
     * 展示文本
     */
    private TextView dayMessage;
    /**
     * Parent layout that receives the ViewFlipper built in setupFlipper.
     */
    private RelativeLayout calendarRoot;
    /**
     * Grids for the month before, the shown month and the month after; all three are recreated on
     * every setupGridViews call.
     */
    private GridView prevGrid;
    private GridView currentGrid;
    private GridView nextGrid;
    /**
     * Loaded in onCreate. The left pair is used to go forward a month and the right pair to go
     * back, and all four carry animationListener.
     */
    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * Holds the grids in the order current, next, previous. So showNext reaches the next month,
     * and showPrevious wraps from the first child to the last.
     */
    private ViewFlipper flipper;
    /**
     * Each adapter is given the same selectedCalendar object, so a pick is marked in whichever
     * grid is built with it.
     */
    private CalendarAdapter currentAdapter;
    private CalendarAdapter prevAdapter;
    private CalendarAdapter nextAdapter;
    private LinearLayout weekBar;
    private TextView okText;//确认
    private ImageView todayImage;
    private Handler handler;
    /**
     * Static, so a listener set through the setters below serves any instance of this page and can
     * be set before the page starts.
     */
    private static DateSelectListener dateSelectListener;
    private static OkClickListener okClickListener;
    private static ReturnTodayListener returnTodayListener;
    /**
     * Simple on gesture listener
     */
    GestureDetector gestureDetector = null;
    /**
     * 当前上下文
     */
    private Context context = this;
    /**
     * 展示的日期
     */
    private Calendar displayedCalendar = Calendar.getInstance();
    /**
     * 当前日期
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * 当前月份
     */
    private int currentMonth = 0;
    /**
     * 当前年
     */
    private int currentYear = 0;
    /**
     * 起始日期。 一周从周几开始
     */
    private int firstDayOfWeek = Calendar.MONDAY;
    /**
     * 当前显示的第几月
     */
    private int monthOffset = 0;

    /**
     * Previous click listener
     */
    private View.OnClickListener previousClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The right-hand animations bring the earlier month in. showPrevious wraps from the
            // first child to the previous-month grid, and showPreviousMonth moves the month fields
            // to match before the animation end rebuilds the grids.
            flipper.setInAnimation(slideRightIn);
            flipper.setOutAnimation(slideRightOut);
            // Flip to the previous view
            flipper.showPrevious();
            showPreviousMonth();
        }
    };

    /**
     * Next click listener
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Forward counterpart: left animations, showNext to the next-month grid, then
            // showNextMonth; the grid rebuild waits for the animation to end.
            flipper.setInAnimation(slideLeftIn);
            flipper.setOutAnimation(slideLeftOut);
            flipper.showNext();
            showNextMonth();
        }
    };
    /**
     * Date formatter
     */
    SimpleDateFormat
            dateFormat =
            new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Animation listener
     */
    Animation.AnimationListener
            animationListener =
            new Animation.AnimationListener() {
                // Runs when any of the four slide animations ends. Both the in and out animation
                // of a flip carry this listener, so a flip may rebuild the grids more than once,
                // and each rebuild reads the same displayedCalendar.
                public void onAnimationEnd(Animation animation) {
                    setupGridViews();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            };

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // All three grids route their touches here, so flings and taps on any month reach
        // GestureListener; its result decides whether the touch is consumed.
        return gestureDetector.onTouchEvent(event);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.Layout.calendar_main);
        // initViews must run before initDisplayDate, which writes to dayMessage, and before
        // setupFlipper, which needs calendarRoot.
        initViews();
        initDisplayDate();
        // Reads the intent date and builds the first grids; the animations can load afterwards
        // because the first build does not animate.
        setupFlipper(calendarRoot);
        slideLeftIn = AnimationUtils.loadAnimation(this,
                AppResources.Anim.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(
                this, AppResources.Anim.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(
                this, AppResources.Anim.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(
                this, AppResources.Anim.slide_right_out);
        // Set animation listeners
        slideLeftIn.setAnimationListener(animationListener);
        slideLeftOut.setAnimationListener(animationListener);
        slideRightIn.setAnimationListener(animationListener);
        slideRightOut.setAnimationListener(animationListener);
        // Gesture listener...
        gestureDetector = new GestureDetector(this, new GestureListener());
        // Paired with unregister in onDestroy; while registered, onEvent receives FinanceTimeEvent
        // on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        dayMessage = (TextView) findViewById(AppResources.Id.day_message);
        calendarRoot = (RelativeLayout) findViewById(AppResources.Id.calendar_main);
        leftArrow = (ImageView) findViewById(AppResources.Id.left_img);
        rightArrow = (ImageView) findViewById(AppResources.Id.right_img);
        weekBar = (LinearLayout) findViewById(AppResources.Id.ll_calender_week_bar);
        okText = (TextView) findViewById(AppResources.Id.tv_calender_ok);
        todayImage = (ImageView) findViewById(AppResources.Id.iv_today);
        // Shifts the week header right by half the pixels left over when the screen width is split
        // into seven equal columns.
        weekBar.setPadding(getLeftPadding(), 0, 0, 0);
        leftArrow.setOnClickListener(previousClickListener);
        rightArrow.setOnClickListener(nextClickListener);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The month passed is Calendar.MONTH, zero-based, unlike the one-based month in
                // dayMessage. The date is whatever selectedCalendar last holds: a tapped day,
                // today, an event date or the intent date.
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
                }
                // Called after onDateSelected, whether or not a date listener is set.
                if (okClickListener != null) {
                    okClickListener.onOkTextClick();
                }
            }
        });
        todayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Both months are made one-based to match the other caller of
                    // updateFlipperToDate; it only compares and subtracts them, so the two just
                    // have to agree.
                    Calendar call = Calendar.getInstance();
                    int oldYear, oldMonth, curYear, curMonth;
                    curYear = call.get(Calendar.YEAR);
                    curMonth = call.get(Calendar.MONTH) + 1;
                    oldYear = displayedCalendar.get(Calendar.YEAR);
                    oldMonth = displayedCalendar.get(Calendar.MONTH) + 1;
                    // Flips from the shown month to this month while selectedCalendar still holds
                    // the old pick; the lines below then set today and refresh the adapters with
                    // it.
                    updateFlipperToDate(oldYear, oldMonth, curYear, curMonth);
                    selectedCalendar.setTime(new Date());
                    String message = selectedCalendar.get(Calendar.YEAR) + "年" + CalendarHelper.formatTwoDigits((selectedCalendar.get(Calendar.MONTH) + 1)) + "月";
                    dayMessage.setText(message);
                    // All three adapters get the new selection and redraw, so whichever grid is
                    // shown marks today.
                    currentAdapter.setSelectedDate(selectedCalendar);
                    currentAdapter.notifyDataSetChanged();
                    prevAdapter.setSelectedDate(selectedCalendar);
                    prevAdapter.notifyDataSetChanged();
                    nextAdapter.setSelectedDate(selectedCalendar);
                    nextAdapter.notifyDataSetChanged();
                    // Reports today with a zero-based month, as onDateSelected does.
                    if (returnTodayListener != null) {
                        returnTodayListener.onReturnToday(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * 设置左侧偏移量
     *
     * @return 左侧偏移量
     */
    private int getLeftPadding() {
        Display mDisplay;
        mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Example: a width of 1080 px gives columns of 154 px, 1078 px in total, 2 px left over
        // and a padding of 1 px. The width is that of the display, not of the layout.
        int normalWidth = mDisplay.getWidth() / 7;
        int leftPadding = mDisplay.getWidth() - normalWidth * 7;
        return leftPadding / 2;
    }


    /**
     * 点击确定的接口
     */
    public static interface OkClickListener {
        /**
         * 文本确定
         */
        void onOkTextClick();
    }

    /**
     * 设置日期选中监听接口
     */
    public interface DateSelectListener {
        /**
         * date选择监听
         *
         * @param year
         * @param month
         * @param day
         */
        void onDateSelected(int year, int month, int day);

        /**
         * 文本的监听
         *
         * @param textView
         * @param flag
         */
        void onDateTextUpdated(TextView textView, boolean flag);
    }

    /**
     * 返回到今天监听
     */
    public interface ReturnTodayListener {
        /**
         * 返回到今天
         *
         * @param year
         * @param month
         * @param day
         */
        void onReturnToday(int year, int month, int day);
    }

    /**
     * The listener stays in place across instances until replaced; passing null turns that
     * callback off, since each call site checks for null.
     */
    public static void setDateSelectListener(DateSelectListener dateSelectListener) {
        CalendarViewActivity.dateSelectListener = dateSelectListener;
    }

    public static void setOkClickListener(OkClickListener okClickListener) {
        CalendarViewActivity.okClickListener = okClickListener;
    }

    public static void setReturnTodayListener(ReturnTodayListener returnTodayListener) {
        CalendarViewActivity.returnTodayListener = returnTodayListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinanceTimeEvent event) {
        // An event without dateTabInfo is ignored.
        if (event != null && event.dateTabInfo != null) {
            try {
                // curYear and curMonth keep the previously displayed month. They are passed first
                // below as the "old" month, and the event's date is passed as the target.
                int oldYear, oldMonth, curYear, curMonth;
                curYear = displayedCalendar.get(Calendar.YEAR);
                curMonth = displayedCalendar.get(Calendar.MONTH) + 1;
                // selectedCalendar now refers to the event's own Calendar object. Later taps and
                // the today button write into that same object through setTime.
                selectedCalendar = event.dateTabInfo;
                String message = selectedCalendar.get(Calendar.YEAR) + "年" + CalendarHelper.formatTwoDigits((selectedCalendar.get(Calendar.MONTH) + 1)) + "月";
                dayMessage.setText(message);
                oldYear = selectedCalendar.get(Calendar.YEAR);
                oldMonth = selectedCalendar.get(Calendar.MONTH) + 1;
                // Passing the shown month first makes the flipper step from it to the event month;
                // if the two match, only the adapters are refreshed.
                updateFlipperToDate(curYear, curMonth, oldYear, oldMonth);
                if (dateSelectListener != null) {
                    // Passes true here; onSingleTapUp passes false after a tap.
                    dateSelectListener.onDateTextUpdated(okText, true);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Setup view flipper
     */
    private void setupFlipper(RelativeLayout rootView) {
        // The flipper gets VIEW_ID, and setupGridViews gives each grid the same id.
        flipper = new ViewFlipper(this);
        flipper.setId(VIEW_ID);
        // Must come before setupGridViews, which builds all three months from displayedCalendar.
        displayedCalendar = parseIntentTime();
        setupGridViews();
        RelativeLayout.LayoutParams
                params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Added to calendarRoot at full width, only as tall as the grid it shows.
        rootView.addView(flipper, params);
    }

    /**
     * Sets up the grid views to be flipped through
     */
    private void setupGridViews() {
        // Three fresh Calendars copy the shown time, so the one-month shifts below leave
        // displayedCalendar untouched. Example: shown March gives grids for February, March and
        // April; add(MONTH, -1) on January gives December of the year before.
        Calendar previousCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        Calendar nextCal = Calendar.getInstance();

        previousCal.setTime(displayedCalendar.getTime());
        currentCal.setTime(displayedCalendar.getTime());
        nextCal.setTime(displayedCalendar.getTime());
        prevGrid = new CalendarGridView(context);
        previousCal.add(Calendar.MONTH, -1);
        prevAdapter = new CalendarAdapter(this, previousCal);
        // All three adapters receive the same selectedCalendar reference.
        prevAdapter.setSelectedDate(selectedCalendar);
        prevGrid.setAdapter(prevAdapter);
        prevGrid.setId(VIEW_ID);

        currentGrid = new CalendarGridView(context);
        currentAdapter = new CalendarAdapter(this, currentCal);
        currentAdapter.setSelectedDate(selectedCalendar);
        currentGrid.setAdapter(currentAdapter);
        currentGrid.setId(VIEW_ID);

        nextGrid = new CalendarGridView(context);
        nextCal.add(Calendar.MONTH, 1);
        nextAdapter = new CalendarAdapter(this, nextCal);
        nextAdapter.setSelectedDate(selectedCalendar);
        nextGrid.setAdapter(nextAdapter);
        nextGrid.setId(VIEW_ID);
        // Every grid forwards touches to onTouch, so gestures work on whichever grid is shown.
        currentGrid.setOnTouchListener(this);
        prevGrid.setOnTouchListener(this);
        nextGrid.setOnTouchListener(this);

        // On rebuilds the old grids are dropped first. Removing all children of a ViewAnimator
        // resets its shown child to the first one, which is the new current grid.
        if (flipper.getChildCount() != 0) {
            flipper.removeAllViews();
        }
        // Order matters: current, then next, then previous, matching the showNext and showPrevious
        // calls used for forward and back moves.
        flipper.addView(currentGrid);
        flipper.addView(nextGrid);
        flipper.addView(prevGrid);

        // Header text is the year, 年, the two-digit one-based month, then 月.
        String
                message =
                displayedCalendar.get(Calendar.YEAR) + "年" + CalendarHelper.formatTwoDigits((displayedCalendar.get(Calendar.MONTH) + 1)) + "月";
        dayMessage.setText(message);
    }

    /**
     * Move the displayed date to the previous month
     */
    private void showPreviousMonth() {
        // Steps currentMonth back one, wrapping January (0) to December (11) of the year before;
        // example: month 0 of year Y becomes month 11 of year Y-1.
        currentMonth--;
        if (currentMonth == -1) {
            currentMonth = 11;
            currentYear--;
        }
        // Day 1 is set first so a day such as 31 cannot roll the lenient Calendar into the
        // following month when the new month is shorter.
        displayedCalendar.set(Calendar.DATE, 1);
        displayedCalendar.set(Calendar.MONTH, currentMonth);
        displayedCalendar.set(Calendar.YEAR, currentYear);
    }

    /**
     * Move the displayed date to the next month
     */
    private void showNextMonth() {
        // Forward counterpart: month 11 of year Y becomes month 0 of year Y+1.
        currentMonth++;
        if (currentMonth == 12) {
            currentMonth = 0;
            currentYear++;
        }
        // Day reset to 1 for the same reason as in showPreviousMonth.
        displayedCalendar.set(Calendar.DATE, 1);
        displayedCalendar.set(Calendar.MONTH, currentMonth);
        displayedCalendar.set(Calendar.YEAR, currentYear);
    }

    /**
     * 初始化展示的年月
     */
    private void initDisplayDate() {
        // The day is forced to 1 before the month and year are read, so currentMonth and
        // currentYear name the month that is shown.
        displayedCalendar.set(Calendar.DATE, 1);
        // currentMonth and currentYear are taken here from the system date. parseIntentTime
        // re-reads them when it later replaces displayedCalendar.
        currentMonth = displayedCalendar.get(Calendar.MONTH);
        currentYear = displayedCalendar.get(Calendar.YEAR);
        String
                message =
                displayedCalendar.get(Calendar.YEAR) + "年" + CalendarHelper.formatTwoDigits((displayedCalendar.get(Calendar.MONTH) + 1)) + "月";
        // Fills the header before the intent date is read; setupGridViews later overwrites it with
        // the final month.
        dayMessage.setText(message);
    }

    /**
     * 从Intent读取时间，作为展示和选中的日期
     */
    private Calendar parseIntentTime() {
        // The extra is expected in yyyy-MM-dd, the pattern of dateFormat. If it is absent, parse
        // receives null and throws; that and any unparsable text are caught, leaving
        // displayedCalendar on day 1 of the system month and selectedCalendar on the current
        // moment.
        String time = getIntent().getStringExtra("time");
        Date curentDate;
        try {
            curentDate = dateFormat.parse(time);
            // On success, both the shown and the selected date become the parsed day, and the
            // month fields are re-read from it.
            displayedCalendar.setTime(curentDate);
            currentMonth = displayedCalendar.get(Calendar.MONTH);
            currentYear = displayedCalendar.get(Calendar.YEAR);
            selectedCalendar.setTime(curentDate);
        } catch (Exception e) {
        }
        // Weeks start on Monday. The same object is returned, so the caller's assignment leaves
        // displayedCalendar pointing at it.
        displayedCalendar.setFirstDayOfWeek(firstDayOfWeek);
        return displayedCalendar;
    }

    /**
     * 选中新的日期
     *
     * @param oldYear
     * @param oldMonth
     * @param curYear
     * @param curMonth
     */
    private void updateFlipperToDate(int oldYear, int oldMonth, int curYear, int curMonth) {
        // Both callers pass one-based months. Each step flips once and moves the month fields by
        // one through showNextMonth or showPreviousMonth; the grids are rebuilt from the final
        // displayedCalendar when the animations end.
        monthOffset = 0;
        // Same month: no flip; the three adapters are given selectedCalendar and redrawn.
        if (oldYear == curYear && oldMonth == curMonth) {
            currentAdapter.setSelectedDate(selectedCalendar);
            currentAdapter.notifyDataSetChanged();
            prevAdapter.setSelectedDate(selectedCalendar);
            prevAdapter.notifyDataSetChanged();
            nextAdapter.setSelectedDate(selectedCalendar);
            nextAdapter.notifyDataSetChanged();
        } else {
            if (oldYear == curYear) {
                // Example: old month 3 and new month 7 give offset 4 and four forward steps; 7 to
                // 3 gives -4 and four backward steps.
                int offset = curMonth - oldMonth;
                if (offset > 0) {
                    monthOffset = offset;
                    for (int i = 0; i < monthOffset; i++) {
                        flipper.setInAnimation(slideLeftIn);
                        flipper.setOutAnimation(slideLeftOut);
                        flipper.showNext();
                        showNextMonth();
                    }
                } else if (offset < 0) {
                    monthOffset = offset;
                    offset = Math.abs(monthOffset);
                    for (int i = 0; i < offset; i++) {
                        flipper.setInAnimation(slideRightIn);
                        flipper.setOutAnimation(slideRightOut);
                        flipper.showPrevious();
                        showPreviousMonth();
                    }
                }
            } else if (curYear > oldYear) {
                int offset = curYear - oldYear;
                // Same month in a later year: 12 steps per year of difference, so two years ahead
                // gives 24 steps.
                if (oldMonth == curMonth) {
                    for (int i = 0; i < 12 * offset; i++) {
                        flipper.setInAnimation(slideLeftIn);
                        flipper.setOutAnimation(slideLeftOut);
                        flipper.showNext();
                        showNextMonth();
                    }
                } else {
                    monthOffset = curMonth - oldMonth;
                    // 跨年时的总月数差
                    offset = 12 * offset + monthOffset;
                    // Example: from month 11 of year Y to month 2 of year Y+1, offset 1 and
                    // monthOffset -9 give 12 - 9 = 3 forward steps.
                    for (int i = 0; i < offset; i++) {
                        flipper.setInAnimation(slideLeftIn);
                        flipper.setOutAnimation(slideLeftOut);
                        flipper.showNext();
                        showNextMonth();
                    }
                }
            } else if (curYear < oldYear) {
                int offset = oldYear - curYear;
                if (oldMonth == curMonth) {
                    // Same month in an earlier year: 12 backward steps per year of difference.
                    for (int i = 0; i < 12 * offset; i++) {
                        flipper.setInAnimation(slideRightIn);
                        flipper.setOutAnimation(slideRightOut);
                        flipper.showPrevious();
                        showPreviousMonth();
                    }
                } else {
                    monthOffset = curMonth - oldMonth;
                    // 跨年时的总月数差
                    offset = 12 * offset - monthOffset;
                    // Example: from month 2 of year Y+1 back to month 11 of year Y, offset 1 and
                    // monthOffset 9 give 12 - 9 = 3 backward steps.
                    for (int i = 0; i < offset; i++) {
                        flipper.setInAnimation(slideRightIn);
                        flipper.setOutAnimation(slideRightOut);
                        flipper.showPrevious();
                        showPreviousMonth();
                    }
                }

            }
        }


    }

    /**
     * Customized simple on gesture listener
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            try {
                // A fling that drifts more than 250 px vertically is not taken as a month swipe.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_VERTICAL) {
                    return false;
                }
                // A move left of over 80 px at more than 200 px/s goes to the next month. Example:
                // start x 400 and end x 250 give 150 px, enough if the speed passes 200.
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    flipper.setInAnimation(slideLeftIn);
                    flipper.setOutAnimation(slideLeftOut);
                    flipper.showNext();
                    showNextMonth();
                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    flipper.setInAnimation(slideRightIn);
                    flipper.setOutAnimation(slideRightOut);
                    flipper.showPrevious();
                    showPreviousMonth();
                    return true;
                }
            } catch (Exception e) {
            }

            // Reached when neither direction qualifies or an exception was caught.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Hit-tests the shown grid only; a point outside any cell gives
            // AdapterView.INVALID_POSITION, which is -1.
            int currentPos = currentGrid.pointToPosition((int) e.getX(), (int) e.getY());
            // A tap counts only when a LinearLayout with id position + 5000 is found inside the
            // grid; otherwise nothing changes.
            LinearLayout layout = (LinearLayout) currentGrid.findViewById(currentPos + 5000);
            if (layout != null) {
                if (currentAdapter != null) {
                    // The adapter item at that position is a Date, which becomes the pick, and the
                    // header moves to that date's month.
                    Date curentDate = (Date) currentAdapter.getItem(currentPos);
                    selectedCalendar.setTime(curentDate);
                    String
                            message =
                            selectedCalendar.get(Calendar.YEAR) + "年" + CalendarHelper.formatTwoDigits((selectedCalendar.get(Calendar.MONTH) + 1)) + "月";
                    dayMessage.setText(message);
                    currentAdapter.setSelectedDate(selectedCalendar);
                    currentAdapter.notifyDataSetChanged();
                    prevAdapter.setSelectedDate(selectedCalendar);
                    prevAdapter.notifyDataSetChanged();
                    nextAdapter.setSelectedDate(selectedCalendar);
                    nextAdapter.notifyDataSetChanged();
                    if (dateSelectListener != null) {
                        // Passes false; onEvent passes true.
                        dateSelectListener.onDateTextUpdated(okText, false);
                    }
                }
            }
            Log.i("TEST", "onSingleTapUp -  pos=" + currentPos);
            // Returning false leaves the tap unconsumed.
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }

}
