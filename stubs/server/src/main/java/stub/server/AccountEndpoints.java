package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Account endpoints (AccountApi, url_name "td", and /sys/getAgreement on "ixrelor"): captcha,
 * SMS codes, register, login, password resets and changes, profile, avatar, area list, system
 * messages, agreement links and the pages they point at.
 * <p>
 * Users live in memory, seeded from data/users.json; areas from data/areas.json, messages from
 * data/messages.json. No SMS is sent: the codes are printed and kept for lastAuthCode().
 * Failures answer status 400 with a message the app toasts; login-only calls answer 401 without
 * a valid api_token.
 * <p>
 * Pages and images are answered as StubServer.raw(byte[]), which must reach the client as the
 * bytes themselves (the server sends a Raw byte[] verbatim).
 */
public final class AccountEndpoints {
    /** SMS code types sent by ForgotPassordOrRegisterAct (pageType). */
    public static final String TYPE_REGISTER = "2";
    public static final String TYPE_RESET_PASSWORD = "4";
    public static final String TYPE_RESET_TRADE_PASSWORD = "5";

    /** Agreement links, named as AgreementBean's getters name them. */
    static final String[][] AGREEMENTS = {
            {"user_agreement", "用户协议"},
            {"privacy_protocol", "隐私政策"},
            {"disclaimer", "免责声明"},
            {"contact_customer_service", "联系客服"},
            {"share_immediately", "立即分享"},
            {"risk_disclosure", "风险揭示书"},
            {"compliance_commitment_letter", "合规承诺书"},
    };

    private static final String CAPTCHA_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CAPTCHA_LENGTH = 4;

    /** The endpoints registered last (tests reach them through the static hooks). */
    private static volatile AccountEndpoints current;

    private final StubServer server;
    private final Random random = new SecureRandom();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private long nextUserId = 10001;
    /** requestId → captcha text */
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptchaId;
    /** mobile + "/" + type → 6-digit code */
    private final Map<String, String> authCodes = new HashMap<>();
    private int avatarCount;
    private final JSONArray areas;
    private final List<JSONObject> messages = new ArrayList<>();

    /** One account. Passwords are kept in clear text: this is a stand-in. */
    static final class User {
        long userId;
        String mobile;
        String password;
        String tradePassword;
        String nickName;
        String sex;
        String provinceId;
        String cityId;
        String headImg;
    }

    private AccountEndpoints(StubServer server) {
        this.server = server;
        this.areas = JSON.parseArray(Market.readData("areas.json"));
        for (Object o : JSON.parseArray(Market.readData("users.json"))) {
            JSONObject row = (JSONObject) o;
            User u = new User();
            u.userId = row.getLongValue("userId");
            u.mobile = row.getString("mobile");
            u.password = row.getString("password");
            u.tradePassword = row.getString("tradePassword");
            u.nickName = row.getString("nick_name");
            u.sex = row.getString("sex");
            u.provinceId = row.getString("province_id");
            u.cityId = row.getString("city_id");
            u.headImg = row.getString("head_img");
            add(u);
        }
        for (Object o : JSON.parseArray(Market.readData("messages.json"))) {
            messages.add((JSONObject) o);
        }
        // newest first; createTime is "yyyy-MM-dd HH:mm:ss", so text order is time order
        Collections.sort(messages, (a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
    }

    static void register(StubServer server) {
        System.setProperty("java.awt.headless", "true");
        AccountEndpoints a = new AccountEndpoints(server);
        current = a;
        server.route("GET", "/api/v1/user/getValideCode", r -> a.validCode());
        server.route("POST", "/api/v1/user/getAuthCode", a::authCode);
        server.route("POST", "/api/v1/user/register", a::register);
        server.route("POST", "/api/v1/user/login", a::login);
        server.route("POST", "/api/v1/user/resetPass", r -> a.resetPassword(r, TYPE_RESET_PASSWORD));
        server.route("POST", "/api/v1/user/resetTradePass", r -> a.resetPassword(r, TYPE_RESET_TRADE_PASSWORD));
        server.route("POST", "/api/v1/user/updatePass", r -> a.updatePassword(r, false));
        server.route("POST", "/api/v1/user/updateTradePwd", r -> a.updatePassword(r, true));
        server.route("POST", "/api/v1/user/updateUserInfo", a::updateUserInfo);
        server.route("POST", "/api/v1/user/updateAvatar", a::updateAvatar);
        server.route("GET", "/api/v1/user/get_area_all", r -> a.areas);
        server.route("POST", "/api/v1/system/msglist", a::messages);
        server.route("GET", "/sys/getAgreement", r -> a.agreement());
        for (String[] agreement : AGREEMENTS) {
            byte[] page = page(agreement[1], "<p>这里是" + agreement[1] + "（演示页面）。</p>");
            server.route("GET", "/h5/agreement/" + agreement[0], r -> StubServer.raw(page));
        }
    }

    // ---- test hooks ----

    /** The SMS code last sent to a mobile for a type ("2", "4", "5"), or null (already used or none). */
    public static String lastAuthCode(String mobile, String type) {
        AccountEndpoints a = current;
        if (a == null) {
            return null;
        }
        synchronized (a) {
            return a.authCodes.get(mobile + "/" + type);
        }
    }

    /** Text of the captcha issued under a requestId, or null. */
    public static String captchaCode(String requestId) {
        AccountEndpoints a = current;
        if (a == null) {
            return null;
        }
        synchronized (a) {
            return a.captchas.get(requestId);
        }
    }

    /** Text of the captcha issued last, or null (the screen keeps its requestId to itself). */
    public static String lastCaptchaCode() {
        AccountEndpoints a = current;
        if (a == null) {
            return null;
        }
        synchronized (a) {
            return a.lastCaptchaId == null ? null : a.captchas.get(a.lastCaptchaId);
        }
    }

    /** Trade password of a user id (as Sessions keeps it), or null (no such user or none set). */
    public static String tradePassword(String userId) {
        AccountEndpoints a = current;
        if (a == null || userId == null) {
            return null;
        }
        synchronized (a) {
            User u = a.userById(userId);
            return u == null ? null : u.tradePassword;
        }
    }

    /** Sets the trade password of a user id (TradeEndpoints' setTradePwd); false when no such user. */
    public static boolean setTradePassword(String userId, String password) {
        AccountEndpoints a = current;
        if (a == null || userId == null) {
            return false;
        }
        synchronized (a) {
            User u = a.userById(userId);
            if (u == null) {
                return false;
            }
            u.tradePassword = password;
            return true;
        }
    }

    // ---- captcha and SMS ----

    /** ValideCodeInfo: requestId, base64Image (a data URL of a PNG showing the code). */
    private synchronized Map<String, Object> validCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < CAPTCHA_LENGTH; i++) {
            code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        }
        String requestId = UUID.randomUUID().toString().replace("-", "");
        captchas.put(requestId, code.toString());
        lastCaptchaId = requestId;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("requestId", requestId);
        info.put("base64Image", "data:image/png;base64," + Base64.getEncoder().encodeToString(drawCaptcha(code.toString())));
        return info;
    }

    private byte[] drawCaptcha(String code) {
        int w = 100;
        int h = 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(0xF2F4F7));
            g.fillRect(0, 0, w, h);
            g.setStroke(new BasicStroke(1f));
            for (int i = 0; i < 5; i++) {
                g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
                g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
            }
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
            for (int i = 0; i < code.length(); i++) {
                g.setColor(new Color(random.nextInt(120), random.nextInt(120), 80 + random.nextInt(120)));
                g.drawString(String.valueOf(code.charAt(i)), 10 + i * 22, 28 + random.nextInt(6) - 3);
            }
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * {mobile, type, valideCode, requestId}: checks the captcha (case-insensitive; a wrong answer
     * spends it), then keeps a new 6-digit code for mobile+type. Register needs an unused mobile,
     * the resets a registered one.
     */
    private synchronized Object authCode(Request r) throws ApiError {
        String mobile = r.require("mobile");
        String type = r.require("type");
        String requestId = r.param("requestId");
        String answer = r.param("valideCode");
        String expected = requestId == null ? null : captchas.get(requestId);
        if (expected == null) {
            throw new ApiError(400, "图形验证码已失效，请重新获取");
        }
        if (answer == null || !expected.equalsIgnoreCase(answer.trim())) {
            captchas.remove(requestId);
            throw new ApiError(400, "图形验证码错误");
        }
        if (TYPE_REGISTER.equals(type)) {
            if (usersByMobile.containsKey(mobile)) {
                throw new ApiError(400, "该手机号已注册");
            }
        } else if (TYPE_RESET_PASSWORD.equals(type) || TYPE_RESET_TRADE_PASSWORD.equals(type)) {
            if (!usersByMobile.containsKey(mobile)) {
                throw new ApiError(400, "该手机号未注册");
            }
        } else {
            throw new ApiError(400, "验证码类型错误");
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        authCodes.put(mobile + "/" + type, code);
        System.out.println("stub server: SMS code for " + mobile + " (type " + type + "): " + code);
        return null;
    }

    /** Spends the SMS code of mobile+type, or ApiError when it does not match. */
    private void useAuthCode(String mobile, String type, String code) throws ApiError {
        String key = mobile + "/" + type;
        String expected = authCodes.get(key);
        if (expected == null || !expected.equals(code.trim())) {
            throw new ApiError(400, "短信验证码错误");
        }
        authCodes.remove(key);
    }

    // ---- accounts ----

    /** {mobile, password, authCode} → UserBean with a fresh api_token. */
    private synchronized Object register(Request r) throws ApiError {
        String mobile = r.require("mobile");
        String password = r.require("password");
        String authCode = r.require("authCode");
        if (usersByMobile.containsKey(mobile)) {
            throw new ApiError(400, "该手机号已注册");
        }
        useAuthCode(mobile, TYPE_REGISTER, authCode);
        User u = new User();
        u.userId = nextUserId;
        u.mobile = mobile;
        u.password = password;
        u.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.sex = "";
        u.headImg = "";
        add(u);
        return bean(u, server.sessions().issue(String.valueOf(u.userId)));
    }

    /** {mobile, password} → UserBean with a fresh api_token. */
    private synchronized Object login(Request r) throws ApiError {
        String mobile = r.require("mobile");
        String password = r.require("password");
        User u = usersByMobile.get(mobile);
        if (u == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        if (!password.equals(u.password)) {
            throw new ApiError(400, "账号或密码错误");
        }
        return bean(u, server.sessions().issue(String.valueOf(u.userId)));
    }

    /** {mobile, password, authCode}: sets the login (type 4) or trade (type 5) password. */
    private synchronized Object resetPassword(Request r, String type) throws ApiError {
        String mobile = r.require("mobile");
        String password = r.require("password");
        String authCode = r.require("authCode");
        User u = usersByMobile.get(mobile);
        if (u == null) {
            throw new ApiError(400, "该手机号未注册");
        }
        useAuthCode(mobile, type, authCode);
        if (TYPE_RESET_TRADE_PASSWORD.equals(type)) {
            u.tradePassword = password;
        } else {
            u.password = password;
        }
        return null;
    }

    /** {oldPassword, newPassword} of the logged-in user, login or trade password. */
    private synchronized Object updatePassword(Request r, boolean trade) throws ApiError {
        User u = user(r);
        String oldPassword = r.require("oldPassword");
        String newPassword = r.require("newPassword");
        if (!oldPassword.equals(trade ? u.tradePassword : u.password)) {
            throw new ApiError(400, trade ? "原交易密码错误" : "原密码错误");
        }
        if (trade) {
            u.tradePassword = newPassword;
        } else {
            u.password = newPassword;
        }
        return null;
    }

    /**
     * Any of {nick_name, sex, province_id + city_id} of the logged-in user → the updated
     * UserBean (province/city titles follow the ids).
     */
    private synchronized Object updateUserInfo(Request r) throws ApiError {
        User u = user(r);
        String nickName = r.param("nick_name");
        String sex = r.param("sex");
        String provinceId = r.param("province_id");
        String cityId = r.param("city_id");
        if (!isEmpty(provinceId) || !isEmpty(cityId)) {
            JSONObject province = province(provinceId);
            if (province == null || city(province, cityId) == null) {
                throw new ApiError(400, "所在地不存在");
            }
            u.provinceId = provinceId;
            u.cityId = cityId;
        }
        if (!isEmpty(nickName)) {
            u.nickName = nickName;
        }
        if (!isEmpty(sex)) {
            u.sex = sex;
        }
        return bean(u, r.token());
    }

    /**
     * Multipart parts "userId" and "file" (no api_token is sent with it): keeps the bytes, serves
     * them at a new URL of this server and answers that URL.
     */
    private synchronized Object updateAvatar(Request r) throws ApiError {
        Map<String, byte[]> parts = multipart(r);
        User u = null;
        String userId = r.server().sessions().userOf(r.token());
        if (userId == null && parts.containsKey("userId")) {
            userId = new String(parts.get("userId"), StandardCharsets.UTF_8).trim();
        }
        if (userId != null) {
            try {
                u = usersById.get(Long.valueOf(userId));
            } catch (NumberFormatException e) {
                u = null;
            }
        }
        if (u == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        byte[] image = parts.get("file");
        if (image == null || image.length == 0) {
            throw new ApiError(400, "缺少参数 file");
        }
        String path = "/h5/avatar/" + u.userId + "_" + (++avatarCount) + extension(image);
        server.route("GET", path, q -> StubServer.raw(image));
        u.headImg = "http://localhost:" + server.httpPort() + path;
        return u.headImg;
    }

    // ---- lists and links ----

    /** {page (from 1), pageSize} → that page of List<SysMsgInfo>, newest first. */
    private synchronized Object messages(Request r) throws ApiError {
        user(r);
        int page = Math.max(1, r.intParam("page", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        int from = (int) Math.min((long) (page - 1) * pageSize, messages.size());
        int to = Math.min(from + pageSize, messages.size());
        return new ArrayList<>(messages.subList(from, to));
    }

    /** AgreementBean: each link points at a page of this server. */
    private Map<String, Object> agreement() {
        Map<String, Object> links = new LinkedHashMap<>();
        for (String[] agreement : AGREEMENTS) {
            links.put(agreement[0], "http://localhost:" + server.httpPort() + "/h5/agreement/" + agreement[0]);
        }
        return links;
    }

    // ---- helpers ----

    private void add(User u) {
        usersByMobile.put(u.mobile, u);
        usersById.put(u.userId, u);
        nextUserId = Math.max(nextUserId, u.userId + 1);
    }

    /** The user of an id as Sessions keeps it, or null. */
    private User userById(String id) {
        try {
            return usersById.get(Long.valueOf(id));
        } catch (NumberFormatException e) {
            return null; // a session of another kind of user
        }
    }

    /** The logged-in user of the request's api_token, or ApiError(401). */
    private User user(Request r) throws ApiError {
        User u = userById(r.requireUser());
        if (u == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return u;
    }

    /** UserBean as the app reads it. */
    private Map<String, Object> bean(User u, String token) {
        JSONObject province = province(u.provinceId);
        JSONObject city = province == null ? null : city(province, u.cityId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("api_token", token);
        m.put("mobile", u.mobile);
        m.put("nick_name", u.nickName);
        m.put("sex", u.sex);
        m.put("head_img", u.headImg);
        m.put("province_id", u.provinceId);
        m.put("province_title", province == null ? null : province.getString("name"));
        m.put("city_id", u.cityId);
        m.put("city_title", city == null ? null : city.getString("name"));
        return m;
    }

    private JSONObject province(String id) {
        if (id == null) {
            return null;
        }
        for (Object o : areas) {
            JSONObject p = (JSONObject) o;
            if (id.equals(p.getString("id"))) {
                return p;
            }
        }
        return null;
    }

    private static JSONObject city(JSONObject province, String id) {
        JSONArray childs = province.getJSONArray("childs");
        if (id == null || childs == null) {
            return null;
        }
        for (Object o : childs) {
            JSONObject c = (JSONObject) o;
            if (id.equals(c.getString("id"))) {
                return c;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** A small HTML page (UTF-8). */
    static byte[] page(String title, String body) {
        return StubServer.html(title, "<h3>" + title + "</h3>" + body);
    }

    private static String extension(byte[] image) {
        if (image.length > 3 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return ".png";
        }
        if (image.length > 2 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8) {
            return ".jpg";
        }
        if (image.length > 2 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F') {
            return ".gif";
        }
        return ".img";
    }

    /** Parts of a multipart/form-data body by name (file parts: their bytes). */
    private static Map<String, byte[]> multipart(Request r) throws ApiError {
        String ct = r.header("Content-Type");
        int at = ct == null ? -1 : ct.toLowerCase(Locale.US).indexOf("boundary=");
        if (!r.contentType().startsWith("multipart/") || at < 0) {
            throw new ApiError(400, "需要 multipart/form-data");
        }
        String boundary = ct.substring(at + "boundary=".length()).split(";")[0].trim();
        if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] body = r.body();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd >= 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + crlf2.length;
                int dataEnd = next - 2; // the CRLF before the delimiter
                String name = dispositionName(head);
                if (name != null && dataEnd >= dataStart) {
                    byte[] data = new byte[dataEnd - dataStart];
                    System.arraycopy(body, dataStart, data, 0, data.length);
                    parts.put(name, data);
                }
            }
            pos = next;
        }
        return parts;
    }

    private static String dispositionName(String head) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.US).startsWith("content-disposition:")) {
                continue;
            }
            for (String item : line.split(";")) {
                String t = item.trim();
                if (t.startsWith("name=")) {
                    String v = t.substring("name=".length());
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() > 1 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
