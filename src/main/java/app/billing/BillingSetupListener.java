/*
 * Handles the result of connecting the premium screen's billing client. On success with a ready
 * client, it loads product data on an IO coroutine. On a failed code, it clears the activity's
 * isBillingReady flag, which the buy click later checks. A disconnect only shows a message.
 */
package app.billing;

import android.util.Log;

import billingclient.BillingConnection;
import billingclient.BillingOutcome;
import billingclient.BillingSetupCallback;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BillingSetupListener implements BillingSetupCallback {
    public final PremiumPayActivity activity;

    public BillingSetupListener(PremiumPayActivity premiumPayActivity) {
        this.activity = premiumPayActivity;
    }

    @Override // billingclient.BillingSetupCallback
    public final void onSetupFinished(BillingOutcome result) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Log.d("xyz", "onBillingSetupFinished, code=" + Integer.valueOf(result.responseCode));
        int code = result.responseCode;
        PremiumPayActivity premiumPayActivity = this.activity;
        // Code 0 is not enough by itself: the client must also report ready before products are
        // loaded. Otherwise a toast is shown and isBillingReady is left as it was.
        if (code == 0) {
            BillingConnection billingClient = premiumPayActivity.billingClient;
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (billingClient.isReady()) {
                Log.d("xyz", "loadAllSKUs");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadProductsTask(premiumPayActivity, null));
            } else {
                Toast.makeText(premiumPayActivity, "Billing Client not ready", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any non-zero code clears the flag, so a later buy tap shows the snackbar instead of
            // starting a purchase.
            premiumPayActivity.isBillingReady = false;
        }
    }

    @Override // billingclient.BillingSetupCallback
    public final void onDisconnected() {
        // No reconnect is attempted here, and isBillingReady is left unchanged on disconnect.
        Log.d("xyz", "onBillingServiceDisconnected:...");
        Toast.makeText(this.activity, "Connection fail", Toast.LENGTH_SHORT).show();
    }
}
