/*
 * Presenter contract for the stylist settings screen, which only offers logout.
 */
package com.obrenia.bizhub.mvp.presenters;

public interface StylistSettingPresenter extends Presenter {
    void doLogout(String token);
}
