/*
 * Drives the app's screens under Robolectric against StubServer. Each test builds an activity with
 * Robolectric.buildActivity and clicks its views, then waits with waitUntil for the asynchronous
 * results. It then asserts on the screens started, the fragments shown, or what the server or
 * local stores hold. setUp runs before every test, so each one starts logged out with the consent
 * and compliance prompts already settled. Tests that swap a server route or the API settings put
 * them back in finally, so later tests see the defaults again.
 */
package com.cn.norrilor;

import static com.ixrelor.base.TestEnv.find;
import static com.ixrelor.base.TestEnv.step;
import static com.ixrelor.base.TestEnv.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.norrilor.ui.H5Act;
import com.cn.norrilor.ui.MainActivity;
import com.cn.norrilor.ui.SchameFilterAct;
import com.cn.norrilor.ui.SearchAct;
import com.cn.norrilor.ui.SplashAct;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.cache.AccountCache;
import com.ixrelor.account.ui.LoginActivity;
import com.ixrelor.account.ui.frag.FindFrag;
import com.ixrelor.base.ui.act.BaseH5Act;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.ui.view.MenuBarView;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.demotrade.ui.frag.DemoTradeNotLoginFrag;
import com.ixrelor.hq.bean.SearchHistoryBean;
import com.ixrelor.hq.dao.SearchHistoryRepository;
import com.ixrelor.hq.ui.KLineDetailAct;
import com.ixrelor.trade.ui.frag.LiveFutureNoLoginFrag;
import com.ixrelor.trade.utils.TradePrefs;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stub.server.AdsEndpoints;
import stub.server.Endpoint;
import stub.server.StubServer;

/**
 * The app shell against the backend stand-in: the launcher to the main screen and its
 * tabs, the first-run consent dialog, scheme links, the search screen, the H5 page, the login and
 * deep-link reactions of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreensTest {

    /**
     * The Robolectric application of this test. nextScreen reads its shadow too, because screens
     * started through the application context land there and not on an activity's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server is started before any state is reset, so later calls in the test find it
        // running. Clearing the user makes the mine tab read as logged out. Marking the agreement
        // as shown and both compliance letters as signed keeps their dialogs from covering the
        // screens; the consent test clears the flag again to get its dialog.
        TestEnv.startServer();
        UserManager.getInstance().setUser(null);
        AccountCache.saveAgreementShown(true);
        TradePrefs.setComplianceLetterSigned(true);
        TradePrefs.setComplianceLetterAltSigned(true);
    }

    @Test
    public void theLauncherReachesTheMainScreenAndEachTabShowsItsPage() {
        // With the guide off and an empty list for the startup page, SplashAct is expected to go
        // straight to MainActivity, as the next assertion checks.
        AppSettings.getInstance().setShowGuide(false);
        AdsEndpoints.setAds("app_startup_page", Collections.emptyList());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume, so the splash has started
        // its next screen by the time nextScreen looks for it.
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, launcher).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        MenuBarView menu = main.findViewById(R.id.menu_bar_view);
        // The fifth label reads as logged out because setUp cleared the user.
        assertEquals(Arrays.asList("自选", "行情", "发现", "资讯", "未登录"), tabLabels(menu));
        // each tab: its fragment shown, with what the stand-in serves it
        String[][] tabs = {
                {"OptionalFrag", "现货黄金"},        // the hot-word marquee
                {"HQFrag", "黄金延期"},              // the market list
                {"FindFrag", null},                 // a web page, checked by its url
                {"LibStrategyFrag", "白银突破30美元关口，创近年新高"},
                {"NewSettingFrag", "关于我们"},
        };
        // The rows of tabs follow the menu's child order: row i is clicked as child i. Rows with a
        // text wait until that text shows among the visible texts of the tab's fragment. The
        // discover row has no text and instead waits for its WebView's url.
        for (int i = 0; i < tabs.length; i++) {
            menu.getChildAt(i).performClick();
            Fragment tab = shown(main, tabs[i][0]);
            if (tabs[i][1] != null) {
                String text = tabs[i][1];
                waitUntil(text + " on " + tabs[i][0], () -> texts(tab.getView()).contains(text));
            } else {
                WebView web = find(tab.getView(), WebView.class, null).get(0);
                waitUntil("the discover page", () -> web.getUrl() != null && web.getUrl().startsWith(
                        "http://localhost:18765/h5/find"));
            }
            // After each click, every other tab's fragment is either not yet created (null) or
            // created and hidden, so only the clicked tab is visible.
            for (String[] other : tabs) {
                Fragment hidden = main.getSupportFragmentManager().findFragmentByTag(other[0]);
                assertTrue("one tab at a time", hidden == tab || hidden == null || !hidden.isVisible());
            }
        }
        // the mine tab asks a logged-out user to log in
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
    }

    /** A debug install's main screen: 交易 in 发现's place, its live and demo pages. */
    @Test
    @Config(application = TestApp.Debug.class)
    public void aDebugStartShowsTheTradeTabWithItsLiveAndDemoPages() {
        // TestApp.Debug marks the install as debuggable, which turns the third tab into the trade
        // tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuBarView menu = main.findViewById(R.id.menu_bar_view);
        assertEquals(Arrays.asList("自选", "行情", "交易", "资讯", "未登录"), tabLabels(menu));

        // The trade tab's pager is expected to hold the logged-out live page at position 0 and the
        // logged-out demo page at position 1.
        TestEnv.tradePage(main, 0, LiveFutureNoLoginFrag.class);
        TestEnv.tradePage(main, 1, DemoTradeNotLoginFrag.class);
        // FindFrag is never created in a debug start, not merely hidden.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FindFrag"));
    }

    @Test
    public void theDiscoverTabShowsThePageOfTheServerTheAppCalls() throws Exception {
        // The port is moved off the default so that the loaded url proves the page address comes
        // from ApiConfig's settings. For example, with a default of P, the server now listens on P
        // + 100.
        int port = StubServer.DEFAULT_HTTP_PORT + 100;
        // Forces ApiConfig to load its settings, so that the static field read next is filled.
        ApiConfig.getSetting(ApiConfig.DEFAULT_URL_NAME); // the shipped settings, loaded
        Properties settings = (Properties) field(ApiConfig.class, null, "settings");
        // A copy of the loaded settings, kept so that finally can restore them.
        Properties shipped = (Properties) settings.clone();
        // The default server is stopped before one is started on the moved HTTP port; the socket
        // port stays at its default.
        StubServer.get().stop();
        StubServer.start(port, StubServer.DEFAULT_SOCKET_PORT);
        try {
            // Every setting has ":" plus the default port replaced by ":" plus the moved port. A
            // value naming host:P becomes host:P+100, and values without the port are unchanged.
            for (String name : shipped.stringPropertyNames()) {
                settings.setProperty(name, shipped.getProperty(name)
                        .replace(":" + StubServer.DEFAULT_HTTP_PORT, ":" + port));
            }
            // The main screen is built only after the settings are rewritten, so the discover tab
            // reads the moved address.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((MenuBarView) main.findViewById(R.id.menu_bar_view)).getChildAt(2).performClick();
            WebView web = find(shown(main, "FindFrag").getView(), WebView.class, null).get(0);
            waitUntil("the discover page", () -> web.getUrl() != null
                    && web.getUrl().startsWith("http://localhost:" + port + "/h5/find"));
            // the page's 搜索品种与资讯 link calls the JS bridge, which opens the route
            FindFrag.JsInterface bridge = (FindFrag.JsInterface) shadowOf((android.webkit.WebView) web.getView())
                    .getJavascriptInterface("jsObj");
            // Calls the bridge method the page would call. The app route is expected to start
            // SearchAct from the main screen.
            bridge.jump("ixrelor://app/ixrelor/search");
            assertEquals(SearchAct.class.getName(), nextScreen(main).getComponent().getClassName());
        } finally {
            // Writes every shipped key back over the rewritten values.
            settings.putAll(shipped);
            // The moved server is stopped and the default one restarted, so later tests reach the
            // usual port.
            StubServer.get().stop();
            TestEnv.startServer();
        }
    }

    @Test
    public void theConsentDialogStaysUntilItsBoxIsTickedAndItsLinksOpenTheAgreement() {
        // With the flag cleared, the main screen is expected to show the consent dialog as it is
        // created.
        AccountCache.saveAgreementShown(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        View confirm = content.findViewById(R.id.dialog_confirm);
        CheckBox box = content.findViewById(R.id.dialog_check_box);

        // A confirm without the box ticked only toasts. The dialog stays and the flag stays false.
        confirm.performClick();
        assertEquals("请阅读协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(AccountCache.isAgreementShown());

        // 《用户协议》 opens the address fetched from the stand-in (/sys/getAgreement)
        waitUntil("the agreement fetched", () -> UserManager.getInstance().getAgreement() != null);
        // The first ClickableSpan in the link text is taken as the user-agreement link. Its click
        // starts H5Act with the url fetched before.
        TextView links = content.findViewById(R.id.dialog_non_text);
        Spanned text = (Spanned) links.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(links);
        Intent h5 = nextScreen(main);
        assertEquals(H5Act.class.getName(), h5.getComponent().getClassName());
        assertEquals(UserManager.getInstance().getAgreement().getUser_agreement(), h5.getStringExtra("url"));

        // Ticking the box makes the same confirm dismiss the dialog and save the flag.
        box.setChecked(true);
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(AccountCache.isAgreementShown());
        // Resetting the shadow's dialog record means the check below only sees dialogs of the next
        // main screen.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Either no dialog was created, or one was created but not shown.
        assertTrue("no dialog once agreed", ShadowDialog.getLatestDialog() == null
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSchemeLinkOpensTheScreenOfItsPath() {
        // A VIEW intent with the BROWSABLE category, as a browser sends it. The package manager
        // resolves it by the manifest's filters to SchameFilterAct.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ixrelor://app/hq/kline/detail?symbol=XAUUSD"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SchameFilterAct.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The resolved class is set explicitly so Robolectric can build the activity from this
        // intent.
        link.setClass(app, SchameFilterAct.class);
        SchameFilterAct filter = Robolectric.buildActivity(SchameFilterAct.class, link).setup().get();

        // The filter activity finishes itself once it has forwarded the link.
        assertTrue(filter.isFinishing());
        Intent opened = nextScreen(filter);
        assertEquals(KLineDetailAct.class.getName(), opened.getComponent().getClassName());
        // The query parameter symbol is handed on as an extra of the same name.
        assertEquals("XAUUSD", opened.getStringExtra("symbol"));
    }

    @Test
    public void aSearchSavesItsHistoryAndReachesTheCurrentTab() {
        // The store is cleared so that the history afterwards holds exactly this search.
        SearchHistoryRepository.clearSearchHistory();
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        TextView button = search.findViewById(R.id.optional_cancel);
        // The hot words load asynchronously; the test waits for them so the search starts on a
        // loaded screen.
        waitUntil("the hot words", () -> ((ViewGroup) search.findViewById(R.id.auto_hot_search))
                .getChildCount() > 0);

        ((EditText) search.findViewById(R.id.et_search)).setText("现货黄金");
        // Once the field holds text, the cancel button's label is the search string.
        assertEquals(app.getString(R.string.search), button.getText().toString());
        button.performClick();

        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_view).getVisibility());
        assertEquals(Collections.singletonList("现货黄金"), historyNames());
        TextView symbol = search.findViewById(R.id.item_optional_name);
        // contentEquals is used because getText returns a CharSequence. The wait covers the
        // asynchronous search result.
        waitUntil("the symbol found", () -> "现货黄金".contentEquals(symbol.getText()));
        assertEquals("XAUUSD", ((TextView) search.findViewById(R.id.item_optional_name_cn))
                .getText().toString());

        // 更多行情 turns to the market tab of the results
        search.findViewById(R.id.more_hq).performClick();
        step();
        // Position 1 of the results pager is the market page.
        assertEquals(1, ((ViewPager) search.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void clearingTheHistoryEmptiesTheListAndTheStore() {
        SearchHistoryRepository.clearSearchHistory();
        // Two saves in order; the later one is expected first in the shown list.
        SearchHistoryRepository.saveSearchHistory(new SearchHistoryBean("原油"));
        SearchHistoryRepository.saveSearchHistory(new SearchHistoryBean("黄金"));
        SearchAct search = Robolectric.buildActivity(SearchAct.class).setup().get();
        ViewGroup history = search.findViewById(R.id.auto_search_history);
        waitUntil("the history shown", () -> history.getChildCount() == 2);
        assertEquals("newest first", Arrays.asList("黄金", "原油"), texts(history));

        search.findViewById(R.id.iv_search_history_clear).performClick();
        // Clearing is checked without waiting, so the list must be emptied during the click
        // itself.
        assertEquals(0, history.getChildCount());
        assertTrue(historyNames().isEmpty());
    }

    @Test
    public void theH5PageLoadsItsUrlWithTheUsersParametersAndShowsThePageTitle() {
        // Logs in first, so the H5 page has a token to append.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get());
        String page = "http://localhost:18765/h5/find";
        H5Act h5 = Robolectric.buildActivity(H5Act.class, new Intent(app, H5Act.class).putExtra("url", page))
                .setup().get();
        WebView web = h5.findViewById(R.id.webView);
        Uri loaded = Uri.parse(web.getUrl());

        // The page's parameters are appended after "?&", so the given url stays a prefix of the
        // loaded one.
        assertTrue(web.getUrl().startsWith(page + "?&"));
        // Uri.getQueryParameter still finds the parameters after the empty pair that the "?&"
        // leaves.
        assertEquals(AppContext.getInstance().getToken(), loaded.getQueryParameter("api_token"));
        assertEquals("official", loaded.getQueryParameter("channel"));
        // No engine under Robolectric reads the page; the title is handed over as the WebView does.
        shadowOf((android.webkit.WebView) web.getView()).getWebChromeClient()
                .onReceivedTitle((android.webkit.WebView) web.getView(), "发现");
        // The handed-over title is expected in the title bar's visible texts.
        assertTrue(texts(h5.findViewById(R.id.titleView)).contains("发现"));
        // the page's JS bridge opens app routes
        ((BaseH5Act.JsInterface) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface(BaseH5Act.JS_NAME))
                .jump("ixrelor://app/ixrelor/search");
        assertEquals(SearchAct.class.getName(), nextScreen(h5).getComponent().getClassName());
    }

    @Test
    public void loggingInTurnsTheMineTabToMineAndA401LogoutBackToLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuBarView menu = main.findViewById(R.id.menu_bar_view);
        // Index 4 is the mine tab, labelled as logged out at the start.
        assertEquals("未登录", tabLabels(menu).get(4));

        // Clicking the mine tab while logged out starts the login screen. That intent is used to
        // build LoginActivity, as the app would.
        menu.getChildAt(4).performClick();
        Intent loginIntent = nextScreen(main);
        logIn(Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get());
        // The label changes asynchronously after the login, so the test waits for it.
        waitUntil("the mine tab's label", () -> "我的".equals(tabLabels(menu).get(4)));
        assertEquals("the other tabs keep theirs", Arrays.asList("自选", "行情", "发现", "资讯"),
                tabLabels(menu).subList(0, 4));

        // the token no longer valid: the watch list's request gets a 401 and logs the user out
        StubServer.get().sessions().revoke(AppContext.getInstance().getToken());
        // Leaving the watch-list tab and coming back makes it request again, now with the revoked
        // token.
        menu.getChildAt(1).performClick();
        menu.getChildAt(0).performClick();
        // The 401 of that request logs the user out, and the mine label returns to its logged-out
        // text.
        waitUntil("the mine tab's label after the 401", () -> "未登录".equals(tabLabels(menu).get(4)));
        assertTrue(UserManager.getInstance().isLoggedOut());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loggedOutTheWatchListIsAskedForOnceAndALoginStays() throws Exception {
        // The watch-list endpoint; routes are keyed by method and path, as in "POST " + path.
        String path = "/api/v1/optional/list";
        // The registered endpoint is read by reflection, both to delegate to it and to restore it
        // in finally.
        Endpoint list = ((Map<String, Endpoint>) field(StubServer.class, StubServer.get(), "routes"))
                .get("POST " + path);
        AtomicInteger asked = new AtomicInteger();
        CompletableFuture<Void> loggedIn = new CompletableFuture<>();
        AtomicBoolean holding = new AtomicBoolean();
        // counts the requests; once holding, one sent logged out is answered after the login, and
        // with the 401 of a call that needs the user
        StubServer.get().route("POST", path, r -> {
            asked.incrementAndGet();
            // Only requests sent with no token are held, and only after holding is set. Such a
            // request blocks the server thread until loggedIn completes.
            if (holding.get() && r.token() == null) {
                loggedIn.join();
                r.requireUser();
            }
            // Every request, held or not, is still answered by the original endpoint unless
            // requireUser has ended it first.
            return list.handle(r);
        });
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MenuBarView menu = main.findViewById(R.id.menu_bar_view);
            // Five seconds of a logged-out start; at most three requests in that time shows the
            // list is not polled while there is no user.
            TestEnv.pass(5000);
            assertTrue(asked + " requests in 5 s", asked.get() <= 3);

            holding.set(true);
            // The count before the tab switch, so the wait below sees a request sent from now on.
            int before = asked.get();
            menu.getChildAt(1).performClick();
            menu.getChildAt(0).performClick(); // the watch list shown again asks again
            waitUntil("a logged-out request", () -> asked.get() > before);
            // the user stored as the login screen stores it, before that request is answered
            LoginRequest request = new LoginRequest();
            request.setMobile("13800000000");
            request.setPassword("123456");
            // Logs in through the API directly and blocks for the reply. This stores the user
            // while the held request is still unanswered.
            UserManager.getInstance().setUser(ApiConfig.getApiRetrofit().create(AccountApi.class)
                    .login(ApkUtils.toParams(request)).blockingFirst().getData());
            // Releases the held request, which is now answered after the login.
            loggedIn.complete(null);
            TestEnv.pass(1000);
            // The late 401 of a request sent without a token must not log out the user who logged
            // in meanwhile.
            assertFalse(UserManager.getInstance().isLoggedOut());
        } finally {
            // Completing here frees a held server thread if the test failed before the login;
            // completing an already completed future has no effect.
            loggedIn.complete(null);
            // Puts the original endpoint back for later tests.
            StubServer.get().route("POST", path, list);
        }
    }

    @Test
    public void aDeepLinkOpensItsTabAndPage() {
        // The controller is kept so that newIntent can deliver a second intent to the same running
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // the form the app's own links and pushes hand to the running main screen (singleTask)
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("index", 3).putExtra("childIndex", 2));
        // index 3 selects the fourth tab, LibStrategyFrag, and childIndex 2 selects its third
        // page.
        Fragment strategy = shown(main, "LibStrategyFrag");
        ViewPager pages = find(strategy.getView(), ViewPager.class, null).get(0);
        waitUntil("its third page", () -> pages.getCurrentItem() == 2);
        // The first tab, shown at start, is hidden once the deep link switches tabs.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("OptionalFrag").isVisible());

        // a push's jumpInfo: an app link opened by the main screen
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("jumpInfo", "ixrelor://app/hq/kline/detail?symbol=XAUUSD")).setup().get();
        // The jumpInfo link is opened as the scheme filter opens it: KLineDetailAct with the
        // symbol as an extra.
        Intent opened = nextScreen(pushed);
        assertEquals(KLineDetailAct.class.getName(), opened.getComponent().getClassName());
        assertEquals("XAUUSD", opened.getStringExtra("symbol"));
    }

    @Test
    public void aStartWithNotificationsOffAsksToTurnThemOn() {
        // Notifications are reported off through the shadow before the main screen starts.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("通知权限"));
    }

    /** A field of owner (null: a static field of type), read by reflection. */
    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on type itself, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The seeded user 10001 logs in through the app's login screen. */
    private void logIn(LoginActivity login) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        // The login request is asynchronous, so the test waits until the login screen finishes.
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("the login", login::isFinishing);
        // the main screen it opens, taken off the started screens so that a later nextScreen sees its own
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    /**
     * The names in the order the store returns them.
     */
    private static List<String> historyNames() {
        List<String> names = new ArrayList<>();
        for (SearchHistoryBean bean : SearchHistoryRepository.loadSearchHistories()) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * Each menu child holds its label in a view with id title.
     */
    private static List<String> tabLabels(MenuBarView menu) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            labels.add(((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return labels;
    }

    /** The texts of the shown TextViews under view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A null view or one not VISIBLE yields an empty list, so hidden subtrees add nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Subclasses such as EditText and Button count as TextViews and add their text too.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The fragment of a tab once it is shown. */
    private static Fragment shown(MainActivity main, String tag) {
        // A one-element array lets the lambda hand out the fragment it found.
        Fragment[] tab = new Fragment[1];
        waitUntil(tag + " shown", () -> (tab[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && tab[0].isVisible());
        return tab[0];
    }

    /** The next screen the activity (or the app for it) starts. */
    private Intent nextScreen(Activity activity) {
        // The activity's shadow is checked first, then the application's. Each
        // getNextStartedActivity call takes one intent off its queue, so a later call sees the
        // next one.
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // A component is required, so an intent that names no activity class fails here rather
        // than at the caller's getComponent.
        assertNotNull(next[0].getComponent());
        return next[0];
    }
}
