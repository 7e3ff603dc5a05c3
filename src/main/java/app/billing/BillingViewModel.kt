/*
 * Holds the billing product ID lists and the ProductDetails slots for monthly, yearly and lifetime
 * products, and runs suspend product queries against billingClient. queryProducts turns IDs and a
 * type string into params through buildQueryParams. It passes them to billingClient.a with a
 * listener wrapping a fresh m_2, then returns what that same object yields. billingClient is
 * lateinit, so a query made before it is assigned throws UninitializedPropertyAccessException.
 */
package app.billing

import androidx.lifecycle.ViewModel
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.internal.ads.qe
import n9.m_2
import u2.u_2

class BillingViewModel : ViewModel() {

    lateinit var billingClient: u2.b_2

    // Product IDs
    val subscriptionIds = listOf(
        "com.velnonor.barcode_scanner.monthly_pack",
        "com.velnonor.barcode_scanner.yearly_pack"
    )
    val oneTimeProductIds =
        listOf("com.velnonor.barcode_scanner.lifetime_pack")

    var allMonthlyProductDetailsList = listOf<ProductDetails>()
    var allLifetimeIdProductDetailsList = listOf<ProductDetails>()
    var monthlyProductDetail: ProductDetails? = null
    var yearlyProductDetail: ProductDetails? = null
    var mLifetimeProductDetail: ProductDetails? = null

    suspend fun queryProducts(
        productIds: List<String>,
        productTypeStr: String
    ): u2.p_2 {
        val queryParams = buildQueryParams(productIds, productTypeStr)
        // Completed by the listener once the billing client answers
        val deferred = m_2<u2.p_2>(null)
        // The one m_2 instance goes to both the listener and the return, which ties the callback's
        // answer to this call.
        billingClient.a(
            u_2(queryParams), u2.d_2(deferred)
        )
        return deferred.O()
    }

        /**
         * Each ID becomes one element of productList, with k set to the ID and l to the shared
         * type, so the list keeps the order of ids; empty ids give an empty list.
         */
        fun buildQueryParams(ids: List<String>, type: String): u2.s{
            val productList = ids.map {
                qe(0).apply {
                    k = it
                    l = type
                }.a()
            }
            return u2.s()
                .apply { a(productList) }
        }

}
