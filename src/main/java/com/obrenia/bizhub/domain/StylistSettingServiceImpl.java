/*
 * Performs logout by passing the auth token to the API's doLogoutAPI and delivering the
 * LogoutResponse on the Android main thread. Nothing local is cleared in this class.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.response.LogoutResponse;
import com.obrenia.bizhub.model.rest.BizHubService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class StylistSettingServiceImpl implements StylistSettingService {

    private BizHubService hairbeautyService;

    public StylistSettingServiceImpl(BizHubService hairbeautyService) {
        this.hairbeautyService = hairbeautyService;
    }

    @Override
    public Observable<LogoutResponse> doLogoutService(String authToken) {
        return hairbeautyService.getApi().doLogoutAPI(authToken)
                .observeOn(AndroidSchedulers.mainThread());
    }


}
