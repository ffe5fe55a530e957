package com.obrenia.bizhub;

import android.app.Application;

/**
 * The application object; screens and presenters reach the app's preferences file (named after
 * the package) through it.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate. Until then getBaseApplication returns null, so callers must run only after
     * the application has been created.
     */
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static BaseApplication getBaseApplication() {
        return baseApplication;
    }

    /**
     * Ends the session kept on this device: the access token and the user's info. The industry
     * list stays, the sign-up screen reads it.
     */
    public void clearData() {
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // read right after this call already misses both keys.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit()
                .remove("access_token")
                .remove("USER_INFO")
                .apply();
    }
}
