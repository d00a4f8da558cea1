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
    private WeimilanApi localApiService = null;
    private UpdateApi statusService = null;
    private UrlApiService pingService;
    private OkHttpClient okHttpClient;

    private final int cacheMaxAgeSeconds = 60 * 60 * 24 * 7;
    private final int cacheMaxSizeBytes = 1024 * 1024 * 10;
    private final int maxRetryCount = 10;

    private Interceptor onlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);
            String cacheControl = request.b().toString();
            if (TextUtils.isEmpty(cacheControl)){
                cacheControl = "public, max-age=60";
            }
            return response.m0().i("Cache-Control", cacheControl)
                    .p("Pragma").c();
        }
    };

    // without a network, requests are answered from the cache
    private Interceptor offlineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (!DensityUtils.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                request = request.h().cacheControl(CacheControl.o)
                        .b();
            }

            Response response = chain.proceed(request);
            String cacheControl = DensityUtils.isNetworkAvailable(UserSessionManager.getInstance().getContext()) ? request.b().toString()
                    : "public, only-if-cached, max-stale=" + cacheMaxAgeSeconds;
            return response.m0().i("Cache-Control", cacheControl)
                    .p("Pragma").c();
        }
    };

    private final Interceptor offlineOnlyInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (!DensityUtils.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                request = request.h()
                        .h("Cache-Control", "public, only-if-cached")
                        .b();

            }
            return chain.proceed(request);
        }
    };

    public static ApiManager getInstance() {
        return instance;
    }

    private ApiManager() {
        initClients();
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private void initClients() {
        initOkHttpClient();
        initApiServices();
        initStatusService();
        initPingService();
    }

    private void initPingService() {
        MilanLog.logInfo("context : " + (UserSessionManager.getInstance().getContext() != null));
        Cache cache = new Cache(new File(UserSessionManager.getInstance().getContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 10);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .z(true)
                .a(createLoggingInterceptor())
                .a(createAccessSeqInterceptor())
                .g(10, TimeUnit.SECONDS)
                .d();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://ping.shop.example")
                .build();
        pingService = retrofit.create(UrlApiService.class);
    }

    private void initOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (ApiManager.class) {
                MilanLog.logInfo("context : " + (UserSessionManager.getInstance().getContext() != null));
                Cache cache = new Cache(new File(UserSessionManager.getInstance().getContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 10);
                okHttpClient = new OkHttpClient.Builder()
                        .cache(cache)
                        .z(true)
                        .a(offlineOnlyInterceptor)
                        .b(offlineCacheInterceptor)
                        .a(createLoggingInterceptor())
                        .a(createAccessSeqInterceptor())
                        .g(10, TimeUnit.SECONDS)
                        .d();
            }
        }
    }

    //adds an accessSeq header to every request.
    private Interceptor createAccessSeqInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request oldRequest = chain.request();
                Request newRequest = oldRequest.h()
                        .a("accessSeq", System.currentTimeMillis() + "")
                        .b();
                return chain.proceed(newRequest);

            }
        };
    }

    private void initApiServices() {
        Gson gson;
        GsonBuilder builder = new GsonBuilder();
        builder.k(Date.class, new DateAdapter());
        gson = builder.d();

        Retrofit retrofitSign = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://ping.shop.example")
                .build();

        builder.k(Date.class, new DateAdapter());
        Retrofit localRetrofitSign = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://192.168.5.136:8080/")
                .build();

        apiService = retrofitSign.create(WeimilanApi.class);
        localApiService = localRetrofitSign.create(WeimilanApi.class);

        Retrofit retrofit1 = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .baseUrl("http://www.shop.example/1.0/")
                .build();
        wwwService = retrofit1.create(ApiService.class);

    }

    private void initStatusService() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://ping.shop.example")
                .build();
        statusService = retrofit.create(UpdateApi.class);
    }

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
