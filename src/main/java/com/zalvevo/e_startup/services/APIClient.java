/*
 * Lazily builds and caches two Retrofit instances: one for the app's own backend and one for the
 * Google APIs host. Each instance has its own OkHttp client, made by the same factory method. Both
 * use 60-second timeouts, a lenient Gson converter and the RxJava 2 call adapter, which is what
 * lets APIService methods return Single. Each base URL can be overridden through a system
 * property; otherwise a built-in default is used.
 */
package com.zalvevo.e_startup.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient
{
    private static Retrofit googleRetrofit = null;
    /**
     * Applied separately to connect, read and write, so each limit covers one phase of a call, not
     * the whole call, and a call can run longer than 60 s in total; changing it only affects
     * clients built afterwards.
     */
    private static int timeoutSeconds = 60;
    private static Retrofit appRetrofit = null;
    private static OkHttpClient appHttpClient = null;
    private static OkHttpClient googleHttpClient;


    /**
     * Each call starts from a new OkHttpClient, so the app client and the Google client end up
     * with separate connection pools.
     */
    private static OkHttpClient createHttpClient(final Context context) throws GeneralSecurityException {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient().newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        // request bodies carry passwords and tokens, so they are not logged
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // At NONE the interceptor logs nothing at all, neither request lines nor headers nor
        // bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);

        return okHttpClientBuilder.build();
    }


    public static Retrofit getClient(Context context)
    {
        // Built on first use and reused by every later call, so settings here take effect only
        // once per process.
        if (appHttpClient == null) {
            try {
                appHttpClient = createHttpClient(context);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        if (appRetrofit == null)
        {
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
            // single-quoted strings, instead of failing the call.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            // The system property is read only here, when the instance is first built; since the
            // instance is cached, changing the property later has no effect.
            appRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("estartup.api.url", "https://www.startup-portal.example"))
                    .client(appHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return appRetrofit;
    }

    /**
     * Same lazy build as getClient but with its own cached client and instance;
     * APIService.getVideoList works only through this one, since its path is resolved against this
     * base URL.
     */
    public static Retrofit getClient1(Context context)
    {
        if (googleHttpClient == null) {
            try {
                googleHttpClient = createHttpClient(context);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        if (googleRetrofit == null)
        {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            googleRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("estartup.google.url", "https://www.googleapis.com"))
                    .client(googleHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return googleRetrofit;
    }
}
