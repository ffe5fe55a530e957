/*
 * Lazily creates one shared helper and reports whether the device is online by asking the system
 * connectivity service through the application object, so BaseApplication must have run onCreate
 * before isNetworkConnected is called.
 */
package com.obrenia.bizhub.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrenia.bizhub.BaseApplication;

/**
 * App-wide helpers, shared through one instance.
 */
public class CommonUtils {

    private static CommonUtils instance;

    private CommonUtils() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create their own instance.
     */
    public static synchronized CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    /**
     * True when the system reports an active network that is connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getBaseApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
