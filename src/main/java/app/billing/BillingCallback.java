/*
 * Receives billing results for the premium screen. Product-detail results start a purchase flow
 * for the plan the activity has selected. Purchase-query results either start acknowledgement on
 * an IO coroutine or tell the user why billing failed. One class serves two roles, chosen by the
 * variant passed in: variant 1 matches the monthly and yearly products, and any other value
 * matches the lifetime product. The activity's billingClient must be initialized before a matching
 * product arrives, or the call throws.
 */
package app.billing;

import android.util.Log;

import billingclient.BillingConnection;
import billingclient.BillingOutcome;
import billingclient.ProductDetailsListener;
import billingclient.ProductInfo;
import billingclient.PurchaseQueryListener;

import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.PremiumPayActivity;

import helpers.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class BillingCallback implements PurchaseQueryListener, ProductDetailsListener {
    /**
     * Picks the branch in onProductDetails: 1 for monthly and yearly, anything else for lifetime.
     * onPurchasesQueried ignores it.
     */
    public final int variant;
    public final PremiumPayActivity activity;

    public BillingCallback(PremiumPayActivity premiumPayActivity, int i) {
        this.variant = i;
        this.activity = premiumPayActivity;
    }

    @Override // billingclient.ProductDetailsListener
    public final void onProductDetails(BillingOutcome result, ArrayList arrayList) {
        int i = this.variant;
        PremiumPayActivity premiumPayActivity = this.activity;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(result, "billingResult");
                // Only response code 0 is handled. Any other code drops the list without telling
                // the user.
                if (result.responseCode == 0) {
                    for (ProductInfo product : (ArrayList<ProductInfo>) arrayList) {
                        // Each product id is paired with a selectedPlan value: monthly needs 1 and
                        // yearly needs 2. For example, with selectedPlan 2 a list holding both ids
                        // launches only the yearly flow.
                        if (Intrinsics.areEqual(product.productId, "com.velnonor.barcode_scanner.monthly_pack") && premiumPayActivity.selectedPlan == 1
                                || Intrinsics.areEqual(product.productId, "com.velnonor.barcode_scanner.yearly_pack") && premiumPayActivity.selectedPlan == 2) {
                            BillingConnection billingClient = premiumPayActivity.billingClient;
                            // A null client throws through the Kotlin helper, so the throw null
                            // that follows is never reached.
                            if (billingClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                throw null;
                            }
                            PermissionHelper.launchPurchase(billingClient, premiumPayActivity, product);
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "billingResult");
                if (result.responseCode == 0) {
                    for (ProductInfo product : (ArrayList<ProductInfo>) arrayList) {
                        // Every product is logged before the id check, including ones that do not
                        // match.
                        Log.d("xyz", "productPurchaseRequest: " + product);
                        // The lifetime id launches only when selectedPlan is 3. Any other plan
                        // skips it silently.
                        if (Intrinsics.areEqual(product.productId, "com.velnonor.barcode_scanner.lifetime_pack") && premiumPayActivity.selectedPlan == 3) {
                            BillingConnection billingClient = premiumPayActivity.billingClient;
                            if (billingClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                throw null;
                            }
                            PermissionHelper.launchPurchase(billingClient, premiumPayActivity, product);
                        }
                    }
                }
                return;
        }
    }

    @Override // billingclient.PurchaseQueryListener
    public final void onPurchasesQueried(BillingOutcome result, List list) {
        PremiumPayActivity premiumPayActivity = this.activity;
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Log.d("xyz", "setupBillingClient: " + Integer.valueOf(result.responseCode));
        int code = result.responseCode;
        // A null list counts as failure even with code 0, so the toast below then shows the
        // unavailable message.
        if (code == 0 && list != null) {
            Log.d("xyz", "checkPurchaseProduct for acknowledge");
            // Acknowledgement runs in a new scope on the IO dispatcher, and this callback returns
            // without waiting for it.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AcknowledgePurchasesTask(list, premiumPayActivity, null));
        } else {
            // Only code 1 is reported as cancellation. Every other failing code, and a success
            // without a list, share the unavailable message.
            Toast.makeText(premiumPayActivity, code == 1 ? "User has cancelled purchase!" : "Billing unavailable. Please check your device", Toast.LENGTH_SHORT).show();
        }
    }
}
