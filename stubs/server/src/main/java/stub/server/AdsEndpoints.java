package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Ads. POST /ads/getad [ixrelor] (MarketApi.getAds, AccountApi.getAds): body PhpRequest
 * {"qdata": encrypt(GlobalAdsRequest)}; the slot is its evkey ("app_startup_page", …; "position"
 * is read too). Answers the slot's list of GlobalAdsInfo {title, images, jumpinfo}, empty for an
 * unknown slot. Ads are seeded from data/ads.json; an image path "/img/NAME.png" there, and a
 * jumpinfo's "url=/PATH", are sent as absolute URLs on the host the app called, and GET
 * /img/NAME.png serves a solid PNG of the size and colour listed under "images".
 */
public final class AdsEndpoints {

    private static final Map<String, List<JSONObject>> ADS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private AdsEndpoints() {
    }

    static void register(StubServer server) {
        reset();
        JSONObject images = JSON.parseObject(Market.readData("ads.json")).getJSONObject("images");
        for (String name : images.keySet()) {
            JSONObject spec = images.getJSONObject(name);
            byte[] png = solidPng(spec.getIntValue("width"), spec.getIntValue("height"),
                    Color.decode(spec.getString("color")));
            IMAGES.put(name, png);
            server.route("GET", "/img/" + name + ".png", r -> StubServer.raw(png));
        }
        server.route("POST", "/ads/getad", AdsEndpoints::getAds);
    }

    /** The ads of every slot back to those in data/ads.json. */
    public static void reset() {
        ADS.clear();
        JSONObject ads = JSON.parseObject(Market.readData("ads.json")).getJSONObject("ads");
        for (String slot : ads.keySet()) {
            setAds(slot, ads.getJSONArray(slot).toJavaList(JSONObject.class));
        }
    }

    /** Replaces the ads of a slot (an empty list: the slot has none). */
    public static void setAds(String slot, List<JSONObject> ads) {
        ADS.put(slot, new ArrayList<>(ads));
    }

    /** The ads of a slot as stored (image paths still relative). */
    public static List<JSONObject> ads(String slot) {
        List<JSONObject> ads = ADS.get(slot);
        return ads == null ? new ArrayList<>() : new ArrayList<>(ads);
    }

    /** Names of the images GET /img/NAME.png serves. */
    public static List<String> imageNames() {
        return new ArrayList<>(IMAGES.keySet());
    }

    private static Object getAds(Request r) throws ApiError {
        String slot = r.param("evkey");
        if (slot == null || slot.isEmpty()) {
            slot = r.param("position");
        }
        String host = r.header("Host");
        String base = host == null ? r.server().baseUrl() : "http://" + host + "/";
        JSONArray list = new JSONArray();
        for (JSONObject ad : ads(slot)) {
            JSONObject copy = (JSONObject) ad.clone();
            String image = ad.getString("images");
            if (image != null && image.startsWith("/")) {
                copy.put("images", base + image.substring(1));
            }
            String jump = ad.getString("jumpinfo");
            if (jump != null && jump.contains("url=/")) {
                copy.put("jumpinfo", jump.replace("url=/", "url=" + base));
            }
            list.add(copy);
        }
        return list;
    }

    private static byte[] solidPng(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = color.getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
