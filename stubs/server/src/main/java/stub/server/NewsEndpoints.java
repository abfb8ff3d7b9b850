/*
 * Serves made-up news, strategies, quick news and finance-calendar data from JSON data files held
 * in memory, with every list, search, collection and detail call answered from one shared item
 * list that registration builds once. At construction the rows are checked against the market and
 * the class table, sorted by release time and numbered from 1, so an id is also the item's place
 * in that list. New quick news is only generated when a request or test hook calls catchUp, which
 * backfills one pool item per elapsed minute. Calendar figures are drawn from a Random seeded by
 * indicator and date, so a given day always yields the same numbers. Test hooks act on the most
 * recently registered instance, and they lock that instance just as its handlers do.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Endpoints of com.ixrelor.news (NewsApi; all GET). The /information ones take qdata (the
 * encoded request bean) and answer the envelope; the finance calendar ones [js] take plain query
 * parameters and answer without it ({status, infos}, status 200 = success).
 * <pre>
 * /information/articleNav                          [ixrelor] List of NewsMenuBean {name, type, type_id}
 * /information/StrategyNav                         [ixrelor] the same for strategies
 * /information/newFlashNav                         [ixrelor] the same for quick news (type_id = new_flash_type)
 * /information/article qdata{type,type_id,last_id,page_size} [ixrelor] BaseList of ArticleBean: type 0 all
 *                                                     articles, else those of class type_id; newest first,
 *                                                     id &lt; last_id (0: the newest page)
 * /information/Strategy qdata{type,type_id,symbol_type,last_id,page_size} [ixrelor] BaseList of StrategyBean,
 *                                                     the same paging; symbol_type &gt; 0 keeps that class only;
 *                                                     lastPrice / yestodayPrice of the moment included
 * /information/newFlash qdata{new_flash_type, last_id | first_id, page_size} [ixrelor] BaseList of QuickNewsBean
 *                                                     {id, title, created_at}, newest first: last_id &gt; 0 the page
 *                                                     older than it; else first_id &gt; 0 every item newer than it
 *                                                     (what the badge counts); else the newest page
 * /information/search qdata{keyWorld,information_type,last_id,page_size} [ixrelor] BaseList of NewsSearchBean:
 *                                                     items of that type (1 strategy, 2 article, 4 quick news;
 *                                                     -1 all) whose title, summary, keyword, symbol, symbol_cn
 *                                                     or author holds the keyword; newest first, id &lt; last_id.
 *                                                     Quick-news rows carry created_at as "MM-dd HH:mm" (the
 *                                                     search adapter parses that)
 * /information/searchAll qdata{keyWorld,last_id,page_size} [ixrelor] SearchAllbean {information_list (all
 *                                                     types, as search), symbol_list [{symbol, symbol_cn,
 *                                                     symbol_type}] of the market's symbols matching the keyword}
 * /information/addCollection qdata{information_id} [ixrelor] the user's collection; msg 收藏成功 (401 without login)
 * /information/cancelCollection qdata{information_id} [ixrelor] msg 取消收藏成功
 * /information/Collection qdata{information_type,last_id} [ixrelor] BaseList of the user's collected items
 *                                                     of that type (0 / -1 all), newest first
 * /information/StrategyInfo qdata{id}                [ixrelor] StrategyDetailBean (with content)
 * /h5/news?id=N                                             the page an item's h5_url points at
 * /img/news_star_N.png                                      the star image (N of 5) of calendar rows
 * /calendar?date=yyyy-MM-dd                         [js]     FinancialDataListResponse {status, infos: [CalendarFinanceInfo]}
 * /events?date=yyyy-MM-dd                           [js]     CalendarEventInfo {status, infos: [{id, date, datetime,
 *                                                     contentHtml, country, star, isImportant}]}
 * /calendarCate?id=cateId                           [js]     FinancialTemplate {status, infos: [CalendarCateInfo
 *                                                     {frequency, institutions, impact, paraphrase}]}; 404 unknown
 * /calendarChart?id=cateId                          [js]     FinancialTemplate {status, infos: [FanacialHistoryItemInfo
 *                                                     {title, actual, consensus, previous, revised, datetime,
 *                                                     timestamp (s)}]}: the last 12 published releases, oldest first
 * </pre>
 * Data: news_menus.json (menus, classes), news_articles.json, news_strategies.json,
 * news_flashes.json (items and the pool of new quick news), news_calendar.json (indicators and
 * events, by schedule); hq_articles.json (the K-line screen's related articles, HqEndpoints) are
 * articles too. Articles, strategies and quick news share one id space, given in order of
 * release when the server starts (newer = larger id). While the server runs a quick news item is
 * added at every whole minute from the pool (made when the next request looks, at most 30 at a
 * time), so the quick-news badge counts up. Collections live in memory per user.
 */
public final class NewsEndpoints {
    /** information_type of the three kinds. */
    public static final int TYPE_STRATEGY = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int TYPE_FLASH = 4;

    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MM-dd HH:mm");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");
    private static final int PAGE_SIZE = 20;
    private static final int MAX_PAGE_SIZE = 100;
    /** Most quick news made at once after a pause. */
    private static final int MAX_CATCH_UP = 30;
    /** Releases in a calendar history. */
    private static final int HISTORY = 12;
    /** The calendar's word for a time not yet fixed. */
    private static final String PENDING = "待定";
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}%]+)(%?)\\}");
    private static final String[] PERIODS = {"", "短线", "中线", "长线"};
    private static final String[] SHAPES = {"", "突破", "回调", "反弹", "区间"};
    private static final String[] POLICY = {"", "持仓中", "已止盈", "已止损", "保本"};

    /** The endpoints registered last (tests reach them through the static hooks). */
    private static volatile NewsEndpoints current;

    private final StubServer server;
    private final Market market;
    private final JSONObject menus;
    /** class id → its row of news_menus.json */
    private final Map<Integer, JSONObject> classes = new LinkedHashMap<>();
    /** every article, strategy and quick news item, ids ascending */
    private final List<Item> items = new ArrayList<>();
    private final int dataMaxId;
    private final List<JSONObject> pool = new ArrayList<>();
    private final List<JSONObject> indicators = new ArrayList<>();
    private final List<JSONObject> events = new ArrayList<>();
    /** user id → ids of the items collected, in the order added */
    private final Map<String, Set<Integer>> collections = new HashMap<>();
    private final Map<String, Integer> authorIds = new HashMap<>();
    /** when the server started: the data's times count back from it */
    private final long start;
    private int nextId;
    /** minute (epoch ms / 60000) up to which pool items were made */
    private long flashMinute;
    /** pool items made so far (the next one is pool[made % size]) */
    private int made;
    private boolean autoFlash = true;

    /** One news item as the data has it, with its id, time and class. */
    private static final class Item {
        int id;
        final int type;
        final JSONObject src;
        final long time;
        final int classId;
        final String symbol;
        final int order;

        Item(int type, JSONObject src, long time, int classId, String symbol, int order) {
            this.type = type;
            this.src = src;
            this.time = time;
            this.classId = classId;
            this.symbol = symbol;
            this.order = order;
        }
    }

    private NewsEndpoints(StubServer server) {
        this.server = server;
        this.market = server.market();
        this.menus = JSON.parseObject(Market.readData("news_menus.json"));
        for (Object o : menus.getJSONArray("classes")) {
            JSONObject c = (JSONObject) o;
            classes.put(c.getIntValue("id"), c);
        }
        for (String nav : new String[]{"articleNav", "strategyNav", "newFlashNav"}) {
            for (Object o : menus.getJSONArray(nav)) {
                JSONObject m = (JSONObject) o;
                if (m.getIntValue("type") != 0 && !classes.containsKey(m.getIntValue("type_id"))) {
                    throw new IllegalStateException("news_menus.json: " + nav + " names unknown class " + m.getIntValue("type_id"));
                }
            }
        }
        start = System.currentTimeMillis();
        List<Item> loaded = new ArrayList<>();
        load(loaded, TYPE_ARTICLE, JSON.parseObject(Market.readData("news_articles.json")).getJSONArray("articles"), start);
        load(loaded, TYPE_STRATEGY, JSON.parseObject(Market.readData("news_strategies.json")).getJSONArray("strategies"), start);
        JSONObject flashes = JSON.parseObject(Market.readData("news_flashes.json"));
        load(loaded, TYPE_FLASH, flashes.getJSONArray("flashes"), start);
        for (Object o : JSON.parseObject(Market.readData("hq_articles.json")).getJSONArray("articles")) {
            JSONObject a = (JSONObject) o;
            long time = LocalDateTime.parse(a.getString("created_at"), TIME).toInstant(ZONE).toEpochMilli();
            loaded.add(new Item(TYPE_ARTICLE, a, time, classOf(a, a.getString("symbol"), "hq_articles.json"), a.getString("symbol"), loaded.size()));
        }
        loaded.sort(Comparator.comparingLong((Item i) -> i.time).thenComparingInt(i -> i.order));
        for (Item i : loaded) {
            i.id = items.size() + 1;
            if (i.src.containsKey("id") && i.src.getIntValue("id") != i.id) {
                throw new IllegalStateException("hq_articles.json: article " + i.src.getIntValue("id") + " is item " + i.id + " by release");
            }
            items.add(i);
        }
        dataMaxId = items.size();
        nextId = dataMaxId + 1;
        for (Object o : flashes.getJSONArray("pool")) {
            JSONObject p = (JSONObject) o;
            classOf(p, null, "news_flashes.json pool");
            pool.add(p);
        }
        JSONObject calendar = JSON.parseObject(Market.readData("news_calendar.json"));
        for (Object o : calendar.getJSONArray("indicators")) {
            indicators.add((JSONObject) o);
        }
        for (Object o : calendar.getJSONArray("events")) {
            events.add((JSONObject) o);
        }
        flashMinute = start / 60000;
    }

    private void load(List<Item> into, int type, JSONArray rows, long start) {
        String file = type == TYPE_ARTICLE ? "news_articles.json" : type == TYPE_STRATEGY ? "news_strategies.json" : "news_flashes.json";
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            String symbol = row.getString("symbol");
            if (symbol != null && !market.has(symbol)) {
                throw new IllegalStateException(file + ": unknown symbol " + symbol);
            }
            if (type == TYPE_STRATEGY) {
                int status = row.getIntValue("status");
                if (symbol == null || status < 1 || status >= POLICY.length || row.getIntValue("period") < 1
                        || row.getIntValue("period") >= PERIODS.length || row.getIntValue("shape") < 1
                        || row.getIntValue("shape") >= SHAPES.length) {
                    throw new IllegalStateException(file + ": bad strategy " + row.getString("title"));
                }
                if (status != 1) {
                    ago(row.getString("closed"), start, file);
                }
            }
            into.add(new Item(type, row, ago(row.getString("ago"), start, file), classOf(row, symbol, file), symbol, into.size()));
        }
    }

    /** The class of a data row: its "class", else the class of its symbol's symbolType. */
    private int classOf(JSONObject row, String symbol, String file) {
        if (row.containsKey("class")) {
            int id = row.getIntValue("class");
            if (!classes.containsKey(id)) {
                throw new IllegalStateException(file + ": unknown class " + id);
            }
            return id;
        }
        if (symbol != null) {
            String symbolType = market.symbolInfo(symbol).getString("symbolType");
            for (JSONObject c : classes.values()) {
                if (c.getJSONArray("symbolTypes").contains(symbolType)) {
                    return c.getIntValue("id");
                }
            }
        }
        throw new IllegalStateException(file + ": no class for " + row.getString("title"));
    }

    /** "Nd HH:mm" (N days before start's day at HH:mm), "Nh" or "Nm" before start, as epoch ms. */
    private static long ago(String text, long start, String file) {
        try {
            String t = text.trim();
            if (t.contains("d")) {
                String[] parts = t.split("d", 2);
                LocalDate day = Instant.ofEpochMilli(start).atZone(ZONE).toLocalDate().minusDays(Long.parseLong(parts[0].trim()));
                return day.atTime(LocalTime.parse(parts[1].trim(), HHMM)).atZone(ZONE).toInstant().toEpochMilli();
            }
            long n = Long.parseLong(t.substring(0, t.length() - 1).trim());
            if (t.endsWith("h")) {
                return start - n * 3600000L;
            }
            if (t.endsWith("m")) {
                return start - n * 60000L;
            }
        } catch (RuntimeException e) {
            // reported below
        }
        throw new IllegalStateException(file + ": bad ago \"" + text + "\"");
    }

    static void register(StubServer server) {
        NewsEndpoints n = new NewsEndpoints(server);
        current = n;
        server.route("GET", "/information/articleNav", r -> n.menus.getJSONArray("articleNav"));
        server.route("GET", "/information/StrategyNav", r -> n.menus.getJSONArray("strategyNav"));
        server.route("GET", "/information/newFlashNav", r -> n.menus.getJSONArray("newFlashNav"));
        server.route("GET", "/information/article", n::articles);
        server.route("GET", "/information/Strategy", n::strategies);
        server.route("GET", "/information/newFlash", n::flashes);
        server.route("GET", "/information/search", n::search);
        server.route("GET", "/information/searchAll", n::searchAll);
        server.route("GET", "/information/addCollection", n::addCollection);
        server.route("GET", "/information/cancelCollection", n::cancelCollection);
        server.route("GET", "/information/Collection", n::collectionList);
        server.route("GET", "/information/StrategyInfo", n::strategyInfo);
        server.route("GET", "/h5/news", n::page);
        for (int stars = 1; stars <= 5; stars++) {
            byte[] png = starPng(stars);
            server.route("GET", "/img/news_star_" + stars + ".png", r -> StubServer.raw(png));
        }
        server.route("GET", "/calendar", n::calendar);
        server.route("GET", "/events", n::events);
        server.route("GET", "/calendarCate", n::calendarCate);
        server.route("GET", "/calendarChart", n::calendarChart);
    }

    // ---- test hooks ----

    /** Back to the data: no collections, no added quick news, the minute items start again from now. */
    public static void reset() {
        NewsEndpoints n = current;
        if (n != null) {
            synchronized (n) {
                n.collections.clear();
                n.items.subList(n.dataMaxId, n.items.size()).clear();
                n.nextId = n.dataMaxId + 1;
                n.made = 0;
                n.autoFlash = true;
                n.flashMinute = System.currentTimeMillis() / 60000;
            }
        }
    }

    /** Turns the quick news made every minute on or off (off: none is made for the time it was off). */
    public static void setAutoQuickNews(boolean on) {
        NewsEndpoints n = current;
        if (n != null) {
            synchronized (n) {
                n.catchUp();
                n.autoFlash = on;
                n.flashMinute = System.currentTimeMillis() / 60000;
            }
        }
    }

    /** Adds a quick news item of a class (new_flash_type) released now; returns its id (0 without a server). */
    public static int addQuickNews(int classId, String title) {
        NewsEndpoints n = current;
        if (n == null) {
            return 0;
        }
        synchronized (n) {
            n.catchUp();
            JSONObject src = new JSONObject();
            src.put("title", title);
            src.put("class", classId);
            return n.add(TYPE_FLASH, src, System.currentTimeMillis(), classId);
        }
    }

    /** Ids of the articles of a class (0: all), newest first. */
    public static List<Integer> articleIds(int classId) {
        return ids(TYPE_ARTICLE, classId);
    }

    /** Ids of the strategies of a class (0: all), newest first. */
    public static List<Integer> strategyIds(int classId) {
        return ids(TYPE_STRATEGY, classId);
    }

    /** Ids of the quick news of a class (0: all), newest first (the minute items made so far included). */
    public static List<Integer> quickNewsIds(int classId) {
        return ids(TYPE_FLASH, classId);
    }

    private static List<Integer> ids(int type, int classId) {
        List<Integer> ids = new ArrayList<>();
        NewsEndpoints n = current;
        if (n != null) {
            synchronized (n) {
                n.catchUp();
                for (Item i : n.select(type, classId, 0, Integer.MAX_VALUE, null)) {
                    ids.add(i.id);
                }
            }
        }
        return ids;
    }

    /** Title of an item, or null. */
    public static String title(int id) {
        NewsEndpoints n = current;
        if (n == null) {
            return null;
        }
        synchronized (n) {
            Item i = n.item(id);
            return i == null ? null : i.src.getString("title");
        }
    }

    /** Symbol of a strategy or article, or null. */
    public static String symbolOf(int id) {
        NewsEndpoints n = current;
        if (n == null) {
            return null;
        }
        synchronized (n) {
            Item i = n.item(id);
            return i == null ? null : i.symbol;
        }
    }

    /** Ids a user collected, in the order added. */
    public static List<Integer> collections(String userId) {
        NewsEndpoints n = current;
        if (n == null) {
            return new ArrayList<>();
        }
        synchronized (n) {
            Set<Integer> ids = n.collections.get(userId);
            return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
        }
    }

    /** The rows GET /calendar?date= sends for a date (yyyy-MM-dd), image urls on the server's own address. */
    public static List<Map<String, Object>> financeRows(String date) {
        NewsEndpoints n = current;
        return n == null ? new ArrayList<>() : n.financeRows(LocalDate.parse(date, DATE), n.server.baseUrl());
    }

    /** The rows GET /events?date= sends for a date. */
    public static List<Map<String, Object>> eventRows(String date) {
        NewsEndpoints n = current;
        return n == null ? new ArrayList<>() : n.eventRows(LocalDate.parse(date, DATE));
    }

    /** The history GET /calendarChart?id= sends for a cateId (empty when unknown). */
    public static List<Map<String, Object>> history(String cateId) {
        NewsEndpoints n = current;
        JSONObject ind = n == null ? null : n.indicator(cateId);
        return ind == null ? new ArrayList<>() : n.history(ind);
    }

    // ---- items ----

    private synchronized int add(int type, JSONObject src, long time, int classId) {
        Item i = new Item(type, src, time, classId, src.getString("symbol"), items.size());
        i.id = nextId++;
        items.add(i);
        return i.id;
    }

    /** Makes the pool items of the whole minutes passed since the last look. */
    private synchronized void catchUp() {
        long minute = System.currentTimeMillis() / 60000;
        if (!autoFlash || pool.isEmpty()) {
            flashMinute = minute;
            return;
        }
        for (long m = Math.max(flashMinute + 1, minute - MAX_CATCH_UP + 1); m <= minute; m++) {
            JSONObject p = pool.get(made++ % pool.size());
            JSONObject src = new JSONObject();
            src.put("title", fill(p.getString("title")));
            src.put("class", p.getIntValue("class"));
            add(TYPE_FLASH, src, m * 60000, p.getIntValue("class"));
        }
        flashMinute = Math.max(flashMinute, minute);
    }

    /** A pool title with {SYMBOL} → price and {SYMBOL%} → signed change in percent. */
    private String fill(String title) {
        Matcher m = PLACEHOLDER.matcher(title);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String symbol = m.group(1);
            String value = m.group(0);
            if (market.has(symbol)) {
                double price = market.price(symbol);
                if (m.group(2).isEmpty()) {
                    value = fixed(price, market.digits(symbol));
                } else {
                    double yc = market.yesterdayClose(symbol);
                    String pct = yc == 0 ? "0.00" : fixed((price - yc) * 100 / yc, 2);
                    value = (pct.startsWith("-") ? "跌" + pct.substring(1) : "涨" + pct) + "%";
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }

    private Item item(int id) {
        return id >= 1 && id <= items.size() ? items.get(id - 1) : null;
    }

    /**
     * Items of a type (0: all types) and class (0: all), newest first, with id below beforeId
     * (0: no bound), at most max, matching keyword when it is given.
     */
    private List<Item> select(int type, int classId, int beforeId, int max, String keyword) {
        List<Item> out = new ArrayList<>();
        for (int k = items.size() - 1; k >= 0 && out.size() < max; k--) {
            Item i = items.get(k);
            if ((type == 0 || i.type == type) && (classId == 0 || i.classId == classId)
                    && (beforeId <= 0 || i.id < beforeId) && matches(i, keyword)) {
                out.add(i);
            }
        }
        return out;
    }

    private boolean matches(Item i, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<String> fields = new ArrayList<>();
        for (String f : new String[]{"title", "summary", "keyword", "author_CN"}) {
            fields.add(i.src.getString(f));
        }
        if (i.symbol != null) {
            fields.add(i.symbol);
            fields.add(market.symbolInfo(i.symbol).getString("symbolName"));
        }
        for (String v : fields) {
            if (v != null && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    // ---- lists ----

    private synchronized Object articles(Request r) throws ApiError {
        int classId = r.intParam("type", 0) == 0 ? 0 : r.intParam("type_id", 0);
        return rows(select(TYPE_ARTICLE, classId, r.intParam("last_id", 0), pageSize(r), null), r, false);
    }

    private synchronized Object strategies(Request r) throws ApiError {
        int classId = r.intParam("type", 0) == 0 ? 0 : r.intParam("type_id", 0);
        int symbolType = r.intParam("symbol_type", 0);
        List<Item> list = new ArrayList<>();
        for (Item i : select(TYPE_STRATEGY, classId, r.intParam("last_id", 0), Integer.MAX_VALUE, null)) {
            if (list.size() >= pageSize(r)) {
                break;
            }
            if (symbolType <= 0 || i.classId == symbolType) {
                list.add(i);
            }
        }
        return rows(list, r, false);
    }

    private synchronized Object flashes(Request r) throws ApiError {
        catchUp();
        int classId = r.intParam("new_flash_type", 0);
        int lastId = r.intParam("last_id", 0);
        int firstId = r.intParam("first_id", 0);
        List<Item> list;
        if (lastId <= 0 && firstId > 0) {
            list = new ArrayList<>();
            for (Item i : select(TYPE_FLASH, classId, 0, Integer.MAX_VALUE, null)) {
                if (i.id <= firstId) {
                    break;
                }
                list.add(i);
            }
        } else {
            list = select(TYPE_FLASH, classId, lastId, pageSize(r), null);
        }
        return rows(list, r, false);
    }

    private synchronized Object search(Request r) throws ApiError {
        catchUp();
        int type = r.intParam("information_type", -1);
        if (type != -1 && type != TYPE_STRATEGY && type != TYPE_ARTICLE && type != TYPE_FLASH) {
            throw new ApiError(400, "资讯类型不正确");
        }
        List<Item> list = select(Math.max(type, 0), 0, r.intParam("last_id", 0), pageSize(r), r.param("keyWorld"));
        return rows(list, r, true);
    }

    private synchronized Object searchAll(Request r) throws ApiError {
        catchUp();
        String keyword = r.param("keyWorld");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("information_list", rows(select(0, 0, r.intParam("last_id", 0), pageSize(r), keyword), r, false).get("list"));
        List<Map<String, Object>> symbols = new ArrayList<>();
        if (keyword != null && !keyword.trim().isEmpty()) {
            String k = keyword.trim().toLowerCase(Locale.ROOT);
            for (String symbol : market.symbols()) {
                JSONObject info = market.symbolInfo(symbol);
                boolean hit = false;
                for (String f : new String[]{"symbol", "showSymbol", "symbolName"}) {
                    String v = info.getString(f);
                    hit |= v != null && v.toLowerCase(Locale.ROOT).contains(k);
                }
                if (hit) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("symbol", symbol);
                    m.put("symbol_cn", info.getString("symbolName"));
                    m.put("show_symbol", info.getString("showSymbol"));
                    m.put("symbol_type", info.getString("symbolType"));
                    m.put("digits", info.getIntValue("digits"));
                    symbols.add(m);
                }
            }
        }
        bean.put("symbol_list", symbols);
        return bean;
    }

    /** BaseList of the rows of items; shortTime: quick news created_at as "MM-dd HH:mm". */
    private Map<String, Object> rows(List<Item> list, Request r, boolean shortTime) throws ApiError {
        String user = server.sessions().userOf(r.token());
        Set<Integer> collected = user == null ? Collections.<Integer>emptySet()
                : collections.getOrDefault(user, Collections.<Integer>emptySet());
        String base = baseUrl(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item i : list) {
            Map<String, Object> row = row(i, base, collected.contains(i.id), false);
            if (shortTime && i.type == TYPE_FLASH) {
                row.put("created_at", format(i.time, SHORT));
            }
            rows.add(row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", rows);
        return m;
    }

    /** An item as the app's beans read it (ArticleBean / StrategyBean / QuickNewsBean fields). */
    private Map<String, Object> row(Item i, String base, boolean collected, boolean withContent) {
        JSONObject s = i.src;
        JSONObject cls = classes.get(i.classId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i.id);
        m.put("information_type", i.type);
        m.put("information_type_CN", i.type == TYPE_STRATEGY ? "策略" : i.type == TYPE_ARTICLE ? "资讯" : "快讯");
        m.put("title", s.getString("title"));
        m.put("created_at", format(i.time, TIME));
        m.put("updated_at", format(i.time, TIME));
        m.put("release_time", format(i.time, MINUTE));
        m.put("symbole_type_id", i.classId);
        m.put("symbol_type_name", cls.getString("name"));
        m.put("h5_url", base + "h5/news?id=" + i.id);
        m.put("collection", collected ? 1 : 0);
        m.put("status", 1);
        m.put("is_top", 0);
        if (i.type == TYPE_FLASH) {
            m.put("new_flash_type", i.classId);
            if (withContent) {
                m.put("content", "<p>" + StubServer.escape(s.getString("title")) + "</p>");
            }
            return m;
        }
        String author = s.getString("author_CN");
        m.put("author", authorId(author));
        m.put("author_CN", author);
        m.put("summary", s.containsKey("summary") ? s.getString("summary") : s.getString("title"));
        if (s.containsKey("keyword")) {
            m.put("keyword", s.getString("keyword"));
        }
        m.put("cover", "");
        if (withContent) {
            m.put("content", s.getString("content"));
        }
        if (i.symbol != null) {
            JSONObject info = market.symbolInfo(i.symbol);
            m.put("symbol", i.symbol);
            m.put("symbol_cn", info.getString("symbolName"));
            m.put("digits", info.getIntValue("digits"));
            m.put("exchage_type", info.getString("exchageType"));
        }
        if (i.type == TYPE_STRATEGY) {
            strategy(m, i);
        }
        return m;
    }

    private void strategy(Map<String, Object> m, Item i) {
        JSONObject s = i.src;
        JSONObject info = market.symbolInfo(i.symbol);
        int digits = info.getIntValue("digits");
        int direction = s.getIntValue("direction");
        int status = s.getIntValue("status");
        double open = s.getDoubleValue("open");
        double tp = s.getDoubleValue("tp");
        double sl = s.getDoubleValue("sl");
        m.put("trading_direction_id", direction);
        m.put("trading_direction_id_CN", direction == 2 ? "做空" : "做多");
        m.put("open_price", open);
        m.put("tp_price", tp);
        m.put("sl_price", sl);
        m.put("deviation_value", s.getDoubleValue("deviation"));
        m.put("price_per_point", BigDecimal.ONE.movePointLeft(digits).doubleValue());
        m.put("policy_status", status);
        m.put("policy_status_CN", POLICY[status]);
        m.put("time_period_id", s.getIntValue("period"));
        m.put("time_period_id_CN", PERIODS[s.getIntValue("period")]);
        m.put("shape_id", s.getIntValue("shape"));
        m.put("shape_id_CN", SHAPES[s.getIntValue("shape")]);
        m.put("order_o_time", format(i.time, TIME));
        if (status == 1) {
            m.put("close_price", "");
            m.put("order_c_time", "");
        } else {
            double close = status == 2 ? tp : status == 3 ? sl : open;
            m.put("close_price", fixed(close, digits));
            m.put("order_c_time", format(ago(s.getString("closed"), start, "news_strategies.json"), TIME));
        }
        m.put("lastPrice", info.getDoubleValue("lastPrice"));
        m.put("yestodayPrice", info.getDoubleValue("yestodayPrice"));
    }

    private int authorId(String name) {
        if (name == null) {
            return 0;
        }
        return authorIds.computeIfAbsent(name, k -> authorIds.size() + 1);
    }

    // ---- collections and detail ----

    private synchronized Object addCollection(Request r) throws ApiError {
        String user = r.requireUser();
        Item i = requireItem(r, "information_id");
        Set<Integer> set = collections.computeIfAbsent(user, k -> new LinkedHashSet<>());
        return reply(set.add(i.id) ? "收藏成功" : "已收藏");
    }

    private synchronized Object cancelCollection(Request r) throws ApiError {
        String user = r.requireUser();
        Item i = requireItem(r, "information_id");
        Set<Integer> set = collections.get(user);
        return reply(set != null && set.remove(i.id) ? "取消收藏成功" : "未收藏");
    }

    private synchronized Object collectionList(Request r) throws ApiError {
        String user = r.requireUser();
        int type = r.intParam("information_type", 0);
        Set<Integer> set = collections.getOrDefault(user, Collections.<Integer>emptySet());
        List<Item> list = new ArrayList<>();
        for (Item i : select(type > 0 ? type : 0, 0, r.intParam("last_id", 0), Integer.MAX_VALUE, null)) {
            if (list.size() >= pageSize(r)) {
                break;
            }
            if (set.contains(i.id)) {
                list.add(i);
            }
        }
        return rows(list, r, false);
    }

    private synchronized Object strategyInfo(Request r) throws ApiError {
        Item i = requireItem(r, "id");
        if (i.type != TYPE_STRATEGY) {
            throw new ApiError(400, "策略不存在");
        }
        String user = server.sessions().userOf(r.token());
        boolean collected = user != null && collections.getOrDefault(user, Collections.<Integer>emptySet()).contains(i.id);
        return row(i, baseUrl(r), collected, true);
    }

    private Item requireItem(Request r, String name) throws ApiError {
        Item i = item(r.intParam(name, 0));
        if (i == null) {
            throw new ApiError(400, "资讯不存在");
        }
        return i;
    }

    private synchronized Object page(Request r) throws ApiError {
        catchUp();
        Item i = item(r.intParam("id", 0));
        if (i == null) {
            throw new ApiError(404, "资讯不存在");
        }
        Map<String, Object> row = row(i, baseUrl(r), false, true);
        StringBuilder body = new StringBuilder();
        body.append("<h3>").append(StubServer.escape(String.valueOf(row.get("title")))).append("</h3><p>");
        if (row.get("author_CN") != null) {
            body.append(StubServer.escape(String.valueOf(row.get("author_CN")))).append(' ');
        }
        body.append(StubServer.escape(String.valueOf(row.get("release_time")))).append("</p>");
        if (i.type == TYPE_STRATEGY) {
            int digits = market.digits(i.symbol);
            double dev = ((Number) row.get("deviation_value")).doubleValue();
            body.append("<table>")
                    .append(tr("品种", row.get("symbol_cn") + " " + row.get("symbol")))
                    .append(tr("方向", String.valueOf(row.get("trading_direction_id_CN"))))
                    .append(tr("进场价", fixed(((Number) row.get("open_price")).doubleValue(), digits)))
                    .append(tr("止盈", range(((Number) row.get("tp_price")).doubleValue(), dev, digits)))
                    .append(tr("止损", range(((Number) row.get("sl_price")).doubleValue(), dev, digits)))
                    .append(tr("状态", String.valueOf(row.get("policy_status_CN"))))
                    .append("</table>");
        }
        body.append(row.get("content"));
        return StubServer.raw(StubServer.html(String.valueOf(row.get("title")), body.toString()));
    }

    private static String tr(String name, String value) {
        return "<tr><td>" + StubServer.escape(name) + "</td><td>" + StubServer.escape(value) + "</td></tr>";
    }

    private static String range(double price, double dev, int digits) {
        return price <= 0 ? "未设置" : fixed(price - dev, digits) + " - " + fixed(price + dev, digits);
    }

    // ---- finance calendar ----

    private Object calendar(Request r) {
        LocalDate date;
        try {
            date = dateParam(r);
        } catch (DateTimeParseException e) {
            return template(400, null);
        }
        return template(200, financeRows(date, baseUrl(r)));
    }

    private Object events(Request r) {
        LocalDate date;
        try {
            date = dateParam(r);
        } catch (DateTimeParseException e) {
            return template(400, null);
        }
        return template(200, eventRows(date));
    }

    private Object calendarCate(Request r) {
        JSONObject ind = indicator(r.query("id"));
        if (ind == null) {
            return template(404, null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ind.getString("cateId"));
        m.put("name", ind.getString("name"));
        m.put("country", ind.getString("country"));
        m.put("frequency", ind.getString("frequency"));
        m.put("institutions", ind.getString("institutions"));
        m.put("impact", ind.getString("impact"));
        m.put("paraphrase", ind.getString("paraphrase"));
        List<Object> infos = new ArrayList<>();
        infos.add(m);
        return template(200, infos);
    }

    private Object calendarChart(Request r) {
        JSONObject ind = indicator(r.query("id"));
        return ind == null ? template(404, null) : template(200, history(ind));
    }

    /** {status, infos} sent without the envelope. */
    private static Object template(int status, Object infos) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        if (status != 200) {
            m.put("msg", status == 404 ? "分类不存在" : "日期格式不正确");
        }
        m.put("infos", infos);
        return StubServer.raw(m);
    }

    private static LocalDate dateParam(Request r) {
        String d = r.query("date");
        return d == null || d.trim().isEmpty() ? LocalDate.now(ZONE) : LocalDate.parse(d.trim(), DATE);
    }

    private JSONObject indicator(String cateId) {
        for (JSONObject ind : indicators) {
            if (ind.getString("cateId").equals(cateId == null ? null : cateId.trim())) {
                return ind;
            }
        }
        return null;
    }

    /** CalendarFinanceInfo rows of a day, by time (待定 last). */
    private List<Map<String, Object>> financeRows(LocalDate date, String base) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JSONObject ind : indicators) {
            if (scheduled(ind.getJSONObject("schedule"), date)) {
                rows.add(financeRow(ind, date, base));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> m) -> timeKey((String) m.get("datetime")))
                .thenComparing(m -> -Integer.parseInt((String) m.get("star"))));
        for (int k = 0; k < rows.size(); k++) {
            rows.get(k).put("isFirst", k == 0 ? 1 : 0);
            rows.get(k).put("country_count", k == 0 ? rows.size() : 0);
        }
        return rows;
    }

    private Map<String, Object> financeRow(JSONObject ind, LocalDate date, String base) {
        Release rel = release(ind, date);
        String star = ind.getString("star");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isFirst", 0);
        m.put("country_count", 0);
        m.put("date", DATE.format(date));
        m.put("datetime", ind.getString("time"));
        m.put("title", rel.title);
        m.put("country", ind.getString("country"));
        m.put("countryImg", "");
        m.put("star", star);
        m.put("starImg", base + "img/news_star_" + star + ".png");
        m.put("isImportant", Integer.parseInt(star) >= 4 ? 1 : 0);
        m.put("previous", rel.previous);
        m.put("actual", rel.published ? rel.actual : "");
        m.put("consensus", rel.consensus);
        m.put("unit", ind.getString("unit"));
        m.put("revised", rel.revised == null ? "" : rel.revised);
        m.put("statusName", rel.published ? "已公布" : "未公布");
        m.put("detailId", ind.getString("cateId") + "-" + date.format(DateTimeFormatter.BASIC_ISO_DATE));
        m.put("updateTimestamp", rel.published ? (int) (rel.at / 1000) : 0);
        m.put("cateId", ind.getString("cateId"));
        return m;
    }

    /** The last HISTORY published releases of an indicator, oldest first. */
    private List<Map<String, Object>> history(JSONObject ind) {
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate d = LocalDate.now(ZONE);
        for (int guard = 0; list.size() < HISTORY && guard < 800; guard++, d = d.minusDays(1)) {
            if (!scheduled(ind.getJSONObject("schedule"), d)) {
                continue;
            }
            Release rel = release(ind, d);
            if (!rel.published) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", rel.title);
            m.put("actual", new BigDecimal(rel.actual).doubleValue());
            m.put("consensus", new BigDecimal(rel.consensus).doubleValue());
            m.put("previous", new BigDecimal(rel.previous).doubleValue());
            m.put("revised", new BigDecimal(rel.revised == null ? rel.previous : rel.revised).doubleValue());
            m.put("datetime", format(rel.at, MINUTE));
            m.put("timestamp", rel.at / 1000);
            list.add(0, m);
        }
        return list;
    }

    /** CalendarEventInfo.InfosBean rows of a day, by time (待定 last). */
    private List<Map<String, Object>> eventRows(LocalDate date) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int k = 0; k < events.size(); k++) {
            JSONObject e = events.get(k);
            if (!scheduled(e.getJSONObject("schedule"), date)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf((k + 1) * 100000000L + Long.parseLong(date.format(DateTimeFormatter.BASIC_ISO_DATE))));
            m.put("date", DATE.format(date));
            m.put("datetime", e.getString("time"));
            m.put("contentHtml", e.getString("content"));
            m.put("country", e.getString("country"));
            m.put("star", e.getString("star"));
            m.put("isImportant", e.getIntValue("important"));
            rows.add(m);
        }
        rows.sort(Comparator.comparing(m -> timeKey((String) m.get("datetime"))));
        return rows;
    }

    private static String timeKey(String time) {
        return PENDING.equals(time) ? "99:99" : time;
    }

    /** One release of an indicator: values as text with its decimals. */
    private static final class Release {
        String title;
        String actual;
        String consensus;
        String previous;
        String revised;
        long at;
        boolean published;
    }

    private Release release(JSONObject ind, LocalDate date) {
        JSONObject schedule = ind.getJSONObject("schedule");
        int decimals = ind.getIntValue("decimals");
        double base = ind.getDoubleValue("base");
        double step = ind.getDoubleValue("step");
        Random rnd = new Random(ind.getString("cateId").hashCode() * 1000003L + date.toEpochDay());
        double g = clamp(rnd.nextGaussian());
        double actual = base + step * g;
        double consensus = base + step * (0.6 * g + 0.4 * clamp(rnd.nextGaussian()));
        double revision = clamp(rnd.nextGaussian());
        LocalDate prev = date.minusDays(1);
        for (int guard = 0; guard < 400 && !scheduled(schedule, prev); guard++) {
            prev = prev.minusDays(1);
        }
        Random prevRnd = new Random(ind.getString("cateId").hashCode() * 1000003L + prev.toEpochDay());
        double previous = base + step * clamp(prevRnd.nextGaussian());
        Release rel = new Release();
        rel.title = ind.getString("title").replace("{period}", period(ind, date));
        rel.actual = fixed(actual, decimals);
        rel.consensus = fixed(consensus, decimals);
        rel.previous = fixed(previous, decimals);
        rel.revised = Math.abs(revision) > 1.2 ? fixed(previous + step * 0.3 * Math.signum(revision), decimals) : null;
        String time = ind.getString("time");
        LocalTime t = PENDING.equals(time) ? LocalTime.of(23, 59) : LocalTime.parse(time, HHMM);
        rel.at = date.atTime(t).atZone(ZONE).toInstant().toEpochMilli();
        rel.published = rel.at <= System.currentTimeMillis();
        return rel;
    }

    private static double clamp(double g) {
        return Math.max(-2.5, Math.min(2.5, g));
    }

    /** The period a release is for: "M月" (monthly) or "M月d日当周" (weekly). */
    private static String period(JSONObject ind, LocalDate date) {
        JSONObject schedule = ind.getJSONObject("schedule");
        if (schedule.containsKey("weekly") || schedule.getBooleanValue("weekdays")) {
            LocalDate ref = date.minusDays(ind.containsKey("refDays") ? ind.getIntValue("refDays") : 5);
            return ref.getMonthValue() + "月" + ref.getDayOfMonth() + "日当周";
        }
        YearMonth month = scheduleMonth(schedule, date);
        YearMonth ref = month.minusMonths(ind.containsKey("periodMonths") ? ind.getIntValue("periodMonths") : 1);
        return ref.getMonthValue() + "月";
    }

    /** The month whose release falls on date (a rolled day may fall into the next month). */
    private static YearMonth scheduleMonth(JSONObject schedule, LocalDate date) {
        YearMonth month = YearMonth.from(date);
        if (schedule.containsKey("day") && !dayOf(schedule, month).equals(date)) {
            return month.minusMonths(1);
        }
        return month;
    }

    private static boolean scheduled(JSONObject s, LocalDate d) {
        int dow = d.getDayOfWeek().getValue();
        if (s.getBooleanValue("weekdays")) {
            return dow <= 5;
        }
        if (s.containsKey("weekly")) {
            return dow == s.getIntValue("weekly");
        }
        if (s.containsKey("nth")) {
            int nth = s.getIntValue("nth");
            if (dow != s.getIntValue("weekday")) {
                return false;
            }
            return nth > 0 ? (d.getDayOfMonth() - 1) / 7 == nth - 1 : d.plusWeeks(1).getMonthValue() != d.getMonthValue();
        }
        if (s.containsKey("day")) {
            YearMonth month = YearMonth.from(d);
            return dayOf(s, month).equals(d) || dayOf(s, month.minusMonths(1)).equals(d);
        }
        return false;
    }

    /** The release day of a {day: N} schedule in a month, moved off the weekend. */
    private static LocalDate dayOf(JSONObject s, YearMonth month) {
        boolean last = s.getBooleanValue("last");
        LocalDate d = last ? month.atEndOfMonth() : month.atDay(Math.min(s.getIntValue("day"), month.lengthOfMonth()));
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            d = last ? d.minusDays(1) : d.plusDays(1);
        }
        return d;
    }

    /** N gold stars out of five on a transparent strip. */
    private static byte[] starPng(int stars) {
        int size = 24;
        BufferedImage image = new BufferedImage(size * 5, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int k = 0; k < 5; k++) {
            Polygon p = new Polygon();
            double cx = size * k + size / 2.0;
            double cy = size / 2.0 + 1;
            for (int v = 0; v < 10; v++) {
                double radius = v % 2 == 0 ? size * 0.45 : size * 0.18;
                double angle = Math.PI / 5 * v - Math.PI / 2;
                p.addPoint((int) Math.round(cx + radius * Math.cos(angle)), (int) Math.round(cy + radius * Math.sin(angle)));
            }
            if (k < stars) {
                g.setColor(new Color(0xF5, 0xA6, 0x23));
                g.fillPolygon(p);
            } else {
                g.setColor(new Color(0xC8, 0xC8, 0xC8));
                g.setStroke(new BasicStroke(1.5f));
                g.drawPolygon(p);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- helpers ----

    /** Status 200 with a message the app toasts. */
    private static Object reply(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("msg", msg);
        m.put("data", null);
        return StubServer.raw(m);
    }

    /** Base url on the host the app called, e.g. "http://localhost:18765/". */
    private String baseUrl(Request r) {
        String host = r.header("Host");
        return host == null ? server.baseUrl() : "http://" + host + "/";
    }

    private static int pageSize(Request r) throws ApiError {
        return Math.max(1, Math.min(MAX_PAGE_SIZE, r.intParam("page_size", PAGE_SIZE)));
    }

    private static String format(long millis, DateTimeFormatter f) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(f);
    }

    private static String fixed(double v, int digits) {
        return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }
}
