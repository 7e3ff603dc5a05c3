/*
 * Sets the app-wide night mode from the saved nightMode preference, using day mode when the
 * preference is unset, and then enables vector drawables loaded from resources.
 */
package com.velnonor.barcode_scanner;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.widget.VectorEnabledTintResources;

import androidx.appcompat.app.AppCompatDelegate;

import app.scan.AppSettings;

public final class MyApplication extends Application {

    @Override
    public final void onCreate() {
        // The mode is chosen before super.onCreate and before any activity exists, so every
        // activity starts with it already in force.
        if (AppSettings.Companion.getInstance(this).prefs.getBoolean("nightMode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate();
        VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
