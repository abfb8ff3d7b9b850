package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;


/**
 * The app shell's pages (com.cn.norrilor and the discover tab it hosts):
 * <pre>
 * GET /h5/find   the discover page (FindFrag): the ads slot "app_find" in data/ads.json points at it
 *                ("…url=/h5/find" on the host the app called). Lists the symbols of data/symbols.json as
 *                app links ixrelor://app/hq/kline/detail?symbol=…, which the page's WebView hands to
 *                the app's router; one entry calls jsObj.jump(url) instead, the app's JS bridge.
 * </pre>
 * The other calls of these screens are served elsewhere: /sys/getAgreement (AccountEndpoints),
 * /ads/getad with the slots app_startup_page and app_optional_top (AdsEndpoints),
 * /information/HotKeyWorld (HqEndpoints), /information/searchAll (NewsEndpoints).
 */
public final class ShellEndpoints {

    private ShellEndpoints() {
    }

    static void register(StubServer server) {
        byte[] find = findPage();
        server.route("GET", "/h5/find", r -> StubServer.raw(find));
    }

    private static byte[] findPage() {
        StringBuilder body = new StringBuilder("<ul>");
        for (Object o : JSON.parseArray(Market.readData("symbols.json"))) {
            JSONObject s = (JSONObject) o;
            String link = "ixrelor://app/hq/kline/detail?symbol=" + s.getString("symbol");
            body.append("<li><a href=\"").append(link).append("\">").append(s.getString("symbolName"))
                    .append(" ").append(s.getString("showSymbol")).append("</a></li>");
        }
        body.append("</ul><p><a href=\"javascript:jsObj.jump('ixrelor://app/ixrelor/search')\">搜索品种与资讯</a></p>");
        return StubServer.html("发现", "<h3>行情速览</h3>" + body);
    }
}
