package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request as endpoints see it. Parameters are looked up in this order by param():
 * query string, x-www-form-urlencoded body, JSON body keys, decoded qdata.
 */
public class Request {
    private final StubServer server;
    private final String method;
    private final String path;
    private final Map<String, List<String>> headers;
    private final String contentType;
    private final byte[] body;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final JSONObject json;
    private JSONObject qdata;

    Request(StubServer server, String method, String path, String rawQuery,
            Map<String, List<String>> headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        String ct = header("Content-Type");
        this.contentType = ct == null ? "" : ct.toLowerCase();
        this.query = parseUrlEncoded(rawQuery);
        this.form = contentType.startsWith("application/x-www-form-urlencoded")
                ? parseUrlEncoded(bodyText()) : Collections.<String, String>emptyMap();
        String text = bodyText().trim();
        this.json = !contentType.startsWith("multipart/") && text.startsWith("{")
                ? JSON.parseObject(text) : null;
    }

    public StubServer server() {
        return server;
    }

    public String method() {
        return method;
    }

    /** Path without query string, e.g. "/api/v1/user/login". */
    public String path() {
        return path;
    }

    /** First value of a header (case-insensitive name), or null. */
    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public Map<String, String> query() {
        return query;
    }

    public String query(String name) {
        return query.get(name);
    }

    /** Fields of an x-www-form-urlencoded body (empty for other bodies). */
    public Map<String, String> form() {
        return form;
    }

    public String form(String name) {
        return form.get(name);
    }

    /** The body parsed as a JSON object, or null when it is not one. */
    public JSONObject json() {
        return json;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * The app's qdata (query param, form field or JSON body key "qdata"; the value may itself be
     * the JSON text {"qdata":"..."}) decoded: URL-safe Base64 of UTF-8 JSON. Empty object when the
     * request has none; ApiError 400 when it cannot be decoded.
     */
    public JSONObject qdata() throws ApiError {
        if (qdata == null) {
            qdata = decodeQdata(rawParam("qdata"));
        }
        return qdata;
    }

    /** A parameter from query, form, JSON body or qdata (first found), as text; null if absent. */
    public String param(String name) throws ApiError {
        String value = rawParam(name);
        if (value == null && !"qdata".equals(name)) {
            Object q = qdata().get(name);
            value = q == null ? null : String.valueOf(q);
        }
        return value;
    }

    /** param() that must be present and non-empty, else ApiError(400). */
    public String require(String name) throws ApiError {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return value;
    }

    /** param() as a whole number; def when absent or blank, ApiError(400) when it is no integer. */
    public int intParam(String name, int def) throws ApiError {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数错误 " + name);
        }
    }

    /** The login token the app sends: parameter "api_token" (from BaseRequest). */
    public String token() throws ApiError {
        String token = param("api_token");
        return token == null || token.isEmpty() ? null : token;
    }

    /** User id of the token, or ApiError(401) (the app then logs the user out). */
    public String requireUser() throws ApiError {
        String user = server.sessions().userOf(token());
        if (user == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user;
    }

    private String rawParam(String name) {
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (json != null && json.containsKey(name)) {
            Object v = json.get(name);
            return v == null ? null : String.valueOf(v);
        }
        return null;
    }

    /** Decodes a qdata value the way the app's CryptoUtils.encryptUrl encodes it. */
    public static JSONObject decodeQdata(String value) throws ApiError {
        if (value == null || value.trim().isEmpty()) {
            return new JSONObject();
        }
        String v = value.trim();
        if (v.startsWith("{")) {
            // ApkUtils.toJson(PhpRequest) passed as the parameter
            return decodeQdata(JSON.parseObject(v).getString("qdata"));
        }
        try {
            byte[] bytes = Base64.getUrlDecoder().decode(v.replace('+', '-').replace('/', '_').replace(' ', '-'));
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            return text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new ApiError(400, "qdata解析失败");
        }
    }

    private static Map<String, String> parseUrlEncoded(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
