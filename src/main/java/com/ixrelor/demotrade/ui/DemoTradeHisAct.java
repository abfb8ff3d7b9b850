/*
 * Shows an account's trade history as two swipeable tabs, plus a date bar that opens a range
 * calendar. Both tab fragments are built from the login and marginId extras, so those must be
 * injected before initViews runs. initViews fills the pagerAdapter that initData creates, so
 * initData has to run first. A date pick comes back through onDatesChanged. updateDateRange writes
 * the bounds into the two date labels and refreshes the visible tab. buildDateRange turns those
 * labels back into a preselection when the picker is reopened.
 */
package com.ixrelor.demotrade.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.calendar.builder.CalendarBuilder;
import com.ixrelor.base.ui.view.calendar.listener.DateSelectListener;
import com.ixrelor.base.ui.view.calendar.utils.CalendarUtils;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;
import com.ixrelor.demotrade.ui.frag.futu.TradeHisEntFrag;
import com.ixrelor.demotrade.ui.frag.futu.TradeHisOrdFrag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 交易-历史
 */

@Route(path = "/demotrade/his", extras = 100)
public class DemoTradeHisAct extends BaseAct implements DateSelectListener {

    /**
     * Bound by id through butterknife; viewPager and slidingTabLayout must be bound before
     * initData uses them.
     */
    @BindView(R2.id.titleView)
    TitleView titleView;
    @BindView(R2.id.start_calender)
    TextView startCalender;
    @BindView(R2.id.zhi)
    TextView zhi;
    @BindView(R2.id.end_calender)
    TextView endCalender;
    @BindView(R2.id.line)
    View line;
    @BindView(R2.id.search)
    ImageView search;
    @BindView(R2.id.ll_calender_click)
    RelativeLayout llCalenderClick;
    @BindView(R2.id.ll_calender)
    RelativeLayout llCalender;
    @BindView(R2.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R2.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;

    /**
     * Account login read from the "login" extra; 0 if the extra was not supplied.
     */
    @Autowired()
    long login;
    /**
     * Read from the "marginId" extra; 0 if absent.
     */
    @Autowired()
    long marginId;//保证金账户号


    private TabPagerAdapter pagerAdapter;
    /**
     * Tab labels, kept index-aligned with fragments: index 0 is the entrust history and index 1
     * the deal history.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Null until initViews fills it; updateDateRange indexes it by the pager's current item, so
     * its order must match the adapter pages.
     */
    private List<BaseFrag> fragments = null;
    /**
     * Latest list handed back by the calendar picker.
     */
    private List<Calendar> selectedDates; //选择的日期


    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.act_demotrade_his;
    }


    @Override
    protected void initData() {

        // Only the empty adapter is attached here; the pages arrive later through setData in
        // initViews.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager's adapter, which is why initViews calls
        // notifyDataSetChanged after setData.
        slidingTabLayout.setViewPager(viewPager);
    }


    @Override
    protected void initViews() {
        // Clearing before adding lets a repeated call rebuild exactly two tabs instead of
        // appending duplicates.
        if (titles == null) titles = new ArrayList<>();
        titles.clear();
        titles.add("历史委托");
        titles.add("历史成交");

        if (fragments == null) fragments = new ArrayList<>();
        fragments.clear();
        // Both tabs receive the same account ids, so they show the same account.
        fragments.add(TradeHisEntFrag.newInstance(login, marginId));
        fragments.add(TradeHisOrdFrag.newInstance(login, marginId));

        pagerAdapter.setData(titles, fragments);
        // Without this the strip keeps the tabs it read while the adapter was still empty.
        slidingTabLayout.notifyDataSetChanged();
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(position -> handleTitleClick(position));

        llCalenderClick.setOnClickListener(v -> handleCalendarClick(v));
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    //点击事件
    ///////////////////////////////////////////////////////////////////////////////////////
    private void handleTitleClick(int position) {
        // Position 0 closes the screen; other title actions are ignored.
        if (position == 0) {
            finish();
        }
    }


    private void handleCalendarClick(View v) {
        // Only the date bar opens the picker.
        if (v == llCalenderClick) {
            // The activity is both context and DateSelectListener, so a pick returns to
            // onDatesChanged. The preselection is rebuilt from the dates currently shown in the
            // two labels.
            new CalendarBuilder(this, this)
                    .setMode(3)
                    .setBackgroundColor(android.R.color.white)
                    .setTitleBackgroundColor(android.R.color.white)
                    .setWeekTextColor(android.R.color.darker_gray)
                    .setDayBackgroundColor(android.R.color.white)
                    .setSelectedDayBackgroundColor(DemoTradeR.color.theme_color)
                    .setSelectedDayTextColor(android.R.color.white)
                    .setRangeBackgroundColor(DemoTradeR.color.theme_color)
                    .setTitleTextColor(android.R.color.black)
                    .setDayTextColor(android.R.color.black)
                    .setDisabledDayTextColor(android.R.color.darker_gray)
                    .setSelectedDates(buildDateRange(startCalender.getText().toString(), endCalender.getText().toString()))
                    .setColumnCount(7)
                    .build()
                    .show();
        }
    }


    @Override
    public void onDatesChanged(List<Calendar> dates) {
        selectedDates = dates;
        updateDateRange(this.selectedDates);
    }

    private void updateDateRange(List<Calendar> dates) {
        // A null or empty pick leaves the labels and the lists unchanged.
        if (dates == null || dates.isEmpty()) return;
        // The first and last entries become the bounds; for a three-day pick, start is entry 0 and
        // end is entry 2.
        String firstDate = DateUtils.formatCalendar(dates.get(0), "yyyy-MM-dd");
        String lastDate = DateUtils.formatCalendar(dates.get(dates.size() - 1), "yyyy-MM-dd");
        startCalender.setText(firstDate);
        endCalender.setText(lastDate);
        // Only the tab at the pager's current position is told to refresh.
        fragments.get(viewPager.getCurrentItem()).onRefresh();
    }

    @NonNull
    public List<Calendar> buildDateRange(String firstTime, String lastTime) {
        Calendar firstCalendar = DateUtils.parseCalendar(firstTime, "yyyy-MM-dd");
        Calendar lastCalendar = DateUtils.parseCalendar(lastTime, "yyyy-MM-dd");
        List<Calendar> dates = new ArrayList<>();
        dates.add(firstCalendar);
        dates.addAll(CalendarUtils.getDatesBetween(firstCalendar, lastCalendar));
        dates.add(lastCalendar);
        return dates;
    }

}
