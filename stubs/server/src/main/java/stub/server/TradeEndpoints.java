package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Live trade endpoints (com.ixrelor.trade.api.TradeApi, url_name "td"; opportunities on "ixrelor"):
 * <pre>
 * GET  /api/v1/user/getClientId                 UserRequest                          TradeClientInfo of the user's code
 * POST /api/v1/sgeaccount/login                 clientId, password                   TradeClientInfo (+ tradeToken)
 * POST /api/v1/sgeaccount/queryCustomAgency     mobile, cardNo, clientId?            TradeClientInfo (opening state of the card)
 * POST /api/v1/sgeaccount/msgSend               card_no, phone_no                    IcbcSmsInfo {trusted_phone_part, sms_no}
 * GET  /api/v1/sgeaccount/queryQuestion         BaseRequest                          List&lt;RiskQuestionInfo&gt;
 * POST /api/v1/sgeaccount/riskRating            mdcardno, risk_answers "n:o;..", mobile_phone, message_seq, message_code
 *                                                                                    TradeClientInfo with score
 * POST /api/v1/sgeaccount/signAggrement         mdcardno                             {mdcardno, signAggrement}
 * POST /api/v1/sgeaccount/openAccount           SgeAccountApplyReq                   TradeClientInfo with the new clientId
 * POST /api/v1/user/setTradePwd                 clientId, password (6 digits)        {clientId}
 * POST /api/v1/sgeaccount/checkClientId         clientId                             {clientId}
 * POST /api/v1/sgeaccount/msgVerfication        clientId, actionMark 1 (send) | 2 (verify, binds the code), idNumber,
 *                                               verificationCode                     phone tail (1) / clientId (2)
 * POST /api/v1/sge/queryBalance                 clientId                             TradeFundAccountInfo
 * POST /api/v1/sge/queryMarginInfo              clientId                             List&lt;TradeMarginInfo&gt;
 * POST /api/v1/sge/queryDailyStatement          clientId, tradeDate                  TradeStatementInfo
 * POST /api/v1/sge/queryFee                     -                                    [{contractId, icbcFeeRate, exFeeRate}]
 * POST /api/v1/sge/queryPosition                clientId, contractId?                List&lt;TradeHoldInfo&gt;
 * POST /api/v1/sge/orderInsert                  clientId, contractId, tradeDirection, positionFlag, entrustPrice,
 *                                               entrustNumber, orderType, tradingType OrderInsertResp
 * POST /api/v1/sge/orderRevocation              clientId, orderNo                    {orderNo, status}
 * POST /api/v1/sge/queryTodayDeligation         clientId, contractId?                List&lt;TradeEntrustInfo&gt; of today
 * POST /api/v1/sge/queryDeligation              clientId, beginDate, endDate         List&lt;TradeEntrustInfo&gt;
 * POST /api/v1/sge/queryTodayTransaction        clientId                             List&lt;TradeDealInfo&gt; of today
 * POST /api/v1/sge/queryTransaction             clientId, beginDate, endDate         List&lt;TradeDealInfo&gt;
 * POST /api/v1/sge/discrepancyTransaction       clientId, accountingDirection (0 in, 1 out), amount, bankCardNo
 *                                                                                    {icbc_serial_no, ...}
 * POST /api/v1/sge/queryTodayDiscrepancy        clientId                             List&lt;TodayTransferInfo&gt;
 * POST /api/v1/sge/queryDiscrepancy             clientId, beginDate, endDate         List&lt;BankTransferInfo&gt;
 * GET  /CharacteristicData/tradingOpportunities qdata {page_size, last_id, symbols}  List&lt;OpportunityBean&gt;, newest first
 * </pre>
 * Every call but the opportunities needs the app user's api_token (else 401); the sge calls also
 * need a clientId bound to that user (else 400). Lists come oldest first (the deal and transfer
 * tabs reverse them); queryRow/queryFlag paging is not applied (all rows). Dates "yyyy-MM-dd" and
 * times "HH.mm.ss" in the JVM's time zone.
 * <p>
 * Trade password = the app account's trade password (AccountEndpoints, seeded "123456" for
 * 13800000000; setTradePwd writes it). Opening: a bank card goes queryCustomAgency → (msgSend)
 * riskRating → signAggrement → (msgSend) openAccount, which creates the gold code at once with a
 * zero balance → setTradePwd. A code opened at the bank counter (userId null in the data) is bound
 * with checkClientId → msgVerfication 1 and 2. SMS codes are printed and kept for lastSmsCode().
 * <p>
 * Orders and funds: see TradeBook. Waiting entrusts are matched against server.market() every
 * StubServer.TICK_MILLIS and before every call of that client.
 * <p>
 * Seeds: data/trade_accounts.json (contracts' margin and fee rates; clients with a history replayed
 * at start), data/risk_questions.json, data/opportunities.json.
 */
public final class TradeEndpoints {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern CARD = Pattern.compile("\\d{16,19}");
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern POST_CODE = Pattern.compile("\\d{6}");
    private static final Pattern TRADE_PASSWORD = Pattern.compile("\\d{6}");

    /** The endpoints registered last (tests reach them through the static hooks). */
    private static volatile TradeEndpoints current;

    private final Market market;
    private final Random random = new SecureRandom();
    private final Map<String, TradeBook.Contract> contracts = new LinkedHashMap<>();
    private TradeBook.Sequences sequences;
    private final Map<String, Client> clients = new LinkedHashMap<>();
    /** bank card → opening in progress */
    private final Map<String, Applicant> applicants = new HashMap<>();
    private final List<JSONObject> questions = new ArrayList<>();
    private final List<JSONObject> opportunities = new ArrayList<>();
    /** sms_no → SMS sent by msgSend */
    private final Map<String, Sms> smsBySeq = new HashMap<>();
    /** clientId → code sent by msgVerfication (actionMark 1) */
    private final Map<String, Sms> bindCodes = new HashMap<>();
    /** mobile → the code last sent to it */
    private final Map<String, String> lastCodes = new HashMap<>();
    private long nextClientId = 1020000001L;
    private long nextSmsNo = 1;

    /** One gold trading code (黄金编码) and its account. */
    static final class Client {
        String clientId;
        /** app user id (Sessions' form), null while not bound to any app user */
        String userId;
        String custName;
        String idNumber;
        String bankNo;
        String mobile;
        String score;
        boolean passwordSet;
        String tradeToken;
        long lastLogin;
        TradeBook book;
    }

    /** A bank card on its way through the opening chain. */
    static final class Applicant {
        String cardNo;
        String mobile;
        String userId;
        String score;
        boolean signed;
        String clientId;
    }

    private static final class Sms {
        String mobile;
        String code;
        String userId;
    }

    private TradeEndpoints(StubServer server) {
        this.market = server.market();
        load();
    }

    /** (Re)builds every state from the data files. */
    private synchronized void load() {
        contracts.clear();
        clients.clear();
        applicants.clear();
        questions.clear();
        opportunities.clear();
        smsBySeq.clear();
        bindCodes.clear();
        lastCodes.clear();
        sequences = new TradeBook.Sequences();
        nextClientId = 1020000001L;
        nextSmsNo = 1;
        JSONObject seed = JSON.parseObject(Market.readData("trade_accounts.json"));
        for (Object o : seed.getJSONArray("contracts")) {
            TradeBook.Contract c = TradeBook.Contract.of((JSONObject) o);
            if (market.has(c.id)) {
                contracts.put(c.id, c);
            }
        }
        LocalDate today = LocalDate.now();
        for (Object o : seed.getJSONArray("clients")) {
            JSONObject row = (JSONObject) o;
            Client c = newClient(row.getString("clientId"));
            c.userId = row.getString("userId");
            c.custName = row.getString("custName");
            c.idNumber = row.getString("idNumber");
            c.bankNo = row.getString("bankNo");
            c.mobile = row.getString("mobile");
            c.score = row.getString("score");
            c.passwordSet = row.getBooleanValue("passwordSet");
            JSONArray history = row.getJSONArray("history");
            for (int i = 0; history != null && i < history.size(); i++) {
                replay(c.book, history.getJSONObject(i), today);
            }
        }
        for (Object o : JSON.parseArray(Market.readData("risk_questions.json"))) {
            questions.add((JSONObject) o);
        }
        questions.sort(Comparator.comparingInt(q -> q.getIntValue("quesNumber")));
        for (Object o : JSON.parseArray(Market.readData("opportunities.json"))) {
            opportunities.add((JSONObject) o);
        }
        opportunities.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
    }

    static void register(StubServer server) {
        TradeEndpoints t = new TradeEndpoints(server);
        current = t;
        server.route("GET", "/api/v1/user/getClientId", t::clientIdOfUser);
        server.route("POST", "/api/v1/sgeaccount/login", t::login);
        server.route("POST", "/api/v1/sgeaccount/queryCustomAgency", t::queryCustomAgency);
        server.route("POST", "/api/v1/sgeaccount/msgSend", t::sendSms);
        server.route("GET", "/api/v1/sgeaccount/queryQuestion", t::riskQuestions);
        server.route("POST", "/api/v1/sgeaccount/riskRating", t::riskRating);
        server.route("POST", "/api/v1/sgeaccount/signAggrement", t::signAgreement);
        server.route("POST", "/api/v1/sgeaccount/openAccount", t::openAccount);
        server.route("POST", "/api/v1/user/setTradePwd", t::setTradePassword);
        server.route("POST", "/api/v1/sgeaccount/checkClientId", t::checkClientId);
        server.route("POST", "/api/v1/sgeaccount/msgVerfication", t::verifyClient);
        server.route("POST", "/api/v1/sge/queryBalance", r -> t.withBook(r, (b, today) -> b.fundAccount(today)));
        server.route("POST", "/api/v1/sge/queryMarginInfo", r -> t.withBook(r, (b, today) -> t.marginInfo()));
        server.route("POST", "/api/v1/sge/queryDailyStatement",
                r -> t.withBook(r, (b, today) -> b.statement(date(r.param("tradeDate"), today, "tradeDate"), today)));
        server.route("POST", "/api/v1/sge/queryFee", t::fees);
        server.route("POST", "/api/v1/sge/queryPosition", r -> t.withBook(r, (b, today) -> b.holdings(r.param("contractId"))));
        server.route("POST", "/api/v1/sge/orderInsert", t::insertOrder);
        server.route("POST", "/api/v1/sge/orderRevocation",
                r -> t.withBook(r, (b, today) -> b.cancel(r.require("orderNo"), LocalDateTime.now())));
        server.route("POST", "/api/v1/sge/queryTodayDeligation",
                r -> t.withBook(r, (b, today) -> b.entrusts(today, today, r.param("contractId"))));
        server.route("POST", "/api/v1/sge/queryDeligation",
                r -> t.withBook(r, (b, today) -> b.entrusts(begin(r, today), end(r, today), r.param("contractId"))));
        server.route("POST", "/api/v1/sge/queryTodayTransaction", r -> t.withBook(r, (b, today) -> b.deals(today, today)));
        server.route("POST", "/api/v1/sge/queryTransaction",
                r -> t.withBook(r, (b, today) -> b.deals(begin(r, today), end(r, today))));
        server.route("POST", "/api/v1/sge/discrepancyTransaction", t::transfer);
        server.route("POST", "/api/v1/sge/queryTodayDiscrepancy", r -> t.withBook(r, (b, today) -> b.todayTransfers(today)));
        server.route("POST", "/api/v1/sge/queryDiscrepancy",
                r -> t.withBook(r, (b, today) -> b.transfers(begin(r, today), end(r, today))));
        server.route("GET", "/CharacteristicData/tradingOpportunities", t::opportunities);

        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(x -> StubServer.daemon("stub-trade", x));
        timer.scheduleAtFixedRate(() -> {
            if (StubServer.get() != server) {
                timer.shutdown(); // that server stopped
                return;
            }
            try {
                t.matchAll();
            } catch (RuntimeException e) {
                e.printStackTrace(); // keep the timer alive
            }
        }, StubServer.TICK_MILLIS, StubServer.TICK_MILLIS, TimeUnit.MILLISECONDS);
    }

    // ---- test hooks ----

    /**
     * Back to the seeded state (clients, balances, histories, openings in progress, SMS codes), as
     * after start; the app account's trade passwords stay as AccountEndpoints keeps them.
     */
    public static void reset() {
        TradeEndpoints t = current;
        if (t != null) {
            t.load();
        }
    }

    /** The code last sent to a mobile (msgSend or msgVerfication), or null. */
    public static String lastSmsCode(String mobile) {
        TradeEndpoints t = current;
        if (t == null) {
            return null;
        }
        synchronized (t) {
            return t.lastCodes.get(mobile);
        }
    }

    /** Gold trading codes bound to an app user id (e.g. "10001"), oldest first. */
    public static List<String> clientIds(String userId) {
        List<String> ids = new ArrayList<>();
        TradeEndpoints t = current;
        if (t == null) {
            return ids;
        }
        synchronized (t) {
            for (Client c : t.clients.values()) {
                if (userId != null && userId.equals(c.userId)) {
                    ids.add(c.clientId);
                }
            }
        }
        return ids;
    }

    /** TradeFundAccountInfo of a code as queryBalance answers it (waiting entrusts matched first), or null. */
    public static Map<String, Object> fundAccount(String clientId) {
        TradeEndpoints t = current;
        if (t == null) {
            return null;
        }
        synchronized (t) {
            Client c = t.clients.get(clientId);
            if (c == null) {
                return null;
            }
            c.book.matchAll(LocalDateTime.now());
            return c.book.fundAccount(LocalDate.now());
        }
    }

    /** List<TradeHoldInfo> of a code as queryPosition answers it, or null. */
    public static List<Map<String, Object>> holdings(String clientId) {
        TradeEndpoints t = current;
        if (t == null) {
            return null;
        }
        synchronized (t) {
            Client c = t.clients.get(clientId);
            if (c == null) {
                return null;
            }
            c.book.matchAll(LocalDateTime.now());
            return c.book.holdings(null);
        }
    }

    /** Today's List<TradeEntrustInfo> of a code, or null. */
    public static List<Map<String, Object>> todayEntrusts(String clientId) {
        TradeEndpoints t = current;
        if (t == null) {
            return null;
        }
        synchronized (t) {
            Client c = t.clients.get(clientId);
            if (c == null) {
                return null;
            }
            c.book.matchAll(LocalDateTime.now());
            return c.book.entrusts(LocalDate.now(), LocalDate.now(), null);
        }
    }

    /** Matches every waiting entrust against the current prices now (instead of on the next tick). */
    public static void matchNow() {
        TradeEndpoints t = current;
        if (t != null) {
            t.matchAll();
        }
    }

    // ---- login and client id ----

    /** The user's code: the one logged in last, else the first bound; 400 when the user has none. */
    private synchronized Object clientIdOfUser(Request r) throws ApiError {
        String user = r.requireUser();
        Client best = null;
        for (Client c : clients.values()) {
            if (user.equals(c.userId) && (best == null || c.lastLogin > best.lastLogin)) {
                best = c;
            }
        }
        if (best == null) {
            throw new ApiError(400, "您还没有黄金交易编码");
        }
        return clientInfo(best, false);
    }

    /** {clientId, password}: the code must be bound to the user and have its password set. */
    private synchronized Object login(Request r) throws ApiError {
        String user = r.requireUser();
        String clientId = r.param("clientId");
        String password = r.param("password");
        if (isEmpty(clientId)) {
            throw new ApiError(400, "交易账号不能为空");
        }
        if (isEmpty(password)) {
            throw new ApiError(400, "交易密码不能为空");
        }
        Client c = clients.get(clientId.trim());
        if (c == null) {
            throw new ApiError(400, "黄金编码不存在");
        }
        if (c.userId == null) {
            throw new ApiError(400, "该黄金编码尚未绑定，请先绑定黄金编码");
        }
        if (!user.equals(c.userId)) {
            throw new ApiError(400, "该黄金编码已绑定其他用户");
        }
        String expected = AccountEndpoints.tradePassword(user);
        if (!c.passwordSet || expected == null) {
            throw new ApiError(400, "请先设置交易密码");
        }
        if (!expected.equals(password)) {
            throw new ApiError(400, "交易密码错误");
        }
        c.tradeToken = UUID.randomUUID().toString().replace("-", "");
        c.lastLogin = System.currentTimeMillis();
        return clientInfo(c, true);
    }

    // ---- opening chain ----

    /**
     * {mobile, cardNo, clientId?}: a card of an existing code answers that code (setPassword tells
     * bind from login); any other card starts or continues an opening (score, signAggrement).
     */
    private synchronized Object queryCustomAgency(Request r) throws ApiError {
        String user = r.requireUser();
        String mobile = r.param("mobile");
        String cardNo = r.param("cardNo");
        String clientId = r.param("clientId");
        checkCard(cardNo);
        checkMobile(mobile);
        Client byCard = clientOfCard(cardNo);
        if (!isEmpty(clientId)) {
            Client c = clients.get(clientId.trim());
            if (c == null) {
                throw new ApiError(400, "黄金编码不存在");
            }
            if (!cardNo.equals(c.bankNo)) {
                throw new ApiError(400, "黄金编码与银行卡号不匹配");
            }
        }
        if (byCard != null) {
            if (!mobile.equals(byCard.mobile)) {
                throw new ApiError(400, "手机号与银行预留手机号不一致");
            }
            if (byCard.userId != null && !user.equals(byCard.userId)) {
                throw new ApiError(400, "该银行卡已开户并绑定其他用户");
            }
            return clientInfo(byCard, false);
        }
        Applicant a = applicants.get(cardNo);
        if (a == null) {
            a = new Applicant();
            a.cardNo = cardNo;
            a.userId = user;
            applicants.put(cardNo, a);
        } else if (!user.equals(a.userId)) {
            throw new ApiError(400, "该银行卡已由其他用户申请开户");
        }
        a.mobile = mobile;
        return applicantInfo(a);
    }

    /** {card_no, phone_no} → IcbcSmsInfo; the code goes to the phone (printed, lastSmsCode). */
    private synchronized Object sendSms(Request r) throws ApiError {
        String user = r.requireUser();
        String cardNo = r.param("card_no");
        String mobile = r.param("phone_no");
        checkCard(cardNo);
        checkMobile(mobile);
        Applicant a = applicants.get(cardNo);
        if (a != null && !mobile.equals(a.mobile)) {
            throw new ApiError(400, "手机号与银行预留手机号不一致");
        }
        Sms sms = newSms(mobile, user);
        String seq = String.format(Locale.US, "%012d", nextSmsNo++);
        smsBySeq.put(seq, sms);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("trusted_phone_part", tail(mobile));
        info.put("sms_no", seq);
        return info;
    }

    /** List<RiskQuestionInfo> (the option scores stay on the server). */
    private Object riskQuestions(Request r) throws ApiError {
        r.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (this) {
            for (JSONObject q : questions) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("quesNumber", q.getIntValue("quesNumber"));
                m.put("quesTitle", q.getString("quesTitle"));
                m.put("quesOptions", q.getJSONArray("quesOptions"));
                m.put("type", q.getIntValue("type"));
                list.add(m);
            }
        }
        return list;
    }

    /**
     * {mdcardno, risk_answers "quesNumber:option;...", mobile_phone, message_seq, message_code}:
     * every question answered once with an option it has; score = the options' points.
     */
    private synchronized Object riskRating(Request r) throws ApiError {
        String user = r.requireUser();
        Applicant a = applicant(r.param("mdcardno"), user);
        String mobile = r.param("mobile_phone");
        if (!isEmpty(mobile) && !mobile.equals(a.mobile)) {
            throw new ApiError(400, "手机号与银行预留手机号不一致");
        }
        Map<Integer, Integer> answers = new HashMap<>();
        String text = r.param("risk_answers");
        for (String part : (text == null ? "" : text).split(";")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] kv = part.split(":");
            try {
                answers.put(Integer.valueOf(kv[0].trim()), Integer.valueOf(kv[1].trim()));
            } catch (RuntimeException e) {
                throw new ApiError(400, "风险测评答案格式错误");
            }
        }
        int score = 0;
        for (JSONObject q : questions) {
            Integer option = answers.remove(q.getIntValue("quesNumber"));
            JSONArray points = q.getJSONArray("scores");
            if (option == null || option < 1 || option > points.size()) {
                throw new ApiError(400, "请完成第" + q.getIntValue("quesNumber") + "道风险测评题目");
            }
            score += points.getIntValue(option - 1);
        }
        if (!answers.isEmpty()) {
            throw new ApiError(400, "风险测评答案格式错误");
        }
        useSms(smsBySeq, r.param("message_seq"), a.mobile, r.param("message_code"));
        a.score = String.valueOf(score);
        return applicantInfo(a);
    }

    /** {mdcardno}: the agreements signed after the rating. */
    private synchronized Object signAgreement(Request r) throws ApiError {
        String user = r.requireUser();
        Applicant a = applicant(r.param("mdcardno"), user);
        if (isEmpty(a.score)) {
            throw new ApiError(400, "请先完成风险测评");
        }
        a.signed = true;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mdcardno", a.cardNo);
        m.put("signAggrement", true);
        return m;
    }

    /** SgeAccountApplyReq: checks the form and the SMS code, then opens the code (zero balance). */
    private synchronized Object openAccount(Request r) throws ApiError {
        String user = r.requireUser();
        Applicant a = applicant(r.param("mdcardno"), user);
        if (a.clientId != null) {
            return clientInfo(clients.get(a.clientId), false);
        }
        if (isEmpty(a.score)) {
            throw new ApiError(400, "请先完成风险测评");
        }
        if (!a.signed) {
            throw new ApiError(400, "请先签署开户协议");
        }
        String mobile = r.param("mobile_phone");
        if (isEmpty(mobile) || !mobile.equals(a.mobile)) {
            throw new ApiError(400, "手机号与银行预留手机号不一致");
        }
        if (!"0".equals(r.param("cer_type"))) { // 0: 身份证, the only type the form takes
            throw new ApiError(400, "证件类型错误");
        }
        String idNumber = r.param("cer_num");
        if (idNumber == null || !ID_NUMBER.matcher(idNumber).matches()) {
            throw new ApiError(400, "身份证号格式不正确");
        }
        String name = r.param("cust_name");
        if (isEmpty(name)) {
            throw new ApiError(400, "真实姓名不能为空");
        }
        if (isEmpty(r.param("address_detail"))) {
            throw new ApiError(400, "地址不能为空");
        }
        String postCode = r.param("post_code");
        if (postCode == null || !POST_CODE.matcher(postCode).matches()) {
            throw new ApiError(400, "邮政编码格式不正确");
        }
        if (isEmpty(r.param("prov")) || isEmpty(r.param("city"))) {
            throw new ApiError(400, "省份城市不能为空");
        }
        useSms(smsBySeq, r.param("force_message_seq"), a.mobile, r.param("force_mobile_code"));
        String id;
        do {
            id = String.valueOf(nextClientId++);
        } while (clients.containsKey(id));
        Client c = newClient(id);
        c.userId = user;
        c.custName = name;
        c.idNumber = idNumber.toUpperCase(Locale.US);
        c.bankNo = a.cardNo;
        c.mobile = a.mobile;
        c.score = a.score;
        a.clientId = id;
        return clientInfo(c, false);
    }

    /** {clientId, password}: the user's trade password (6 digits), marks the code ready for login. */
    private synchronized Object setTradePassword(Request r) throws ApiError {
        String user = r.requireUser();
        Client c = ownClient(r, user);
        String password = r.param("password");
        if (isEmpty(password)) {
            throw new ApiError(400, "密码不能为空");
        }
        if (!TRADE_PASSWORD.matcher(password).matches()) {
            throw new ApiError(400, "交易密码须为6位数字");
        }
        if (!AccountEndpoints.setTradePassword(user, password)) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        c.passwordSet = true;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clientId", c.clientId);
        return m;
    }

    /** {clientId}: a code that exists and is free or already the user's may be bound. */
    private synchronized Object checkClientId(Request r) throws ApiError {
        String user = r.requireUser();
        Client c = bindable(r.param("clientId"), user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clientId", c.clientId);
        return m;
    }

    /**
     * {clientId, actionMark, idNumber, verificationCode}: 1 checks the id number against the
     * opening and sends a code to the code's mobile (answers its last 4 digits); 2 checks the code
     * and binds the gold code to the user (password still to set).
     */
    private synchronized Object verifyClient(Request r) throws ApiError {
        String user = r.requireUser();
        Client c = bindable(r.param("clientId"), user);
        String idNumber = r.param("idNumber");
        if (isEmpty(idNumber)) {
            throw new ApiError(400, "身份证号不能为空");
        }
        if (!idNumber.trim().equalsIgnoreCase(c.idNumber)) {
            throw new ApiError(400, "身份证号与开户信息不一致");
        }
        String mark = r.param("actionMark");
        if ("1".equals(mark)) {
            bindCodes.put(c.clientId, newSms(c.mobile, user));
            return tail(c.mobile);
        }
        if ("2".equals(mark)) {
            Sms sms = bindCodes.get(c.clientId);
            if (sms == null || !user.equals(sms.userId)) {
                throw new ApiError(400, "请先获取验证码");
            }
            useSms(bindCodes, c.clientId, c.mobile, r.param("verificationCode"));
            c.userId = user;
            c.passwordSet = false;
            return c.clientId;
        }
        throw new ApiError(400, "参数错误 actionMark");
    }

    // ---- trading ----

    /** Work on the book of the request's clientId (bound to the user), waiting entrusts matched first. */
    private interface BookWork {
        Object run(TradeBook book, LocalDate today) throws ApiError;
    }

    private synchronized Object withBook(Request r, BookWork work) throws ApiError {
        Client c = ownClient(r, r.requireUser());
        c.book.matchAll(LocalDateTime.now());
        return work.run(c.book, LocalDate.now());
    }

    private Object insertOrder(Request r) throws ApiError {
        return withBook(r, (b, today) -> b.insert(r.require("contractId"),
                intParam(r, "tradeDirection", -1), intParam(r, "positionFlag", -1),
                doubleParam(r, "entrustPrice"), longParam(r, "entrustNumber"),
                intParam(r, "orderType", 2), intParam(r, "tradingType", 0), LocalDateTime.now()));
    }

    /** {accountingDirection, amount, bankCardNo}: only to and from the card the code was opened with. */
    private Object transfer(Request r) throws ApiError {
        return withBook(r, (b, today) -> {
            Client c = clients.get(b.clientId);
            String card = r.param("bankCardNo");
            if (isEmpty(card) || card.length() < 16) {
                throw new ApiError(400, "请输入正确的银行卡号");
            }
            if (!card.trim().equals(c.bankNo)) {
                throw new ApiError(400, "银行卡号与签约银行卡不一致");
            }
            return b.transfer(intParam(r, "accountingDirection", -1), doubleParam(r, "amount"), card.trim(),
                    LocalDateTime.now());
        });
    }

    private List<Map<String, Object>> marginInfo() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (TradeBook.Contract c : contracts.values()) {
            list.add(c.marginInfo());
        }
        return list;
    }

    private Object fees(Request r) throws ApiError {
        r.requireUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (TradeBook.Contract c : contracts.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("contractId", c.id);
            m.put("icbcFeeRate", c.icbcFeeRate);
            m.put("exFeeRate", c.exFeeRate);
            list.add(m);
        }
        return list;
    }

    private synchronized void matchAll() {
        LocalDateTime now = LocalDateTime.now();
        for (Client c : clients.values()) {
            c.book.matchAll(now);
        }
    }

    // ---- opportunities ----

    /** qdata {page_size, last_id, symbols}: ids below last_id (0: from the newest), of those contracts. */
    private Object opportunities(Request r) throws ApiError {
        JSONObject q = r.qdata();
        int pageSize = q.getIntValue("page_size") > 0 ? q.getIntValue("page_size") : 10;
        int lastId = q.getIntValue("last_id");
        Set<String> symbols = new HashSet<>();
        String text = q.getString("symbols");
        if (!isEmpty(text)) {
            for (String s : text.split(",")) {
                if (!s.trim().isEmpty()) {
                    symbols.add(s.trim());
                }
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JSONObject o : opportunities) {
            if (list.size() >= pageSize) {
                break;
            }
            if ((lastId > 0 && o.getIntValue("id") >= lastId)
                    || (!symbols.isEmpty() && !symbols.contains(o.getString("contract")))) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.getIntValue("id"));
            m.put("cmd", o.getString("cmd"));
            m.put("symbol_name", o.getString("symbol_name"));
            m.put("analyze", o.getString("analyze"));
            m.put("open_price", o.getDoubleValue("open_price"));
            m.put("contract", o.getString("contract"));
            list.add(m);
        }
        return list;
    }

    // ---- helpers ----

    private Client newClient(String clientId) {
        Client c = new Client();
        c.clientId = clientId;
        c.book = new TradeBook(clientId, market, contracts, sequences);
        clients.put(clientId, c);
        try {
            nextClientId = Math.max(nextClientId, Long.parseLong(clientId) + 1);
        } catch (NumberFormatException e) {
            // not a numeric code
        }
        return c;
    }

    private void replay(TradeBook book, JSONObject event, LocalDate today) {
        LocalDateTime time = today.minusDays(event.getIntValue("daysAgo"))
                .atTime(LocalTime.parse(event.getString("time")));
        try {
            if ("transfer".equals(event.getString("type"))) {
                book.transfer(event.getIntValue("direction"), event.getDoubleValue("amount"), null, time);
            } else {
                book.replayOrder(event.getString("contractId"), event.getIntValue("tradeDirection"),
                        event.getIntValue("positionFlag"), event.getDoubleValue("price"), event.getLongValue("number"),
                        event.getBooleanValue("cancel"), time);
            }
        } catch (ApiError e) {
            throw new IllegalStateException("trade_accounts.json " + book.clientId + " " + event + ": " + e.getMessage());
        }
    }

    /** The request's clientId, which must be bound to the user. */
    private Client ownClient(Request r, String user) throws ApiError {
        String clientId = r.param("clientId");
        if (isEmpty(clientId)) {
            throw new ApiError(400, "缺少参数 clientId");
        }
        Client c = clients.get(clientId.trim());
        if (c == null || !user.equals(c.userId)) {
            throw new ApiError(400, "交易账户不存在");
        }
        return c;
    }

    private Client bindable(String clientId, String user) throws ApiError {
        if (isEmpty(clientId)) {
            throw new ApiError(400, "黄金编码不能为空");
        }
        Client c = clients.get(clientId.trim());
        if (c == null) {
            throw new ApiError(400, "黄金编码不存在");
        }
        if (c.userId != null && !user.equals(c.userId)) {
            throw new ApiError(400, "该黄金编码已绑定其他用户");
        }
        return c;
    }

    private Client clientOfCard(String cardNo) {
        for (Client c : clients.values()) {
            if (cardNo.equals(c.bankNo)) {
                return c;
            }
        }
        return null;
    }

    private Applicant applicant(String cardNo, String user) throws ApiError {
        Applicant a = cardNo == null ? null : applicants.get(cardNo.trim());
        if (a == null || !user.equals(a.userId)) {
            throw new ApiError(400, "请先核对开户信息");
        }
        return a;
    }

    private Sms newSms(String mobile, String user) {
        Sms sms = new Sms();
        sms.mobile = mobile;
        sms.userId = user;
        sms.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        lastCodes.put(mobile, sms.code);
        System.out.println("stub server: trade SMS code for " + mobile + ": " + sms.code);
        return sms;
    }

    /** Spends the SMS under key if it went to mobile and code matches, else 400. */
    private static void useSms(Map<String, Sms> map, String key, String mobile, String code) throws ApiError {
        Sms sms = key == null ? null : map.get(key);
        if (sms == null) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (code == null || !sms.mobile.equals(mobile) || !sms.code.equals(code.trim())) {
            throw new ApiError(400, "验证码错误");
        }
        map.remove(key);
    }

    /** TradeClientInfo of a code (tradeToken only at login). */
    private Map<String, Object> clientInfo(Client c, boolean withToken) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("custName", c.custName);
        m.put("clientId", c.clientId);
        m.put("userId", c.userId == null ? 0 : Long.parseLong(c.userId));
        m.put("tradeToken", withToken ? c.tradeToken : null);
        m.put("bankNo", c.bankNo);
        m.put("mobile", c.mobile);
        m.put("score", c.score);
        m.put("setPassword", c.passwordSet && c.userId != null);
        m.put("gotoOpen", false);
        m.put("signAggrement", true);
        return m;
    }

    /** TradeClientInfo of a card still being opened (no clientId yet). */
    private Map<String, Object> applicantInfo(Applicant a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("custName", null);
        m.put("clientId", a.clientId);
        m.put("userId", Long.parseLong(a.userId));
        m.put("tradeToken", null);
        m.put("bankNo", a.cardNo);
        m.put("mobile", a.mobile);
        m.put("score", a.score);
        m.put("setPassword", false);
        m.put("gotoOpen", false);
        m.put("signAggrement", a.signed);
        return m;
    }

    private static void checkCard(String cardNo) throws ApiError {
        if (isEmpty(cardNo)) {
            throw new ApiError(400, "银行卡号不能为空");
        }
        if (!CARD.matcher(cardNo).matches()) {
            throw new ApiError(400, "银行卡号格式不正确");
        }
    }

    private static void checkMobile(String mobile) throws ApiError {
        if (isEmpty(mobile)) {
            throw new ApiError(400, "手机号不能为空");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(400, "手机号格式不正确");
        }
    }

    private static String tail(String mobile) {
        return mobile.substring(Math.max(0, mobile.length() - 4));
    }

    private static LocalDate begin(Request r, LocalDate today) throws ApiError {
        return date(r.param("beginDate"), today.minusDays(6), "beginDate");
    }

    private static LocalDate end(Request r, LocalDate today) throws ApiError {
        return date(r.param("endDate"), today, "endDate");
    }

    /** "yyyy-MM-dd" (or "yyyyMMdd"); empty → def. */
    private static LocalDate date(String text, LocalDate def, String name) throws ApiError {
        if (isEmpty(text)) {
            return def;
        }
        String t = text.trim();
        try {
            return t.length() == 8 ? LocalDate.parse(t, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
                    : LocalDate.parse(t, TradeBook.DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "日期格式错误 " + name);
        }
    }

    private static int intParam(Request r, String name, int def) throws ApiError {
        return (int) number(r, name, def);
    }

    private static long longParam(Request r, String name) throws ApiError {
        return (long) number(r, name, 0);
    }

    private static double doubleParam(Request r, String name) throws ApiError {
        return number(r, name, 0);
    }

    /**
     * A number parameter, decimals allowed (the int and long callers keep the whole part); def when
     * blank.
     */
    private static double number(Request r, String name, double def) throws ApiError {
        String v = r.param(name);
        if (isEmpty(v)) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误 " + name);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
