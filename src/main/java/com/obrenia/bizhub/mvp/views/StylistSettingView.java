/*
 * Adds one callback to View that is handed a LogoutResponse.
 */
package com.obrenia.bizhub.mvp.views;

import com.obrenia.bizhub.model.entities.response.LogoutResponse;

public interface StylistSettingView extends View {
    void showLogout(LogoutResponse logoutResponse);
}
