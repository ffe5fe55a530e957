package com.obrenia.bizhub.model.rest;

import com.obrenia.bizhub.BaseApplication;
import com.obrenia.bizhub.R;
import com.obrenia.bizhub.model.rest.exception.RxErrorHandlingCallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the BizHub API. The server address is the base_url string
 * resource, unless the system property bizhub.base_url names another one. Every failed call
 * reaches its subscriber as a RetrofitException.
 */
public class BizHubService {

    private BizHubApi mApi;

    public BizHubService() {
        // A set bizhub.base_url system property takes precedence over the string resource.
        String baseUrl = System.getProperty("bizhub.base_url");
        if (baseUrl == null) {
            // Needs the application to have been created, since getBaseApplication is null before
            // onCreate.
            baseUrl = BaseApplication.getBaseApplication().getString(R.string.base_url);
        }

        // Retrofit rejects a base URL that does not end in "/". The API paths have no leading
        // slash, so they resolve below it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();

        mApi = retrofit.create(BizHubApi.class);
    }

    public BizHubApi getApi() {
        return mApi;
    }
}
