package com.obrenia.bizhub.utils;

import rx.Scheduler;

/**
 * The two threads a presenter needs: one for requests, one for delivering results to the views.
 */
public interface IScheduler {
    /**
     * Being an interface, a presenter can be given other schedulers.
     */
    Scheduler backgroundThread();
    Scheduler mainThread();
}
