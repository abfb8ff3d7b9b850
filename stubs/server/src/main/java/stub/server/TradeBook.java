package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The trading account of one gold trading code (clientId) in the live trade stand-in: cash,
 * positions per contract and direction, entrusts, deals and bank transfers, all valued at the
 * prices of server.market().
 * <p>
 * Conventions (as the app sends and reads them): direction 1 buy / 2 sell; positionFlag 0 open /
 * 1 close (a close with direction d reduces the position of direction 3-d); entrust status 1 已报,
 * 3 未成交 (waiting), 5 完全成交, 6 撤单已报入 (cancelled); cancelable 1, 3, 4. An order fills at
 * the market price (buy at ask, sell at bid) as soon as that price is at or better than its
 * limit, at once or on a later match(). Fund fields:
 * <pre>
 * curAccountBalance  cash: transfers, realised profit, fees
 * positionMargin     Σ margin of the positions (open price × hands × contract size × margin rate)
 * freezeBalance      margin and fee held for waiting open entrusts
 * floatProfit        Σ (price − average) × hands × contract size, reversed for sell positions
 * balance            curAccountBalance + floatProfit
 * transactionBalance curAccountBalance − positionMargin − freezeBalance
 * extractableBalance transactionBalance + min(0, floatProfit), at least 0 (what may go back to the bank)
 * </pre>
 * Callers hold one lock around every call (TradeEndpoints synchronizes on itself).
 */
final class TradeBook {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Times as the app reads them ("HH.mm.ss"; TradeFormatter turns the dots into colons). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH.mm.ss");

    static final int STATUS_DECLARED = 1;
    static final int STATUS_WAITING = 3;
    static final int STATUS_PART_FILLED = 4;
    static final int STATUS_FILLED = 5;
    static final int STATUS_CANCELLED = 6;

    /** Margin and fee rates of one contract. */
    static final class Contract {
        String id;
        double icbcLongMarginRate;
        double icbcShortMarginRate;
        double exLongMarginRate;
        double exShortMarginRate;
        double icbcFeeRate;
        double exFeeRate;
        /** spot (现货) contracts are paid in full and cannot be sold to open */
        boolean spot;

        static Contract of(JSONObject row) {
            Contract c = new Contract();
            c.id = row.getString("contractId");
            c.icbcLongMarginRate = row.getDoubleValue("icbcLongMarginRate");
            c.icbcShortMarginRate = row.getDoubleValue("icbcShortMarginRate");
            c.exLongMarginRate = row.getDoubleValue("exLongMarginRate");
            c.exShortMarginRate = row.getDoubleValue("exShortMarginRate");
            c.icbcFeeRate = row.getDoubleValue("icbcFeeRate");
            c.exFeeRate = row.getDoubleValue("exFeeRate");
            c.spot = row.getBooleanValue("spot");
            return c;
        }

        double marginRate(int direction) {
            return direction == 2 ? icbcShortMarginRate : icbcLongMarginRate;
        }

        Map<String, Object> marginInfo() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contractId", id);
            m.put("icbcLongMarginRate", icbcLongMarginRate);
            m.put("icbcShortMarginRate", icbcShortMarginRate);
            m.put("exLongMarginRate", exLongMarginRate);
            m.put("exShortMarginRate", exShortMarginRate);
            return m;
        }
    }

    /** Number sequences shared by all books (order, match and transfer serial numbers). */
    static final class Sequences {
        final AtomicLong order = new AtomicLong(20000001);
        final AtomicLong match = new AtomicLong(50000001);
        final AtomicLong serial = new AtomicLong(1);
    }

    static final class Position {
        String contractId;
        int direction;
        long position;
        /** hands held by waiting close entrusts */
        long frozen;
        double average;
        double margin;
    }

    static final class Entrust {
        String orderNo;
        String contractId;
        int direction;
        int positionFlag;
        int orderType;
        int tradingType;
        double price;
        long number;
        long remnant;
        int status;
        LocalDateTime time;
        /** cash held while waiting (open entrusts) */
        double frozenAmount;
        long revocationMillis;
    }

    static final class Deal {
        String matchNo;
        String orderNo;
        String contractId;
        int direction;
        int positionFlag;
        int orderType;
        int tradingType;
        double price;
        long hands;
        double amount;
        double fee;
        double exchangeFee;
        double marginRate;
        double profit;
        LocalDateTime time;
    }

    static final class Transfer {
        String serialNo;
        /** 0 bank → trading account, 1 trading account → bank */
        int direction;
        double amount;
        String bankCardNo;
        LocalDateTime time;
    }

    final String clientId;
    private final Market market;
    private final Map<String, Contract> contracts;
    private final Sequences seq;
    private double cash;
    private final Map<String, Position> positions = new LinkedHashMap<>();
    private final List<Entrust> entrusts = new ArrayList<>();
    private final List<Deal> deals = new ArrayList<>();
    private final List<Transfer> transfers = new ArrayList<>();

    TradeBook(String clientId, Market market, Map<String, Contract> contracts, Sequences seq) {
        this.clientId = clientId;
        this.market = market;
        this.contracts = contracts;
        this.seq = seq;
    }

    // ---- orders ----

    /**
     * A new order (orderInsert): checks it, holds margin and fee (open) or hands (close), fills it
     * at once when the market price allows and answers OrderInsertResp.
     */
    Map<String, Object> insert(String contractId, int direction, int positionFlag, double price, long number,
                               int orderType, int tradingType, LocalDateTime now) throws ApiError {
        Contract c = contract(contractId);
        Double up = market.limitUp(contractId);
        Double down = market.limitDown(contractId);
        price = round(price, market.digits(contractId));
        if (price <= 0) {
            throw new ApiError(400, "委托价格不能为空");
        }
        if (up != null && (price > up + 1e-9 || price < down - 1e-9)) {
            throw new ApiError(400, "委托价格超出涨跌停板范围(" + down + "-" + up + ")");
        }
        Entrust e = declare(c, direction, positionFlag, price, number, orderType, tradingType, now);
        match(e, now);
        return orderResponse(e);
    }

    /** A past order replayed from the data file: filled at its own price, or cancelled a minute later. */
    void replayOrder(String contractId, int direction, int positionFlag, double price, long number, boolean cancel,
                     LocalDateTime time) throws ApiError {
        Contract c = contract(contractId);
        Entrust e = declare(c, direction, positionFlag, price, number, 2, 0, time);
        if (cancel) {
            e.status = STATUS_WAITING;
            cancel(e.orderNo, time.plusMinutes(1));
        } else {
            fill(e, price, time);
        }
    }

    private Entrust declare(Contract c, int direction, int positionFlag, double price, long number, int orderType,
                            int tradingType, LocalDateTime now) throws ApiError {
        if (direction != 1 && direction != 2) {
            throw new ApiError(400, "买卖方向错误");
        }
        if (positionFlag != 0 && positionFlag != 1) {
            throw new ApiError(400, "开平仓标志错误");
        }
        if (number <= 0) {
            throw new ApiError(400, "委托手数不能为空");
        }
        Entrust e = new Entrust();
        e.contractId = c.id;
        e.direction = direction;
        e.positionFlag = positionFlag;
        e.orderType = orderType;
        e.tradingType = tradingType;
        e.price = price;
        e.number = number;
        e.remnant = number;
        e.time = now;
        e.status = STATUS_DECLARED;
        if (positionFlag == 0) {
            if (c.spot && direction == 2) {
                throw new ApiError(400, "现货合约不能卖出开仓");
            }
            double turnover = price * number * contractSize(c.id);
            double hold = round2(turnover * c.marginRate(direction) + fee(c, turnover));
            if (hold > available() + 1e-9) {
                throw new ApiError(400, "可用资金不足");
            }
            e.frozenAmount = hold;
        } else {
            Position p = positions.get(key(c.id, 3 - direction));
            long free = p == null ? 0 : p.position - p.frozen;
            if (number > free) {
                throw new ApiError(400, "可平仓数量不足");
            }
            p.frozen += number;
        }
        e.orderNo = String.valueOf(seq.order.getAndIncrement());
        entrusts.add(e);
        return e;
    }

    /** Fills every waiting entrust whose limit the market price now reaches. */
    void matchAll(LocalDateTime now) {
        for (Entrust e : new ArrayList<>(entrusts)) {
            match(e, now);
        }
    }

    private void match(Entrust e, LocalDateTime now) {
        if (!cancelable(e.status)) {
            return;
        }
        double p = e.direction == 1 ? market.ask(e.contractId) : market.bid(e.contractId);
        boolean crosses = e.direction == 1 ? p <= e.price + 1e-9 : p >= e.price - 1e-9;
        if (crosses) {
            fill(e, p, now);
        } else {
            e.status = STATUS_WAITING;
        }
    }

    private void fill(Entrust e, double price, LocalDateTime now) {
        Contract c = contracts.get(e.contractId);
        double size = contractSize(e.contractId);
        long n = e.remnant;
        double turnover = price * n * size;
        double fee = fee(c, turnover);
        Deal d = new Deal();
        if (e.positionFlag == 0) {
            Position p = positions.get(key(e.contractId, e.direction));
            if (p == null) {
                p = new Position();
                p.contractId = e.contractId;
                p.direction = e.direction;
                positions.put(key(e.contractId, e.direction), p);
            }
            p.average = (p.average * p.position + price * n) / (p.position + n);
            p.position += n;
            p.margin = round2(p.margin + turnover * c.marginRate(e.direction));
            d.marginRate = c.marginRate(e.direction);
        } else {
            Position p = positions.get(key(e.contractId, 3 - e.direction));
            double sign = p.direction == 1 ? 1 : -1;
            d.profit = round2(sign * (price - p.average) * n * size);
            double release = p.margin * n / p.position;
            p.margin = round2(p.margin - release);
            p.position -= n;
            p.frozen -= n;
            cash += d.profit;
            d.marginRate = c.marginRate(p.direction);
            if (p.position <= 0) {
                positions.remove(key(e.contractId, p.direction));
            }
        }
        cash = round2(cash - fee);
        e.frozenAmount = 0;
        e.remnant = 0;
        e.status = STATUS_FILLED;
        d.matchNo = String.valueOf(seq.match.getAndIncrement());
        d.orderNo = e.orderNo;
        d.contractId = e.contractId;
        d.direction = e.direction;
        d.positionFlag = e.positionFlag;
        d.orderType = e.orderType;
        d.tradingType = e.tradingType;
        d.price = price;
        d.hands = n;
        d.amount = round2(turnover);
        d.fee = fee;
        d.exchangeFee = round2(turnover * c.exFeeRate);
        d.time = now;
        deals.add(d);
    }

    /** orderRevocation: only entrusts still waiting (1, 3, 4); frees what they held. */
    Map<String, Object> cancel(String orderNo, LocalDateTime now) throws ApiError {
        Entrust e = null;
        for (Entrust x : entrusts) {
            if (x.orderNo.equals(orderNo)) {
                e = x;
            }
        }
        if (e == null) {
            throw new ApiError(400, "委托不存在");
        }
        if (!cancelable(e.status)) {
            throw new ApiError(400, "该委托已成交或已撤单，不能撤单");
        }
        if (e.positionFlag == 1) {
            Position p = positions.get(key(e.contractId, 3 - e.direction));
            if (p != null) {
                p.frozen = Math.max(0, p.frozen - e.remnant);
            }
        }
        e.frozenAmount = 0;
        e.status = STATUS_CANCELLED;
        e.revocationMillis = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", e.orderNo);
        m.put("status", e.status);
        return m;
    }

    static boolean cancelable(int status) {
        return status == STATUS_DECLARED || status == STATUS_WAITING || status == STATUS_PART_FILLED;
    }

    // ---- bank transfers ----

    /** discrepancyTransaction: direction 0 into the trading account, 1 back to the bank (at most extractable). */
    Map<String, Object> transfer(int direction, double amount, String bankCardNo, LocalDateTime now) throws ApiError {
        if (direction != 0 && direction != 1) {
            throw new ApiError(400, "转账方向错误");
        }
        amount = round2(amount);
        if (amount <= 0) {
            throw new ApiError(400, "请填入需要转账的金额");
        }
        if (direction == 1 && amount > extractable() + 1e-9) {
            throw new ApiError(400, "可转出资金不足，当前可转出" + money(extractable()) + "元");
        }
        cash = round2(direction == 0 ? cash + amount : cash - amount);
        Transfer t = new Transfer();
        t.serialNo = now.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                + String.format("%08d", seq.serial.getAndIncrement());
        t.direction = direction;
        t.amount = amount;
        t.bankCardNo = bankCardNo;
        t.time = now;
        transfers.add(t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("icbc_serial_no", t.serialNo);
        m.put("accountingDirection", direction);
        m.put("amount", amount);
        m.put("curAccountBalance", cash);
        return m;
    }

    // ---- figures ----

    double cash() {
        return cash;
    }

    double positionMargin() {
        double sum = 0;
        for (Position p : positions.values()) {
            sum += p.margin;
        }
        return round2(sum);
    }

    double frozenBalance() {
        double sum = 0;
        for (Entrust e : entrusts) {
            sum += e.frozenAmount;
        }
        return round2(sum);
    }

    double floatProfit() {
        double sum = 0;
        for (Position p : positions.values()) {
            sum += floatProfit(p);
        }
        return round2(sum);
    }

    double floatProfit(Position p) {
        double sign = p.direction == 1 ? 1 : -1;
        return round2(sign * (market.price(p.contractId) - p.average) * p.position * contractSize(p.contractId));
    }

    double transactionBalance() {
        return round2(cash - positionMargin() - frozenBalance());
    }

    /** What a new order may use: transactionBalance less any floating loss. */
    double available() {
        return transactionBalance() + Math.min(0, floatProfit());
    }

    double extractable() {
        return Math.max(0, Math.floor(available() * 100 + 1e-6) / 100);
    }

    /** TradeFundAccountInfo. */
    Map<String, Object> fundAccount(LocalDate today) {
        double in = 0;
        double out = 0;
        for (Transfer t : transfers) {
            if (t.time.toLocalDate().equals(today)) {
                if (t.direction == 0) {
                    in += t.amount;
                } else {
                    out += t.amount;
                }
            }
        }
        double floatProfit = floatProfit();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("curAccountBalance", cash);
        m.put("balance", round2(cash + floatProfit));
        m.put("transactionBalance", transactionBalance());
        m.put("positionMargin", positionMargin());
        m.put("floatProfit", floatProfit);
        m.put("freezeBalance", frozenBalance());
        m.put("todayWithdrawal", round2(out));
        m.put("todayIncomings", round2(in));
        m.put("extractableBalance", extractable());
        return m;
    }

    /** List<TradeHoldInfo> (snake_case), optionally of one contract. */
    List<Map<String, Object>> holdings(String contractId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Position p : positions.values()) {
            if (contractId != null && !contractId.isEmpty() && !contractId.equals(p.contractId)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contract_id", p.contractId);
            m.put("dights", market.digits(p.contractId));
            m.put("amount_per_hand", contractSize(p.contractId));
            m.put("position", p.position);
            m.put("offset_frozen", p.frozen);
            m.put("position_margin", p.margin);
            m.put("float_profit", floatProfit(p));
            m.put("position_average", round(p.average, market.digits(p.contractId) + 2));
            m.put("business_direction", p.direction);
            m.put("curPrice", market.price(p.contractId));
            list.add(m);
        }
        return list;
    }

    /** List<TradeEntrustInfo> declared from..to (dates inclusive), oldest first, optionally of one contract. */
    List<Map<String, Object>> entrusts(LocalDate from, LocalDate to, String contractId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Entrust e : entrusts) {
            LocalDate d = e.time.toLocalDate();
            if (d.isBefore(from) || d.isAfter(to)
                    || (contractId != null && !contractId.isEmpty() && !contractId.equals(e.contractId))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("clientId", clientId);
            m.put("orderNo", e.orderNo);
            m.put("tradeDate", e.time.format(DATE));
            m.put("declareTime", e.time.format(TIME));
            m.put("marketId", 0);
            m.put("status", e.status);
            m.put("orderType", e.orderType);
            m.put("businessDirection", e.direction);
            m.put("positionFlag", e.positionFlag);
            m.put("contractId", e.contractId);
            m.put("matchPrice", e.price);
            m.put("entrustNumber", e.number);
            m.put("remnantNumber", e.remnant);
            m.put("exOrderNo", "EX" + e.orderNo);
            m.put("revocationTime", e.revocationMillis == 0 ? "" : String.valueOf(e.revocationMillis));
            m.put("channelSign", 0);
            m.put("tradingType", e.tradingType);
            list.add(m);
        }
        return list;
    }

    /** List<TradeDealInfo> matched from..to (dates inclusive), oldest first. */
    List<Map<String, Object>> deals(LocalDate from, LocalDate to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Deal d : deals) {
            LocalDate day = d.time.toLocalDate();
            if (day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("matchNo", d.matchNo);
            m.put("contractId", d.contractId);
            m.put("clientId", clientId);
            m.put("matchDate", d.time.format(DATE));
            m.put("matchTime", d.time.format(TIME));
            m.put("businessDirection", d.direction);
            m.put("positionFlag", d.positionFlag);
            m.put("orderType", d.orderType);
            m.put("icbcCloseFlag", d.positionFlag);
            m.put("matchPrice", d.price);
            m.put("matchHand", d.hands);
            m.put("amount", d.amount);
            m.put("orderNo", d.orderNo);
            m.put("tradingType", d.tradingType);
            m.put("transactionFee", d.fee);
            m.put("basicMarginRate", d.marginRate);
            list.add(m);
        }
        return list;
    }

    /** List<TodayTransferInfo> of one day: accountingDirection, createTime (s), amount. */
    List<Map<String, Object>> todayTransfers(LocalDate day) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Transfer t : transfers) {
            if (!t.time.toLocalDate().equals(day)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountingDirection", t.direction);
            m.put("createTime", t.time.atZone(ZoneId.systemDefault()).toEpochSecond());
            m.put("amount", t.amount);
            list.add(m);
        }
        return list;
    }

    /** List<BankTransferInfo> from..to (dates inclusive), oldest first; amount in cents. */
    List<Map<String, Object>> transfers(LocalDate from, LocalDate to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Transfer t : transfers) {
            LocalDate day = t.time.toLocalDate();
            if (day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("icbc_serial_no", t.serialNo);
            m.put("transfer_type", t.direction == 0 ? 1 : 2);
            m.put("trade_date", t.time.format(DATE));
            m.put("trade_time", t.time.format(TIME));
            m.put("deposit_flag", 1);
            m.put("amount", Math.round(t.amount * 100));
            m.put("business_type", t.direction == 0 ? 35 : 36);
            m.put("summary", t.direction == 0 ? "银行转存" : "银行转取");
            list.add(m);
        }
        return list;
    }

    /** TradeStatementInfo of one trade date (amounts in cents, as its long fields take them). */
    Map<String, Object> statement(LocalDate day, LocalDate today) {
        double fees = 0;
        double realised = 0;
        for (Deal d : deals) {
            if (d.time.toLocalDate().equals(day)) {
                fees += d.fee;
                realised += d.profit;
            }
        }
        double in = 0;
        double out = 0;
        for (Transfer t : transfers) {
            if (t.time.toLocalDate().equals(day)) {
                if (t.direction == 0) {
                    in += t.amount;
                } else {
                    out += t.amount;
                }
            }
        }
        boolean isToday = day.equals(today);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("client_id", clientId);
        m.put("trading_amount", cents(isToday ? frozenBalance() : 0));
        m.put("current_draw_amonut", cents(isToday ? extractable() : 0));
        m.put("settlement_margin", cents(realised));
        m.put("current_position_margin", cents(isToday ? floatProfit() : 0));
        m.put("today_profit", cents(realised - fees + (isToday ? floatProfit() : 0)));
        m.put("trading_fee", cents(fees));
        m.put("current_incomings", cents(in));
        m.put("current_withdrawal", cents(out));
        m.put("current_balance", cents(isToday ? cash + floatProfit() : 0));
        m.put("total_amount", cents(isToday ? cash : 0));
        return m;
    }

    /** OrderInsertResp (snake_case; entrust_balance = price in cents, fees in cents). */
    private Map<String, Object> orderResponse(Entrust e) {
        Deal d = null;
        for (Deal x : deals) {
            if (x.orderNo.equals(e.orderNo)) {
                d = x;
            }
        }
        double price = d == null ? e.price : d.price;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("symbol", e.contractId);
        m.put("declare_trading_date", e.time.format(DATE));
        m.put("declare_time", e.time.format(TIME));
        m.put("position_flag", e.positionFlag);
        m.put("business_direction", e.direction);
        m.put("entrust_number", e.number);
        m.put("icbc_order_no", e.orderNo);
        m.put("order_status", e.status);
        m.put("entrust_balance", Math.round(price * 100));
        m.put("exchange_fee", d == null ? 0 : cents(d.exchangeFee));
        m.put("icbc_fee", d == null ? 0 : cents(d.fee - d.exchangeFee));
        return m;
    }

    // ---- helpers ----

    private Contract contract(String contractId) throws ApiError {
        Contract c = contractId == null ? null : contracts.get(contractId);
        if (c == null || !market.has(contractId)) {
            throw new ApiError(400, "合约代码不存在");
        }
        return c;
    }

    private double contractSize(String contractId) {
        return market.symbolInfo(contractId).getDoubleValue("contractSize");
    }

    private static double fee(Contract c, double turnover) {
        return round2(turnover * (c.icbcFeeRate + c.exFeeRate));
    }

    private static String key(String contractId, int direction) {
        return contractId + "/" + direction;
    }

    static double round2(double v) {
        return round(v, 2);
    }

    static double round(double v, int digits) {
        return BigDecimal.valueOf(v).setScale(digits, RoundingMode.HALF_UP).doubleValue();
    }

    private static long cents(double v) {
        return Math.round(v * 100);
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
