/*
 * Keeps the running Application in a static field that is set in onCreate. getInstance returns
 * null until that has run.
 */
package com.android.inputmethod.common;

import android.app.Application;

public class AnyApplication extends Application {
    private static AnyApplication instance;

    public static AnyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
