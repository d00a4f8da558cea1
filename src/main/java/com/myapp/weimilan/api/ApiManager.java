/*
 * Builds the HTTP stack once, as an eagerly created singleton, and hands out Retrofit service
 * proxies for the backend hosts. The constructor runs initClients, which creates the shared
 * OkHttpClient first because the api, local, www and status services are built on it; the ping
 * service gets a separate client with no disk cache. The shared client answers from its cache
 * while offline and rewrites Cache-Control on network responses, and both clients add an accessSeq
 * header to each request. Every base URL passes through baseUrl, so the shop.server system
 * property can redirect all of them. The instance is created in the static initializer and reads
 * the context's cache directory, so UserSessionManager must hold a context before this class is
 * first used.
 */
package com.myapp.weimilan.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.myapp.weimilan.UserSessionManager;
import com.myapp.weimilan.util.DateAdapter;
import com.myapp.weimilan.util.DensityUtils;
import com.myapp.weimilan.util.MilanLog;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class ApiManager {
    private static ApiManager instance = new ApiManager();
    private WeimilanApi apiService = null;
    private ApiService wwwService = null;
    /**
     * Uses the same interface as apiService, but its Retrofit instance is based on a fixed host on
     * the local network instead of the ping host.
     */
    private WeimilanApi localApiService = null;
    private UpdateApi statusService = null;
    private UrlApiService pingService;
    private OkHttpClient okHttpClient;

    /**
     * 60*60*24*7 = 604800 seconds, one week; it is used as max-stale, so offline reads may return
     * a cached response up to a week old.
     */
    private final int cacheMaxAgeSeconds = 60 * 60 * 24 * 7;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes for the on-disk HTTP cache.
     */
    private final int cacheMaxSizeBytes = 1024 * 1024 * 10;
    private final int maxRetryCount = 10;

    private Interceptor onlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)){
                cacheControl = "public, max-age=60";
            }
            return response.newBuilder().header("Cache-Control", cacheControl)
                    .removeHeader("Pragma").build();
        }
    };

    // without a network, requests are answered from the cache
    private Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // When offline, FORCE_CACHE makes OkHttp answer only from its cache; if nothing is
            // cached it returns a 504 instead of using the network.
            if (!DensityUtils.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            Response response = chain.proceed(request);
            String cacheControl = DensityUtils.isNetworkAvailable(UserSessionManager.getInstance().getContext()) ? request.cacheControl().toString()
                    : "public, only-if-cached, max-stale=" + cacheMaxAgeSeconds;
            return response.newBuilder().header("Cache-Control", cacheControl)
                    .removeHeader("Pragma").build();
        }
    };

    /**
     * This is the first application interceptor added, so it runs before OkHttp's cache. Offline,
     * the only-if-cached header lets the cache serve a stored response up to cacheMaxAgeSeconds
     * stale instead of going to the network.
     */
    private final Interceptor offlineOnlyInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (!DensityUtils.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                request = request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + cacheMaxAgeSeconds)
                        .build();

            }
            return chain.proceed(request);
        }
    };

    public static ApiManager getInstance() {
        return instance;
    }

    //the system property shop.server (e.g. http://127.0.0.1:8080) takes the place of every backend host.
    public static String baseUrl(String url) {
        String server = System.getProperty("shop.server");
        // The regex strips only an http or https scheme plus host and keeps any path. The www base
        // URL keeps /1.0/, which is appended to the property value; a host-only URL leaves
        // nothing, so the property value is used alone. Without the property the URL is returned
        // unchanged.
        return server == null ? url : server + url.replaceFirst("^https?://[^/]+", "");
    }

    private ApiManager() {
        initClients();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // BODY level logs the headers and full body of every request and response on the client it
        // is added to.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private void initClients() {
        // initOkHttpClient must run first: the next two steps pass okHttpClient to Retrofit and
        // would otherwise get null.
        initOkHttpClient();
        initApiServices();
        initStatusService();
        initPingService();
    }

    private void initPingService() {
        MilanLog.logInfo("context : " + (UserSessionManager.getInstance().getContext() != null));
        Cache cache = new Cache(new File(UserSessionManager.getInstance().getContext().getCacheDir(), "HttpCache"), cacheMaxSizeBytes);
        // This client has no disk cache and none of the offline interceptors, so ping-service
        // calls always go to the network.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(createAccessSeqInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl("http://ping.shop.example"))
                .build();
        pingService = retrofit.create(UrlApiService.class);
    }

    private void initOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (ApiManager.class) {
                MilanLog.logInfo("context : " + (UserSessionManager.getInstance().getContext() != null));
                Cache cache = new Cache(new File(UserSessionManager.getInstance().getContext().getCacheDir(), "HttpCache"), cacheMaxSizeBytes);
                // Application interceptors run in the order they are added, so the logging
                // interceptor sees each request before accessSeq is added. offlineCacheInterceptor
                // is a network interceptor, so it runs only for requests that actually reach the
                // network, after the cache.
                okHttpClient = new OkHttpClient.Builder()
                        .cache(cache)
                        .retryOnConnectionFailure(true)
                        .addInterceptor(offlineOnlyInterceptor)
                        .addNetworkInterceptor(offlineCacheInterceptor)
                        .addInterceptor(createLoggingInterceptor())
                        .addInterceptor(createAccessSeqInterceptor())
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .build();
            }
        }
    }

    //adds an accessSeq header to every request.
    private Interceptor createAccessSeqInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                // addHeader appends rather than replaces; the value is the send time in epoch
                // milliseconds as a decimal string, taken fresh for each call.
                Request newRequest = oldRequest.newBuilder()
                        .addHeader("accessSeq", System.currentTimeMillis() + "")
                        .build();
                return chain.proceed(newRequest);

            }
        };
    }

    private void initApiServices() {
        Gson gson;
        GsonBuilder builder = new GsonBuilder();
        // DateAdapter controls how java.util.Date fields are read and written by this Gson, which
        // the three JSON Retrofit instances below share.
        builder.registerTypeAdapter(Date.class, new DateAdapter());
        gson = builder.create();

        Retrofit retrofitSign = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl(baseUrl("http://ping.shop.example"))
                .build();

        builder.registerTypeAdapter(Date.class, new DateAdapter());
        Retrofit localRetrofitSign = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl(baseUrl("http://192.168.5.136:8080/"))
                .build();

        apiService = retrofitSign.create(WeimilanApi.class);
        localApiService = localRetrofitSign.create(WeimilanApi.class);

        // Retrofit requires a base URL with a path to end in a slash, so endpoint paths resolve
        // under /1.0/.
        Retrofit retrofit1 = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl(baseUrl("http://www.shop.example/1.0/"))
                .build();
        wwwService = retrofit1.create(ApiService.class);

    }

    private void initStatusService() {
        // Only the Simple XML converter is registered, so UpdateApi bodies are parsed as XML; the
        // shared cached client is reused.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl("http://ping.shop.example"))
                .build();
        statusService = retrofit.create(UpdateApi.class);
    }

    /**
     * Each proxy is built once in the constructor, and its getter returns that same object on
     * every call.
     */
    public UrlApiService getPingService() {
        return pingService;
    }

    public WeimilanApi getApiService() {
        return apiService;
    }

    public WeimilanApi getLocalApiService() {
        return localApiService;
    }

    public ApiService getWwwService() {
        return wwwService;
    }

    public UpdateApi getStatusService() {
        return statusService;
    }
}
