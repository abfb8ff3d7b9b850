package com.ixrelor.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.norrilor.ui.MainActivity;
import com.cn.norrilor.ui.frag.TradeFragment;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.ui.view.MenuBarView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.firefox.dianjin.R;
import stub.server.StubServer;

/**
 * Test support: the backend stand-in on this machine, the library started the way the app
 * starts it, and the screen tests' waiting and looking up.
 */
public final class TestEnv {

    private TestEnv() {
    }

    /**
     * Starts the stub server on its default HTTP and socket ports and returns it, so a test can
     * move its market.
     */
    public static StubServer startServer() {
        return StubServer.start(StubServer.DEFAULT_HTTP_PORT, StubServer.DEFAULT_SOCKET_PORT);
    }

    /**
     * Initialises AppContext on the Robolectric application, as the app does at start-up.
     */
    public static void initApp() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication(), false, "test", false);
    }

    /** Real time passes (network, socket, Rx timers) with the main looper's clock kept in step. */
    public static void step() {
        // Real time has to pass for network and socket threads, while the paused main looper only
        // moves when told to.
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting it go on after a short step.
            throw new AssertionError(e);
        }
        // Advances the main looper's clock by the same 20 ms, so tasks posted with delays due in
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public static void pass(long millis) {
        // Loops on the wall clock; each step adds 20 ms to the looper, so the looper clock can
        // fall behind when steps take longer. Zero or less runs no step.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            step();
        }
    }

    /** Lets the main looper and the network run for a moment. */
    public static void settle() {
        pass(300);
    }

    public static void waitUntil(BooleanSupplier condition) {
        waitUntil("the condition", condition);
    }

    public static void waitUntil(String what, BooleanSupplier condition) {
        // The looper is idled before each check so the condition sees work already posted. It is
        // checked before the 30 s deadline, so a condition that holds at the deadline still
        // passes. fail() throws and ends the loop.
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

    /** The views of a type under view, in order; with text, only the TextViews showing it. */
    public static <V extends View> List<V> find(View view, Class<V> type, String text) {
        List<V> found = new ArrayList<>();
        // A text is only for TextView types: with any other type the cast throws.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add(type.cast(view));
        }
        // Depth first, parent before its children, so the list follows the drawing order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type, text));
            }
        }
        return found;
    }

    /**
     * MainActivity's 交易 tab (a debug start shows it) on one of its pages, as a user picks them:
     * 0 黄金 (live), 1 模拟 (demo). Waits until that page is a fragment of the type with its view.
     */
    public static <T extends Fragment> T tradePage(MainActivity main, int page, Class<T> type) {
        ((MenuBarView) main.findViewById(R.id.menu_bar_view)).getChildAt(MainActivity.TAB_TRADE).performClick();
        // The tab click can add TradeFragment later, so it is looked up by tag only after the
        // wait.
        FragmentManager fragments = main.getSupportFragmentManager();
        String tag = TradeFragment.class.getSimpleName();
        waitUntil("the trade tab", () -> fragments.findFragmentByTag(tag) != null);
        TradeFragment trade = (TradeFragment) fragments.findFragmentByTag(tag);
        trade.selectTab(page);
        ViewPager pager = trade.getView().findViewById(R.id.viewpager);
        waitUntil(type.getSimpleName() + " on the trade tab", () -> {
            // Until the pager creates it, the adapter can hold no fragment, another fragment, or
            // one without a view.
            Fragment shown = ((TabPagerAdapter) pager.getAdapter()).getFragment(page);
            return type.isInstance(shown) && shown.getView() != null;
        });
        return type.cast(((TabPagerAdapter) pager.getAdapter()).getFragment(page));
    }
}
