package app.billing

import billingclient.BillingConnectionBase
import com.velnonor.barcode_scanner.SplashScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The splash's coroutine block once billing is set up: the premium check. */
class SplashBillingTask(
    private val billingClient: BillingConnectionBase,
    private val activity: SplashScreenActivity,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation runs checkPremium once, with the client and activity given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = checkPremium(billingClient, activity)
}
