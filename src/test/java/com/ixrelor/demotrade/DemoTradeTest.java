/*
 * Runs the demo trading screens and their order presenter end to end under Robolectric against the
 * stub server's DemoTradeEndpoints, then checks both what the screens show and what the endpoints
 * recorded. setUp resets the endpoints and the process-wide singletons (user, bound account,
 * sticky events, click time, ARouter's context, cached ticks, quote socket) and registers an
 * Events collector on EventBus; tearDown destroys the activities start() built, newest first, and
 * undoes the registration. Orders are either handed straight to TradeSubmitPresenter through
 * submit(), with an OrderScreen recording what the presenter reports back, or tapped through
 * started activities. The next screen the app asks for is read with nextStart() and then built
 * with start(), and server-side results are read back from DemoTradeEndpoints' maps by field name.
 */
package com.ixrelor.demotrade;

import static com.ixrelor.base.TestEnv.pass;
import static com.ixrelor.base.TestEnv.settle;
import static com.ixrelor.base.TestEnv.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.cn.norrilor.TestApp;
import com.cn.norrilor.ui.MainActivity;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.cache.AccountCache;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.ui.LoginActivity;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.adapter.BaseFragmentStatePagerAdapter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.ClickUtils;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.demotrade.api.TradeApi;
import com.ixrelor.demotrade.bean.request.trade.TradeCloseTrequest;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.ui.DemoCFDHoldDetailActivity;
import com.ixrelor.demotrade.ui.DemoTradeAccountAct;
import com.ixrelor.demotrade.ui.DemoTradeHisAct;
import com.ixrelor.demotrade.ui.DemoTradeHisDetailAct;
import com.ixrelor.demotrade.ui.UpdatePendingOrder;
import com.ixrelor.demotrade.ui.frag.DemoTradeFrag;
import com.ixrelor.demotrade.ui.frag.DemoTradeNotLoginFrag;
import com.ixrelor.demotrade.ui.frag.futu.TradeHisEntFrag;
import com.ixrelor.demotrade.ui.frag.futu.TradeHisOrdFrag;
import com.ixrelor.hq.ui.KLineDetailAct;
import com.ixrelor.hq.ui.TradeGotoOrderActivity;
import com.ixrelor.hq.ui.TradeTransitOrderAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.firefox.dianjin.R;
import cn.ixrelor.tradebase.bean.TradeMarginInter;
import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.callback.TradeInfoListener;
import stub.server.DemoTradeEndpoints;
import stub.server.StubServer;

/**
 * Simulated trading through the demo
 * screens against the stand-in's DemoTradeEndpoints, logged in as the seeded app user.
 * <p>
 * Most orders go through {@link TradeContract.TradeSubmitPresenter} with {@link OrderScreen}, the
 * part of the order entry screen (hq TradeGotoOrderActivity) the presenter talks to, and that
 * screen's tick cache (it puts every tick it gets into AppCacheDataContext); one goes from the
 * chart's 交易 button through the screens. DemoTradeNotLoginFrag and DemoTradeFrag are reached as a user reaches
 * them: the main screen of a debug start, its 交易 tab, the 模拟 page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = TestApp.Debug.class)
public class DemoTradeTest {

    /**
     * The seeded user's id: logIn asserts the login answer carries it, and
     * DemoTradeEndpoints.marginId(USER, property) looks up that user's CFD or TD account with it.
     */
    private static final String USER = "10001";
    /**
     * Credentials logIn sends to the login endpoint; they must match the seeded user or the
     * assertion on USER fails.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";
    /**
     * The stop ranges asserted below follow from this: 50 x 0.01 puts each bound 0.5 from the open
     * price, and a 0.6 move on 1 lot is worth 0.6 x 100 = 60.
     */
    private static final String GOLD = "XAUUSD"; // CFD: 2 digits, contract 100, stops 50 x 0.01
    /**
     * Symbol of the TD account; its orders at the limit price need setLimitUp, read from
     * server.market().limitUp.
     */
    private static final String TD_GOLD = "Au(T+D)";
    /**
     * Entrust types as passed to setEntrustType; some TD orders use type 2 directly, always
     * together with a limit price set on the dto.
     */
    private static final int MARKET = 0;
    private static final int LIMIT = 1;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Registered in setUp and unregistered in tearDown, so it only sees what this test posts.
     */
    private final Events events = new Events();
    /**
     * Controllers in the order start() built them: tearDown walks this list backwards, returnTo
     * finds the caller's controller in it, and one test reuses entry 0 as MainActivity's.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by TestEnv.startServer in setUp; its market() moves and reads the prices that the quote
     * socket and the endpoints use.
     */
    private StubServer server;

    /** What TradeSubmitPresenter calls on the order entry screen. */
    private static final class OrderScreen implements TradeInfoListener {
        /**
         * Set when the presenter reports an accepted order; callers cast it to HoldingDetailInfo
         * for a market order and PendingEntrustInfo for a pending one. Stays null while no order
         * has been accepted.
         */
        TradingInfoInter placed;
        /**
         * Set by onClear; the 60-lot case waits on it for the server's refusal, and openPosition
         * waits on it or placed, so a refused order ends the wait instead of timing out.
         */
        boolean cleared;

        @Override
        public void setTradingInfo(TradingInfoInter info) {
            placed = info;
        }

        /**
         * Margin, price, loading and refresh calls are ignored: no test reads them.
         */
        @Override
        public void setMarginInfo(TradeMarginInter info) {
        }

        @Override
        public void setPrice(double price) {
        }

        @Override
        public void onClear() {
            cleared = true;
        }

        @Override
        public void showDefaultLoading() {
        }

        @Override
        public void showLoading(String msg) {
        }

        @Override
        public void hideLoading() {
        }

        /**
         * Uses the ARouter singleton, whose context setUp pointed at this test's application.
         */
        @Override
        public Postcard buildRoute(String route) {
            return ARouter.getInstance().build(route);
        }

        /**
         * Goes through ToastUtils so ShadowToast sees the presenter's messages, which
         * assertRefused, placeEntrust and the waits read.
         */
        @Override
        public void showToast(String msg) {
            ToastUtils.showShort(msg);
        }

        @Override
        public void onViewReady() {
        }

        @Override
        public void onRefresh() {
        }
    }

    /** The app's own events (codes from 100000) and the quote socket's ticks. */
    public static class Events {
        final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());
        final List<TickInfo> ticks = Collections.synchronizedList(new ArrayList<>());

        /**
         * Tick messages carry a List<TickInfo> as data; every other code of 100000 or more is
         * kept, such as the 100000 the first test expects when the trade page should show
         * DemoTradeFrag.
         */
        @Subscribe
        public void on(EventMessage message) {
            if (message.getCode() == SocketManager.CODE_TICKS) {
                ticks.addAll((List<TickInfo>) message.getData());
            } else if (message.getCode() >= 100000) {
                codes.add(message.getCode());
            }
        }

        /**
         * Scans from the end, so it returns the newest tick for the symbol, or null before one has
         * arrived. The lock is held so size() and get() see the same list while ticks keep coming.
         */
        TickInfo last(String symbol) {
            synchronized (ticks) {
                for (int i = ticks.size() - 1; i >= 0; i--) {
                    if (symbol.equals(ticks.get(i).getSymbol())) {
                        return ticks.get(i);
                    }
                }
            }
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server starts before reset so the reset applies to the endpoints this test talks to;
        // tearDown resets them again.
        server = TestEnv.startServer();
        DemoTradeEndpoints.reset();
        // Process-wide state outlives the application between tests: start as a fresh app does.
        UserManager.getInstance().setUser(null);
        // No bound demo account, so the trade tab opens on DemoTradeNotLoginFrag as in a fresh
        // start.
        DemoAccountManager.getInstance().clearBindAccount();
        AccountCache.saveAgreementShown(true); // the main screen's consent, given on a first run
        // A sticky event left by an earlier test would otherwise be delivered to subscribers that
        // register in this one.
        EventBus.getDefault().removeAllStickyEvents();
        // Reset so a click time left by an earlier test in the same process does not count against
        // this test's first tap.
        setStatic(ClickUtils.class, "lastClickTime", -1L);
        // ARouter keeps the Application it was started with for navigation() without a context
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        ((Map<?, ?>) getStatic(AppCacheDataContext.class, "TICKS")).clear();
        // Drops a connection and subscription left by an earlier test, so ticks only come from
        // what this test subscribes to.
        SocketManager.getInstance().disconnect();
        // Registered after the resets so the collector starts empty of earlier posts.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Newest first, so a screen started on top of another is torn down before the one below
        // it; activities already destroyed are skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        // Unregistered so this test's collector receives nothing the next test posts.
        EventBus.getDefault().unregister(events);
        SocketManager.getInstance().disconnect();
        DemoTradeEndpoints.reset();
    }

    // ---- jobs ----

    /** DemoTradeNotLoginFrag and the routes' login check, then getDemoAccount / openDemoAccount. */
    @Test
    public void openingADemoAccountAsksForALoginFirstThenCreatesIt() {
        // With no user and no bound account (setUp), the main screen's trade tab shows
        // DemoTradeNotLoginFrag.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        View open = TestEnv.tradePage(main, 1, DemoTradeNotLoginFrag.class).getView()
                .findViewById(com.ixrelor.demotrade.R.id.tv_demotrade_open);

        // Without a user both the page's open button and the account route start LoginActivity
        // instead of their own screens.
        open.performClick();
        assertEquals(LoginActivity.class.getName(), nextStart().intent.getComponent().getClassName());
        ARouter.getInstance().build("/demotrade/accouts").navigation(app);
        assertEquals(LoginActivity.class.getName(), nextStart().intent.getComponent().getClassName());

        // The user is set straight through the login API, not through the LoginActivity just
        // started.
        logIn();
        open.performClick();
        // The server has no demo account for the user yet, so the open button asks before creating
        // one.
        Dialog create = waitForDialog("你还没有创建模拟账号，是否立即创建");
        // marginId answers -1 while the user has no account of that property.
        assertEquals("no account before the user confirms", -1, DemoTradeEndpoints.marginId(USER, "CFD"));

        create.findViewById(AppResources.id.dialog_confirm).performClick();
        waitUntil("the account created", () -> "创建模拟账号成功".equals(ShadowToast.getTextOfLatestToast()));
        // Event 100000 is what switches the page; tradePage then finds DemoTradeFrag in its place.
        assertTrue("the trade page is told to show DemoTradeFrag", events.codes.contains(100000));
        TestEnv.tradePage(main, 1, DemoTradeFrag.class);
        // Both properties end up bound, each with the margin id the server gave it.
        assertTrue(DemoAccountManager.getInstance().hasBindAccount());
        assertEquals(DemoTradeEndpoints.marginId(USER, "CFD"),
                DemoAccountManager.getInstance().findTradeAccount("CFD").getMarginId());
        assertEquals(DemoTradeEndpoints.marginId(USER, "TD"),
                DemoAccountManager.getInstance().findTradeAccount("TD").getMarginId());
    }

    /** A new account's first order: card 去交易, the market, the chart's 交易, its window, the order screen. */
    @Test
    public void aNewAccountsFirstOrderStartsFromTheChartsTradeButton() {
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // The account is created through the page's dialog, as in the first test, so the page
        // shows its card.
        logIn();
        TestEnv.tradePage(main, 1, DemoTradeNotLoginFrag.class).getView()
                .findViewById(com.ixrelor.demotrade.R.id.tv_demotrade_open).performClick();
        waitForDialog("是否立即创建").findViewById(AppResources.id.dialog_confirm).performClick();
        View card = TestEnv.tradePage(main, 1, DemoTradeFrag.class).getView();
        waitUntil("the card", () -> !TestEnv.find(card, TextView.class, "去交易").isEmpty());
        ((View) TestEnv.find(card, TextView.class, "去交易").get(0).getParent()).performClick();
        ((ActivityController<MainActivity>) controllers.get(0)).newIntent(nextStart().intent);
        // The card's tap asked for MainActivity again; handing that intent to the running one with
        // newIntent brings up the market list searched here.
        waitUntil("the market", () -> !TestEnv.find(main.getWindow().getDecorView(), TextView.class, "现货黄金").isEmpty());
        // Tapping the row starts the chart, read back by nextStart.
        tapRow(main.getWindow().getDecorView(), "现货黄金");

        KLineDetailAct chart = start(KLineDetailAct.class, nextStart().intent);
        View trade = chart.findViewById(R.id.go_trade);
        // The chart's button only becomes usable later, so it is polled for being both visible and
        // enabled.
        waitUntil("the 交易 button", () -> trade.getVisibility() == View.VISIBLE && trade.isEnabled());
        trade.performClick();
        // The window's 买入 starts the order screen, which opens on GOLD.
        TradeTransitOrderAct window = start(TradeTransitOrderAct.class, nextStart().intent);
        waitUntil("the demo window", () -> !TestEnv.find(window.getWindow().getDecorView(), TextView.class, "买入").isEmpty());
        TestEnv.find(window.getWindow().getDecorView(), TextView.class, "买入").get(0).performClick();
        TradeGotoOrderActivity order = start(TradeGotoOrderActivity.class, nextStart().intent);
        waitUntil("the order screen", () -> GOLD.equals(text(order, R.id.tv_symbol)));
        click(order, R.id.tv_entrust_type);
        // The entrust type is picked from the latest PopupWindow the order screen showed.
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView(), "市价委托");
        // A market order of 2 lots: the server then holds one holding with currentAmount 2.0.
        type(order, R.id.et_entrustvol, "2");
        click(order, R.id.btn_goto_trade);
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        waitUntil("the order placed", () -> DemoTradeEndpoints.holdings(cfd).size() == 1);
        assertEquals(2.0, (Double) DemoTradeEndpoints.holdings(cfd).get(0).get("currentAmount"), 1e-9);
    }

    /** The chart's trade window before the bound demo account is loaded: it loads it and stays. */
    @Test
    public void theTradeWindowLoadsTheBoundAccountItDoesNotHaveYet() {
        // The account exists on the server but the app's binding is then cleared, so the window
        // has to load it itself.
        logInWithAccount();
        DemoAccountManager.getInstance().clearBindAccount();
        TradeTransitOrderAct window = start(TradeTransitOrderAct.class,
                new Intent(app, TradeTransitOrderAct.class).putExtra("symbol", GOLD));
        waitUntil("the demo window", () -> !TestEnv.find(window.getWindow().getDecorView(), TextView.class, "买入").isEmpty());
        // The window shows its buy button and does not finish for lack of an account.
        assertFalse(window.isFinishing());
    }

    /** A market order and the holdings. */
    @Test
    public void aMarketOrderShowsInHoldingsAndItsProfitFollowsTheTicks() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        // A market buy of 1 lot without stops; the order number returned to the screen must be the
        // server's.
        HoldingDetailInfo opened = openPosition(GOLD, 0, 1, 0, 0);
        Map<String, Object> onServer = DemoTradeEndpoints.holdings(cfd).get(0);
        assertEquals(opened.getOrder(), onServer.get("order"));

        DemoTradeAccountAct account = openAccount(cfd);
        // Tab 0 of the account screen is the holdings list.
        RecyclerView list = tabList(account, 0);
        waitUntil("the holding listed", () -> rows(list).size() == 1);
        View row = rows(list).get(0);
        assertEquals(GOLD, text(row, R.id.tv_item_up1));
        assertEquals("买入", text(row, R.id.tv_item_up2));
        assertEquals("1.0", text(row, R.id.tv_item_down2));
        // The open price is shown as String.valueOf writes it.
        assertEquals(String.valueOf(opened.getOpenPrice()), text(row, R.id.tv_item_up3));

        double open = opened.getOpenPrice();
        // The price moves up 20; the wait only needs the row's bid past open + 10, leaving room
        // for the spread and the walk of the market.
        server.market().setPrice(GOLD, open + 20);
        waitUntil("a tick above the open price", () -> !rows(list).isEmpty()
                && Double.parseDouble(text(rows(list).get(0), R.id.tv_item_down3)) > open + 10);
        View ticked = rows(list).get(0);
        double bid = Double.parseDouble(text(ticked, R.id.tv_item_down3));
        // Example: open 2000.00 and bid 2019.90 give (19.90) x 100 x 1 = 1990, shown as 1990.00.
        String profit = money((bid - open) * 100 * 1);
        assertEquals("buy: (bid - open) x contract x volume", profit, text(ticked, R.id.tv_item_up4));
        assertEquals("the card's position profit follows", profit, text(account, R.id.position_profit_value));
    }

    /** A pending order, edited through UpdatePendingOrder type 0. */
    @Test
    public void aPendingOrderIsPlacedEditedAndCancelled() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        // The tick is cached so the presenter has a quote for the limit order.
        TickInfo tick = cacheLatestTick(GOLD);
        // A buy 20 below the ask, kept to the symbol's 2 digits; round2 turns 1999.999 into
        // 2000.0.
        double price = round2(tick.getAsk() - 20);
        OrderScreen placing = submit(order("CFD", GOLD, 0, 0.5, LIMIT, price));
        waitUntil("the order placed", () -> placing.placed != null);
        assertEquals("挂单成功", ShadowToast.getTextOfLatestToast());
        long entrustNo = ((PendingEntrustInfo) placing.placed).getEntrustNo();

        DemoTradeAccountAct account = openAccount(cfd);
        // Tab 1 lists pending entrusts.
        RecyclerView list = tabList(account, 1);
        waitUntil("the order listed", () -> rows(list).size() == 1);
        View row = rows(list).get(0);
        assertEquals("买入", text(row, R.id.tv_item_up2));
        assertEquals("0.5", text(row, R.id.tv_item_down2));
        // Unset stops show as 未设置; the entrust price is shown in the fourth column.
        assertEquals("未设置", text(row, R.id.tv_item_up3));
        assertEquals("未设置", text(row, R.id.tv_item_down3));
        assertEquals(String.valueOf(price), text(row, R.id.tv_item_up4));

        // The row's dialog carries the entrust number; its negative button edits and its positive
        // button deletes.
        AlertDialog options = clickForAlert(row);
        assertTrue(dialogText(options).contains("单号：" + entrustNo));
        options.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 编辑
        ShadowActivity.IntentForResult edit = nextStart();
        assertEquals(1004, edit.requestCode);
        UpdatePendingOrder editor = start(UpdatePendingOrder.class, edit.intent);
        waitUntil("the ranges", () -> !text(editor, R.id.tv_tp_price_range).isEmpty());
        // Bounds sit 0.5 from the entrust price: for a price of 1980.15, take profit >= 1980.65
        // and stop loss <= 1979.65.
        assertEquals("止盈价范围：>=" + plus(price, 0.5), text(editor, R.id.tv_tp_price_range));
        assertEquals("止损价范围：<=" + plus(price, -0.5), text(editor, R.id.tv_sl_price_range));

        // 0.2 above the price lies inside the 0.5 band; saving sends it, the server's answer is
        // the refusal, and the editor stays open.
        type(editor, R.id.et_target_profit_price, String.valueOf(plus(price, 0.2)));
        save(editor);
        waitUntil("the stand-in's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith("止盈价格必须>="));
        assertFalse(editor.isFinishing());
        // Values 3 away from the price pass, and the editor finishes after the save.
        type(editor, R.id.et_target_profit_price, String.valueOf(plus(price, 3)));
        type(editor, R.id.et_stop_loss_price, String.valueOf(plus(price, -3)));
        save(editor);
        waitUntil("the edit saved", editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> entrust = DemoTradeEndpoints.entrusts(cfd).get(0);
        assertEquals(plus(price, 3), (Double) entrust.get("tp"), 1e-9);
        assertEquals(plus(price, -3), (Double) entrust.get("sl"), 1e-9);

        // The result goes back to the account screen, whose resume reloads the list.
        returnTo(account, editor);
        waitUntil("the list reloaded", () -> !"未设置".equals(text(rows(list).get(0), R.id.tv_item_up3)));
        // plain drops trailing zeros: 1983.10 shows as 1983.1.
        assertEquals(plain(plus(price, 3)), text(rows(list).get(0), R.id.tv_item_up3));
        assertEquals(plain(plus(price, -3)), text(rows(list).get(0), R.id.tv_item_down3));

        // Waits out the click interval so this tap is not dropped as too close to the last one.
        pass(ClickUtils.MIN_CLICK_INTERVAL);
        clickForAlert(rows(list).get(0)).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 删除
        waitUntil("the list emptied", () -> rows(list).isEmpty());
        // A cancelled entrust stays on the server with its status changed, so the list empties
        // while the map does not.
        assertEquals(DemoTradeEndpoints.ENTRUST_CANCELLED, DemoTradeEndpoints.entrusts(cfd).get(0).get("entrustStatus"));
    }

    /** UpdatePendingOrder type 1: the holding's stop loss and take profit. */
    @Test
    public void stopLossAndTakeProfitAreSetWithinTheirRanges() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        double open = openPosition(GOLD, 0, 1, 0, 0).getOpenPrice();
        DemoTradeAccountAct account = openAccount(cfd);
        DemoCFDHoldDetailActivity detail = openHoldingDetail(account);
        assertEquals("未设置", text(detail, R.id.tv_target_profit_value));

        // Tapping the take profit starts the same editor for the holding; its time selection is
        // hidden there.
        detail.findViewById(R.id.tv_target_profit_value).performClick();
        ShadowActivity.IntentForResult edit = nextStart();
        UpdatePendingOrder editor = start(UpdatePendingOrder.class, edit.intent);
        waitUntil("the ranges", () -> !text(editor, R.id.tv_tp_price_range).isEmpty());
        assertEquals(View.GONE, editor.findViewById(R.id.rl_select_time).getVisibility());
        // low is the take profit's lower bound and high the stop loss's upper bound, each 0.5 from
        // the open price.
        double low = plus(open, 0.5);
        double high = plus(open, -0.5);
        assertEquals("止盈价范围：>=" + low, text(editor, R.id.tv_tp_price_range));
        assertEquals("止损价范围：<=" + high, text(editor, R.id.tv_sl_price_range));
        assertEquals("预计盈利：--", text(editor, R.id.tv_target_scope_expect));

        // an unset price steps to its bound first; then the bound holds and steps are 10 x 0.01
        click(editor, R.id.btn_target_profit_price_reduce);
        // Example with open 2000.00: the first reduce sets 2000.5; a second would give 2000.4, so
        // it is refused and the value holds; plus gives 2000.6, and (2000.6 - 2000) x 100 x 1 =
        // 60.
        assertEquals(plain(low), text(editor, R.id.et_target_profit_price));
        click(editor, R.id.btn_target_profit_price_reduce);
        assertEquals("止盈价格必须>=" + low, ShadowToast.getTextOfLatestToast());
        assertEquals(plain(low), text(editor, R.id.et_target_profit_price));
        click(editor, R.id.btn_target_profit_price_plus);
        assertEquals(plain(plus(low, 0.1)), text(editor, R.id.et_target_profit_price));
        assertEquals("预计盈利：60", text(editor, R.id.tv_target_scope_expect));
        // Same steps for the stop loss with open 2000.00: 1999.5, a refused plus, then 1999.4, and
        // (1999.4 - 2000) x 100 = -60.
        click(editor, R.id.btn_stop_loss_plus);
        assertEquals(plain(high), text(editor, R.id.et_stop_loss_price));
        click(editor, R.id.btn_stop_loss_plus);
        assertEquals("止损价格必须<=" + high, ShadowToast.getTextOfLatestToast());
        click(editor, R.id.btn_stop_loss_reduce);
        assertEquals(plain(plus(high, -0.1)), text(editor, R.id.et_stop_loss_price));
        assertEquals("预计亏损：-60", text(editor, R.id.tv_loss_scope_expect));

        // typed prices are checked by the stand-in; then far enough that the market's walk leaves them
        type(editor, R.id.et_stop_loss_price, String.valueOf(plus(open, 1)));
        ShadowToast.reset(); // the step's tip above has the same words
        save(editor);
        waitUntil("the stand-in's refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast())
                .startsWith("止损价格必须<="));
        assertFalse(editor.isFinishing());
        // Thirty away keeps both levels out of the market's reach for the rest of the test, so the
        // holding is not closed under it.
        type(editor, R.id.et_target_profit_price, String.valueOf(plus(open, 30)));
        type(editor, R.id.et_stop_loss_price, String.valueOf(plus(open, -30)));
        save(editor);
        waitUntil("saved", editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> holding = DemoTradeEndpoints.holdings(cfd).get(0);
        assertEquals(plus(open, 30), (Double) holding.get("tp"), 1e-9);
        assertEquals(plus(open, -30), (Double) holding.get("sl"), 1e-9);

        // The detail shows the saved levels as String.valueOf writes them.
        returnTo(detail, editor);
        assertEquals(String.valueOf(plus(open, 30)), text(detail, R.id.tv_target_profit_value));
        assertEquals(String.valueOf(plus(open, -30)), text(detail, R.id.tv_stop_loss));
    }

    /** A holding's close: the close dialog's volume checks and a part closed. */
    @Test
    public void partOfAPositionIsClosedAfterTheCloseDialogsVolumeChecks() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        String order = openPosition(GOLD, 0, 1, 0, 0).getOrder();
        DemoTradeAccountAct account = openAccount(cfd);
        DemoCFDHoldDetailActivity detail = openHoldingDetail(account);

        // tv_sell opens the close dialog as the latest AlertDialog.
        click(detail, R.id.tv_sell);
        AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
        EditText volume = close.findViewById(R.id.et_buy_number);
        assertEquals("starts at the whole position", "1.0", volume.getText().toString());
        // The volume is already the maximum, so plus is refused and the value holds.
        close.findViewById(R.id.btn_buy_number_plus).performClick();
        assertEquals("平仓手数不能超过最大手数", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", volume.getText().toString());
        // A typed volume above the holding is refused at submit with the same message as the plus.
        volume.setText("1.5");
        close.findViewById(R.id.tv_submit).performClick();
        assertEquals("平仓手数不能超过最大手数", ShadowToast.getTextOfLatestToast());
        String wrongVolume = app.getString(R.string.enter_the_correct_number_of_hands);
        // Empty, 0.001 and non-numeric input each give the same toast; the assertion message names
        // the failing input.
        for (String bad : new String[]{"", "0.001", "abc"}) {
            volume.setText(bad);
            close.findViewById(R.id.tv_submit).performClick();
            assertEquals(bad, wrongVolume, ShadowToast.getTextOfLatestToast());
        }
        // At the minimum, reduce leaves the value as it is.
        volume.setText("0.01"); // the symbol's minVolume
        close.findViewById(R.id.btn_buy_number_reduce).performClick();
        assertEquals("0.01", volume.getText().toString());
        // 0.41 - 0.01 = 0.40, written as 0.4.
        volume.setText("0.41");
        close.findViewById(R.id.btn_buy_number_reduce).performClick();
        assertEquals("0.4", volume.getText().toString());
        assertTrue(close.isShowing());
        // No request has gone out yet, so the holding is whole.
        assertEquals("nothing closed yet", 1.0, (Double) DemoTradeEndpoints.holdings(cfd).get(0).get("currentAmount"), 0);

        // Closing 0.4 leaves 0.6 open, records 0.4 under the same order as partly closed, and
        // finishes the detail with RESULT_OK.
        close.findViewById(R.id.tv_submit).performClick();
        waitUntil("closed", () -> "平仓成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil("the detail left", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0.6, (Double) DemoTradeEndpoints.holdings(cfd).get(0).get("currentAmount"), 1e-9);
        Map<String, Object> closed = DemoTradeEndpoints.history(cfd).get(0);
        assertEquals(order, closed.get("order"));
        assertEquals(0.4, (Double) closed.get("currentAmount"), 1e-9);
        assertEquals(DemoTradeEndpoints.STATE_PART_CLOSED, closed.get("state"));

        // The holdings list is taken before the account resumes; the reload that follows returnTo
        // updates this same RecyclerView.
        RecyclerView list = tabList(account, 0);
        returnTo(account, detail);
        waitUntil("the holdings reloaded", () -> "0.6".equals(text(rows(list).get(0), R.id.tv_item_down2)));
    }

    /** A holding's reverse (forexHoldingReset). */
    @Test
    public void reverseClosesThePositionAndOpensTheOtherSide() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        String order = openPosition(GOLD, 0, 1, 0, 0).getOrder();
        DemoCFDHoldDetailActivity detail = openHoldingDetail(openAccount(cfd));
        assertEquals("买入", text(detail, R.id.tv_entrust_bs));

        // Confirming the reverse closes the buy and opens a sell of the same 1 lot under a new
        // order.
        click(detail, R.id.ll_reset);
        Dialog confirm = waitForDialog("请确认是否反手");
        confirm.findViewById(AppResources.id.dialog_confirm).performClick();
        waitUntil("reversed", () -> "反手成功".equals(ShadowToast.getTextOfLatestToast()));

        List<Map<String, Object>> holdings = DemoTradeEndpoints.holdings(cfd);
        assertEquals(1, holdings.size());
        // entrustBs 1 is the sell side, shown as 卖出.
        assertEquals(1, holdings.get(0).get("entrustBs"));
        assertEquals(1.0, (Double) holdings.get(0).get("currentAmount"), 0);
        // The detail moves on to the new holding's order.
        assertEquals(holdings.get(0).get("order"), text(detail, R.id.tv_order_id));
        assertEquals("卖出", text(detail, R.id.tv_entrust_bs));
        Map<String, Object> closed = DemoTradeEndpoints.history(cfd).get(0);
        assertEquals(order, closed.get("order"));
        assertEquals(DemoTradeEndpoints.STATE_CLOSED, closed.get("state"));
    }

    /** The history (10 a page) and its detail's close reason. */
    @Test
    public void historyPagesAndTheDetailShowsWhyEachPositionClosed() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        // oldest first: take profit, stop loss, a part, the rest, then 8 plain closes
        double ask = server.market().ask(GOLD);
        openPosition(GOLD, 0, 1, 0, round2(ask + 3));
        server.market().setPrice(GOLD, ask + 8);
        DemoTradeEndpoints.check();
        double bid = server.market().bid(GOLD);
        openPosition(GOLD, 0, 1, round2(bid - 3), 0);
        server.market().setPrice(GOLD, bid - 8);
        DemoTradeEndpoints.check();
        // One position closed in two steps gives two records: a part close of 0.4, then a normal
        // close of 0.6.
        String split = openPosition(GOLD, 0, 1, 0, 0).getOrder();
        close(cfd, split, 0.4);
        close(cfd, split, 0.6);
        // Eight sells of 0.1, each closed whole.
        for (int i = 0; i < 8; i++) {
            close(cfd, openPosition(GOLD, 1, 0.1, 0, 0).getOrder(), 0.1);
        }
        List<Map<String, Object>> history = DemoTradeEndpoints.history(cfd);
        // 1 take profit + 1 stop loss + 2 for the split + 8 = 12.
        assertEquals(12, history.size());

        DemoTradeAccountAct account = openAccount(cfd);
        // Tab 2 is the closed history.
        RecyclerView list = tabList(account, 2);
        // After the first 10, the extra 300 ms gives any unwanted second page time to arrive
        // before the exact count.
        waitUntil("the first page", () -> loadedRows(list) >= 10);
        pass(300);
        assertEquals("one page of 10", 10, loadedRows(list));
        // Newest first: the top row is one of the eight sells.
        assertEquals("卖出", text(rows(list).get(0), R.id.tv_item_up2));

        // Scrolling to the last row loads the next page, which holds the 2 remaining records.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> loadedRows(list) == 12);
        pass(300);
        // A page shorter than 10 ended the list, so another scroll to the end adds nothing.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        pass(300);
        assertEquals("a short page ends the list", 12, loadedRows(list));

        // The endpoints' history is newest first like the list: positions 8 to 11 are the rest of
        // the split, its part, the stop loss, the take profit.
        String[] reasons = {"正常平仓", "部分平仓", "止损平仓", "止盈平仓"};
        for (int i = 0; i < reasons.length; i++) {
            int position = 8 + i;
            DemoTradeHisDetailAct shown = openHistoryDetail(list, position);
            Map<String, Object> closed = history.get(position);
            assertEquals(reasons[i], text(shown, R.id.tv_close_order));
            assertEquals(closed.get("order"), text(shown, R.id.tv_ticket));
            assertEquals(String.valueOf(closed.get("currentAmount")), text(shown, R.id.tv_volume));
        }
        // The take profit position had no stop loss, so that field shows 未设置.
        DemoTradeHisDetailAct takeProfit = openHistoryDetail(list, 11);
        assertEquals(String.valueOf(history.get(11).get("tp")), text(takeProfit, R.id.tv_tp_price));
        assertEquals("未设置", text(takeProfit, R.id.tv_sl_price));
    }

    /** 交易记录 → 历史委托: each entrust's side (entrustBs), as the other lists show it. */
    @Test
    public void historyEntrustsShowTheSideOfEachOrder() {
        logInWithAccount();
        long td = DemoTradeEndpoints.marginId(USER, "TD");
        // Type 2 with the limit price set, as the refusal tests below require for it.
        TradeParamDto buy = order("TD", TD_GOLD, 0, 1, 2, 0);
        buy.setLimitUp(server.market().limitUp(TD_GOLD));
        placeEntrust(buy);

        // The history route with the TD margin id starts DemoTradeHisAct, read back by nextStart.
        ARouter.getInstance().build("/demotrade/his").withLong("marginId", td).navigation(app);
        DemoTradeHisAct history = start(DemoTradeHisAct.class, nextStart().intent);
        waitUntil("the entrust listed", () -> history.findViewById(R.id.item_ent_direction) != null);
        assertEquals("买入", text(history, R.id.item_ent_direction));
    }

    /** 交易记录: the entrusts and deals of part of a lot. */
    @Test
    public void historyListsShowPartLots() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        // A 0.1 lot deal, closed whole, and a 0.1 limit entrust 5 below the ask that stays
        // pending.
        close(cfd, openPosition(GOLD, 0, 0.1, 0, 0).getOrder(), 0.1);
        placeEntrust(order("CFD", GOLD, 0, 0.1, LIMIT, round2(cacheLatestTick(GOLD).getAsk() - 5)));

        ARouter.getInstance().build("/demotrade/his").withLong("marginId", cfd).navigation(app);
        DemoTradeHisAct history = start(DemoTradeHisAct.class, nextStart().intent);
        // Both pages, entrusts and deals, must write the part lot as 0.1.
        for (Class<?> page : new Class<?>[]{TradeHisEntFrag.class, TradeHisOrdFrag.class}) {
            View list = history.getSupportFragmentManager().getFragments().stream()
                    .filter(page::isInstance).findFirst().get().getView();
            waitUntil(page.getSimpleName(), () -> list.findViewById(R.id.item_ent_num) != null);
            assertEquals("0.1", text(list, R.id.item_ent_num));
        }
    }

    /** The margin cards on the trade page and the account screen. */
    @Test
    public void theMarginCardShowsTheAccountsFigures() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        long td = DemoTradeEndpoints.marginId(USER, "TD");
        // Net deposits of 3000; they move totalIn and totalOut, which closedProfit takes back out
        // of the balance.
        DemoTradeEndpoints.deposit(cfd, 5000);
        DemoTradeEndpoints.deposit(cfd, -2000);
        // Opened and closed whole, so the closed profit below is not zero.
        HoldingDetailInfo first = openPosition(GOLD, 0, 1, 0, 0);
        close(cfd, first.getOrder(), 1);
        // a hedged pair: its floating profit stays the same whatever the price does
        openPosition(GOLD, 0, 1, 0, 0);
        // The sell's floating profit mirrors the buy's, so the card's figures stay put while ticks
        // arrive.
        openPosition(GOLD, 1, 1, 0, 0);
        Map<String, Object> m = DemoTradeEndpoints.marginLevel(cfd);
        double balance = (Double) m.get("balance");
        double profit = (Double) m.get("profit");
        double margin = (Double) m.get("positionMargin");
        double equity = (Double) m.get("equity");
        // Balance less net deposits: totalIn 10000, totalOut 2000 and balance 7950 give 7950 +
        // 2000 - 10000 = -50.
        double closedProfit = (Double) m.get("totalOut") + balance - (Double) m.get("totalIn");
        assertNotEquals(0, closedProfit, 0);
        assertNotEquals(0, profit, 0);

        // The main screen loads the bound account itself; the test only waits for it.
        MainActivity host = start(MainActivity.class, new Intent(app, MainActivity.class));
        waitUntil("the bound demo account", () -> DemoAccountManager.getInstance().hasBindAccount());
        TestEnv.tradePage(host, 1, DemoTradeFrag.class);
        waitUntil("the CFD card", () -> !textOnPage(host, 0, R.id.tv_future_account).isEmpty());
        pass(1000); // ticks reach the holdings tab and, from there, the card
        assertEquals("外盘模拟：" + cfd, textOnPage(host, 0, R.id.tv_future_account));
        assertEquals("平仓盈亏", textOnPage(host, 0, R.id.today_profit_loss));
        assertEquals(money(closedProfit), textOnPage(host, 0, R.id.today_profit_loss_value));
        assertEquals(money(profit), textOnPage(host, 0, R.id.position_profit_value));
        // Example: balance 9950.00, profit -40.00 and margin 400.00 give 9910.00 actual funds and
        // 9510.00 available.
        assertEquals(money(balance + profit), textOnPage(host, 0, R.id.actual_fund_value));
        assertEquals(money(balance + profit - margin), textOnPage(host, 0, R.id.can_use_band_value));
        assertEquals(money(margin), textOnPage(host, 0, R.id.hold_bond_value));
        // Risk is margin over equity in percent: 400 x 100 / 9910 = 4.036..., shown as 4.04%.
        assertEquals(plain(margin * 100 / equity) + "%", textOnPage(host, 0, R.id.tv_risk_factor_value));

        DemoTradeAccountAct account = openAccount(cfd);
        assertEquals("练习账号：" + cfd, text(account, R.id.tv_account_no));
        assertEquals(money(balance + profit - margin), text(account, R.id.can_use_band_value));
        // The eye hides the figures as **** and keeps that choice in DemoTradeSettings.
        click(account, R.id.iv_eye);
        assertEquals("****", text(account, R.id.can_use_band_value));
        assertEquals("****", text(account, R.id.tv_risk_factor_value));
        assertFalse(DemoTradeSettings.isEyeVisible());

        ((android.support.v4.view.ViewPager) host.findViewById(R.id.margininfo_viewPager)).setCurrentItem(1);
        // The second card page is the TD account, which has closed nothing, so its closed profit
        // reads 0.00.
        waitUntil("the TD card", () -> ("黄金延期：" + td).equals(textOnPage(host, 1, R.id.tv_future_account)));
        assertEquals("平仓盈亏", textOnPage(host, 1, R.id.today_profit_loss));
        assertEquals("0.00", textOnPage(host, 1, R.id.today_profit_loss_value));
    }

    /** Rule D2: what the order presenter refuses before any request. */
    @Test
    public void ordersAreCheckedBeforeTheyAreSent() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        // An order with no account id is refused before anything is sent.
        TradeParamDto noAccount = order("CFD", GOLD, 0, 1, MARKET, 0);
        noAccount.setTradeAccount("");

        // Each refusal here comes from handleParam itself: its toast is already shown when submit
        // returns, and assertRefused checks no second one follows.
        assertRefused(noAccount, "没有获取到模拟交易账号");
        assertRefused(order("CFD", GOLD, 0, 0, MARKET, 0), "委托手数不能为空");
        // A negative volume gets the same message as zero.
        assertRefused(order("TD", TD_GOLD, 0, -1, LIMIT, 540), "委托手数不能为空");
        assertRefused(order("CFD", GOLD, 0, 1, LIMIT, 0), "委托价格不能为空");
        assertRefused(order("TD", TD_GOLD, 0, 1, LIMIT, 0), "委托价格不能为空");
        // setUp cleared the tick cache and this test caches no GOLD tick, unlike the tests whose
        // CFD limit orders go through after cacheLatestTick.
        assertRefused(order("CFD", GOLD, 0, 1, LIMIT, 2000), "正在获取最新报价");
        assertTrue(DemoTradeEndpoints.entrusts(cfd).isEmpty());
        assertTrue(DemoTradeEndpoints.holdings(cfd).isEmpty());

        // Sixty lots pass the local checks; the server refuses it and the presenter then calls
        // onClear.
        OrderScreen tooMany = submit(order("CFD", GOLD, 0, 60, MARKET, 0));
        waitUntil("the stand-in's answer", () -> tooMany.cleared);
        assertEquals("委托手数不能大于50", ShadowToast.getTextOfLatestToast());
        assertTrue(DemoTradeEndpoints.holdings(cfd).isEmpty());
    }

    /** Rules D2 (the limit order's type from the ask) and D3 (what an entrust carries). */
    @Test
    public void limitOrdersAreTypedFromTheAskAndCarryExpiryAndLimitPrices() {
        logInWithAccount();
        long cfd = DemoTradeEndpoints.marginId(USER, "CFD");
        long td = DemoTradeEndpoints.marginId(USER, "TD");
        // The presenter reads the same cached tick, so its ask decides each limit order's type.
        double ask = cacheLatestTick(GOLD).getAsk();

        // Buy below the ask gives 2, buy above 4, sell above 3, sell below 5.
        assertEquals(2, placeEntrust(order("CFD", GOLD, 0, 0.1, LIMIT, round2(ask - 5))).getEntrustBs());
        assertEquals(4, placeEntrust(order("CFD", GOLD, 0, 0.1, LIMIT, round2(ask + 5))).getEntrustBs());
        assertEquals(3, placeEntrust(order("CFD", GOLD, 1, 0.1, LIMIT, round2(ask + 5))).getEntrustBs());
        assertEquals(5, placeEntrust(order("CFD", GOLD, 1, 0.1, LIMIT, round2(ask - 6))).getEntrustBs());
        // entrustTimeType 1 sets an expiry; the other entrusts keep 0.
        TradeParamDto untilFive = order("CFD", GOLD, 0, 0.1, LIMIT, round2(ask - 5));
        untilFive.setEntrustTimeType(1);
        placeEntrust(untilFive);
        List<Map<String, Object>> entrusts = DemoTradeEndpoints.entrusts(cfd);
        assertEquals(5, entrusts.size());
        assertEquals(0L, ((Number) entrusts.get(0).get("expiration")).longValue());
        LocalDateTime now = LocalDateTime.now();
        // Example: at 14:30 the expiry is tomorrow 05:00, at 03:10 today 05:00.
        LocalDateTime five = now.toLocalDate().plusDays(now.getHour() < 5 ? 0 : 1).atTime(5, 0);
        assertEquals("next 05:00", five.atZone(ZoneId.systemDefault()).toEpochSecond(),
                ((Number) entrusts.get(4).get("expiration")).longValue());

        // TD at the limit price: refused without one, else sent at it
        TradeParamDto atLimitUp = order("TD", TD_GOLD, 0, 1, 2, 0);
        // Without a limit price on the dto both sides are refused locally and nothing reaches the
        // TD account.
        assertRefused(atLimitUp, "获取涨停价失败，无法用涨停价委托");
        TradeParamDto atLimitDown = order("TD", TD_GOLD, 1, 1, 2, 0);
        assertRefused(atLimitDown, "获取跌停价失败，无法用跌停价委托");
        assertTrue(DemoTradeEndpoints.entrusts(td).isEmpty());
        double limitUp = server.market().limitUp(TD_GOLD);
        atLimitUp.setLimitUp(limitUp);
        // The server records the limit price, not this entrust price.
        atLimitUp.setEntrustPrice(1); // not used at the limit price
        placeEntrust(atLimitUp);
        Map<String, Object> tdEntrust = DemoTradeEndpoints.entrusts(td).get(0);
        assertEquals(limitUp, (Double) tdEntrust.get("entrustPrice"), 1e-9);
        // direction 1 is what order() always sets.
        assertEquals(1, tdEntrust.get("direction"));
    }

    /** Only a waiting entrust offers a cancel. */
    @Test
    public void onlyAnEntrustStillWaitingCanBeCancelled() {
        logInWithAccount();
        long td = DemoTradeEndpoints.marginId(USER, "TD");
        // A TD limit buy 5 below the bid waits; the type 2 buy at the limit up price fills at
        // once.
        long waiting = placeEntrust(order("TD", TD_GOLD, 0, 1, LIMIT, round2(server.market().bid(TD_GOLD) - 5)))
                .getEntrustNo();
        TradeParamDto filledNow = order("TD", TD_GOLD, 0, 1, 2, 0);
        filledNow.setLimitUp(server.market().limitUp(TD_GOLD));
        long filled = placeEntrust(filledNow).getEntrustNo();
        assertEquals(DemoTradeEndpoints.ENTRUST_FILLED, entrustOf(td, filled).get("entrustStatus"));

        DemoTradeAccountAct account = openAccount(td);
        RecyclerView list = tabList(account, 1);
        waitUntil("both entrusts", () -> rows(list).size() == 2);
        // Newest first, and this list's fourth column shows the entrust number.
        assertEquals("newest first", String.valueOf(filled), text(rows(list).get(0), R.id.tv_item_up4));
        assertEquals(String.valueOf(waiting), text(rows(list).get(1), R.id.tv_item_up4));

        // The filled entrust's row opens no cancel dialog.
        assertNoCancelOffered(rows(list).get(0));
        pass(ClickUtils.MIN_CLICK_INTERVAL);
        AlertDialog cancel = clickForAlert(rows(list).get(1));
        assertTrue(dialogText(cancel).contains("是否撤销委托"));
        cancel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("cancelled", () -> Integer.valueOf(DemoTradeEndpoints.ENTRUST_CANCELLED)
                .equals(entrustOf(td, waiting).get("entrustStatus")));
        pass(ClickUtils.MIN_CLICK_INTERVAL);
        // Once cancelled, the waiting entrust no longer offers a cancel either.
        assertNoCancelOffered(rows(list).get(1));
    }

    // ---- app user, account and orders ----

    private void logIn() {
        // Logs in through the account API directly, not through LoginActivity, and stores the
        // answer as the app's user.
        LoginRequest request = new LoginRequest();
        request.setMobile(MOBILE);
        request.setPassword(PASSWORD);
        // blockingFirst makes the call synchronous, so the user is set before logIn returns.
        UserManager.getInstance().setUser(ApiConfig.getApiRetrofit().create(AccountApi.class)
                .login(ApkUtils.toParams(request)).blockingFirst().getData());
        assertEquals(USER, String.valueOf(UserManager.getInstance().getUserId()));
    }

    private void logInWithAccount() {
        logIn();
        // Creates the demo account on the server only; the app's binding is loaded later by the
        // screens that need it.
        DemoTradeEndpoints.openAccount(USER);
    }

    private TradeParamDto order(String property, String symbol, int entrustBs, double volume, int type, double price) {
        TradeParamDto dto = new TradeParamDto();
        // The account id is the server's margin id for the property, "-1" when the user has none.
        dto.setTradeAccount(String.valueOf(DemoTradeEndpoints.marginId(USER, property)));
        dto.setTradeProperty(property);
        dto.setSymbol(symbol);
        dto.setEntrustBs(entrustBs);
        dto.setEntrustVol(volume);
        dto.setEntrustType(type);
        dto.setEntrustPrice(price);
        dto.setDirection(1);
        return dto;
    }

    private OrderScreen submit(TradeParamDto dto) {
        OrderScreen screen = new OrderScreen();
        // A new presenter and repository per call, so no state passes between orders; results
        // reach the returned screen asynchronously.
        TradeContract.TradeSubmitPresenter presenter = new TradeContract.TradeSubmitPresenter();
        presenter.attachView(new TradeRepository(), screen);
        presenter.handleParam(dto);
        return screen;
    }

    private void assertRefused(TradeParamDto dto, String toast) {
        // Reset so the count below only holds toasts of this order.
        ShadowToast.reset();
        OrderScreen screen = submit(dto);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // After settling, still one toast and no placed order: the refusal did not lead to a
        // request that answers later.
        settle();
        assertEquals("no answer follows", 1, ShadowToast.shownToastCount());
        assertNull(screen.placed);
    }

    private HoldingDetailInfo openPosition(String symbol, int entrustBs, double volume, double sl, double tp) {
        TradeParamDto dto = order("CFD", symbol, entrustBs, volume, MARKET, 0);
        // 0 leaves a stop unset; callers pass levels already rounded to 2 digits.
        dto.setSl(sl);
        dto.setTp(tp);
        OrderScreen screen = submit(dto);
        // Placed or cleared ends the wait; a refusal then fails the assertion with the toast as
        // its message.
        waitUntil("the position opened", () -> screen.placed != null || screen.cleared);
        assertNotNull(ShadowToast.getTextOfLatestToast(), screen.placed);
        return (HoldingDetailInfo) screen.placed;
    }

    private PendingEntrustInfo placeEntrust(TradeParamDto dto) {
        ShadowToast.reset();
        OrderScreen screen = submit(dto);
        // Any toast ends the wait; it must then be the success one with an entrust placed.
        waitUntil("the stand-in's answer", () -> ShadowToast.shownToastCount() > 0);
        assertNotNull(ShadowToast.getTextOfLatestToast(), screen.placed);
        assertEquals("挂单成功", ShadowToast.getTextOfLatestToast());
        return (PendingEntrustInfo) screen.placed;
    }

    /** Closes (part of) a position as the detail screen's close does, for the setup of a test. */
    private static void close(long marginId, String order, double volume) {
        TradeCloseTrequest request = new TradeCloseTrequest();
        request.setMarginId(marginId);
        // Holding orders are held as strings; the close request takes the number.
        request.setOrder(Long.parseLong(order));
        request.setEntrustAmount(volume);
        assertTrue(ApiConfig.getApiRetrofit().create(TradeApi.class).closeTrade(ApkUtils.toParams(request))
                .blockingFirst().isSuccess());
    }

    /** The latest tick of a symbol from the quote socket, kept as the order screen keeps it. */
    private TickInfo cacheLatestTick(String symbol) {
        // Subscribes the quote socket for the symbol; the ticks arrive through EventBus into
        // events.
        SocketManager.getInstance().subscribe(2, JSON.toJSONString(Collections.singletonList(symbol)));
        TickInfo[] tick = new TickInfo[1];
        // The one-element array lets the lambda hand the found tick out.
        waitUntil("a tick of " + symbol, () -> (tick[0] = events.last(symbol)) != null);
        // Stored as the order screen stores ticks, so the presenter finds a quote for the symbol.
        AppCacheDataContext.setTickInfo(tick[0]);
        return tick[0];
    }

    private static Map<String, Object> entrustOf(long marginId, long entrustNo) {
        for (Map<String, Object> e : DemoTradeEndpoints.entrusts(marginId)) {
            // Compared through Number since the map may hold the number as Integer or Long.
            if (((Number) e.get("entrustNo")).longValue() == entrustNo) {
                return e;
            }
        }
        throw new AssertionError("no entrust " + entrustNo);
    }

    // ---- screens ----

    private DemoTradeAccountAct openAccount(long marginId) {
        // The route with the margin id records a start that nextStart then reads and builds.
        ARouter.getInstance().build("/demotrade/accouts").withLong("marginId", marginId).navigation(app);
        DemoTradeAccountAct account = start(DemoTradeAccountAct.class, nextStart().intent);
        // The account number filled in means the account screen has its data.
        waitUntil("the account card", () -> !text(account, R.id.tv_account_no).isEmpty());
        return account;
    }

    /** Taps the (only) holding: DemoCFDHoldDetailActivity, once its symbol detail has loaded. */
    private DemoCFDHoldDetailActivity openHoldingDetail(DemoTradeAccountAct account) {
        RecyclerView list = tabList(account, 0);
        waitUntil("the holding listed", () -> rows(list).size() == 1);
        rows(list).get(0).performClick();
        DemoCFDHoldDetailActivity detail = start(DemoCFDHoldDetailActivity.class, nextStart().intent);
        // The current price filled in means the symbol detail has loaded; settle runs what that
        // load queued.
        waitUntil("the symbol detail", () -> !text(detail, R.id.tv_now_price_value).isEmpty());
        settle();
        return detail;
    }

    private DemoTradeHisDetailAct openHistoryDetail(RecyclerView list, int position) {
        // Waits out the click interval so the row's tap is not dropped.
        pass(ClickUtils.MIN_CLICK_INTERVAL);
        // Scrolled and settled so the row is laid out; only children on screen can be tapped.
        list.scrollToPosition(position);
        settle();
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Matches by adapter position, since children are only the rows on screen.
            if (list.getChildAdapterPosition(child) == position) {
                row = child;
            }
        }
        assertNotNull("row " + position + " on screen", row);
        row.performClick();
        return start(DemoTradeHisDetailAct.class, nextStart().intent);
    }

    private void assertNoCancelOffered(View row) {
        // Passes if no new dialog appeared, or one that is not showing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row.performClick();
        settle();
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no cancel dialog", after == before || after == null || !after.isShowing());
    }

    private static RecyclerView tabList(DemoTradeAccountAct account, int tab) {
        android.support.v4.view.ViewPager pager = account.findViewById(R.id.custom_viewPager);
        // Settled after selecting so the tab's fragment has its view before it is read.
        pager.setCurrentItem(tab);
        settle();
        // The adapter's fragment for the tab holds the pull-to-refresh list, whose inner
        // RecyclerView is returned.
        Fragment page = ((BaseFragmentStatePagerAdapter) pager.getAdapter()).getFragment(tab);
        return ((PullToRefreshCustomRecyclerView) page.getView().findViewById(R.id.ptr_recyclerView))
                .getCustomRecycleView();
    }

    /** Data rows on screen, top first. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Children without that view are left out, so only item rows are counted.
            if (child.findViewById(R.id.tv_item_up1) != null) {
                rows.add(child);
            }
        }
        return rows;
    }

    /** Rows the list holds (on screen or not). */
    private static int loadedRows(RecyclerView list) {
        // The adapter's data, so rows scrolled off or not yet laid out count too.
        return ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String textOnPage(MainActivity host, int page, int id) {
        android.support.v4.view.ViewPager pager = host.findViewById(R.id.margininfo_viewPager);
        Fragment card = ((BaseFragmentStatePagerAdapter) pager.getAdapter()).getFragment(page);
        // Empty while the card fragment or its view does not exist yet, so waitUntil can poll it.
        return card == null || card.getView() == null ? "" : text(card.getView(), id);
    }

    private static void save(UpdatePendingOrder editor) {
        // Found by its text; find returns null when nothing shows it.
        View save = find(editor.getWindow().getDecorView(), "保存");
        assertNotNull(save);
        save.performClick();
    }

    /** Back from another screen that was started for a result. */
    private void returnTo(Activity caller, Activity finished) {
        // The finished screen's intent, result code and result intent are delivered to the caller
        // as its activity result.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        for (ActivityController<?> c : controllers) {
            if (c.get() == caller) {
                // Pausing and resuming runs the caller's resume, where its reload happens.
                c.pause().resume();
            }
        }
        settle();
    }

    private AlertDialog clickForAlert(View row) {
        // Compared with the dialog shown before, so an older dialog is not taken for the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        row.performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("a dialog", dialog != null && dialog != before && dialog.isShowing());
        return dialog;
    }

    private static Dialog waitForDialog(String text) {
        Dialog[] dialog = new Dialog[1];
        // Polls the latest dialog until it is showing and contains the text; the array hands the
        // match out of the lambda.
        waitUntil("a dialog: " + text, () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null
                && dialog[0].isShowing() && dialogText(dialog[0]).contains(text));
        return dialog[0];
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so tearDown destroys it and returnTo can resume it.
        controllers.add(controller);
        settle();
        return controller.get();
    }

    /**
     * The next screen the app started. Robolectric keeps every start (from an activity or the
     * application, for a result or not) in two lists: it is taken from both.
     */
    private ShadowActivity.IntentForResult nextStart() {
        ShadowActivity starts = shadowOf(Robolectric.buildActivity(Activity.class).get()); // lists are shared
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitUntil("a started screen", () -> (next[0] = starts.getNextStartedActivityForResult()) != null);
        // The same start is also in the plain list; taking it there keeps the two lists in step,
        // so the next call gets the next start.
        starts.getNextStartedActivity();
        return next[0];
    }

    // ---- views ----

    private static void click(Activity activity, int id) {
        // Settled so what the click queued has run before the caller checks.
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the list row showing text, a moment after the last tap. */
    private static void tapRow(View root, String text) {
        View row = TestEnv.find(root, TextView.class, text).get(0);
        // Climbs from the text to the list item, the child of the RecyclerView, which takes the
        // tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Waits out the click interval so the tap is not dropped as too soon after the last one.
        pass(ClickUtils.MIN_CLICK_INTERVAL);
        row.performClick();
        settle();
    }

    /**
     * No settle: the value is read when save or a later tap runs.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window, dialogs and popups aside.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The first view with the id in the tree; the cast fails for a view that is not a
        // TextView.
        TextView view = root.findViewById(id);
        return view.getText().toString();
    }

    private static String dialogText(Dialog dialog) {
        // Collects every TextView in the dialog, buttons included, one per line, so contains() can
        // match any of them.
        StringBuilder all = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    private static void collectText(View view, StringBuilder all) {
        // Pre-order: a view's own text before its children's.
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    private static View find(View view, String text) {
        // First match in pre-order; contentEquals compares the characters of any CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- numbers ----

    private static String money(double value) {
        // Always two decimals and no grouping: 2000 gives 2000.00, -60 gives -60.00.
        return new DecimalFormat("##0.00").format(value);
    }

    private static double round2(double value) {
        // Half up at 2 digits: 2003.005 gives 2003.01.
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static double plus(double price, double delta) {
        // BigDecimal.valueOf goes through the double's shortest decimal form, so 2000.15 + 0.5 is
        // exactly 2000.65, not a binary near miss.
        return BigDecimal.valueOf(price).add(BigDecimal.valueOf(delta)).doubleValue();
    }

    /** A price as the app's formatNoGrouping(price, 2) writes it. */
    private static String plain(double price) {
        // Up to two decimals, trailing zeros dropped: 2000.50 gives 2000.5, 2000.00 gives 2000.
        return new DecimalFormat("0.##").format(price);
    }

    // ---- process state ----

    private static Object getStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // Private static fields need setAccessible; a static field is read with a null instance.
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A static field is written with a null instance; the value must fit the field's type, as
        // -1L does a long.
        field.set(null, value);
    }
}
