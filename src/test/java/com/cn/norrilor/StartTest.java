package com.cn.norrilor;

import static com.ixrelor.base.TestEnv.pass;
import static com.ixrelor.base.TestEnv.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.fastjson.JSONObject;
import com.cn.norrilor.ui.GuideActivity;
import com.cn.norrilor.ui.SplashAct;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.ui.act.BaseAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.AdsEndpoints;

/**
 * The start: the launcher's SplashAct with the stand-in's start-up ads, its timers and
 * jump_out, then the guide or /ixrelor/main, and the guide's use_now. Where a screen goes is read
 * from the route it asks ARouter for (found, or lost while MainActivity is not in the build).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Key of the start-up ad list in AdsEndpoints, used for both reading and replacing that slot.
     */
    private static final String SLOT = "app_startup_page";

    /** Routes the screen under test asked ARouter for (found or lost). */
    private final List<String> routes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        TestEnv.startServer();
        // Starts every test from the slot's default ads, which the tests then extend or empty.
        AdsEndpoints.reset();
    }

    @After
    public void tearDown() {
        AdsEndpoints.reset();
    }

    @Test
    public void withAdsTheSplashShowsTheFirstAdAndJumpOut() {
        // A second ad goes after the slot's existing ones, so the list holds at least two and the
        // image shown must come from the first.
        JSONObject second = new JSONObject();
        second.put("title", "second");
        second.put("images", "/img/missing.png");
        List<JSONObject> ads = AdsEndpoints.ads(SLOT);
        ads.add(second);
        AdsEndpoints.setAds(SLOT, ads);

        SplashAct splash = launch();
        ImageView splashView = splash.findViewById(R.id.splash_view);
        // The image view holds a BitmapDrawable only once an ad image has been set, so this waits
        // for the load.
        waitUntil("the first ad shown", () -> splashView.getDrawable() instanceof BitmapDrawable);

        Bitmap shown = ((BitmapDrawable) splashView.getDrawable()).getBitmap();
        // Samples the centre pixel, since the first ad's image is one flat colour.
        assertEquals("the first ad's image (startup_gold, #C8A24A)", 0xFFC8A24A,
                shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.jump_out).getVisibility());
        // With ads the splash waits for its timer, so it must not be finishing yet.
        assertFalse("with ads the splash stays for its timer", splash.isFinishing());
    }

    @Test
    public void withNoAdsTheSplashMovesOnWithoutJumpOut() {
        // An empty list makes the splash skip both the ad image and its timer.
        AdsEndpoints.setAds(SLOT, Collections.emptyList());

        SplashAct splash = launch();
        Intent next = waitForNextScreen(splash);

        // Default settings count as a first run, so the splash goes to the guide.
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.jump_out).getVisibility());
        // No ad was shown, so the image view never got a drawable.
        assertNull(((ImageView) splash.findViewById(R.id.splash_view)).getDrawable());
    }

    @Test
    public void aFirstRunGoesToTheGuideAndALaterRunToMain() {
        SplashAct first = launch();
        assertEquals(GuideActivity.class.getName(), waitForNextScreen(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertEquals(Collections.singletonList("/ixrelor/guide"), routes);

        // Clearing the guide flag makes the next launch count as a later run. Clearing routes
        // leaves only the second splash's route to check.
        AppSettings.getInstance().setShowGuide(false);
        routes.clear();
        SplashAct later = launch();
        // Waits for finishing rather than for a started activity: /ixrelor/main may be lost, and
        // then no intent is started. That is why the next check also accepts null.
        waitUntil("the splash to leave", later::isFinishing);
        assertEquals(Collections.singletonList("/ixrelor/main"), routes);
        Intent next = shadowOf(later).getNextStartedActivity();
        assertTrue("no guide on a later run",
                next == null || !GuideActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void jumpOutLeavesAtOnceAndTheTimerDoesNotLeaveAgain() {
        SplashAct splash = launch();
        View jumpOut = splash.findViewById(R.id.jump_out);
        waitUntil("jump_out shown", () -> jumpOut.getVisibility() == View.VISIBLE);

        assertFalse(splash.isFinishing());
        jumpOut.performClick();
        // Checked right after the click with no looper idling, so the finish cannot have come from
        // the timer.
        assertTrue("jump_out leaves on the click, not on the timer", splash.isFinishing());
        // ARouter runs the interceptors off the main thread, then opens the screen
        assertEquals(GuideActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());

        // waitForNextScreen has already taken the guide's intent off the queue, so anything still
        // queued after the timer runs out would be a second screen.
        pass(3000); // the ads timer (about 2 s) runs out
        assertNull("the timer must not open a second screen", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theGuideShowsUseNowOnlyOnItsLastPageAndUseNowClearsTheFirstRun() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        recordRoutes(guide);
        View useNow = guide.findViewById(R.id.use_now);

        // the banner turns a page every 3 s: 1, 2, 3, 4, then back to 1
        List<Integer> shown = new ArrayList<>();
        // Each pass reads use_now, then lets 3 s pass. The five readings fall on pages 1, 2, 3, 4
        // and 1 again.
        for (int page = 0; page < 5; page++) {
            shown.add(useNow.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        }
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE), shown);

        // on to page 3, then 4: each turn is posted 3 s after the last one ran, and the pager's scroll
        // lets the clock run on a frame or two, so the turns come a few ms later each time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 * 2 + 500));
        assertEquals(View.VISIBLE, useNow.getVisibility());
        // Still a first run until use_now is clicked.
        assertTrue(AppSettings.getInstance().isShowGuide());
        useNow.performClick();
        assertFalse(AppSettings.getInstance().isShowGuide());
        assertTrue(guide.isFinishing());
        assertEquals(Collections.singletonList("/ixrelor/main"), routes);
    }

    /** The launcher's start: the manifest's MAIN/LAUNCHER activity, as LaunchApp opens it. */
    private SplashAct launch() {
        // Resolves the launcher intent from the package manager, so the test starts the splash
        // with the intent the launcher would use.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the whole start-up lifecycle up to resumed before the routes are wrapped.
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, intent).setup().get();
        recordRoutes(splash);
        return splash;
    }

    /**
     * BaseAct's navigationCallback only logs (and only in debug builds); it is wrapped so the
     * routes the screen asks for are kept.
     */
    private void recordRoutes(Activity activity) {
        try {
            // The field is declared on BaseAct, so it is looked up there and read from the
            // subclass instance.
            Field field = BaseAct.class.getDeclaredField("navigationCallback");
            field.setAccessible(true);
            NavigationCallback original = (NavigationCallback) field.get(activity);
            field.set(activity, new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    // Found and lost routes are both recorded, so a route to a screen missing from
                    // the build still counts as where the splash went.
                    routes.add(postcard.getPath());
                    // Each call is passed on to the original callback, so the activity behaves as
                    // it did before the wrap.
                    original.onFound(postcard);
                }

                @Override
                public void onLost(Postcard postcard) {
                    routes.add(postcard.getPath());
                    original.onLost(postcard);
                }

                @Override
                public void onArrival(Postcard postcard) {
                    original.onArrival(postcard);
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                    original.onInterrupt(postcard);
                }
            });
        } catch (ReflectiveOperationException e) {
            // Turns a reflection failure into a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    private Intent waitForNextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the one returned is kept in
        // the array rather than asked for again.
        waitUntil("the next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
