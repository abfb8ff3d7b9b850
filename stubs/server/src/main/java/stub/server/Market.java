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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Prices of the symbols in data/symbols.json. step() moves every price by a bounded random walk
 * (within ±5% of yesterdayClose and inside the TD limit prices, rounded to the symbol's digits);
 * tick() gives a TickInfo-shaped map, candle() the current candle of a cycle (minutes).
 */
public class Market {
    /** Farthest a price may drift from yesterdayClose. */
    private static final double MAX_DRIFT = 0.05;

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
    }

    public Market() {
        for (Object o : JSON.parseArray(readData("symbols.json"))) {
            JSONObject row = (JSONObject) o;
            String symbol = row.getString("symbol");
            info.put(symbol, row);
            State s = new State();
            s.last = row.getDoubleValue("price");
            s.yesterdayClose = row.getDoubleValue("yesterdayClose");
            s.tm = System.currentTimeMillis();
            states.put(symbol, s);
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
        return round(symbol, states.get(symbol).last + info.get(symbol).getDoubleValue("spread") * point(symbol));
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
        s.tickId++;
        s.tm = System.currentTimeMillis();
        s.volume += 1;
        updateCandles(symbol, s);
    }

    /** Moves every symbol one step. */
    public synchronized void step() {
        for (String symbol : info.keySet()) {
            State s = states.get(symbol);
            double point = point(symbol);
            double move = Math.max(point, s.last * 0.0002) * random.nextGaussian();
            double p = round(symbol, s.last + move);
            double low = s.yesterdayClose * (1 - MAX_DRIFT);
            double high = s.yesterdayClose * (1 + MAX_DRIFT);
            Double up = limitUp(symbol);
            Double down = limitDown(symbol);
            if (up != null) {
                high = Math.min(high, up);
                low = Math.max(low, down);
            }
            if (p > high || p < low) {
                p = round(symbol, s.last - move); // reflect back inside the band
            }
            s.priceType = p >= s.last ? 1 : 2;
            s.last = p;
            s.volChange = 1 + random.nextInt(20);
            s.bearChange = random.nextInt((int) s.volChange * 2 + 1) - s.volChange;
            s.volume += s.volChange;
            s.askAmount = 1 + random.nextInt(50);
            s.bidAmount = 1 + random.nextInt(50);
            s.tickId++;
            s.tm = System.currentTimeMillis();
            updateCandles(symbol, s);
        }
    }

    /**
     * TickInfo-shaped map: symbol, lastPrice, strike, ask, bid, askAmount, bidAmount, digits,
     * yesterdayClose, id, tm (ms), volume, workingTime, limitUpPrice, limitDownPrice (TD only),
     * priceType (1 up/buy, 2 down/sell), volChange, bearChange.
     */
    public synchronized Map<String, Object> tick(String symbol) {
        State s = states.get(symbol);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("symbol", symbol);
        t.put("lastPrice", s.last);
        t.put("strike", s.last);
        t.put("ask", ask(symbol));
        t.put("bid", bid(symbol));
        t.put("askAmount", (double) s.askAmount);
        t.put("bidAmount", (double) s.bidAmount);
        t.put("digits", digits(symbol));
        t.put("yesterdayClose", s.yesterdayClose);
        t.put("id", String.valueOf(s.tickId));
        t.put("tm", s.tm);
        t.put("volume", s.volume);
        t.put("workingTime", true);
        t.put("limitUpPrice", limitUp(symbol));
        t.put("limitDownPrice", limitDown(symbol));
        t.put("priceType", s.priceType);
        t.put("volChange", s.volChange);
        t.put("bearChange", s.bearChange);
        return t;
    }

    /**
     * Current candle of a cycle in minutes (KCandleObj fields: symbol, cycle, ctm in seconds at
     * the period start, open, high, low, close, vol); started at the current price if new.
     */
    public synchronized Map<String, Object> candle(String symbol, int cycle) {
        State s = states.get(symbol);
        JSONObject c = s.candles.get(cycle);
        if (c == null || periodStart(cycle, System.currentTimeMillis()) != c.getLongValue("ctm")) {
            c = newCandle(symbol, cycle, s.last);
            s.candles.put(cycle, c);
        }
        return new LinkedHashMap<>(c);
    }

    private void updateCandles(String symbol, State s) {
        for (Map.Entry<Integer, JSONObject> e : s.candles.entrySet()) {
            JSONObject c = e.getValue();
            if (periodStart(e.getKey(), s.tm) != c.getLongValue("ctm")) {
                c = newCandle(symbol, e.getKey(), c.getDoubleValue("close"));
                e.setValue(c);
            }
            c.put("high", Math.max(c.getDoubleValue("high"), s.last));
            c.put("low", Math.min(c.getDoubleValue("low"), s.last));
            c.put("close", s.last);
            c.put("vol", c.getDoubleValue("vol") + s.volChange);
        }
    }

    private JSONObject newCandle(String symbol, int cycle, double open) {
        JSONObject c = new JSONObject(true);
        c.put("symbol", symbol);
        c.put("cycle", cycle);
        c.put("ctm", periodStart(cycle, System.currentTimeMillis()));
        c.put("open", open);
        c.put("high", open);
        c.put("low", open);
        c.put("close", open);
        c.put("vol", 0d);
        return c;
    }

    /** Start of the cycle's period containing timeMillis, in seconds (UTC-aligned). */
    public static long periodStart(int cycle, long timeMillis) {
        long len = Math.max(1, cycle) * 60L;
        long sec = timeMillis / 1000;
        return sec - sec % len;
    }

    private double point(String symbol) {
        return Math.pow(10, -digits(symbol));
    }

    private double round(String symbol, double value) {
        return BigDecimal.valueOf(value).setScale(digits(symbol), RoundingMode.HALF_UP).doubleValue();
    }
}
