package app.billing;

import billingclient.BillingConnection;
import billingclient.BillingConnectionBase;
import billingclient.BillingOutcome;
import billingclient.BillingSetupCallback;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.SplashScreenActivity;

import coroutines.CoroutineDispatchers;

public final class SplashBillingListener implements BillingSetupCallback {
    public final SplashScreenActivity activity;
    public final BillingConnectionBase billingClient;

    public SplashBillingListener(SplashScreenActivity splashScreenActivity, BillingConnection connection) {
        this.activity = splashScreenActivity;
        this.billingClient = connection;
    }

    @Override // billingclient.BillingSetupCallback
    public final void onSetupFinished(BillingOutcome result) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        SplashScreenActivity splashScreenActivity = this.activity;
        com.bumptech.glide.c_2.H(com.bumptech.glide.d_2.a(CoroutineDispatchers.dispatcher), null, new SplashBillingTask(this.billingClient, splashScreenActivity, null), 3);
    }

    @Override // billingclient.BillingSetupCallback
    public final void onDisconnected() {
    }
}
