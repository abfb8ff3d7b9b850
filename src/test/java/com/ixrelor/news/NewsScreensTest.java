/*
 * Robolectric tests that drive the news module's screens against a StubServer started for each
 * test, whose NewsEndpoints and AdsEndpoints supply the menus, articles, strategies, quick news,
 * search hits, calendar rows and ads. Each screen is built the way the app hosts it: fragments go
 * into a bare activity (Host) that has activity_main's layout, and the finance calendar is wired
 * up in CalendarPage. Every wait is a poll: waitUntil and settle keep stepping real time, the main
 * looper and, when set, the Rx TestScheduler together until a condition holds. setUp resets the
 * server state and logs the user out. tearDown destroys every started activity, newest first, then
 * clears the static listeners, schedulers and endpoint state, so no test sees another's leftovers.
 */
package com.ixrelor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.norrilor.ui.H5Act;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.ui.LoginActivity;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.adapter.BaseFragmentStatePagerAdapter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.news.adapter.CalendarEventAdapter;
import com.ixrelor.news.adapter.CalendarFinanceAdapter;
import com.ixrelor.news.adapter.CountryFilterAdapter;
import com.ixrelor.news.adapter.FilterImportAdapter;
import com.ixrelor.news.adapter.StrategyAdapter;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.CalendarEventInfo;
import com.ixrelor.news.bean.CalendarFinanceInfo;
import com.ixrelor.news.bean.CountryInfoModel;
import com.ixrelor.news.bean.FilterImportModel;
import com.ixrelor.news.bean.NewsSearchBean;
import com.ixrelor.news.bean.QuickNewsBean;
import com.ixrelor.news.bean.StrategyBean;
import com.ixrelor.news.calendar.CalendarReminder;
import com.ixrelor.news.calendar.CountryInfoRegistry;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.CalendarEventPresenter;
import com.ixrelor.news.presenter.CalendarFilterPresenter;
import com.ixrelor.news.presenter.FinancialDataPresenter;
import com.ixrelor.news.ui.CalendarViewActivity;
import com.ixrelor.news.ui.DetailFinancevAct;
import com.ixrelor.news.ui.NewsDetailAct;
import com.ixrelor.news.ui.frag.LibStrategyFrag;
import com.ixrelor.news.ui.frag.NewsFrag;
import com.ixrelor.news.ui.frag.NewsItemFrag;
import com.ixrelor.news.ui.frag.NewsSearchFrag;
import com.ixrelor.news.ui.frag.QuickNewsFrag;
import com.ixrelor.news.ui.frag.StrategyFrag;
import com.ixrelor.news.view.CalendarEventView;
import com.ixrelor.news.view.CalendarFinanceView;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import cn.firefox.dianjin.R;
import cn.ixrelor.quote.bean.HistoryInfo;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.server.AdsEndpoints;
import stub.server.Market;
import stub.server.NewsEndpoints;
import stub.server.StubServer;

/**
 * com.ixrelor.news against the stand-in's NewsEndpoints.
 * The Strategy bottom tab (LibStrategyFrag) is hosted as MainActivity hosts it, the search tabs
 * (NewsSearchFrag) as SearchAct's pager hands them the keyword. The finance calendar page has no
 * host in the app: {@link CalendarPage} is that page's part (the two presenters, the two
 * adapters and the two filter adapters, wired as their callbacks expect).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsScreensTest {

    /**
     * Every LocalDate.now call in these tests uses this UTC+8 offset, so the day chosen does not
     * depend on the JVM's default zone.
     */
    private static final ZoneOffset CHINA = ZoneOffset.ofHours(8);
    /** The ads slot of the news page's banner (ArticleListPresenter). */
    private static final String BANNER_SLOT = "app_information_top";

    /**
     * The Robolectric application: the context for intents and resources, and, through
     * shadowOf(app), the place to read the activities started and to grant calendar permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each activity started through start is recorded here, so tearDown can destroy it even when
     * an assertion fails partway through a test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Started fresh in setUp; the strategy test moves prices through its market().
     */
    private StubServer server;
    /** The Rx clock of the quick-news poll, when a test drives it. */
    private static TestScheduler clock;

    /** MainActivity's part: its layout, a bottom tab added into frameLayout. */
    public static class Host extends BaseAct {
        /**
         * Gives the host MainActivity's layout, so R.id.frameLayout exists for the tab fragments
         * and the calendar column to be added into.
         */
        @Override
        protected int getLayoutId() {
            return R.layout.activity_main;
        }

        /**
         * Left empty: everything shown in a Host is added by the tests after setup.
         */
        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }
    }

    /** The finance calendar page (no class in the app): a day's data and events, and the filter. */
    public static class CalendarPage extends Host implements CalendarFinanceView, CalendarEventView {
        /**
         * Attached in initViews and detached in onDestroy. It loads a day's finance rows and
         * filters them, and the results reach this page through the CalendarFinanceView callbacks
         * below.
         */
        final FinancialDataPresenter data = new FinancialDataPresenter();
        final CalendarEventPresenter events = new CalendarEventPresenter();
        /**
         * Never attached to a view: the page only calls buildFilterString on it, and the last test
         * calls getStartDate.
         */
        final CalendarFilterPresenter filter = new CalendarFilterPresenter();
        final CalendarFinanceAdapter dataAdapter = new CalendarFinanceAdapter();
        final CalendarEventAdapter eventAdapter = new CalendarEventAdapter();
        /**
         * Created in initViews rather than here, because its constructor takes the activity as a
         * context.
         */
        CountryFilterAdapter countries;
        FilterImportAdapter importance;
        RecyclerView dataList;
        RecyclerView eventList;
        /**
         * The unfiltered rows of the last loaded day. applyFilter always filters these, never the
         * filtered list on screen. They stay null until the first page arrives.
         */
        List<CalendarFinanceInfo> allData;
        List<CalendarEventInfo.InfosBean> allEvents;

        /**
         * Runs during setup(), so the adapters and filter lists exist before any test calls load
         * or applyFilter.
         */
        @Override
        protected void initViews() {
            // Both presenters must be attached before load. Each one gets its own NewsRepository.
            data.attachView(new NewsRepository(), this);
            events.attachView(new NewsRepository(), this);
            // Two lists stacked in one column: width -1 (match parent), height 0 and weight 1 make
            // them split the frame's height equally.
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            dataList = list(dataAdapter);
            eventList = list(eventAdapter);
            column.addView(dataList, new LinearLayout.LayoutParams(-1, 0, 1));
            column.addView(eventList, new LinearLayout.LayoutParams(-1, 0, 1));
            ((FrameLayout) findViewById(R.id.frameLayout)).addView(column);
            countries = new CountryFilterAdapter(this);
            // The filters start with every row selected, which is the state the tests treat as 全部
            // before they tap a row.
            countries.setItems(CountryInfoRegistry.countryInfos);
            countries.selectAll(true);
            importance = new FilterImportAdapter(this);
            importance.setItems(CountryInfoRegistry.filterItems);
            importance.selectAll(true);
        }

        /**
         * Builds a vertical RecyclerView around the given adapter. dataList and eventList are both
         * made here.
         */
        private RecyclerView list(RecyclerView.Adapter<?> adapter) {
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.setAdapter(adapter);
            return list;
        }

        /**
         * Fires both requests and returns at once; callers poll the adapters until the day's rows
         * arrive.
         */
        void load(String date) {
            data.loadFinancialData(date, false);
            events.loadCalendarEvents(date, false);
        }

        /** The filter dialog's OK: the rows chosen (row 0 is 全部) become the filter. */
        void applyFilter() {
            // Only rows 1 to count-1 are read. When none of them are selected, both lists stay
            // empty, and buildFilterString then returns null (the last test checks this for two
            // empty lists). That null reaches both presenters as it is.
            List<CountryInfoModel> c = new ArrayList<>();
            for (int i = 1; i < countries.getCount(); i++) {
                if (countries.getItem(i).isSelected()) {
                    c.add(countries.getItem(i));
                }
            }
            List<FilterImportModel> s = new ArrayList<>();
            for (int i = 1; i < importance.getCount(); i++) {
                if (importance.getItem(i).isSelect()) {
                    s.add(importance.getItem(i));
                }
            }
            // The same filter string is applied to both the finance rows and the events, so one
            // choice of countries and stars narrows both lists.
            StringBuilder f = filter.buildFilterString(c, s);
            data.filterFinancialData(allData, f);
            events.filterCalendarEvents(allEvents, f);
        }

        @Override
        public void showFinanceListPage(List<CalendarFinanceInfo> list, boolean more) {
            // The full list is kept for later filtering, and the adapter gets its own copy, so
            // allData stays a separate list from the one the adapter shows.
            allData = list;
            dataAdapter.setNewData(new ArrayList<>(list));
        }

        @Override
        public void showFinanceList(List<CalendarFinanceInfo> list) {
            // A filtered result replaces what is shown, but allData is left alone, so the next
            // applyFilter starts again from the whole day.
            dataAdapter.setNewData(list);
        }

        @Override
        public void showEventListPage(List<CalendarEventInfo.InfosBean> list, boolean more) {
            // Same as the finance side: keep the full day's events and show a copy.
            allEvents = list;
            eventAdapter.setNewData(new ArrayList<>(list));
        }

        @Override
        public void showEventList(List<CalendarEventInfo.InfosBean> list) {
            eventAdapter.setNewData(list);
        }

        @Override
        public void onViewReady() {
            // Clears the loading indicator once a presenter reports its view ready.
            hideLoading();
        }

        /**
         * Text messages from the presenters are dropped; none of the assertions read them.
         */
        @Override
        public void showText(String s) {
        }

        @Override
        public void showTextBuilder(StringBuilder builder) {
        }

        @Override
        protected void onDestroy() {
            // Detaches both presenters before the activity is torn down, so neither keeps this
            // destroyed page as its view.
            data.detachView();
            events.detachView();
            super.onDestroy();
        }
    }

    /** The device's calendar (content://com.android.calendar) with one local calendar, id 1. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself and the test reads the
         * inserted rows through the class. Only the calendar test clears them, just before it uses
         * them.
         */
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any query, whatever its URI, projection or selection, answers with a single row
            // whose _ID is 1, so any lookup of the device's calendars finds calendar 1.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // A path starting with /events goes to the events table; every other insert, reminders
            // included, goes to reminders.
            List<ContentValues> table = uri.getPath().startsWith("/events") ? events : reminders;
            table.add(values);
            // The new row's id is the table's size after the insert. For example, the first event
            // inserted comes back as …/events/1 and the second as …/events/2.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public String getType(Uri uri) {
            // No MIME types, and delete and update change nothing; only query and insert matter to
            // the reminder code.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Order matters: the server must be running before the endpoint state is reset and before
        // any screen asks for data.
        server = TestEnv.startServer();
        NewsEndpoints.reset();
        // Logged out, so the collect test meets the login prompt first.
        UserManager.getInstance().setUser(null);
        // With the automatic quick news off, the quick-news lists hold only what NewsEndpoints has
        // plus what a test adds.
        NewsEndpoints.setAutoQuickNews(false); // no item every minute: the lists stay as set here
        // Drops any socket left connected by an earlier test, so no stray ticks reach the new
        // screens.
        SocketManager.getInstance().disconnect();
    }

    @After
    public void tearDown() {
        // Walks backwards so the screens started last are destroyed first. Screens that are
        // already destroyed are skipped, because destroying them twice would fail.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        // Runs whatever the destroys posted to the main looper before the shared state below is
        // reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Puts back the default computation scheduler and drops the TestScheduler, so step stops
        // advancing Rx time.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        clock = null;
        // The picker's listener is static. Clearing it keeps a later test's picker from writing
        // into this test's array.
        CalendarViewActivity.setDateSelectListener(null);
        SocketManager.getInstance().disconnect();
        NewsEndpoints.reset();
        AdsEndpoints.reset();
    }

    // ---- jobs ----

    /** The news page's menus, its articles paged by last id, a class tab. */
    @Test
    public void theNewsTabShowsItsMenusAndPagesTheArticlesByLastId() {
        // Hosts the Strategy tab and checks that its segment labels are exactly the
        // strategy_tab_array resource, in order.
        LibStrategyFrag tab = strategyTab();
        ViewGroup segments = tab.getView().findViewById(R.id.segmentTabLayout);
        assertEquals(texts(app.getResources().getStringArray(R.array.strategy_tab_array)), texts(segments));

        NewsFrag news = page(tab, 0);
        ViewPager pager = news.getView().findViewById(R.id.viewPager);
        // The news menus come from the server, so the pager has no pages until that answer
        // arrives.
        waitUntil("the menus", () -> pager.getAdapter().getCount() > 0);
        // The sliding tab strip's first child holds one TextView per menu, in the order of
        // articleNav in news_menus.json.
        ViewGroup strip = (ViewGroup) ((ViewGroup) news.getView().findViewById(R.id.slidingTabLayout)).getChildAt(0);
        assertEquals(menuNames("articleNav"), texts(strip));

        // 推荐 (type 0): the newest page with the banner of ads, then load more to the end
        RecyclerView all = list(page(news, 0));
        // 20 is the size of the first page the list shows.
        waitUntil("the first page", () -> ids(all).size() == 20);
        List<Integer> articles = NewsEndpoints.articleIds(0);
        assertEquals(articles.subList(0, 20), ids(all));
        // The banner comes from a separate ads request, so it may appear before or after the
        // articles. One header means it is in.
        waitUntil("the banner", () -> adapter(all).getHeaderLayoutCount() == 1); // its ads load beside the list
        // Position 1 holds the newest article, because the banner header takes position 0.
        assertEquals(NewsEndpoints.title(articles.get(0)), text(row(all, 1), R.id.item_news_title));

        // Scrolling to the last row is what makes the list ask for the next page. Here that next
        // page brings in every remaining article.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        waitUntil("the next page", () -> ids(all).size() == articles.size());
        assertEquals(articles, ids(all));
        // A second scroll past the end finds no more articles, and the footer switches to its
        // load_finish view.
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        waitUntil("the end", () -> {
            View footer = row(all, all.getAdapter().getItemCount() - 1);
            return footer != null && footer.findViewById(R.id.load_finish).getVisibility() == View.VISIBLE;
        });
        // Waits a little longer to show the finished list asks for nothing more: the ids must
        // still be the same full list.
        settle();
        assertEquals(articles, ids(all));

        // a class tab (type 1): its articles only, no banner
        strip.getChildAt(2).performClick();
        RecyclerView oil = list(page(news, 2));
        List<Integer> oilArticles = NewsEndpoints.articleIds(2);
        waitUntil("the 原油 articles", () -> ids(oil).equals(oilArticles));
        // No header on a class tab: only type 0 carries the banner.
        assertEquals(0, adapter(oil).getHeaderLayoutCount());
    }

    /** The banner's ads answering after the articles: the first article stays in sight below it. */
    @Test
    public void aBannerThatComesAfterTheArticlesKeepsTheFirstArticleBelowIt() {
        // Keeps the slot's real ads and then empties the slot, so the first load of the articles
        // finds no banner.
        List<JSONObject> ads = AdsEndpoints.ads(BANNER_SLOT);
        AdsEndpoints.setAds(BANNER_SLOT, new ArrayList<>());
        NewsItemFrag first = page(page(strategyTab(), 0), 0);
        RecyclerView all = list(first);
        waitUntil("the first page", () -> ids(all).size() == 20);
        settle();
        // After settle the articles are shown with no header, because the ads answer was empty.
        assertEquals(0, adapter(all).getHeaderLayoutCount());

        // Restores the ads and asks for them again, so the banner now arrives after the rows are
        // already on screen.
        AdsEndpoints.setAds(BANNER_SLOT, ads);
        first.requestHotMenu();
        waitUntil("the banner", () -> adapter(all).getHeaderLayoutCount() == 1);
        List<Integer> articles = NewsEndpoints.articleIds(0);
        // Rows 1 and 2 must still be articles 0 and 1: the banner took position 0 without hiding
        // the first article.
        assertEquals(NewsEndpoints.title(articles.get(0)), text(row(all, 1), R.id.item_news_title));
        assertEquals(NewsEndpoints.title(articles.get(1)), text(row(all, 2), R.id.item_news_title));
    }

    /**
     * A 头条新闻 row opens the article's page; its 收藏 asks a logged-out user to log in,
     * then collects it, and the article opened again from the same row shows collected.
     */
    @Test
    public void anArticleRowOpensItsPageWhereTheUserCollectsIt() {
        RecyclerView all = list(page(page(strategyTab(), 0), 0));
        waitUntil("the first page", () -> ids(all).size() == 20);
        // The article is read from the adapter's data, so the row clicked and the article compared
        // are the same bean.
        ArticleBean article = adapter(all).<ArticleBean>data().get(0);
        NewsDetailAct detail = openArticle(all, article);
        // The detail page's WebView loads the article's h5_url; query parameters may follow it,
        // hence startsWith.
        assertTrue(((WebView) detail.findViewById(R.id.webView)).getUrl().startsWith(article.getH5_url()));
        TextView collect = detail.findViewById(R.id.tv_right_1);
        assertEquals("收藏", collect.getText().toString());

        collect.performClick();
        // A logged-out 收藏 tap starts only the login screen; nothing is collected.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        LoginRequest login = new LoginRequest();
        login.setMobile("13800000000");
        login.setPassword("123456");
        // Logs in through the real AccountApi against the running server and waits for the answer;
        // the user it returns becomes the current user.
        UserManager.getInstance().setUser(ApiConfig.getApiRetrofit().create(AccountApi.class)
                .login(ApkUtils.toParams(login)).blockingFirst().getData());
        collect.performClick();
        // The label changes only after the server's answer, so this polls.
        waitUntil("collected", () -> "已收藏".contentEquals(collect.getText()));
        // NewsEndpoints now holds exactly this one article for user 10001.
        assertEquals(Collections.singletonList(article.getId()), NewsEndpoints.collections("10001"));

        // A new detail page for the same row reads the collected state again; the text is polled
        // because it arrives from the server.
        TextView again = openArticle(all, article).findViewById(R.id.tv_right_1);
        waitUntil("collected when opened again", () -> "已收藏".contentEquals(again.getText()));
        again.performClick();
        waitUntil("uncollected", () -> "收藏".contentEquals(again.getText()));
        // A second tap uncollects the article, and the server-side list is empty again.
        assertTrue(NewsEndpoints.collections("10001").isEmpty());
    }

    /** The strategy page lists the strategies and their rows follow the ticks. */
    @Test
    public void strategiesListAndFollowTheLivePrice() {
        LibStrategyFrag tab = strategyTab();
        ((ViewGroup) tab.getView().findViewById(R.id.segmentTabLayout)).getChildAt(1).performClick();
        StrategyFrag strategies = page(tab, 1);
        RecyclerView menus = strategies.getView().findViewById(R.id.recyclerView);
        // The strategy menus also come from the server; the count matches the strategyNav entries
        // of news_menus.json.
        waitUntil("the menus", () -> menus.getAdapter().getItemCount() == menuNames("strategyNav").size());
        RecyclerView list = list(page(strategies, 0));
        waitUntil("the strategies", () -> ids(list).size() == 20);
        assertEquals(NewsEndpoints.strategyIds(0).subList(0, 20), ids(list));

        // the newest gold strategies: one short, one long; a tick moves both, the other way round
        StrategyBean shortGold = strategy(list, "XAUUSD", 2);
        StrategyBean longGold = strategy(list, "XAUUSD", 1);
        // The price is set 20 below the lower of the short's open price and its shown price, so
        // the move is always downward and the short ends in profit. For example, open 2350 and
        // shown 2340 give a target of 2320.
        double target = Math.min(shortGold.getOpen_price(), shownPrice(list, shortGold)) - 20;
        server.market().setPrice("XAUUSD", target);
        // The shown price is accepted within 5 of the target. shownPrice returns NaN while the row
        // is off screen, and a NaN comparison is false, so the poll keeps going.
        waitUntil("the tick", () -> Math.abs(shownPrice(list, shortGold) - target) < 5);
        View shortRow = rowOf(list, shortGold);
        double shortPrice = Double.parseDouble(text(shortRow, R.id.item_tv_price));
        // A short's points are open minus price over price_per_point, to one digit. Open 2350,
        // price 2320 and 0.1 per point give 300.0.
        assertEquals(NumberUtils.formatByDigits((shortGold.getOpen_price() - shortPrice) / shortGold.getPrice_per_point(), 1),
                text(shortRow, R.id.item_point));
        // A selected point view marks a row in profit.
        assertTrue("a short in profit", shortRow.findViewById(R.id.item_point).isSelected());
        View longRow = rowOf(list, longGold);
        double longPrice = Double.parseDouble(text(longRow, R.id.item_tv_price));
        assertTrue("the long row follows too", Math.abs(longPrice - target) < 5);
        // A long's points run the other way: price minus open, over price_per_point.
        assertEquals(NumberUtils.formatByDigits((longPrice - longGold.getOpen_price()) / longGold.getPrice_per_point(), 1),
                text(longRow, R.id.item_point));
        // The long is marked only if its shown price is above its open price, whichever way the
        // tick left it.
        assertEquals(longPrice > longGold.getOpen_price(), longRow.findViewById(R.id.item_point).isSelected());
    }

    /** A strategy row bound again for a strategy with no quote yet keeps no change of the last one. */
    @Test
    public void aStrategyRowWithoutAQuoteShowsNoOtherChange() {
        // Yesterday's price 100 against the last price 102 is a 2% rise, shown as 2.00%.
        StrategyBean quoted = new StrategyBean();
        quoted.setDigits(2);
        quoted.lastPrice = 102;
        quoted.yestodayPrice = 100;
        StrategyAdapter adapter = new StrategyAdapter();
        adapter.setNewData(Arrays.asList(quoted, new StrategyBean()));
        // The holder is created against a throwaway FrameLayout parent and then bound to both
        // positions in turn.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        assertEquals("2.00%", text(holder.itemView, R.id.item_tv_diff_present));
        adapter.bindViewHolder(holder, 1);
        // Binding the same holder to the bean with no prices must show -.- and not keep the 2.00%
        // from position 0.
        assertEquals("-.-", text(holder.itemView, R.id.item_tv_diff_present));
    }

    /** A strategy card opens the strategy's page on the H5 screen. */
    @Test
    public void aStrategyCardOpensItsPage() {
        LibStrategyFrag tab = strategyTab();
        ((ViewGroup) tab.getView().findViewById(R.id.segmentTabLayout)).getChildAt(1).performClick();
        RecyclerView list = list(page(page(tab, 1), 0));
        waitUntil("the strategies", () -> ids(list).size() == 20);
        // A strategy further down the list, rather than the first one, is opened.
        StrategyBean strategy = adapter(list).<StrategyBean>data().get(3);
        rowOf(list, strategy).performClick();
        // The intent the card started is run as a real H5Act, so its WebView's URL can be read.
        H5Act h5 = start(H5Act.class, nextStarted());
        assertTrue(((WebView) h5.findViewById(R.id.webView)).getUrl().startsWith(strategy.getH5_url()));
    }

    /** Quick news lists, counts the newer items on its tab, and prepends them on a tap. */
    @Test
    public void quickNewsListsAndCountsTheNewerItemsOnItsTab() {
        // Every computation scheduler becomes this TestScheduler, so the quick-news poll moves
        // only when clock is advanced, here or in step.
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LibStrategyFrag tab = strategyTab();
        ((ViewGroup) tab.getView().findViewById(R.id.segmentTabLayout)).getChildAt(2).performClick();
        QuickNewsFrag quick = page(tab, 2);
        RecyclerView tabs = quick.getView().findViewById(R.id.recyclerView);
        waitUntil("the menus", () -> tabs.getAdapter().getItemCount() == menuNames("newFlashNav").size());
        RecyclerView list = list(page(quick, 0));
        List<Integer> flashes = NewsEndpoints.quickNewsIds(0);
        waitUntil("the newest page", () -> ids(list).equals(flashes.subList(0, 20)));
        // The first menu tab starts out selected.
        assertTrue(row(tabs, 0).findViewById(R.id.item_name).isSelected());

        // Two new items of types 1 and 5 are added on the server after the first page is shown.
        int first = NewsEndpoints.addQuickNews(1, "【T10】现货黄金突破2400美元");
        int second = NewsEndpoints.addQuickNews(5, "【T10】美联储维持利率不变");
        // Advancing Rx time 20 seconds lets the poll run. It only counts the newer items and does
        // not add them to the list.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        waitUntil("the badge", () -> row(tabs, 0).findViewById(R.id.msgView).getVisibility() == View.VISIBLE);
        // The badge on tab 0 counts both new items, whatever their types.
        assertEquals("2", text(row(tabs, 0), R.id.msgView));
        assertEquals("nothing prepended by the count", flashes.subList(0, 20), ids(list));

        // Tapping the selected tab refreshes the list, which brings the new items in and clears
        // the badge.
        row(tabs, 0).performClick(); // the selected tab again: refresh
        waitUntil("the new items on top", () -> ids(list).size() == 22);
        // The newest item comes first, so second is above first, and the old first page follows
        // unchanged.
        assertEquals(Arrays.asList(second, first), ids(list).subList(0, 2));
        assertEquals(flashes.subList(0, 20), ids(list).subList(2, 22));
        waitUntil("the badge cleared", () -> row(tabs, 0).findViewById(R.id.msgView).getVisibility() != View.VISIBLE);

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The older page brings up to 20 more, fewer if the server has fewer left. For example, 35
        // items in all give 22 + 15 = 37 rows.
        waitUntil("older items", () -> ids(list).size() == 22 + Math.min(20, flashes.size() - 20));
        // After the two prepended rows, the list continues the server's order from item 20
        // onwards.
        assertEquals(flashes.subList(20, ids(list).size() - 2), ids(list).subList(22, ids(list).size()));
    }

    /** Search by keyword in one type; a short page stays, a long one pages on to the end. */
    @Test
    public void newsSearchListsTheMatchesOfItsTypeAndPagesOn() {
        List<Integer> many = new ArrayList<>();
        // Inserting at index 0 keeps each list newest first. The types cycle 1 to 5; i = 7, for
        // example, gives type 3. The 25 items are more than one page, and the 3 below are less.
        for (int i = 0; i < 25; i++) {
            many.add(0, NewsEndpoints.addQuickNews(1 + i % 5, "T10快讯第" + i + "条"));
        }
        List<Integer> few = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            few.add(0, NewsEndpoints.addQuickNews(3, "T10短讯第" + i + "条"));
        }
        Host host = start(Host.class);
        // Two search tabs, types 2 and 4, in the same host; each gets its keyword on its own.
        NewsSearchFrag articles = searchTab(host, 2);
        NewsSearchFrag flashes = searchTab(host, 4);

        articles.onKeywordChanged("黄金");
        RecyclerView found = list(articles);
        // How many articles match is not fixed, so the wait is for any rows and then a settle for
        // the rest.
        waitUntil("articles on 黄金", () -> !rows(found).isEmpty());
        settle();
        List<Integer> foundIds = ids(found);
        assertTrue(NewsEndpoints.articleIds(0).containsAll(foundIds));
        // The hits keep the order they have in articleIds(0).
        assertEquals(NewsEndpoints.articleIds(0).stream().filter(foundIds::contains).collect(Collectors.toList()), foundIds);
        // Every article whose title contains the keyword must be among the hits.
        for (int id : NewsEndpoints.articleIds(0)) {
            if (NewsEndpoints.title(id).contains("黄金")) {
                assertTrue(NewsEndpoints.title(id), foundIds.contains(id));
            }
        }
        assertEquals(NewsEndpoints.title(foundIds.get(0)), text(row(found, 0), R.id.item_news_title));

        RecyclerView list = list(flashes);
        flashes.onKeywordChanged("T10短讯");
        // Three hits fill less than a page; after settle the list must still be those three, with
        // no further page asked for.
        waitUntil("a short page", () -> ids(list).equals(few));
        settle();
        assertEquals("a short page stays", few, ids(list));

        flashes.onKeywordChanged("T10快讯");
        // A new keyword replaces the old results with the first 20 of the 25.
        waitUntil("the first page", () -> ids(list).equals(many.subList(0, 20)));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the rest appended", () -> ids(list).equals(many));
        settle();
        assertEquals(many, ids(list));
        // The top row is the last one added, because many is newest first.
        assertEquals("T10快讯第24条", text(row(list, 0), R.id.item_content));
    }

    /**
     * A day of the finance calendar (data and events) and its filter, the
     * month picker, and the detail screen with the server's history and a reminder in the device
     * calendar.
     */
    @Test
    public void theFinanceCalendarShowsADayFiltersItAndDetailsARelease() {
        // A day at least two days ahead, so the release is still to come, that has rows the filter
        // keeps and rows it drops.
        LocalDate day = dayWithFilterableRows();
        String date = day.toString();
        List<Map<String, Object>> dataRows = NewsEndpoints.financeRows(date);
        List<Map<String, Object>> eventRows = NewsEndpoints.eventRows(date);

        // the month picker hands the day to the page
        int[] picked = new int[3];
        CalendarViewActivity.setDateSelectListener(new CalendarViewActivity.DateSelectListener() {
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth) {
                picked[0] = year;
                // Adds 1 to the month the picker hands over, so LocalDate.of below gets the month
                // numbered 1 to 12.
                picked[1] = month + 1;
                picked[2] = dayOfMonth;
            }

            @Override
            public void onDateTextUpdated(TextView textView, boolean flag) {
            }
        });
        // The picker opens on the day passed in its "time" extra, and its OK hands that day to the
        // listener.
        CalendarViewActivity picker = start(CalendarViewActivity.class,
                new Intent(app, CalendarViewActivity.class).putExtra("time", date));
        // The header shows the year and the two-digit month of that day.
        assertEquals(String.format("%d年%02d月", day.getYear(), day.getMonthValue()), text(picker, R.id.day_message));
        picker.findViewById(R.id.tv_calender_ok).performClick();
        assertEquals(LocalDate.of(picked[0], picked[1], picked[2]), day);

        CalendarPage page = start(CalendarPage.class);
        page.load(date);
        // Finance rows and events arrive by separate requests, so both counts are awaited
        // together.
        waitUntil("the day", () -> page.dataAdapter.getData().size() == dataRows.size()
                && page.eventAdapter.getData().size() == eventRows.size());
        assertEquals(column(dataRows, "title"), page.dataAdapter.getData().stream().map(CalendarFinanceInfo::getTitle).collect(Collectors.toList()));
        Map<String, Object> firstRow = dataRows.get(0);
        View shown = row(page.dataList, 0);
        assertEquals(firstRow.get("datetime"), text(shown, R.id.time));
        assertEquals(firstRow.get("country"), text(shown, R.id.country));
        // The row labels its previous and expected values with 前值: and 预期:.
        assertEquals("前值:" + firstRow.get("previous"), text(shown, R.id.previous_value));
        assertEquals("预期:" + firstRow.get("consensus"), text(shown, R.id.predict_value));
        assertEquals(column(eventRows, "contentHtml"), page.eventAdapter.getData().stream()
                .map(CalendarEventInfo.InfosBean::getContentHtml).collect(Collectors.toList()));

        // filter: one country, importance 高 (stars 3-5)
        String country = filterCountry(dataRows);
        tapCountry(page, country);
        tapFilterRow(page.importance, "高");
        // One tapped country leaves the country filter no longer all selected.
        assertFalse(page.countries.isAllSelected());
        page.applyFilter();
        // A row is kept when its country matches and its star count is 3, 4 or 5, which is the 高
        // level.
        Predicate<Map<String, Object>> kept = r -> country.equals(r.get("country")) && "345".contains((String) r.get("star"));
        List<String> keptData = column(dataRows.stream().filter(kept).collect(Collectors.toList()), "title");
        List<String> keptEvents = column(eventRows.stream().filter(kept).collect(Collectors.toList()), "contentHtml");
        waitUntil("the filtered day", () -> page.dataAdapter.getData().size() == keptData.size()
                && page.eventAdapter.getData().size() == keptEvents.size());
        // The filter must drop at least one row, or the test would show nothing.
        assertTrue(keptData.size() < dataRows.size());
        assertEquals(keptData, page.dataAdapter.getData().stream().map(CalendarFinanceInfo::getTitle).collect(Collectors.toList()));
        assertEquals(keptEvents, page.eventAdapter.getData().stream()
                .map(CalendarEventInfo.InfosBean::getContentHtml).collect(Collectors.toList()));

        // the detail of a release to come: texts, the history chart, the reminder
        CalendarFinanceInfo info = page.dataAdapter.getData().get(0);
        DetailFinancevAct detail = openDetail(info);
        assertEquals(info.getTitle(), text(detail, R.id.tv_title2));
        assertEquals(info.getPrevious(), text(detail, R.id.tvQianZhi));
        assertEquals(info.getConsensus(), text(detail, R.id.tvYuQi));
        // The expected category texts come from the indicators in news_calendar.json, matched on
        // cateId.
        JSONObject indicator = indicator(info.getCateId());
        waitUntil("the category", () -> !text(detail, R.id.tv_release_frequency).isEmpty());
        assertEquals(indicator.getString("frequency"), text(detail, R.id.tv_release_frequency));
        assertEquals(indicator.getString("institutions"), text(detail, R.id.tv_public_organization));
        assertEquals(indicator.getString("impact"), text(detail, R.id.focus_reason));
        assertEquals(indicator.getString("paraphrase"), text(detail, R.id.data_paraphrase));
        List<Map<String, Object>> history = NewsEndpoints.history(info.getCateId());
        // The chart's history arrives by its own request; chartHistory returns null until it has
        // been set.
        waitUntil("the history", () -> chartHistory(detail) != null);
        List<String> drawn = chartHistory(detail).stream().map(HistoryInfo::getActual).collect(Collectors.toList());
        // The server's actual values are compared as doubles turned to text, so 3 becomes "3.0".
        // The chart holds them in the reverse of the server's order.
        List<String> sent = history.stream().map(h -> String.valueOf(((Number) h.get("actual")).doubleValue())).collect(Collectors.toList());
        Collections.reverse(sent);
        assertEquals(sent, drawn);
        String firstDay = (String) history.get(0).get("datetime");
        // The start label is the first history entry's datetime up to and including its space,
        // that is, its date part and a trailing space.
        assertEquals(firstDay.substring(0, firstDay.indexOf(' ') + 1), text(detail, R.id.tv_start_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_trendline).getVisibility());
        assertBell(detail, "ic_remind_bell_gray");

        // Registers DeviceCalendar under com.android.calendar, so CalendarContract URIs reach it.
        Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        DeviceCalendar.events.clear();
        DeviceCalendar.reminders.clear();
        // Clears the stored reminder preferences, so a reminder added in an earlier run doesn't
        // count as already added.
        CalendarReminder.reminderPrefs.edit().clear().commit();
        detail.findViewById(R.id.iv_clock).performClick();
        // Without calendar permissions, the tap asks for them with request code 1000 and writes
        // nothing.
        assertEquals("asked for the calendar", 1000, shadowOf(detail).getLastRequestedPermission().requestCode);
        assertTrue(DeviceCalendar.events.isEmpty());

        // With both permissions granted, the same tap inserts an event and its reminder and lights
        // the bell.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        detail.findViewById(R.id.iv_clock).performClick();
        assertEquals("添加提醒成功", ShadowToast.getTextOfLatestToast());
        assertBell(detail, "ic_remind_bell_light");
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals(info.getTitle(), DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // The reminder is set 5 minutes before the release.
        assertEquals(Integer.valueOf(5), DeviceCalendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        // A second tap only shows a toast saying the reminder exists; no second event is written.
        detail.findViewById(R.id.iv_clock).performClick();
        assertEquals("您已添加该提醒，如需取消请到本地日历进行操作，谢谢", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DeviceCalendar.events.size());
    }

    /** Rules the tests above leave open, each against what the stand-in sends. */
    @Test
    public void theRowsAndFiltersKeepTheirRules() {
        // strategy cards: status texts, the short/long sign, the tp/sl ranges
        LibStrategyFrag tab = strategyTab();
        ((ViewGroup) tab.getView().findViewById(R.id.segmentTabLayout)).getChildAt(1).performClick();
        RecyclerView strategies = list(page(page(tab, 1), 0));
        waitUntil("the strategies", () -> ids(strategies).size() == 20);
        // Indexed by policy_status 0 to 4; status 0 shows no text.
        String[] status = {"", "持仓中", "已止盈", "已止损", "保本"};
        for (StrategyBean s : adapter(strategies).<StrategyBean>data()) {
            View row = rowOf(strategies, s);
            assertEquals(status[s.getPolicy_status()], text(row, R.id.item_status));
            // Direction 2 shows the down arrow; any other direction shows the up arrow.
            assertEquals(s.getTrading_direction_id() == 2 ? "ic_strategy_down" : "ic_strategy_up", icon(row.findViewById(R.id.item_iv_direction)));
            int digits = s.getDigits();
            // The target range is tp_price minus and plus deviation_value, each formatted to the
            // strategy's digits.
            assertEquals(NumberUtils.formatByDigits(s.getTp_price() - s.getDeviation_value(), digits) + " - "
                    + NumberUtils.formatByDigits(s.getTp_price() + s.getDeviation_value(), digits), text(row, R.id.tv_target_price));
            assertEquals(s.getOpen_price() + "", text(row, R.id.item_tv_enter_price));
        }

        // quick news rows: the date header at the top and where the day changes only
        ((ViewGroup) tab.getView().findViewById(R.id.segmentTabLayout)).getChildAt(2).performClick();
        RecyclerView flashes = list(page(page(tab, 2), 0));
        waitUntil("the quick news", () -> ids(flashes).size() == 20);
        List<QuickNewsBean> items = adapter(flashes).data();
        for (int i = 0; i < items.size(); i++) {
            View row = row(flashes, i);
            // The first 10 characters of created_at are the day; a row shows the date header when
            // it starts the list or its day differs from the row above.
            String day = items.get(i).getCreated_at().substring(0, 10);
            boolean header = i == 0 || !day.equals(items.get(i - 1).getCreated_at().substring(0, 10));
            assertEquals("row " + i, header, row.findViewById(R.id.rl_mouth_day).getVisibility() == View.VISIBLE);
            // The time is created_at from character 11 on; the day is characters 8 and 9, and the
            // month is characters 5 and 6 followed by 月.
            assertEquals(items.get(i).getCreated_at().substring(11), text(row, R.id.item_time));
            assertEquals(day.substring(8), text(row, R.id.item_day));
            assertEquals(day.substring(5, 7) + "月", text(row, R.id.item_month));
        }

        // a search quick-news row comes as "MM-dd HH:mm"
        NewsEndpoints.addQuickNews(2, "T10原油快讯");
        Host host = start(Host.class);
        NewsSearchFrag search = searchTab(host, 4);
        search.onKeywordChanged("T10原油");
        RecyclerView found = list(search);
        waitUntil("the search row", () -> rows(found).size() == 1);
        NewsSearchBean hit = adapter(found).<NewsSearchBean>data().get(0);
        // A search hit's created_at comes as "MM-dd HH:mm", so from character 6 on is the time;
        // the row shows it with ":00" added.
        assertEquals(hit.getCreated_at().substring(6) + ":00", text(row(found, 0), R.id.item_time));

        // the calendar: a past release's bell is off; the filter folds back to 全部
        CalendarPage page = start(CalendarPage.class);
        // Searches back from three days ago for a day that has finance rows, so its releases have
        // already happened.
        LocalDate past = LocalDate.now(CHINA).minusDays(3);
        while (NewsEndpoints.financeRows(past.toString()).isEmpty()) {
            past = past.minusDays(1);
        }
        page.load(past.toString());
        waitUntil("a past day", () -> !page.dataAdapter.getData().isEmpty());
        View published = row(page.dataList, 0);
        // A published row has the unusable bell, and its today value shows the actual figure after
        // 公布:.
        assertEquals("ic_remind_bell_unuse", icon(published.findViewById(R.id.remind)));
        assertEquals("公布:" + NewsEndpoints.financeRows(past.toString()).get(0).get("actual"), text(published, R.id.today_value));
        DetailFinancevAct detail = openDetail(page.dataAdapter.getData().get(0));
        assertBell(detail, "ic_remind_bell_unuse");
        assertEquals(page.dataAdapter.getData().get(0).getActual(), text(detail, R.id.tvJinZhi));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        detail.findViewById(R.id.iv_clock).performClick();
        // Even with permissions, a past release gets only a toast, and its bell stays unusable.
        assertEquals("事件已发生，不能设置日历提醒", ShadowToast.getTextOfLatestToast());
        assertBell(detail, "ic_remind_bell_unuse");
        // Choosing all three levels one by one folds the choice back to 全部: row 0 becomes selected
        // and row 1 unselected.
        tapFilterRow(page.importance, "高");
        tapFilterRow(page.importance, "中");
        assertFalse(page.importance.isAllSelected());
        tapFilterRow(page.importance, "低");
        assertTrue("every level is 全部", page.importance.isAllSelected());
        assertTrue(page.importance.getItem(0).isSelect());
        assertFalse(page.importance.getItem(1).isSelect());
        // Tapping the same country twice leaves none selected, which the adapter reports as all
        // selected.
        tapCountry(page, "美国");
        tapCountry(page, "美国");
        assertTrue("none is 全部", page.countries.isAllSelected());

        // The start date is the month before, clamped to that month's last day. Input that is not
        // in year-month-day form gives null.
        Calendar start = page.filter.getStartDate("2020-03-31");
        assertEquals("2020-02-29", String.format("%tF", start));
        assertNull(page.filter.getStartDate("31/03/2020"));
        // The filter string is the country names in order followed by the star digits of each
        // level; 高 contributes 345.
        assertEquals("美国日本345", page.filter.buildFilterString(
                Arrays.asList(model("美国"), model("日本")), Arrays.asList(new FilterImportModel("高", true))).toString());
        assertNull(page.filter.buildFilterString(new ArrayList<>(), new ArrayList<>()));
    }

    // ---- screens ----

    private <T extends android.app.Activity> T start(Class<T> type) {
        // Starts an activity with a plain intent for its own class.
        return start(type, new Intent(app, type));
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the activity visible. The controller is
        // recorded for tearDown before the settle.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    /** The Strategy bottom tab, as MainActivity.showTab adds it. */
    private LibStrategyFrag strategyTab() {
        // Each call starts a new Host, so every tab gets its own activity.
        Host host = start(Host.class);
        LibStrategyFrag tab = new LibStrategyFrag();
        // commitNow makes the fragment's view exist before this method returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, tab, "LibStrategyFrag").commitNow();
        settle();
        return tab;
    }

    /** A search tab as SearchAct's pager shows it. */
    private NewsSearchFrag searchTab(Host host, int type) {
        // Both search tabs share the host's frameLayout.
        NewsSearchFrag tab = NewsSearchFrag.newInstance(type);
        host.getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, tab).commitNow();
        // Marks the tab as visible, as a pager does for the page in view.
        tab.setUserVisibleHint(true);
        settle();
        return tab;
    }

    /** The next screen started (routes go through ARouter's interceptor thread first). */
    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // Routed starts come in from another thread, so this polls. The lambda stores each result
        // in the array, and the first non-null intent ends the wait.
        waitUntil("the next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps an article's row of a list and opens the screen it starts. */
    private NewsDetailAct openArticle(RecyclerView list, ArticleBean article) {
        rowOf(list, article).performClick();
        // The intent the row started is run as a real NewsDetailAct.
        return start(NewsDetailAct.class, nextStarted());
    }

    private DetailFinancevAct openDetail(CalendarFinanceInfo info) {
        // Builds the detail route with the info as the "info" parcelable and navigates from the
        // application context; the resulting intent is then started by hand.
        ARouter.getInstance().build("/news/finance/detail").withParcelable("info", info).navigation(app);
        return start(DetailFinancevAct.class, nextStarted());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Fragment parent, int position) {
        ViewPager pager = parent.getView().findViewById(R.id.viewPager);
        // The pager creates its pages lazily, so the wait covers both the fragment and its view.
        pager.setCurrentItem(position);
        Fragment[] page = new Fragment[1];
        waitUntil("page " + position, () -> (page[0] = ((BaseFragmentStatePagerAdapter) pager.getAdapter()).getFragment(position)) != null
                && page[0].getView() != null);
        return (T) page[0];
    }

    private static RecyclerView list(Fragment page) {
        // The page's PullToRefresh wrapper holds the RecyclerView the tests read.
        return ((PullToRefreshCustomRecyclerView) page.getView().findViewById(R.id.recycleView)).getCustomRecycleView();
    }

    @SuppressWarnings("unchecked")
    private static Adapter adapter(RecyclerView list) {
        // The cast assumes every list these tests read uses a BaseRecyclerAdapter.
        return new Adapter((BaseRecyclerAdapter<Object, ?>) list.getAdapter());
    }

    /** The adapter of a list: its rows' data and header count. */
    private static final class Adapter {
        final BaseRecyclerAdapter<Object, ?> adapter;

        Adapter(BaseRecyclerAdapter<Object, ?> adapter) {
            this.adapter = adapter;
        }

        @SuppressWarnings("unchecked")
        <T> List<T> data() {
            // Returns a copy, so a list the test holds does not change when a later page is
            // loaded.
            return (List<T>) new ArrayList<>(adapter.getData());
        }

        int getHeaderLayoutCount() {
            return adapter.getHeaderLayoutCount();
        }
    }

    private static List<Object> rows(RecyclerView list) {
        return adapter(list).data();
    }

    /** Ids of the rows a list holds, in order. */
    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object row : rows(list)) {
            // Reads the id according to the row's type; a row of any other type is cast to
            // NewsSearchBean.
            ids.add(row instanceof ArticleBean ? ((ArticleBean) row).getId()
                    : row instanceof StrategyBean ? ((StrategyBean) row).getId()
                    : row instanceof QuickNewsBean ? ((QuickNewsBean) row).getId()
                    : ((NewsSearchBean) row).getId());
        }
        return ids;
    }

    /** The view of an adapter position, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // Scrolls first and then runs the looper, so the row has a holder. The result is null when
        // no holder is laid out at that position.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static View rowOf(RecyclerView list, Object item) {
        // The adapter position is the header count plus the item's index in the data; with a
        // banner the first article sits at 1.
        return row(list, adapter(list).getHeaderLayoutCount() + rows(list).indexOf(item));
    }

    private static StrategyBean strategy(RecyclerView list, String symbol, int direction) {
        for (StrategyBean s : adapter(list).<StrategyBean>data()) {
            if (symbol.equals(s.getSymbol()) && s.getTrading_direction_id() == direction) {
                return s;
            }
        }
        // Fails the test when the list has no strategy of that symbol and direction.
        throw new AssertionError("no " + symbol + " strategy of direction " + direction);
    }

    private static double shownPrice(RecyclerView list, StrategyBean s) {
        View row = rowOf(list, s);
        // NaN when the row has no view, so a comparison on it is false and a poll keeps waiting.
        return row == null ? Double.NaN : Double.parseDouble(text(row, R.id.item_tv_price));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // Searches the whole window, so any view of the screen can be read by id.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static List<String> texts(String[] array) {
        return Arrays.asList(array);
    }

    private static void assertBell(DetailFinancevAct detail, String icon) {
        assertEquals(icon, icon(detail.findViewById(R.id.iv_clock)));
    }

    /** The name of the image an ImageView shows (a mipmap and its drawable alias share one). */
    private static String icon(View image) {
        // The resource id the drawable was loaded from, turned into its entry name, lets the tests
        // compare icons by name.
        int id = shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    @SuppressWarnings("unchecked")
    private static List<HistoryInfo> chartHistory(DetailFinancevAct detail) {
        try {
            // Reads the detail screen's chartProxy field and then that object's history field. A
            // missing field fails the test, and an unset history comes back null.
            Field proxy = DetailFinancevAct.class.getDeclaredField("chartProxy");
            proxy.setAccessible(true);
            Object chart = proxy.get(detail);
            Field history = chart.getClass().getDeclaredField("history");
            history.setAccessible(true);
            return (List<HistoryInfo>) history.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a country in the filter (its row shows the currency, e.g. USD for 美国). */
    private static void tapCountry(CalendarPage page, String cn) {
        // The country rows show the currency from the curreny field, not the country name.
        tapFilterRow(page.countries, model(cn).curreny);
    }

    /** Taps the row of a filter list whose text is the given one. */
    private static void tapFilterRow(android.widget.BaseAdapter filter, String text) {
        for (int i = 0; i < filter.getCount(); i++) {
            // Each call builds a fresh row view with no convertView or parent. The first row whose
            // text matches is clicked, so duplicate texts resolve to the earliest row.
            View row = filter.getView(i, null, null);
            if (text.equals(((TextView) row.findViewById(R.id.tv_filter_text)).getText().toString())) {
                row.findViewById(R.id.tv_filter_text).performClick();
                return;
            }
        }
        fail("no filter row " + text);
    }

    // ---- data ----

    private static List<String> menuNames(String nav) {
        // The expected menu names are read from news_menus.json, the array named nav, in file
        // order.
        return JSON.parseObject(Market.readData("news_menus.json")).getJSONArray(nav).stream()
                .map(m -> ((JSONObject) m).getString("name")).collect(Collectors.toList());
    }

    private static JSONObject indicator(String cateId) {
        // The first indicator with this cateId, or null when there is none.
        return JSON.parseObject(Market.readData("news_calendar.json")).getJSONArray("indicators").stream()
                .map(o -> (JSONObject) o).filter(o -> cateId.equals(o.getString("cateId"))).findFirst().orElse(null);
    }

    private static List<String> column(List<Map<String, Object>> rows, String key) {
        // The column is read as String; a value of another type there fails with a
        // ClassCastException.
        return rows.stream().map(r -> (String) r.get(key)).collect(Collectors.toList());
    }

    private static CountryInfoModel model(String cn) {
        return CountryInfoRegistry.countryInfos.stream().filter(c -> cn.equals(c.getCn())).findFirst().orElse(null);
    }

    /**
     * A day at least two days ahead (a release to come in any time zone) whose data has rows the
     * filter of {@link #filterCountry} keeps and rows it drops.
     */
    private static LocalDate dayWithFilterableRows() {
        // Tries each day from two days ahead, one by one. A day qualifies when filterCountry finds
        // a country and the day also has events.
        for (LocalDate d = LocalDate.now(CHINA).plusDays(2); ; d = d.plusDays(1)) {
            List<Map<String, Object>> rows = NewsEndpoints.financeRows(d.toString());
            if (filterCountry(rows) != null && !NewsEndpoints.eventRows(d.toString()).isEmpty()) {
                return d;
            }
            // Gives up once the search has gone past 60 days ahead.
            if (d.isAfter(LocalDate.now(CHINA).plusDays(60))) {
                throw new AssertionError("no day to filter");
            }
        }
    }

    /** A country with a row of 3+ stars, on a day that has other rows too. */
    private static String filterCountry(List<Map<String, Object>> rows) {
        for (Map<String, Object> r : rows) {
            String country = (String) r.get("country");
            // Star values 3, 4 and 5 count as high.
            boolean high = "345".contains((String) r.get("star"));
            // Another row counts when it has a different country or fewer stars, so filtering on
            // this country and level drops it.
            boolean other = rows.stream().anyMatch(o -> !country.equals(o.get("country")) || !"345".contains((String) o.get("star")));
            if (high && other) {
                return country;
            }
        }
        return null;
    }

    // ---- time ----

    /** Real time passes (network, socket) with the main looper's clock and the Rx clock in step. */
    private static void step() {
        try {
            // Real time passes for the network and socket threads, then Rx time and the main
            // looper's clock each move on by the same 20 ms.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (clock != null) {
            clock.advanceTimeBy(20, TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void settle() {
        // About 300 ms of steps, roughly 15, which lets late answers arrive before a check that
        // nothing more changed.
        for (long end = System.currentTimeMillis() + 300; System.currentTimeMillis() < end; ) {
            step();
        }
    }

    private static void waitUntil(String what, BooleanSupplier condition) {
        // Runs the looper before each check, and fails after 30 seconds of real time. fail throws,
        // which ends the loop.
        for (long end = System.currentTimeMillis() + 30_000; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            step();
        }
    }
}
