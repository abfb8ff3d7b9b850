package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Demo (simulated) trading: com.ixrelor.demotrade.api.TradeApi. Account calls on url_name "td",
 * trading calls on "demotrade" (same host here); POSTs are form fields, GETs query parameters.
 * <pre>
 * POST /api/v1/system/getDemoAccount        TbjBindAccountInfo; status 50005 while the user has none
 * POST /api/v1/system/openDemoAccount       creates it (or returns the one there): login, publicKey,
 *                                           tradeAccount [one per data/demo_accounts.json subAccounts]
 * GET  /api/v1/user/marginLevel             {marginId} MarginLevelInfo
 * POST /api/v1/demotrade/openTrade          {symbol, entrustBs 0/1, entrustAmount, sl, tp[, marginId]} market
 *                                           order: buy at ask, sell at bid → HoldingDetailInfo
 * POST /api/v1/demotrade/closeTrade         {marginId, order, entrustAmount} close part or whole at market →
 *                                           the closed part (HoldingDetailInfo, state 3 whole / 4 part)
 * POST /api/v1/demotrade/updateSlTp         {marginId, order, tp, sl} → HoldingDetailInfo
 * POST /api/v1/demotrade/forexHoldingReset  {marginId, order} close whole, open the other side → new holding
 * POST /api/v1/demotrade/entrustOpen        {marginId, symbol, entrustBs, entrustAmount, entrustPrice, direction,
 *                                           sl, tp, expiration} CFD pending order (entrustBs 2 buy limit,
 *                                           3 sell limit, 4 buy stop, 5 sell stop) or TD entrust (entrustBs
 *                                           0/1, direction 1 open, 2 close, 4 close today) → PendingEntrustInfo
 * POST /api/v1/demotrade/entrustUpdate      {marginId, entrustNo, entrustAmount, entrustPrice, tp, sl, expiration}
 * POST /api/v1/demotrade/entrustCancel      {marginId, entrustNo} → PendingEntrustInfo (entrustStatus 6)
 * POST /api/v1/demotrade/holdingReset       {marginId, symbol, entrustBs} reverse a TD holding → its summary
 * GET  /api/v1/demotrade/orderList          {marginId, symbol?} open positions (HoldingDetailInfo)
 * GET  /api/v1/demotrade/historyList        {marginId, page, pageSize=10} closed positions, newest first
 * GET  /api/v1/demotrade/entrustList        {marginId} CFD: waiting pending orders; others: today's entrusts
 *                                           and any still waiting
 * GET  /api/v1/demotrade/dealList           {marginId} today's deals (DealDetailInfo)
 * GET  /api/v1/demotrade/holdingList        {marginId, symbol?} holdings summed by symbol and side
 * GET  /api/v1/demotrade/historyEntrustList {marginId, page, pageSize=20} HisEntBean, newest first
 * GET  /api/v1/demotrade/historyDealList    {marginId, page, pageSize=20} HisOrderInfo, newest first
 * </pre>
 * The user is the api_token's (401 when it is not valid; with no token, the owner of the
 * publicKey BaseTradeRequest sends; else 401). A user
 * without a demo account gets status 50005 everywhere. marginId 0/absent picks the sub-account
 * by the symbol's tradeProperty (openTrade sends none). Failures are status 400 with a message
 * the app toasts.
 * <p>
 * Money: equity = balance + floating profit; positionMargin = sum of the positions' margins
 * (price x volume x contractSize x marginRatio x marginDivider / 100, at the open price);
 * entrustMargin = the same at the entrust price for waiting open orders; marginFree = equity -
 * positionMargin - entrustMargin; marginLevel (风险率) = positionMargin x 100 / equity. Fees:
 * commission x volume + ratio x volume x price x contractSize (openCloseCommissionRatio, or the
 * closeToday ones for direction 4), taken from balance. Realised profit goes into balance, so
 * balance + totalOut - totalIn is the closed profit the app shows. Amounts in another currency
 * than the sub-account's are converted by the quoted pair (USDJPY: divide, EURUSD-like:
 * multiply); a currency without a pair (HKD) is taken 1:1. All times are Unix seconds.
 * <p>
 * Prices: CFD positions are valued at bid (buy) / ask (sell) as the app's CFDTradeHoldFrag does;
 * TD holdings at ask (buy) / bid (sell) as FutuDemoHoldingFrag does. Orders fill at ask (buy) /
 * bid (sell). Waiting orders fill when the price crosses (buy limit ask &lt;= price, sell limit
 * bid &gt;= price, buy stop ask &gt;= price, sell stop bid &lt;= price; TD buy ask &lt;= price,
 * sell bid &gt;= price), CFD ones expire at expiration (status 10); stop loss / take profit close
 * at market (state 12 / 11); all positions close (state 13) at the stop-out level. These checks
 * run before every request and every 500 ms.
 */
public final class DemoTradeEndpoints {
    /** getDemoAccount: the user has no demo account (TradeContract checks this status). */
    public static final int STATUS_NO_ACCOUNT = 50005;

    /** PendingEntrustInfo.entrustStatus values used. */
    public static final int ENTRUST_SENT = 2;
    public static final int ENTRUST_PART_CANCELLED = 5;
    public static final int ENTRUST_CANCELLED = 6;
    public static final int ENTRUST_FILLED = 8;
    public static final int ENTRUST_INVALID = 9;
    public static final int ENTRUST_EXPIRED = 10;

    /** HoldingDetailInfo.state values used. */
    public static final int STATE_HOLDING = 1;
    public static final int STATE_CLOSED = 3;
    public static final int STATE_PART_CLOSED = 4;
    public static final int STATE_TAKE_PROFIT = 11;
    public static final int STATE_STOP_LOSS = 12;
    public static final int STATE_STOP_OUT = 13;

    /** direction: open, close, close today. */
    public static final int OPEN = 1;
    public static final int CLOSE = 2;
    public static final int CLOSE_TODAY = 4;

    private static final long CHECK_MILLIS = 500;
    private static final double EPS = 1e-9;

    /** The endpoints registered last (tests reach them through the static hooks). */
    private static volatile DemoTradeEndpoints current;

    private final StubServer server;
    private final Market market;
    private final JSONObject seed;
    private final Random random = new SecureRandom();
    /** userId → demo account */
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private long nextLogin = 8000001;
    private long nextMarginId = 60000001;
    private long nextOrder = 10000001;
    private long nextEntrustNo = 20000001;

    /** A user's demo account (TbjBindAccountInfo). */
    private static final class Account {
        String userId;
        long login;
        String publicKey;
        final List<Sub> subs = new ArrayList<>();
    }

    /** One sub-account (BindDemoAccountInfo / MarginLevelInfo). */
    private static final class Sub {
        Account account;
        long marginId;
        String tradeProperty;
        long group;
        int moneyType;
        String currency;
        String desc;
        double marginRatio;
        int commissionPercent;
        double balance;
        double totalIn;
        double totalOut;
        double commissionTotal;
        double storageTotal;
        long createDate;
        long updateDate;
        /** open positions, oldest first */
        final List<Position> positions = new ArrayList<>();
        /** closed parts, oldest first */
        final List<Position> closed = new ArrayList<>();
        /** entrusts, oldest first */
        final List<Entrust> entrusts = new ArrayList<>();
        /** deals, oldest first */
        final List<Deal> deals = new ArrayList<>();

        boolean isCfd() {
            return "CFD".equals(tradeProperty);
        }
    }

    /** An open position, or (closed) the part of one that was closed. */
    private static final class Position {
        long order;
        String symbol;
        int entrustBs;
        double amount;
        double openPrice;
        long openDate;
        double sl;
        double tp;
        double holdMargin;
        double holdFare;
        double storage;
        long entrustNo;
        double closePrice;
        long closeDate;
        double profit;
        int state = STATE_HOLDING;

        Position copy() {
            Position p = new Position();
            p.order = order;
            p.symbol = symbol;
            p.entrustBs = entrustBs;
            p.amount = amount;
            p.openPrice = openPrice;
            p.openDate = openDate;
            p.sl = sl;
            p.tp = tp;
            p.holdMargin = holdMargin;
            p.holdFare = holdFare;
            p.storage = storage;
            p.entrustNo = entrustNo;
            p.state = state;
            return p;
        }
    }

    private static final class Entrust {
        long entrustNo;
        String symbol;
        int entrustBs;
        int direction;
        double amount;
        double price;
        double sl;
        double tp;
        long expiration;
        int status = ENTRUST_SENT;
        long date;
        long cancelDate;
        double businessAmount;
        double businessPrice;
        double fare;

        boolean isActive() {
            return status == 0 || status == 1 || status == ENTRUST_SENT || status == 7;
        }
    }

    private static final class Deal {
        long order;
        long entrustNo;
        String symbol;
        int entrustBs;
        int direction;
        double price;
        double openPrice;
        double amount;
        double fare;
        double profit;
        long date;
        int state;
    }

    /** Money figures of a sub-account at current prices. */
    private static final class Funds {
        double profit;
        double dropTodayProfit;
        double positionMargin;
        double entrustMargin;
        double equity;
        double marginFree;
    }

    private DemoTradeEndpoints(StubServer server) {
        this.server = server;
        this.market = server.market();
        this.seed = JSON.parseObject(Market.readData("demo_accounts.json"));
    }

    static void register(StubServer server) {
        DemoTradeEndpoints d = new DemoTradeEndpoints(server);
        current = d;
        server.route("POST", "/api/v1/system/getDemoAccount", d::getDemoAccount);
        server.route("POST", "/api/v1/system/openDemoAccount", d::openDemoAccount);
        server.route("GET", "/api/v1/user/marginLevel", d::marginLevel);
        server.route("POST", "/api/v1/demotrade/openTrade", d::openTrade);
        server.route("POST", "/api/v1/demotrade/closeTrade", d::closeTrade);
        server.route("POST", "/api/v1/demotrade/updateSlTp", d::updateSlTp);
        server.route("POST", "/api/v1/demotrade/forexHoldingReset", d::forexHoldingReset);
        server.route("POST", "/api/v1/demotrade/entrustOpen", d::entrustOpen);
        server.route("POST", "/api/v1/demotrade/entrustUpdate", d::entrustUpdate);
        server.route("POST", "/api/v1/demotrade/entrustCancel", d::entrustCancel);
        server.route("POST", "/api/v1/demotrade/holdingReset", d::holdingReset);
        server.route("GET", "/api/v1/demotrade/orderList", d::orderList);
        server.route("GET", "/api/v1/demotrade/historyList", d::historyList);
        server.route("GET", "/api/v1/demotrade/entrustList", d::entrustList);
        server.route("GET", "/api/v1/demotrade/dealList", d::dealList);
        server.route("GET", "/api/v1/demotrade/holdingList", d::holdingList);
        server.route("GET", "/api/v1/demotrade/historyEntrustList", d::historyEntrustList);
        server.route("GET", "/api/v1/demotrade/historyDealList", d::historyDealList);
        d.startChecks();
    }

    /** Runs check() every 500 ms until the server stops or another registration replaces this one. */
    private void startChecks() {
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(
                r -> StubServer.daemon("stub-demotrade", r));
        boolean[] seenRunning = {false};
        timer.scheduleWithFixedDelay(() -> {
            if (StubServer.get() == server) {
                seenRunning[0] = true;
            } else if (seenRunning[0]) {
                timer.shutdown();
                return;
            }
            if (current != this) {
                timer.shutdown();
                return;
            }
            try {
                checkAll();
            } catch (RuntimeException e) {
                e.printStackTrace(); // keep the timer alive
            }
        }, CHECK_MILLIS, CHECK_MILLIS, TimeUnit.MILLISECONDS);
    }

    // ---- test hooks (on the endpoints registered last) ----

    private static DemoTradeEndpoints need() {
        DemoTradeEndpoints d = current;
        if (d == null) {
            throw new IllegalStateException("DemoTradeEndpoints not registered");
        }
        return d;
    }

    /** Opens the user's demo account (as openDemoAccount does) and returns its TbjBindAccountInfo. */
    public static Map<String, Object> openAccount(String userId) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Account a = d.accounts.get(userId);
            return d.bindInfo(a == null ? d.create(userId) : a);
        }
    }

    /** Deletes the user's demo account (getDemoAccount then answers 50005 again). */
    public static void closeAccount(String userId) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            d.accounts.remove(userId);
        }
    }

    /** Deletes every demo account. */
    public static void reset() {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            d.accounts.clear();
        }
    }

    /** marginId of the user's sub-account with that tradeProperty ("CFD", "TD"), or -1. */
    public static long marginId(String userId, String tradeProperty) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Account a = d.accounts.get(userId);
            if (a != null) {
                for (Sub s : a.subs) {
                    if (s.tradeProperty.equals(tradeProperty)) {
                        return s.marginId;
                    }
                }
            }
            return -1;
        }
    }

    /** MarginLevelInfo of a sub-account now, or null. */
    public static Map<String, Object> marginLevel(long marginId) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Sub s = d.findSub(marginId);
            if (s == null) {
                return null;
            }
            d.check(s);
            return d.marginJson(s);
        }
    }

    /** Open positions (HoldingDetailInfo maps) of a sub-account. */
    public static List<Map<String, Object>> holdings(long marginId) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Sub s = d.findSub(marginId);
            List<Map<String, Object>> list = new ArrayList<>();
            if (s != null) {
                d.check(s);
                for (Position p : s.positions) {
                    list.add(d.positionJson(s, p));
                }
            }
            return list;
        }
    }

    /** Closed parts (HoldingDetailInfo maps), newest first. */
    public static List<Map<String, Object>> history(long marginId) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Sub s = d.findSub(marginId);
            List<Map<String, Object>> list = new ArrayList<>();
            if (s != null) {
                d.check(s);
                for (int i = s.closed.size() - 1; i >= 0; i--) {
                    list.add(d.closedJson(s, s.closed.get(i)));
                }
            }
            return list;
        }
    }

    /** Every entrust (PendingEntrustInfo maps) of a sub-account, oldest first. */
    public static List<Map<String, Object>> entrusts(long marginId) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Sub s = d.findSub(marginId);
            List<Map<String, Object>> list = new ArrayList<>();
            if (s != null) {
                d.check(s);
                for (Entrust e : s.entrusts) {
                    list.add(d.entrustJson(s, e));
                }
            }
            return list;
        }
    }

    /** Pays money in (amount &gt; 0, adds to totalIn) or out (amount &lt; 0, adds to totalOut). */
    public static void deposit(long marginId, double amount) {
        DemoTradeEndpoints d = need();
        synchronized (d) {
            Sub s = d.findSub(marginId);
            if (s == null) {
                throw new IllegalArgumentException("no sub-account " + marginId);
            }
            s.balance = money(s.balance + amount);
            if (amount >= 0) {
                s.totalIn = money(s.totalIn + amount);
            } else {
                s.totalOut = money(s.totalOut - amount);
            }
            s.updateDate = now();
        }
    }

    /** Runs the pending-order, stop loss / take profit, expiry and stop-out checks now. */
    public static void check() {
        need().checkAll();
    }

    // ---- account ----

    private synchronized Object getDemoAccount(Request r) throws ApiError {
        Account a = accounts.get(user(r));
        if (a == null) {
            throw new ApiError(STATUS_NO_ACCOUNT, "你还没有创建模拟账号");
        }
        return bindInfo(a);
    }

    private synchronized Object openDemoAccount(Request r) throws ApiError {
        String user = user(r);
        Account a = accounts.get(user);
        String msg = "模拟账号已开通";
        if (a == null) {
            a = create(user);
            msg = "开户成功";
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 200);
        reply.put("msg", msg);
        reply.put("data", bindInfo(a));
        return StubServer.raw(reply);
    }

    private synchronized Object marginLevel(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        return marginJson(s);
    }

    private Account create(String userId) {
        long now = now();
        Account a = new Account();
        a.userId = userId;
        a.login = nextLogin++;
        byte[] key = new byte[16];
        random.nextBytes(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b));
        }
        a.publicKey = hex.toString();
        for (Object o : seed.getJSONArray("subAccounts")) {
            JSONObject row = (JSONObject) o;
            Sub s = new Sub();
            s.account = a;
            s.marginId = nextMarginId++;
            s.tradeProperty = row.getString("tradeProperty");
            s.group = row.getLongValue("group");
            s.moneyType = row.getIntValue("moneyType");
            s.currency = row.getString("currency");
            s.desc = row.getString("desc");
            s.marginRatio = row.getDoubleValue("marginRatio");
            s.commissionPercent = row.getIntValue("commissionPercent");
            s.balance = money(row.getDoubleValue("balance"));
            s.totalIn = s.balance;
            s.createDate = now;
            s.updateDate = now;
            a.subs.add(s);
        }
        accounts.put(userId, a);
        return a;
    }

    private Map<String, Object> bindInfo(Account a) {
        List<Map<String, Object>> subs = new ArrayList<>();
        for (Sub s : a.subs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("marginId", s.marginId);
            m.put("group", s.group);
            m.put("tradeProperty", s.tradeProperty);
            m.put("login", a.login);
            m.put("moneyType", s.moneyType);
            subs.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("login", a.login);
        m.put("publicKey", a.publicKey);
        m.put("tradeAccount", subs);
        m.put("futuAccount", new ArrayList<>());
        return m;
    }

    private Map<String, Object> marginJson(Sub s) {
        Funds f = funds(s);
        long dayStart = dayStart(now());
        double todayProfit = 0;
        for (Deal deal : s.deals) {
            if (deal.date >= dayStart) {
                todayProfit += deal.profit;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("marginId", s.marginId);
        m.put("login", s.account.login);
        m.put("group", String.valueOf(s.group));
        m.put("marginRatio", s.marginRatio);
        m.put("balance", s.balance);
        m.put("equity", f.equity);
        m.put("positionMargin", f.positionMargin);
        m.put("entrustMargin", f.entrustMargin);
        m.put("marginFree", f.marginFree);
        m.put("marginLevel", f.equity > 0 ? money(f.positionMargin * 100 / f.equity) : 0.0);
        m.put("totalIn", s.totalIn);
        m.put("totalOut", s.totalOut);
        m.put("commissionPercent", s.commissionPercent);
        m.put("tradeProperty", s.tradeProperty);
        m.put("updateDate", s.updateDate);
        m.put("createDate", s.createDate);
        m.put("moneyType", s.moneyType);
        m.put("desc", s.desc);
        m.put("profit", f.profit);
        m.put("todayProfit", money(todayProfit));
        m.put("storageTotal", money(s.storageTotal));
        m.put("commissionTotal", money(s.commissionTotal));
        m.put("dropTodayProfit", f.dropTodayProfit);
        return m;
    }

    // ---- CFD positions ----

    private synchronized Object openTrade(Request r) throws ApiError {
        String symbol = r.require("symbol");
        JSONObject row = symbolRow(symbol);
        Sub s = sub(r, symbol);
        check(s);
        int bs = intParam(r, "entrustBs", -1);
        if (bs != 0 && bs != 1) {
            throw new ApiError(400, "买卖方向错误");
        }
        double amount = volume(row, doubleParam(r, "entrustAmount", 0));
        double price = openPrice(row, bs);
        double sl = price(row, doubleParam(r, "sl", 0));
        double tp = price(row, doubleParam(r, "tp", 0));
        checkStops(row, bs, price, sl, tp, false);
        double need = margin(s, row, price, amount, bs) + fee(s, row, price, amount, false);
        if (need > funds(s).marginFree + EPS) {
            throw new ApiError(400, "可用保证金不足");
        }
        Position p = open(s, row, bs, amount, price, sl, tp, 0, now());
        return positionJson(s, p);
    }

    private synchronized Object closeTrade(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        Position p = position(s, longParam(r, "order", 0));
        JSONObject row = symbolRow(p.symbol);
        double amount = vol(doubleParam(r, "entrustAmount", p.amount));
        if (amount <= 0) {
            throw new ApiError(400, "平仓手数不能为空");
        }
        if (amount > p.amount + EPS) {
            throw new ApiError(400, "平仓手数不能超过最大手数");
        }
        double min = row.getDoubleValue("minVolume");
        if (amount < p.amount - EPS && amount < min - EPS) {
            throw new ApiError(400, "平仓手数不能小于" + plain(min));
        }
        Position part = close(s, row, p, amount, closePrice(row, p.entrustBs), STATE_CLOSED, 0, CLOSE, now());
        return closedJson(s, part);
    }

    private synchronized Object updateSlTp(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        Position p = position(s, longParam(r, "order", 0));
        JSONObject row = symbolRow(p.symbol);
        double sl = price(row, doubleParam(r, "sl", 0));
        double tp = price(row, doubleParam(r, "tp", 0));
        checkStops(row, p.entrustBs, p.openPrice, sl, tp, true);
        p.sl = sl;
        p.tp = tp;
        s.updateDate = now();
        check(s);
        return positionJson(s, p);
    }

    private synchronized Object forexHoldingReset(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        Position p = position(s, longParam(r, "order", 0));
        JSONObject row = symbolRow(p.symbol);
        int bs = (p.entrustBs + 1) % 2;
        double closeAt = closePrice(row, p.entrustBs);
        double openAt = openPrice(row, bs);
        double freeAfterClose = funds(s).marginFree + p.holdMargin - fee(s, row, closeAt, p.amount, false);
        if (margin(s, row, openAt, p.amount, bs) + fee(s, row, openAt, p.amount, false) > freeAfterClose + EPS) {
            throw new ApiError(400, "可用保证金不足，无法反手");
        }
        long now = now();
        double amount = p.amount;
        close(s, row, p, amount, closeAt, STATE_CLOSED, 0, CLOSE, now);
        Position reversed = open(s, row, bs, amount, openAt, 0, 0, 0, now);
        return positionJson(s, reversed);
    }

    // ---- entrusts ----

    private synchronized Object entrustOpen(Request r) throws ApiError {
        String symbol = r.require("symbol");
        JSONObject row = symbolRow(symbol);
        Sub s = sub(r, symbol);
        check(s);
        if (!s.tradeProperty.equals(row.getString("tradeProperty"))) {
            throw new ApiError(400, "该品种不能在此账户交易");
        }
        int bs = intParam(r, "entrustBs", -1);
        double amount = volume(row, doubleParam(r, "entrustAmount", 0));
        double price = price(row, doubleParam(r, "entrustPrice", 0));
        if (price <= 0) {
            throw new ApiError(400, "委托价格不能为空");
        }
        long now = now();
        Entrust e = new Entrust();
        e.symbol = symbol;
        e.entrustBs = bs;
        e.amount = amount;
        e.price = price;
        e.date = now;
        if (s.isCfd()) {
            if (bs < 2 || bs > 5) {
                throw new ApiError(400, "挂单类型错误");
            }
            e.direction = OPEN;
            e.sl = price(row, doubleParam(r, "sl", 0));
            e.tp = price(row, doubleParam(r, "tp", 0));
            checkStops(row, bs, price, e.sl, e.tp, true);
            e.expiration = longParam(r, "expiration", 0);
            if (e.expiration > 0 && e.expiration <= now) {
                throw new ApiError(400, "过期时间不能早于当前时间");
            }
        } else {
            if (bs != 0 && bs != 1) {
                throw new ApiError(400, "买卖方向错误");
            }
            e.direction = intParam(r, "direction", OPEN);
            if (e.direction != OPEN && e.direction != CLOSE && e.direction != CLOSE_TODAY) {
                throw new ApiError(400, "开平方向错误");
            }
            Double limitUp = row.getDouble("limitUp");
            Double limitDown = row.getDouble("limitDown");
            if (limitUp != null && price > limitUp + EPS) {
                throw new ApiError(400, "委托价格不能大于涨停价格");
            }
            if (limitDown != null && price < limitDown - EPS) {
                throw new ApiError(400, "委托价格不能小于跌停价格" + limitDown);
            }
            if (e.direction != OPEN) {
                int side = (bs + 1) % 2;
                if (closable(s, row, side, e.direction, null) < amount - EPS) {
                    throw new ApiError(400, "可平手数不足");
                }
            }
        }
        if (e.direction == OPEN
                && margin(s, row, price, amount, bs) + fee(s, row, price, amount, false) > funds(s).marginFree + EPS) {
            throw new ApiError(400, "可用保证金不足");
        }
        e.entrustNo = nextEntrustNo++;
        s.entrusts.add(e);
        s.updateDate = now;
        if (triggered(e, row)) {
            fill(s, e, row, now);
        }
        return entrustJson(s, e);
    }

    private synchronized Object entrustUpdate(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        Entrust e = entrust(s, longParam(r, "entrustNo", 0));
        if (!e.isActive()) {
            throw new ApiError(400, "该委托已不能修改");
        }
        JSONObject row = symbolRow(e.symbol);
        double amount = doubleParam(r, "entrustAmount", 0);
        amount = amount > 0 ? volume(row, amount) : e.amount;
        double price = price(row, doubleParam(r, "entrustPrice", 0));
        if (price <= 0) {
            price = e.price;
        }
        double sl = r.param("sl") == null ? e.sl : price(row, doubleParam(r, "sl", 0));
        double tp = r.param("tp") == null ? e.tp : price(row, doubleParam(r, "tp", 0));
        long expiration = r.param("expiration") == null ? e.expiration : longParam(r, "expiration", 0);
        long now = now();
        if (s.isCfd()) {
            checkStops(row, e.entrustBs, price, sl, tp, true);
            if (expiration > 0 && expiration <= now) {
                throw new ApiError(400, "过期时间不能早于当前时间");
            }
        }
        if (e.direction == OPEN) {
            double extra = margin(s, row, price, amount, e.entrustBs) + fee(s, row, price, amount, false)
                    - margin(s, row, e.price, e.amount, e.entrustBs) - fee(s, row, e.price, e.amount, false);
            if (extra > funds(s).marginFree + EPS) {
                throw new ApiError(400, "可用保证金不足");
            }
        }
        e.amount = amount;
        e.price = price;
        if (s.isCfd()) {
            e.sl = sl;
            e.tp = tp;
            e.expiration = expiration;
        }
        s.updateDate = now;
        if (triggered(e, row)) {
            fill(s, e, row, now);
        }
        return entrustJson(s, e);
    }

    private synchronized Object entrustCancel(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        Entrust e = entrust(s, longParam(r, "entrustNo", 0));
        if (!e.isActive()) {
            throw new ApiError(400, "该委托已不能撤销");
        }
        e.status = e.businessAmount > 0 ? ENTRUST_PART_CANCELLED : ENTRUST_CANCELLED;
        e.cancelDate = now();
        s.updateDate = e.cancelDate;
        return entrustJson(s, e);
    }

    /** Reverses a TD holding: closes every lot of (symbol, entrustBs) at market, opens as many on the other side. */
    private synchronized Object holdingReset(Request r) throws ApiError {
        String symbol = r.require("symbol");
        JSONObject row = symbolRow(symbol);
        Sub s = sub(r, symbol);
        check(s);
        int side = intParam(r, "entrustBs", -1) % 2;
        if (side < 0) {
            throw new ApiError(400, "买卖方向错误");
        }
        List<Position> lots = lots(s, symbol, side);
        if (lots.isEmpty()) {
            throw new ApiError(400, "没有可反手的持仓");
        }
        for (Entrust e : s.entrusts) {
            if (e.isActive() && e.direction != OPEN && e.symbol.equals(symbol) && (e.entrustBs + 1) % 2 == side) {
                throw new ApiError(400, "有未成交的平仓委托，请先撤单");
            }
        }
        long now = now();
        long dayStart = dayStart(now);
        boolean canCloseToday = row.getBooleanValue("canCloseToday");
        double closeAt = closePrice(row, side);
        int bs = (side + 1) % 2;
        double openAt = openPrice(row, bs);
        double total = 0;
        double today = 0;
        double released = 0;
        for (Position p : lots) {
            total += p.amount;
            released += p.holdMargin;
            if (canCloseToday && p.openDate >= dayStart) {
                today += p.amount;
            }
        }
        total = vol(total);
        today = vol(today);
        double closeFees = fee(s, row, closeAt, total - today, false) + fee(s, row, closeAt, today, true);
        if (margin(s, row, openAt, total, bs) + fee(s, row, openAt, total, false)
                > funds(s).marginFree + released - closeFees + EPS) {
            throw new ApiError(400, "可用保证金不足，无法反手");
        }
        if (total - today > EPS) {
            fillNow(s, row, symbol, bs, CLOSE, vol(total - today), closeAt, now);
        }
        if (today > EPS) {
            fillNow(s, row, symbol, bs, CLOSE_TODAY, today, closeAt, now);
        }
        fillNow(s, row, symbol, bs, OPEN, total, openAt, now);
        for (Map<String, Object> m : summaries(s, symbol)) {
            if (((Number) m.get("entrustBs")).intValue() == bs) {
                return m;
            }
        }
        return null;
    }

    /** A filled entrust at market (the parts of a reverse). */
    private void fillNow(Sub s, JSONObject row, String symbol, int bs, int direction, double amount, double price,
                         long now) {
        Entrust e = new Entrust();
        e.entrustNo = nextEntrustNo++;
        e.symbol = symbol;
        e.entrustBs = bs;
        e.direction = direction;
        e.amount = amount;
        e.price = price;
        e.date = now;
        s.entrusts.add(e);
        fill(s, e, row, now);
    }

    // ---- lists ----

    private synchronized Object orderList(Request r) throws ApiError {
        String symbol = r.param("symbol");
        Sub s = sub(r, symbol);
        check(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Position p : s.positions) {
            if (symbol == null || symbol.isEmpty() || symbol.equals(p.symbol)) {
                list.add(positionJson(s, p));
            }
        }
        return list;
    }

    private synchronized Object historyList(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Position p : page(s.closed, r, 10)) {
            list.add(closedJson(s, p));
        }
        return list;
    }

    private synchronized Object entrustList(Request r) throws ApiError {
        String symbol = r.param("symbol");
        Sub s = sub(r, symbol);
        check(s);
        long dayStart = dayStart(now());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entrust e : s.entrusts) {
            if (symbol != null && !symbol.isEmpty() && !symbol.equals(e.symbol)) {
                continue;
            }
            if (e.isActive() || (!s.isCfd() && e.date >= dayStart)) {
                list.add(entrustJson(s, e));
            }
        }
        return list;
    }

    private synchronized Object dealList(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        long dayStart = dayStart(now());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Deal deal : s.deals) {
            if (deal.date >= dayStart) {
                list.add(dealJson(s, deal));
            }
        }
        return list;
    }

    private synchronized Object holdingList(Request r) throws ApiError {
        String symbol = r.param("symbol");
        Sub s = sub(r, symbol);
        check(s);
        return summaries(s, symbol);
    }

    private synchronized Object historyEntrustList(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entrust e : page(s.entrusts, r, 20)) {
            Map<String, Object> m = new LinkedHashMap<>();
            JSONObject row = market.symbolInfo(e.symbol);
            m.put("entrustNo", e.entrustNo);
            m.put("login", s.account.login);
            m.put("marginId", s.marginId);
            m.put("symbol", e.symbol);
            m.put("contractSize", row.getDoubleValue("contractSize"));
            m.put("digits", row.getIntValue("digits"));
            m.put("entrustBs", e.entrustBs);
            m.put("direction", e.direction);
            m.put("entrustAmount", e.amount);
            m.put("businessAmount", e.businessAmount);
            m.put("entrustPrice", e.price);
            m.put("entrustStatus", String.valueOf(e.status));
            m.put("entrustDate", e.date);
            m.put("cancelTime", e.cancelDate);
            m.put("currEntrustFare", e.fare);
            list.add(m);
        }
        return list;
    }

    private synchronized Object historyDealList(Request r) throws ApiError {
        Sub s = sub(r, null);
        check(s);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Deal deal : page(s.deals, r, 20)) {
            JSONObject row = market.symbolInfo(deal.symbol);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order", deal.order);
            m.put("login", s.account.login);
            m.put("marginId", s.marginId);
            m.put("symbol", deal.symbol);
            m.put("contractSize", row.getDoubleValue("contractSize"));
            m.put("businessAmount", deal.amount);
            m.put("businessPrice", deal.price);
            m.put("direction", deal.direction);
            m.put("entrustNo", deal.entrustNo);
            m.put("businessDate", deal.date);
            m.put("businessFare", deal.fare);
            m.put("entrustBs", deal.entrustBs);
            m.put("state", deal.state);
            m.put("profit", deal.profit);
            m.put("todayProfit", deal.profit);
            list.add(m);
        }
        return list;
    }

    /** Page (from 1) of pageSize rows, newest first. */
    private static <T> List<T> page(List<T> oldestFirst, Request r, int defaultSize) throws ApiError {
        int page = Math.max(1, intParam(r, "page", 1));
        int size = intParam(r, "pageSize", defaultSize);
        if (size <= 0) {
            size = defaultSize;
        }
        List<T> newest = new ArrayList<>(oldestFirst);
        Collections.reverse(newest);
        long from = (long) (page - 1) * size;
        if (from >= newest.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(newest.subList((int) from, (int) Math.min(newest.size(), from + size)));
    }

    // ---- trading ----

    /** Opens a position (deal direction 1), taking the fee from balance. */
    private Position open(Sub s, JSONObject row, int bs, double amount, double price, double sl, double tp,
                          long entrustNo, long now) {
        Position p = new Position();
        p.order = nextOrder++;
        p.symbol = row.getString("symbol");
        p.entrustBs = bs % 2;
        p.amount = amount;
        p.openPrice = price;
        p.openDate = now;
        p.sl = sl;
        p.tp = tp;
        p.entrustNo = entrustNo;
        p.holdMargin = margin(s, row, price, amount, p.entrustBs);
        p.holdFare = fee(s, row, price, amount, false);
        s.balance = money(s.balance - p.holdFare);
        s.commissionTotal = money(s.commissionTotal + p.holdFare);
        s.positions.add(p);
        s.deals.add(deal(p.order, entrustNo, p.symbol, p.entrustBs, OPEN, price, price, amount, p.holdFare, 0,
                now, STATE_HOLDING));
        s.updateDate = now;
        return p;
    }

    /**
     * Closes amount of p at price: realised profit into balance, fee out of it, the closed part
     * into the history (state STATE_CLOSED becomes STATE_PART_CLOSED for a part) and a deal.
     */
    private Position close(Sub s, JSONObject row, Position p, double amount, double price, int state,
                           long entrustNo, int direction, long now) {
        boolean whole = amount >= p.amount - EPS;
        if (whole) {
            amount = p.amount;
        }
        double share = amount / p.amount;
        double fare = fee(s, row, price, amount, direction == CLOSE_TODAY);
        double profit = profit(s, row, p.openPrice, price, p.entrustBs, amount);
        Position part = p.copy();
        part.amount = amount;
        part.closePrice = price;
        part.closeDate = now;
        part.profit = profit;
        part.holdMargin = whole ? p.holdMargin : money(p.holdMargin * share);
        double openFare = whole ? p.holdFare : money(p.holdFare * share);
        part.holdFare = money(openFare + fare);
        part.storage = whole ? p.storage : money(p.storage * share);
        part.state = state == STATE_CLOSED && !whole ? STATE_PART_CLOSED : state;
        if (whole) {
            s.positions.remove(p);
        } else {
            p.amount = vol(p.amount - amount);
            p.holdMargin = money(p.holdMargin - part.holdMargin);
            p.holdFare = money(p.holdFare - openFare);
            p.storage = money(p.storage - part.storage);
        }
        s.balance = money(s.balance + profit - fare);
        s.commissionTotal = money(s.commissionTotal + fare);
        s.closed.add(part);
        s.deals.add(deal(p.order, entrustNo, p.symbol, (p.entrustBs + 1) % 2, direction, price, p.openPrice,
                amount, fare, profit, now, part.state));
        s.updateDate = now;
        return part;
    }

    private static Deal deal(long order, long entrustNo, String symbol, int bs, int direction, double price,
                             double openPrice, double amount, double fare, double profit, long date, int state) {
        Deal d = new Deal();
        d.order = order;
        d.entrustNo = entrustNo;
        d.symbol = symbol;
        d.entrustBs = bs;
        d.direction = direction;
        d.price = price;
        d.openPrice = openPrice;
        d.amount = amount;
        d.fare = fare;
        d.profit = profit;
        d.date = date;
        d.state = state;
        return d;
    }

    /** Whether a waiting entrust's price has been crossed. */
    private static boolean triggered(Entrust e, JSONObject row) {
        double ask = row.getDoubleValue("ask");
        double bid = row.getDoubleValue("bid");
        switch (e.entrustBs) {
            case 0: // TD buy
            case 2: // buy limit
                return ask <= e.price + EPS;
            case 1: // TD sell
            case 3: // sell limit
                return bid >= e.price - EPS;
            case 4: // buy stop
                return ask >= e.price - EPS;
            case 5: // sell stop
                return bid <= e.price + EPS;
            default:
                return false;
        }
    }

    /** Fills a waiting entrust at market (buy at ask, sell at bid); an open without margin becomes 废单. */
    private void fill(Sub s, Entrust e, JSONObject row, long now) {
        int bs = e.entrustBs % 2;
        double price = openPrice(row, bs);
        e.status = ENTRUST_FILLED; // its own frozen margin no longer counts
        if (e.direction == OPEN) {
            double need = margin(s, row, price, e.amount, bs) + fee(s, row, price, e.amount, false);
            if (need > funds(s).marginFree + EPS) {
                e.status = ENTRUST_INVALID;
                e.cancelDate = now;
                return;
            }
            Position p = open(s, row, bs, e.amount, price, e.sl, e.tp, e.entrustNo, now);
            e.fare = p.holdFare;
            e.businessAmount = e.amount;
        } else {
            // a close takes what its lots still hold (less other waiting closes); the rest waits (部成)
            int side = (bs + 1) % 2;
            double left = Math.min(vol(e.amount - e.businessAmount), closable(s, row, side, e.direction, e));
            if (left <= EPS) {
                if (e.businessAmount > 0) {
                    e.status = 7;
                } else {
                    e.status = ENTRUST_INVALID;
                    e.cancelDate = now;
                }
                return;
            }
            double fare = 0;
            for (Position p : closableLots(s, row, side, e.direction)) {
                if (left <= EPS) {
                    break;
                }
                double amount = Math.min(left, p.amount);
                double openFare = amount >= p.amount - EPS ? p.holdFare : money(p.holdFare * amount / p.amount);
                Position part = close(s, row, p, amount, price, STATE_CLOSED, e.entrustNo, e.direction, now);
                fare += part.holdFare - openFare;
                left = vol(left - amount);
                e.businessAmount = vol(e.businessAmount + amount);
            }
            e.fare = money(e.fare + fare);
            if (e.businessAmount < e.amount - EPS) {
                e.status = 7;
            }
        }
        e.businessPrice = price;
        s.updateDate = now;
    }

    /** Lots of (symbol, side), oldest first. */
    private static List<Position> lots(Sub s, String symbol, int side) {
        List<Position> list = new ArrayList<>();
        for (Position p : s.positions) {
            if (p.symbol.equals(symbol) && p.entrustBs == side) {
                list.add(p);
            }
        }
        return list;
    }

    /**
     * Lots a close of that direction takes, oldest first: with canCloseToday, direction 4 takes
     * today's lots and 2 the older ones; otherwise any.
     */
    private List<Position> closableLots(Sub s, JSONObject row, int side, int direction) {
        long dayStart = dayStart(now());
        boolean canCloseToday = row.getBooleanValue("canCloseToday");
        List<Position> list = new ArrayList<>();
        for (Position p : lots(s, row.getString("symbol"), side)) {
            if (!canCloseToday || (direction == CLOSE_TODAY) == (p.openDate >= dayStart)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Volume a close of that direction may still take: its lots less what waiting closes hold. */
    private double closable(Sub s, JSONObject row, int side, int direction, Entrust except) {
        boolean canCloseToday = row.getBooleanValue("canCloseToday");
        double total = 0;
        for (Position p : closableLots(s, row, side, direction)) {
            total += p.amount;
        }
        for (Entrust e : s.entrusts) {
            if (e != except && e.isActive() && e.direction != OPEN && e.symbol.equals(row.getString("symbol"))
                    && (e.entrustBs + 1) % 2 == side && (!canCloseToday || e.direction == direction)) {
                total -= e.amount - e.businessAmount;
            }
        }
        return vol(Math.max(0, total));
    }

    // ---- checks ----

    private synchronized void checkAll() {
        for (Account a : new ArrayList<>(accounts.values())) {
            for (Sub s : a.subs) {
                check(s);
            }
        }
    }

    /** Expiry and fills of waiting entrusts, stop loss / take profit, stop-out. */
    private void check(Sub s) {
        long now = now();
        Map<String, JSONObject> rows = new HashMap<>();
        for (Entrust e : new ArrayList<>(s.entrusts)) {
            if (!e.isActive()) {
                continue;
            }
            if (e.expiration > 0 && now >= e.expiration) {
                e.status = ENTRUST_EXPIRED;
                e.cancelDate = now;
                s.updateDate = now;
                continue;
            }
            JSONObject row = row(rows, e.symbol);
            if (triggered(e, row)) {
                fill(s, e, row, now);
            }
        }
        for (Position p : new ArrayList<>(s.positions)) {
            JSONObject row = row(rows, p.symbol);
            double price = closePrice(row, p.entrustBs);
            boolean buy = p.entrustBs == 0;
            if (p.sl > 0 && (buy ? price <= p.sl + EPS : price >= p.sl - EPS)) {
                close(s, row, p, p.amount, price, STATE_STOP_LOSS, 0, CLOSE, now);
            } else if (p.tp > 0 && (buy ? price >= p.tp - EPS : price <= p.tp + EPS)) {
                close(s, row, p, p.amount, price, STATE_TAKE_PROFIT, 0, CLOSE, now);
            }
        }
        if (!s.positions.isEmpty()) {
            Funds f = funds(s);
            if (f.positionMargin > 0 && f.equity * 100 / f.positionMargin <= seed.getDoubleValue("stopOutLevel")) {
                for (Position p : new ArrayList<>(s.positions)) {
                    JSONObject row = row(rows, p.symbol);
                    close(s, row, p, p.amount, closePrice(row, p.entrustBs), STATE_STOP_OUT, 0, CLOSE, now);
                }
            }
        }
    }

    private JSONObject row(Map<String, JSONObject> rows, String symbol) {
        JSONObject row = rows.get(symbol);
        if (row == null) {
            row = market.symbolInfo(symbol);
            rows.put(symbol, row);
        }
        return row;
    }

    // ---- money ----

    private Funds funds(Sub s) {
        Funds f = new Funds();
        long dayStart = dayStart(now());
        Map<String, JSONObject> rows = new HashMap<>();
        for (Position p : s.positions) {
            JSONObject row = row(rows, p.symbol);
            double price = markPrice(s, row, p.entrustBs);
            f.profit += profit(s, row, p.openPrice, price, p.entrustBs, p.amount);
            f.dropTodayProfit += profit(s, row, todayBase(p, row, dayStart), price, p.entrustBs, p.amount);
            f.positionMargin += p.holdMargin;
        }
        for (Entrust e : s.entrusts) {
            if (e.isActive() && e.direction == OPEN) {
                JSONObject row = row(rows, e.symbol);
                f.entrustMargin += margin(s, row, e.price, e.amount - e.businessAmount, e.entrustBs);
            }
        }
        f.profit = money(f.profit);
        f.dropTodayProfit = money(f.dropTodayProfit);
        f.positionMargin = money(f.positionMargin);
        f.entrustMargin = money(f.entrustMargin);
        f.equity = money(s.balance + f.profit);
        f.marginFree = money(f.equity - f.positionMargin - f.entrustMargin);
        return f;
    }

    /** Price today's profit is counted from: the open price of a lot opened today, else yesterday's close. */
    private double todayBase(Position p, JSONObject row, long dayStart) {
        return p.openDate >= dayStart ? p.openPrice : row.getDoubleValue("yestodayPrice");
    }

    /** Profit in the sub-account's currency, rounded to cents (TradeFormatter.profitInCurrency). */
    private double profit(Sub s, JSONObject row, double open, double price, int bs, double amount) {
        if (amount == 0 || open == 0 || price == 0) {
            return 0;
        }
        double p = (price - open) * row.getDoubleValue("contractSize") * amount;
        if (bs % 2 != 0) {
            p = -p;
        }
        return money(toAccount(s, row, p, bs));
    }

    private double margin(Sub s, JSONObject row, double price, double amount, int bs) {
        double m = price * amount * row.getDoubleValue("contractSize") * s.marginRatio
                * row.getDoubleValue("marginDivider") / 100;
        return money(toAccount(s, row, m, bs));
    }

    private double fee(Sub s, JSONObject row, double price, double amount, boolean closeToday) {
        if (amount <= 0) {
            return 0;
        }
        double fixed = row.getDoubleValue(closeToday ? "closeTodayCommission" : "commission");
        double ratio = row.getDoubleValue(closeToday ? "closeTodayCommissionRatio" : "openCloseCommissionRatio");
        return money(fixed * amount + toAccount(s, row, ratio * amount * price * row.getDoubleValue("contractSize"), 0));
    }

    /**
     * Pair that turns the symbol's profitCurrency into the sub-account's currency ("" when they
     * are the same or no pair is quoted); sent as profitCurrency, which the app subscribes to and
     * converts with. A profitCurrency that is itself a quoted symbol is that pair.
     */
    private String conversionSymbol(Sub s, JSONObject row) {
        String pc = row.getString("profitCurrency");
        if (pc == null || pc.isEmpty() || s.currency == null) {
            return "";
        }
        if (market.has(pc)) {
            return pc;
        }
        if (pc.equals(s.currency)) {
            return "";
        }
        if (market.has(s.currency + pc)) {
            return s.currency + pc;
        }
        if (market.has(pc + s.currency)) {
            return pc + s.currency;
        }
        return "";
    }

    /** As TradeFormatter.profitInCurrency: even side at ask, odd at bid; account-currency pairs divide. */
    private double toAccount(Sub s, JSONObject row, double value, int bs) {
        String pair = conversionSymbol(s, row);
        if (pair.isEmpty()) {
            return value;
        }
        double quote = bs % 2 == 0 ? market.ask(pair) : market.bid(pair);
        if (quote <= 0) {
            return value;
        }
        return pair.startsWith(s.currency) ? value / quote : value * quote;
    }

    // ---- prices ----

    /** Fill price of an order: buy at ask, sell at bid. */
    private static double openPrice(JSONObject row, int bs) {
        return bs % 2 == 0 ? row.getDoubleValue("ask") : row.getDoubleValue("bid");
    }

    /** Price a position of that side closes at: buy at bid, sell at ask. */
    private static double closePrice(JSONObject row, int bs) {
        return bs % 2 == 0 ? row.getDoubleValue("bid") : row.getDoubleValue("ask");
    }

    /** Price shown and valued: CFD as closePrice (CFDTradeHoldFrag), others as openPrice (FutuDemoHoldingFrag). */
    private static double markPrice(Sub s, JSONObject row, int bs) {
        return s.isCfd() ? closePrice(row, bs) : openPrice(row, bs);
    }

    /**
     * Stop loss and take profit (0 = not set) against base as TradeFormatter.stopLevels puts
     * them: buy tp &gt;= base + d, sl &lt;= base - d; sell tp &lt;= base - d, sl &gt;= base + d;
     * d = priceStep x stopsLevel when withDistance, else 0.
     */
    private static void checkStops(JSONObject row, int bs, double base, double sl, double tp, boolean withDistance)
            throws ApiError {
        if (sl < 0 || tp < 0) {
            throw new ApiError(400, "止盈止损价格错误");
        }
        double d = withDistance ? row.getDoubleValue("priceStep") * row.getDoubleValue("stopsLevel") : 0;
        double eps = Math.pow(10, -row.getIntValue("digits")) / 2;
        if (bs % 2 == 0) {
            double low = price(row, base + d);
            double high = price(row, base - d);
            if (tp > 0 && tp < low - eps) {
                throw new ApiError(400, "止盈价格必须>=" + plain(low));
            }
            if (sl > 0 && sl > high + eps) {
                throw new ApiError(400, "止损价格必须<=" + plain(high));
            }
        } else {
            double low = price(row, base - d);
            double high = price(row, base + d);
            if (tp > 0 && tp > low + eps) {
                throw new ApiError(400, "止盈价格必须<=" + plain(low));
            }
            if (sl > 0 && sl < high - eps) {
                throw new ApiError(400, "止损价格必须>=" + plain(high));
            }
        }
    }

    /** Volume within the symbol's minVolume..maxVolume. */
    private static double volume(JSONObject row, double amount) throws ApiError {
        amount = vol(amount);
        if (amount <= 0) {
            throw new ApiError(400, "委托手数不能为空");
        }
        double min = row.getDoubleValue("minVolume");
        double max = row.getDoubleValue("maxVolume");
        if (min > 0 && amount < min - EPS) {
            throw new ApiError(400, "委托手数不能小于" + plain(min));
        }
        if (max > 0 && amount > max + EPS) {
            throw new ApiError(400, "委托手数不能大于" + plain(max));
        }
        return amount;
    }

    // ---- JSON ----

    /** HoldingDetailInfo of an open position at the current price. */
    private Map<String, Object> positionJson(Sub s, Position p) {
        JSONObject row = market.symbolInfo(p.symbol);
        double price = markPrice(s, row, p.entrustBs);
        long dayStart = dayStart(now());
        Map<String, Object> m = holdingBase(s, p, row);
        m.put("curPrice", price);
        m.put("closePrice", 0.0);
        m.put("closeDate", 0L);
        m.put("profit", profit(s, row, p.openPrice, price, p.entrustBs, p.amount));
        m.put("todayProfit", profit(s, row, todayBase(p, row, dayStart), price, p.entrustBs, p.amount));
        m.put("today", p.openDate >= dayStart);
        m.put("state", STATE_HOLDING);
        return m;
    }

    /** HoldingDetailInfo of a closed part. */
    private Map<String, Object> closedJson(Sub s, Position p) {
        JSONObject row = market.symbolInfo(p.symbol);
        Map<String, Object> m = holdingBase(s, p, row);
        m.put("curPrice", p.closePrice);
        m.put("closePrice", p.closePrice);
        m.put("closeDate", p.closeDate);
        m.put("profit", p.profit);
        m.put("todayProfit", p.profit);
        m.put("today", false);
        m.put("state", p.state);
        return m;
    }

    private Map<String, Object> holdingBase(Sub s, Position p, JSONObject row) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order", String.valueOf(p.order));
        m.put("login", s.account.login);
        m.put("marginId", s.marginId);
        m.put("exchangeInfo", row.getString("symbolName"));
        m.put("symbol", p.symbol);
        m.put("showSymbol", row.getString("showSymbol"));
        m.put("profitCurrency", conversionSymbol(s, row));
        m.put("contractSize", row.getDoubleValue("contractSize"));
        m.put("digits", row.getIntValue("digits"));
        m.put("moneyType", s.moneyType);
        m.put("tradeProperty", s.tradeProperty);
        m.put("openPrice", p.openPrice);
        m.put("entrustBs", p.entrustBs);
        m.put("currentAmount", p.amount);
        m.put("businessAmount", p.amount);
        m.put("dropAmount", p.amount);
        m.put("squarePrice", p.openPrice);
        m.put("beginHoldMargin", p.holdMargin);
        m.put("beginHoldFare", p.holdFare);
        m.put("holdMargin", p.holdMargin);
        m.put("holdFare", p.holdFare);
        m.put("storage", p.storage);
        m.put("entrustNo", p.entrustNo);
        m.put("openDate", p.openDate);
        m.put("sl", p.sl);
        m.put("tp", p.tp);
        m.put("comment", "");
        return m;
    }

    /** PendingEntrustInfo. */
    private Map<String, Object> entrustJson(Sub s, Entrust e) {
        JSONObject row = market.symbolInfo(e.symbol);
        boolean waitingOpen = e.isActive() && e.direction == OPEN;
        double left = e.amount - e.businessAmount;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entrustNo", e.entrustNo);
        m.put("login", s.account.login);
        m.put("marginId", s.marginId);
        m.put("exchangeInfo", row.getString("symbolName"));
        m.put("symbol", e.symbol);
        m.put("showSymbol", row.getString("showSymbol"));
        m.put("moneyType", s.moneyType);
        m.put("tradeProperty", s.tradeProperty);
        m.put("digits", row.getIntValue("digits"));
        m.put("contractSize", row.getDoubleValue("contractSize"));
        m.put("marginCurrency", row.getString("marginCurrency"));
        m.put("profitCurrency", conversionSymbol(s, row));
        m.put("entrustBs", e.entrustBs);
        m.put("direction", e.direction);
        m.put("entrustAmount", e.amount);
        m.put("entrustPrice", e.price);
        m.put("entrustStatus", e.status);
        m.put("entrustDate", e.date);
        m.put("cancelDate", e.cancelDate);
        m.put("entrustOccasion", "");
        m.put("withdrawAmount", e.status == ENTRUST_CANCELLED || e.status == ENTRUST_PART_CANCELLED ? vol(left) : 0.0);
        m.put("businessAmount", e.businessAmount);
        m.put("businessPrice", e.businessPrice);
        m.put("currEntrustMargin", waitingOpen ? margin(s, row, e.price, left, e.entrustBs) : 0.0);
        m.put("currEntrustFare", waitingOpen ? fee(s, row, e.price, left, false) : e.fare);
        m.put("sl", e.sl);
        m.put("tp", e.tp);
        m.put("expiration", e.expiration);
        m.put("curPrice", openPrice(row, e.entrustBs));
        return m;
    }

    /** DealDetailInfo. */
    private Map<String, Object> dealJson(Sub s, Deal d) {
        JSONObject row = market.symbolInfo(d.symbol);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order", d.order);
        m.put("marginId", s.marginId);
        m.put("login", s.account.login);
        m.put("businessDate", d.date);
        m.put("entrustNo", d.entrustNo);
        m.put("exchangeInfo", row.getString("symbolName"));
        m.put("symbol", d.symbol);
        m.put("showSymbol", row.getString("showSymbol"));
        m.put("moneyType", s.moneyType);
        m.put("direction", d.direction);
        m.put("entrustBs", d.entrustBs);
        m.put("businessPrice", d.price);
        m.put("openPrice", d.openPrice);
        m.put("contractSize", row.getDoubleValue("contractSize"));
        m.put("businessAmount", d.amount);
        m.put("entrustAmount", d.amount);
        m.put("businessFare", d.fare);
        m.put("squarePrice", d.direction == OPEN ? 0.0 : d.price);
        m.put("todayProfit", d.profit);
        m.put("profit", d.profit);
        m.put("state", d.state);
        m.put("digits", row.getIntValue("digits"));
        return m;
    }

    /** HoldingDetailSummaInfo per (symbol, side), in the order the first lot was opened. */
    private List<Map<String, Object>> summaries(Sub s, String symbol) {
        long dayStart = dayStart(now());
        Map<String, List<Position>> groups = new LinkedHashMap<>();
        for (Position p : s.positions) {
            if (symbol == null || symbol.isEmpty() || symbol.equals(p.symbol)) {
                groups.computeIfAbsent(p.symbol + "\n" + p.entrustBs, k -> new ArrayList<>()).add(p);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<Position> lots : groups.values()) {
            Position first = lots.get(0);
            JSONObject row = market.symbolInfo(first.symbol);
            boolean canCloseToday = row.getBooleanValue("canCloseToday");
            double total = 0;
            double cost = 0;
            double today = 0;
            double todayProfit = 0;
            double holdMargin = 0;
            double holdFare = 0;
            double price = markPrice(s, row, first.entrustBs);
            for (Position p : lots) {
                total += p.amount;
                cost += p.amount * p.openPrice;
                if (p.openDate >= dayStart) {
                    today += p.amount;
                }
                todayProfit += profit(s, row, todayBase(p, row, dayStart), price, p.entrustBs, p.amount);
                holdMargin += p.holdMargin;
                holdFare += p.holdFare;
            }
            total = vol(total);
            double frozenClose = 0;
            double frozenToday = 0;
            for (Entrust e : s.entrusts) {
                if (e.isActive() && e.direction != OPEN && e.symbol.equals(first.symbol)
                        && (e.entrustBs + 1) % 2 == first.entrustBs) {
                    if (canCloseToday && e.direction == CLOSE_TODAY) {
                        frozenToday += e.amount - e.businessAmount;
                    } else {
                        frozenClose += e.amount - e.businessAmount;
                    }
                }
            }
            double average = price(row, cost / total);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("symbol", first.symbol);
            m.put("showSymbol", row.getString("showSymbol"));
            m.put("exchangeInfo", row.getString("symbolName"));
            m.put("moneyType", s.moneyType);
            m.put("entrustBs", first.entrustBs);
            m.put("enableAmount", vol(Math.max(0, total - frozenClose - frozenToday)));
            m.put("todayAmount", vol(Math.max(0, today - frozenToday)));
            m.put("totalAmount", total);
            m.put("openAvePrice", average);
            m.put("curPrice", price);
            m.put("squarePrice", average);
            m.put("holdMargin", money(holdMargin));
            m.put("holdFare", money(holdFare));
            m.put("todayProfit", money(todayProfit));
            m.put("profit", profit(s, row, cost / total, price, first.entrustBs, total));
            m.put("contractSize", row.getDoubleValue("contractSize"));
            m.put("digits", row.getIntValue("digits"));
            m.put("login", s.account.login);
            m.put("marginId", s.marginId);
            list.add(m);
        }
        return list;
    }

    // ---- requests ----

    /** User of the api_token (401 when it is not valid); without one, of the account whose publicKey is sent. */
    private String user(Request r) throws ApiError {
        if (r.token() != null) {
            return r.requireUser();
        }
        String key = r.param("publicKey");
        if (key != null && !key.isEmpty()) {
            for (Account a : accounts.values()) {
                if (key.equals(a.publicKey)) {
                    return a.userId;
                }
            }
        }
        return r.requireUser();
    }

    /**
     * The request's sub-account: marginId when given (must be the user's), else the one trading
     * the symbol's tradeProperty.
     */
    private Sub sub(Request r, String symbol) throws ApiError {
        Account a = accounts.get(user(r));
        if (a == null) {
            throw new ApiError(STATUS_NO_ACCOUNT, "你还没有创建模拟账号");
        }
        long marginId = longParam(r, "marginId", 0);
        if (marginId > 0) {
            for (Sub s : a.subs) {
                if (s.marginId == marginId) {
                    return s;
                }
            }
            throw new ApiError(400, "保证金账户不存在");
        }
        if (symbol != null && !symbol.isEmpty()) {
            String property = symbolRow(symbol).getString("tradeProperty");
            for (Sub s : a.subs) {
                if (s.tradeProperty.equals(property)) {
                    return s;
                }
            }
            throw new ApiError(400, "没有可交易该品种的模拟账户");
        }
        throw new ApiError(400, "保证金ID错误");
    }

    private Sub findSub(long marginId) {
        for (Account a : accounts.values()) {
            for (Sub s : a.subs) {
                if (s.marginId == marginId) {
                    return s;
                }
            }
        }
        return null;
    }

    private static Position position(Sub s, long order) throws ApiError {
        for (Position p : s.positions) {
            if (p.order == order) {
                return p;
            }
        }
        throw new ApiError(400, "持仓单不存在或已平仓");
    }

    private static Entrust entrust(Sub s, long entrustNo) throws ApiError {
        for (Entrust e : s.entrusts) {
            if (e.entrustNo == entrustNo) {
                return e;
            }
        }
        throw new ApiError(400, "委托单不存在");
    }

    private JSONObject symbolRow(String symbol) throws ApiError {
        JSONObject row = symbol == null ? null : market.symbolInfo(symbol);
        if (row == null) {
            throw new ApiError(400, "品种不存在");
        }
        return row;
    }

    private static double doubleParam(Request r, String name, double def) throws ApiError {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty() || "null".equals(v.trim())) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误 " + name);
        }
    }

    private static long longParam(Request r, String name, long def) throws ApiError {
        String v = r.param(name);
        if (v == null || v.trim().isEmpty() || "null".equals(v.trim())) {
            return def;
        }
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return (long) doubleParam(r, name, def);
        }
    }

    private static int intParam(Request r, String name, int def) throws ApiError {
        return (int) longParam(r, name, def);
    }

    // ---- numbers and time ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Start of today (China time), seconds. */
    private static long dayStart(long nowSec) {
        return Market.periodStart(1440, nowSec * 1000);
    }

    private static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static double vol(double v) {
        return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    private static double price(JSONObject row, double v) {
        return BigDecimal.valueOf(v).setScale(row.getIntValue("digits"), RoundingMode.HALF_UP).doubleValue();
    }

    private static String plain(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
