/*
 * Lifecycle callbacks plus attachView, which gives a presenter the view it reports results to.
 */
package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.mvp.views.View;

public interface Presenter<T> {
    public void onCreate();
    public void onStart();
    public void onStop();
    public void onDestroy();
    public void attachView(View mView);
}
