/*
 * The application object makes itself reachable through a static field once onCreate runs. It
 * builds the Retrofit API client on first use.
 */
package com.freeit.java;

import android.app.Application;

import androidx.core.content.ContextCompat;

import hacking.learnhacking.learn.hack.ethicalhacking.programming.coding.R;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhApplication extends Application {

    public static PhApplication instance;
    private ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ApiService getApiService() {
        // The client is built on the first call and reused after that. Callbacks run through the
        // main executor, so they may touch views.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(getString(R.string.api_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(ContextCompat.getMainExecutor(this))
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
