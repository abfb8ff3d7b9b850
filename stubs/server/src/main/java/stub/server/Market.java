package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Prices of the symbols in data/symbols.json. step() moves every price by a bounded random walk
 * (within ±5% of yesterdayClose and inside the TD limit prices, rounded to the symbol's digits);
 * tick() gives a TickInfo-shaped map, candle() the current candle of a cycle (minutes).
 * <p>
 * History: each cycle's first candle is made when the cycle is first used (the app's K-line
 * cycles at start): 1-minute candles by a seeded random walk that ends at the price of that
 * moment, longer cycles by joining those minutes (or days). Candles before it are generated
 * backwards from its open (seeded by symbol, cycle and time, so the same on every call; at most
 * MAX_HISTORY of them), then live candles follow as ticks arrive. candles() pages through all of
 * it, ticks() through the live ticks and, before them, four ticks made from each 1-minute candle.
 * Tick ids are the tick times in ms (13 digits, so the app's String compare orders them).
 */
public class Market {
    /** Farthest a price may drift from yesterdayClose. */
    private static final double MAX_DRIFT = 0.05;
    /** Cycles (minutes) tracked from the start: the app's K-line tabs. */
    private static final int[] CYCLES = {1, 5, 15, 30, 60, 240, 1440, 10080, 43200};
    /** Most generated candles of a cycle before its first live candle. */
    public static final int MAX_HISTORY = 3000;
    /** Most live candles kept per cycle once they closed. */
    private static final int MAX_CLOSED = 5000;
    /** Most live ticks kept per symbol. */
    private static final int MAX_TICKS = 10000;
    /** Average volume of a minute (the live walk adds 1..20 every 500 ms). */
    private static final double VOLUME_PER_MINUTE = 1260;
    /** Pull of generated prices back towards yesterdayClose, per candle. */
    private static final double REVERSION = 0.03;
    /** Calendar cycles (day, week, month) follow China time. */
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    private final Map<String, JSONObject> info = new LinkedHashMap<>();
    private final Map<String, State> states = new LinkedHashMap<>();
    private final Random random = new Random(20240601L);

    private static class State {
        double last;
        double yesterdayClose;
        double volume;
        long tickId;
        long tm;
        double volChange;
        double bearChange;
        int priceType = 1;
        int askAmount = 10;
        int bidAmount = 10;
        /** cycle (minutes) -> current candle */
        final Map<Integer, JSONObject> candles = new HashMap<>();
        /** cycle (minutes) -> the candles before the current one */
        final Map<Integer, History> histories = new HashMap<>();
        /** live ticks, oldest first */
        final ArrayDeque<TickRec> ticks = new ArrayDeque<>();
    }

    /** One tick as sent (the fields of tick() that change). */
    private static final class TickRec {
        long id;
        double price;
        double ask;
        double askAmount;
        double bidAmount;
        double volChange;
        double bearChange;
        double volume;
        int priceType;
    }

    /** Candles of one cycle of a symbol before its current candle. */
    private final class History {
        final String symbol;
        final int cycle;
        /** ctm of the cycle's first live candle and when it was made (ms). */
        final long firstCtm;
        final long createdMs;
        /** open, high, low, close, vol of the first candle as made (its period up to createdMs) */
        final double[] first;
        /** live candles that ended, oldest first */
        final List<JSONObject> closed = new ArrayList<>();
        /** generated candles before firstCtm, newest first: ctm, open, high, low, close, vol */
        final List<double[]> generated = new ArrayList<>();
        final Random rnd;
        final long bandFrom;

        History(String symbol, int cycle, long createdMs, double[] first) {
            this.symbol = symbol;
            this.cycle = cycle;
            this.createdMs = createdMs;
            this.firstCtm = periodStart(cycle, createdMs);
            this.first = first;
            this.rnd = new Random(seed(symbol, cycle, firstCtm));
            this.bandFrom = periodStart(1440, createdMs);
        }

        /** The i-th generated candle before firstCtm (0 = the one just before), or null. */
        double[] generated(int i) {
            while (generated.size() <= i && generated.size() < MAX_HISTORY) {
                long ctm;
                double close;
                if (generated.isEmpty()) {
                    ctm = firstCtm;
                    close = first[0];
                } else {
                    double[] next = generated.get(generated.size() - 1);
                    ctm = (long) next[0];
                    close = next[1];
                }
                long prev = periodStart(cycle, (ctm - 1) * 1000);
                double[] c = makeCandle(symbol, rnd, close, sigma(cycle), VOLUME_PER_MINUTE * cycle, prev >= bandFrom);
                generated.add(new double[]{prev, c[0], c[1], c[2], c[3], c[4]});
            }
            return i < generated.size() ? generated.get(i) : null;
        }
    }

    public Market() {
        long now = System.currentTimeMillis();
        for (Object o : JSON.parseArray(readData("symbols.json"))) {
            JSONObject row = (JSONObject) o;
            String symbol = row.getString("symbol");
            info.put(symbol, row);
            State s = new State();
            s.last = row.getDoubleValue("price");
            s.yesterdayClose = row.getDoubleValue("yesterdayClose");
            s.tm = now;
            s.tickId = now;
            states.put(symbol, s);
            for (int cycle : CYCLES) {
                current(symbol, s, cycle, now);
            }
            JSONObject day = s.candles.get(1440);
            s.volume = day.getDoubleValue("vol");
            s.volChange = 0;
            s.bearChange = 0;
            record(symbol, s);
        }
    }

    /**
     * A data file: class path resource /stubdata/NAME, else stubs/server/data/NAME from the
     * working directory (or the directory in system property stub.data).
     */
    public static String readData(String name) {
        try (InputStream in = open(name)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name + ": " + e, e);
        }
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = Market.class.getResourceAsStream("/stubdata/" + name);
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(System.getProperty("stub.data", "stubs/server/data"), name));
    }

    public synchronized List<String> symbols() {
        return new ArrayList<>(info.keySet());
    }

    public synchronized boolean has(String symbol) {
        return info.containsKey(symbol);
    }

    /**
     * The data row of a symbol (DetailSymbolInfo fields plus price, spread, limitPercent) with
     * the current lastPrice, ask, bid, yestodayPrice, limitUp and limitDown; null if unknown.
     */
    public synchronized JSONObject symbolInfo(String symbol) {
        JSONObject row = info.get(symbol);
        if (row == null) {
            return null;
        }
        JSONObject copy = row.clone();
        State s = states.get(symbol);
        copy.put("lastPrice", s.last);
        copy.put("ask", ask(symbol));
        copy.put("bid", bid(symbol));
        copy.put("yestodayPrice", s.yesterdayClose);
        copy.put("tm", s.tm);
        copy.put("volume", s.volume);
        Double up = limitUp(symbol);
        Double down = limitDown(symbol);
        if (up != null) {
            copy.put("limitUp", up);
            copy.put("limitDown", down);
        }
        return copy;
    }

    public synchronized int digits(String symbol) {
        return info.get(symbol).getIntValue("digits");
    }

    /** Last (= bid) price. */
    public synchronized double price(String symbol) {
        return states.get(symbol).last;
    }

    public synchronized double bid(String symbol) {
        return states.get(symbol).last;
    }

    public synchronized double ask(String symbol) {
        return askOf(symbol, states.get(symbol).last);
    }

    public synchronized double yesterdayClose(String symbol) {
        return states.get(symbol).yesterdayClose;
    }

    /** TD symbols only (limitPercent in the data), else null. */
    public synchronized Double limitUp(String symbol) {
        Double pct = info.get(symbol).getDouble("limitPercent");
        return pct == null ? null : round(symbol, states.get(symbol).yesterdayClose * (1 + pct / 100));
    }

    public synchronized Double limitDown(String symbol) {
        Double pct = info.get(symbol).getDouble("limitPercent");
        return pct == null ? null : round(symbol, states.get(symbol).yesterdayClose * (1 - pct / 100));
    }

    /** Puts a price (rounded to digits) as the new last price, e.g. to drive a test. */
    public synchronized void setPrice(String symbol, double price) {
        State s = states.get(symbol);
        double p = round(symbol, price);
        s.priceType = p >= s.last ? 1 : 2;
        s.last = p;
        s.volChange = 1;
        s.bearChange = 0;
        nextTick(s);
        s.volume += 1;
        updateCandles(symbol, s);
        record(symbol, s);
    }

    /** Moves every symbol one step. */
    public synchronized void step() {
        for (String symbol : info.keySet()) {
            State s = states.get(symbol);
            double point = point(symbol);
            double move = Math.max(point, s.last * 0.0002) * random.nextGaussian();
            double p = round(symbol, s.last + move);
            double[] band = band(symbol);
            if (p > band[1] || p < band[0]) {
                p = round(symbol, s.last - move); // reflect back inside the band
            }
            s.priceType = p >= s.last ? 1 : 2;
            s.last = p;
            s.volChange = 1 + random.nextInt(20);
            s.bearChange = random.nextInt((int) s.volChange * 2 + 1) - s.volChange;
            s.volume += s.volChange;
            s.askAmount = 1 + random.nextInt(50);
            s.bidAmount = 1 + random.nextInt(50);
            nextTick(s);
            updateCandles(symbol, s);
            record(symbol, s);
        }
    }

    /**
     * TickInfo-shaped map: symbol, lastPrice, strike, ask, bid, askAmount, bidAmount, digits,
     * yesterdayClose, id, tm (ms), volume, workingTime, limitUpPrice, limitDownPrice (TD only),
     * priceType (1 up/buy, 2 down/sell), volChange, bearChange.
     */
    public synchronized Map<String, Object> tick(String symbol) {
        return tickMap(symbol, states.get(symbol).ticks.peekLast());
    }

    /**
     * Ticks with an id (= time in ms) below beforeId (null or empty: the newest), oldest first, at
     * most count: the live ticks, then before them ticks made from the 1-minute candles. Empty
     * when there are no more.
     */
    public synchronized List<Map<String, Object>> ticks(String symbol, String beforeId, int count) {
        State s = states.get(symbol);
        long before = Long.MAX_VALUE;
        if (beforeId != null && !beforeId.trim().isEmpty()) {
            before = Long.parseLong(beforeId.trim());
        }
        List<TickRec> out = new ArrayList<>();
        Iterator<TickRec> it = s.ticks.descendingIterator();
        while (it.hasNext() && out.size() < count) {
            TickRec t = it.next();
            if (t.id < before) {
                out.add(t);
            }
        }
        long limit = Math.min(before, s.ticks.peekFirst().id);
        History h = history(symbol, s, 1);
        long oldest = h.firstCtm - MAX_HISTORY * 60L;
        for (long m = periodStart(1, limit - 1); out.size() < count && m >= oldest; m -= 60) {
            List<TickRec> made = madeTicks(symbol, s, h, m);
            for (int i = made.size() - 1; i >= 0 && out.size() < count; i--) {
                if (made.get(i).id < limit) {
                    out.add(made.get(i));
                }
            }
        }
        Collections.reverse(out);
        List<Map<String, Object>> list = new ArrayList<>();
        for (TickRec t : out) {
            list.add(tickMap(symbol, t));
        }
        return list;
    }

    /**
     * Current candle of a cycle in minutes (KCandleObj fields: symbol, cycle, ctm in seconds at
     * the period start, open, high, low, close, vol); a new cycle starts with its history.
     */
    public synchronized Map<String, Object> candle(String symbol, int cycle) {
        return new LinkedHashMap<>(current(symbol, states.get(symbol), cycle, System.currentTimeMillis()));
    }

    /**
     * Candles of a cycle (minutes) with fromSec <= ctm <= toSec, oldest first: the newest max of
     * them (generated history, closed live candles, the current candle).
     */
    public synchronized List<Map<String, Object>> candles(String symbol, int cycle, long fromSec, long toSec, int max) {
        State s = states.get(symbol);
        JSONObject cur = current(symbol, s, cycle, System.currentTimeMillis());
        History h = s.histories.get(cycle);
        List<Map<String, Object>> out = new ArrayList<>();
        long ctm = cur.getLongValue("ctm");
        if (ctm >= fromSec && ctm <= toSec) {
            out.add(new LinkedHashMap<>(cur));
        }
        for (int i = h.closed.size() - 1; i >= 0 && out.size() < max; i--) {
            JSONObject c = h.closed.get(i);
            ctm = c.getLongValue("ctm");
            if (ctm < fromSec) {
                break;
            }
            if (ctm <= toSec) {
                out.add(new LinkedHashMap<>(c));
            }
        }
        for (int i = 0; out.size() < max; i++) {
            double[] g = h.generated(i);
            if (g == null || (long) g[0] < fromSec) {
                break;
            }
            if ((long) g[0] <= toSec) {
                out.add(candleJson(symbol, cycle, (long) g[0], g[1], g[2], g[3], g[4], g[5]));
            }
        }
        Collections.reverse(out);
        return out;
    }

    private void nextTick(State s) {
        s.tickId = Math.max(s.tickId + 1, System.currentTimeMillis());
        s.tm = s.tickId;
    }

    private void record(String symbol, State s) {
        TickRec t = new TickRec();
        t.id = s.tickId;
        t.price = s.last;
        t.ask = askOf(symbol, s.last);
        t.askAmount = s.askAmount;
        t.bidAmount = s.bidAmount;
        t.volChange = s.volChange;
        t.bearChange = s.bearChange;
        t.volume = s.volume;
        t.priceType = s.priceType;
        s.ticks.addLast(t);
        if (s.ticks.size() > MAX_TICKS) {
            s.ticks.removeFirst();
        }
    }

    private Map<String, Object> tickMap(String symbol, TickRec r) {
        State s = states.get(symbol);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("symbol", symbol);
        t.put("lastPrice", r.price);
        t.put("strike", r.price);
        t.put("ask", r.ask);
        t.put("bid", r.price);
        t.put("askAmount", r.askAmount);
        t.put("bidAmount", r.bidAmount);
        t.put("digits", digits(symbol));
        t.put("yesterdayClose", s.yesterdayClose);
        t.put("id", String.valueOf(r.id));
        t.put("tm", r.id);
        t.put("volume", r.volume);
        t.put("workingTime", true);
        t.put("limitUpPrice", limitUp(symbol));
        t.put("limitDownPrice", limitDown(symbol));
        t.put("priceType", r.priceType);
        t.put("volChange", r.volChange);
        t.put("bearChange", r.bearChange);
        return t;
    }

    /**
     * The ticks made from the 1-minute candle at m (oldest first): open, low/high, high/low,
     * close at :00, :15, :30, :45 (the first live minute: its part before the start only).
     */
    private List<TickRec> madeTicks(String symbol, State s, History h, long m) {
        List<TickRec> list = new ArrayList<>();
        double[] c;
        long from = m * 1000;
        long step = 15000;
        int n = 4;
        if (m == h.firstCtm) {
            c = h.first;
            step = (h.createdMs - from) / 3;
            n = 3; // the close is the first live tick
            if (step < 1) {
                return list;
            }
        } else {
            c = minute(s, h, m);
            if (c == null) {
                return list;
            }
        }
        boolean up = c[3] >= c[0];
        double[] prices = {c[0], up ? c[2] : c[1], up ? c[1] : c[2], c[3]};
        Random r = new Random(seed(symbol, 1, m) + 7);
        double[] parts = split(c[4], n, r);
        double volume = dayVolumeBefore(s, h, m);
        double prev = c[0];
        for (int k = 0; k < n; k++) {
            TickRec t = new TickRec();
            t.id = from + k * step;
            t.price = prices[k];
            t.ask = askOf(symbol, prices[k]);
            t.askAmount = 1 + r.nextInt(50);
            t.bidAmount = 1 + r.nextInt(50);
            t.volChange = parts[k];
            t.bearChange = r.nextInt((int) parts[k] * 2 + 1) - parts[k];
            volume += parts[k];
            t.volume = volume;
            t.priceType = k == 0 ? (up ? 1 : 2) : (prices[k] >= prev ? 1 : 2);
            prev = prices[k];
            list.add(t);
        }
        return list;
    }

    /** v split in n whole parts, randomly weighted. */
    private static double[] split(double v, int n, Random r) {
        double[] w = new double[n];
        double sum = 0;
        for (int i = 0; i < n; i++) {
            w[i] = 0.5 + r.nextDouble();
            sum += w[i];
        }
        double[] parts = new double[n];
        double used = 0;
        for (int i = 0; i < n - 1; i++) {
            parts[i] = Math.floor(v * w[i] / sum);
            used += parts[i];
        }
        parts[n - 1] = Math.max(0, Math.round(v - used));
        return parts;
    }

    /** Volume of the 1-minute candles of m's day (China time) before m. */
    private double dayVolumeBefore(State s, History h, long m) {
        double sum = 0;
        for (long x = periodStart(1440, m * 1000); x < m; x += 60) {
            double[] c = minute(s, h, x);
            if (c != null) {
                sum += c[4];
            }
        }
        return sum;
    }

    /** The whole 1-minute candle at m (open, high, low, close, vol), or null if none. */
    private double[] minute(State s, History h, long m) {
        if (m < h.firstCtm) {
            double[] g = h.generated((int) ((h.firstCtm - m) / 60 - 1));
            return g == null ? null : new double[]{g[1], g[2], g[3], g[4], g[5]};
        }
        JSONObject cur = s.candles.get(1);
        if (cur.getLongValue("ctm") == m) {
            return values(cur);
        }
        int lo = 0;
        int hi = h.closed.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long ctm = h.closed.get(mid).getLongValue("ctm");
            if (ctm == m) {
                return values(h.closed.get(mid));
            } else if (ctm < m) {
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        return null;
    }

    private static double[] values(JSONObject c) {
        return new double[]{c.getDoubleValue("open"), c.getDoubleValue("high"), c.getDoubleValue("low"),
                c.getDoubleValue("close"), c.getDoubleValue("vol")};
    }

    private History history(String symbol, State s, int cycle) {
        current(symbol, s, cycle, System.currentTimeMillis());
        return s.histories.get(cycle);
    }

    /**
     * The current candle of a cycle at nowMs: rolls to a new one (open = last close) when the
     * period changed; the first one of a cycle covers its period up to nowMs (see first()).
     */
    private JSONObject current(String symbol, State s, int cycle, long nowMs) {
        JSONObject c = s.candles.get(cycle);
        if (c == null) {
            double[] first = first(symbol, s, cycle, nowMs);
            History h = new History(symbol, cycle, nowMs, first);
            s.histories.put(cycle, h);
            c = candleJson(symbol, cycle, h.firstCtm, first[0], first[1], first[2], first[3], first[4]);
            s.candles.put(cycle, c);
            return c;
        }
        long start = periodStart(cycle, nowMs);
        if (start > c.getLongValue("ctm")) {
            History h = s.histories.get(cycle);
            h.closed.add(c);
            if (h.closed.size() > MAX_CLOSED) {
                h.closed.remove(0);
            }
            double close = c.getDoubleValue("close");
            c = candleJson(symbol, cycle, start, close, close, close, close, 0);
            s.candles.put(cycle, c);
        }
        return c;
    }

    /**
     * First candle of a cycle made at nowMs, ending at the current price: 1 minute by the random
     * walk; up to a day by joining the 1-minute candles of its period, weeks and months by joining
     * days; other cycles by the random walk over the part of the period gone.
     */
    private double[] first(String symbol, State s, int cycle, long nowMs) {
        long ctm = periodStart(cycle, nowMs);
        double price = s.last;
        int base = cycle <= 1440 ? 1 : 1440;
        if (cycle > 1 && s.histories.containsKey(base) && (cycle <= 1440 || cycle == 10080 || cycle == 43200)) {
            List<Map<String, Object>> parts = candles(symbol, base, ctm, nowMs / 1000, 1440);
            if (!parts.isEmpty()) {
                double[] agg = {((Number) parts.get(0).get("open")).doubleValue(), price, price, price, 0};
                for (Map<String, Object> c : parts) {
                    agg[1] = Math.max(agg[1], ((Number) c.get("high")).doubleValue());
                    agg[2] = Math.min(agg[2], ((Number) c.get("low")).doubleValue());
                    agg[4] += ((Number) c.get("vol")).doubleValue();
                }
                return agg;
            }
        }
        long len = nextPeriodStart(cycle, ctm) - ctm;
        double part = Math.min(1, (nowMs - ctm * 1000) / (len * 1000.0));
        if (part * len < 1) {
            return new double[]{price, price, price, price, 0};
        }
        Random r = new Random(seed(symbol, cycle, ctm) + 3);
        return makeCandle(symbol, r, price, sigma(cycle) * Math.sqrt(part), VOLUME_PER_MINUTE * cycle * part,
                ctm >= periodStart(1440, nowMs));
    }

    /**
     * A candle (open, high, low, close, vol) that ends at close: open by a step of the walk
     * backwards (pulled towards yesterdayClose), wicks, vol around volume; rounded to digits,
     * kept inside the day's band when inBand.
     */
    private double[] makeCandle(String symbol, Random r, double close, double sigma, double volume, boolean inBand) {
        double yc = states.get(symbol).yesterdayClose;
        double lnClose = Math.log(close);
        double open = Math.exp(lnClose + sigma * r.nextGaussian() + REVERSION * (Math.log(yc) - lnClose));
        double high = Math.max(open, close) * Math.exp(Math.abs(r.nextGaussian()) * sigma * 0.5);
        double low = Math.min(open, close) * Math.exp(-Math.abs(r.nextGaussian()) * sigma * 0.5);
        double vol = Math.round(volume * Math.exp(0.4 * r.nextGaussian() - 0.08));
        if (inBand) {
            double[] band = band(symbol);
            open = Math.min(band[1], Math.max(band[0], open));
            high = Math.min(band[1], Math.max(band[0], high));
            low = Math.min(band[1], Math.max(band[0], low));
        }
        open = round(symbol, open);
        high = Math.max(round(symbol, high), Math.max(open, close));
        low = Math.min(round(symbol, low), Math.min(open, close));
        if (low <= 0) {
            low = Math.min(point(symbol), Math.min(open, close));
        }
        return new double[]{open, high, low, close, vol};
    }

    /** Relative size of one candle's move. */
    private static double sigma(int cycle) {
        return Math.min(0.025, 0.0008 * Math.sqrt(cycle));
    }

    /** Lowest and highest price step() allows. */
    private double[] band(String symbol) {
        State s = states.get(symbol);
        double low = s.yesterdayClose * (1 - MAX_DRIFT);
        double high = s.yesterdayClose * (1 + MAX_DRIFT);
        Double up = limitUp(symbol);
        Double down = limitDown(symbol);
        if (up != null) {
            high = Math.min(high, up);
            low = Math.max(low, down);
        }
        return new double[]{low, high};
    }

    private static long seed(String symbol, int cycle, long ctm) {
        long x = symbol.hashCode();
        x = x * 0x9E3779B97F4A7C15L + cycle;
        x = x * 0x9E3779B97F4A7C15L + ctm;
        return x ^ (x >>> 29);
    }

    private void updateCandles(String symbol, State s) {
        for (Integer cycle : new ArrayList<>(s.candles.keySet())) {
            JSONObject c = current(symbol, s, cycle, s.tm);
            c.put("high", Math.max(c.getDoubleValue("high"), s.last));
            c.put("low", Math.min(c.getDoubleValue("low"), s.last));
            c.put("close", s.last);
            c.put("vol", c.getDoubleValue("vol") + s.volChange);
        }
        JSONObject day = s.candles.get(1440);
        if (day != null) {
            s.volume = day.getDoubleValue("vol"); // volume of the day
        }
    }

    private static JSONObject candleJson(String symbol, int cycle, long ctm, double open, double high, double low,
                                         double close, double vol) {
        JSONObject c = new JSONObject(true);
        c.put("symbol", symbol);
        c.put("cycle", cycle);
        c.put("ctm", ctm);
        c.put("open", open);
        c.put("high", high);
        c.put("low", low);
        c.put("close", close);
        c.put("vol", vol);
        return c;
    }

    /**
     * Start of the cycle's period containing timeMillis, in seconds: days (1440), weeks (10080,
     * from Monday) and months (43200) in China time, other cycles aligned to UTC.
     */
    public static long periodStart(int cycle, long timeMillis) {
        long sec = Math.floorDiv(timeMillis, 1000L);
        long offset = ZONE.getTotalSeconds();
        if (cycle == 1440) {
            return sec - Math.floorMod(sec + offset, 86400L);
        }
        if (cycle == 10080) {
            long days = Math.floorDiv(sec + offset, 86400L);
            return (days - Math.floorMod(days + 3, 7L)) * 86400L - offset; // 1970-01-01 was a Thursday
        }
        if (cycle == 43200) {
            ZonedDateTime t = Instant.ofEpochSecond(sec).atZone(ZONE);
            return t.toLocalDate().withDayOfMonth(1).atStartOfDay(ZONE).toEpochSecond();
        }
        long len = Math.max(1, cycle) * 60L;
        return sec - Math.floorMod(sec, len);
    }

    /** Start of the period after the one starting at ctm (seconds). */
    public static long nextPeriodStart(int cycle, long ctm) {
        if (cycle == 43200) {
            return Instant.ofEpochSecond(ctm).atZone(ZONE).plusMonths(1).toEpochSecond();
        }
        return ctm + Math.max(1, cycle) * 60L;
    }

    private double askOf(String symbol, double bid) {
        return round(symbol, bid + info.get(symbol).getDoubleValue("spread") * point(symbol));
    }

    private double point(String symbol) {
        return Math.pow(10, -digits(symbol));
    }

    private double round(String symbol, double value) {
        return BigDecimal.valueOf(value).setScale(digits(symbol), RoundingMode.HALF_UP).doubleValue();
    }
}
