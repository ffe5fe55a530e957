/*
 * Declares logout, sending the auth token and emitting a LogoutResponse.
 */
package com.obrenia.bizhub.domain;

import com.obrenia.bizhub.model.entities.response.LogoutResponse;

import rx.Observable;

public interface StylistSettingService extends Service {

    Observable<LogoutResponse> doLogoutService(String authToken);

}
