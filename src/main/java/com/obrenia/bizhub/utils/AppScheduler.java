package com.obrenia.bizhub.utils;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests run on the io pool; results come back on the Android main thread.
 */
public class AppScheduler implements IScheduler {

    @Override
    public Scheduler backgroundThread() {
        // The io pool grows as needed, so blocking network calls do not wait on each other.
        return Schedulers.io();
    }

    @Override
    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
