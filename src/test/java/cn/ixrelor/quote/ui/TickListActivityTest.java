/*
 * Robolectric tests of the tick list reached from a hold's detail screen. openFromTheMinuteChart
 * opens that screen on tab 0, waits for its FragLineChat, clicks ll_fenbi and builds
 * TickListActivity from the intent this starts. The paging test scrolls to the end until the
 * load-more state is STATE_NO_MORE, then checks the footer and that the last row shows the
 * server's oldest tick. The other test hands one tick to the activity directly. Waiting steps the
 * main looper, and tearDown destroys every activity in opened and disconnects the shared socket.
 */
package cn.ixrelor.quote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.ui.frag.FragLineChat;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.HeaderFooterAdapter;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.ui.TradeHoldDetailAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * The tick list (明细) that the minute chart opens: the stand-in's ticks newest first, a page
 * more each time the list is scrolled to its end, until the stand-in answers 407 (no older
 * ticks).
 */
@RunWith(RobolectricTestRunner.class)
public class TickListActivityTest {

    private static final String SYMBOL = "XAUUSD";
    /** Ticks per page of the stand-in. */
    private static final int PAGE = 50;

    private StubServer server;
    /**
     * Every controller built here, so tearDown can pause, stop and destroy each one even when a
     * test fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestEnv.startServer();
        TestEnv.initApp();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void theTickListPagesBackToTheStandInsOldestTick() {
        TickListActivity act = openFromTheMinuteChart();
        CustomRecycleView list = act.recyclerView;
        HeaderFooterAdapter rows = (HeaderFooterAdapter) list.getAdapter();
        // The wrapped count covers tick rows only, since the footer follows them. Exactly PAGE
        // (50) rows plus at least one laid-out child means the first page arrived and was bound.
        waitUntil("the first page", () -> rows.getWrappedItemCount() == PAGE && list.getChildCount() > 0);

        // each scroll to the end asks for the page before the oldest row
        int pages = 1;
        while (list.getLoadMoreState() != CustomRecycleView.STATE_NO_MORE) {
            int before = rows.getWrappedItemCount();
            list.scrollToPosition(rows.getItemCount() - 1);
            waitUntil("page " + (pages + 1), () -> rows.getWrappedItemCount() > before
                    || list.getLoadMoreState() == CustomRecycleView.STATE_NO_MORE);
            int added = rows.getWrappedItemCount() - before;
            // Only a pass that added rows counts as a page. The last page may be short, so 137
            // ticks arrive as 50, 50 and 37, but no page exceeds PAGE.
            if (added > 0) {
                pages++;
                assertTrue("page " + pages + " adds " + added, added <= PAGE);
            }
            assertTrue("pages", pages < 1000);
        }
        int count = rows.getWrappedItemCount();
        // More than two pages means at least three loaded, so the server held over 100 ticks and
        // older pages were asked for at least twice.
        assertTrue(pages > 2);

        // the list ends with "no more", and asks for nothing more
        list.scrollBy(0, -200);
        list.scrollBy(0, 1_000_000);
        idle(300);
        assertEquals(count, rows.getWrappedItemCount());
        assertEquals(CustomRecycleView.STATE_NO_MORE, list.getLoadMoreState());
        // The footer sits at adapter position count, one past the last tick row, and must show its
        // load_finish view.
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(count);
        assertNotNull(footer);
        assertEquals(View.VISIBLE, footer.itemView.findViewById(AppResources.id.load_finish).getVisibility());

        // the last row is the stand-in's oldest tick
        Map<String, Object> oldest = server.market().ticks(SYMBOL, null, Integer.MAX_VALUE).get(0);
        // Ticks are listed newest first, so row count - 1 must hold the first entry of the
        // server's full tick list for the symbol.
        RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(count - 1);
        assertNotNull(last);
        TextView price = last.itemView.findViewById(QuoteResourceIds.id.tv_price);
        assertEquals(String.valueOf(((Number) oldest.get("strike")).doubleValue()), price.getText().toString());
    }

    /** A tick without a price type gets no direction; its row still shows the open-interest change. */
    @Test
    public void aTickWithoutPriceTypeShowsOnlyItsOpenInterestChange() {
        TickListActivity act = openFromTheMinuteChart();
        CustomRecycleView list = act.recyclerView;
        HeaderFooterAdapter rows = (HeaderFooterAdapter) list.getAdapter();
        waitUntil("the first page", () -> rows.getWrappedItemCount() == PAGE && list.getChildCount() > 0);

        TickInfo tick = new TickInfo();
        tick.setTm(System.currentTimeMillis());
        tick.setStrike(1900.5);
        tick.setVolChange(3.0);
        tick.setBearChange(1.0);
        act.showNoMoreTicks();
        act.showTicks(Collections.singletonList(tick), true);
        idle(100);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        TextView nature = row.itemView.findViewById(QuoteResourceIds.id.tv_xingzhi);
        assertEquals("开", nature.getText().toString());
    }

    /** 明细 on the minute chart of a hold's detail screen (tab 0) opens the tick list. */
    private TickListActivity openFromTheMinuteChart() {
        // Index 0 opens the detail screen on the minute chart's tab. The setting is static and
        // keeps this value after the test.
        IndicatorSettings.setCycleIndex(0);
        TradeHoldInfo hold = new TradeHoldInfo();
        hold.setContract_id(SYMBOL);
        hold.setDights(2);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), TradeHoldDetailAct.class)
                .putExtra("symbolEntity", hold);
        ActivityController<TradeHoldDetailAct> holdController = Robolectric.buildActivity(TradeHoldDetailAct.class, detail).setup();
        opened.add(holdController);
        TradeHoldDetailAct holdAct = holdController.get();
        FragLineChat[] line = new FragLineChat[1];
        waitUntil("the minute chart", () -> {
            for (Fragment f : holdAct.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragLineChat && f.getView() != null) {
                    line[0] = (FragLineChat) f;
                    return true;
                }
            }
            return false;
        });
        line[0].getView().findViewById(QuoteResourceIds.id.ll_fenbi).performClick();

        // Robolectric only records the started intent. It must name TickListActivity and carry the
        // symbol, and the activity is then built from it by hand.
        Intent intent = shadowOf(holdAct).getNextStartedActivity();
        assertEquals(TickListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(SYMBOL, intent.getStringExtra("symbol"));
        ActivityController<TickListActivity> controller = Robolectric.buildActivity(TickListActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Steps until ms of wall-clock time have passed. Each step sleeps at least 2 ms and advances
     * the looper 16 ms, so idle(300) runs at most 150 steps and moves the looper clock up to 2.4
     * s.
     */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * Checks the condition before each step, so one that is already true returns with no stepping.
     * After 30 s of wall-clock time it fails, naming what was awaited.
     */
    private static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            step();
        }
    }
}
