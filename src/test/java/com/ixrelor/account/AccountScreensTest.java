/*
 * Drives the account screens end to end: registering, logging in, resetting and changing the
 * password, editing the profile, paging messages and logging out, with replies from the server
 * TestEnv.startServer starts. Screens are reached through ARouter routes: open navigates a route
 * from the application, and opened builds the activity from the intent Robolectric recorded.
 * Replies come on other threads, so every check after a tap goes through TestEnv.waitUntil or
 * settle. The UserManager user and both TradePrefs agreement flags are reset in setUp. SMS and
 * captcha codes are read back from AccountEndpoints, not from the screens.
 */
package com.ixrelor.account;

import static com.ixrelor.base.TestEnv.find;
import static com.ixrelor.base.TestEnv.settle;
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
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.lib.WheelView;
import com.cn.norrilor.ui.MainActivity;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.cache.AccountCache;
import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.ui.ForgotPassordOrRegisterAct;
import com.ixrelor.account.ui.LoginActivity;
import com.ixrelor.account.ui.UpdatePasswordAct;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.ui.view.MenuBarView;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.HeaderFooterAdapter;
import com.ixrelor.base.utils.ClickUtils;
import com.ixrelor.trade.utils.TradePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.server.AccountEndpoints;

/**
 * The account screens as the app joins them (routes, presenters, the network layer) against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * A mobile and password that logInAsSeededUser and the agreement test log in with directly,
     * without registering first.
     */
    private static final String SEEDED_MOBILE = "13800000000";
    private static final String SEEDED_PASSWORD = "123456";

    /**
     * Routes are navigated from this context, and its shadow queues the intents the app starts;
     * started reads that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnv.startServer();
        // The user holder outlives the application between tests: start logged out.
        UserManager.getInstance().setUser(null);
        // What the app's agreement dialog stores once the user has agreed.
        TradePrefs.setComplianceLetterSigned(true);
        TradePrefs.setComplianceLetterAltSigned(true);
    }

    @Test
    public void registerWithACodeThenLogInAndAWrongPasswordIsRefused() {
        // A fresh random mobile, so this registration is unlikely to reuse a number another test
        // registered.
        String mobile = newMobile();

        // On success the app stores the new user as logged in, which the next line checks before
        // logging out again.
        submitCodeForm(ForgotPassordOrRegisterAct.TYPE_REGISTER, mobile, "pass01");

        assertEquals(mobile, UserManager.getInstance().loadUser().getMobile());
        started(ARouter.getInstance().build("/ixrelor/main")); // the new user lands on the main page
        // Logs out locally so the login screen below starts with no user.
        UserManager.getInstance().setUser(null);

        LoginActivity login = open(ARouter.getInstance().build("/account/login"));
        typeAndLogin(login, mobile, "wrong1");
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open and stores no user.
        assertFalse(login.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedOut());

        typeAndLogin(login, mobile, "pass01");
        waitUntil(login::isFinishing);
        started(ARouter.getInstance().build("/ixrelor/main"));
        UserBean user = UserManager.getInstance().loadUser();
        assertEquals(mobile, user.getMobile());
        // The token from the login answer must not be empty and must be the one AppContext now
        // holds.
        assertFalse(user.getApi_token().isEmpty());
        assertEquals(user.getApi_token(), AppContext.getInstance().getToken());
    }

    @Test
    public void aRegistrationTheServerRefusesHidesTheLoadingAgain() {
        ForgotPassordOrRegisterAct screen = open(ARouter.getInstance().build("/account/forget/password")
                .withInt(ForgotPassordOrRegisterAct.PAGE_TYPE, ForgotPassordOrRegisterAct.TYPE_REGISTER));
        type(screen, R.id.edit_phone, newMobile());
        type(screen, R.id.edit_sms_code, "000000"); // no code was sent
        type(screen, R.id.edit_password, "pass01");
        type(screen, R.id.edit_confirm_password, "pass01");
        screen.findViewById(R.id.btn_register_or_reset).performClick();

        waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Settling after the toast gives the screen time to hide its loading fragment once the
        // error has been shown.
        settle();
        Fragment loading = screen.getSupportFragmentManager().findFragmentByTag("loadingDialog");
        // A fragment still found under the tag but no longer added also counts as hidden.
        assertFalse("the loading is hidden", loading != null && loading.isAdded());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theAgreementFlagsGateTheLoginButton() {
        // With both flags cleared, taps on the login button must do nothing until both are set
        // again.
        TradePrefs.setComplianceLetterSigned(false);
        TradePrefs.setComplianceLetterAltSigned(false);
        LoginActivity login = open(ARouter.getInstance().build("/account/login"));

        typeAndLogin(login, SEEDED_MOBILE, SEEDED_PASSWORD);
        TradePrefs.setComplianceLetterSigned(true); // one of the two is not enough
        login.findViewById(R.id.btn_login).performClick();
        // Checked straight after the tap: a login that has begun shows the loading fragment at the
        // tap, so its absence means the tap was ignored.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("loadingDialog")); // login not begun
        settle();
        // No toast either, so the tap is ignored without a message rather than refused.
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(UserManager.getInstance().isLoggedOut());
        assertFalse(login.isFinishing());

        // With both flags set, the same tap now goes through and logs the seeded user in.
        TradePrefs.setComplianceLetterAltSigned(true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(SEEDED_MOBILE, UserManager.getInstance().loadUser().getMobile());
    }

    @Test
    public void loginInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = open(ARouter.getInstance().build("/account/login"));

        // Each row holds a mobile, a password and the toast expected: an empty mobile, an empty
        // password, and an 11-digit number beginning 128 that the screen rejects as a mobile.
        String[][] refused = {
                {"", SEEDED_PASSWORD, app.getString(R.string.str_phone_is_null)},
                {SEEDED_MOBILE, "", app.getString(R.string.str_password_is_null)},
                {"12800000000", SEEDED_PASSWORD, app.getString(R.string.str_enter_correct_phone)},
        };
        for (String[] input : refused) {
            typeAndLogin(login, input[0], input[1]);
            // Settling lets the toast and the hiding of the loading fragment finish before the
            // checks.
            settle();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            // the loading shown at the tap is hidden again
            Fragment loading = login.getSupportFragmentManager().findFragmentByTag("loadingDialog");
            assertFalse(loading != null && loading.isAdded());
        }

        assertEquals(3, ShadowToast.shownToastCount()); // no answer of the server came
        assertTrue(UserManager.getInstance().isLoggedOut());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theCodeButtonCountsDownAfterACodeIsSentAndNotAfterARefusal() {
        String mobile = newMobile();
        ForgotPassordOrRegisterAct screen = open(ARouter.getInstance().build("/account/forget/password")
                .withInt(ForgotPassordOrRegisterAct.PAGE_TYPE, ForgotPassordOrRegisterAct.TYPE_REGISTER));
        ImageView captcha = screen.findViewById(R.id.iv_img_code);
        TextView button = screen.findViewById(R.id.tv_get_mobile_code);
        // The captcha image is fetched over the network; waiting for it ensures that
        // lastCaptchaCode later refers to this screen's captcha.
        waitUntil(() -> captcha.getDrawable() != null);
        // Kept so that a newly fetched captcha can be told apart from this one by identity.
        Object firstImage = captcha.getDrawable();

        // A wrong captcha: refused with the server's message, the button back, a new captcha shown
        type(screen, R.id.edit_phone, mobile);
        type(screen, R.id.edit_img_password, "0000"); // no 0 among the captcha characters
        button.performClick();
        // The button is disabled at the tap, before any answer arrives.
        assertFalse(button.isEnabled());
        // A new captcha image is the sign that the refusal has been handled.
        waitUntil(() -> captcha.getDrawable() != firstImage);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // After a refusal the button is enabled again with its original label, so no countdown has
        // started.
        assertTrue(button.isEnabled());
        assertEquals(app.getString(R.string.str_send_sms_code), button.getText().toString());

        // Swapping in a virtual clock means Rx work on the computation scheduler advances only
        // when the test moves this clock. It is installed before the tap so that the countdown
        // picks it up.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            type(screen, R.id.edit_img_password, AccountEndpoints.lastCaptchaCode());
            button.performClick();
            // triggerActions runs whatever is due at virtual time zero. It is repeated while
            // polling because the countdown starts only once the code has been sent, and its first
            // value shown is 119.
            waitUntil(() -> {
                clock.triggerActions();
                return "119".contentEquals(button.getText());
            });
            assertNotNull(AccountEndpoints.lastAuthCode(mobile, AccountEndpoints.TYPE_REGISTER));
            assertFalse(button.isEnabled());

            // One virtual second later the label goes from 119 to 118.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            waitUntil(() -> "118".contentEquals(button.getText()));
            assertFalse(button.isEnabled());

            // After 1 + 118 = 119 virtual seconds the countdown has run out, so the button is
            // enabled again and shows its label.
            clock.advanceTimeBy(118, TimeUnit.SECONDS);
            waitUntil(button::isEnabled);
            assertEquals(app.getString(R.string.str_send_sms_code), button.getText().toString());
        } finally {
            // Clearing the handler restores the real computation scheduler for later tests, and it
            // is done in finally so that it also happens when an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void resetTheLoginPasswordThenLogInWithTheNewOne() {
        String mobile = newMobile();
        submitCodeForm(ForgotPassordOrRegisterAct.TYPE_REGISTER, mobile, "old001");
        UserManager.getInstance().setUser(null);

        submitCodeForm(ForgotPassordOrRegisterAct.TYPE_RESET_PASSWORD, mobile, "new001");
        // A successful reset closes the screen but does not log the user in.
        assertTrue(UserManager.getInstance().isLoggedOut());

        LoginActivity login = open(ARouter.getInstance().build("/account/login"));
        typeAndLogin(login, mobile, "new001");
        waitUntil(login::isFinishing);
        assertEquals(mobile, UserManager.getInstance().loadUser().getMobile());
    }

    @Test
    public void changeTheLoginPasswordFromTheAccountSettingsThenLogInWithTheNewOne() {
        String mobile = newMobile();
        submitCodeForm(ForgotPassordOrRegisterAct.TYPE_REGISTER, mobile, "old001");
        Activity settings = open(ARouter.getInstance().build("/account/setting"));
        // Row 1 must be the one showing 账户设置. Tapping it starts the account-settings route, whose
        // intent opened then picks up.
        clickRow(settings.findViewById(R.id.recyclerView), 1, "账户设置");
        Activity account = opened(ARouter.getInstance().build("/account/accounts/setting"));
        clickRow(account.findViewById(R.id.recyclerView), 0, "登录密码设置");

        UpdatePasswordAct update = opened(ARouter.getInstance().build("/account/updatepass"));
        type(update, R.id.edit_new_password, "new001");
        type(update, R.id.edit_old_password, "wrong1");
        update.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // Checked only after settling, once the refused request has had time to remove the loading
        // fragment.
        assertNull("the spinner is gone", update.getSupportFragmentManager().findFragmentByTag("loadingDialog"));
        shadowOf(Looper.getMainLooper()).idleFor(ClickUtils.MIN_CLICK_INTERVAL, TimeUnit.MILLISECONDS); // the tap throttle
        type(update, R.id.edit_old_password, "old001");
        update.findViewById(R.id.btn_submit).performClick();
        waitUntil(update::isFinishing);
        // Logs out locally so that both the old and the new password are tried from a fresh login
        // screen.
        UserManager.getInstance().setUser(null);

        LoginActivity login = open(ARouter.getInstance().build("/account/login"));
        typeAndLogin(login, mobile, "old001");
        // After the change the old password is refused.
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        typeAndLogin(login, mobile, "new001");
        waitUntil(login::isFinishing);
        assertEquals(mobile, UserManager.getInstance().loadUser().getMobile());
    }

    @Test
    public void theMineTabsAboutUsShowsTheAppsNameAndVersion() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MenuBarView) main.findViewById(R.id.menu_bar_view)).getChildAt(4).performClick();
        // The fifth menu-bar item opens the tab whose fragment is tagged NewSettingFrag; settling
        // lets that transaction and its list finish.
        settle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("NewSettingFrag").getView();
        clickRow(mine.findViewById(R.id.recyclerView), 0, "关于我们");

        Activity about = opened(ARouter.getInstance().build("/account/about/us"));
        assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        // The expected version line is the prefix followed by the versionName from the package
        // manager.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("版本号 V" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void changeTheNicknameSexAndLocation() {
        String mobile = newMobile();
        submitCodeForm(ForgotPassordOrRegisterAct.TYPE_REGISTER, mobile, "pass01");
        Activity screen = open(ARouter.getInstance().build("/account/set/userinfo"));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The rows' text views exist only once the list is laid out, and row 3 is the last one the
        // test uses.
        waitUntil(() -> rowText(rows, 3) != null);

        clickRow(rows, 1);
        // Tapping row 1 opens an edit dialog, which is the latest dialog shown.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(AppResources.id.dialog_editText)).setText("新昵称");
        edit.findViewById(AppResources.id.dialog_confirm).performClick();
        waitUntil(() -> "新昵称".equals(rowText(rows, 1)));

        assertEquals("女", rowText(rows, 2)); // a new user has no sex set
        clickRow(rows, 2);
        pick(ShadowDialog.getLatestDialog(), 0, -1); // 男
        waitUntil(() -> "男".equals(rowText(rows, 2)));

        clickRow(rows, 3);
        Dialog cityPicker = ShadowDialog.getLatestDialog();
        waitUntil(() -> wheels(cityPicker).get(0).getAdapter() != null); // the area list has come
        pick(cityPicker, 2, 2); // 广东省, 佛山市
        // The row shows the province and the city joined by two spaces.
        waitUntil(() -> "广东省  佛山市".equals(rowText(rows, 3)));

        // A one-element array carries the answer out of the lambda. Logging in through
        // AccountModel directly reads the server's copy of the user instead of what the screen
        // shows.
        UserBean[] onServer = new UserBean[1]; // the server's user, as a new login answers it
        new AccountModel().login(loginRequest(mobile, "pass01")).subscribe(r -> onServer[0] = r.getData());
        waitUntil(() -> onServer[0] != null);
        assertEquals("新昵称", onServer[0].getNick_name());
        // Picking the first option on the single wheel stores sex as "1".
        assertEquals("1", onServer[0].getSex());
        assertEquals("广东省", onServer[0].getProvince_title());
        assertEquals("佛山市", onServer[0].getCity_title());
    }

    @Test
    public void theMessageListPages() {
        logInAsSeededUser();
        Activity screen = open(ARouter.getInstance().build("/account/message"));
        CustomRecycleView list = ((PullToRefreshCustomRecyclerView) screen.findViewById(R.id.pullRecyclerView))
                .getCustomRecycleView();
        // The first load gives 10 rows; dataCount leaves the adapter's header and footer out of
        // the count.
        waitUntil(() -> dataCount(list) == 10);
        assertEquals(CustomRecycleView.STATE_IDLE, list.getLoadMoreState());

        // Scrolling to the last adapter position, which counts the footer, triggers the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 12 rows after the second load means it added 2, and the list then reports no more pages.
        waitUntil(() -> dataCount(list) == 12);
        assertEquals(CustomRecycleView.STATE_NO_MORE, list.getLoadMoreState());
    }

    @Test
    public void logoutClearsTheUser() {
        logInAsSeededUser();
        Activity settings = open(ARouter.getInstance().build("/account/setting"));
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // The logout row is the last one in the list.
        int last = rows.getAdapter().getItemCount() - 1;
        waitUntil(() -> rows.findViewHolderForAdapterPosition(last) != null);

        // The tap acts at once: the screen finishes and the user is cleared with no waiting.
        rows.findViewHolderForAdapterPosition(last).itemView.performClick();

        assertTrue(settings.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedOut());
        assertNull(AccountCache.loadUser());
        // After logout the token is the empty string.
        assertEquals("", AppContext.getInstance().getToken());
    }

    // ---- helpers ----

    private static String newMobile() {
        // nextInt gives a value from 0 to 99999999, padded to eight digits after 139; for example
        // 42 gives "13900000042".
        return String.format(Locale.US, "139%08d", ThreadLocalRandom.current().nextInt(100000000));
    }

    /**
     * Opens a route as the app does and builds the activity from the intent ARouter started.
     */
    private <T extends Activity> T open(Postcard route) {
        // Navigation only makes Robolectric record the intent, and opened builds the activity from
        // it.
        route.navigation(app);
        return opened(route);
    }

    /** The screen of a route the app has started (from a tap), built from its intent. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T opened(Postcard route) {
        Intent intent = started(route);
        // The destination class is the activity the route resolved to; setup runs it through
        // create, start and resume.
        T activity = Robolectric.buildActivity((Class<T>) route.getDestination(), intent).setup().get();
        settle();
        return activity;
    }

    /** The next intent the app starts for a route's screen; screens started meanwhile are passed over. */
    private Intent started(Postcard route) {
        // A route that was built but never navigated, such as one a tap started inside the app,
        // has no destination yet, and completion resolves it from the route table.
        if (route.getDestination() == null) {
            LogisticsCenter.completion(route);
        }
        String screen = route.getDestination().getName();
        Intent[] found = new Intent[1];
        // Each poll takes one intent off the queue and drops it unless it matches, so a call
        // consumes every intent up to and including the match.
        waitUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && screen.equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The register / reset screen of a page type: captcha, SMS code, password, submit; returns
     * once the screen has closed on success.
     */
    private void submitCodeForm(int pageType, String mobile, String password) {
        ForgotPassordOrRegisterAct screen = open(ARouter.getInstance().build("/account/forget/password")
                .withInt(ForgotPassordOrRegisterAct.PAGE_TYPE, pageType));
        waitUntil(() -> ((ImageView) screen.findViewById(R.id.iv_img_code)).getDrawable() != null);
        type(screen, R.id.edit_phone, mobile);
        type(screen, R.id.edit_img_password, AccountEndpoints.lastCaptchaCode());
        screen.findViewById(R.id.tv_get_mobile_code).performClick();
        // The server files codes under the page type's decimal string; for example, a page type of
        // 1 is looked up as "1".
        String codeType = String.valueOf(pageType);
        waitUntil(() -> AccountEndpoints.lastAuthCode(mobile, codeType) != null);
        type(screen, R.id.edit_sms_code, AccountEndpoints.lastAuthCode(mobile, codeType));
        type(screen, R.id.edit_password, password);
        type(screen, R.id.edit_confirm_password, password);
        screen.findViewById(R.id.btn_register_or_reset).performClick();
        waitUntil(screen::isFinishing);
    }

    private void logInAsSeededUser() {
        LoginActivity login = open(ARouter.getInstance().build("/account/login"));
        typeAndLogin(login, SEEDED_MOBILE, SEEDED_PASSWORD);
        waitUntil(login::isFinishing);
    }

    private static void typeAndLogin(Activity login, String mobile, String password) {
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Sets the text directly, so text watchers run but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static LoginRequest loginRequest(String mobile, String password) {
        LoginRequest request = new LoginRequest();
        request.setMobile(mobile);
        request.setPassword(password);
        return request;
    }

    private static String rowText(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        // Returns null while the row is not laid out, so waitUntil can poll on it.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.item_edit)).getText().toString();
    }

    private static void clickRow(RecyclerView rows, int position) {
        // The row must already be laid out; callers wait for it first.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a list's row once it shows, checking it is the one named. */
    private static void clickRow(RecyclerView rows, int position, String name) {
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // Exactly one TextView in the row must show the name, so a wrong row fails here before the
        // tap.
        assertEquals(1, find(row, TextView.class, name).size());
        row.performClick();
    }

    private static int dataCount(CustomRecycleView list) {
        // Before the first load there is no adapter, and that counts as 0 rows.
        return list.getAdapter() == null ? 0 : ((HeaderFooterAdapter) list.getAdapter()).getWrappedItemCount();
    }

    /** Chooses on an OptionsPickerView's wheels (index2 -1: one wheel) and submits. */
    private void pick(Dialog picker, int index1, int index2) {
        List<WheelView> wheels = wheels(picker);
        // The first wheel is the first WheelView found, because wheels returns them in layout
        // order.
        wheels.get(0).setCurrentItem(index1);
        if (index2 >= 0) {
            wheels.get(1).setCurrentItem(index2);
        }
        // Submits with the first view showing 确定, then settles so the dialog's result reaches the
        // screen.
        find(picker.getWindow().getDecorView(), TextView.class, "确定").get(0).performClick();
        settle();
    }

    private static List<WheelView> wheels(Dialog picker) {
        // A null text matches every WheelView, found depth-first in layout order.
        return find(picker.getWindow().getDecorView(), WheelView.class, null);
    }
}
