/*
 * Acknowledges each purchase through PremiumPayActivity in list order, one at a time; an empty
 * list does nothing.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.velnonor.barcode_scanner.PremiumPayActivity

suspend fun processPurchases(
    purchases: List<Purchase>,
    activity: PremiumPayActivity
) {
    purchases.forEach { purchase ->
        PremiumPayActivity.acknowledgePurchase(activity, purchase)
    }
}
