/*
 * Builds an ApiService whose calls go to ROOT_URL through an OkHttp client with one-minute connect
 * and read timeouts, turning JSON bodies into objects with Gson.
 */
package com.mellerex.android.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    /**
     * The system property "crosspromo.root" points the client at another server, such as a local
     * stand-in.
     */
    private static final String ROOT_URL = System.getProperty("crosspromo.root", "https://videomergerapp.com/");

    /**
     * Each call builds a new Retrofit instance and OkHttp client, because nothing is cached
     * between calls.
     */
    public static ApiService getApiService() {
        return getRetrofitInstance().create(ApiService.class);
    }

    private static Retrofit getRetrofitInstance() {
        return  new Retrofit.Builder()
                .baseUrl(ROOT_URL)
                .client(okClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static OkHttpClient okClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES).build();
    }
}
