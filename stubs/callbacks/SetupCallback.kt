// Compiled name of the splash's PurchasesUpdatedListener for the Play Billing stand-in (not served
// here): the splash buys nothing, so it ignores purchase updates.
package callbacks

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class SetupCallback(val variant: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {}
}
