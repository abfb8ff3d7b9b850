package cn.ixrelor.quote.ui.frag;

import static com.ixrelor.base.TestEnv.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.ixrelor.quote.bean.tools.LineObj;
import cn.ixrelor.quote.bean.tools.PointObj;
import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.bean.tools.ToolsLine;
import cn.ixrelor.quote.chart.proxy.KLineDrawProxy;
import cn.ixrelor.quote.chart.proxy.MinuteChartProxy;
import cn.ixrelor.quote.chart.treemap.MapLayoutView;
import cn.ixrelor.quote.chart.treemap.model.MapCell;
import cn.ixrelor.quote.chart.treemap.model.TreeNode;
import cn.ixrelor.quote.indicator.IndicatorSettings;

import com.alibaba.fastjson.JSON;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.ui.TradeHoldDetailAct;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.Market;
import stub.server.StubServer;

/**
 * The two chart pages as the app hosts them: the tabs of a hold's detail screen
 * (TradeHoldDetailAct, opened with the hold as TradeHoldFrag opens it), tab 0 the minute chart
 * FragLineChat, the others FragStickChat with the tab's cycle. Candles come from the stand-in
 * (/api/quote/minute, /api/quote/kline, channel 7 of the quote socket).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
public class ChartFragmentsTest {

    private static final String SYMBOL = "XAUUSD";
    /**
     * Tab 7 of k_line_tab_value: day candles (a new one, which reloads the chart, comes once a day
     * only).
     */
    private static final int TAB_DAY = 7;
    private static final int CYCLE = 1440;
    /** Candles per K-line page of the stand-in. */
    private static final int PAGE = 200;

    private StubServer server;
    private final List<ActivityController<TradeHoldDetailAct>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestEnv.startServer();
        TestEnv.initApp();
    }

    @After
    public void tearDown() {
        for (ActivityController<TradeHoldDetailAct> c : opened) {
            c.pause().stop().destroy();
        }
        IndicatorSettings.setCycleIndex(0);
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void lineChartDrawsTheStandInsMinuteCandles() throws IOException {
        FragLineChat line = fragment(open(0), FragLineChat.class);
        waitUntil("minute candles", () -> line.lastCandle() != null);

        assertSame(line.chartProxy, line.minuteView.getChartProxy());
        MinuteChartProxy proxy = line.chartProxy;
        // msg of /api/quote/minute: the day's sessions; the candles start with the first one
        String[] session = proxy.timeRangeText.split(",")[0].split("-");
        long first = Long.parseLong(session[0]);
        KCandleObj firstCandle = proxy.getCandleAt(0);
        assertEquals(first, firstCandle.getCtm());
        Map<String, Object> standIn = server.market().candles(SYMBOL, 1, first, first, 1).get(0);
        assertEquals(((Number) standIn.get("open")).doubleValue(), firstCandle.getOpen(), 1e-9);
        // one candle a minute up to the current one
        KCandleObj last = line.lastCandle();
        long now = System.currentTimeMillis() / 1000;
        assertTrue(last.getCtm() <= now && last.getCtm() > now - 180);
        assertSame(last, proxy.getCandleAt((int) ((last.getCtm() - first) / 60)));
        // the tick panel: each cell of a row shows its value whole
        waitUntil("ticks", () -> line.recyclerView.getChildCount() > 1);
        frame(line.getView());
        for (TextView cell : TestEnv.find(line.recyclerView, TextView.class, null)) {
            float room = cell.getWidth() - cell.getTotalPaddingLeft() - cell.getTotalPaddingRight();
            assertTrue(cell.getText() + " whole", cell.getPaint().measureText(cell.getText().toString()) <= room);
        }

        savePng(line.getView(), "line-chart.png");
    }

    @Test
    public void stickChartDrawsTheStandInsKLines() throws IOException {
        FragStickChat stick = fragment(open(TAB_DAY), FragStickChat.class);
        waitUntil("day candles", () -> stick.getLastCandle() != null);

        assertSame(stick.chartProxy, stick.kLineView.getChartProxy());
        KLineDrawProxy proxy = stick.chartProxy;
        // one page of the stand-in's day candles, oldest first, up to the current one
        KCandleObj newest = stick.getLastCandle();
        List<Map<String, Object>> page = server.market().candles(SYMBOL, CYCLE, Long.MIN_VALUE, newest.getCtm(), PAGE);
        assertEquals(PAGE, page.size());
        assertSame(newest, proxy.getCandleAt(PAGE - 1));
        assertNull(proxy.getCandleAt(PAGE));
        for (int i : new int[]{0, PAGE / 2, PAGE - 2}) {
            assertEquals(((Number) page.get(i).get("ctm")).longValue(), proxy.getCandleAt(i).getCtm());
            assertEquals(((Number) page.get(i).get("high")).doubleValue(), proxy.getCandleAt(i).getHigh(), 1e-9);
        }
        assertEquals(Market.periodStart(CYCLE, System.currentTimeMillis()), newest.getCtm(), CYCLE * 60);

        savePng(stick.getView(), "stick-chart.png");
    }

    @Test
    public void draggingPastTheLeftEdgeLoadsTheOlderPageInFront() {
        FragStickChat stick = fragment(open(TAB_DAY), FragStickChat.class);
        waitUntil("day candles", () -> stick.getLastCandle() != null);
        KLineDrawProxy proxy = stick.chartProxy;
        KCandleObj oldest = proxy.getCandleAt(0);
        KCandleObj newest = stick.getLastCandle();

        toTheLeftEdge(stick);
        assertNull(proxy.getCandleAt(PAGE));
        KCandleObj shown = pullPastTheLeftEdge(stick);

        // the page before the oldest candle, in front of it; nothing else moved
        assertSame(oldest, proxy.getCandleAt(PAGE));
        assertSame(newest, stick.getLastCandle());
        assertNull(proxy.getCandleAt(2 * PAGE));
        List<Map<String, Object>> older = server.market().candles(SYMBOL, CYCLE, Long.MIN_VALUE, oldest.getCtm() - 1, PAGE);
        assertEquals(((Number) older.get(0).get("ctm")).longValue(), proxy.getCandleAt(0).getCtm());
        assertEquals(((Number) older.get(PAGE - 1).get("ctm")).longValue(), proxy.getCandleAt(PAGE - 1).getCtm());
        assertEquals(oldest.getCtm() - CYCLE * 60, proxy.getCandleAt(PAGE - 1).getCtm());
        // the chart still shows the candles it showed
        assertSame(shown, proxy.getCandleAt(proxy.indexOfPrice(rightEdge(proxy))));

        // a line drawn over the oldest candles stays on them when the next page comes in front
        toTheLeftEdge(stick);
        place(stick, Strategy.Trendline, 0.4f, 0.6f, 0.6f, 0.4f);
        LineObj line = proxy.getToolsLines().get(0).getLines().get(0);
        long lineStart = line.getStartPoint().getTime();
        long lineEnd = line.getEndPoint().getTime();
        assertTrue(lineStart < proxy.getCandleAt(PAGE).getCtm());
        pullPastTheLeftEdge(stick);
        assertSame(oldest, proxy.getCandleAt(2 * PAGE));
        assertEquals(lineStart, line.getStartPoint().getTime());
        assertEquals(lineEnd, line.getEndPoint().getTime());
    }

    @Test
    public void aNewCandleOnChannel7ReloadsTheChart() {
        TradeHoldDetailAct act = open(0);
        FragLineChat line = fragment(act, FragLineChat.class);
        waitUntil("minute candles", () -> line.lastCandle() != null);

        // the candle of another symbol, another cycle, or the current candle again: no reload
        KCandleObj current = line.lastCandle();
        post(candle("XAGUSD", 1, current.getCtm() + 60));
        post(candle(SYMBOL, 5, current.getCtm() + 60));
        post(candle(SYMBOL, 1, current.getCtm()));
        assertSame(current, line.lastCandle());
        // a newer 1-minute candle: the minute chart loads again
        post(candle(SYMBOL, 1, current.getCtm() + 60));
        waitUntil("minute chart reloaded", () -> line.lastCandle() != current);

        // the day tab subscribes its cycle on channel 7; the stand-in's pushes reach it
        ((ViewPager) act.findViewById(com.ixrelor.trade.R.id.viewpager)).setCurrentItem(TAB_DAY);
        FragStickChat stick = fragment(act, FragStickChat.class);
        waitUntil("day candles", () -> stick.getLastCandle() != null);
        CandleListener pushed = new CandleListener(CYCLE);
        EventBus.getDefault().register(pushed);
        try {
            waitUntil("a pushed day candle", () -> {
                server.quotes().pushCandles();
                return pushed.candle != null;
            });
        } finally {
            EventBus.getDefault().unregister(pushed);
        }
        assertEquals(SYMBOL, pushed.candle.getSymbol());

        KCandleObj last = stick.getLastCandle();
        post(candle(SYMBOL, 1, last.getCtm() + CYCLE * 60));
        post(candle(SYMBOL, CYCLE, last.getCtm()));
        assertSame(last, stick.getLastCandle());
        // the minute chart is no longer shown and ignores its candles
        KCandleObj lineLast = line.lastCandle();
        post(candle(SYMBOL, 1, lineLast.getCtm() + 60));
        assertSame(lineLast, line.lastCandle());

        post(candle(SYMBOL, CYCLE, last.getCtm() + CYCLE * 60));
        waitUntil("K-line chart reloaded", () -> stick.getLastCandle() != last);
        assertEquals(PAGE, countCandles(stick.chartProxy));
    }

    @Test
    public void drawingToolLinesArePlacedByTwoTouchesAndKept() {
        FragStickChat stick = fragment(open(TAB_DAY), FragStickChat.class);
        waitUntil("day candles", () -> stick.getLastCandle() != null);
        KLineDrawProxy proxy = stick.chartProxy;
        View tools = stick.mDrawTools;
        frame(stick.kLineView);
        assertEquals(View.GONE, tools.getVisibility());
        float left = proxy.getLeftMargin() + proxy.getPlotWidth() * 0.3f;
        float right = proxy.getLeftMargin() + proxy.getPlotWidth() * 0.7f;
        float high = proxy.getAxisPadding() + proxy.getMainChartHeight() * 0.3f;
        float low = proxy.getAxisPadding() + proxy.getMainChartHeight() * 0.7f;
        KCandleObj leftCandle = proxy.getCandleAt(proxy.indexOfPrice(left));
        KCandleObj rightCandle = proxy.getCandleAt(proxy.indexOfPrice(right));
        assertTrue(leftCandle.getCtm() < rightCandle.getCtm());

        // trend line: from the first touch to the second, at the prices touched
        place(stick, Strategy.Trendline, 0.3f, 0.7f, 0.7f, 0.3f);
        // horizontal line: the first touch puts it; the second, away from it, changes nothing
        place(stick, Strategy.Horizontal, 0.3f, 0.3f, 0.7f, 0.7f);
        // Fibonacci (high): from the low of the first candle touched to the high of the second
        place(stick, Strategy.FibonacciHigh, 0.3f, 0.3f, 0.7f, 0.7f);

        assertEquals(View.GONE, tools.getVisibility());
        assertNull(stick.mDrawTools.getLines());
        List<ToolsLine> kept = proxy.getToolsLines();
        assertEquals(3, kept.size());
        assertLine(kept.get(0), Strategy.Trendline, leftCandle.getCtm(), proxy.valueAt(low),
                rightCandle.getCtm(), proxy.valueAt(high));
        assertLine(kept.get(1), Strategy.Horizontal, leftCandle.getCtm(), proxy.valueAt(high), 0, 0);
        assertLine(kept.get(2), Strategy.FibonacciHigh, leftCandle.getCtm(), leftCandle.getLow(),
                rightCandle.getCtm(), rightCandle.getHigh());
        frame(stick.kLineView);
        assertEquals(3, proxy.getToolsLines().size());
    }

    @Test
    public void aToolsDragThatStartsOnTheOldestCandleGetsItsEndPointFurtherOn() {
        FragStickChat stick = fragment(open(TAB_DAY), FragStickChat.class);
        waitUntil("day candles", () -> stick.getLastCandle() != null);
        KLineDrawProxy proxy = stick.chartProxy;
        toTheLeftEdge(stick);
        drag(stick.kLineView, 100, 160, stick.kLineView.getHeight() / 3f); // its whole slot on the chart
        float oldest = proxy.toPixels(new PointObj(proxy.getCandleAt(0).getCtm(), 0))[0];
        while (proxy.indexOfPrice(oldest) > 0) {
            oldest--; // the left part of its slot
        }
        assertTrue(oldest > proxy.getLeftMargin());
        float later = proxy.getLeftMargin() + proxy.getPlotWidth() * 0.5f;
        float y = proxy.getAxisPadding() + proxy.getMainChartHeight() * 0.5f;
        stick.onStrategyChanged(Strategy.FibonacciHigh);
        float second = proxy.toPixels(new PointObj(proxy.getCandleAt(1).getCtm(), 0))[0];

        // the touch puts the start point; its first move goes to the oldest candle, where no end
        // point can go, and the next one leaves it
        long t = SystemClock.uptimeMillis();
        touch(stick.mDrawTools, MotionEvent.ACTION_DOWN, t, t, second, y);
        touch(stick.mDrawTools, MotionEvent.ACTION_MOVE, t, t + 100, oldest, y + 60);
        assertNull(stick.mDrawTools.getLines().get(0).getEndPoint());
        touch(stick.mDrawTools, MotionEvent.ACTION_MOVE, t, t + 200, later, y);
        touch(stick.mDrawTools, MotionEvent.ACTION_UP, t, t + 300, later, y);
        assertEquals(proxy.getCandleAt(proxy.indexOfPrice(later)).getCtm(),
                stick.mDrawTools.getLines().get(0).getEndPoint().getTime());
    }

    @Test
    public void aFibonacciToolOffTheLoadedCandlesLeavesTheChartDrawn() {
        FragStickChat stick = fragment(open(TAB_DAY), FragStickChat.class);
        waitUntil("day candles", () -> stick.getLastCandle() != null);
        KLineDrawProxy proxy = stick.chartProxy;
        frame(stick.kLineView);
        place(stick, Strategy.FibonacciHigh, 0.3f, 0.3f, 0.7f, 0.7f);

        // its first point on the day before the oldest candle loaded, its levels still on the chart
        LineObj line = proxy.getToolsLines().get(0).getLines().get(0);
        line.getStartPoint().setTime(proxy.getCandleAt(0).getCtm() - CYCLE * 60);
        Bitmap drawn = frame(stick.kLineView);
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // the candles are drawn after the tools: rising ones in the up colour
        assertTrue("candles drawn", Arrays.stream(pixels).anyMatch(p -> p == proxy.getUpColor()));
    }

    @Test
    public void aChartPageTurnedWhileItsLoadingShowsIsBuiltAgain() {
        FragStickChat stick = fragment(open(TAB_DAY), FragStickChat.class);
        stick.showDefaultLoading();

        ActivityController<TradeHoldDetailAct> screen = opened.get(opened.size() - 1);
        screen.recreate();
        assertNotNull(fragment(screen.get(), FragStickChat.class));
    }

    @Test
    public void aTreeMapSizedBeforeItGetsItsCellsLaysThemOut() {
        MapLayoutView map = new MapLayoutView(RuntimeEnvironment.getApplication());
        map.layout(0, 0, 300, 200);
        MapCell cell = new MapCell("XAUUSD", 1, 0);
        map.setMappableItems(new TreeNode[]{cell});
        assertEquals(300, cell.getBounds().width(), 0.5);
    }

    // ----------------------------------------------------------------------------------------

    /** Candles of one cycle from the quote socket (EventMessage 2005). */
    public static class CandleListener {
        private final int cycle;
        volatile KCandleObj candle;

        CandleListener(int cycle) {
            this.cycle = cycle;
        }

        @Subscribe
        public void onEvent(EventMessage<?> msg) {
            if (msg.getCode() == SocketManager.CODE_KLINE && ((KCandleObj) msg.getData()).getCycle() == cycle) {
                candle = (KCandleObj) msg.getData();
            }
        }
    }

    /** The hold's detail screen on a tab, as TradeHoldFrag opens it for a row. */
    private TradeHoldDetailAct open(int tab) {
        IndicatorSettings.setCycleIndex(tab);
        TradeHoldInfo hold = new TradeHoldInfo();
        hold.setContract_id(SYMBOL);
        hold.setDights(2);
        hold.setBusiness_direction(1);
        hold.setPosition(1);
        hold.setAmount_per_hand(100);
        hold.setPosition_average(server.market().price(SYMBOL));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeHoldDetailAct.class)
                .putExtra("symbolEntity", hold);
        ActivityController<TradeHoldDetailAct> controller = Robolectric.buildActivity(TradeHoldDetailAct.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The page of that type the user sees. */
    private static <T extends Fragment> T fragment(TradeHoldDetailAct act, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(type.getSimpleName() + " shown", () -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getUserVisibleHint() && f.isResumed() && f.getView() != null) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** A candle of channel 7 as SocketManager posts it (the socket's JSON read into KCandleObj). */
    private KCandleObj candle(String symbol, int cycle, long ctm) {
        Map<String, Object> data = server.market().candle(symbol, cycle);
        data.put("ctm", ctm);
        return JSON.parseObject(JSON.toJSONString(data), KCandleObj.class);
    }

    private static void post(KCandleObj candle) {
        EventBus.getDefault().post(new EventMessage<>(SocketManager.CODE_KLINE, candle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int countCandles(KLineDrawProxy proxy) {
        int n = 0;
        while (proxy.getCandleAt(n) != null) {
            n++;
        }
        return n;
    }

    private static void assertLine(ToolsLine kept, Strategy strategy, long startTime, double startValue,
                                   long endTime, double endValue) {
        assertEquals(strategy, kept.getStrategy());
        LineObj line = kept.getLines().get(0);
        assertEquals(startTime, line.getStartPoint().getTime());
        assertEquals(startValue, line.getStartPoint().getValue(), 1e-6);
        PointObj end = line.getEndPoint();
        if (endTime == 0) {
            assertNull(end);
        } else {
            assertNotNull(end);
            assertEquals(endTime, end.getTime());
            assertEquals(endValue, end.getValue(), 1e-6);
        }
    }

    /**
     * A drawing tool chosen on the chart page, two touches on the drawing layer (at fractions of
     * the plot's width and the main chart's height), and the tool put away: the chart keeps the
     * line.
     */
    private static void place(FragStickChat stick, Strategy strategy, float x1, float y1, float x2, float y2) {
        KLineDrawProxy proxy = stick.chartProxy;
        stick.onStrategyChanged(strategy);
        assertEquals(View.VISIBLE, stick.mDrawTools.getVisibility());
        for (float[] p : new float[][]{{x1, y1}, {x2, y2}}) {
            tap(stick.mDrawTools, proxy.getLeftMargin() + proxy.getPlotWidth() * p[0],
                    proxy.getAxisPadding() + proxy.getMainChartHeight() * p[1]);
        }
        stick.onReset();
    }

    /**
     * Drags the chart right (towards older candles) until its oldest candle is on it, in drags
     * too short (180 px) to load more.
     */
    private static void toTheLeftEdge(FragStickChat stick) {
        KLineDrawProxy proxy = stick.chartProxy;
        View chart = stick.kLineView;
        frame(chart);
        for (int i = 0; i < 40 && !oldestShown(proxy); i++) {
            drag(chart, 100, 280, chart.getHeight() / 3f);
            frame(chart);
        }
        assertTrue(oldestShown(proxy));
    }

    private static boolean oldestShown(KLineDrawProxy proxy) {
        return proxy.toPixels(new PointObj(proxy.getCandleAt(0).getCtm(), 0))[0] > proxy.getLeftMargin();
    }

    /**
     * With the oldest candle at the left edge, drags on past it by more than the 200 px the chart
     * needs to load the page before; returns the candle that was at the right edge then.
     */
    private static KCandleObj pullPastTheLeftEdge(FragStickChat stick) {
        KLineDrawProxy proxy = stick.chartProxy;
        KCandleObj oldest = proxy.getCandleAt(0);
        drag(stick.kLineView, 100, stick.kLineView.getWidth() - 100, stick.kLineView.getHeight() / 3f);
        KCandleObj shown = proxy.getCandleAt(proxy.indexOfPrice(rightEdge(proxy)));
        waitUntil("the older page", () -> proxy.getCandleAt(0) != oldest);
        frame(stick.kLineView);
        return shown;
    }

    private static float rightEdge(KLineDrawProxy proxy) {
        return proxy.getContentWidth() - proxy.getRightMargin() - 1;
    }

    /**
     * One finger from x0 to x1 in steps, the chart drawn after each, held still before it lifts
     * (no fling).
     */
    private static void drag(View view, float x0, float x1, float y) {
        long down = SystemClock.uptimeMillis();
        long t = down;
        float x = x0;
        touch(view, MotionEvent.ACTION_DOWN, down, t, x, y);
        while (x + 60 <= x1) {
            x += 60;
            t += 100;
            touch(view, MotionEvent.ACTION_MOVE, down, t, x, y);
            frame(view);
        }
        touch(view, MotionEvent.ACTION_UP, down, t + 500, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch: down and up at one place. */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, x, y);
        touch(view, MotionEvent.ACTION_UP, t, t + 50, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Draws the view once, as a frame on the screen does. */
    private static Bitmap frame(View view) {
        assertTrue("laid out", view.getWidth() > 0 && view.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The chart page as drawn, into the build folder (target/charts/…), when Robolectric draws
     * for real (graphics mode NATIVE, e.g. -Drobolectric.graphicsMode=NATIVE).
     */
    private static void savePng(View view, String name) throws IOException {
        Bitmap bitmap = frame(view);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        // <build dir>/test-classes/cn/ixrelor/quote/ui/frag/ChartFragmentsTest.class
        File dir = new File(ChartFragmentsTest.class.getResource("ChartFragmentsTest.class").getPath());
        for (int i = 0; i < 7; i++) {
            dir = dir.getParentFile();
        }
        dir = new File(dir, "charts");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
