/*
 * Shows trade history in two tabs, one from HistoryDealFrag and one from HistoryEntrustFrag, under
 * a date range held in two text views. The range starts as today and the six days before it, and
 * tapping the date area opens a range calendar preset to the current range. When the tab titles
 * arrive through showBankList, both fragments are created with the range text shown at that
 * moment. A later date selection rewrites the two text views and passes the new range only to the
 * fragment on the current page, if that fragment implements DateRangeListener.
 */
package com.ixrelor.trade.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.calendar.builder.CalendarPickerBuilder;
import com.ixrelor.base.ui.view.calendar.listener.CalendarSelectListener;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.callback.BankListView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.TradeHistoryPresenter;
import com.ixrelor.trade.ui.frag.HistoryDealFrag;
import com.ixrelor.trade.ui.frag.HistoryEntrustFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@Route( path = "/trade/history", extras = 101)
public class TradeHistoryAct extends BaseAct<TradeHistoryPresenter,TradeModel> implements CalendarSelectListener, BankListView{
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.start_calender)
    TextView startCalender;
    @BindView(R.id.end_calender)
    TextView endCalender;
    @BindView(R.id.ll_calender_click)
    RelativeLayout llCalenderClick;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    public static final String START_DATE="start_date";
    public static final String END_DATE="end_date";
    private TabPagerAdapter adapter;
    private List<BaseFrag> frags;
    @Override
    protected int getLayoutId() {
        return TradeResources.Layout.act_trade_history;
    }

    @Override
    protected void initData() {
        titleView.setTitle("历史交易");
        viewPager.setCanScroll(false);
        // Offsets -6 and 0 give seven days counting both ends, written as yyyy-MM-dd. These
        // strings later seed both the calendar and the fragments.
        startCalender.setText(DateUtils.formatDaysOffset(-6,"yyyy-MM-dd"));
        endCalender.setText(DateUtils.formatDaysOffset(0,"yyyy-MM-dd"));
    }

    @Override
    protected void initViews() {
        // The adapter is attached to the pager only in showBankList, once titles and fragments
        // exist.
        adapter = new TabPagerAdapter(getSupportFragmentManager());
        presenter.loadTabs();
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(this::onTitleClick);
        llCalenderClick.setOnClickListener(this::showCalendarPicker);
    }

    private void onTitleClick(int id) {
        if (id == 0) {
            finish();
        }
    }

    private List<Calendar> dates;
    private void showCalendarPicker(View v) {
        // Reacts only to the date area view. The picker's preselected dates are built by the
        // presenter from the two displayed date strings.
        if (v == llCalenderClick) {
            new CalendarPickerBuilder(this, this).setMode(3)
                    .setBackgroundColor(android.R.color.white)
                    .setTitleTextColor(android.R.color.white)
                    .setWeekTextColor(android.R.color.darker_gray)
                    .setDayTextColor(android.R.color.black)
                    .setSelectedDayBackgroundColor(TradeResources.Color.theme_color)
                    .setSelectedDayTextColor(android.R.color.white)
                    .setRangeBackgroundColor(TradeResources.Color.theme_color)
                    .setDisabledDayTextColor(android.R.color.black)
                    .setTodayTextColor(android.R.color.black)
                    .setDividerColor(android.R.color.darker_gray)
                    .setSelectedDates(presenter.getDateRange(startCalender.getText().toString(), endCalender.getText().toString()))
                    .setMaxRange(7)
                    .build()
                    .show();
        }
    }

    @Override
    public void showBankList(String[] titles) {
        if (frags == null) {
            frags = new ArrayList<>();
        }
        // Clearing first stops a repeated call from stacking extra fragments. Both new fragments
        // take the dates shown right now, so a range chosen earlier carries over.
        frags.clear();
        frags.add(HistoryDealFrag.newInstance(startCalender.getText().toString(),endCalender.getText().toString()));
        frags.add(HistoryEntrustFrag.newInstance(startCalender.getText().toString(),endCalender.getText().toString()));
        adapter.setData(Arrays.asList(titles), frags);
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    public void onDatesSelected(List<Calendar> dates) {
        this.dates=dates;
        updateDates(this.dates);
    }
    private void updateDates(List<Calendar> dates) {
        // A null or empty selection changes nothing. The first and last entries bound the range,
        // so a single picked day gives start equal to end.
        if (dates != null && !dates.isEmpty()) {
            String start = DateUtils.formatCalendar(dates.get(0), "yyyy-MM-dd");
            String end = DateUtils.formatCalendar(dates.get(dates.size() - 1), "yyyy-MM-dd");
            startCalender.setText(start);
            endCalender.setText(end);
            // Only the visible page is told. The other tab keeps the range it was created with.
            DateRangeListener itemFragment = getLastPrice();
            if (itemFragment != null) {
                itemFragment.onDateChanged(start,end);
            }
        }
    }

    /**
     * Implemented by a history fragment that wants range changes; both dates arrive as yyyy-MM-dd
     * strings.
     */
    public interface DateRangeListener {
        void onDateChanged(String startDate, String endDate);
    }

    /**
     * Returns null if the adapter is not yet created, the current page has no fragment, the
     * fragment is not added or is detached, or it does not implement DateRangeListener; otherwise
     * returns that fragment.
     */
    public DateRangeListener getLastPrice() {
        if (adapter == null) {
            return null;
        }
        Fragment item = adapter.getFragment(viewPager.getCurrentItem());
        if (item == null || !item.isAdded() || item.isDetached() || !(item instanceof DateRangeListener)) {
            return null;
        }
        return (DateRangeListener) item;
    }
}
