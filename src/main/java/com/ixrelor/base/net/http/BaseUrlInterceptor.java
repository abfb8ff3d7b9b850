/*
 * Runs inside the OkHttp client that ApiConfig builds, so every Retrofit service call passes
 * through intercept once. Base addresses are looked up by name through ApiConfig.getBaseUrl, which
 * loads the settings file on first use.
 */
package com.ixrelor.base.net.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按请求头url_name切换服务器：用对应地址替换scheme/host/port并加上其路径前缀，然后去掉该请求头。
 * 没有url_name（或名字未配置）的请求保持Retrofit的默认地址(ixrelor)。
 */
public class BaseUrlInterceptor implements Interceptor {
    public static final String HEADER_URL_NAME = "url_name";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String urlName = request.header(HEADER_URL_NAME);
        // Requests without the header go out unchanged.
        if (urlName == null) {
            return chain.proceed(request);
        }
        // The header is removed even when its name has no configured address, so it never reaches
        // a server.
        Request.Builder builder = request.newBuilder().removeHeader(HEADER_URL_NAME);
        HttpUrl base = ApiConfig.getBaseUrl(urlName);
        if (base != null) {
            HttpUrl url = request.url();
            HttpUrl defaultBase = ApiConfig.getBaseUrl(ApiConfig.DEFAULT_URL_NAME);
            // Paths in the services are absolute, so the default base path is not in the url;
            // strip it anyway in case a relative path was used.
            String path = url.encodedPath();
            String defaultPrefix = trimSlash(defaultBase.encodedPath());
            if (!defaultPrefix.isEmpty() && path.startsWith(defaultPrefix + "/")) {
                path = path.substring(defaultPrefix.length());
            }
            builder.url(url.newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .encodedPath(trimSlash(base.encodedPath()) + path)
                    .build());
        }
        return chain.proceed(builder.build());
    }

    private static String trimSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }
}
