/*
 * Suspends while handing the activity to PremiumPayActivity's static product query.
 */
package app.billing

import com.velnonor.barcode_scanner.PremiumPayActivity

suspend fun connectBilling(activity: PremiumPayActivity) {
    PremiumPayActivity.queryProducts(activity)
}
