/*
 * Shows a full-screen splash with no action bar, then opens a billing connection and starts it
 * with a SplashBillingListener that holds both this activity and the connection. startMainActivity
 * replaces the splash with MainActivity.
 */
package com.velnonor.barcode_scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.billing.SplashBillingListener;

import callbacks.SetupCallback;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import purchase.BillingConnection;

public final class SplashScreenActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Either the window or its decor view may be missing, and then hiding the status bar is
        // skipped.
        View decorView = window == null ? null : window.getDecorView();
        if (decorView != null) {
            // hide the status bar
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_splash_screen);
        SetupCallback onBillingSetupFinished = new SetupCallback(27);
        BillingConnection mBillingEventListener = new BillingConnection(true, this, onBillingSetupFinished);
        mBillingEventListener.startConnection(new SplashBillingListener(this, mBillingEventListener));
    }

    /** Opens the main screen in place of the splash. */
    public final void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here removes the splash from the back stack, so Back from MainActivity does
        // not return to it.
        finish();
    }
}
