/*
 * Adds one callback to View that is handed a LoginResponse.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.LoginResponse;

public interface StylistLoginView extends View {
    void showLogin(LoginResponse loginResponse);
}
