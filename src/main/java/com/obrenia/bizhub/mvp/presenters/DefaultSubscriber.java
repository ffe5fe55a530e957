package com.obrenia.bizhub.mvp.presenters;

import com.obrenia.bizhub.mvp.views.View;

import rx.Subscriber;

/**
 * Base of every presenter subscriber; the subclasses handle onNext and onError, the end of the
 * stream needs nothing.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    protected View view;

    public DefaultSubscriber(View view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Empty here, so a subclass must override this to see failures; left as is, an error is
     * dropped.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
