/*
 * Shows one finance calendar entry handed in through the Intent extra "info", and finishes when
 * that extra is missing. initViews fills the title, the actual, consensus and previous values, the
 * star image, the reminder bell and the country flag, then asks the presenter for the entry's
 * category and history by cateId. showCategory fills the frequency, institution, impact and
 * paraphrase texts, and showFinancialHistory turns history items into points for the
 * HistoryChartProxy built in initViews. The bell's look comes from getReleaseStatus, and tapping
 * it adds a calendar reminder when CalendarReminder.checkCalendarPermission returns true.
 */
package com.ixrelor.news.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.quote.bean.HistoryInfo;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.chart.proxy.HistoryChartProxy;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CalendarCateInfo;
import com.ixrelor.news.bean.CalendarFinanceInfo;
import com.ixrelor.news.bean.FanacialHistoryItemInfo;
import com.ixrelor.news.calendar.CalendarReminder;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.FinancialTemplatePresenter;
import com.ixrelor.news.view.CalendarCateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 财经日历详情页面
 */
@Route(path = "/news/finance/detail")
public class DetailFinancevAct extends BaseAct<FinancialTemplatePresenter, NewsRepository> implements CalendarCateView {
    /**
     * 打开本页时的 CalendarFinanceInfo 参数名，与 ARouter 注入 calendarFinanceInfo 用的相同
     */
    public static final String EXTRA_FINANCIAL_DATA_ITEM_INFO = "info";
    @BindView(AppResources.id.c_titlebar)
    TitleView titleBar;
    @BindView(AppResources.id.importance1)
    ImageView importance1;

    @BindView(AppResources.id.importance2)
    ImageView importance2;

    @BindView(AppResources.id.importance3)
    ImageView importance3;


    @BindView(AppResources.id.iv_country)
    ImageView ivCountry;

    @BindView(AppResources.id.iv_country_new)
    ImageView ivCountryNew;

    @BindView(AppResources.id.tv_country_name)
    TextView tvCountryName;

    @BindView(AppResources.id.tv_time)
    TextView tvTime;

    @BindView(AppResources.id.tv_content)
    TextView tvContent;

    @BindView(AppResources.id.tvJinZhi)
    TextView tvJinZhi;

    @BindView(AppResources.id.tvYuQi)
    TextView tvYuQi;

    @BindView(AppResources.id.tvQianZhi)
    TextView tvQianZhi;

    @BindView(AppResources.id.tv_start_time)
    TextView tvStartTime;

    @BindView(AppResources.id.tv_end_time)
    TextView tvEndTime;

    @BindView(AppResources.id.tv_public_organization)
    TextView tvPublicOrganization;

    @BindView(AppResources.id.tv_release_frequency)
    TextView tvReleaseFrequency;

    @BindView(AppResources.id.focus_reason)
    TextView focus_reason;

    @BindView(AppResources.id.data_paraphrase)
    TextView data_paraphrase;

    @BindView(AppResources.id.data_influence)
    TextView data_influence;

    @BindView(AppResources.id.cross_line)
    KCrossLineView crossLineView;
    @BindView(AppResources.id.chart_view)
    KChartView chartView;
    @BindView(AppResources.id.ll_trendline)
    LinearLayout ll_trendline;
    @BindView(AppResources.id.fl_trendline)
    FrameLayout fl_trendline;
    @BindView(AppResources.id.ll_focus_reason)
    LinearLayout ll_focus_reason;
    @BindView(AppResources.id.ll_data_paraphrase)
    LinearLayout ll_data_paraphrase;
    @BindView(AppResources.id.ll_release_frequency)
    LinearLayout ll_release_frequency;
    @BindView(AppResources.id.ll_public_organization)
    LinearLayout ll_public_organization;
    @BindView(AppResources.id.tv_time_new)
    TextView tvTimeNew;

    @BindView(AppResources.id.iv_star)
    ImageView ivStar;


    @BindView(AppResources.id.iv_clock)
    ImageView ivClock;
    /**
     * Created in initViews; getLastPrice hands it points only if it already exists, otherwise the
     * history is dropped.
     */
    HistoryChartProxy chartProxy;
    @Autowired
    CalendarFinanceInfo calendarFinanceInfo;

    @BindView(AppResources.id.iv_remind)
    ImageView ivRemind;

    @BindView(AppResources.id.tv_title2)
    TextView tvTitle2;

    @BindView(AppResources.id.tv_actual)
    TextView tvActual;

    @BindView(AppResources.id.tv_forecast)
    TextView tvForecast;

    @BindView(AppResources.id.tv_previous)
    TextView tvPrevious;

    @Override
    protected int getLayoutId() {
        return AppResources.layout.activity_detail_finance;
    }

    @Override
    protected void initData() {
        // Reads the same extra the ARouter injector uses, so the field holds the entry even if
        // injection did not run; initViews reads it without a null check.
        calendarFinanceInfo = getIntent().getParcelableExtra(EXTRA_FINANCIAL_DATA_ITEM_INFO);
        if (calendarFinanceInfo == null) {
            finish();
            return;
        }
    }

    @Override
    protected void initViews() {
        tvTitle2.setText("" + calendarFinanceInfo.getTitle());
        crossLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The proxy, chart, cross-line view and chart parent are linked both ways here, before any
        // history arrives, because getLastPrice passes points only to an existing proxy.
        chartProxy = new HistoryChartProxy(this, chartView);
        chartProxy.setCrossLineView(crossLineView);
        chartProxy.setParentView((ViewGroup) chartView.getParent());
        chartView.setChartProxy(chartProxy);
        // The status picks the bell icon below: 0 pending or unparsable, 1 upcoming or within five
        // minutes, 2 released.
        int status = getReleaseStatus(calendarFinanceInfo);
        // All three values show "--" when the previous value is empty; otherwise each shows its
        // own field.
        tvJinZhi.setText(TextUtils.isEmpty(calendarFinanceInfo.getPrevious()) ? "--" : calendarFinanceInfo.getActual());
        tvYuQi.setText(TextUtils.isEmpty(calendarFinanceInfo.getPrevious()) ? "--" : calendarFinanceInfo.getConsensus());
        tvQianZhi.setText(TextUtils.isEmpty(calendarFinanceInfo.getPrevious()) ? "--" : calendarFinanceInfo.getPrevious());

        ImageLoaderUtil.load(calendarFinanceInfo.getStarImg(), ivStar);

        // An entry with no cateId stops here, so it gets no bell icon, flag, time text, category,
        // history or click listener.
        if (TextUtils.isEmpty(calendarFinanceInfo.getCateId())) {
            return;
        }
        // Pending and released entries get the unusable bell; an upcoming one shows lit if a
        // reminder for its cateId is already set, gray otherwise.
        if (status == 0 || status == 2) {
            ivClock.setImageResource(AppResources.mipmap.ic_remind_bell_unuse);
        } else {
            if (CalendarReminder.isReminderSet(calendarFinanceInfo.getCateId() + "")) {
                ivClock.setImageResource(AppResources.mipmap.ic_remind_bell_light);
            } else {
                ivClock.setImageResource(AppResources.mipmap.ic_remind_bell_gray);
            }
        }



        // Loads the flag image named by the country code, passing the country_others resource
        // along with it.
        ImageLoaderUtil.load(String.format("http://cdn.jin10.com/images/flag/%1$s.png", calendarFinanceInfo.getCountry()), AppResources.mipmap.country_others, ivCountryNew);

        tvTimeNew.setText(TextUtils.isEmpty(calendarFinanceInfo.getDatetime()) ? "" :calendarFinanceInfo.getDatetime() );
        // Both requests are keyed by cateId; showCategory and showFinancialHistory are the view
        // methods that display such results.
        presenter.loadCategories(calendarFinanceInfo.getCateId());
        presenter.loadFinancialHistory(calendarFinanceInfo.getCateId());
        //提醒
        ivClock.setOnClickListener(view -> onClockClicked(view));
    }

    /**
     * Adds a reminder for the whole entry only when the permission check passes; the bell turns
     * lit only inside onReminderAdded.
     */
    private void onClockClicked(View view) {
        if (CalendarReminder.checkCalendarPermission(self)) {
            CalendarReminder.addFinanceReminder(calendarFinanceInfo, new CalendarReminder.ReminderCallback() {
                @Override
                public void onReminderAdded() {
                    super.onReminderAdded();
                    ivClock.setImageResource(AppResources.mipmap.ic_remind_bell_light);
                }
            });
        }
    }

    @Override
    protected void initEvents() {
        titleBar.setOnTitleViewOnClickListener(index -> onTitleBarClicked(index));
    }

    /**
     * Index 0 closes the screen; any other index is ignored.
     */
    private void onTitleBarClicked(int index) {
        switch (index) {
            case 0:
                finish();
                break;
        }
    }
    /**
     * 判断是否已公布
     */
    private int getReleaseStatus(CalendarFinanceInfo calendarFinanceInfo) {
        //待定时
        if (TextUtils.isEmpty(calendarFinanceInfo.getDatetime()) || calendarFinanceInfo.getDatetime().equals("待定")) {
            return 0;
        }
        // Works in whole minutes since release: for a release at 10:00, a clock of 10:07 gives 7
        // and status 2, 10:03 gives 3 and status 1, and 09:00 gives -60, also status 1.
        long currentTime = System.currentTimeMillis();
        // The pattern expects date and time joined by one space, read in the device's default time
        // zone; text that does not fit throws ParseException and yields status 0.
        SimpleDateFormat dataFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date releaseDate = dataFormatter.parse(calendarFinanceInfo.getDate() + " " + calendarFinanceInfo.getDatetime());
            // Both times are cut to whole seconds before subtracting, and dividing by 60
            // truncates, so 5 min 59 s counts as 5 and stays status 1.
            long time = (currentTime / 1000 - releaseDate.getTime() / 1000) / 60;
            if (time > 5) {
                //已公布
                return 2;
            }
            //即将公布
            return 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间解析失败
        return 0;
    }

    @Override
    public void showCategory(CalendarCateInfo calendarCateInfo) {
        // Each view is checked for null because unbind clears the bound fields, so a result
        // arriving after that changes nothing; empty texts become blank.
        if(tvReleaseFrequency!=null){
            tvReleaseFrequency.setText(TextUtils.isEmpty(calendarCateInfo.getFrequency())?"":calendarCateInfo.getFrequency());
        }
        if(tvPublicOrganization!=null){
            tvPublicOrganization.setText(TextUtils.isEmpty(calendarCateInfo.getInstitutions())?"":calendarCateInfo.getInstitutions());
        }
        if(focus_reason!=null){
            focus_reason.setText(TextUtils.isEmpty(calendarCateInfo.getImpact())?"":calendarCateInfo.getImpact());
        }
        if(data_paraphrase!=null){
            data_paraphrase.setText(TextUtils.isEmpty(calendarCateInfo.getParaphrase())?"":calendarCateInfo.getParaphrase());
        }
    }

    @Override
    public void showFinancialHistory(List<FanacialHistoryItemInfo> financialHistory) {
        // The chart is built by getLastPrice from the server's history, oldest first.
        getLastPrice(financialHistory);
    }


    /**
     * Expects the history in server order: the first item's datetime gives the start label and the
     * last item's the end label.
     */
    private void getLastPrice(List<FanacialHistoryItemInfo> mFianacialHistoryItemInfos) {
        // No history hides both trend containers through showEmptyView and leaves the chart
        // untouched.
        if (mFianacialHistoryItemInfos == null || mFianacialHistoryItemInfos.isEmpty()) {
            showEmptyView();
            return;
        }
        List<HistoryInfo> infos = new ArrayList<>();
        String time = mFianacialHistoryItemInfos.get(0).getDatetime();
        // Keeps the text up to and including the first space, so a datetime of "day time" keeps
        // "day "; with no space indexOf gives -1 and the label is empty.
        String start_time = time.substring(0, time.indexOf(" ") + 1);
        tvStartTime.setText(start_time + "");
        time = mFianacialHistoryItemInfos.get(mFianacialHistoryItemInfos.size() - 1).getDatetime();
        String end_time = time.substring(0, time.indexOf(" ") + 1);
        if (tvEndTime != null) {
            tvEndTime.setText(end_time + "");
        }

        // Each item becomes one chart point with actual and consensus turned into text and its
        // timestamp as the observation date; a null value becomes the text "null".
        for (FanacialHistoryItemInfo itemInfo : mFianacialHistoryItemInfos) {
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setActual(itemInfo.getActual()+"");
            historyInfo.setObservation_date(itemInfo.getTimestamp());
            historyInfo.setForecast(itemInfo.getConsensus()+"");
            infos.add(historyInfo);//历史上个数据
        }
        if (ll_trendline != null) {
            ll_trendline.setVisibility(View.VISIBLE);
        }

        if (fl_trendline != null) {
            fl_trendline.setVisibility(View.VISIBLE);
        }
        // The points are reversed so the chart gets them in the opposite order to the server list
        // the labels were taken from.
        Collections.reverse(infos);
        if (chartProxy != null) {
            chartProxy.setHistory(infos);
        }

    }

    @Override
    public void showEmptyView() {
        // Hides the trend-line containers; the null checks cover calls after unbind.
        if (ll_trendline != null) {
            ll_trendline.setVisibility(View.GONE);
        }
        if (fl_trendline != null) {
            fl_trendline.setVisibility(View.GONE);
        }
    }
}
