/*
 * Lazily created singleton that hands out service proxies. It keeps no Retrofit of its own and
 * fetches ApiConfig's on each create.
 */
package com.ixrelor.base.net.http;

/**
 * 创建接口服务，所有服务共用ApiConfig里的Retrofit（按url_name切换服务器）
 */
public class RetrofitManager {
    private static volatile RetrofitManager instance;

    public static RetrofitManager getInstance() {
        // Double-checked locking; the volatile field makes the created instance visible to other
        // threads.
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return ApiConfig.getRetrofit().create(service);
    }

    public <T> T createApi(Class<T> service) {
        return create(service);
    }
}
