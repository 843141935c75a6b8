/*
 * Lazily builds a single Retrofit DogeApi with Gson conversion and an RxJava adapter bound to the
 * immediate scheduler. Because of that adapter, each call runs on the thread that subscribes, and
 * DogeService relies on this to read results right after subscribe.
 */
package me.ele.dogger.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public final class ApiClient {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    protected static volatile DogeApi instance;

    public static DogeApi getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    OkHttpClient client = new OkHttpClient.Builder().build();
                    // The base URL is read from ServerUrls only once, here, so later environment
                    // switches do not change the cached client.
                    instance = new Retrofit.Builder()
                            .baseUrl(ServerUrls.getApiBase())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.immediate()))
                            .build()
                            .create(DogeApi.class);
                }
            }
        }
        return instance;
    }
}
