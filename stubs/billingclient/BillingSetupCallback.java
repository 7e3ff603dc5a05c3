// Compiled name of the Play Billing stand-in's BillingClientStateListener (stubs/com/android/billingclient/api),
// which is not served here.
package billingclient;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public interface BillingSetupCallback extends BillingClientStateListener {
    void onSetupFinished(BillingOutcome result);

    void onDisconnected();

    @Override
    default void onBillingSetupFinished(BillingResult billingResult) {
        onSetupFinished(new BillingOutcome(billingResult));
    }

    @Override
    default void onBillingServiceDisconnected() {
        onDisconnected();
    }
}
