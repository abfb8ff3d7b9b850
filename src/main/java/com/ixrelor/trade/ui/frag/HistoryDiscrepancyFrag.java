/*
 * Lists bank transfers for a date range chosen with a calendar bar, or hides that bar when created
 * with TYPE_NO_DATE. The start and end TextViews hold the current range: initData fills them with
 * a default, onCalendarSelected overwrites them, and lazyLoad and showCalendar read them back.
 * queryData sends the range to presenter.loadBankTransfers only for TYPE_DATE. Results arrive
 * through showBankTransfers, which reverses them and shows them.
 */
package com.ixrelor.trade.ui.frag;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.HRecyclerView;
import com.ixrelor.base.ui.view.calendar.builder.CalendarPickerBuilder;
import com.ixrelor.base.ui.view.calendar.listener.OnCalendarSelectListener;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.BankTransferAdapter;
import com.ixrelor.trade.bean.BankTransferInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.BankTransferView;
import com.ixrelor.trade.presenter.BankTransferPresenter2;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 银证转账
 */

public class HistoryDiscrepancyFrag extends BaseLazyFrag<BankTransferPresenter2, TradeModel> implements OnCalendarSelectListener, BankTransferView {
    /**
     * Argument key shared by newInstance and initView, built from the inherited TAG.
     */
    public static final String ARG_TYPE = TAG + "type";
    public static int TYPE_NO_DATE = 100;
    public static int TYPE_DATE = 101;
    @BindView(R.id.start_calender)
    TextView startCalender;
    @BindView(R.id.end_calender)
    TextView endCalender;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.ll_calender)
    RelativeLayout llCalender;
    @BindView(R.id.hold_recyclerView)
    HRecyclerView hRecyclerView;
    @BindView(R.id.pull_to_refreshview)
    PullToRefreshAdapterView pullToRefreshview;
    private BankTransferAdapter adapter;
    private List<Calendar> calendars;
    /**
     * initView replaces this with the argument value; Bundle.getInt yields 0 for a missing key,
     * which matches neither type and so disables loading.
     */
    private int type = TYPE_DATE;

    public static HistoryDiscrepancyFrag newInstance(int type) {
        HistoryDiscrepancyFrag frag = new HistoryDiscrepancyFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, type);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return TradeResources.layout.frag_trade_transfer_detail;
    }

    @Override
    protected void initView() {
        // Needs arguments set through newInstance; otherwise getArguments() returns null and this
        // line throws.
        type = getArguments().getInt(ARG_TYPE);

        if (type == TYPE_NO_DATE) llCalender.setVisibility(View.GONE);
        else llCalender.setVisibility(View.VISIBLE);

        pullToRefreshview.setCanRefresh(false);
        hRecyclerView.setHeaderBgColor(ContextCompat.getColor(activity, TradeResources.color.list_normal));
        hRecyclerView.setHeaderListData(getResources().getStringArray(TradeResources.array.str_his_transfer_item), new String[]{"转账账号"});
        adapter = new BankTransferAdapter();
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation(1);
        hRecyclerView.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        // The default range uses day offsets -7 and 0, written as yyyy-MM-dd text that lazyLoad
        // and the calendar later read back.
        startCalender.setText(DateUtils.formatDaysOffset(-7, "yyyy-MM-dd"));
        endCalender.setText(DateUtils.formatDaysOffset(0, "yyyy-MM-dd"));
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Queries whatever range the two text fields show at this moment.
        queryData(startCalender.getText().toString(), endCalender.getText().toString());
    }

    private void queryData(String startCalender, String endCalender) {
        // TYPE_NO_DATE, or any other type, sends no request, so the list keeps its current rows.
        if (type == TYPE_DATE)
            presenter.loadBankTransfers(startCalender, endCalender);
    }

    @Override
    protected void initListener() {
        llCalender.setOnClickListener(view -> showCalendar(view));
    }

    private void showCalendar(View view) {
        // Preselects the range currently shown via presenter.getDateRange and caps the selection
        // at 7 days; the picker reports back through onCalendarSelected because this fragment is
        // passed as its listener.
        if (view == llCalender)
            new CalendarPickerBuilder(activity, this)
                    .setMode(3)
                    .setBackgroundColor(android.R.color.white)
                    .setTitleBackgroundColor(android.R.color.white)
                    .setWeekTextColor(android.R.color.darker_gray)
                    .setButtonBackgroundColor(android.R.color.white)
                    .setButtonPressedBackgroundColor(TradeResources.color.theme_color)
                    .setButtonTextColor(android.R.color.white)
                    .setButtonPressedTextColor(TradeResources.color.theme_color)
                    .setDayTextColor(android.R.color.black)
                    .setSelectedDayTextColor(android.R.color.black)
                    .setDisabledDayTextColor(android.R.color.darker_gray)
                    .setSelectedDates(presenter.getDateRange(startCalender.getText().toString(), endCalender.getText().toString())).setMaxRange(7)
                    .build().show();
    }

    @Override
    public void showBankTransfers(List<BankTransferInfo> list) {
        // Reverses the caller's list in place before display: [A, B, C] from the presenter is
        // shown as C, B, A.
        Collections.reverse(list);
        adapter.setNewData(list);
        adapter.loadMoreComplete();
    }

    @Override
    public void onCalendarSelected(List<Calendar> calendars) {
        this.calendars = calendars;
        // Takes the first and last picked calendars as the range, so the list must not be empty;
        // for a three-day pick, item 0 is the start and item 2 is the end.
        String startDate = DateUtils.formatCalendar(this.calendars.get(0), "yyyy-MM-dd");
        String endDate = DateUtils.formatCalendar(this.calendars.get(this.calendars.size() - 1), "yyyy-MM-dd");
        // Writing the texts before querying keeps later lazyLoad calls and the next picker on the
        // same range.
        startCalender.setText(startDate);
        endCalender.setText(endDate);
        queryData(startDate, endDate);
    }

    @Override
    public void onViewReady() {
        // Shows empty state 0 only when the adapter has been built and holds no rows.
        if (adapter != null) if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }
}
