/*
 * Drives the live-trading screens end to end under Robolectric. Each test logs in through the real
 * Retrofit APIs, opens screens by ARouter route or from the trade tab, types and taps, then checks
 * both the views and the records TradeEndpoints holds. setUp resets the server and the static
 * singletons (user, trade client, tap throttle, ARouter context, sticky events) so one test cannot
 * leak into the next, and tearDown destroys every controller that setUpScreen recorded. Opening a
 * screen takes two steps: nextStarted catches the Intent the shadow application recorded, then
 * build or setUpScreen creates the activity from it. Asynchronous replies are awaited with
 * waitUntil polling, settle, or idling the main looper, and orders go straight to OrderPresenter
 * through a minimal OrderScreen listener.
 */
package com.ixrelor.trade;

import static com.ixrelor.base.TestEnv.find;
import static com.ixrelor.base.TestEnv.settle;
import static com.ixrelor.base.TestEnv.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannedString;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.lib.WheelView;
import com.cn.norrilor.TestApp;
import com.cn.norrilor.ui.MainActivity;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.cache.AccountCache;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.CityBean;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.ui.LoginActivity;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.HRecyclerView;
import com.ixrelor.base.ui.view.calendar.utils.CalendarDay;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.HeaderFooterAdapter;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.ClickUtils;
import com.ixrelor.trade.api.TradeApi;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.bean.request.TradeLoginReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.OrderPresenter;
import com.ixrelor.trade.ui.IcbcOpenAccountAct;
import com.ixrelor.trade.ui.IcbcOpenAccountSuccAct;
import com.ixrelor.trade.ui.IcbcRiskEvaluationAct;
import com.ixrelor.trade.ui.IcbcRiskReadyAct;
import com.ixrelor.trade.ui.IcbcSignAggrementAct;
import com.ixrelor.trade.ui.SetTradePwdAct;
import com.ixrelor.trade.ui.TradeBankTrfrAct;
import com.ixrelor.trade.ui.TradeHistoryAct;
import com.ixrelor.trade.ui.TradeHoldDetailAct;
import com.ixrelor.trade.ui.TradeLoginAct;
import com.ixrelor.trade.ui.VerifyUserInfoAct;
import com.ixrelor.trade.ui.frag.HistoryDealFrag;
import com.ixrelor.trade.ui.frag.HistoryEntrustFrag;
import com.ixrelor.trade.ui.frag.LiveFutuTradeFragment;
import com.ixrelor.trade.ui.frag.TradeBankInFrag;
import com.ixrelor.trade.ui.frag.TradeBankOutFrag;
import com.ixrelor.trade.ui.frag.TradeEntustFrag;
import com.ixrelor.trade.ui.frag.TradeHoldFrag;
import com.ixrelor.trade.utils.TradePrefs;
import com.ixrelor.trade.widget.DecimalInputFilter;
import com.ixrelor.trade.widget.IntegerInputFilter;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.firefox.dianjin.R;
import cn.ixrelor.tradebase.bean.TradeMarginInter;
import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.callback.TradeInfoListener;
import stub.server.StubServer;
import stub.server.TradeEndpoints;

/**
 * Live trading (com.ixrelor.trade) through its screens, routes and presenters against the backend
 * stand-in: the seeded app user 13800000000 owns gold code 1020000001 (trade password 123456,
 * card 6222021234567890123, no holdings, a week of history).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.Debug.class)
public class TradeScreensTest {

    /**
     * Credentials and codes that must match the seeded server data: the logins use them, and the
     * server-side lookups (holdings, entrusts, fund account) are keyed by CLIENT.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";
    private static final String CLIENT = "1020000001";
    private static final String TRADE_PASSWORD = "123456";
    private static final String CARD = "6222021234567890123";
    /**
     * The symbol is used both for orders and for the market's price and limit lookups, so it must
     * be a symbol the server market knows.
     */
    private static final String GOLD = "Au(T+D)";

    /**
     * The application serves as the navigation context for routes and as the shadow whose
     * started-activity queue nextStarted reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built during the test is recorded here, so tearDown can take each screen
     * down in reverse order of creation.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Endpoint state is reset at the start as well as in tearDown, so each test begins from
        // the seeded data.
        TestEnv.startServer();
        TradeEndpoints.reset();
        // The user and trade holders outlive the application between tests: start logged out.
        UserManager.getInstance().setUser(null);
        // Clearing the trade client means hasClientInfo starts false, which the trade-login test
        // asserts after its wrong password.
        TradeClientManager.getInstance().clear();
        // What the app's agreement dialog stores once the user has agreed.
        AccountCache.saveAgreementShown(true);
        // Both compliance flags are set the same way as the agreement flag, so the trade screens
        // open as they would for a user who has signed both.
        TradePrefs.setComplianceLetterSigned(true);
        TradePrefs.setComplianceLetterAltSigned(true);
        // The tap throttle keeps its last time in a static field, while Robolectric's clock starts
        // again at every test (a device's clock never goes back).
        setStatic(ClickUtils.class, "lastClickTime", -1L);
        // ARouter keeps the Application it was started with for navigation() without a context
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        // Sticky events survive between tests on the default bus; removing them keeps a screen
        // created here from receiving one posted by an earlier test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // screens left open would go on taking the events of the next test
        for (int i = controllers.size() - 1; i >= 0; i--) {
            // A controller whose activity is already destroyed is skipped, so each activity is
            // destroyed at most once.
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        // The socket manager is a singleton, so it is disconnected here to keep a connection from
        // outliving the test.
        SocketManager.getInstance().disconnect();
        TradeEndpoints.reset();
    }

    // ---- 1. trade login ----

    @Test
    public void tradeLoginRefusesAWrongPasswordThenLogsIn() {
        logInApp();
        TradeLoginAct login = open(ARouter.getInstance().build("/trade/login"));
        EditText account = login.findViewById(R.id.edit_trade_account);
        waitUntil(() -> CLIENT.contentEquals(account.getText())); // the user's code, from the server

        // A wrong password comes first: the server refuses it, a toast shows, no client info is
        // stored and the screen stays open.
        type(login, R.id.edit_trade_password, "654321");
        tap(login.findViewById(R.id.iv_trade_login));
        waitUntil(() -> ShadowToast.showedToast("交易密码错误"));
        assertFalse(TradeClientManager.getInstance().hasClientInfo());
        assertFalse(login.isFinishing());

        // With the right password the screen finishes once login succeeds, and the manager then
        // holds the client code, the card and a non-empty trade token.
        type(login, R.id.edit_trade_password, TRADE_PASSWORD);
        tap(login.findViewById(R.id.iv_trade_login));
        waitUntil(login::isFinishing);
        assertTrue(TradeClientManager.getInstance().hasClientInfo());
        assertEquals(CLIENT, TradeClientManager.getInstance().getClientId());
        assertEquals(CARD, TradeClientManager.getInstance().getBankNo());
        assertFalse(AppContext.getInstance().getTradeToken().isEmpty());
    }

    // ---- 2. the opening chain ----

    @Test
    public void openAnAccountFromTheUserCheckToTheTradePassword() {
        logInApp();
        // The card's last four digits, 0018, come back in the masked form the opening form shows.
        String card = "6222020000000000018"; // not known at the bank yet

        // Each next() call checks the class of the Intent the previous screen started and builds
        // that screen, which keeps the chain in order.
        VerifyUserInfoAct verify = open(ARouter.getInstance().build("/trade/icbc/verify"));
        type(verify, R.id.et_clientid, card);
        type(verify, R.id.et_modile, MOBILE);
        verify.findViewById(R.id.btn_nextstep).performClick();
        IcbcRiskReadyAct ready = next(IcbcRiskReadyAct.class);
        // The verify screen finishes itself once it has started the next screen.
        assertTrue(verify.isFinishing());

        ready.findViewById(R.id.btn_nextstep).performClick();
        IcbcRiskEvaluationAct risk = next(IcbcRiskEvaluationAct.class);
        CustomRecycleView questions = ((PullToRefreshCustomRecyclerView) risk.findViewById(R.id.pullRecyclerView))
                .getCustomRecycleView();
        HeaderFooterAdapter rows = (HeaderFooterAdapter) questions.getAdapter();
        // Waiting for more than one row means the questions have loaded, because the submit row is
        // always there.
        waitUntil(() -> rows.getWrappedItemCount() > 1);
        // For example, 11 wrapped items means 10 questions at positions 0 to 9 and the submit row
        // at position 10.
        int count = rows.getWrappedItemCount() - 1; // the submit button is the last row
        for (int i = 0; i < count; i++) {
            // Every question gets its first option, so the submit row can be reached with all
            // answers set.
            row(questions, i).findViewById(R.id.rb_option1).performClick();
        }
        row(questions, count).findViewById(R.id.btn_nextstep).performClick();
        // Submitting the answers opens an SMS-code dialog; it is found by its text.
        waitUntil(() -> dialogWith("已发送至尾号0000手机上") != null);
        Dialog codeDialog = dialogWith("已发送至尾号0000手机上");
        // TradeEndpoints.lastSmsCode returns the code the server last issued to MOBILE, and
        // typeCode types it into the code view's hidden EditText.
        typeCode(codeDialog.findViewById(R.id.securitycodeview), TradeEndpoints.lastSmsCode(MOBILE));
        codeDialog.findViewById(R.id.btn_nextstep).performClick();
        IcbcSignAggrementAct sign = next(IcbcSignAggrementAct.class);

        sign.findViewById(R.id.checkbox).performClick();
        sign.findViewById(R.id.btn_nextstep).performClick();
        IcbcOpenAccountAct form = next(IcbcOpenAccountAct.class);
        // Worked mask: first six digits 622202, five stars, last four 0018.
        assertEquals("622202*****0018", text(form, R.id.et_mdcard)); // L9: the card is shown masked
        assertEquals(MOBILE, text(form, R.id.et_modile));

        type(form, R.id.et_address, "深圳市南山区科技园1号");
        type(form, R.id.et_emscode, "518000");
        type(form, R.id.et_idnumber, "440300199001011234");
        type(form, R.id.et_real_name, "李四");
        form.findViewById(R.id.tv_get_mobile_code).performClick();
        // A prefix check is used, so the toast may carry more text after the success message.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取短信验证码成功"));
        type(form, R.id.et_mobile_code, TradeEndpoints.lastSmsCode(MOBILE));
        // Confirming the city dialog with its default selection must still fill the province and
        // city field.
        form.findViewById(R.id.tv_province_city).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        find(cities.getWindow().getDecorView(), TextView.class, "确定").get(0).performClick();
        assertFalse(text(form, R.id.tv_province_city).isEmpty());
        form.findViewById(R.id.btn_nextstep).performClick();
        IcbcOpenAccountSuccAct done = next(IcbcOpenAccountSuccAct.class);

        // After opening, the server's list under that key holds two codes, and the second one is
        // the account just created.
        List<String> codes = TradeEndpoints.clientIds("10001");
        assertEquals(2, codes.size());
        String newCode = codes.get(1);
        assertEquals(newCode, text(done, R.id.tv_clientid_value));
        // The success screen's button leads on to setting the trade password.
        assertEquals("设置交易安全码", text(done, R.id.btn_nextstep));
        done.findViewById(R.id.btn_nextstep).performClick();
        SetTradePwdAct password = next(SetTradePwdAct.class);

        typeCode(password.findViewById(R.id.et_pwd), TRADE_PASSWORD);
        password.findViewById(R.id.btn_sure).performClick();
        // The password screen starts the trade login with the new code as its clientId extra, then
        // finishes.
        Intent toLogin = nextStarted();
        assertEquals(TradeLoginAct.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(newCode, toLogin.getStringExtra("clientId"));
        assertTrue(password.isFinishing());
    }

    /** A province without cities keeps the later provinces' city lists in line. */
    @Test
    public void theOpeningFormPicksTheCityOfAProvinceAfterOneWithoutCities() {
        logInApp();
        // The form receives its card and mobile as a serializable route extra, the way the
        // previous step passes them.
        TradeClientInfo info = new TradeClientInfo();
        info.setBankNo(CARD);
        info.setMobile(MOBILE);
        IcbcOpenAccountAct form = open(ARouter.getInstance().build("/trade/icbc/openaccount")
                .withSerializable("tradeClientInfo", info));
        form.findViewById(R.id.tv_province_city).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        WheelView provinces = find(cities.getWindow().getDecorView(), WheelView.class, null).get(0);
        // The wheel must first show the server's six provinces, so the two appended next land at
        // positions 6 and 7.
        waitUntil(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemsCount() == 6);
        // Position 6 is a province without cities and position 7 has one city, so index 7 is
        // chosen correctly only if the city lists stay aligned with the provinces.
        form.onAreasLoaded(Arrays.asList(area("河北省"), area("海南省", "海口市"))); // after the server's 6
        provinces.setCurrentItem(7);
        find(cities.getWindow().getDecorView(), TextView.class, "确定").get(0).performClick();
        // The field shows the city first, then the province.
        assertEquals("海口市 海南省", text(form, R.id.tv_province_city));
    }

    // ---- 3. a buy order and its holding ----

    /**
     * The order screen is hq's TradeGotoOrderActivity: the order goes through the trade package's
     * own order path, OrderPresenter, which that screen hands it to (tradeType 3).
     */
    @Test
    public void aBuyOrderFillsAndItsHoldingProfitMovesWithTheTicks() {
        logInApp();
        logInTrade();
        LiveFutuTradeFragment tab = openTradeTab();
        RecyclerView holds = list(tab, TradeHoldFrag.class);
        waitUntil(() -> holds.getAdapter() != null);
        // The seeded user holds nothing, so the holdings list starts empty.
        assertEquals(0, dataCount(holds));

        OrderScreen order = placeOrder(buyAtLimitUp(GOLD, 1));
        assertEquals(1, order.results.size());
        waitUntil(() -> dataCount(holds) == 1); // the order screen's refresh event reloads the tab
        // The average open price is read from the server's holding, so the expected profit below
        // does not depend on the fill price.
        double open = ((Number) TradeEndpoints.holdings(CLIENT).get(0).get("position_average")).doubleValue();
        assertEquals(GOLD, rowText(holds, 0, R.id.tv_item_up1));
        assertEquals("买入", rowText(holds, 0, R.id.tv_item_down1));
        assertEquals("1", rowText(holds, 0, R.id.tv_item_down3));

        TextView headerProfit = tab.getView().findViewById(R.id.tv_today_profit_loss);
        // Worked number: one lot of 1000 g at open + 5 gives a profit of 5000, which clears the
        // 4000 threshold on both the row and the header.
        StubServer.get().market().setPrice(GOLD, open + 5);
        waitUntil(() -> rowProfit(holds) > 4000 && Double.parseDouble(headerProfit.getText().toString()) > 4000);
        assertProfitFollowsPrice(holds, open);

        StubServer.get().market().setPrice(GOLD, open - 5);
        // At open − 5 the profit is −5000, so both the row and the header must fall below −4000.
        waitUntil(() -> rowProfit(holds) < -4000 && Double.parseDouble(headerProfit.getText().toString()) < -4000);
        assertProfitFollowsPrice(holds, open);
    }

    // ---- 4. a limit entrust ----

    @Test
    public void aWaitingLimitEntrustShowsAndCancels() {
        logInApp();
        logInTrade();
        LiveFutuTradeFragment tab = openTradeTab();
        // Arguments are entrustBs 0 (buy), direction 1 (open) and one lot; entrust type 1 carries
        // its own price.
        TradeParamDto limit = order(GOLD, 0, 1, 1);
        limit.setEntrustType(1);
        limit.setEntrustPrice(StubServer.get().market().limitDown(GOLD)); // far below the ask: it waits
        placeOrder(limit);

        // Page 1 of the tab's pager holds the entrusts list.
        pager(tab).setCurrentItem(1);
        RecyclerView entrusts = list(tab, TradeEntustFrag.class);
        // Both the data and a bound row are awaited, because a row exists only after the list has
        // been laid out.
        waitUntil(() -> dataCount(entrusts) == 1 && row(entrusts, 0) != null);
        // The order number is read from the row and then used to look the entrust up on the
        // server.
        String orderNo = rowText(entrusts, 0, R.id.tv_item_up4);
        assertEquals(3, status(orderNo)); // 未成交
        assertEquals("买开", rowText(entrusts, 0, R.id.tv_item_up2));

        // Tapping a waiting entrust opens the cancel confirmation dialog.
        tap(row(entrusts, 0));
        dialogWith("是否需要取消委托").findViewById(AppResources.id.dialog_confirm).performClick();
        waitUntil(() -> ShadowToast.showedToast("已取消"));
        assertEquals(6, status(orderNo)); // 撤单已报入

        // a cancelled entrust offers no cancel any more
        waitUntil(() -> ((TradeEntrustInfo) data(entrusts).get(0)).getStatus() == 6 && row(entrusts, 0) != null);
        tap(row(entrusts, 0));
        // The status-6 row no longer opens the dialog, so dialogWith finds nothing showing.
        assertNull(dialogWith("是否需要取消委托"));
    }

    // ---- 5. reverse a holding ----

    @Test
    public void reverseAHoldingFromItsDetail() {
        logInApp();
        logInTrade();
        LiveFutuTradeFragment tab = openTradeTab();
        RecyclerView holds = list(tab, TradeHoldFrag.class);
        placeOrder(buyAtLimitUp(GOLD, 1));
        waitUntil(() -> dataCount(holds) == 1 && row(holds, 0) != null);

        // Tapping the holding starts its detail screen for a result, so the intent is taken from
        // the tab's activity shadow.
        tap(row(holds, 0));
        ShadowActivity.IntentForResult toDetail = shadowOf(tab.getActivity()).getNextStartedActivityForResult();
        TradeHoldDetailAct detail = setUpScreen(TradeHoldDetailAct.class, toDetail.intent);
        TextView titleDesc = detail.findViewById(R.id.title_desc);
        // The title description fills only after a tick arrives, and the reverse action needs the
        // limit prices that tick carries.
        waitUntil(() -> titleDesc.getText().length() > 0); // a tick with the limit prices has come
        assertEquals("买入", text(detail, R.id.tv_entrust_bs));

        // The reverse row asks for confirmation first; confirming it closes the long and opens a
        // short.
        tap(detail.findViewById(R.id.ll_reset));
        dialogWith("反手会先市价平仓再市价开仓，在极端市场报价下不能保证100%成交,请确认是否反手?")
                .findViewById(AppResources.id.dialog_confirm).performClick();
        // The detail finishes with RESULT_OK, which the tab uses to decide whether to reload.
        waitUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        List<Map<String, Object>> now = TradeEndpoints.holdings(CLIENT);
        assertEquals(1, now.size());
        assertEquals(2, ((Number) now.get(0).get("business_direction")).intValue()); // sold: short 1
        assertEquals(1L, ((Number) now.get(0).get("position")).longValue());

        // The result is handed back to the tab's activity by hand, because the detail screen was
        // built separately; this triggers the reload of the holdings.
        shadowOf(tab.getActivity()).receiveResult(toDetail.intent, Activity.RESULT_OK, null);
        waitUntil(() -> row(holds, 0) != null && "卖出".equals(rowText(holds, 0, R.id.tv_item_down1)));
        assertEquals(1, dataCount(holds));
    }

    // ---- 6. bank transfers ----

    @Test
    public void transfersInAndOutMoveTheBalanceAndBadInputIsRefused() {
        logInApp();
        logInTrade();
        // The balance before any transfer is the baseline for every later balance check.
        double cash = cash();
        TradeBankTrfrAct screen = openFromTradeTab(R.id.rl_silver_phase_transfer);
        View in = fragmentView(screen, TradeBankInFrag.class);
        EditText card = in.findViewById(R.id.et_bank_no);
        waitUntil(() -> CARD.contentEquals(card.getText())); // the card of the trade login
        // While the login's card is filled in, its input row stays hidden.
        assertEquals(View.GONE, in.findViewById(R.id.ll_bank_no).getVisibility());

        // L13: the card is checked first, then the amount
        card.setText("622202123456789");
        in.findViewById(R.id.btn_confirm).performClick();
        assertEquals("银行卡号不合法", ShadowToast.getTextOfLatestToast());
        // An invalid card makes the card row visible so it can be corrected.
        assertEquals(View.VISIBLE, in.findViewById(R.id.ll_bank_no).getVisibility());
        card.setText(CARD);
        in.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填入需要转账的金额", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, so the balance is unchanged.
        assertEquals(cash, cash(), 0.001);

        RecyclerView presets = in.findViewById(R.id.trade_in_recyclerView);
        // Preset amounts are rows of their own list; row 1 is the 10000 preset.
        waitUntil(() -> row(presets, 1) != null);
        row(presets, 1).performClick(); // 1万
        // The preset amount is written as a double, so it reads "10000.0".
        assertEquals("10000.0", text(in, R.id.edit_money_number));
        in.findViewById(R.id.btn_confirm).performClick();
        confirmSubmittedDialog();
        // After submission the amount field is cleared.
        assertEquals("", text(in, R.id.edit_money_number));
        assertEquals(cash + 10000, cash(), 0.001);

        // Page 1 of the screen's pager is the transfer-out fragment.
        pager(screen).setCurrentItem(1);
        View out = fragmentView(screen, TradeBankOutFrag.class);
        TextView canOut = out.findViewById(R.id.can_out_number);
        waitUntil(() -> canOut.getText().length() > 0);
        assertEquals(extractable(), Double.parseDouble(canOut.getText().toString()), 0.001);
        // L14: the amount keeps two decimals, "." becomes "0." and a leading 0 takes only "."
        EditText amount = out.findViewById(R.id.edit_money_number);
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        amount.setText("05");
        assertEquals("0", amount.getText().toString());

        EditText outCard = out.findViewById(R.id.et_bank_no);
        // A 17-digit card is refused just as the 15-digit one was; the 19-digit CARD passes.
        outCard.setText("62220212345678901"); // 17 characters
        tap(out.findViewById(R.id.btn_confirm));
        assertEquals("银行卡号不合法", ShadowToast.getTextOfLatestToast());
        outCard.setText(CARD);
        amount.setText("500");
        tap(out.findViewById(R.id.btn_confirm));
        confirmSubmittedDialog();
        assertEquals("", amount.getText().toString());
        // Net change: +10000 in, −500 out, so the balance ends at cash + 9500.
        assertEquals(cash + 10000 - 500, cash(), 0.001);
        // The withdrawable amount shown must catch up with the server after the transfer out.
        waitUntil(() -> Math.abs(Double.parseDouble(canOut.getText().toString()) - extractable()) < 0.001);
    }

    // ---- 7. history by date range ----

    @Test
    public void historyShowsTheDealsAndEntrustsOfTheChosenDates() {
        logInApp();
        logInTrade();
        TradeHistoryAct screen = openFromTradeTab(R.id.rl_trade_history);
        // LocalDate.toString gives yyyy-MM-dd, which is the form the date fields must show for the
        // equality checks to hold.
        LocalDate today = LocalDate.now();
        // The default range spans seven days, counting both ends: from six days ago through today.
        assertEquals(today.minusDays(6).toString(), text(screen, R.id.start_calender));
        assertEquals(today.toString(), text(screen, R.id.end_calender));
        RecyclerView deals = historyList(screen, HistoryDealFrag.class);
        // the seeded week: four fills, 4, 4, 3 and 2 days ago
        waitUntil(() -> dataCount(deals) == 4);

        // Choosing 4 to 3 days ago keeps the three fills of those days (two at 4 days, one at 3)
        // and drops the one from 2 days ago.
        pickDates(screen, today.minusDays(4), today.minusDays(3));
        assertEquals(today.minusDays(4).toString(), text(screen, R.id.start_calender));
        assertEquals(today.minusDays(3).toString(), text(screen, R.id.end_calender));
        waitUntil(() -> dataCount(deals) == 3);
        // Waiting for row 2 makes sure all three rows are bound before their dates are read.
        waitUntil(() -> row(deals, 2) != null);
        for (int i = 0; i < 3; i++) {
            String day = rowText(deals, i, R.id.tv_buss_date);
            assertTrue(day, day.equals(today.minusDays(4).toString()) || day.equals(today.minusDays(3).toString()));
        }

        pager(screen).setCurrentItem(1);
        RecyclerView entrusts = historyList(screen, HistoryEntrustFrag.class);
        waitUntil(() -> dataCount(entrusts) == 5); // the week's five orders
        // A single day, three days ago, leaves two entrusts, one in each of the two states checked
        // below.
        pickDates(screen, today.minusDays(3), today.minusDays(3));
        waitUntil(() -> dataCount(entrusts) == 2);
        waitUntil(() -> row(entrusts, 1) != null);
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            states.add(rowText(entrusts, i, R.id.tv_statu));
        }
        assertTrue(states.toString(), states.contains("撤单已报入") && states.contains("完全成交"));
    }

    // ---- 8. order checks, masks ----

    @Test
    public void orderChecksRefuseBeforeAnyRequestAndBuildTheRequest() {
        logInApp();
        logInTrade();
        Double limitUp = StubServer.get().market().limitUp(GOLD);

        // Every refusal below comes from OrderPresenter's checks, before any request is sent,
        // which the empty entrust list at the end confirms.
        TradeParamDto noAccount = buyAtLimitUp(GOLD, 1);
        noAccount.setTradeAccount("");
        assertRefused(noAccount, "没有获取到交易账号");
        assertRefused(buyAtLimitUp(GOLD, 0), "委托手数不能为空");
        TradeParamDto noLimitUp = buyAtLimitUp(GOLD, 1);
        // A limit-up price of zero counts as not received, so the order is refused.
        noLimitUp.setLimitUp(0);
        assertRefused(noLimitUp, "获取涨停价失败，无法用涨停价委托");
        TradeParamDto noLimitDown = order(GOLD, 1, 1, 1);
        noLimitDown.setEntrustType(2);
        noLimitDown.setLimitDown(0);
        assertRefused(noLimitDown, "获取跌停价失败，无法用跌停价委托");
        TradeParamDto noPrice = order(GOLD, 0, 1, 1);
        noPrice.setEntrustType(1);
        assertRefused(noPrice, "委托价格不能为空");
        assertTrue(TradeEndpoints.todayEntrusts(CLIENT).isEmpty());

        // L1: a sell to open of 2.9 lots at the limit-up price: direction 2, open, 2 lots, waiting
        TradeParamDto sell = order(GOLD, 1, 1, 2.9);
        sell.setEntrustType(1);
        sell.setEntrustPrice(limitUp);
        placeOrder(sell);
        List<Map<String, Object>> sent = TradeEndpoints.todayEntrusts(CLIENT);
        assertEquals(1, sent.size());
        // The reply's fields show how the presenter built the request: direction, open flag,
        // truncated volume and the given price.
        assertEquals(2, ((Number) sent.get(0).get("businessDirection")).intValue());
        assertEquals(0, ((Number) sent.get(0).get("positionFlag")).intValue());
        assertEquals(2L, ((Number) sent.get(0).get("entrustNumber")).longValue());
        assertEquals(limitUp, ((Number) sent.get(0).get("matchPrice")).doubleValue(), 0.001);
        assertEquals(2, ((Number) sent.get(0).get("orderType")).intValue());
    }

    /** What the order screen reads from a reply: the success dialog's side, and a close off 可平. */
    @Test
    public void anOrderReplyGivesItsSideAndItsOpenOrClose() {
        logInApp();
        logInTrade();
        // Buying two lots leaves one lot to close in the second order.
        TradingInfoInter buy = placeOrder(buyAtLimitUp(GOLD, 2)).results.get(0);
        assertEquals(0, buy.getEntrustBs()); // 买
        assertEquals(1, buy.getDirection()); // 开仓

        // Arguments are sell (1), close (2) and one lot, taken off the two lots held.
        TradeParamDto close = order(GOLD, 1, 2, 1);
        close.setEntrustType(2); // at the limit-down price: it fills at once
        TradingInfoInter sell = placeOrder(close).results.get(0);
        assertEquals(1, sell.getEntrustBs()); // 卖
        assertEquals(2, sell.getDirection()); // 平仓
    }

    /**
     * Masking works only at full length. A 19-digit card shows its first six digits, five stars
     * and its last four; an 11-digit mobile shows its first three digits, five stars and its last
     * four. A 16-digit card, a 10-digit mobile or null gives an empty string.
     */
    @Test
    public void cardAndMobileAreMaskedOnlyAtTheirFullLength() {
        TradeClientInfo info = new TradeClientInfo();
        info.setBankNo(CARD);
        info.setMobile(MOBILE);
        assertEquals("622202*****0123", info.getShowBankCardno());
        assertEquals("138*****0000", info.getShowMobile());
        info.setBankNo("6222021234567890"); // 16 digits
        info.setMobile("1380000000");
        assertEquals("", info.getShowBankCardno());
        assertEquals("", info.getShowMobile());
        info.setBankNo(null);
        info.setMobile(null);
        assertEquals("", info.getShowBankCardno());
        assertEquals("", info.getShowMobile());
    }

    /** Typing over selected digits replaces them, also at the fields' length limits. */
    @Test
    public void volumeFiltersLetSelectedDigitsBeTypedOver() {
        // Under the InputFilter contract, null means the typed text is accepted as is. Replacing
        // position 0 to 1 of "123456" with "7" keeps the length at six, so the limit of 6 must not
        // block it.
        assertNull(new IntegerInputFilter(6).filter("7", 0, 1, new SpannedString("123456"), 0, 1));
        // Likewise "1234.56" sits at four integer and two decimal digits, and replacing its first
        // digit keeps both counts.
        assertNull(new DecimalInputFilter(4, 2).filter("7", 0, 1, new SpannedString("1234.56"), 0, 1));
    }

    // ---- 9. the login interceptor ----

    @Test
    public void routesAskForTheLoginsTheirExtrasName() {
        // While logged out, the interceptor sends the route to the app login instead of its
        // target.
        ARouter.getInstance().build("/trade/icbc/verify").navigation(app); // extras 100, logged out
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logInApp();
        // With the app login but no trade login, the history route is sent to the trade login.
        ARouter.getInstance().build("/trade/history").navigation(app); // extras 101, no trade login
        assertEquals(TradeLoginAct.class.getName(), nextStarted().getComponent().getClassName());

        logInTrade();
        ARouter.getInstance().build("/trade/history").navigation(app);
        assertEquals(TradeHistoryAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers: logins, orders ----

    private void logInApp() {
        // The account API is called directly and blocks until it replies, so the user is stored
        // without going through the login screen.
        LoginRequest request = new LoginRequest();
        request.setMobile(MOBILE);
        request.setPassword(PASSWORD);
        UserManager.getInstance().setUser(ApiConfig.getApiRetrofit().create(AccountApi.class)
                .login(ApkUtils.toParams(request)).blockingFirst().getData());
        assertFalse(UserManager.getInstance().isLoggedOut());
    }

    /** The trade login as TradeLoginAct's presenter stores it. */
    private void logInTrade() {
        // The trade login is also called directly with a blocking wait, and it fails the test if
        // the server returns no client info.
        TradeLoginReq request = new TradeLoginReq();
        request.setClientId(CLIENT);
        request.setPassword(TRADE_PASSWORD);
        TradeClientInfo info = ApiConfig.getApiRetrofit().create(TradeApi.class)
                .login(ApkUtils.toParams(request)).blockingFirst().getData();
        assertNotNull(info);
        // Storing the info is what hasClientInfo, getClientId and the login interceptor read
        // later.
        TradeClientManager.getInstance().setClientInfo(info);
    }

    /** What hq's order screen (tradeType 3) receives from the trade tab and hands to OrderPresenter. */
    private static TradeParamDto order(String symbol, int entrustBs, int direction, double volume) {
        TradeParamDto param = new TradeParamDto();
        // The trade account comes from the stored client, so logInTrade must run first for the
        // order to carry CLIENT.
        param.setTradeAccount(TradeClientManager.getInstance().getClientId());
        param.setSymbol(symbol);
        param.setEntrustBs(entrustBs);
        param.setDirection(direction);
        param.setEntrustVol(volume);
        // Both limits are read from the server market at the moment of building, so later price
        // moves do not change them.
        param.setLimitUp(StubServer.get().market().limitUp(symbol));
        param.setLimitDown(StubServer.get().market().limitDown(symbol));
        return param;
    }

    /** A buy to open at the limit-up price (entrust type 2): it fills at the ask at once. */
    private static TradeParamDto buyAtLimitUp(String symbol, double volume) {
        // Entrust type 2 makes the order use its limit-up price, which is why a missing limit-up
        // is refused.
        TradeParamDto param = order(symbol, 0, 1, volume);
        param.setEntrustType(2);
        return param;
    }

    private static AreaBean area(String province, String... cities) {
        AreaBean area = new AreaBean();
        // The id is set to the name, so each province and city is identified by its own name.
        area.setId(province);
        area.setName(province);
        List<CityBean> children = new ArrayList<>();
        for (String name : cities) {
            CityBean city = new CityBean();
            city.setId(name);
            city.setName(name);
            children.add(city);
        }
        area.setChilds(children);
        return area;
    }

    /** Hands an order to OrderPresenter as the order screen does. */
    private static OrderScreen submit(TradeParamDto param) {
        // Each call makes a new presenter attached to a fresh TradeModel and the given listener;
        // handleParam runs the checks and sends the request.
        OrderScreen screen = new OrderScreen();
        OrderPresenter presenter = new OrderPresenter();
        presenter.attachView(new TradeModel(), screen);
        presenter.handleParam(param);
        return screen;
    }

    private OrderScreen placeOrder(TradeParamDto param) {
        OrderScreen screen = submit(param);
        // onViewReady marks the end of the presenter's work, and only then are the results
        // checked.
        waitUntil(() -> screen.ready);
        // The failure message lists the toasts the presenter sent, which explain a missing result.
        assertEquals(screen.toasts.toString(), 1, screen.results.size());
        return screen;
    }

    private void assertRefused(TradeParamDto param, String toast) {
        OrderScreen screen = submit(param);
        // A refusal shows as a real app toast, so it is read from ShadowToast after settling, and
        // no result may have arrived.
        settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(screen.results.isEmpty());
    }

    /** The part of hq's order screen that OrderPresenter talks to. */
    private static final class OrderScreen implements TradeInfoListener {
        final List<TradingInfoInter> results = new ArrayList<>();
        final List<String> toasts = new ArrayList<>();
        /**
         * Set by onViewReady and polled by placeOrder.
         */
        boolean ready;

        @Override
        public void setTradingInfo(TradingInfoInter info) {
            // Each reply is kept in order of arrival, so results.get(0) is the first order's
            // reply.
            results.add(info);
            // as TradeGotoOrderActivity.setTradingInfo: the trade tab refreshes
            EventBus.getDefault().post(new EventMessage<>(100003));
        }

        @Override
        public void setMarginInfo(TradeMarginInter info) {
        }

        @Override
        public void setPrice(double price) {
        }

        @Override
        public void onClear() {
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

        @Override
        public Postcard buildRoute(String route) {
            // A real postcard is returned, so any route the presenter builds navigates as it would
            // in the app.
            return ARouter.getInstance().build(route);
        }

        @Override
        public void showToast(String msg) {
            toasts.add(msg);
        }

        @Override
        public void onViewReady() {
            ready = true;
        }

        @Override
        public void onRefresh() {
        }
    }

    private static int status(String orderNo) {
        // Searches today's entrusts on the server by order number and throws AssertionError if
        // none matches, so a missing order fails the test.
        for (Map<String, Object> e : TradeEndpoints.todayEntrusts(CLIENT)) {
            if (orderNo.equals(e.get("orderNo"))) {
                return ((Number) e.get("status")).intValue();
            }
        }
        throw new AssertionError("no entrust " + orderNo);
    }

    private static double cash() {
        // The balance comes from the server's fund account rather than from a screen.
        return ((Number) TradeEndpoints.fundAccount(CLIENT).get("curAccountBalance")).doubleValue();
    }

    private static double extractable() {
        return ((Number) TradeEndpoints.fundAccount(CLIENT).get("extractableBalance")).doubleValue();
    }

    // ---- helpers: screens ----

    /**
     * The main screen's trade tab (a debug start) and its live page, which TradeFragment makes a
     * LiveFutuTradeFragment for a trade-logged-in user.
     */
    private LiveFutuTradeFragment openTradeTab() {
        // The main screen is built through setUpScreen, so tearDown destroys it as well.
        MainActivity main = setUpScreen(MainActivity.class, new Intent(app, MainActivity.class));
        LiveFutuTradeFragment live = TestEnv.tradePage(main, 0, LiveFutuTradeFragment.class);
        // Settling lets the live page's first loads finish before a test reads its lists.
        settle();
        return live;
    }

    /** Taps a menu row of the trade tab and builds the screen its route started. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T openFromTradeTab(int rowId) {
        LiveFutuTradeFragment tab = openTradeTab();
        // The row's route starts an Intent, which nextStarted picks up and build turns into a
        // screen.
        tab.getView().findViewById(rowId).performClick();
        return (T) build(nextStarted());
    }

    /** Opens a route as the app does and builds the activity from the intent ARouter started. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Postcard route) {
        // The route navigates with the application as context; the activity is created from the
        // Intent it started.
        route.navigation(app);
        return (T) build(nextStarted());
    }

    /** Builds the screen the last one started, which must be of type. */
    private <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        // A wrong class here means the previous screen started some other screen, and the test
        // fails before building it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(build(intent));
    }

    private Activity build(Intent intent) {
        try {
            // asSubclass throws if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return setUpScreen(type, intent);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T setUpScreen(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup(), so tearDown reaches it even when setup
        // throws.
        controllers.add(controller);
        // setup() drives the activity through create, start, post-create, resume and visible.
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that exact class; a null target sets a
        // static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The next activity started (routes with extras go through ARouter's interceptor thread first). */
    private Intent nextStarted() {
        // A one-element array lets the lambda store the Intent it polled, since a local variable
        // cannot be assigned inside it.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each one is handed out only
        // once.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static ViewPager pager(LiveFutuTradeFragment tab) {
        // The trade tab and the activity screens give their pagers different ids.
        return tab.getView().findViewById(R.id.custom_viewPager);
    }

    private static ViewPager pager(Activity screen) {
        return screen.findViewById(R.id.viewPager);
    }

    private static RecyclerView list(LiveFutuTradeFragment tab, Class<? extends Fragment> page) {
        // Returns the list of the first child fragment of that class and fails when none is
        // attached; that fragment's view must already exist.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycleView);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private View fragmentView(BaseAct screen, Class<? extends Fragment> page) {
        View[] view = new View[1];
        // Fragments are attached and given views asynchronously, so this polls until one of the
        // class has a view; if several match, the last wins.
        waitUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private RecyclerView historyList(BaseAct screen, Class<? extends Fragment> page) {
        // History pages wrap their list in an HRecyclerView, whose inner RecyclerView is what the
        // row helpers need.
        return ((HRecyclerView) fragmentView(screen, page).findViewById(R.id.hRecyclerView))
                .getRecyclerView();
    }

    /** Submits a transfer's "submitted to the counter" dialog. */
    private void confirmSubmittedDialog() {
        // The confirmation dialog appears only after the server replies, so it is awaited before
        // being clicked.
        waitUntil(() -> dialogWith("您的转账操作已提交至柜台，等待银行确认") != null);
        dialogWith("您的转账操作已提交至柜台，等待银行确认").findViewById(AppResources.id.dialog_confirm).performClick();
        settle();
    }

    /** The dialog on screen that shows text, or null. */
    private static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The shown-dialog list may still hold dismissed dialogs, so only a dialog that is
            // still showing and holds a TextView with the text counts.
            if (d.isShowing() && !find(d.getWindow().getDecorView(), TextView.class, text).isEmpty()) {
                return d;
            }
        }
        return null;
    }

    /** The history date bar: the range picker, from and to tapped, then 确定. */
    private void pickDates(Activity screen, LocalDate from, LocalDate to) {
        // The start day is tapped before the end day, so from must not be after to.
        screen.findViewById(R.id.ll_calender_click).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        tapDay(picker, from);
        tapDay(picker, to);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").get(0).performClick();
        settle();
    }

    private static void tapDay(Dialog picker, LocalDate day) {
        View root = picker.getWindow().getDecorView();
        TextView month = null;
        for (TextView t : find(root, TextView.class, null)) {
            // The month title is the last TextView matching the year-month pattern; if none
            // matches, month stays null.
            if (t.getText().toString().matches("\\d{4}年\\d{1,2}月")) {
                month = t;
            }
        }
        String wanted = day.getYear() + "年" + day.getMonthValue() + "月";
        // "‹" only steps back a month at a time, so the day must fall in the shown month or an
        // earlier one.
        while (!wanted.contentEquals(month.getText())) {
            find(root, TextView.class, "‹").get(0).performClick();
        }
        GridView days = find(root, GridView.class, null).get(0);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            // Calendar.MONTH counts from 0, hence the +1: March is 2 and becomes 3 to match
            // getMonthValue.
            Calendar c = ((CalendarDay) days.getAdapter().getItem(i)).getCalendar();
            if (c.get(Calendar.YEAR) == day.getYear() && c.get(Calendar.MONTH) + 1 == day.getMonthValue()
                    && c.get(Calendar.DAY_OF_MONTH) == day.getDayOfMonth()) {
                // A null view is enough here, because the grid hands only the position and id to
                // its listener.
                days.performItemClick(null, i, i);
                return;
            }
        }
        fail("no day " + day);
    }

    private static void assertProfitFollowsPrice(RecyclerView holds, double open) {
        // The row's current price column is the base of the expected profit.
        double price = Double.parseDouble(rowText(holds, 0, R.id.tv_item_up2));
        // For example, price = open + 5 expects 5000; a tolerance of 0.011 allows for a
        // two-decimal display.
        assertEquals((price - open) * 1000, rowProfit(holds), 0.011); // 1 lot of 1000 g
    }

    private static double rowProfit(RecyclerView holds) {
        View row = row(holds, 0);
        // A gain is shown with a leading "+" (say "+5000.00"), which is stripped before parsing;
        // an unbound row counts as 0, so waitUntil keeps polling.
        return row == null ? 0 : Double.parseDouble(rowText(holds, 0, R.id.tv_item_up4).replace("+", ""));
    }

    private static View row(RecyclerView list, int position) {
        // A position that is not laid out has no holder, so the list scrolls to it, settles and
        // looks again; it returns null if the row is still missing.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            settle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The row must be bound; a null row makes this throw, so callers wait on row() first.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The rows a list's adapter holds. */
    private static List<?> data(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The list's adapter must be a BaseRecyclerAdapter; a missing adapter or missing data
        // counts as no rows.
        List<?> data = adapter == null ? null : ((BaseRecyclerAdapter<?, ?>) adapter).getData();
        return data == null ? new ArrayList<>() : data;
    }

    private static int dataCount(RecyclerView list) {
        return data(list).size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into a SecurityCodeView (its transparent EditText). */
    private static void typeCode(View codeView, String code) {
        // The code view takes its input through its first EditText.
        find(codeView, EditText.class, null).get(0).setText(code);
    }

    /** A tap after the click throttle's interval, as a user's taps come. */
    private static void tap(View view) {
        // Advancing the clock past the throttle interval by 100 ms makes ClickUtils accept the tap
        // as a new one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickUtils.MIN_CLICK_INTERVAL + 100));
        view.performClick();
        // Idling the main looper runs the work the tap posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
