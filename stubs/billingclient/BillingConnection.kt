// Compiled names of the Play Billing stand-in's classes (stubs/com/android/billingclient/api), which is
// not served here: all of them are the one BillingClient and its BillingResult.
package billingclient

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener

open class BillingConnectionBase(context: Context, listener: PurchasesUpdatedListener?) : BillingClient(context, listener)

open class BillingConnection(context: Context, listener: PurchasesUpdatedListener?) : BillingConnectionBase(context, listener)

class BillingOutcome(result: BillingResult) : BillingResult(result.responseCode)
