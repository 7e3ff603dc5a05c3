/*
 * Queries subscription products and then lifetime products through the activity's view model, one
 * after the other, then passes both results and the activity to LoadPricesLambda on the main
 * dispatcher.
 */
package app.billing

import com.velnonor.barcode_scanner.PremiumPayActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadProducts(activity: PremiumPayActivity) {
    val subs = activity.viewModel.queryProducts(activity.subscriptionIds, "subs")
    val lifetime = activity.viewModel.queryProducts(activity.lifetimeIds, "inapp")
    withContext(Dispatchers.Main){
        PremiumPayActivity.LoadPricesLambda.invoke(subs,lifetime,activity)
    }
}
