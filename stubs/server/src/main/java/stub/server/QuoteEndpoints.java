package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of cn.ixrelor.quote's QuoteApi, all worked out from server.market():
 * <pre>
 * GET /api/symbol/symbolsDetail?symbol          [quote]   DetailSymbolInfo (Market.symbolInfo)
 * GET /api/quote/price?symbols=A,B              [quote]   List of LastPriceInfo (all symbols without symbols/symbol)
 * GET /api/quote/minute?symbol                  [quote]   1-minute candles of the trading day so far, oldest first;
 *                                                         msg = its sessions "start-end[,start-end]" (epoch seconds)
 * GET /api/quote/kline?symbol&amp;type&amp;end           [quote]   KLINE_PAGE candles of cycle type (minutes) up to the one
 *                                                         holding end (end -1: the newest, with the current
 *                                                         candle), oldest first; [] when there are no older ones
 * GET /api/quote/tick?symbol[&amp;end]               [quote]   TICK_PAGE ticks with id &lt; end (none: the newest), oldest first;
 *                                                         status 407 when there are none older, 408 unknown symbol
 * GET /CharacteristicData/IntelligentSignal     [ixrelor] qdata SignaltestsRequest{bTime,eTime,name,period,symbol}:
 *                                                         signals of strategy name on that cycle's candles,
 *                                                         [{kline_time (= candle ctm), cmd (SignaltestEnum name), ...}]
 * GET /CharacteristicData/economicCalendar      [ixrelor] same request: the signals of every strategy (or of name)
 * </pre>
 * Candles are Market.candles (the same as channel 7 of the quote socket pushes), ticks
 * Market.ticks (the same ids as channel 2). Sessions (China time): TD symbols 20:00-02:30,
 * 09:00-11:30, 13:30-15:30 (the night session opens the next day's trading); others one session
 * 06:00-06:00.
 */
final class QuoteEndpoints {
    /** Candles per K-line page. */
    static final int KLINE_PAGE = 200;
    /** Ticks per tick page. */
    static final int TICK_PAGE = 50;
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    /** Strategies of the intelligent signals: name (sent back as SignaltestsRequest.name), alias. */
    private static final String[][] STRATEGIES = {
            {"MA", "均线金叉死叉"},
            {"MACD", "MACD金叉死叉"},
            {"KDJ", "KDJ金叉死叉"},
            {"RSI", "RSI超买超卖"},
            {"BOLL", "布林带突破"},
    };

    private QuoteEndpoints() {
    }

    static void register(StubServer server) {
        Market market = server.market();
        server.route("GET", "/api/symbol/symbolsDetail", r -> {
            JSONObject detail = market.symbolInfo(r.require("symbol"));
            if (detail == null) {
                throw new ApiError(400, "品种不存在");
            }
            return detail;
        });
        server.route("GET", "/api/quote/price", r -> lastPrices(market, r));
        server.route("GET", "/api/quote/minute", r -> minute(market, r));
        server.route("GET", "/api/quote/kline", r -> kline(market, r));
        server.route("GET", "/api/quote/tick", r -> ticks(market, r));
        server.route("GET", "/CharacteristicData/IntelligentSignal", r -> signals(market, r, false));
        server.route("GET", "/CharacteristicData/economicCalendar", r -> signals(market, r, true));
    }

    /** The signal strategies as {name, alias} (for the signal name lists). */
    static List<Map<String, Object>> signalNames() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] s : STRATEGIES) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", s[0]);
            m.put("alias", s[1]);
            list.add(m);
        }
        return list;
    }

    private static Object lastPrices(Market market, Request r) throws ApiError {
        String text = r.param("symbols");
        if (text == null) {
            text = r.param("symbol");
        }
        List<String> symbols = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            symbols.addAll(market.symbols());
        } else if (text.trim().startsWith("[")) {
            for (Object o : JSON.parseArray(text)) {
                symbols.add(String.valueOf(o));
            }
        } else {
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    symbols.add(s.trim());
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String symbol : symbols) {
            if (!market.has(symbol)) {
                continue;
            }
            Map<String, Object> tick = market.tick(symbol);
            Map<String, Object> day = market.candle(symbol, 1440);
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("symbol", symbol);
            p.put("lastPrice", tick.get("lastPrice"));
            p.put("ask", tick.get("ask"));
            p.put("bid", tick.get("bid"));
            p.put("open", day.get("open"));
            p.put("high", day.get("high"));
            p.put("low", day.get("low"));
            p.put("yesterdayClose", market.yesterdayClose(symbol));
            p.put("volume", tick.get("volume"));
            p.put("digits", tick.get("digits"));
            p.put("tm", tick.get("tm"));
            list.add(p);
        }
        return list;
    }

    private static Object minute(Market market, Request r) throws ApiError {
        String symbol = knownSymbol(market, r);
        long now = System.currentTimeMillis();
        List<long[]> sessions = sessions(market.symbolInfo(symbol).getString("tradeProperty"), now);
        long from = sessions.get(0)[0];
        long to = Math.min(now / 1000, sessions.get(sessions.size() - 1)[1] - 1);
        List<Map<String, Object>> candles = new ArrayList<>();
        for (Map<String, Object> c : market.candles(symbol, 1, from, to, 24 * 60)) {
            long ctm = ((Number) c.get("ctm")).longValue();
            for (long[] s : sessions) {
                if (ctm >= s[0] && ctm < s[1]) {
                    candles.add(c);
                    break;
                }
            }
        }
        StringBuilder msg = new StringBuilder();
        for (long[] s : sessions) {
            if (msg.length() > 0) {
                msg.append(',');
            }
            msg.append(s[0]).append('-').append(s[1]);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 200);
        reply.put("msg", msg.toString());
        reply.put("data", candles);
        return StubServer.raw(reply);
    }

    /**
     * Trading sessions [start, end) in epoch seconds of the trading day that nowMs is in (or
     * that ended last, between sessions).
     */
    static List<long[]> sessions(String tradeProperty, long nowMs) {
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(nowMs), ZONE);
        List<long[]> list = new ArrayList<>();
        if ("TD".equals(tradeProperty)) {
            LocalDate night = now.toLocalTime().isBefore(LocalTime.of(20, 0)) ? now.toLocalDate().minusDays(1) : now.toLocalDate();
            LocalDate day = night.plusDays(1);
            list.add(new long[]{epoch(night, 20, 0), epoch(day, 2, 30)});
            list.add(new long[]{epoch(day, 9, 0), epoch(day, 11, 30)});
            list.add(new long[]{epoch(day, 13, 30), epoch(day, 15, 30)});
        } else {
            LocalDate start = now.toLocalTime().isBefore(LocalTime.of(6, 0)) ? now.toLocalDate().minusDays(1) : now.toLocalDate();
            list.add(new long[]{epoch(start, 6, 0), epoch(start.plusDays(1), 6, 0)});
        }
        return list;
    }

    private static long epoch(LocalDate date, int hour, int minute) {
        return date.atTime(hour, minute).toEpochSecond(ZONE);
    }

    private static Object kline(Market market, Request r) throws ApiError {
        String symbol = knownSymbol(market, r);
        int cycle = cycle(r.require("type"));
        long end = -1;
        String e = r.param("end");
        if (e != null && !e.trim().isEmpty()) {
            end = number(e, "end");
        }
        // up to the candle holding end; the app sends end = oldest ctm - type * 60, so this is
        // the page just before its oldest candle (also for months, which are not 30 days)
        long to = end < 0 ? Long.MAX_VALUE : Market.periodStart(cycle, (end + cycle * 60L) * 1000) - 1;
        return market.candles(symbol, cycle, Long.MIN_VALUE, to, KLINE_PAGE);
    }

    private static Object ticks(Market market, Request r) throws ApiError {
        String symbol = r.require("symbol");
        if (!market.has(symbol)) {
            throw new ApiError(408, "暂无数据");
        }
        String end = r.param("end");
        if (end != null && !end.trim().isEmpty()) {
            number(end, "end");
        }
        List<Map<String, Object>> ticks = market.ticks(symbol, end, TICK_PAGE);
        if (ticks.isEmpty()) {
            throw new ApiError(407, "没有更多数据");
        }
        return ticks;
    }

    /**
     * Signals on the candles of request.period for bTime..eTime (seconds; no bTime: the newest
     * KLINE_PAGE candles, no eTime: now), computed with 60 candles before bTime to warm up.
     */
    private static Object signals(Market market, Request r, boolean all) throws ApiError {
        JSONObject q = r.qdata();
        String symbol = q.getString("symbol");
        if (symbol == null || symbol.isEmpty()) {
            throw new ApiError(400, "缺少参数 symbol");
        }
        if (!market.has(symbol)) {
            throw new ApiError(400, "品种不存在");
        }
        int cycle = cycle(q.containsKey("period") ? q.getString("period") : "");
        String name = q.getString("name");
        List<String[]> strategies = new ArrayList<>();
        for (String[] s : STRATEGIES) {
            if (name == null || name.isEmpty() ? all : s[0].equalsIgnoreCase(name) || s[1].equals(name)) {
                strategies.add(s);
            }
        }
        if (strategies.isEmpty()) {
            throw new ApiError(400, "暂无该智能信号");
        }
        long bTime = q.getLongValue("bTime");
        long eTime = q.getLongValue("eTime");
        if (eTime <= 0) {
            eTime = System.currentTimeMillis() / 1000;
        }
        List<Map<String, Object>> candles;
        if (bTime > 0) {
            long warm = bTime;
            for (int i = 0; i < 60; i++) {
                warm = Market.periodStart(cycle, (warm - 1) * 1000);
            }
            candles = market.candles(symbol, cycle, warm, eTime, Market.MAX_HISTORY);
        } else {
            candles = market.candles(symbol, cycle, Long.MIN_VALUE, eTime, KLINE_PAGE + 60);
            bTime = candles.size() > 60 ? ((Number) candles.get(60).get("ctm")).longValue() : Long.MIN_VALUE;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] s : strategies) {
            String[] cmds = strategy(s[0], candles);
            for (int i = 0; i < cmds.length; i++) {
                long ctm = ((Number) candles.get(i).get("ctm")).longValue();
                if (cmds[i] == null || ctm < bTime || ctm > eTime) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("symbol", symbol);
                m.put("period", cycle);
                m.put("name", s[0]);
                m.put("alias", s[1]);
                m.put("kline_time", ctm);
                m.put("cmd", cmds[i]);
                m.put("cmdName", "OP_BUY".equals(cmds[i]) ? "买入" : "卖出");
                m.put("price", candles.get(i).get("close"));
                list.add(m);
            }
        }
        list.sort((a, b) -> Long.compare((Long) a.get("kline_time"), (Long) b.get("kline_time")));
        return list;
    }

    /**
     * Per candle: "OP_BUY", "OP_SELL" or null. MA: MA5 crosses MA20; MACD: DIF crosses DEA
     * (12/26/9); KDJ: K crosses D (9/3/3); RSI(14) rises through 30 / falls through 70; BOLL
     * (20, 2): close falls under the lower band / rises over the upper band.
     */
    static String[] strategy(String name, List<Map<String, Object>> candles) {
        int n = candles.size();
        double[] close = new double[n];
        double[] high = new double[n];
        double[] low = new double[n];
        for (int i = 0; i < n; i++) {
            close[i] = ((Number) candles.get(i).get("close")).doubleValue();
            high[i] = ((Number) candles.get(i).get("high")).doubleValue();
            low[i] = ((Number) candles.get(i).get("low")).doubleValue();
        }
        String[] out = new String[n];
        if ("MA".equals(name)) {
            crosses(sma(close, 5), sma(close, 20), 20, out);
        } else if ("MACD".equals(name)) {
            double[] dif = new double[n];
            double[] fast = ema(close, 12);
            double[] slow = ema(close, 26);
            for (int i = 0; i < n; i++) {
                dif[i] = fast[i] - slow[i];
            }
            crosses(dif, ema(dif, 9), 35, out);
        } else if ("KDJ".equals(name)) {
            double[] k = new double[n];
            double[] d = new double[n];
            double pk = 50;
            double pd = 50;
            for (int i = 0; i < n; i++) {
                double hh = high[i];
                double ll = low[i];
                for (int j = Math.max(0, i - 8); j <= i; j++) {
                    hh = Math.max(hh, high[j]);
                    ll = Math.min(ll, low[j]);
                }
                double rsv = hh == ll ? 50 : (close[i] - ll) * 100 / (hh - ll);
                pk = pk * 2 / 3 + rsv / 3;
                pd = pd * 2 / 3 + pk / 3;
                k[i] = pk;
                d[i] = pd;
            }
            crosses(k, d, 9, out);
        } else if ("RSI".equals(name)) {
            double[] rsi = new double[n];
            double gain = 0;
            double loss = 0;
            for (int i = 1; i < n; i++) {
                double ch = close[i] - close[i - 1];
                gain = (gain * 13 + Math.max(ch, 0)) / 14;
                loss = (loss * 13 + Math.max(-ch, 0)) / 14;
                rsi[i] = gain + loss == 0 ? 50 : gain * 100 / (gain + loss);
                if (i > 14 && rsi[i - 1] <= 30 && rsi[i] > 30) {
                    out[i] = "OP_BUY";
                } else if (i > 14 && rsi[i - 1] >= 70 && rsi[i] < 70) {
                    out[i] = "OP_SELL";
                }
            }
        } else if ("BOLL".equals(name)) {
            double[] mid = sma(close, 20);
            for (int i = 20; i < n; i++) {
                double var = 0;
                for (int j = i - 19; j <= i; j++) {
                    var += (close[j] - mid[i]) * (close[j] - mid[i]);
                }
                double sd = Math.sqrt(var / 20);
                double sdPrev = 0;
                for (int j = i - 20; j < i; j++) {
                    sdPrev += (close[j] - mid[i - 1]) * (close[j] - mid[i - 1]);
                }
                sdPrev = Math.sqrt(sdPrev / 20);
                if (close[i] < mid[i] - 2 * sd && close[i - 1] >= mid[i - 1] - 2 * sdPrev) {
                    out[i] = "OP_BUY";
                } else if (close[i] > mid[i] + 2 * sd && close[i - 1] <= mid[i - 1] + 2 * sdPrev) {
                    out[i] = "OP_SELL";
                }
            }
        }
        return out;
    }

    /** OP_BUY where a rises over b, OP_SELL where it falls under, from index from on. */
    private static void crosses(double[] a, double[] b, int from, String[] out) {
        for (int i = Math.max(1, from); i < a.length; i++) {
            if (a[i - 1] <= b[i - 1] && a[i] > b[i]) {
                out[i] = "OP_BUY";
            } else if (a[i - 1] >= b[i - 1] && a[i] < b[i]) {
                out[i] = "OP_SELL";
            }
        }
    }

    private static double[] sma(double[] v, int n) {
        double[] out = new double[v.length];
        double sum = 0;
        for (int i = 0; i < v.length; i++) {
            sum += v[i];
            if (i >= n) {
                sum -= v[i - n];
            }
            out[i] = sum / Math.min(i + 1, n);
        }
        return out;
    }

    private static double[] ema(double[] v, int n) {
        double[] out = new double[v.length];
        double k = 2.0 / (n + 1);
        for (int i = 0; i < v.length; i++) {
            out[i] = i == 0 ? v[0] : v[i] * k + out[i - 1] * (1 - k);
        }
        return out;
    }

    private static String knownSymbol(Market market, Request r) throws ApiError {
        String symbol = r.require("symbol");
        if (!market.has(symbol)) {
            throw new ApiError(400, "品种不存在");
        }
        return symbol;
    }

    /** A cycle in minutes (>= 1), else ApiError 400. */
    private static int cycle(String text) throws ApiError {
        try {
            int cycle = Integer.parseInt(text.trim());
            if (cycle >= 1) {
                return cycle;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new ApiError(400, "K线周期不正确");
    }

    private static long number(String text, String name) throws ApiError {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 不正确");
        }
    }
}
