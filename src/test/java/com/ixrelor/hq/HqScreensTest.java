/*
 * Drives the hq module's screens end to end under Robolectric against a StubServer started for
 * each test: the market tab, symbol search, the watch-list star and edit screen, the K-line detail
 * screen with its charts, alerts and features, and the order screens. A test reaches a screen by
 * navigating an ARouter route, taking the started Intent with nextStarted and building it with
 * start. start records every controller in opened so tearDown can destroy them newest first.
 * Replies and price ticks arrive asynchronously, so checks poll with TestEnv.waitUntil and run
 * queued work with settle instead of reading state once. Logins call the account and trade APIs
 * directly and store the answers in UserManager and TradeClientManager, which setUp clears
 * together with the other process-wide holders.
 */
package com.ixrelor.hq;

import static com.ixrelor.base.TestEnv.find;
import static com.ixrelor.base.TestEnv.settle;
import static com.ixrelor.base.TestEnv.step;
import static com.ixrelor.base.TestEnv.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.proxy.KLineDrawProxy;
import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.ui.frag.FragLineChat;
import cn.ixrelor.quote.ui.frag.FragStickChat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cn.norrilor.ui.H5Act;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.ui.LoginActivity;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.ClickUtils;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.hq.bean.QuoteStatBean;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.dao.SymbolSimpleRepository;
import com.ixrelor.hq.api.HqService;
import com.ixrelor.hq.ui.KLineDetailAct;
import com.ixrelor.hq.ui.OptionalEditAct;
import com.ixrelor.hq.ui.PriceRemindAct;
import com.ixrelor.hq.ui.SymbolSearchAct;
import com.ixrelor.hq.ui.TradeGotoOrderActivity;
import com.ixrelor.hq.ui.frag.HQCategoryFrag;
import com.ixrelor.hq.ui.frag.HQCategoryItemFrag;
import com.ixrelor.hq.ui.frag.HQFrag;
import com.ixrelor.hq.ui.frag.HQSearchFrag;
import com.ixrelor.hq.ui.frag.SymbolLocalSaveFrag;
import com.ixrelor.hq.ui.frag.SymbolSearchFrag;
import com.ixrelor.news.ui.NewsDetailAct;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.api.TradeApi;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.request.TradeLoginReq;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stub.server.DemoTradeEndpoints;
import stub.server.HqEndpoints;
import stub.server.Market;
import stub.server.NewsEndpoints;
import stub.server.StubServer;
import stub.server.TradeEndpoints;

/**
 * com.ixrelor.hq through its screens against the backend stand-in: the market tab, the symbol
 * search, the watch list (star on the K-line screen, the edit screen), the K-line detail screen
 * and the order screen. The app user 13800000000 is user 10001 of the stand-in; its gold code
 * 1020000001 trades live (trade password 123456).
 */
@RunWith(RobolectricTestRunner.class)
public class HqScreensTest {

    /**
     * Credentials for logInApp. PASSWORD is also the trade password sent by logInTrade.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";
    /**
     * The user id logInApp must produce. The server's watch lists and article collections are
     * looked up by it.
     */
    private static final String USER = "10001";
    /**
     * Trade client id for logInTrade; TradeEndpoints.todayEntrusts reads the orders sent under it.
     */
    private static final String CLIENT = "1020000001";
    /**
     * The TD contract, opened on the order screen with tradeType 3 and refused nothing by the
     * chart's order bar.
     */
    private static final String GOLD_TD = "Au(T+D)";
    /**
     * A CFD symbol, opened on the order screen with tradeType 1 and refused by the chart's order
     * bar.
     */
    private static final String GOLD = "XAUUSD";

    /**
     * Its shadow yields the activities started and the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by start, in build order; tearDown walks it from the end.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set in setUp; market() lets tests read and move prices, bids and limits.
     */
    private StubServer server;

    /** A plain screen standing where MainActivity holds the market tab (HQFrag). */
    public static class Host extends BaseAct {
        /**
         * An empty layout; the tests add the fragment under android.R.id.content themselves.
         */
        @Override
        protected int getLayoutId() {
            return AppResources.layout.load_empty;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }
    }

    @Before
    public void setUp() throws Exception {
        // The endpoint groups are reset here and again in tearDown, so data one test writes does
        // not reach the next.
        server = TestEnv.startServer();
        HqEndpoints.reset();
        TradeEndpoints.reset();
        DemoTradeEndpoints.reset();
        // Process-wide holders outlive the application between tests: start as a fresh app does.
        UserManager.getInstance().setUser(null);
        TradeClientManager.getInstance().clear();
        DemoAccountManager.getInstance().clearBindAccount();
        EventBus.getDefault().removeAllStickyEvents();
        // the chart settings of a fresh install: the 分时 tab, SMA over MACD
        IndicatorSettings.setCycleIndex(0);
        IndicatorSettings.setMainIndicator(1);
        IndicatorSettings.setSubIndicator(6);
        // The tap throttle keeps its last time in a static field, while Robolectric's clock starts
        // again at every test.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -1 lies below any clock value, so the first tap of a test is never taken as too close to
        // one from an earlier test whose clock ran further. tap then moves the clock past the
        // interval before each click.
        last.setLong(null, -1);
        // Drops any socket left by an earlier test before the new screens subscribe.
        SocketManager.getInstance().disconnect();
    }

    @After
    public void tearDown() {
        // no more ticks, and those on their way delivered, before the screens go
        SocketManager.getInstance().disconnect();
        // Lets callbacks already posted run before the screens that would receive them are
        // destroyed.
        settle();
        // Newest first, so each screen goes before the one that opened it. Activities a test
        // already destroyed are skipped.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        // Runs work posted during destruction before the endpoint data is reset under it.
        settle();
        HqEndpoints.reset();
        TradeEndpoints.reset();
        DemoTradeEndpoints.reset();
    }

    // ---- 1. the market tab ----

    @Test
    public void theMarketTabListsCategoriesAndSymbolsAndATickMovesARow() {
        Host host = start(Host.class, new Intent(app, Host.class));
        HQFrag tab = new HQFrag();
        // commitNow creates the fragment's view at once, so tab.getView() is not null when the
        // waits below read it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // the stand-in's markets as segments, the first market's categories as tabs
        waitUntil(() -> !find(tab.getView(), TextView.class, "国际").isEmpty());
        assertEquals(1, find(tab.getView(), TextView.class, "国内").size());
        // Waits for market type 1's page of GOLD_TD's category, with its view created.
        HQCategoryItemFrag page = page(tab, 1, HqEndpoints.categoryOf(GOLD_TD));
        assertEquals(1, find(tab.getView(), TextView.class, "上金所").size());

        // its symbols in the stand-in's order, its hot grid and contract types, with volumes
        RecyclerView rows = page.getView().findViewById(R.id.rv_recyclerView);
        // Waits for the data to hold four symbols and for the last row to be bound. row scrolls it
        // into view when needed.
        waitUntil(() -> dataCount(rows) == 4 && row(rows, 3) != null);
        assertEquals(Arrays.asList(GOLD_TD, "mAu(T+D)", "Ag(T+D)", "Au99.99"), symbols(rows));
        assertEquals("黄金延期", text(row(rows, 0), R.id.tv_symbol_cn));
        assertEquals(3, dataCount(page.getView().findViewById(R.id.hot_recycleView)));
        RecyclerView types = page.getView().findViewById(R.id.recycleView);
        assertEquals(2, dataCount(types));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.tv3).getVisibility());

        // a tick of the stand-in moves the row's price
        double before = Double.parseDouble(text(row(rows, 0), R.id.tv_price));
        server.market().setPrice(GOLD_TD, before + 10);
        // The check allows a distance of 2 from the price that was set, because later ticks keep
        // moving it.
        waitUntil(() -> Math.abs(Double.parseDouble(text(row(rows, 0), R.id.tv_price)) - (before + 10)) < 2);
        assertTrue(text(row(rows, 0), R.id.tv_diff).endsWith("%"));

        // a row opens the K-line screen of its symbol
        tap(row(rows, 2));
        Intent detail = nextStarted();
        assertEquals(KLineDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("Ag(T+D)", detail.getStringExtra("symbol"));
        assertEquals("白银延期", detail.getStringExtra("symbolName"));

        // the other market's categories
        find(tab.getView(), TextView.class, "国际").get(0).performClick();
        waitUntil(() -> !find(tab.getView(), TextView.class, "外汇").isEmpty());
        HQCategoryItemFrag metals = page(tab, 2, HqEndpoints.categoryOf(GOLD));
        RecyclerView metalRows = metals.getView().findViewById(R.id.rv_recyclerView);
        waitUntil(() -> dataCount(metalRows) == 2);
        assertEquals(Arrays.asList(GOLD, "XAGUSD"), symbols(metalRows));
    }

    /** A keyword sent before the search tab shows is searched once it shows. */
    @Test
    public void aKeywordSentBeforeTheSearchTabShowsIsSearchedWhenItShows() {
        Host host = start(Host.class, new Intent(app, Host.class));
        HQSearchFrag search = new HQSearchFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        // The keyword arrives while the fragment is not marked visible yet. The search must still
        // run once setUserVisibleHint(true) follows.
        search.onKeywordChanged("XAGUSD");
        search.setUserVisibleHint(true);
        RecyclerView rows = ((PullToRefreshCustomRecyclerView) search.getView().findViewById(R.id.pull_to_refreshview))
                .getCustomRecycleView();
        waitUntil(() -> dataCount(rows) == 1);
    }

    // ---- 2. the symbol search ----

    @Test
    public void aSymbolSearchListsResultsAndKeepsThePickedSymbolsLocally() {
        SymbolSearchAct search = openSearch("TD");
        RecyclerView all = list(search, SymbolSearchFrag.class);
        // Before any keyword is typed, the TD screen's all-symbols tab lists four rows.
        waitUntil(() -> dataCount(all) == 4);
        EditText field = search.findViewById(R.id.et_search);
        field.setText("123456789");
        assertEquals("12345678", field.getText().toString()); // at most 8 characters

        // Lowercase "ag" finds Ag(T+D) and "au" below finds three symbols, so matching ignores
        // case.
        searchFor(search, "ag");
        waitUntil(() -> dataCount(all) == 1 && row(all, 0) != null);
        assertEquals("白银延期", text(row(all, 0), R.id.item_optional_name_cn));
        // Tapping a result picks it: the screen finishes with the symbol and its name, as
        // assertPicked checks.
        tap(row(all, 0));
        assertPicked(search, "Ag(T+D)", "白银延期");

        // the pick is kept in the local table, the recent tab lists it
        search = openSearch("TD");
        RecyclerView recent = list(search, SymbolLocalSaveFrag.class);
        waitUntil(() -> dataCount(recent) == 1);
        RecyclerView all2 = list(search, SymbolSearchFrag.class);
        searchFor(search, "au");
        waitUntil(() -> dataCount(all2) == 3 && row(all2, 1) != null);
        assertEquals("mAu(T+D)", text(row(all2, 1), R.id.item_optional_name));
        tap(row(all2, 1));
        assertPicked(search, "mAu(T+D)", "迷你黄金延期");

        // newest first, only those of the screen's trade property
        SymbolSearchAct third = openSearch("TD");
        RecyclerView recent3 = list(third, SymbolLocalSaveFrag.class);
        waitUntil(() -> dataCount(recent3) == 2 && row(recent3, 1) != null);
        assertEquals("mAu(T+D)", text(row(recent3, 0), R.id.item_optional_name));
        assertEquals("Ag(T+D)", text(row(recent3, 1), R.id.item_optional_name));
        List<String> kept = new ArrayList<>();
        // The local table returns the TD picks newest first, the same order as the recent tab.
        for (SymbolInfoSimple row : SymbolSimpleRepository.loadSymbolSimplesByKey("TD")) {
            kept.add(row.getSymbol());
        }
        assertEquals(Arrays.asList("mAu(T+D)", "Ag(T+D)"), kept);
        // Both picks were made on TD screens, so a CFD screen's recent tab stays empty. settle is
        // used because waiting for zero rows would pass before any load.
        RecyclerView cfdRecent = list(openSearch("CFD"), SymbolLocalSaveFrag.class);
        settle();
        assertEquals(0, dataCount(cfdRecent));
    }

    // ---- 3. the watch-list star ----

    @Test
    public void theStarAddsToAndRemovesFromTheWatchListLoggedOutItAsksForTheLogin() {
        KLineDetailAct detail = openDetail(GOLD, "现货黄金");
        ImageView star = detail.findViewById(R.id.right_2);
        // Logged out, the star shows the not-added icon.
        assertEquals(R.mipmap.ic_add_optional, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Logged out, the tap routes to the login screen and the server's list stays untouched.
        tap(star);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(HqEndpoints.watchList(USER).isEmpty());

        // The user is stored directly, so the same screen can add the symbol without being
        // reopened.
        logInApp();
        tap(star);
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_added_optional, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(Collections.singletonList(GOLD), HqEndpoints.watchList(USER));
        // The add also writes the local table that a reopened screen reads.
        assertEquals(1, ClassOptionalRepository.queryClassOptionals(GOLD).size());

        // the screen opened again shows the star from the local table and removes the symbol
        KLineDetailAct again = openDetail(GOLD, "现货黄金");
        ImageView star2 = again.findViewById(R.id.right_2);
        waitUntil(() -> R.mipmap.ic_added_optional == shadowOf(star2.getDrawable()).getCreatedFromResId());
        tap(star2);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.ic_add_optional, shadowOf(star2.getDrawable()).getCreatedFromResId());
        assertTrue(HqEndpoints.watchList(USER).isEmpty());
        assertTrue(ClassOptionalRepository.queryClassOptionals(GOLD).isEmpty());

        // leaving tells the caller the watch list changed
        again.findViewById(R.id.left_icon).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    // ---- 4. the watch-list edit screen ----

    @Test
    public void theEditScreenPinsMovesAndDeletesTheSelectedSymbols() {
        logInApp();
        // Seeds the server list that the edit screen loads on open.
        HqEndpoints.setWatchList(USER, Arrays.asList(GOLD, GOLD_TD, "EURUSD", "USOIL"));
        ARouter.getInstance().build("/hq/optional/edit").navigation(app);
        OptionalEditAct edit = start(OptionalEditAct.class, nextStarted());
        RecyclerView rows = edit.findViewById(R.id.recycleView);
        waitUntil(() -> dataCount(rows) == 4 && row(rows, 3) != null);
        assertEquals(Arrays.asList(GOLD, GOLD_TD, "EURUSD", "USOIL"), names(rows));
        // Loading also fills the local table, one row per symbol.
        assertEquals(4, ClassOptionalRepository.queryAllClassOptionals().size());

        // nothing selected: nothing to move
        tap(edit.findViewById(R.id.tvMoveGroup));
        assertEquals("未选中品种", ShadowToast.getTextOfLatestToast());

        // a pin puts the row on top and saves the whole order
        tap(row(rows, 3).findViewById(R.id.iv_optional_top));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The pinned last row, USOIL, moves to the top while the others keep their order. The
        // server receives the whole new order.
        assertEquals(Arrays.asList("USOIL", GOLD, GOLD_TD, "EURUSD"), names(rows));
        assertEquals(Arrays.asList("USOIL", GOLD, GOLD_TD, "EURUSD"), HqEndpoints.watchList(USER));

        // two selected are moved to the top of the list
        ShadowToast.reset();
        // After the pin the rows are USOIL, GOLD, GOLD_TD, EURUSD, so rows 2 and 3 select GOLD_TD
        // and EURUSD.
        tap(row(rows, 2).findViewById(R.id.item_optional_edit_checkbox));
        tap(row(rows, 3).findViewById(R.id.item_optional_edit_checkbox));
        // The delete button counts the selection.
        assertEquals("删除(2)", text(edit, R.id.tvDel));
        tap(edit.findViewById(R.id.tvMoveGroup));
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Moving the two selected rows to the top gives GOLD_TD, EURUSD, USOIL, GOLD. The
        // selection survives the move.
        assertEquals(Arrays.asList(GOLD_TD, "EURUSD", "USOIL", GOLD), HqEndpoints.watchList(USER));

        // and deleted after the question
        tap(edit.findViewById(R.id.tvDel));
        // The delete button asks first; the latest dialog holds the question and its confirm
        // button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除已选品种？", text(ask.getWindow().getDecorView(), AppResources.id.dialog_content));
        ask.findViewById(AppResources.id.dialog_confirm).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The two still-selected symbols are gone on the server, leaving USOIL and GOLD.
        assertEquals(Arrays.asList("USOIL", GOLD), HqEndpoints.watchList(USER));
        // Lets the list rebind before its shown rows are read.
        settle();
        assertEquals(Arrays.asList("USOIL", GOLD), names(rows));
        assertTrue(ClassOptionalRepository.queryClassOptionals("EURUSD").isEmpty());
        assertEquals(2, ClassOptionalRepository.queryAllClassOptionals().size());
        // The counter drops back to zero once the selection is deleted.
        assertEquals("删除(0)", text(edit, R.id.tvDel));

        tap(edit.findViewById(R.id.ok));
        assertTrue(edit.isFinishing());
    }

    // ---- 5. the K-line detail screen ----

    @Test
    public void theKLineScreenShowsPricesChartsCyclesIndicatorsStatisticsAndArticles() {
        KLineDetailAct detail = openDetail(GOLD, "现货黄金");
        assertEquals("现货黄金", ((TitleView) detail.findViewById(R.id.titleView)).getTitle());

        // the price grid: six rows, the seventh behind the arrow
        RecyclerView grid = detail.findViewById(R.id.rl_price_info).findViewById(R.id.recycleView);
        // Six rows show by default, and the wait also needs the sixth row to be bound.
        waitUntil(() -> dataCount(grid) == 6 && row(grid, 5) != null);
        assertEquals("今开", text(row(grid, 0), R.id.item_name));
        assertEquals("卖出价", text(row(grid, 5), R.id.item_name));
        View more = detail.findViewById(R.id.show_more_down);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The arrow adds the seventh row.
        tap(more);
        waitUntil(() -> dataCount(grid) == 7 && row(grid, 6) != null);
        assertEquals("振幅(%)", text(row(grid, 6), R.id.item_name));

        // the header follows the ticks
        TextView price = detail.findViewById(R.id.tv_cur_price);
        // Waits until the header holds a number instead of being empty or showing the placeholder.
        waitUntil(() -> !price.getText().toString().isEmpty() && !"-.-".contentEquals(price.getText()));
        double now = server.market().price(GOLD);
        // Moves the price by 20 and allows 5 of drift from later ticks.
        server.market().setPrice(GOLD, now + 20);
        waitUntil(() -> Math.abs(Double.parseDouble(price.getText().toString()) - (now + 20)) < 5);
        // the change against yesterday's close, in price and in percent
        double shown = Double.parseDouble(price.getText().toString());
        double close = server.market().yesterdayClose(GOLD);
        // Both figures are read back from text, so each may differ from the exact value by
        // rounding to hundredths. For example, a price of 2350.12 against a close of 2330.00 gives
        // 20.12 and about 0.8635%, shown as 0.86.
        assertEquals(shown - close, Double.parseDouble(text(detail, R.id.tv_diff)), 0.006);
        assertEquals((shown - close) * 100 / close,
                Double.parseDouble(text(detail, R.id.tv_diff_percent).replace("%", "")), 0.006);

        // both kinds of chart: the minute chart, then the 1分 tab's K-line chart
        FragLineChat minute = fragment(detail, FragLineChat.class);
        waitUntil(() -> minute.lastCandle() != null);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        // The 1分 tab is page 1 of the pager.
        tapText(detail.findViewById(R.id.sliding_tab_strip), "1分");
        assertEquals(1, pager.getCurrentItem());
        // A K-line chart fragment's "type" argument holds its cycle in minutes: 1 here and 1440, a
        // day of 24 × 60, below.
        FragStickChat oneMinute = stickChart(detail, "1");
        waitUntil(() -> oneMinute.getLastCandle() != null);

        // 更多 → 周期偏好 → 日K: the day chart
        tap(detail.findViewById(R.id.iv_show_more));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "周期偏好");
        Dialog cycles = ShadowDialog.getLatestDialog();
        tapText(cycles.getWindow().getDecorView(), "日K");
        tap(cycles.findViewById(R.id.confirm));
        // The day cycle is page 7, and the choice is also stored as the cycle index.
        assertEquals(7, pager.getCurrentItem());
        assertEquals(7, IndicatorSettings.getCycleIndex());
        FragStickChat day = stickChart(detail, "1440");
        waitUntil(() -> day.getLastCandle() != null);
        KLineDrawProxy proxy = (KLineDrawProxy) find(day.getView(), KChartView.class, null).get(0).getChartProxy();
        // Main indicator 1, as setUp sets it.
        assertEquals(1, proxy.mainIndicatorType);

        // the main indicator's switch on the chart → BOLL
        View chart = find(day.getView(), KChartView.class, null).get(0);
        // Drawing once gives the chart its layout positions, so the tap below lands in the
        // indicator switch.
        draw(chart);
        // A tap 5 px inside the plot's left edge, near the top, opens the indicator menu as a
        // popup.
        touch(chart, proxy.getLeftMargin() + 5, 5);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        tapText(menu.getContentView(), "BOLL");
        // BOLL is stored as main indicator 2. The chart's proxy picks it up later, hence the wait.
        assertEquals(2, IndicatorSettings.getMainIndicator());
        waitUntil(() -> proxy.mainIndicatorType == 2);

        // 特色功能 → 数据统计: the stand-in's statistics of the symbol
        QuoteStatBean before = stat(GOLD);
        tap(detail.findViewById(R.id.ll_features));
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "数据统计");
        RecyclerView features = detail.findViewById(R.id.feature_recyclerView);
        // The statistics panel has 14 rows.
        waitUntil(() -> dataCount(features) == 14 && row(features, 0) != null);
        assertEquals("数据统计", text(detail, R.id.feature_recyclerView_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_features_layout).getVisibility());
        assertEquals("52周高位", text(row(features, 0), R.id.item_name));
        // (the screen's figures are those of a moment between the two asked here; the changes
        // follow the last price, which moves with every tick)
        QuoteStatBean after = stat(GOLD);
        assertTrue(Arrays.asList(before.getWeek52High(), after.getWeek52High())
                .contains(text(row(features, 0), R.id.item_value)));
        // Row 3 holds a signed percentage with two decimals, such as +1.25% or -0.40%.
        assertTrue(text(row(features, 3), R.id.item_value).matches("[+-]?\\d+\\.\\d\\d%"));

        // → 相关文章: the symbol's three newest articles
        tap(detail.findViewById(R.id.ll_features));
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "相关文章");
        waitUntil(() -> "相关文章".contentEquals(((TextView) detail.findViewById(R.id.feature_recyclerView_title)).getText())
                && dataCount(features) == 3 && row(features, 2) != null);
        // The server lists the symbol's article ids newest first; rows 0 and 2 must show the first
        // and third.
        List<Integer> ids = HqEndpoints.articleIds(GOLD);
        assertEquals(articleTitle(ids.get(0)), text(row(features, 0), R.id.item_news_title));
        assertEquals(articleTitle(ids.get(2)), text(row(features, 2), R.id.item_news_title));
        // a related article's page collects that article
        logInApp();
        tap(row(features, 0));
        tapText(start(NewsDetailAct.class, nextStarted()).findViewById(R.id.titleView), "收藏");
        // The server's collections for USER gain the article's id.
        waitUntil(() -> NewsEndpoints.collections(USER).contains(ids.get(0)));
        assertEquals(articleTitle(ids.get(0)), NewsEndpoints.title(ids.get(0)));

        // a symbol without articles: a word instead of the panel
        assertTrue(HqEndpoints.articleIds("GBPUSD").isEmpty());
        KLineDetailAct none = openDetail("GBPUSD", "英镑美元");
        tap(none.findViewById(R.id.ll_features));
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "相关文章");
        waitUntil(() -> "暂无相关文章".equals(ShadowToast.getTextOfLatestToast()));
        // No articles: only the toast appears, and the panel stays hidden.
        assertEquals(View.GONE, none.findViewById(R.id.ll_features_layout).getVisibility());
    }

    // ---- 5b. the K-line screen's price alerts and symbol-detail page ----

    @Test
    public void thePriceAlertIconListsAndAddsTheUsersAlertsLoggedOutItAsksForTheLogin() {
        KLineDetailAct detail = openDetail(GOLD, "现货黄金");
        tap(detail.findViewById(R.id.iv_prices_early_warning));
        // Logged out, the alert icon routes to the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logInApp();
        tap(detail.findViewById(R.id.iv_prices_early_warning));
        PriceRemindAct remind = start(PriceRemindAct.class, nextStarted());
        assertEquals("现货黄金", text(remind, R.id.title_desc));
        LinearLayout alerts = remind.findViewById(R.id.ll_alerts);
        // With no alerts, the list holds a single placeholder row.
        waitUntil(() -> alerts.getChildCount() == 1 && "暂无价格预警".equals(text(alerts.getChildAt(0))));
        RadioGroup conditions = remind.findViewById(R.id.rg_condition);
        assertEquals(Arrays.asList("价格涨到", "价格跌到", "日涨幅超过", "日跌幅超过"), Arrays.asList(text(conditions.getChildAt(0)),
                text(conditions.getChildAt(1)), text(conditions.getChildAt(2)), text(conditions.getChildAt(3))));

        tap(remind.findViewById(R.id.tv_add));
        // Adding without a value is refused with a toast.
        assertEquals("请输入提醒价格", ShadowToast.getTextOfLatestToast());
        type(remind, R.id.et_value, "3000");
        tap(remind.findViewById(R.id.tv_add));
        // An alert row shows the symbol name, the condition and the value with two decimals; 3000
        // becomes 3000.00.
        waitUntil(() -> alerts.getChildCount() == 1 && "现货黄金 价格涨到 3000.00".equals(text(alerts.getChildAt(0))));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        tap(conditions.getChildAt(3));
        type(remind, R.id.et_value, "50");
        tap(remind.findViewById(R.id.tv_add));
        // The newest alert is listed first. Day-change conditions show a percent sign, so 50
        // becomes 50.00%.
        waitUntil(() -> alerts.getChildCount() == 2 && "现货黄金 日跌幅超过 50.00%".equals(text(alerts.getChildAt(0))));
    }

    @Test
    public void theSymbolDetailIconOpensTheSymbolsPageOnTheConfiguredQuoteHost() throws Exception {
        KLineDetailAct detail = openDetail(GOLD, "现货黄金");
        tap(detail.findViewById(R.id.iv_symbol_detail));
        H5Act page = start(H5Act.class, nextStarted());
        String url = ((WebView) page.findViewById(R.id.webView)).getUrl();
        // The page URL is the configured quote host plus the detail page path, with the symbol as
        // the first query parameter and more parameters after it.
        assertTrue(url, url.startsWith(ApiConfig.getSetting("quote") + "html/futu/h5/varietyDetails.html?symbol=XAUUSD&"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // The \A delimiter makes the Scanner read the whole response as one token. The page's
            // title must name the symbol.
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<title>现货黄金</title>"));
        }
    }

    // ---- 6. order entry ----

    @Test
    public void aLiveOrderIsSteppedAndSentWithTheTradeLogin() {
        logInApp();
        logInTrade();
        // With tradeType 3 and entrustBs 0 on GOLD_TD, the screen shows the direction row and
        // hides the take-profit row.
        TradeGotoOrderActivity order = openOrder(ARouter.getInstance().build("/hq/gototrade")
                .withString("symbol", GOLD_TD).withInt("tradeType", 3).withInt("entrustBs", 0));
        assertEquals("TD正式账号", ((TitleView) order.findViewById(R.id.titleView)).getTitle());
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_direction).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.rl_target_profit).getVisibility());
        assertEquals("开仓", text(order, R.id.tv_direction));
        assertEquals("买涨", text(order, R.id.btn_goto_trade));

        // volume steps by the minimum volume; the first price step takes the counter price
        assertEquals("1.0", text(order, R.id.et_entrustvol));
        tap(order.findViewById(R.id.iv_entrustvol_add));
        // One step adds the minimum volume: 1.0 becomes 2.0.
        assertEquals("2.0", text(order, R.id.et_entrustvol));
        View priceUp = order.findViewById(R.id.iv_entrustprice_add);
        // The first price step takes the counter price from the latest tick, so a tick must have
        // arrived first.
        waitForATick(order);
        tap(priceUp);
        double counter = Double.parseDouble(text(order, R.id.et_entrustprice));
        // The check allows 2 of drift because ticks keep coming after the tap.
        assertEquals(server.market().bid(GOLD_TD), counter, 2); // the latest tick's counter price
        tap(priceUp);
        double price = Double.parseDouble(text(order, R.id.et_entrustprice));
        assertEquals(counter + 0.1, price, 1e-6); // ten price steps of 0.01

        tap(order.findViewById(R.id.btn_goto_trade));
        waitUntil(() -> TradeEndpoints.todayEntrusts(CLIENT).size() == 1);
        Map<String, Object> sent = TradeEndpoints.todayEntrusts(CLIENT).get(0);
        // The buy goes out as direction 1 with position flag 0 and the stepped volume of 2 and
        // price.
        assertEquals(1, ((Number) sent.get("businessDirection")).intValue());
        assertEquals(0, ((Number) sent.get("positionFlag")).intValue());
        assertEquals(2L, ((Number) sent.get("entrustNumber")).longValue());
        assertEquals(price, ((Number) sent.get("matchPrice")).doubleValue(), 1e-6);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto_position));

        // Back on the order screen finishes it with RESULT_OK.
        order.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(order.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
    }

    @Test
    public void aDemoMarketOrderCarriesItsStopsToTheDemoAccount() {
        logInApp();
        // Opens a demo account for USER on the server. The wait below confirms the manager has
        // bound it.
        DemoTradeEndpoints.openAccount(USER);
        DemoAccountManager.getInstance().fetchBindAccount(); // as the demo screens load it
        waitUntil(() -> DemoAccountManager.getInstance().hasBindAccount());
        // The demo account's CFD margin id; the holdings created by the order are read under it.
        long marginId = DemoTradeEndpoints.marginId(USER, "CFD");

        // With tradeType 1 and entrustBs 1 on GOLD, the screen hides the direction row, shows the
        // take-profit row, labels the button as the sell side and starts the volume at 0.01.
        TradeGotoOrderActivity order = openOrder(ARouter.getInstance().build("/hq/gototrade")
                .withString("symbol", GOLD).withInt("tradeType", 1).withInt("entrustBs", 1));
        assertEquals(View.GONE, order.findViewById(R.id.rl_direction).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_target_profit).getVisibility());
        assertEquals("买跌", text(order, R.id.btn_goto_trade));
        assertEquals("0.01", text(order, R.id.et_entrustvol));

        // a market order: no price to enter for a CFD
        tap(order.findViewById(R.id.tv_entrust_type));
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "市价委托");
        assertEquals("市价委托", text(order, R.id.tv_entrust_type));
        assertEquals(View.GONE, order.findViewById(R.id.ll_entrust_price).getVisibility());

        // a sell's take profit lies below the price and its stop loss above
        waitForATick(order);
        double now = server.market().price(GOLD);
        // A take profit 100 above the price is wrong for a sell, and stepping it shows the limit
        // toast.
        type(order, R.id.et_target_profit_price, String.valueOf(Math.round(now + 100)));
        tap(order.findViewById(R.id.btn_target_profit_price_plus));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("止盈价格必须<="));
        type(order, R.id.et_stop_loss_price, String.valueOf(Math.round(now - 100)));
        tap(order.findViewById(R.id.btn_stop_loss_reduce));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("止损价格必须>="));
        // The field strips one leading zero when two lead: "0012" becomes "012".
        type(order, R.id.et_target_profit_price, "0012");
        assertEquals("012", text(order, R.id.et_target_profit_price)); // no leading "00"
        // For example, at a price of 2340.37 the take profit is 2290, and one downward step of 0.1
        // makes it 2289.9.
        long tp = Math.round(now - 50);
        type(order, R.id.et_target_profit_price, String.valueOf(tp));
        tap(order.findViewById(R.id.btn_target_profit_price_reduce));
        assertEquals(tp - 0.1, Double.parseDouble(text(order, R.id.et_target_profit_price)), 1e-6);
        type(order, R.id.et_stop_loss_price, String.valueOf(Math.round(now + 50)));

        tap(order.findViewById(R.id.btn_goto_trade));
        // The market order creates one holding with the sell side, 0.01 lots, the stepped take
        // profit and the typed stop loss.
        waitUntil(() -> DemoTradeEndpoints.holdings(marginId).size() == 1);
        Map<String, Object> holding = DemoTradeEndpoints.holdings(marginId).get(0);
        assertEquals(1, ((Number) holding.get("entrustBs")).intValue());
        assertEquals(0.01, ((Number) holding.get("currentAmount")).doubleValue(), 1e-9);
        assertEquals(tp - 0.1, ((Number) holding.get("tp")).doubleValue(), 1e-6);
        assertEquals(Math.round(now + 50), ((Number) holding.get("sl")).doubleValue(), 1e-6);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOrderScreenChecksVolumesAndLimitPricesBeforeSending() {
        logInApp();
        logInTrade();
        TradeGotoOrderActivity order = openOrder(ARouter.getInstance().build("/hq/gototrade")
                .withString("symbol", GOLD_TD).withInt("tradeType", 3).withInt("entrustBs", 0));

        // volume: not under the minimum, not over the maximum, not below the minimum when sent
        tap(order.findViewById(R.id.iv_entrustvol_sub));
        // Stepping down from the 1.0 minimum is refused.
        assertEquals("委托手数不能低于1.0手", ShadowToast.getTextOfLatestToast());
        // 200 is the maximum, so stepping up from it is refused.
        type(order, R.id.et_entrustvol, "200");
        tap(order.findViewById(R.id.iv_entrustvol_add));
        assertEquals("委托手数不能超过200.0手", ShadowToast.getTextOfLatestToast());
        // A volume of 0 is refused when sending, and nothing is sent.
        type(order, R.id.et_entrustvol, "0");
        tap(order.findViewById(R.id.btn_goto_trade));
        assertEquals("交易手数不合法不能<1.0", ShadowToast.getTextOfLatestToast());

        // a market order of a TD contract goes at the limit price of its side, which no step passes
        Double limitUp = server.market().limitUp(GOLD_TD);
        Double limitDown = server.market().limitDown(GOLD_TD);
        tap(order.findViewById(R.id.tv_entrust_type));
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "市价委托");
        // A TD market buy fills the price field with the limit-up price, and stepping above it is
        // refused.
        assertEquals(limitUp, Double.parseDouble(text(order, R.id.et_entrustprice)), 1e-6);
        tap(order.findViewById(R.id.iv_entrustprice_add));
        assertEquals("委托价格不能大于涨停价格", ShadowToast.getTextOfLatestToast());
        // Switching to sell replaces the price with the limit-down price. The refusal toast ends
        // with that limit.
        tap(order.findViewById(R.id.btn_entrust_sell));
        assertEquals(limitDown, Double.parseDouble(text(order, R.id.et_entrustprice)), 1e-6);
        tap(order.findViewById(R.id.iv_entrustprice_sub));
        assertEquals("委托价格不能小于跌停价格" + limitDown, ShadowToast.getTextOfLatestToast());
        assertTrue(TradeEndpoints.todayEntrusts(CLIENT).isEmpty());

        // closing: no search, the closable amounts shown, the volume capped by them
        TradeGotoOrderActivity close = openOrder(ARouter.getInstance().build("/hq/gototrade")
                .withString("symbol", GOLD_TD).withInt("tradeType", 3).withInt("entrustBs", 1)
                .withInt("direction", 2).withDouble("enableAmount", 3).withDouble("todayAmount", 1));
        assertEquals("平昨", text(close, R.id.tv_direction));
        assertEquals(View.GONE, close.findViewById(R.id.iv_search).getVisibility());
        assertEquals("3.0", text(close, R.id.tv_enable_amount_value));
        type(close, R.id.et_entrustvol, "2");
        tap(close.findViewById(R.id.iv_entrustvol_add));
        assertEquals("最多可卖2.0手", ShadowToast.getTextOfLatestToast());
    }

    /** The direction and order type labels wait for the symbol's details instead of failing. */
    @Test
    public void theOrderScreensLabelsWaitForTheSymbolsDetails() {
        logInApp();
        logInTrade();
        // A symbol the server does not know; the screen reports it with a toast.
        ARouter.getInstance().build("/hq/gototrade").withString("symbol", "NOSUCH")
                .withInt("tradeType", 3).withInt("entrustBs", 0).navigation(app);
        TradeGotoOrderActivity order = start(TradeGotoOrderActivity.class, nextStarted());
        waitUntil(() -> "品种不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Tapping the direction and order-type labels before any details exist must leave the
        // screen open.
        tap(order.findViewById(R.id.tv_direction));
        tap(order.findViewById(R.id.tv_entrust_type));
        assertFalse(order.isFinishing());
    }

    // ---- the chart's own order bar ----

    @Test
    public void theChartOrderBarNeedsATradeLoginAndATDContractThenSendsTheDrawnPrice() {
        logInApp();
        IndicatorSettings.setCycleIndex(1); // the screen opens on its 1分 K-line chart
        KLineDetailAct cfd = openDetail(GOLD, "现货黄金");
        View bar = cfd.findViewById(R.id.ll_bottom_draw_order);
        // Without a trade login, the order bar routes to TradeLoginAct.
        tap(cfd.findViewById(R.id.ll_draw_order));
        assertEquals("com.ixrelor.trade.ui.TradeLoginAct", nextStarted().getComponent().getClassName());

        logInTrade();
        // Lets the stored trade login take effect before the next tap.
        settle();
        // GOLD is not a TD contract, so the bar refuses with a toast and stays hidden.
        tap(cfd.findViewById(R.id.ll_draw_order));
        assertEquals("画线下单暂只支持延期合约", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bar.getVisibility());

        KLineDetailAct td = openDetail(GOLD_TD, "黄金延期");
        FragStickChat chart = stickChart(td, "1");
        waitUntil(() -> chart.getLastCandle() != null);
        View tdBar = td.findViewById(R.id.ll_bottom_draw_order);
        openOrderBar(td);

        // no line drawn: no price
        tap(td.findViewById(R.id.tv_trade_sure));
        assertEquals("委托价格不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tdBar.getVisibility());

        // a horizontal line at the middle of the chart, 2 lots, 卖出
        openOrderBar(td);
        KChartView chartView = find(chart.getView(), KChartView.class, null).get(0);
        KLineDrawProxy proxy = (KLineDrawProxy) chartView.getChartProxy();
        draw(chartView);
        // The middle of the main chart, below the axis padding; valueAt converts that y to the
        // price expected in the order.
        float y = proxy.getAxisPadding() + proxy.getMainChartHeight() * 0.5f;
        double linePrice = proxy.valueAt(y);
        View layer = find(chart.getView(), cn.ixrelor.quote.chart.DrawToolsView.class, null).get(0);
        assertEquals(View.VISIBLE, layer.getVisibility());
        // Touching the drawing layer at the middle of the plot places the horizontal line at that
        // y.
        touch(layer, proxy.getLeftMargin() + proxy.getPlotWidth() * 0.5f, y);
        type(td, R.id.et_trade_vol, "2");
        find(td.findViewById(R.id.stl_draw_order), TextView.class, "卖出").get(0).performClick();
        tap(td.findViewById(R.id.tv_trade_sure));

        waitUntil(() -> TradeEndpoints.todayEntrusts(CLIENT).size() == 1);
        Map<String, Object> sent = TradeEndpoints.todayEntrusts(CLIENT).get(0);
        // The sell goes out as direction 2, against 1 for the buy above, with the 2 lots and the
        // line's price within 0.006.
        assertEquals(2, ((Number) sent.get("businessDirection")).intValue());
        assertEquals(0, ((Number) sent.get("positionFlag")).intValue());
        assertEquals(2L, ((Number) sent.get("entrustNumber")).longValue());
        assertEquals(linePrice, ((Number) sent.get("matchPrice")).doubleValue(), 0.006);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto_position) != null);
        // The bar closes once the order has gone out.
        assertEquals(View.GONE, tdBar.getVisibility());
    }

    @Test
    public void theChartOrderSuccessDialogNamesTheSymbolAndTheSide() {
        logInApp();
        logInTrade();
        IndicatorSettings.setCycleIndex(1);
        KLineDetailAct td = openDetail(GOLD_TD, "黄金延期");
        FragStickChat chart = stickChart(td, "1");
        waitUntil(() -> chart.getLastCandle() != null);
        openOrderBar(td);
        KChartView chartView = find(chart.getView(), KChartView.class, null).get(0);
        KLineDrawProxy proxy = (KLineDrawProxy) chartView.getChartProxy();
        draw(chartView);
        touch(find(chart.getView(), cn.ixrelor.quote.chart.DrawToolsView.class, null).get(0),
                proxy.getLeftMargin() + proxy.getPlotWidth() * 0.5f,
                proxy.getAxisPadding() + proxy.getMainChartHeight() * 0.5f);
        type(td, R.id.et_trade_vol, "1");
        tap(td.findViewById(R.id.tv_trade_sure)); // the bar opens on 买入

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_goto_position) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog fills its rows after it shows, so the row label is waited for before the
        // values are counted.
        waitUntil("the dialog's rows", () -> !find(dialog, TextView.class, "品种").isEmpty());
        assertEquals(1, find(dialog, TextView.class, GOLD_TD).size());
        assertEquals(1, find(dialog, TextView.class, "买涨").size()); // 方向
    }

    // ---- helpers: logins ----

    private void logInApp() {
        // Calls the login API and stores the returned user directly, without the login screen; the
        // user id must match USER.
        LoginRequest request = new LoginRequest();
        request.setMobile(MOBILE);
        request.setPassword(PASSWORD);
        UserManager.getInstance().setUser(ApiConfig.getApiRetrofit().create(AccountApi.class)
                .login(ApkUtils.toParams(request)).blockingFirst().getData());
        assertEquals(USER, String.valueOf(UserManager.getInstance().getUserId()));
    }

    /** The trade login as TradeLoginAct's presenter stores it. */
    private void logInTrade() {
        TradeLoginReq request = new TradeLoginReq();
        request.setClientId(CLIENT);
        request.setPassword(PASSWORD);
        BaseResponse<TradeClientInfo> answer = ApiConfig.getApiRetrofit().create(TradeApi.class)
                .login(ApkUtils.toParams(request)).blockingFirst();
        // On a failed login the reply's message becomes the assertion message.
        assertNotNull(answer.getMsg(), answer.getData());
        TradeClientManager.getInstance().setClientInfo(answer.getData());
    }

    // ---- helpers: screens ----

    private KLineDetailAct openDetail(String symbol, String name) {
        // Navigates the route and builds the started screen; waiting for content is left to the
        // caller.
        ARouter.getInstance().build("/hq/kline/detail").withString("symbol", symbol)
                .withString("symbolName", name).navigation(app);
        return start(KLineDetailAct.class, nextStarted());
    }

    private SymbolSearchAct openSearch(String tradeProperty) {
        // The trade property decides which symbols the screen's recent tab lists, as the TD and
        // CFD cases show.
        ARouter.getInstance().build("/hq/symbolsearch").withString("tradeProperty", tradeProperty).navigation(app);
        return start(SymbolSearchAct.class, nextStarted());
    }

    /** Opens the order screen and waits for its symbol's details. */
    private TradeGotoOrderActivity openOrder(Postcard route) {
        route.navigation(app);
        TradeGotoOrderActivity order = start(TradeGotoOrderActivity.class, nextStarted());
        // The symbol comes from the route's extras. The screen counts as ready once its symbol
        // field shows it.
        String symbol = route.getExtras().getString("symbol");
        waitUntil(() -> symbol.equals(text(order, R.id.tv_symbol)));
        return order;
    }

    /** 画线下单 until the bar shows (the first taps may come before the symbol's details). */
    private static void openOrderBar(KLineDetailAct detail) {
        View bar = detail.findViewById(R.id.ll_bottom_draw_order);
        // At most 30 taps; the assertion below fails if the bar is still hidden.
        for (int i = 0; i < 30 && bar.getVisibility() != View.VISIBLE; i++) { // ~10 s
            tap(detail.findViewById(R.id.ll_draw_order));
        }
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    /** Until the order screen has a tick: its depth panel then shows the first bid. */
    private static void waitForATick(TradeGotoOrderActivity order) {
        // The depth panel may not exist yet, hence the null check. The pattern takes only digits
        // and dots, so a placeholder keeps the wait going.
        waitUntil(() -> order.findViewById(R.id.tv_buy1_price) != null
                && text(order, R.id.tv_buy1_price).matches("[0-9.]+"));
    }

    /** Types a keyword and presses the keyboard's search key. */
    private static void searchFor(SymbolSearchAct search, String keyword) {
        EditText field = search.findViewById(R.id.et_search);
        field.setText(keyword);
        // Sends the keyboard's search action to the field, as pressing the search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static void assertPicked(SymbolSearchAct search, String symbol, String name) {
        // A pick finishes the search screen with RESULT_OK and returns the symbol and its name as
        // extras.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(symbol, shadowOf(search).getResultIntent().getStringExtra("symbol"));
        assertEquals(name, shadowOf(search).getResultIntent().getStringExtra("symbolName"));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // A wrong route fails here instead of building the wrong activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume. The controller is kept for tearDown, and settle
        // runs work the screen queued while opening.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle();
        return controller.get();
    }

    /** The next activity started (routes with extras go through ARouter's interceptor thread first). */
    private Intent nextStarted() {
        // The one-element array lets the lambda hand back the Intent. Each getNextStartedActivity
        // call consumes one Intent, so calls return the started screens in order.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The market tab's page of one category of one market (type). */
    private static HQCategoryItemFrag page(HQFrag tab, int type, long category) {
        HQCategoryItemFrag[] page = new HQCategoryItemFrag[1];
        // Walks the tab's market fragments and then their category pages. Only pages with a
        // created view count, and the last match found wins.
        waitUntil(() -> {
            for (Fragment market : tab.getChildFragmentManager().getFragments()) {
                if (market instanceof HQCategoryFrag && market.getArguments().getInt("type") == type) {
                    for (Fragment f : market.getChildFragmentManager().getFragments()) {
                        if (f instanceof HQCategoryItemFrag && f.getView() != null
                                && f.getArguments().getLong("category") == category) {
                            page[0] = (HQCategoryItemFrag) f;
                        }
                    }
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    private static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        List<F> found = new ArrayList<>();
        // found is not cleared between polls; collect skips fragments already in it, and the first
        // one found is returned.
        waitUntil(() -> {
            collect(((BaseAct) activity).getSupportFragmentManager(), type, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static FragStickChat stickChart(Activity activity, String cycle) {
        List<FragStickChat> found = new ArrayList<>();
        waitUntil(() -> {
            // Cleared on each poll, then filtered by the cycle in the "type" argument, so only a
            // chart of that cycle with a view is returned.
            found.clear();
            collect(((BaseAct) activity).getSupportFragmentManager(), FragStickChat.class, found);
            found.removeIf(f -> !cycle.equals(f.getArguments().getString("type")));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static <F extends Fragment> void collect(FragmentManager fm, Class<F> type, List<F> found) {
        // Depth-first through each fragment's child manager, descending only into added fragments.
        // A match also needs a view and must not be listed already.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && !found.contains(f)) {
                found.add(type.cast(f));
            }
            if (f.isAdded()) {
                collect(f.getChildFragmentManager(), type, found);
            }
        }
    }

    private static RecyclerView list(BaseAct screen, Class<? extends Fragment> page) {
        Fragment f = fragment(screen, page);
        // The page's first RecyclerView in view-tree order.
        return find(f.getView(), RecyclerView.class, null).get(0);
    }

    /** The stand-in's statistics of a symbol, asked as the screen asks. */
    private static QuoteStatBean stat(String symbol) {
        // Blocks until the reply arrives.
        return ApiConfig.getApiRetrofit().create(HqService.class).getQuoteStat(symbol).blockingFirst().getData();
    }

    private static String articleTitle(int id) {
        // A linear scan of the server's article data for the id; a missing id fails the test.
        for (Object o : com.alibaba.fastjson.JSON.parseObject(Market.readData("hq_articles.json")).getJSONArray("articles")) {
            Map<?, ?> a = (Map<?, ?>) o;
            if (((Number) a.get("id")).intValue() == id) {
                return (String) a.get("title");
            }
        }
        throw new AssertionError("no article " + id);
    }

    // ---- helpers: views ----

    private static List<String> symbols(RecyclerView list) {
        // Reads the adapter's data, not the views, so rows scrolled out of view still count.
        List<String> symbols = new ArrayList<>();
        for (Object o : ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData()) {
            symbols.add(((com.ixrelor.base.bean.hq.SymbolInfo) o).getSymbol());
        }
        return symbols;
    }

    private static List<String> names(RecyclerView list) {
        // Reads bound views: row scrolls each one into view, so a row that never binds fails here.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dataCount(list); i++) {
            names.add(text(row(list, i), R.id.item_optional_name));
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null for a row not laid out. One scroll and settle are tried, and null is
        // returned if it still is not bound, which the callers' waits repeat.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            settle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    private static int dataCount(RecyclerView list) {
        // Counts the adapter's data list when it has one, with null data as 0; other adapters give
        // their item count, and a missing adapter gives 0.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (adapter instanceof BaseRecyclerAdapter) {
            List<?> data = ((BaseRecyclerAdapter<?, ?>) adapter).getData();
            return data == null ? 0 : data.size();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not a TextView on the screen.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    private static String text(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /**
     * Sets the text directly, without the click throttle and without settle.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap after the click throttle's interval, as a user's taps come. */
    private static void tap(View view) {
        // Moves the clock past the throttle's interval so each tap counts, even several in a row.
        // settle then runs what the click posted.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtils.MIN_CLICK_INTERVAL + 100));
        view.performClick();
        settle();
    }

    /** Taps the row (or view) showing text. */
    private static void tapText(View root, String text) {
        // Exactly one view may show the text; otherwise the assertion names the text. The loop
        // climbs to the view that sits directly in a RecyclerView, so a row's listener gets the
        // tap.
        List<TextView> views = find(root, TextView.class, text);
        assertEquals(text, 1, views.size());
        View target = views.get(0);
        for (View v = target; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                target = v;
                break;
            }
        }
        tap(target);
    }

    /** Draws a view once, as a frame does, so that it knows where its parts are. */
    private static void draw(View view) {
        // The view needs a non-zero size, since Bitmap.createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    /** A single tap on a view at (x, y), confirmed once no second tap follows. */
    private static void touch(View view, float x, float y) {
        // Down and up at the same point, 50 ms apart, from the current uptime. Each event is
        // recycled after dispatch.
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        e = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        // Advancing the main looper by 500 ms lets the delayed single-tap confirmation run, since
        // no second tap follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }
}
