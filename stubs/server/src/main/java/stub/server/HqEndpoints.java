/*
 * Loads the category and article data once per registration, indexes every market symbol by
 * category, futuType and countryType, and fails with IllegalStateException if a symbol is unknown,
 * missing or listed in two categories. It then routes each path to a handler. Market-list, detail
 * and stat handlers read live values from the server's Market, and stat builds its figures from
 * the past 400 days of daily candles. Watch lists and price alerts live in per-user maps that the
 * synchronized handlers and test hooks share through the instance monitor. The static hooks act on
 * whichever instance registered last.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of com.ixrelor.hq (HqService, MarketApi; /ads/getad is AdsEndpoints'):
 * <pre>
 * GET  /api/symbol/quoteCategory                 [quote]   List of QuoteCategoryInfo {name, type, categorys[{category, categoryName}]}
 * GET  /api/symbol/findByCategory?type&amp;category  [quote]   ClassSymbolBean {hot[SymbolInfo], symbolInfos[SymbolInfo], contractTypes, showVol}
 * GET  /api/quote/priceInfo?symbol               [quote]   QuotePriceInfo {titles, values}: 今开 最高 最低 昨收 买入价 卖出价
 *                                                          (成交量 涨停价 跌停价 for TD) 振幅(%), values as numbers in text
 * GET  /api/quote/stat?symbol                    [quote]   QuoteStatBean: 52-week high/low, change and rate (%, no sign
 *                                                          char added by the app) over 1 week, 1/3/6/12 months and the
 *                                                          year so far, from the daily candles (Market.candles)
 * GET  /api/symbol/symbolTradeProperty?tradeProperty [quote] List of SymbolInfoSimple with that trade property (blank: all)
 * POST /api/symbol/symbolSearch keyword,tradeProperty [quote] the same list filtered by keyword (symbol, code or name)
 * GET  /api/symbol/symbolsBase                   [quote]   SymbolBaseDtoResp {symbolInfos} (symbols / tradeProperty filter)
 * GET  /api/symbol/hot                           [quote]   List of HotSymbolBean {symbol, symbolName, price, yesterdayClose}
 * GET  /information/symbolSearch qdata{keyWorld,last_id,page_size} [ixrelor] BaseList of HqSearchBean, ids ascending, id &gt; last_id
 * GET  /information/symbolInformation qdata{symbol,last_id,page_size} [ixrelor] BaseList of SymbolInformationBean, newest
 *                                                          first, id &lt; last_id (last_id 0: first page)
 * GET  /information/HotKeyWorld                  [ixrelor] List of String
 * GET  /CharacteristicData/SignalList, SignalList2 [ixrelor] List of SiganatestName {name, alias} (QuoteEndpoints.signalNames)
 * POST /api/v1/optional/list groupId             [td]      the user's watch list, List of ClassOptionalInfo; group 0 all,
 *                                                          -2 domestic (内盘, countryType 1), -1 overseas (外盘, countryType 2);
 *                                                          without any api_token (logged out) an empty list
 * POST /api/v1/optional/add symbol="A,B,"        [td]      appends the symbols not yet in it; msg 添加成功
 * POST /api/v1/optional/del symbol="A,B,"        [td]      removes them; msg 删除成功
 * POST /api/v1/optional/update symbol="A,B,"     [td]      saves the order: the listed symbols first, in that order, then
 *                                                          the others as they were (the whole list: a reorder; a selection:
 *                                                          moved to the top); msg 保存成功
 * POST /api/alert/add symbol,type,value         [quote]   a price alert of the user: type 1 价格涨到 / 2 价格跌到 value
 *                                                          (a price), 3 日涨幅超过 / 4 日跌幅超过 value (% of yesterday's
 *                                                          close), AlertMenuPresenter's conditions in order; msg 设置成功
 * GET  /remind/PersonalPrice                     [ixrelor] List of TipsBean {content, jumpinfo}: the user's alerts, newest
 *                                                          first, those reached marked 已触发 with the time (logged out: empty)
 * GET  /remind/SmallHorn                         [ixrelor] List of TipsBean from the data
 * GET  /h5/article?id=N                                    the page an article's h5_url points at
 * GET  /html/futu/h5/varietyDetails.html?symbol [quote]    the symbol-detail page (HqApiUrls.getVarietyDetailsUrl): the
 *                                                          symbol's data and its prices of the moment
 * </pre>
 * Watch-list and alert calls need the app user (Request.requireUser(): 401 without a valid
 * api_token); unknown symbols answer 400 品种不存在. Categories, hot lists and keywords come from
 * data/hq_categories.json (every symbol of symbols.json in one category), articles from
 * data/hq_articles.json. Watch lists and alerts live in memory per user.
 */
public final class HqEndpoints {
    /** Watch-list groups (OptionalRequest.groupId). */
    public static final int GROUP_ALL = 0;
    public static final int GROUP_DOMESTIC = -2;
    public static final int GROUP_OVERSEAS = -1;
    /** countryType of domestic and overseas markets. */
    public static final int COUNTRY_DOMESTIC = 1;
    public static final int COUNTRY_OVERSEAS = 2;

    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 20;

    /** The endpoints registered last (tests reach them through the static hooks). */
    private static volatile HqEndpoints current;

    private final StubServer server;
    private final Market market;
    private final JSONObject data;
    private final List<JSONObject> articles = new ArrayList<>();
    /** symbol → its category (from the data) */
    private final Map<String, JSONObject> categoryOf = new HashMap<>();
    /** symbol → futuType */
    private final Map<String, String> futuTypes = new HashMap<>();
    /** symbol → countryType of its market */
    private final Map<String, Integer> countryTypes = new HashMap<>();
    /** user id → watch list in order */
    private final Map<String, List<Watched>> watchLists = new HashMap<>();
    /** user id → price alerts, oldest first */
    private final Map<String, List<Alert>> alerts = new HashMap<>();
    private long nextId = 1;

    /** One symbol of a watch list. */
    private static final class Watched {
        final long id;
        final String symbol;
        final String createdAt;
        String updatedAt;

        Watched(long id, String symbol, String time) {
            this.id = id;
            this.symbol = symbol;
            this.createdAt = time;
            this.updatedAt = time;
        }
    }

    /** The alert conditions by type (1-4). */
    private static final String[] CONDITIONS = {"", "价格涨到", "价格跌到", "日涨幅超过", "日跌幅超过"};

    /**
     * A price alert of a type of CONDITIONS; reached (and kept so) once /remind/PersonalPrice
     * finds its condition met.
     */
    private static final class Alert {
        final String symbol;
        final int type;
        final double value;
        String reachedAt;

        Alert(String symbol, int type, double value) {
            this.symbol = symbol;
            this.type = type;
            this.value = value;
        }
    }

    private HqEndpoints(StubServer server) {
        this.server = server;
        this.market = server.market();
        this.data = JSON.parseObject(Market.readData("hq_categories.json"));
        for (Object o : JSON.parseObject(Market.readData("hq_articles.json")).getJSONArray("articles")) {
            articles.add((JSONObject) o);
        }
        for (Object m : data.getJSONArray("markets")) {
            JSONObject marketRow = (JSONObject) m;
            for (Object c : marketRow.getJSONArray("categorys")) {
                JSONObject category = (JSONObject) c;
                for (Object s : category.getJSONArray("symbols")) {
                    JSONObject row = (JSONObject) s;
                    String symbol = row.getString("symbol");
                    if (!market.has(symbol) || categoryOf.containsKey(symbol)) {
                        throw new IllegalStateException("hq_categories.json: " + symbol + " unknown or in two categories");
                    }
                    categoryOf.put(symbol, category);
                    futuTypes.put(symbol, row.getString("futuType"));
                    countryTypes.put(symbol, marketRow.getIntValue("countryType"));
                }
                for (Object s : category.getJSONArray("hot")) {
                    requireKnown(String.valueOf(s));
                }
            }
        }
        for (String symbol : market.symbols()) {
            if (!categoryOf.containsKey(symbol)) {
                throw new IllegalStateException("hq_categories.json: " + symbol + " is in no category");
            }
        }
        for (Object s : data.getJSONArray("hot")) {
            requireKnown(String.valueOf(s));
        }
    }

    private void requireKnown(String symbol) {
        if (!market.has(symbol)) {
            throw new IllegalStateException("hq_categories.json: unknown symbol " + symbol);
        }
    }

    static void register(StubServer server) {
        HqEndpoints h = new HqEndpoints(server);
        current = h;
        server.route("GET", "/api/symbol/quoteCategory", r -> h.categories());
        server.route("GET", "/api/symbol/findByCategory", h::classSymbols);
        server.route("GET", "/api/quote/priceInfo", h::priceInfo);
        server.route("GET", "/api/quote/stat", h::stat);
        server.route("GET", "/api/symbol/symbolTradeProperty", r -> h.simpleSymbols(r.param("tradeProperty"), null));
        server.route("POST", "/api/symbol/symbolSearch", r -> h.simpleSymbols(r.param("tradeProperty"), r.param("keyword")));
        server.route("GET", "/api/symbol/symbolsBase", h::symbolsBase);
        server.route("GET", "/api/symbol/hot", r -> h.hotSymbols());
        server.route("GET", "/information/symbolSearch", h::searchInformation);
        server.route("GET", "/information/symbolInformation", h::symbolInformation);
        server.route("GET", "/information/HotKeyWorld", r -> h.data.getJSONArray("hotKeywords"));
        server.route("GET", "/h5/article", h::articlePage);
        server.route("GET", "/html/futu/h5/varietyDetails.html", h::varietyDetails);
        server.route("GET", "/CharacteristicData/SignalList", r -> QuoteEndpoints.signalNames());
        server.route("GET", "/CharacteristicData/SignalList2", h::signalList);
        server.route("POST", "/api/v1/optional/list", h::listOptional);
        server.route("POST", "/api/v1/optional/add", h::addOptional);
        server.route("POST", "/api/v1/optional/del", h::deleteOptional);
        server.route("POST", "/api/v1/optional/update", h::updateOptional);
        server.route("POST", "/api/alert/add", h::addAlert);
        server.route("GET", "/remind/PersonalPrice", h::personalTips);
        server.route("GET", "/remind/SmallHorn", r -> h.data.getJSONArray("smallHorn"));
    }

    // ---- test hooks ----

    /** Empties every watch list and alert. */
    public static void reset() {
        HqEndpoints h = current;
        if (h != null) {
            synchronized (h) {
                h.watchLists.clear();
                h.alerts.clear();
            }
        }
    }

    /** The symbols of a user's watch list in order (user id as Sessions keeps it). */
    public static List<String> watchList(String userId) {
        List<String> list = new ArrayList<>();
        HqEndpoints h = current;
        if (h != null) {
            synchronized (h) {
                for (Watched o : h.list(userId)) {
                    list.add(o.symbol);
                }
            }
        }
        return list;
    }

    /** Replaces a user's watch list (known symbols, in order). */
    public static void setWatchList(String userId, List<String> symbols) {
        HqEndpoints h = current;
        if (h == null) {
            return;
        }
        synchronized (h) {
            List<Watched> list = h.list(userId);
            list.clear();
            String now = now();
            for (String symbol : new LinkedHashSet<>(symbols)) {
                if (h.market.has(symbol)) {
                    list.add(new Watched(h.nextId++, symbol, now));
                }
            }
        }
    }

    /** Category id of a symbol, or 0 if unknown. */
    public static long categoryOf(String symbol) {
        HqEndpoints h = current;
        JSONObject c = h == null ? null : h.categoryOf.get(symbol);
        return c == null ? 0 : c.getLongValue("category");
    }

    /** Ids of a symbol's articles, newest first. */
    public static List<Integer> articleIds(String symbol) {
        List<Integer> ids = new ArrayList<>();
        HqEndpoints h = current;
        if (h != null) {
            for (JSONObject a : h.articlesOf(symbol)) {
                ids.add(a.getIntValue("id"));
            }
        }
        return ids;
    }

    // ---- market lists ----

    private Object categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object m : data.getJSONArray("markets")) {
            JSONObject row = (JSONObject) m;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object c : row.getJSONArray("categorys")) {
                JSONObject category = (JSONObject) c;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("category", category.getLongValue("category"));
                item.put("categoryName", category.getString("categoryName"));
                items.add(item);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", row.getString("name"));
            info.put("type", row.getIntValue("type"));
            info.put("categorys", items);
            list.add(info);
        }
        return list;
    }

    private Object classSymbols(Request r) throws ApiError {
        long id = number(r.require("category"), "category");
        String type = r.param("type");
        for (Object m : data.getJSONArray("markets")) {
            JSONObject row = (JSONObject) m;
            if (type != null && !type.trim().isEmpty() && number(type, "type") != row.getIntValue("type")) {
                continue;
            }
            for (Object c : row.getJSONArray("categorys")) {
                JSONObject category = (JSONObject) c;
                if (category.getLongValue("category") != id) {
                    continue;
                }
                List<Map<String, Object>> symbols = new ArrayList<>();
                for (Object s : category.getJSONArray("symbols")) {
                    symbols.add(symbolInfo(((JSONObject) s).getString("symbol")));
                }
                List<Map<String, Object>> hot = new ArrayList<>();
                for (Object s : category.getJSONArray("hot")) {
                    hot.add(symbolInfo(String.valueOf(s)));
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("hot", hot);
                bean.put("symbolInfos", symbols);
                bean.put("contractTypes", category.getJSONArray("contractTypes"));
                bean.put("showVol", category.getBooleanValue("showVol"));
                return bean;
            }
        }
        throw new ApiError(400, "分类不存在");
    }

    /** SymbolInfo of the market lists with the current price. */
    private Map<String, Object> symbolInfo(String symbol) {
        JSONObject info = market.symbolInfo(symbol);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbol", symbol);
        m.put("symbolName", info.getString("symbolName"));
        m.put("showSymbol", info.getString("showSymbol"));
        m.put("symbolType", info.getString("symbolType"));
        m.put("symbolFutuType", futuTypes.get(symbol));
        m.put("digits", info.getIntValue("digits"));
        m.put("yestodayPrice", info.getDouble("yestodayPrice"));
        m.put("lastPrice", info.getDouble("lastPrice"));
        m.put("tm", info.getLongValue("tm"));
        m.put("volume", info.getDouble("volume"));
        m.put("isClose", false);
        if (info.containsKey("limitUp")) {
            m.put("limitUp", info.getDouble("limitUp"));
            m.put("limitDown", info.getDouble("limitDown"));
        }
        return m;
    }

    private Object hotSymbols() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object s : data.getJSONArray("hot")) {
            String symbol = String.valueOf(s);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("symbol", symbol);
            m.put("symbolName", market.symbolInfo(symbol).getString("symbolName"));
            m.put("price", market.price(symbol));
            m.put("yesterdayClose", market.yesterdayClose(symbol));
            list.add(m);
        }
        return list;
    }

    // ---- symbol detail ----

    private Object priceInfo(Request r) throws ApiError {
        String symbol = knownSymbol(r);
        JSONObject info = market.symbolInfo(symbol);
        Map<String, Object> day = market.candle(symbol, 1440);
        int digits = info.getIntValue("digits");
        double high = ((Number) day.get("high")).doubleValue();
        double low = ((Number) day.get("low")).doubleValue();
        double yc = info.getDoubleValue("yestodayPrice");
        List<String> titles = new ArrayList<>();
        List<String> values = new ArrayList<>();
        add(titles, values, "今开", fixed(((Number) day.get("open")).doubleValue(), digits));
        add(titles, values, "最高", fixed(high, digits));
        add(titles, values, "最低", fixed(low, digits));
        add(titles, values, "昨收", fixed(yc, digits));
        add(titles, values, "买入价", fixed(info.getDoubleValue("ask"), digits));
        add(titles, values, "卖出价", fixed(info.getDoubleValue("bid"), digits));
        if (info.containsKey("limitUp")) {
            add(titles, values, "成交量", fixed(info.getDoubleValue("volume"), 0));
            add(titles, values, "涨停价", fixed(info.getDoubleValue("limitUp"), digits));
            add(titles, values, "跌停价", fixed(info.getDoubleValue("limitDown"), digits));
        }
        add(titles, values, "振幅(%)", yc == 0 ? null : fixed((high - low) * 100 / yc, 2));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("titles", titles);
        bean.put("values", values);
        return bean;
    }

    private static void add(List<String> titles, List<String> values, String title, String value) {
        titles.add(title);
        values.add(value);
    }

    /**
     * 52-week high and low of the daily candles from the day 52 weeks ago; each change is the
     * last price minus the close of the day the period started on (or the last day before it),
     * rate = change / that close in percent; year = since the close of the last day of last year.
     * A period without candles gives null (the app shows -.-).
     */
    private Object stat(Request r) throws ApiError {
        String symbol = knownSymbol(r);
        int digits = market.digits(symbol);
        double last = market.price(symbol);
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        List<Map<String, Object>> days = market.candles(symbol, 1440,
                now.minusDays(400).toEpochSecond(), Long.MAX_VALUE, 500);
        long since = Market.periodStart(1440, now.minusWeeks(52).toInstant().toEpochMilli());
        Double high = null;
        Double low = null;
        for (Map<String, Object> c : days) {
            if (value(c, "ctm") >= since) {
                high = high == null ? value(c, "high") : Math.max(high, value(c, "high"));
                low = low == null ? value(c, "low") : Math.min(low, value(c, "low"));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("week52High", high == null ? null : fixed(high, digits));
        bean.put("week52Low", low == null ? null : fixed(low, digits));
        change(bean, "week", closeAt(days, now.minusWeeks(1)), last, digits);
        change(bean, "month", closeAt(days, now.minusMonths(1)), last, digits);
        change(bean, "month3", closeAt(days, now.minusMonths(3)), last, digits);
        change(bean, "month6", closeAt(days, now.minusMonths(6)), last, digits);
        change(bean, "month12", closeAt(days, now.minusMonths(12)), last, digits);
        ZonedDateTime yearStart = now.toLocalDate().withDayOfYear(1).atStartOfDay(ZONE);
        change(bean, "year", closeAt(days, yearStart.minusSeconds(1)), last, digits);
        return bean;
    }

    /** Close of the daily candle holding t, or of the last one before it; null if none. */
    private static Double closeAt(List<Map<String, Object>> days, ZonedDateTime t) {
        long day = Market.periodStart(1440, t.toInstant().toEpochMilli());
        Double close = null;
        for (Map<String, Object> c : days) {
            if (value(c, "ctm") > day) {
                break;
            }
            close = value(c, "close");
        }
        return close;
    }

    private static void change(Map<String, Object> bean, String name, Double base, double last, int digits) {
        if (base == null || base == 0) {
            bean.put(name, null);
            bean.put(name + "Rate", null);
            return;
        }
        double diff = last - base;
        bean.put(name, signed(diff, digits));
        bean.put(name + "Rate", signed(diff * 100 / base, 2));
    }

    // ---- symbol search ----

    /** SymbolInfoSimple rows of a trade property (blank: all) whose symbol, code or name holds keyword. */
    private Object simpleSymbols(String tradeProperty, String keyword) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String symbol : market.symbols()) {
            JSONObject info = market.symbolInfo(symbol);
            if (tradeProperty != null && !tradeProperty.trim().isEmpty()
                    && !tradeProperty.trim().equalsIgnoreCase(info.getString("tradeProperty"))) {
                continue;
            }
            if (!matches(info, keyword)) {
                continue;
            }
            list.add(simple(info));
        }
        return list;
    }

    private Map<String, Object> simple(JSONObject info) {
        String symbol = info.getString("symbol");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbol", symbol);
        m.put("symbolName", info.getString("symbolName"));
        m.put("showSymbol", info.getString("showSymbol"));
        m.put("digits", info.getIntValue("digits"));
        m.put("trade", info.getIntValue("mlType") > 0 ? 0 : 1);
        m.put("countryType", countryTypes.get(symbol));
        m.put("symbolFutuType", futuTypes.get(symbol));
        m.put("symbolType", info.getString("symbolType"));
        m.put("tradeProperty", info.getString("tradeProperty"));
        return m;
    }

    private static boolean matches(JSONObject info, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String field : new String[]{"symbol", "showSymbol", "symbolName"}) {
            String v = info.getString(field);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    private Object symbolsBase(Request r) throws ApiError {
        Set<String> only = null;
        String symbols = r.param("symbols");
        if (symbols != null && !symbols.trim().isEmpty()) {
            only = new LinkedHashSet<>(symbolList(symbols));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) simpleSymbols(r.param("tradeProperty"), null)) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            if (only == null || only.contains(m.get("symbol"))) {
                list.add(m);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("symbolInfos", list);
        return bean;
    }

    /** HqSearchBean rows (id = place in symbols.json from 1) matching keyWorld, after last_id. */
    private Object searchInformation(Request r) throws ApiError {
        String keyword = r.param("keyWorld");
        int lastId = r.intParam("last_id", 0);
        int pageSize = r.intParam("page_size", PAGE_SIZE);
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> symbols = market.symbols();
        for (int i = 0; i < symbols.size() && list.size() < pageSize; i++) {
            JSONObject info = market.symbolInfo(symbols.get(i));
            if (i + 1 <= lastId || !matches(info, keyword)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i + 1);
            m.put("symbol", info.getString("symbol"));
            m.put("symbol_cn", info.getString("symbolName"));
            m.put("show_symbol", info.getString("showSymbol"));
            m.put("symbol_type", info.getString("symbolType"));
            list.add(m);
        }
        return baseList(list);
    }

    // ---- articles ----

    private List<JSONObject> articlesOf(String symbol) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : articles) {
            if (symbol.equals(a.getString("symbol"))) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
        return list;
    }

    private Object symbolInformation(Request r) throws ApiError {
        String symbol = r.require("symbol");
        int lastId = r.intParam("last_id", 0);
        int pageSize = r.intParam("page_size", PAGE_SIZE);
        String base = baseUrl(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JSONObject a : articlesOf(symbol)) {
            if (list.size() >= pageSize) {
                break;
            }
            int id = a.getIntValue("id");
            if (lastId > 0 && id >= lastId) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : a.entrySet()) {
                if (!"content".equals(e.getKey())) {
                    m.put(e.getKey(), e.getValue());
                }
            }
            if (market.has(symbol)) {
                JSONObject info = market.symbolInfo(symbol);
                m.put("symbol_cn", info.getString("symbolName"));
                m.put("digits", info.getIntValue("digits"));
                m.put("exchage_type", info.getString("exchageType"));
                m.put("country_type", countryTypes.get(symbol));
            }
            m.put("release_time", a.getString("created_at"));
            m.put("updated_at", a.getString("created_at"));
            m.put("status", 1);
            m.put("cover", "");
            m.put("h5_url", base + "h5/article?id=" + id);
            m.put("collection", 0);
            list.add(m);
        }
        return baseList(list);
    }

    private Object articlePage(Request r) throws ApiError {
        int id = r.intParam("id", 0);
        for (JSONObject a : articles) {
            if (a.getIntValue("id") == id) {
                return StubServer.raw(StubServer.html(a.getString("title"), "<h3>" + StubServer.escape(a.getString("title"))
                        + "</h3><p>" + StubServer.escape(a.getString("author_CN")) + " " + StubServer.escape(a.getString("created_at"))
                        + "</p>" + a.getString("content")));
            }
        }
        throw new ApiError(404, "文章不存在");
    }

    private Object varietyDetails(Request r) throws ApiError {
        JSONObject info = market.symbolInfo(knownSymbol(r));
        int digits = info.getIntValue("digits");
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"品种代码", info.getString("showSymbol")});
        rows.add(new String[]{"交易所", info.getString("exchageType")});
        rows.add(new String[]{"交易属性", info.getString("tradeProperty")});
        rows.add(new String[]{"合约单位", info.getString("contractSize")});
        rows.add(new String[]{"最小变动价位", info.getString("priceStep")});
        rows.add(new String[]{"报价小数位", String.valueOf(digits)});
        rows.add(new String[]{"最小交易手数", info.getString("minVolume")});
        rows.add(new String[]{"最大交易手数", info.getString("maxVolume")});
        rows.add(new String[]{"最新价", fixed(info.getDoubleValue("lastPrice"), digits)});
        rows.add(new String[]{"昨收", fixed(info.getDoubleValue("yestodayPrice"), digits)});
        if (info.containsKey("limitUp")) {
            rows.add(new String[]{"涨停价", fixed(info.getDoubleValue("limitUp"), digits)});
            rows.add(new String[]{"跌停价", fixed(info.getDoubleValue("limitDown"), digits)});
        }
        StringBuilder body = new StringBuilder("<h3>").append(StubServer.escape(info.getString("symbolName"))).append("</h3><table>");
        for (String[] row : rows) {
            body.append("<tr><td>").append(row[0]).append("</td><td>").append(StubServer.escape(row[1])).append("</td></tr>");
        }
        return StubServer.raw(StubServer.html(info.getString("symbolName"), body.append("</table>").toString()));
    }

    // ---- signals ----

    private Object signalList(Request r) throws ApiError {
        String symbol = r.param("symbol");
        if (symbol != null && !symbol.isEmpty() && !market.has(symbol)) {
            throw new ApiError(400, "品种不存在");
        }
        return QuoteEndpoints.signalNames();
    }

    // ---- watch list ----

    private List<Watched> list(String user) {
        return watchLists.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private synchronized Object listOptional(Request r) throws ApiError {
        if (r.token() == null) {
            return new ArrayList<>(); // logged out: no watch list
        }
        String user = r.requireUser();
        int group = r.intParam("groupId", GROUP_ALL);
        List<Watched> list = list(user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Watched o = list.get(i);
            int groupOf = countryTypes.get(o.symbol) == COUNTRY_DOMESTIC ? GROUP_DOMESTIC : GROUP_OVERSEAS;
            if (group != GROUP_ALL && group != groupOf) {
                continue;
            }
            rows.add(optionalRow(user, o, i + 1, groupOf));
        }
        return rows;
    }

    private Map<String, Object> optionalRow(String user, Watched o, int sort, int group) {
        JSONObject info = market.symbolInfo(o.symbol);
        long userId;
        try {
            userId = Long.parseLong(user);
        } catch (NumberFormatException e) {
            userId = 0;
        }
        int digits = info.getIntValue("digits");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(o.id));
        m.put("userId", userId);
        m.put("optional_grouping_id", group);
        m.put("symbol", o.symbol);
        m.put("symbol_type", info.getString("symbolType"));
        m.put("symbol_futu_type", futuTypes.get(o.symbol));
        m.put("symbol_main", o.symbol);
        m.put("country_type", countryTypes.get(o.symbol));
        m.put("sort", sort);
        m.put("created_at", o.createdAt);
        m.put("updated_at", o.updatedAt);
        m.put("symbol_cn", info.getString("symbolName"));
        m.put("show_symbol", info.getString("showSymbol"));
        m.put("digits", digits);
        m.put("exchage_type", info.getString("exchageType"));
        m.put("price_per_point", fixed(info.getDoubleValue("contractSize") * Math.pow(10, -digits), digits));
        m.put("tm", info.getLongValue("tm"));
        m.put("lastPrice", info.getDouble("lastPrice"));
        m.put("yestodayPrice", info.getDouble("yestodayPrice"));
        return m;
    }

    private synchronized Object addOptional(Request r) throws ApiError {
        String user = r.requireUser();
        List<String> symbols = knownSymbols(r);
        List<Watched> list = list(user);
        String now = now();
        int added = 0;
        for (String symbol : symbols) {
            if (indexOf(list, symbol) < 0) {
                list.add(new Watched(nextId++, symbol, now));
                added++;
            }
        }
        return reply(added > 0 ? "添加成功" : "已在自选中");
    }

    private synchronized Object deleteOptional(Request r) throws ApiError {
        String user = r.requireUser();
        List<String> symbols = symbolList(r.param("symbol"));
        if (symbols.isEmpty()) {
            throw new ApiError(400, "未选中品种");
        }
        list(user).removeIf(o -> symbols.contains(o.symbol));
        return reply("删除成功");
    }

    private synchronized Object updateOptional(Request r) throws ApiError {
        String user = r.requireUser();
        List<String> symbols = knownSymbols(r);
        List<Watched> list = list(user);
        String now = now();
        List<Watched> front = new ArrayList<>();
        for (String symbol : symbols) {
            int i = indexOf(list, symbol);
            Watched o = i < 0 ? new Watched(nextId++, symbol, now) : list.remove(i);
            o.updatedAt = now;
            front.add(o);
        }
        list.addAll(0, front);
        return reply("保存成功");
    }

    private static int indexOf(List<Watched> list, String symbol) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).symbol.equals(symbol)) {
                return i;
            }
        }
        return -1;
    }

    /** The symbol list of the request ("A,B," or "A"), all known, at least one; else 400. */
    private List<String> knownSymbols(Request r) throws ApiError {
        List<String> symbols = symbolList(r.param("symbol"));
        if (symbols.isEmpty()) {
            throw new ApiError(400, "未选中品种");
        }
        for (String symbol : symbols) {
            if (!market.has(symbol)) {
                throw new ApiError(400, "品种不存在");
            }
        }
        return symbols;
    }

    private static List<String> symbolList(String text) {
        Set<String> set = new LinkedHashSet<>();
        if (text != null) {
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    set.add(s.trim());
                }
            }
        }
        return new ArrayList<>(set);
    }

    // ---- price alerts ----

    private synchronized Object addAlert(Request r) throws ApiError {
        String user = r.requireUser();
        String symbol = knownSymbol(r);
        int type = r.intParam("type", 0);
        if (type < 1 || type >= CONDITIONS.length) {
            throw new ApiError(400, "预警条件不正确");
        }
        double value;
        try {
            value = Double.parseDouble(r.require("value").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "预警数值不正确");
        }
        if (!(value > 0)) {
            throw new ApiError(400, "预警数值不正确");
        }
        alerts.computeIfAbsent(user, k -> new ArrayList<>()).add(new Alert(symbol, type, value));
        return reply("设置成功");
    }

    private synchronized Object personalTips(Request r) throws ApiError {
        List<Map<String, Object>> tips = new ArrayList<>();
        String user = server.sessions().userOf(r.token());
        if (user == null || !alerts.containsKey(user)) {
            return tips;
        }
        for (Alert a : alerts.get(user)) {
            double price = market.price(a.symbol);
            double yc = market.yesterdayClose(a.symbol);
            double change = yc == 0 ? 0 : (price - yc) * 100 / yc;
            boolean met = a.type == 1 ? price >= a.value : a.type == 2 ? price <= a.value
                    : a.type == 3 ? change >= a.value : -change >= a.value;
            if (a.reachedAt == null && met) {
                a.reachedAt = now();
            }
            Map<String, Object> tip = new LinkedHashMap<>();
            tip.put("content", market.symbolInfo(a.symbol).getString("symbolName") + " " + CONDITIONS[a.type] + " "
                    + (a.type <= 2 ? fixed(a.value, market.digits(a.symbol)) : fixed(a.value, 2) + "%")
                    + (a.reachedAt == null ? "" : "（已触发 " + a.reachedAt + "）"));
            tip.put("jumpinfo", "ixrelor://app/hq/kline/detail?symbol=" + a.symbol);
            tips.add(0, tip);
        }
        return tips;
    }

    // ---- helpers ----

    private String knownSymbol(Request r) throws ApiError {
        String symbol = r.require("symbol");
        if (!market.has(symbol)) {
            throw new ApiError(400, "品种不存在");
        }
        return symbol;
    }

    /** Base url on the host the app called, e.g. "http://localhost:18765/". */
    private String baseUrl(Request r) {
        String host = r.header("Host");
        return host == null ? server.baseUrl() : "http://" + host + "/";
    }

    private static Map<String, Object> baseList(List<Map<String, Object>> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    /** Status 200 with a message the app toasts. */
    private static Object reply(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("msg", msg);
        m.put("data", null);
        return StubServer.raw(m);
    }

    private static long number(String text, String name) throws ApiError {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 不正确");
        }
    }

    private static double value(Map<String, Object> candle, String key) {
        return ((Number) candle.get(key)).doubleValue();
    }

    private static String fixed(double v, int digits) {
        return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    private static String signed(double v, int digits) {
        String s = fixed(v, digits);
        return new BigDecimal(s).signum() > 0 ? "+" + s : s;
    }

    private static String now() {
        return ZonedDateTime.now(ZONE).format(TIME);
    }
}
