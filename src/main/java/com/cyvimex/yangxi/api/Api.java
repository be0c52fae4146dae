/*
 * Builds and caches Retrofit ApiService proxies keyed by host type, with one cache per OkHttp
 * client. Both clients share the user-header interceptor and the timeouts, and the wallet client
 * adds a second interceptor on top. Headers are read on each request, so signing in or out takes
 * effect without rebuilding any proxy.
 */
package com.cyvimex.yangxi.api;

import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.UserItem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for ApiService, one per host (ApiConstants.getHost), sending the signed-in user's
 * uid and auth. The wallet client also sends
 * the stored "Authorization" header while it is valid.
 */
public class Api {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // the forum server knows the caller by these, as its H5 pages do (BaseUtil.setWebHead)
                    UserItem user = AppApplication.getUserItem();
                    Request request = chain.request();
                    // With no signed-in user the request goes out unchanged. header() replaces any
                    // existing value under the same name.
                    return chain.proceed(user == null ? request : request.newBuilder()
                            .header("uid", user.getUid()).header("auth", user.getAuth()).build());
                }
            })
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * newBuilder keeps the base client's interceptors and connection pool. This interceptor runs
     * after the user-header one.
     */
    private static final OkHttpClient WALLET_CLIENT = CLIENT.newBuilder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String head = AppApplication.getWalletHead();
                    // A null head sends the request without an Authorization header.
                    return chain.proceed(head == null ? request : request.newBuilder().header("Authorization", head).build());
                }
            })
            .build();
    private static final Map<Integer, ApiService> SERVICES = new HashMap<>();
    private static final Map<Integer, ApiService> WALLET_SERVICES = new HashMap<>();

    public static ApiService getDefault(int hostType) {
        return service(SERVICES, CLIENT, hostType);
    }

    public static ApiService getWallDefault(int hostType) {
        return service(WALLET_SERVICES, WALLET_CLIENT, hostType);
    }

    /**
     * Synchronized, so two threads cannot build two proxies for one host. The lock also guards
     * both maps, which are only touched here.
     */
    private static synchronized ApiService service(Map<Integer, ApiService> cache, OkHttpClient client, int hostType) {
        ApiService service = cache.get(hostType);
        if (service == null) {
            // Retrofit 2 rejects a base URL whose path does not end in "/".
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.getHost(hostType))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            cache.put(hostType, service);
        }
        return service;
    }
}
