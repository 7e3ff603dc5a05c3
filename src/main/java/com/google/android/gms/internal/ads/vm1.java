package com.google.android.gms.internal.ads;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.scan.AppSettings;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

/**
 * Kotlin's null and lateinit checks and string concatenation, as the compiled code calls them.
 */
public final class vm1 {
    private vm1() {
    }

    /** Parameter null check. */
    public static void i(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Null check of an expression's value. */
    public static void h(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A lateinit property read before it was set. */
    public static void z(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static boolean b(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static String x(String a, Object b) {
        return a + b;
    }

    /**
     * The app's own premium check (run off the main thread): true when the stored premium flag
     * disagrees with the acknowledged purchases the client reports; false when a query fails.
     */
    public static boolean n(BillingClient client) {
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
            answered.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        return !failed[0] && paid[0] != AppSettings.Companion.getInstance(client.getContext()).isPremium();
    }
}
