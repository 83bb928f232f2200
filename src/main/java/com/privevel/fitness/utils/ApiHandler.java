/*
 * Builds the Retrofit service used for backend calls. Each getApiService call creates a new
 * OkHttpClient with 120-second connect, read and write timeouts, and a Gson-backed Retrofit
 * instance for the given base URL. The static retrofit and apiService fields are overwritten on
 * each call and hold only the latest instance.
 */
package com.privevel.fitness.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHandler {
    private static final long HTTP_TIMEOUT = TimeUnit.SECONDS.toMillis(100000);
    /**
     * Must end with a slash, because Retrofit's baseUrl rejects a URL without one and the
     * WebServices paths are relative to it.
     */
    public static String BaseUrl = "http://backend.example/m6/health-tips/api/";
    private static Retrofit retrofit = null;
    private static WebServices apiService;

    public static WebServices getApiService(String baseurl) {

        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(120, TimeUnit.SECONDS).
                readTimeout(120, TimeUnit.SECONDS).
                writeTimeout(120, TimeUnit.SECONDS).build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(WebServices.class);
        return apiService;
    }
}
