package com.cn.norrilor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.ui.view.MenuBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stub.server.AdsEndpoints;
import stub.server.StubServer;

/**
 * The start command (README): starts the backend stand-in, then runs the app as a device would:
 * the manifest's MAIN/LAUNCHER activity, through the Application (TestApp = App plus the device's
 * part). Time passes in real time, the main looper kept in step; every screen the app opens is
 * followed until one opens nothing more for {@link #SETTLE_MILLIS}. Each screen is printed (its
 * activity, the texts and labels it shows, the dialogs over it) and saved as
 * target/screen-&lt;Activity&gt;.png. When the last screen has a bottom menu (the main screen), each
 * of its tabs is then selected in turn and printed the same way
 * (target/screen-&lt;Activity&gt;-tab&lt;N&gt;.png), with the screen a tab opens by itself, if any.
 * Not a test: run on demand with {@code mvn -B test -Dtest=LaunchApp}.
 * <ul>
 * <li>{@code -Dlaunch.guideSeen=true}: a later run (the guide was already seen).</li>
 * <li>{@code -Dlaunch.debug=true}: a debug install (android:debuggable; TestApp sets it): the main
 * screen's third tab is 交易 instead of 发现.</li>
 * <li>{@code -Dlaunch.noAds=true}: the server has no start-up ads.</li>
 * <li>{@code -Dlaunch.settle=MILLIS}: how long a screen must stay to count as reached (8000).</li>
 * <li>{@code -Dlaunch.tabSettle=MILLIS}: how long each tab of the last screen is given to load (3000).</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static final long SETTLE_MILLIS = Long.getLong("launch.settle", 8000);
    /**
     * With 8000 a screen gets 160 steps. Time spent running looper tasks adds to the wall time.
     */
    private static final long STEP_MILLIS = 50;
    private static final long TAB_SETTLE_MILLIS = Long.getLong("launch.tabSettle", 3000);

    @Test
    public void launch() throws Exception {
        StubServer.start();
        if (Boolean.getBoolean("launch.noAds")) {
            // Set before the first screen is built, so its start-up ads request gets an empty
            // list.
            AdsEndpoints.setAds("app_startup_page", Collections.emptyList());
        }
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("launch.guideSeen")) {
            AppSettings.getInstance().setShowGuide(false);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no MAIN/LAUNCHER activity", intent);

        ActivityController<? extends Activity> screen = open(intent);
        for (int n = 1; ; n++) {
            Activity activity = screen.get();
            // The wait comes before describe, so the saved screen is the one after loading, or
            // just before it opened the next screen.
            Intent next = waitForNext(app, activity);
            describe(n, activity);
            if (next == null) {
                System.out.println("reached: " + activity.getClass().getName()
                        + (activity.isFinishing() ? " (finished, and the screen it asked for did not open:"
                        + " its route is not in the build)" : ""));
                // A finishing activity's tabs are not gone through.
                if (!activity.isFinishing()) {
                    describeTabs(app, activity);
                }
                return;
            }
            ActivityController<? extends Activity> previous = screen;
            screen = open(next);
            if (activity.isFinishing()) {
                // Only a finishing screen is torn down, and only after the next one is built. A
                // screen that did not finish stays as it is, like the one below on a back stack.
                previous.pause().stop().destroy();
            }
        }
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an intent with only an action fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Lets time pass (real time, the main looper's clock moved along) until the screen starts
     * another activity; null when it starts none within SETTLE_MILLIS.
     */
    private static Intent waitForNext(Application app, Activity activity) throws InterruptedException {
        for (long waited = 0; waited < SETTLE_MILLIS; waited += STEP_MILLIS) {
            Intent next = step(app, activity);
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** One step of real time, the main looper's clock moved along; the screen it started, if any. */
    private static Intent step(Application app, Activity activity) throws InterruptedException {
        Thread.sleep(STEP_MILLIS);
        // Sleeping lets background threads such as network replies run in real time; idleFor then
        // runs the main-looper tasks due within the same 50 ms, including those the replies
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        // The activity's own starts are checked first, then the app's. getNextStartedActivity
        // removes what it returns, so each started screen is seen only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    private static void describe(int n, Activity activity) throws Exception {
        System.out.println("screen " + n + ": " + activity.getClass().getName());
        print(activity, activity.getClass().getSimpleName());
    }

    /**
     * Selects each tab of the screen's bottom menu (MenuBarView) in turn, gives it
     * {@link #TAB_SETTLE_MILLIS} to load and prints it, then each further page of the first pager
     * it shows (the trade tab's 黄金 and 模拟); a screen the tab opens by itself (the mine tab opens
     * the login when logged out) is named, not followed.
     */
    private static void describeTabs(Application app, Activity activity) throws Exception {
        MenuBarView menu = find(activity.getWindow().getDecorView(), MenuBarView.class);
        if (menu == null) {
            return;
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            View tab = menu.getChildAt(i);
            tab.performClick();
            Intent opened = settleTab(app, activity);
            // The first shown TextView under the tab is its label; a tab with none prints an empty
            // label.
            TextView label = find(tab, TextView.class);
            System.out.println("tab " + (i + 1) + ": " + (label == null ? "" : label.getText()));
            print(activity, activity.getClass().getSimpleName() + "-tab" + (i + 1));
            if (opened != null && opened.getComponent() != null) {
                System.out.println("  opens: " + opened.getComponent().getClassName());
            }
            // Looked up in the whole window after the tab settled: the first shown pager in
            // depth-first order. Its first page was already printed as the tab, so paging starts
            // at index 1.
            ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
            for (int page = 1; pager != null && pager.getAdapter() != null
                    && page < pager.getAdapter().getCount(); page++) {
                // false: no smooth scroll, so the page is current at once.
                pager.setCurrentItem(page, false);
                settleTab(app, activity);
                System.out.println("tab " + (i + 1) + ", page " + (page + 1) + ":");
                print(activity, activity.getClass().getSimpleName() + "-tab" + (i + 1) + "-page" + (page + 1));
            }
        }
    }

    /** Gives a tab {@link #TAB_SETTLE_MILLIS} to load; the first screen it opened meanwhile, or null. */
    private static Intent settleTab(Application app, Activity activity) throws InterruptedException {
        Intent opened = null;
        // Unlike waitForNext this never stops early: later starts are taken off and dropped, so
        // they are not reported as the next tab's screen.
        for (long waited = 0; waited < TAB_SETTLE_MILLIS; waited += STEP_MILLIS) {
            Intent next = step(app, activity);
            if (opened == null) {
                opened = next;
            }
        }
        return opened;
    }

    /** The first view of the type that is shown. */
    private static <T extends View> T find(View view, Class<T> type) {
        // isShown is false when this view or any ancestor is not VISIBLE; such a subtree is
        // skipped whole.
        if (!view.isShown()) {
            return null;
        }
        // Returned before its children are searched: the first match in depth-first child order.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints what the activity shows and the dialogs shown over it, and saves its picture. */
    private static void print(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        collect(decor, shown);
        for (String line : shown) {
            System.out.println("  " + line);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps every dialog shown in this run, including dismissed ones and
            // those of other activities, so both checks are needed.
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                List<String> lines = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), lines);
                System.out.println("  dialog:");
                for (String line : lines) {
                    System.out.println("    " + line);
                }
            }
        }
        File file = new File("target", "screen-" + name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the activity's window is drawn. Dialogs have windows of their own and are not in
        // the picture.
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static Context activityOf(Context context) {
        // A dialog's context is often a wrapper around its activity. A chain that leads to no
        // Activity ends at a base context, which never equals the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** What a user sees: texts, labels of visible views, and the page of a pager. */
    private static void collect(View view, List<String> shown) {
        // getGlobalVisibleRect is false when nothing of the view is on screen, such as a pager's
        // pages that are not current; the whole subtree is then skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A TextView is listed by its text; one with empty text falls back to its content
        // description.
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            shown.add("text: " + ((TextView) view).getText());
        } else if (!TextUtils.isEmpty(view.getContentDescription())) {
            shown.add("label: " + view.getContentDescription());
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            ViewPager pager = (ViewPager) view;
            // 1-based: current item 1 of 3 pages prints "page: 2/3".
            shown.add("page: " + (pager.getCurrentItem() + 1) + "/" + pager.getAdapter().getCount());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), shown);
            }
        }
    }
}
