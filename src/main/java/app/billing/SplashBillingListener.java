/*
 * Billing setup callback for the splash screen. Whatever the setup result, it hands the connection
 * and the activity to SplashBillingTask on a new IO coroutine. A disconnect is ignored.
 */
package app.billing;

import billingclient.BillingConnection;
import billingclient.BillingConnectionBase;
import billingclient.BillingOutcome;
import billingclient.BillingSetupCallback;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.SplashScreenActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplashBillingListener implements BillingSetupCallback {
    public final SplashScreenActivity activity;
    /**
     * Stored as the base connection type and passed unchanged to the task.
     */
    public final BillingConnectionBase billingClient;

    public SplashBillingListener(SplashScreenActivity splashScreenActivity, BillingConnection connection) {
        this.activity = splashScreenActivity;
        this.billingClient = connection;
    }

    @Override // billingclient.BillingSetupCallback
    public final void onSetupFinished(BillingOutcome result) {
        // The result is only null-checked and its response code is never read, so a failed setup
        // also starts the task.
        Intrinsics.checkNotNullParameter(result, "billingResult");
        SplashScreenActivity splashScreenActivity = this.activity;
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashBillingTask(this.billingClient, splashScreenActivity, null));
    }

    @Override // billingclient.BillingSetupCallback
    public final void onDisconnected() {
    }
}
