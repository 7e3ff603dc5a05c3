package com.google.android.gms.internal.ads;

import java.util.concurrent.CountDownLatch;

import app.scan.AppSettings;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

/** The app's own premium check. */
public final class vm1 {
    private vm1() {
    }

    /**
     * The app's own premium check (run off the main thread): true when the stored premium flag
     * disagrees with the acknowledged purchases the client reports; false when a query fails.
     */
    public static boolean n(BillingClient client) {
        // One count per query. Both queries share this listener, so the await ends only after SUBS
        // and INAPP have both answered.
        CountDownLatch answered = new CountDownLatch(2);
        boolean[] paid = {false};
        boolean[] failed = {false};
        PurchasesResponseListener listener = (result, purchases) -> {
            failed[0] |= result.getResponseCode() != BillingClient.BillingResponseCode.OK;
            for (Purchase purchase : purchases) {
                paid[0] |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged();
            }
            answered.countDown();
        };
        client.queryPurchasesAsync(BillingClient.ProductType.SUBS, listener);
        client.queryPurchasesAsync(BillingClient.ProductType.INAPP, listener);
        try {
            // Blocks the calling thread with no timeout until both answers arrive.
            answered.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // Example: stored premium true with no acknowledged purchase gives true. A non-OK code
        // from either query gives false, whatever the purchases.
        return !failed[0] && paid[0] != AppSettings.Companion.getInstance(client.getContext()).isPremium();
    }
}
