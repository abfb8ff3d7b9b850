package com.ixrelor.base.net.http;

import com.ixrelor.base.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络配置：服务器地址来自随包发布的assets/server.properties
 * （td、demotrade、ixrelor、quote、js 五个接口地址，socket.host、socket.port 行情推送地址）
 */
public class ApiConfig {
    public static final String SETTINGS_FILE = "server.properties";
    /**
     * Retrofit's own base url; requests without a url_name header go here.
     */
    public static final String DEFAULT_URL_NAME = "ixrelor";

    private static Properties settings;
    private static Retrofit retrofit;

    /**
     * Builds the shared Retrofit (called by AppContext.init).
     */
    public static synchronized void initRetrofit() {
        // Every request passes BaseUrlInterceptor, which picks the server from the url_name header
        // before sending.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new BaseUrlInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(DEFAULT_URL_NAME))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }

    /**
     * The object services are created from (create and createApi are the same).
     */
    public static RetrofitManager getApiRetrofit() {
        return RetrofitManager.getInstance();
    }

    static synchronized Retrofit getRetrofit() {
        // Built lazily on first use when AppContext.init has not run yet; synchronized so only one
        // is built.
        if (retrofit == null) {
            initRetrofit();
        }
        return retrofit;
    }

    /**
     * Base url configured for a url_name, or null when the settings file has no such key.
     */
    public static HttpUrl getBaseUrl(String urlName) {
        String url = getSetting(urlName);
        // trim drops stray spaces from the properties file; HttpUrl.parse also returns null for a
        // malformed url.
        return url == null ? null : HttpUrl.parse(url.trim());
    }

    /**
     * A value of the settings file, or null when the key is absent.
     */
    public static synchronized String getSetting(String key) {
        // Read once and cached; a missing or unreadable file throws rather than leaving every url
        // null.
        if (settings == null) {
            Properties properties = new Properties();
            try (InputStream in = AppContext.getContext().getAssets().open(SETTINGS_FILE)) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read assets/" + SETTINGS_FILE, e);
            }
            settings = properties;
        }
        return settings.getProperty(key);
    }
}
