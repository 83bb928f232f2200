/*
 * Keeps the application context in a static field, set in onCreate, so static code can reach it
 * through getAppContext; before onCreate it returns null.
 */
package com.privevel.fitness.Application;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps its context for PreferenceHelper.
 */
public class SpinnerRoll extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
